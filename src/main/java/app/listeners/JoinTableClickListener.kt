/*
 * Handles the lobby's join-table button. A four-character table ID closes the dialog and opens
 * PrivateRoomActivity with the user, selected gem, table ID, service charge, and the gem and bonus
 * balances read back with getHashToOrigin. Any other length only shows an "Invalid Table ID"
 * toast.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.toastError
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.PrivateRoomActivity

class JoinTableClickListener(private val lobbyActivity: LobbyActivity,
                             private val tableIdInput: EditText,
                             private val dialog: Dialog)
    : View.OnClickListener {
    override fun onClick(v: View) {
        val tableID = tableIdInput.text.toString()
        // Only the length is checked, so "AB12" passes while "123" or "12345" does not.
        if (tableID.length == 4) {
            dialog.dismiss()

            val intent = Intent(lobbyActivity, PrivateRoomActivity::class.java)
            intent.putExtra("User", lobbyActivity.user)
            intent.putExtra("SelectedGem", lobbyActivity.selectedGem)
            intent.putExtra("Table", tableID)
            intent.putExtra("GemBalance", lobbyActivity.gemHash!!.getHashToOrigin())
            intent.putExtra("BonusWallet", lobbyActivity.beanHash!!.getHashToOrigin())
            intent.putExtra("ServiceCharge", lobbyActivity.serviceCharge)
            lobbyActivity.startActivity(intent)

        } else {
            lobbyActivity.toastError("Invalid Table ID")
        }
    }

}
