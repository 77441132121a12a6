/*
 * Turns each LoginState emitted through LiveData into a toast on LoginActivity, taking the text
 * from string resources. Only a successful login goes further, by handing off to the activity's
 * email-verification check. States not listed reach the empty else branch and show nothing.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.dortara.myludo.R
import com.dortara.myludo.interfaces.LoginState
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.view.LoginActivity

class LoginStateObserver(private val loginActivity: LoginActivity) : Observer<LoginState> {
    override fun onChanged(state: LoginState) {
        when (state) {
            LoginState.INVALID_EMAIL -> {
                val message = loginActivity.getString(R.string.invalid_email_warning)
                loginActivity.toastError(message)
            }
            LoginState.INVALID_PASSWORD -> {
                val message = loginActivity.getString(R.string.password_length_warning)
                // The password warning uses an info toast, unlike the error toasts for a bad email
                // or a failed login.
                loginActivity.toastInfo(message)
            }
            LoginState.LOGIN_ERROR -> {
                val message = loginActivity.getString(R.string.login_failed)
                loginActivity.toastError(message)
            }
            LoginState.LOGIN_SUCCESS -> {
                val message = loginActivity.getString(R.string.login_successful)
                loginActivity.toastSuccess(message)
                loginActivity.checkIfEmailVerified()
            }
            else -> {

            }
        }
    }
}
