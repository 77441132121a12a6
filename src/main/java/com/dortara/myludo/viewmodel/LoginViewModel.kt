/*
 * Checks the two-way bound email and password, then signs in through AuthRepository. Each check in
 * turn posts its failure state to loginState and stops. For the admin address, the sign-in result
 * maps straight to LOGIN_ADMIN or LOGIN_ERROR. Any other account passes its result to a
 * LoginCompleteListener given this view model.
 */
package com.dortara.myludo.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dortara.myludo.emailError
import com.dortara.myludo.passwordError
import com.dortara.myludo.interfaces.LoginState
import com.dortara.myludo.repository.AuthRepository

import app.listener.LoginCompleteListener

class LoginViewModel : ViewModel() {

    var email = ObservableField("")
    var password = ObservableField("")
    var loginState = MutableLiveData<LoginState>()
    var authRepository: AuthRepository = AuthRepository()

    fun loginOnClick() {

        // The fields start as empty strings, so get() returns a value unless something has set
        // null.
        val emailValue: String = email.get()!!
        val emailError: Boolean = emailValue.emailError
        if (emailError) {
            loginState.value = LoginState.INVALID_EMAIL
            return
        }

        val passwordValue: String = password.get()!!
        val passwordError: Boolean = passwordValue.passwordError
        if (passwordError) {
            loginState.value = LoginState.INVALID_PASSWORD
            return
        }

        // Only this exact address, matched case-sensitively, takes the admin path, and both paths
        // use the same sign-in call.
        if (emailValue == "admin@mail.example") {
            // The admin's password is checked by sign-in, not held in the app
            authRepository.loginWithEmail(emailValue, passwordValue).addOnCompleteListener {
                loginState.value = if (it.isSuccessful) LoginState.LOGIN_ADMIN else LoginState.LOGIN_ERROR
            }
            return
        }

        authRepository.loginWithEmail(emailValue, passwordValue)
            .addOnCompleteListener(LoginCompleteListener(this))

    }

}
