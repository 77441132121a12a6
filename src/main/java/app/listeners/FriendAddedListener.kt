/*
 * Runs when a friend record is written: toasts success and dismisses the add-friend dialog reached
 * through the search listener's outer.
 */
package app.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.toastSuccess

class FriendAddedListener(private val owner: AddFriendClickListener.FriendSearchListener) : OnSuccessListener<Any> {
    override fun onSuccess(aVoid: Any?) {
        owner.outer.activity.toastSuccess("Friend Added")
        owner.outer.dialog.dismiss()
    }
}
