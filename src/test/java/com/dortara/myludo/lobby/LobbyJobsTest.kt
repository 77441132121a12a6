/*
 * Each test opens LobbyActivity through LobbyTestBase for a signed-in player with the given uid
 * and drives one lobby job. Taps, typing and dialog lookups go through the base helpers. Results
 * are checked both on screen and in the Firestore documents the lobby wrote, read with doc, docs
 * and number. register() adds a second player where a job needs someone to receive gems, a
 * referral bonus or a friend entry. Stats counters under AdminDB are read as numbers.
 */
package com.dortara.myludo.lobby

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.dortara.myludo.R
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.view.LoginActivity
import com.dortara.myludo.view.PrivateRoomActivity
import com.dortara.myludo.view.SearchActivity
import com.dortara.myludo.view.VsBotActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.robinhood.ticker.TickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.DateFormat
import java.util.Date

// One test per lobby job, each from the lobby as it opens for a signed-in player
class LobbyJobsTest : LobbyTestBase() {

    /**
     * Returns the ticker's text, which the lobby formats itself: "50" when it opens but "75.0"
     * after a later update.
     */
    private fun ticker(id: Int) = lobby.findViewById<TickerView>(id)!!.text

    @Test
    fun lobbyLoadsProfileAndPaysTheSignUpBonusOnce() {
        val bob = register(BOB, "Bob")
        // Pointing the new player's Referral at the second player lets the first lobby open pay
        // that referrer too.
        UserDataRepository().dataRef.document(uid).update("Referral", bob)
        openLobby()
        assertEquals("Alice", lobby.findViewById<TextView>(R.id.playerNameLobbyTV)!!.text.toString())
        assertEquals("50", ticker(R.id.gemViewTV))
        assertEquals("100", ticker(R.id.beanTV))
        assertEquals(50.0, number("UserDatabase/$uid", "GemBalance"), 0.0)
        assertEquals(100.0, number("UserDatabase/$uid", "BeanBalance"), 0.0)
        assertEquals("true", doc("UserDatabase/$uid")["SignupBonusIssued"])
        assertEquals(50.0, number("UserDatabase/$bob", "BeanBalance"), 0.0)
        val stats = doc("AdminDB/Stats")
        // One bonus adds 50 gems and 100 beans for the new player and 50 beans for the referrer.
        // The Stats counters record the same amounts.
        assertEquals(listOf(50L, 50L, 100L, 50L), listOf("TotalGemInGame", "TotalSignUpGems", "TotalSignUpBonus", "TotalReferBonus").map { (stats[it] as Number).toLong() })

        // Opening the lobby again pays nothing more, because the flag is already "true".
        openLobby()
        assertEquals(50.0, number("UserDatabase/$uid", "GemBalance"), 0.0)
        // The gems are sent from outside the screen, 50 plus 25, and the ticker shows 75.0 without
        // reopening the lobby.
        UserDataRepository().sendGemToUser(uid, 25.0)
        idle()
        assertEquals("75.0", ticker(R.id.gemViewTV))
    }

    @Test
    fun walletShowsBalancesAndOpensItsActions() {
        openLobby()
        tap(R.id.walletIV)
        val wallet = dialog()
        assertEquals("50", text(wallet.window!!.decorView, R.id.gemBalanceTV))
        assertEquals("100", text(wallet.window!!.decorView, R.id.bonusBalanceTV))
        tap(wallet.findViewById<View>(R.id.buyGemsBtn)!!)
        // Buy gems closes the wallet before the shop opens.
        assertFalse(wallet.isShowing)
        assertNotNull(dialog().findViewById<View>(R.id.shopRecyclerView))

        tap(R.id.walletIV)
        tap(inDialog<View>(R.id.sendGemsBtn))
        assertNotNull(dialog().findViewById<View>(R.id.playerEmailET))

        tap(R.id.walletIV)
        tap(inDialog<View>(R.id.watchAdsBtn))
        // Watching an ad from the wallet adds 10 beans, from 100 to 110.
        assertEquals(110.0, number("UserDatabase/$uid", "BeanBalance"), 0.0)

        tap(R.id.walletIV)
        tap(inDialog<View>(R.id.exchangeBtn))
        assertEquals("https://www.messenger.com/t/123456789012345/", started().dataString)
        tap(inDialog<View>(R.id.closeWallet))
        assertFalse(dialog().isShowing)
    }

