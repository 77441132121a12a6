/*
 * Turns the outcome of a Firebase Auth sign-in task into a LoginState on the view model, which
 * observers of loginState react to.
 */
package app.listener

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.dortara.myludo.interfaces.LoginState
import com.dortara.myludo.viewmodel.LoginViewModel

class LoginCompleteListener(private val model: LoginViewModel) :
    OnCompleteListener<AuthResult> {
    override fun onComplete(it: Task<AuthResult>) {
        if (it.isSuccessful) {
            model.loginState.value = LoginState.LOGIN_SUCCESS
        } else {
            // Any unsuccessful task, whether failed or cancelled, maps to LOGIN_ERROR.
            model.loginState.value = LoginState.LOGIN_ERROR
        }
    }
}
