/*
 * Wraps the FirebaseAuth singleton, returning each sign-in, sign-up and email-link call as its
 * Task so callers attach their own listeners.
 */
package com.dortara.myludo.repository

import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth

class AuthRepository {

    var mAuth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Throws a NullPointerException when no user is signed in.
     */
    val userID get() = mAuth.currentUser!!.uid

    fun loginWithCredentials(credential: AuthCredential) = mAuth.signInWithCredential(credential)

    fun loginWithEmail(email: String, password: String) =
        mAuth.signInWithEmailAndPassword(email, password)

    fun registerWithEmail(email: String, password: String) =
        mAuth.createUserWithEmailAndPassword(email, password)

    /**
     * Sends a sign-in link that the app itself handles, with the Android app installed if missing
     * and a minimum version of "21".
     */
    fun sendEmailVerificationLink(email: String) = mAuth.sendSignInLinkToEmail(email,
        ActionCodeSettings.newBuilder()
            .setUrl("https://game-links.example/welcome")
            .setHandleCodeInApp(true)
            .setAndroidPackageName("com.example.boardgame", true, "21")
            .build())
}