    @Test
    fun sendingGemsMovesThemRecordsBothSidesAndCloses() {
        val bob = register(BOB, "Bob")
        openLobby()
        tap(R.id.walletIV)
        tap(inDialog<View>(R.id.sendGemsBtn))
        val send = dialog()
        type(R.id.playerEmailET, BOB)
        type(R.id.gemCountET, "20")
        tap(send.findViewById<View>(R.id.sendBtn)!!)
        assertEquals(20.0, number("UserDatabase/$bob", "GemBalance"), 0.0)
        assertEquals(30.0, number("UserDatabase/$uid", "GemBalance"), 0.0)
        // Each side gets one transaction with a signed amount as text: "-20" for the sender and
        // "+20" for the receiver.
        assertEquals(listOf("Gems Sent" to "-20"), docs("UserDatabase/$uid/Transactions").map { it["TransactionType"] to it["TransactionAmount"] })
        assertEquals(listOf("Gems Received" to "+20"), docs("UserDatabase/$bob/Transactions").map { it["TransactionType"] to it["TransactionAmount"] })
        assertFalse(send.isShowing)
        assertEquals("Gems Sent!", toast())

        tap(R.id.walletIV)
        tap(inDialog<View>(R.id.sendGemsBtn))
        val again = dialog()
        tap(again.findViewById<View>(R.id.backSendGems)!!)
        assertFalse(again.isShowing)
        // Going back from the send dialog reopens the wallet, which now shows 50 minus 20.
        assertEquals("30", inDialog<TextView>(R.id.gemBalanceTV).text.toString())
    }

    @Test
    fun shopSellsTheAdminPacksThroughBilling() {
        openLobby()
        tap(R.id.shopGemIV)
        val packs = rows(R.id.shopRecyclerView)
        // The shop lists six packs, and its first row offers 100 gems.
        assertEquals(6, packs.adapter!!.itemCount)
        assertEquals("100" to "$0.99", text(row(packs, 0), R.id.shopItemGem) to text(row(packs, 0), R.id.shopItemPrice))
        tap(row(packs, 0))
        assertEquals(50.0, number("UserDatabase/$uid", "GemBalance"), 0.0)
        // Without a completed purchase, the tap changes no balance and records no transaction.
        assertTrue(docs("UserDatabase/$uid/Transactions").isEmpty)

        // Lets the next purchase flow succeed, so the same tap now adds 100: 50 becomes 150 and
        // 100 is counted as sold.
        BillingClient.completeNextPurchase()
        tap(row(packs, 0))
        assertEquals(150.0, number("UserDatabase/$uid", "GemBalance"), 0.0)
        assertEquals(100.0, number("AdminDB/Stats", "TotalGemSold"), 0.0)
        // This amount keeps its decimal, "+100.0", unlike the "+20" written for sent gems.
        assertEquals(listOf("Gems Purchased" to "+100.0"), docs("UserDatabase/$uid/Transactions").map { it["TransactionType"] to it["TransactionAmount"] })
        assertEquals("Gems added to balance.", toast())
    }

    @Test
    fun watchedAdCreditsBeansAndCountsTowardToday() {
        openLobby()
        tap(R.id.watchAdsForBean)
        assertEquals(110.0, number("UserDatabase/$uid", "BeanBalance"), 0.0)
        assertEquals("110", ticker(R.id.beanTV))
        assertEquals(listOf(1L, 10L), listOf("TotalAdvertsShown", "TotalBeansGiven").map { (doc("AdminDB/Stats")[it] as Number).toLong() })
        val today = DateFormat.getDateInstance().format(Date())
        // The lobby counts ads per day in its activity preferences, with the locale's date text as
        // the key.
        assertEquals(1, lobby.getPreferences(Context.MODE_PRIVATE).getInt(today, 0))
    }

    @Test
    fun addFriendStoresTheFoundPlayer() {
        val bob = register(BOB, "Bob")
        openLobby()
        tap(R.id.addFriendIV)
        val add = dialog()
        type(R.id.friendEmailET, BOB)
        tap(add.findViewById<View>(R.id.friendRequestBtn)!!)
        val friend = doc("UserDatabase/$uid/FriendList/$bob")
        // The friend is stored under the sender's FriendList, keyed by the friend's uid, with
        // their name and email.
        assertEquals("Bob" to BOB, friend["Username"] to friend["Email"])
        assertEquals("Friend Added", toast())
        assertFalse(add.isShowing)
    }

