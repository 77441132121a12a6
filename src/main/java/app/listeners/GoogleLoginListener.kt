/*
 * Handles the result of signing in with a Google account. On success it reads the signed-in user's
 * record through userDataRepository by uid. It opens the lobby when the record exists; otherwise
 * it passes the account to saveUserData. A failed sign-in or failed read shows an error toast, and
 * only the failed read is logged.
 */
package app.listeners

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.firestore.DocumentSnapshot
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.view.LoginActivity

class GoogleLoginListener(
    val activity: LoginActivity,
    val account: GoogleSignInAccount
) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            Log.d(activity.log, "Google login - handleSignInResult : Successful")
            // Both result and user are asserted non-null, so a successful task without them throws
            // here.
            val user = task.result!!.user

            activity.userDataRepository.getUserData(user!!.uid).get()
                    .addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
                        override fun onComplete(task: Task<DocumentSnapshot>) {
                            if (task.isSuccessful) {
                                val document = task.result!!
                                if (document.exists()) {
                                    activity.toastSuccess("Login Successful!")
                                    activity.openLobby()
                                } else {
                                    activity.toastInfo("Account Registered!")
                                    // Unlike the Facebook path, the profile comes straight from
                                    // the account given at construction rather than from a
                                    // separate request.
                                    activity.saveUserData(account)
                                }
                            } else {
                                Log.d(activity.log, "Failed with: ", task.exception)
                                activity.toastError("Email already used with Facebook Login!")
                            }
                        }
                    })
        } else {
            activity.toastError("Email already used with Facebook Login!")
        }
    }
}
