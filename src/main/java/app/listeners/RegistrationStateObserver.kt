/*
 * Turns each RegistrationState from LiveData into a toast on RegistrationActivity, mostly with
 * text from string resources. Only success leaves the screen: it opens LoginActivity and finishes
 * the registration activity. VERIFICATION only shows a fixed message and keeps the user on this
 * screen. States not listed reach the empty else branch.
 */
package app.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import com.dortara.myludo.R
import com.dortara.myludo.interfaces.RegistrationState
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.view.LoginActivity
import com.dortara.myludo.view.RegistrationActivity

class RegistrationStateObserver(private val registrationActivity: RegistrationActivity) :
    Observer<RegistrationState> {
    override fun onChanged(state: RegistrationState) {
        when (state) {
            RegistrationState.INVALID_EMAIL -> {
                val message = registrationActivity.getString(R.string.invalid_email_warning)
                registrationActivity.toastError(message)
            }
            RegistrationState.INVALID_PASSWORD -> {
                val message = registrationActivity.getString(R.string.password_length_warning)
                // Password warnings use an info toast, while the email, username and failure
                // messages use error toasts.
                registrationActivity.toastInfo(message)
            }
            RegistrationState.REGISTRATION_ERROR -> {
                val message = registrationActivity.getString(R.string.register_failed)
                registrationActivity.toastError(message)
            }
            RegistrationState.INVALID_USERNAME -> {
                val message = registrationActivity.getString(R.string.username_warning)
                registrationActivity.toastError(message)
            }
            RegistrationState.REGISTRATION_SUCCESS -> {
                val message = registrationActivity.getString(R.string.registration_success)
                registrationActivity.toastSuccess(message)
                // Calling finish() after startActivity takes registration off the back stack, so
                // pressing Back on the login screen does not return here.
                val intent = Intent(registrationActivity, LoginActivity::class.java)
                registrationActivity.startActivity(intent)
                registrationActivity.finish()
            }
            RegistrationState.VERIFICATION -> {
                // Unlike the other branches, this text is a literal rather than a string resource.
                val message = "Account Verification Email Sent! Please Verify Prior to Login."
                registrationActivity.toastSuccess(message)
            }
            else -> {

            }
        }
    }
}
