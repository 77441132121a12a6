/*
 * Checks the bound email, password and username in that order and posts the first failure to
 * registrationState. If all pass, it creates the account, and a RegistrationCompleteListener given
 * this view model handles the result. saveUserData writes a starting profile with zero balances
 * under authRepository.userID. That record belongs to the new account only if the id refers to it
 * when the method is called. sendVerificationEmail sends to whichever user is signed in at that
 * moment.
 */
package com.dortara.myludo.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.auth.FirebaseAuth
import com.dortara.myludo.emailError
import com.dortara.myludo.passwordError
import com.dortara.myludo.usernameError
import com.dortara.myludo.interfaces.RegistrationState
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.repository.UserDataRepository

import app.listener.RegistrationCompleteListener
import app.listener.VerificationEmailListener

class RegistrationViewModel : ViewModel() {

    var email = ObservableField("")
    var password = ObservableField("")
    var username = ObservableField("")
    /**
     * The referral code is never checked, so an empty string is stored as is.
     */
    var referralCode = ObservableField("")

    var registrationState = MutableLiveData<RegistrationState>()

    var authRepository: AuthRepository = AuthRepository()

    var userDataRepository: UserDataRepository = UserDataRepository()

    fun registerOnClick() {

        val emailValue = email.get()!!
        val emailError = emailValue.emailError
        if (emailError) {
            registrationState.value = RegistrationState.INVALID_EMAIL
            return
        }

        val passwordValue = password.get()!!
        val passwordError = passwordValue.passwordError
        if (passwordError) {
            registrationState.value = RegistrationState.INVALID_PASSWORD
            return
        }

        val usernameValue = username.get()!!
        val usernameError = usernameValue.usernameError
        if (usernameError) {
            registrationState.value = RegistrationState.INVALID_USERNAME
            return
        }

        authRepository.registerWithEmail(emailValue, passwordValue)
            .addOnCompleteListener(RegistrationCompleteListener(this))

    }

    // Stores the initial profile of the newly registered user
    fun saveUserData() {
        val userData = HashMap<String, String>()
        userData["Username"] = username.get()!!.toString()
        userData["Referral"] = referralCode.get()!!.toString()
        userData["Email"] = email.get()!!.toString()
        userData["ProfilePic"] = ""
        // Balances and the bonus flag are stored as strings, not numbers or booleans.
        userData["GemBalance"] = "0.0"
        userData["BeanBalance"] = "0.0"
        userData["SignupBonusIssued"] = "false"
        // The map goes under authRepository.userID, so a call before sign-up finishes may use
        // another id or none.
        userDataRepository.userDataToFirestore(userData, authRepository.userID)
    }

    fun sendVerificationEmail() {
        val currentUser = FirebaseAuth.getInstance().currentUser
        // With no signed-in user the safe calls skip the send, and the listener is never attached.
        currentUser?.sendEmailVerification()
            ?.addOnCompleteListener(VerificationEmailListener(this))
    }

}
