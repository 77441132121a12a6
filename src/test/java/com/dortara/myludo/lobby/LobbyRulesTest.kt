/*
 * Checks that the lobby's dialogs turn away bad input with a toast and leave the stored profile,
 * wallet and friend list as they were. Each test signs Alice in through openLobby, taps through a
 * dialog, then reads the toast and the database. Other tests cover lobby branches: the daily ad
 * limit, a profile with no email, admin settings that never load, a destroyed lobby's wallet
 * listener, missing player stats, and the rate-us web fallback.
 */
package com.dortara.myludo.lobby

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.dortara.myludo.R
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.LoginActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseServer
import com.robinhood.ticker.TickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.DateFormat
import java.util.Date

// The checks and branches the lobby jobs rest on
class LobbyRulesTest : LobbyTestBase() {

    @Test
    fun sendGemsRefusesBadInputAndUnknownPlayers() {
        register(BOB, "Bob")
        openLobby()
        tap(R.id.walletIV)
        tap(inDialog<View>(R.id.sendGemsBtn))
        val send = dialog()
        // The cases run in one dialog without closing it; Bob is registered, so only the last
        // email is unknown.
        for ((amount, email, message) in listOf(
            Triple("", BOB, "Gem can't be empty!"),
            Triple("0", BOB, "Invalid Gem Amount!"),
            Triple("51", BOB, "Not enough gems"),
            Triple("20", "bob@", "Invalid Email!"),
            Triple("20", "carol@example.com", "User with email not found!"))) {
            type(R.id.gemCountET, amount)
            type(R.id.playerEmailET, email)
            tap(send.findViewById<View>(R.id.sendBtn)!!)
            // The amount and email lead the failure message, naming the failing case.
            assertEquals(amount + " " + email, message, toast())
        }
        assertTrue(send.isShowing)
        // After five refusals the 50 sign-up gems are still all there.
        assertEquals(50.0, number("UserDatabase/$uid", "GemBalance"), 0.0)
    }

    @Test
    fun addFriendRefusesInvalidAndUnknownEmails() {
        openLobby()
        tap(R.id.addFriendIV)
        for ((email, message) in listOf("bob@" to "Invalid Email!", BOB to "User with email not found!")) {
            type(R.id.friendEmailET, email)
            tap(inDialog<View>(R.id.friendRequestBtn))
            assertEquals(message, toast())
        }
        assertTrue(dialog().isShowing)
        // No refused request adds a FriendList entry.
        assertTrue(docs("UserDatabase/$uid/FriendList").isEmpty)
    }

    @Test
    fun displayNameNeedsFourLetters() {
        openLobby()
        tap(R.id.profilePicLobbyIV)
        tap(inDialog<View>(R.id.editProfileButton))
        // A three-letter name is refused, so four letters is the minimum.
        for ((name, message) in listOf("" to "Display Name can't be empty!", "Bob" to "Display Name can't be less than 4 letters!")) {
            type(R.id.displayNameET, name)
            tap(inDialog<View>(R.id.updateButton))
            assertEquals(message, toast())
        }
        assertTrue(dialog().isShowing)
        // The stored name keeps the value from register.
        assertEquals("Alice", doc("UserDatabase/$uid")["Username"])
    }

    @Test
    fun adsWaitForLoadingAndStopAtTenADay() {
        openLobby()
        val gift = lobby.findViewById<View>(R.id.giftIV)!!
        // Two clicks before idle: the last toast says the ad is not loaded, and only one reward
        // reaches the 100 sign-up beans.
        gift.performClick()
        gift.performClick()
        assertEquals("Ad not loaded yet!", toast())
        idle()
        // 100 sign-up beans plus one ad reward gives 110.
        assertEquals(110.0, number("UserDatabase/$uid", "BeanBalance"), 0.0)

        // The count is keyed by today's date in the default date format; 10 views reach the daily
        // limit, and reopening the lobby makes it read the new count.
        lobby.getPreferences(Context.MODE_PRIVATE).edit().putInt(DateFormat.getDateInstance().format(Date()), 10).commit()
        openLobby()
        tap(R.id.watchAdsForBean)
        assertEquals("No More Ads Available Today!", toast())
        assertEquals(110.0, number("UserDatabase/$uid", "BeanBalance"), 0.0)
    }

