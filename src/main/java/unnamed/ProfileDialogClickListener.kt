/*
 * Handles the profile dialog's edit-profile and pick-image buttons, which are action codes 0 and
 * 1. Any other code throws NullPointerException.
 */
package unnamed

import android.app.Dialog
import android.view.View
import com.dortara.myludo.toastError
import com.dortara.myludo.view.LobbyActivity

/**
 * The Profile dialog click listener
 */
class ProfileDialogClickListener (
    val action: Int,
    val activity: LobbyActivity,
    val dialog: Dialog
): View.OnClickListener{
  override fun onClick(v: View?) {
    when(action) {
      0 -> {
        // An empty user name blocks the action and shows a connection error toast. The dialog is
        // dismissed in both branches.
        if (activity.user.name.isNotEmpty()) {
          activity.showEditProfileDialog()
        } else {
          activity.toastError("Please connect to the internet!")
        }

        dialog.dismiss()
      }
      1 -> {
        if (activity.user.name.isNotEmpty()) {
          activity.pickProfileImage()
        } else {
          activity.toastError("Please connect to the internet!")
        }

        dialog.dismiss()
      }
      else -> throw NullPointerException()
    }
  }
}
