// Stand-in for Google Sign-In: the sign-in screen's result intent carries the account (see FirebaseStandIn.googleSignInResult).
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    internal const val EXTRA_ACCOUNT = "com.google.android.gms.auth.api.signin.account"
    /** The status code of a sign-in that returned no account (the user cancelled). */
    private const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient()

    /** Already complete, as the real one: the account in the result intent, or an ApiException when there is none. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val account = data?.getBundleExtra(EXTRA_ACCOUNT)
            ?: return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED)))
        return Tasks.forResult(GoogleSignInAccount(
            account.getString("idToken"),
            account.getString("displayName"),
            account.getString("email"),
            account.getString("photoUrl")?.let { Uri.parse(it) }))
    }
}

class GoogleSignInAccount internal constructor(val idToken: String?, val displayName: String?, val email: String?, val photoUrl: Uri?)

class GoogleSignInClient internal constructor() {
    /** Opens the (absent) Google sign-in screen; a test answers it with FirebaseStandIn.googleSignInResult. */
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
}

class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestIdToken(serverClientId: String) = this

        fun requestEmail() = this

        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}
