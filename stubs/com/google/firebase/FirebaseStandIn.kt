// Stand-in for the Firebase, Google Sign-In and Facebook servers: the test hooks and the shared in-memory state.
package com.google.firebase

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.FacebookServer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.AuthServer
import com.google.firebase.database.DatabaseServer
import com.google.firebase.dynamiclinks.LinkServer
import com.google.firebase.firestore.FirestoreServer
import com.google.firebase.storage.StorageServer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.InputStreamReader

/**
 * Hooks for tests (and tries) that play the user or the outside world:
 *  - reset(): everything back to the seed (stubs/com/google/firebase/seed.json): no accounts, no
 *    current user, Firestore = the seed's "firestore" documents (path -> fields), Realtime Database =
 *    the seed's "database" tree, Storage empty, no dynamic links, no Google or Facebook accounts.
 *    Call it before each test.
 *  - followVerificationLink(email): the user follows the link of the verification email; marks the
 *    address verified, only if sendEmailVerification() was called for it.
 *  - googleSignInResult(idToken, name, email, photoUrl): the result Intent the Google sign-in
 *    screen returns (hand it to the activity with RESULT_OK); the Google account with that id token
 *    is then known to GoogleAuthProvider credentials.
 *  - facebookLoginResult(token, id, name, email): the result Intent the Facebook login screen
 *    returns (request code LoginManager.REQUEST_CODE); the Graph me-request for that token then
 *    answers with id, name and email (email omitted when null).
 * Server state is read through the stand-ins' own API (e.g. FirebaseFirestore.getInstance()
 * .collection(..).document(..).get(), then idle the main looper).
 */
object FirebaseStandIn {

    @JvmStatic
    fun reset() {
        epoch++
        AuthServer.reset()
        FirestoreServer.reset()
        DatabaseServer.reset()
        StorageServer.reset()
        LinkServer.reset()
        FacebookServer.reset()
    }

    @JvmStatic
    fun followVerificationLink(email: String) = AuthServer.followVerificationLink(email)

    @JvmStatic
    fun googleSignInResult(idToken: String, name: String, email: String, photoUrl: String?): Intent {
        val account = Bundle()
        account.putString("idToken", idToken)
        account.putString("displayName", name)
        account.putString("email", email)
        account.putString("photoUrl", photoUrl)
        AuthServer.googleAccounts[idToken] = email
        return Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account)
    }

    @JvmStatic
    fun facebookLoginResult(token: String, id: String, name: String, email: String?): Intent {
        FacebookServer.profiles[token] = FacebookServer.Profile(id, name, email)
        return Intent().putExtra(FacebookServer.EXTRA_TOKEN, token)
    }

    /** Bumped by reset(), so work posted before a reset is dropped. */
    private var epoch = 0

    /** Runs the block later on the main looper, as the real services deliver. */
    internal fun onMain(block: () -> Unit) {
        val posted = epoch
        Handler(Looper.getMainLooper()).post { if (posted == epoch) block() }
    }

    internal fun <T> answer(result: T?): Task<T> {
        val source = TaskCompletionSource<T>()
        onMain { source.setResult(result) }
        return source.task
    }

    internal fun <T> fail(error: Exception): Task<T> {
        val source = TaskCompletionSource<T>()
        onMain { source.setException(error) }
        return source.task
    }

    /** One part of the seed ("firestore" or "database") as maps, lists, String, Boolean, Long and Double. */
    internal fun seed(part: String): Any? {
        val stream = FirebaseStandIn::class.java.classLoader!!.getResourceAsStream("com/google/firebase/seed.json")
        val root = InputStreamReader(stream, Charsets.UTF_8).use { JsonParser.parseReader(it) }
        return plain(root.asJsonObject.get(part))
    }

    private fun plain(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonObject -> e.asJsonObject.entrySet().associateTo(LinkedHashMap<String, Any?>()) { it.key to plain(it.value) }
        e.isJsonArray -> e.asJsonArray.map { plain(it) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> if (e.asString.any { it == '.' || it == 'e' || it == 'E' }) e.asDouble else e.asLong
        else -> e.asString
    }
}
