/*
 * Checks the name typed into the dialog. Only a name that passes is sent to the repository for the
 * current user, set on the local user object and followed by closing the dialog; a rejected name
 * only gets an error toast.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo
import com.dortara.myludo.view.LobbyActivity

class DisplayNameClickListener(
    private val activity: LobbyActivity,
    private val nameField: EditText,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {

        val displayName: String = nameField.text.toString()

        when {
            displayName == "" -> {
                activity.toastError("Display Name can't be empty!")
            }
            // Names of 1 to 3 characters land here, such as "Bob"; the empty case is tested first
            // so it gets its own message.
            displayName.length < 4 -> {
                activity.toastError("Display Name can't be less than 4 letters!")
            }
            else -> {
                activity.toastInfo("Updating Profile!")
                activity.userDataRepository.userDisplayNameUpdate(displayName, activity.user.uID)
                activity.user.name =displayName
                dialog.dismiss()
            }
        }

    }

}
