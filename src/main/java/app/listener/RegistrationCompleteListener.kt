/*
 * Reacts to a finished Firebase Auth registration task: on success it saves user data, requests a
 * verification email and reports success, otherwise it reports an error.
 */
package app.listener

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.dortara.myludo.interfaces.RegistrationState
import com.dortara.myludo.viewmodel.RegistrationViewModel

class RegistrationCompleteListener(private val model: RegistrationViewModel) :
    OnCompleteListener<AuthResult> {
    override fun onComplete(it: Task<AuthResult>) {
        if (it.isSuccessful) {
            // Both calls are invoked before the state changes, so observers see success only
            // afterwards.
            model.saveUserData()
            model.sendVerificationEmail()
            model.registrationState.value = RegistrationState.REGISTRATION_SUCCESS
        } else {
            model.registrationState.value = RegistrationState.REGISTRATION_ERROR
        }
    }
}
