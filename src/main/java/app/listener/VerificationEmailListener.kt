/*
 * Handles the result of sending the verification email by setting the registration state to
 * VERIFICATION or VERIFICATION_NOT_SENT.
 */
package app.listener

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.dortara.myludo.interfaces.RegistrationState
import com.dortara.myludo.viewmodel.RegistrationViewModel

class VerificationEmailListener(private val model: RegistrationViewModel) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            // Signing out before the state change leaves no user signed in while the verification
            // is pending.
            FirebaseAuth.getInstance().signOut()
            model.registrationState.value = RegistrationState.VERIFICATION
        } else {
            model.registrationState.value = RegistrationState.VERIFICATION_NOT_SENT
        }
    }
}
