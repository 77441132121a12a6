/*
 * Handles a lobby dialog button click according to the action code fixed at construction. Each
 * valid case first dismisses the dialog, and any other code throws NullPointerException.
 */
package unnamed

import android.app.Dialog
import android.view.View
import com.dortara.myludo.view.LobbyActivity

/**
 * The Lobby dialog click listener
 */
class LobbyAdClickListener (
    val action: Int,
    val activity: LobbyActivity,
    val dialog: Dialog
) : View.OnClickListener{
  override fun onClick(v: View?) {
    when(action) {
      0 -> {
        dialog.dismiss()

        activity.shopDialog()
      }
      1 -> {
        dialog.dismiss()
        activity.showSendGemsDialog()
      }
      2 -> {
        dialog.dismiss()
        // The rewarded video is shown only when it is loaded and fewer than ten ads have been seen
        // today; otherwise the click just closes the dialog.
        if (activity.rewardedVideoAd!!.isLoaded) {
          if (activity.adsSeenToday < 10) {
            activity.rewardedVideoAd!!.show()
          }
        }
      }
      else -> throw NullPointerException()
    }
  }
}
