package app.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.toastSuccess

class GemSendSuccessListener<TResult>(
    val parent: GemTransferSuccessListener
) : OnSuccessListener<Void?> {
    override fun onSuccess(aVoid: Void?) {
        toastSuccess(parent.sendContext.outer.activity, "Gems Sent!")
        parent.sendContext.outer.dialog.dismiss()
    }

}
