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
    val activity: Any,
    val dialog: Any
): View.OnClickListener{
  override fun onClick(v: View?) {
    // 0 edits the profile and 1 picks an image. Both need a non-empty user name, and both always
    // dismiss the dialog afterwards.
    when(action) {
      0 -> {
        // An empty user name is treated as offline.
        if ((activity as LobbyActivity).user.name.isNotEmpty()) {
          (activity as LobbyActivity).showEditProfileDialog()
        } else {
          (activity as LobbyActivity).toastError("Please connect to the internet!")
        }

        (dialog as Dialog).dismiss()
      }
      1 -> {
        if ((activity as LobbyActivity).user.name.isNotEmpty()) {
          (activity as LobbyActivity).pickProfileImage()
        } else {
          (activity as LobbyActivity).toastError("Please connect to the internet!")
        }

        (dialog as Dialog).dismiss()
      }
      else -> throw NullPointerException()
    }
  }
}
