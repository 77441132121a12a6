/*
 * Handles the two buttons of the board screen's dialog. Both dismiss the dialog and call
 * removeListeners before leaving the screen. Code 0 restarts matchmaking in SearchActivity with
 * the current game's settings, code 1 returns to the lobby, and any other code throws
 * NullPointerException.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.LudoBoardActivity
import com.dortara.myludo.view.SearchActivity

  /**
 * The LudoBoard click listener
 */
class LudoBoardClickListener (
    val action: Int,
    val activity: LudoBoardActivity,
    val dialog: Dialog
): View.OnClickListener{
  override fun onClick(v: View?) {
    when(action) {
      0 -> {
        dialog.dismiss()
        activity.removeListeners()

        // Starts a new search with the same user, player count, fee and wallet.
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("User", activity.user)
        intent.putExtra("TotalPlayers", activity.totalPlayers)
        intent.putExtra("SelectedGem", activity.selectedGem)
        // The wallet values are copied from the extras this screen was started with and default to
        // 0 when absent.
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
