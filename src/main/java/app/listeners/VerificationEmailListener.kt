/*
 * Handles the result of sending a verification email: success shows instructions, and failure
 * points to the internet connection.
 */
package app.listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo
import com.dortara.myludo.view.LoginActivity

class VerificationEmailListener(private val loginActivity: LoginActivity) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            loginActivity.toastInfo("An Email Is Being Sent For Account Verification. Check The Email & Click on The Provided Link to Activate The Account.")
        }
        else {
            loginActivity.toastError("Please Check The Internet Connection!")
        }
        // Sign-out runs on both outcomes, so the unverified user is not left signed in after this
        // callback.
        FirebaseAuth.getInstance().signOut()
    }
}
