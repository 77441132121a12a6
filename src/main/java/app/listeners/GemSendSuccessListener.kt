/*
 * On a successful gem send, reaches the activity and dialog through parent.sendContext.outer,
 * shows a "Gems Sent!" toast and dismisses that dialog.
 */
package app.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.toastSuccess

class GemSendSuccessListener(
    val parent: GemTransferSuccessListener
) : OnSuccessListener<Void?> {
    override fun onSuccess(aVoid: Void?) {
        parent.sendContext.outer.activity.toastSuccess("Gems Sent!")
        parent.sendContext.outer.dialog.dismiss()
    }

}
