/*
 * Shows an "Invite Sent" success toast through the adapter's context once an invite task succeeds,
 * ignoring the Void result.
 */
package app.listener

import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.viewmodel.FriendListResAdapter

class InviteSuccessListener(private val adapter: FriendListResAdapter) :
    OnSuccessListener<Void> {
    override fun onSuccess(v: Void?) {
        adapter.context.toastSuccess("Invite Sent")
    }
}