    @Test
    fun profileShowsStatsAndEditsNameAndPicture() {
        // Only two win counts are written, so the three-player count shows "0".
        UserDataRepository().getUserRecordData(uid).update("TwoPlayerWins", 3, "FourPlayerWins", 1)
        openLobby()
        tap(R.id.profilePicLobbyIV)
        val profile = dialog().window!!.decorView
        assertEquals(listOf("Alice", ALICE, "50", "100", "3", "0", "1"),
            listOf(R.id.playerNameTV, R.id.playerEmailTV, R.id.gems_profile_tv, R.id.coins_profile_tv, R.id.twoPlayerWinTV, R.id.threePlayerWinTV, R.id.fourPlayerWinTV).map { text(profile, it) })
        tap(inDialog<View>(R.id.editProfileButton))
        type(R.id.displayNameET, "Alicia")
        tap(inDialog<View>(R.id.updateButton))
        assertEquals("Alicia", doc("UserDatabase/$uid")["Username"])
        tap(R.id.profilePicLobbyIV)
        // The profile dialog is opened again to show the new name read back.
        assertEquals("Alicia", inDialog<TextView>(R.id.playerNameTV).text.toString())

        tap(inDialog<View>(R.id.profilePicIV))
        val pick = shadowOf(lobby).nextStartedActivityForResult
        val picture = File.createTempFile("face", ".jpeg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The pick result carries a file URI, as a gallery picker would return.
        shadowOf(lobby).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
        val stored = doc("UserDatabase/$uid")["ProfilePic"] as String
        // The stored ProfilePic is a URI whose file holds the same three bytes, and the lobby's
        // user object takes that same value.
        assertTrue(File(Uri.parse(stored).path!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        assertEquals(stored, lobby.user.profilePic)
    }

    @Test
    fun settingsStoreChoicesShareRateSupportAndLogOut() {
        openLobby()
        tap(R.id.settingAction)
        val settings = dialog()
        val prefs = lobby.getSharedPreferences("preference", Context.MODE_PRIVATE)
        inDialog<Spinner>(R.id.selectLanguage).setSelection(2)
        idle()
        // The spinner's selected position is stored as languageIndex.
        assertEquals(2, prefs.getInt("languageIndex", 0))
        for (id in listOf(R.id.settingSound, R.id.settingMusic, R.id.settingNoti, R.id.settingVibration)) tap(inDialog<View>(id))
        // After one tap on each switch, sound and music read false and notifications and vibration
        // true. The notification switch then shows the on drawable.
        assertEquals(listOf(false, false, true, true), listOf("settingSound", "settingMusic", "settingNoti", "settingVibration").map { prefs.getBoolean(it, false) })
        assertTrue(shows(inDialog<ImageView>(R.id.settingNoti).drawable, R.drawable.btn_switch_on))

        tap(inDialog<View>(R.id.share_btn))
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        val link = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent().setData(Uri.parse(shared)))
        idle()
        // The shared text is a dynamic link that resolves to an invite carrying invitedby with
        // this player's uid, the parameter the splash forwards as referrerUid.
        assertEquals("https://ludo-invite.example/?invitedby=$uid", link.result!!.link.toString())

        tap(inDialog<View>(R.id.settingRateUs))
        assertEquals("market://details?id=com.dortara.myludo", started().dataString)
        tap(inDialog<View>(R.id.settingSupport))
        assertEquals("https://www.messenger.com/t/123456789012345/", started().dataString)
        // Support closes the settings dialog.
        assertFalse(settings.isShowing)

        tap(R.id.settingAction)
        tap(inDialog<View>(R.id.logOutButton))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        // Logging out signs out, opens login and finishes the lobby.
        assertTrue(lobby.isFinishing)
    }

    @Test
    fun transactionsShowTheLastTenNewestFirst() {
        val repository = UserDataRepository()
        // Eleven entries alternate: odd i is an entry fee with "-i", and even i is winnings with
        // "+i".
        for (i in 1..11) repository.userTransactionToFirestore(if (i % 2 == 1) "Entry Fee" else "Game Winnings", if (i % 2 == 1) "-$i" else "+$i", "today", "game $i", uid)
        openLobby()
        tap(R.id.transactionIV)
        val list = rows(R.id.transactionsResView)
        assertEquals(10, list.adapter!!.itemCount)
        val newest = row(list, 0)
        // Only the ten newest are listed, newest first, so the rows run from game 11 down to game
        // 2. The amount is shown without its sign, and a fee gets red text and the minus icon.
        assertEquals(listOf("Entry Fee", "game 11", "11"), listOf(R.id.transactionType, R.id.transactionDetails, R.id.transactionAmount).map { text(newest, it) })
        assertEquals(Color.RED, newest.findViewById<TextView>(R.id.transactionType)!!.currentTextColor)
        assertTrue(shows(newest.findViewById<ImageView>(R.id.plusIV)!!.drawable, R.drawable.minus))
        val next = row(list, 1)
        assertEquals("10", text(next, R.id.transactionAmount))
        assertEquals(Color.GREEN, next.findViewById<TextView>(R.id.transactionType)!!.currentTextColor)
        assertTrue(shows(next.findViewById<ImageView>(R.id.plusIV)!!.drawable, R.drawable.plus))
        assertEquals("game 2", text(row(list, 9), R.id.transactionDetails))
    }

    @Test
    fun leaderboardRanksThisMonthsTopTenSpenders() {
        val repository = UserDataRepository()
        // Player i spends i times 10, so eleven entries span 10 to 110.
        for (i in 1..11) repository.coinSpentToLeaderboard("player$i", "Player $i", i * 10.0)
        idle()
        openLobby()
        tap(R.id.leaderboardIV)
        val list = rows(R.id.leaderboardResView)
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals(listOf("1", "Player 11", "110"), listOf(R.id.serialCountTV, R.id.winnerNameTV, R.id.winningsTV).map { text(row(list, 0), it) })
        // The top ten run from 110 at rank 1 to 20 at rank 10, and the player with 10 drops out.
        assertEquals(listOf("10", "Player 2", "20"), listOf(R.id.serialCountTV, R.id.winnerNameTV, R.id.winningsTV).map { text(row(list, 9), it) })
    }

    @Test
    fun playModeDialogsOpenTheirScreensWithTheChosenTable() {
        openLobby()
        tap(R.id.playOnline)
        val online = dialog()
        tap(online.findViewById<View>(R.id.player3)!!)
        tap(row(rows(R.id.coinRecyclerView), 1))
        val fees = rows(R.id.coinRecyclerView)
        // Only the tapped second fee row gets the selected background.
        assertEquals(listOf(false, true, false, false, false), (0..4).map { shows(row(fees, it).background, R.drawable.row_gem) })
        tap(online.findViewById<View>(R.id.play)!!)
        val search = started()
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        // The search screen gets three players, a 50 fee, the 50 gem and 100 bonus balances and a
        // service charge of 10.
        assertEquals(listOf(3, 50, 50, 100, 10), listOf("TotalPlayers", "SelectedGem", "GemBalance", "BonusWallet", "ServiceCharge").map { search.getIntExtra(it, -1) })
        assertEquals(uid, search.getParcelableExtra<User>("User")!!.uID)

        tap(R.id.privateGame)
        tap(inDialog<View>(R.id.createTable))
        assertEquals(View.VISIBLE, inDialog<View>(R.id.selectEntryFee).visibility)
        tap(row(rows(R.id.coinRecyclerView), 2))
        tap(inDialog<View>(R.id.createTableButton))
        val created = started()
        assertEquals(PrivateRoomActivity::class.java.name, created.component!!.className)
        // Creating a table passes the fee of the third row, 100, and the table id "1".
        assertEquals("1" to 100, created.getStringExtra("Table") to created.getIntExtra("SelectedGem", -1))

        tap(R.id.privateGame)
        tap(inDialog<View>(R.id.joinTable))
        type(R.id.tableIDET, "4321")
        tap(inDialog<View>(R.id.tableIDConfirm))
        val joined = started()
        // Joining passes the typed table id unchanged.
        assertEquals(PrivateRoomActivity::class.java.name to "4321", joined.component!!.className to joined.getStringExtra("Table"))

        tap(R.id.playWithBots)
        tap(inDialog<View>(R.id.player4))
        tap(inDialog<View>(R.id.play))
        val bots = started()
        assertEquals(VsBotActivity::class.java.name to 4, bots.component!!.className to bots.getIntExtra("totalPlayers", -1))
        assertTrue(lobby.isFinishing)
    }

    @Test
    fun backAsksBeforeLeaving() {
        openLobby()
        lobby.onBackPressed()
        assertEquals("Are you sure you want to exit the game?", inDialog<TextView>(R.id.exitDetails).text.toString())
        tap(inDialog<View>(R.id.closeExitDialog))
        // Closing the exit dialog leaves the lobby running, and only the exit button finishes it.
        assertFalse(dialog().isShowing || lobby.isFinishing)
        lobby.onBackPressed()
        tap(inDialog<View>(R.id.exitGameBtn))
        assertTrue(lobby.isFinishing)
    }
}