    @Test
    fun feesAboveGemsPlusBeansAreRefused() {
        openLobby()
        tap(R.id.playOnline)
        // Row 3 of the fee list costs more than the 50 gems and 100 beans combined.
        tap(row(rows(R.id.coinRecyclerView), 3))
        tap(inDialog<View>(R.id.play))
        assertEquals("Not enough gems", toast())
        assertTrue(dialog().isShowing)

        tap(R.id.privateGame)
        tap(inDialog<View>(R.id.createTable))
        tap(row(rows(R.id.coinRecyclerView), 3))
        tap(inDialog<View>(R.id.createTableButton))
        assertEquals("Not enough gems", toast())
        assertTrue(dialog().isShowing)
        // Neither refusal starts a game screen.
        assertNull(shadowOf(lobby).nextStartedActivity)
    }

    @Test
    fun privateJoinCodeMustHaveFourDigits() {
        openLobby()
        tap(R.id.privateGame)
        tap(inDialog<View>(R.id.joinTable))
        // Three digits are one short of the required four.
        type(R.id.tableIDET, "123")
        tap(inDialog<View>(R.id.tableIDConfirm))
        assertEquals("Invalid Table ID", toast())
        assertNull(shadowOf(lobby).nextStartedActivity)
    }

    @Test
    fun profileWithoutEmailIsSignedOutToLogin() {
        // An empty Email makes the lobby treat the profile as incomplete.
        UserDataRepository().dataRef.document(uid).update("Email", "")
        openLobby()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertTrue(lobby.isFinishing)
        // The sign-up bonus is never issued, and the gem balance stays the string written by
        // register.
        assertEquals("false", doc("UserDatabase/$uid")["SignupBonusIssued"])
        assertEquals("0.0", doc("UserDatabase/$uid")["GemBalance"])
    }

    @Test
    fun feeDialogsOpenBeforeTheAdminSettingsLoad() {
        // With the database root cleared, the admin settings never arrive.
        DatabaseServer.root = null
        openLobby()
        tap(R.id.playOnline)
        assertTrue(dialog().isShowing)
        tap(R.id.privateGame)
        assertTrue(dialog().isShowing)
    }

    @Test
    fun aClosedLobbyNoLongerFollowsTheWallet() {
        val closed = Robolectric.buildActivity(LobbyActivity::class.java)
        FirebaseAuth.getInstance().signInWithEmailAndPassword(ALICE, PASSWORD)
        idle()
        closed.setup()
        idle()
        // The ticker is read after destroy, so the update below reaches only a lobby that still
        // listens.
        closed.destroy()
        UserDataRepository().sendGemToUser(uid, 25.0)
        idle()
        // The ticker keeps 50 rather than 75, so destroy stopped the wallet listener.
        assertEquals("50", closed.get().findViewById<TickerView>(R.id.gemViewTV)!!.text)
    }

    @Test
    fun missingPlayerStatsAreCreated() {
        UserDataRepository().getUserRecordData(uid).delete()
        openLobby()
        // The recreated stats record starts GamesWon at zero, stored as a Long.
        assertEquals(0L, doc("UserDatabase/$uid/PlayerInfo/Data")["GamesWon"])
    }

    @Test
    fun rateUsOpensTheWebStoreWithoutAStoreApp() {
        openLobby()
        val web = "http://play.google.com/store/apps/details?id=com.dortara.myludo"
        shadowOf(lobby.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // Intents with no resolving activity now fail, so only the browser registered for the web
        // link can open.
        shadowOf(lobby.application).checkActivities(true)
        tap(R.id.settingAction)
        tap(inDialog<View>(R.id.settingRateUs))
        assertEquals(web, started().dataString)
    }
}
