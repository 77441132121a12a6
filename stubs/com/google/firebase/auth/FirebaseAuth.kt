// Stand-in for Firebase Authentication: accounts by email and password, Google and Facebook credentials, kept in memory.
package com.google.firebase.auth

import com.facebook.FacebookServer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseStandIn
import java.util.UUID

/** The accounts the stand-in server holds. */
internal object AuthServer {
    class Account(val uid: String, val email: String?, val password: String?, val provider: String, val providerId: String) {
        var verified = provider == "google.com"
    }

    val accounts = mutableListOf<Account>()
    var current: Account? = null
    val verificationSent = mutableSetOf<String>()
    /** Google id token -> the Google account's email, filled by FirebaseStandIn.googleSignInResult. */
    val googleAccounts = mutableMapOf<String, String>()

    fun reset() {
        accounts.clear()
        current = null
        verificationSent.clear()
        googleAccounts.clear()
    }

    fun followVerificationLink(email: String) {
        if (email in verificationSent) accounts.filter { it.email == email }.forEach { it.verified = true }
    }

    fun newUid() = UUID.randomUUID().toString().replace("-", "").substring(0, 28)
}

class FirebaseAuth private constructor() {

    val currentUser: FirebaseUser?
        get() = AuthServer.current?.let { FirebaseUser(it) }

    fun signOut() {
        AuthServer.current = null
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (AuthServer.accounts.any { it.email == email })
            // Failures here are plain Exceptions with the service's message, while the real
            // service uses FirebaseAuthException subclasses that carry error codes.
            return FirebaseStandIn.fail(Exception("The email address is already in use by another account."))
        if (password.length < 6)
            return FirebaseStandIn.fail(Exception("The given password is invalid. [ Password should be at least 6 characters ]"))
        val account = AuthServer.Account(AuthServer.newUid(), email, password, "password", email)
        AuthServer.accounts.add(account)
        return signedIn(account)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = AuthServer.accounts.firstOrNull { it.provider == "password" && it.email == email }
            ?: return FirebaseStandIn.fail(Exception("There is no user record corresponding to this identifier."))
        if (account.password != password)
            return FirebaseStandIn.fail(Exception("The password is invalid or the user does not have a password."))
        return signedIn(account)
    }

    /** One user per provider account, created at its first sign-in; an email held by another provider's user is refused. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val providerId: String
        val email: String?
        if (credential.provider == "google.com") {
            email = AuthServer.googleAccounts[credential.token]
                ?: return FirebaseStandIn.fail(Exception("The supplied auth credential is malformed or has expired."))
            providerId = email
        } else {
            val profile = FacebookServer.profiles[credential.token]
                ?: return FirebaseStandIn.fail(Exception("The supplied auth credential is malformed or has expired."))
            providerId = profile.id
            email = profile.email
        }
        var account = AuthServer.accounts.firstOrNull { it.provider == credential.provider && it.providerId == providerId }
        if (account == null) {
            if (email != null && AuthServer.accounts.any { it.email == email })
                return FirebaseStandIn.fail(Exception("An account already exists with the same email address but different sign-in credentials."))
            account = AuthServer.Account(AuthServer.newUid(), email, null, credential.provider, providerId)
            AuthServer.accounts.add(account)
        }
        return signedIn(account)
    }

    /**
     * Sends nothing and ignores the settings, where the real service emails a sign-in link.
     */
    fun sendSignInLinkToEmail(email: String, settings: ActionCodeSettings): Task<Void> = FirebaseStandIn.answer(null)

    /** The account becomes the current user when the task completes on the main looper, as with the real service. */
    private fun signedIn(account: AuthServer.Account): Task<AuthResult> {
        val source = TaskCompletionSource<AuthResult>()
        FirebaseStandIn.onMain {
            AuthServer.current = account
            source.setResult(AuthResult(FirebaseUser(account)))
        }
        return source.task
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(private val account: AuthServer.Account) {
    val uid: String
        get() = account.uid

    /**
     * Read live, so a followed verification link shows at once; the real FirebaseUser keeps its
     * cached value until reload().
     */
    val isEmailVerified: Boolean
        get() = account.verified

    fun sendEmailVerification(): Task<Void> {
        account.email?.let { AuthServer.verificationSent.add(it) }
        return FirebaseStandIn.answer(null)
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class AuthCredential internal constructor(internal val provider: String, internal val token: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential("google.com", idToken)
}

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String) = AuthCredential("facebook.com", accessToken)
}

class ActionCodeSettings private constructor() {
    class Builder internal constructor() {
        /**
         * These setters discard their values, unlike the real builder.
         */
        fun setUrl(url: String) = this
        fun setHandleCodeInApp(status: Boolean) = this
        fun setAndroidPackageName(packageName: String, installIfNotAvailable: Boolean, minimumVersion: String?) = this
        fun build() = ActionCodeSettings()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
