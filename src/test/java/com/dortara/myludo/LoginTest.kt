/*
 * Drives SplashActivity, LoginActivity and RegistrationActivity under Robolectric against the
 * Firebase classes that FirebaseStandIn.reset() clears before each test. The helpers start an
 * activity, type into its fields and click, and each of them then drains the main looper, because
 * auth and Firestore tasks and click handlers finish through posted callbacks. next() pops the
 * intent an activity started, and tests compare it with the expected screen and extras.
 * emailAccount and profile work on auth and the UserDatabase collection directly, so a test can
 * prepare accounts and then check what a screen wrote.
 */
package com.dortara.myludo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.dortara.myludo.interfaces.LoginState
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.LoginActivity
import com.dortara.myludo.view.RegistrationActivity
import com.dortara.myludo.view.SplashActivity
import com.google.firebase.FirebaseStandIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Splash, registration and login, each from the app's own start on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter rather than a stored value, so every use asks FirebaseAuth.getInstance() again
     * after the reset.
     */
    private val auth get() = FirebaseAuth.getInstance()

    @Before
    fun reset() = FirebaseStandIn.reset()

    /**
     * Runs every task queued on the main looper. Without it, task listeners and posted click work
     * would not have run when the asserts read their results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards lets
     * whatever onCreate posted finish before the caller looks at the screen.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /**
     * The !! makes a wrong view id fail right at the call instead of silently skipping the step.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun Activity.click(id: Int) = findViewById<android.view.View>(id)!!.performClick().also { idle() }

    /**
     * nextStartedActivity removes the intent from the shadow's queue. A second next() therefore
     * returns the following started intent, or null, and never the same one twice.
     */
    private fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * Reads the player's document by uid straight from Firestore. The get() task is only read
     * after idle(), so its result is available by then.
     */
    private fun profile(uid: String): DocumentSnapshot {
        val task = FirebaseFirestore.getInstance().collection("UserDatabase").document(uid).get()
        idle()
        return task.result!!
    }

    /**
     * Creating the account also signs it in, so the uid is captured before signOut leaves
     * currentUser null. The caller then starts from a signed-out app.
     */
    private fun emailAccount(email: String, password: String, verified: Boolean): String {
        auth.createUserWithEmailAndPassword(email, password)
        idle()
        val uid = auth.currentUser!!.uid
        if (verified) {
            auth.currentUser!!.sendEmailVerification()
            idle()
            // Verification takes two steps: sending the mail alone leaves the account unverified,
            // as emailLoginErrors relies on, and following the link marks the address verified.
            FirebaseStandIn.followVerificationLink(email)
        }
        auth.signOut()
        return uid
    }

    /**
     * Each call starts a fresh LoginActivity, so the fields and view model of one attempt never
     * carry into the next.
     */
    private fun login(email: String, password: String): LoginActivity {
        val login = start(LoginActivity::class.java)
        login.type(R.id.userEmailET, email)
        login.type(R.id.userPasswordET, password)
        login.click(R.id.loginButton)
        return login
    }

    /** Answers the sign-in screen that the Google or Facebook button opened. */
    private fun LoginActivity.signIn(button: Int, result: Intent) {
        click(button)
        // The sign-in request is read with nextStartedActivityForResult so its intent can be
        // answered. The same intent is then dropped from the plain queue, so later next() calls
        // see only what the login screen opens afterwards.
        val request = shadowOf(this).nextStartedActivityForResult
        next() // the sign-in screen itself
        // Hands the prepared account back through onActivityResult with the original request
        // intent and RESULT_OK, as a successful sign-in screen would.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, result)
        idle()
    }

    /**
     * The splash advances its progress on its own thread, so the test waits in real time for
     * progressCount to reach 100. It then moves the looper one second of virtual time so the
     * posted hand-off runs. Finally it checks that the bar is full and the splash finishing, and
     * returns the intent it started.
     */
    private fun splash(link: String): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        while (splash.progressCount < 100) Thread.sleep(10)
        // idleFor moves Robolectric's clock, so delayed posts from the splash run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(100f, splash.findViewById<TextRoundCornerProgressBar>(R.id.progress_bar)!!.progress)
        assertTrue(splash.isFinishing)
        return splash.next()!!
    }

    @Test
    fun splashOpensLoginWithReferrerOrLobbyWithTable() {
        // The link carries both a referrer and a table id. Which one is forwarded depends on
        // whether a player is signed in, as the two halves below check.
        val link = "https://myludo.example/invite?invitedby=ref42&table_id=1234"
        val signedOut = splash(link)
        assertEquals(LoginActivity::class.java.name, signedOut.component!!.className)
        assertEquals("ref42", signedOut.getStringExtra("referrerUid"))
        assertFalse(signedOut.hasExtra("tableID"))

        // Creating the account signs it in, so the second splash sees a current user and goes to
        // the lobby.
        auth.createUserWithEmailAndPassword("one@mail.example", "secret1")
        idle()
        val signedIn = splash(link)
        assertEquals(LobbyActivity::class.java.name, signedIn.component!!.className)
        assertEquals("1234", signedIn.getStringExtra("tableID"))
        assertFalse(signedIn.hasExtra("referrerUid"))
    }

    @Test
    fun signUpLinkOpensRegistrationWithTheReferrer() {
        // The referrer arrives as an extra on the login intent, must survive the hop to
        // registration and ends up prefilled in the referral field.
        val login = start(LoginActivity::class.java, Intent().putExtra("referrerUid", "ref42"))
        login.click(R.id.signUpTV)
        val next = login.next()!!
        assertEquals(RegistrationActivity::class.java.name, next.component!!.className)
        assertEquals("ref42", next.getStringExtra("referrerUid"))
        val registration = start(RegistrationActivity::class.java, next)
        assertEquals("ref42", registration.findViewById<EditText>(R.id.referralET)!!.text.toString())
    }

    @Test
    fun emailRegistrationStoresProfileSendsVerificationAndReturnsToLogin() {
        val registration = start(RegistrationActivity::class.java, Intent().putExtra("referrerUid", "ref42"))
        registration.type(R.id.usernameET, "PlayerOne")
        registration.type(R.id.userEmailET, "one@mail.example")
        registration.type(R.id.userPasswordET, "secret1")
        registration.click(R.id.registrationButton)

        // After a valid registration the app opens login and leaves nobody signed in, so the test
        // signs in itself to read the profile.
        assertEquals(LoginActivity::class.java.name, registration.next()!!.component!!.className)
        assertTrue(registration.isFinishing)
        assertNull(auth.currentUser)

        FirebaseStandIn.followVerificationLink("one@mail.example")
        auth.signInWithEmailAndPassword("one@mail.example", "secret1")
        idle()
        assertTrue(auth.currentUser!!.isEmailVerified)
        val stored = profile(auth.currentUser!!.uid)
        assertEquals("PlayerOne", stored.getString("Username"))
        assertEquals("one@mail.example", stored.getString("Email"))
        assertEquals("ref42", stored.getString("Referral"))
        // Balances and the bonus flag are stored as text, which is why they are compared with
        // "0.0" and "false" rather than numbers.
        assertEquals("0.0", stored.getString("GemBalance"))
        assertEquals("0.0", stored.getString("BeanBalance"))
        assertEquals("false", stored.getString("SignupBonusIssued"))
    }

    @Test
    fun registrationRefusesInvalidFields() {
        val registration = start(RegistrationActivity::class.java)
        // Each case breaks one rule while the other two fields stay valid, so the latest toast
        // shows which check fired: a malformed email, "short" at five characters against the seven
        // of "secret1", and a username with a space. The same screen is reused, and each round
        // overwrites all three fields.
        for ((field, message) in listOf(
            arrayOf("PlayerOne", "not-an-email", "secret1") to R.string.invalid_email_warning,
            arrayOf("PlayerOne", "one@mail.example", "short") to R.string.password_length_warning,
            arrayOf("a b", "one@mail.example", "secret1") to R.string.username_warning)) {
            registration.type(R.id.usernameET, field[0])
            registration.type(R.id.userEmailET, field[1])
            registration.type(R.id.userPasswordET, field[2])
            registration.click(R.id.registrationButton)
            assertEquals(registration.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // Failed validation registers nothing: no screen opens and signing in with the email used
        // above leaves currentUser null.
        assertNull(registration.next())
        auth.signInWithEmailAndPassword("one@mail.example", "secret1")
        idle()
        assertNull(auth.currentUser)
    }

    @Test
    fun verifiedEmailLoginOpensLobby() {
        emailAccount("one@mail.example", "secret1", verified = true)
        val login = login("one@mail.example", "secret1")
        assertEquals(LobbyActivity::class.java.name, login.next()!!.component!!.className)
        assertTrue(login.isFinishing)
        // The success toast text is matched literally, so rewording it in the app breaks this
        // test.
        assertTrue(ShadowToast.showedToast("Successfully Verified!"))
    }

    @Test
    fun emailLoginErrors() {
        emailAccount("one@mail.example", "secret1", verified = false)
        assertEquals(login("one@", "secret1").getString(R.string.invalid_email_warning), ShadowToast.getTextOfLatestToast())
        assertEquals(login("one@mail.example", "short").getString(R.string.password_length_warning), ShadowToast.getTextOfLatestToast())
        val wrong = login("one@mail.example", "secret2")
        // A wrong password reaches auth, shows login_failed and opens nothing. The two earlier
        // cases are caught by format and length checks.
        assertEquals(wrong.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast())
        assertNull(wrong.next())
        // The admin is signed in like anyone else: no password in the app lets them in
        assertEquals(LoginState.LOGIN_ERROR, login("admin@mail.example", "<ADMIN_PASSWORD>").viewmodel!!.loginState.value)
        // With an admin account that has its own password, the same login flow reports
        // LOGIN_ADMIN. The state is read from the view model after the click's work has drained,
        // not from a started intent.
        emailAccount("admin@mail.example", "admin-secret", verified = true)
        assertEquals(LoginState.LOGIN_ADMIN, login("admin@mail.example", "admin-secret").viewmodel!!.loginState.value)

        // An unverified account is refused and signed out again. Following the link and signing in
        // directly then shows the account itself was valid.
        val unverified = login("one@mail.example", "secret1")
        assertTrue(ShadowToast.showedToast("Account Verification Needed!"))
        assertNull(unverified.next())
        assertNull(auth.currentUser)
        FirebaseStandIn.followVerificationLink("one@mail.example")
        auth.signInWithEmailAndPassword("one@mail.example", "secret1")
        idle()
        assertTrue(auth.currentUser!!.isEmailVerified)
    }

    @Test
    fun googleLoginRegistersNewAccountAndKeepsExistingProfile() {
        // The same result intent is used for both logins, which is what maps them to one uid.
        val account = FirebaseStandIn.googleSignInResult("g-token", "Gina", "gina@mail.example", "https://img.example/gina.png")
        val first = start(LoginActivity::class.java, Intent().putExtra("referrerUid", "ref42"))
        first.signIn(R.id.googleButton, account)
        assertEquals(LobbyActivity::class.java.name, first.next()!!.component!!.className)
        val uid = auth.currentUser!!.uid
        val stored = profile(uid)
        assertEquals("Gina", stored.getString("Username"))
        assertEquals("gina@mail.example", stored.getString("Email"))
        assertEquals("https://img.example/gina.png", stored.getString("ProfilePic"))
        assertEquals("ref42", stored.getString("Referral"))
        assertEquals("0.0", stored.getString("GemBalance"))

        // The balance is changed between the two logins. If the second login rewrote the profile,
        // "0.0" would come back; the referral also stays, although this login carries no
        // referrerUid extra.
        FirebaseFirestore.getInstance().collection("UserDatabase").document(uid).update(mapOf<String, Any?>("GemBalance" to "75.0"))
        auth.signOut()
        val again = start(LoginActivity::class.java)
        again.signIn(R.id.googleButton, account)
        assertEquals(LobbyActivity::class.java.name, again.next()!!.component!!.className)
        assertEquals(uid, auth.currentUser!!.uid)
        assertEquals("75.0", profile(uid).getString("GemBalance"))
        assertEquals("ref42", profile(uid).getString("Referral"))
    }

    @Test
    fun facebookLoginRegistersKeepsExistingAndRefusesNoEmail() {
        val account = FirebaseStandIn.facebookLoginResult("f-token", "fb1", "Fay", "fay@mail.example")
        val first = start(LoginActivity::class.java)
        first.signIn(R.id.fbButton, account)
        assertEquals(LobbyActivity::class.java.name, first.next()!!.component!!.className)
        val uid = auth.currentUser!!.uid
        val stored = profile(uid)
        assertEquals("Fay", stored.getString("Username"))
        assertEquals("fay@mail.example", stored.getString("Email"))
        // The picture address is built from the Facebook id, fb1 here, since the login result
        // carries no picture.
        assertEquals("http://graph.facebook.com/fb1/picture?type=large", stored.getString("ProfilePic"))
        assertEquals("0.0", stored.getString("BeanBalance"))

        FirebaseFirestore.getInstance().collection("UserDatabase").document(uid).update(mapOf<String, Any?>("BeanBalance" to "30.0"))
        auth.signOut()
        val again = start(LoginActivity::class.java)
        again.signIn(R.id.fbButton, account)
        assertEquals(LobbyActivity::class.java.name, again.next()!!.component!!.className)
        assertEquals("30.0", profile(uid).getString("BeanBalance"))

        auth.signOut()
        val noEmail = start(LoginActivity::class.java)
        // A login result with a null email is refused with a toast: no lobby intent is started and
        // nobody is left signed in.
        noEmail.signIn(R.id.fbButton, FirebaseStandIn.facebookLoginResult("n-token", "fb2", "Nemo", null))
        assertTrue(ShadowToast.showedToast("No email found, try another account or use Gmail for login.\n"))
        assertNull(noEmail.next())
        assertNull(auth.currentUser)
    }
}
