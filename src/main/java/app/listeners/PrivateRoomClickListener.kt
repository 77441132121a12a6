/*
 * Handles the private-room button. When the selected gem amount fits within the combined gem and
 * bean balances, it closes the dialog and opens PrivateRoomActivity with the user, the stake,
 * table "1", both balances and the service charge as extras. Otherwise it shows the no_gem error.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.dortara.myludo.R
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.toastError
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.PrivateRoomActivity

/*
Opens a private room if the wallet covers the selected gem
*/
class PrivateRoomClickListener(private val activity: LobbyActivity, private val dialog: Dialog) :
    View.OnClickListener {
    /**
     * Both balances are decoded with getHashToOrigin and then summed, so a stake of 50 passes with
     * 30 gems and 20 beans.
     */
    override fun onClick(v: View?) {
        //check for selected gem
        if (activity.selectedGem <= activity.gemHash!!.getHashToOrigin() + activity.beanHash!!.getHashToOrigin()) {
            dialog.dismiss()
            val intent = Intent(activity, PrivateRoomActivity::class.java)
            //  Send user and wallet data to the private room Activity
            intent.putExtra("User", activity.user)
            intent.putExtra("SelectedGem", activity.selectedGem)
            intent.putExtra("Table", "1")
            intent.putExtra("GemBalance", activity.gemHash!!.getHashToOrigin())
            intent.putExtra("BonusWallet", activity.beanHash!!.getHashToOrigin())
            intent.putExtra("ServiceCharge", activity.serviceCharge)
            activity.startActivity(intent)
        } else {
            // The dialog is left open here, unlike on the success path.
            val errorMessage = activity.resources.getString(R.string.no_gem)
            activity.toastError(errorMessage)
        }
    }
}
