package app.game.lobby.listeners

import android.app.Dialog
import android.view.View
import com.dortara.myludo.view.LobbyActivity

// Back from send-gems: closes it and returns to the wallet
class SendGemsBackListener(private val activity: LobbyActivity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.showWalletDialog()
    }
}
