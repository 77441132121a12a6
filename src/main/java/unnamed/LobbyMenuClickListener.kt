/*
 * Handles the lobby menu buttons by switching on the action code given at construction. Codes 0 to
 * 2 cast activity to LobbyActivity and code 3 casts it to Dialog, so passing the other kind throws
 * ClassCastException on click. Any other code throws NullPointerException.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.app.Dialog
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.dortara.myludo.toastInfo
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.LoginActivity

/**
 * The Lobby menu button click listener
 */
class LobbyMenuClickListener (
    val action: Int,
    val activity: Any
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when(action) {
      0 -> {
        // Signs out first, then opens the login screen and finishes the lobby, which removes the
        // lobby from the back stack.
        FirebaseAuth.getInstance().signOut()
        (activity as LobbyActivity).toastInfo("Successfully signed out!")
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
      }
      1 -> {
        (activity as LobbyActivity).generateRefLink()
      }
      2 -> {
        // The market: scheme targets an installed store app. If no activity can handle it, the
        // catch falls back to the web store page for the same package name.
        val uri = Uri.parse("market://details?id=" + (activity as LobbyActivity).packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        try {
          activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
          activity.startActivity(Intent(Intent.ACTION_VIEW,
              Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
      }
      3 -> {
        (activity as Dialog).dismiss()
      }
      else -> throw NullPointerException()
    }
  }
}
