/*
 * Handles the add-friend button: the typed email is rejected with an error toast when emailError
 * is set, and otherwise the user repository is queried for a user with that email.
 * FriendSearchListener gets the query result. For each matching document it writes a friend record
 * holding the document id, Username, ProfilePic, the email and the current user's ID.
 * FriendAddedListener handles the write's success, reaching back through outer to toast and close
 * the dialog.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import com.dortara.myludo.emailError
import com.dortara.myludo.toastError
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.view.LobbyActivity

class AddFriendClickListener(
    val activity: LobbyActivity,
    private val emailField: EditText,
    val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {

        val email: String = emailField.text.toString()

        // emailError is true when the address is rejected.
        if (email.emailError){
            activity.toastError("Invalid Email!")
        }else{
            activity.userDataRepository.getUserByEmail(email).get()
                .addOnSuccessListener(FriendSearchListener(this, email))
        }

    }

    class FriendSearchListener(val outer: AddFriendClickListener, private val email: String) : OnSuccessListener<QuerySnapshot?> {
        override fun onSuccess(snapshots: QuerySnapshot?) {
            // A null or empty result means no user matched, so only an error toast is shown and
            // the dialog stays open.
            if (snapshots != null && !snapshots.isEmpty){
                for (snapshot in snapshots) {
                    outer.activity.toastSuccess("Adding Friend")
                    val documentId = snapshot.id
                    // get() returns Any?, so toString() turns a missing field into the text "null"
                    // rather than failing.
                    val username = snapshot.get("Username").toString()
                    val profilePic = snapshot.get("ProfilePic").toString()
                    outer.activity.userDataRepository.userFriendToFirestore(documentId,username,email,profilePic,outer.activity.authRepository.userID)
                        .addOnSuccessListener(FriendAddedListener(this))
                }
            }else{
                outer.activity.toastError("User with email not found!")
            }
        }

    }

}
