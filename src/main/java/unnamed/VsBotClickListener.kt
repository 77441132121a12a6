/*
 * Handles the bot game dialog's buttons by action code. Code 0 replays by relaunching
 * VsBotActivity with the same player count, code 1 returns to the lobby, and any other code throws
 * NullPointerException.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.VsBotActivity

/**
 * The VsBot click listener
 */
class VsBotClickListener (
    val action: Int,
    val activity: VsBotActivity,
    val dialog: Dialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                dialog.dismiss()

                val intent = Intent(activity, VsBotActivity::class.java)
                // The extra key here is lower-case totalPlayers, unlike the TotalPlayers key used
                // for the search screen.
                intent.putExtra("totalPlayers", activity.totalPlayers)
                activity.startActivity(intent)
                activity.finish()
            }
            1 -> {
                dialog.dismiss()

                val i = Intent(activity, LobbyActivity::class.java)
                activity.startActivity(i)

                //show ad
                if (activity.mInterstitialAd!!.isLoaded){
                    activity.mInterstitialAd!!.show()
                }
                activity.finish()
            }
            else -> throw NullPointerException()
        }
    }
}
