/*
 * Handles the private game dialog's buttons. Each valid case first dismisses the dialog and calls
 * removeListeners. Code 0 opens PrivateRoomActivity with the user, the gem selection and the
 * wallet values. Code 1 returns to the lobby and may show an interstitial, and any other code
 * throws NullPointerException.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.PrivateGameActivity
import com.dortara.myludo.view.PrivateRoomActivity

/**
 * The PrivateGame click listener
 */
class PrivateGameClickListener (
    val action: Int,
    val activity: PrivateGameActivity,
    val dialog: Dialog
): View.OnClickListener{
  override fun onClick(v: View?) {
    when(action) {
      0 -> {
        dialog.dismiss()
        activity.removeListeners()

        // Extra keys User, SelectedGem, Table and the wallet's must match what the room screen reads.
        val intent = Intent(activity, PrivateRoomActivity::class.java)
        intent.putExtra("User", activity.user)
        intent.putExtra("SelectedGem", activity.selectedGem)
        // Table is always passed as the string "1" rather than an Int, so the reader must use a
        // string getter.
        intent.putExtra("Table", "1")
        // The wallet extras come from this screen's launch intent and fall back to 0 when missing.
        intent.putExtra("GemBalance", activity.intent.getIntExtra("GemBalance", 0))
        intent.putExtra("BonusWallet", activity.intent.getIntExtra("BonusWallet", 0))
        intent.putExtra("ServiceCharge", activity.intent.getIntExtra("ServiceCharge", 0))
        activity.startActivity(intent)

        activity.finish()
      }
      1 -> {
        dialog.dismiss()
        activity.removeListeners()

        val i = Intent(activity, LobbyActivity::class.java)
        activity.startActivity(i)

        //show ad
        if (activity.interstitialAd!!.isLoaded){
          activity.interstitialAd!!.show()
        }
          activity.finish()
      }
      else -> throw NullPointerException()
    }
  }
}
