package com.dortara.myludo.online

import android.view.View
import app.listeners.OnlineJoinRequestListener
import com.dortara.myludo.R
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.LudoBoardActivity
import com.dortara.myludo.view.SearchActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

// Matchmaking: the host's open table, the joiner's request, the start, and the entry fee
class MatchmakingTest : OnlineTestBase() {

    @Test
    fun hostAndJoinerAreSeatedAndBothBoardsStart() {
        // Alice plays online from the lobby: 2 players, fee 10; with no open table she hosts one
        val alice = register("Alice", gems = 0.0)
        val lobby = Robolectric.buildActivity(LobbyActivity::class.java).setup().get()
        idle()
        lobby.findViewById<View>(R.id.playOnline)!!.performClick()
        idle()
        dialog().findViewById<View>(R.id.play)!!.performClick()
        val host = Robolectric.buildActivity(SearchActivity::class.java, started(lobby)).setup().get()
        idle()
        val table = table(host.tableID)
        assertEquals(true, doc(table)["AwaitingPlayers"])
        assertEquals(alice.uID, doc(table.collection("Players").document("Player1"))["UserID"])

        // Bob's device finds the open table and asks to join; Alice's device seats him and starts
        val bob = register("Bob")
        // One JVM has one signed-in user: each device's part runs while its player is signed in
        // (create() runs no looper tasks; setup() would run the host's part too)
        val joiner = Robolectric.buildActivity(SearchActivity::class.java, searchIntent(bob)).create().get()
        signIn(alice)
        stepUntil { FirebaseAuth.getInstance().currentUser?.uid == alice.uID }
        assertTrue(joiner.requestListener != null)
        signIn(bob)
        idle()
        assertTrue(host.isFinishing)
        assertTrue(joiner.isFinishing)
        assertEquals(listOf("Accepted", 2L), doc(table.collection("JoinRequests").document(bob.uID)).let { listOf(it["Status"], it["PlayerID"]) })
        assertEquals(bob.uID, doc(table.collection("Players").document("Player2"))["UserID"])
        assertEquals(false, doc(table)["AwaitingPlayers"])

        // Both boards open on the same table, Alice as player 1, Bob as player 2; Alice's turn first
        val started = listOf(shadowOf(host).nextStartedActivity, shadowOf(joiner).nextStartedActivity).sortedBy { it.getIntExtra("PlayerID", 0) }
        assertEquals(listOf(alice.uID, bob.uID), started.map { it.getParcelableExtra<User>("User")!!.uID })
        val boards = started.map { Robolectric.buildActivity(LudoBoardActivity::class.java, it).setup().get() }
        idle()
        assertEquals(listOf(1, 2), boards.map { it.myPID })
        assertEquals(listOf(host.tableID, host.tableID), boards.map { it.tableID })
        assertEquals(listOf("Alice", "Bob"), boards[1].userList.take(2).map { it.name })
        assertEquals(listOf(1, 1), boards.map { it.currentTurn })
        assertEquals(View.VISIBLE, boards[0].findViewById<View>(R.id.player_one_dice)!!.visibility)

        // The fee: Alice's sign-up beans pay it, Bob has only gems
        assertEquals(listOf(50.0, 90.0), listOf(number(user(alice.uID), "GemBalance"), number(user(alice.uID), "BeanBalance")))
        assertEquals(90.0, number(user(bob.uID), "GemBalance"), 0.0)

        // Play again from the result dialog searches with the wallet after the fee and the service charge
        val again = boards.map { it.showResultDialog("Alice"); dialog().findViewById<View>(R.id.playBtn)!!.performClick(); shadowOf(it).nextStartedActivity }
        assertEquals(listOf(listOf(50, 90, 10), listOf(90, 0, 10)),
            again.map { i -> listOf("GemBalance", "BonusWallet", "ServiceCharge").map { i.getIntExtra(it, -1) } })
    }

    @Test
    fun aRequestToAFullTableIsDeniedAndTheDeniedJoinerSearchesAgain() {
        // Two requests reach a two-player table: the first takes the seat and the game starts
        val alice = register("Alice")
        val host = search(alice)
        idle()
        request(host.tableID, "bob")
        request(host.tableID, "carol")
        val both = table(host.tableID).collection("JoinRequests").get()
        idle()
        assertTrue(host.isFinishing)
        // Delivered in one snapshot, as Firestore may, the second meets a full table and is denied
        OnlineJoinRequestListener(host, host.tableID).onEvent(both.result, null)
        idle()
        assertEquals("Accepted", doc(table(host.tableID).collection("JoinRequests").document("bob"))["Status"])
        assertEquals("Denied", doc(table(host.tableID).collection("JoinRequests").document("carol"))["Status"])
        assertEquals(false, doc(table(host.tableID))["AwaitingPlayers"])

        // A denied joiner searches again and, with no open table left, hosts one
        GameRepository().createTable("54321", alice, 10, 2)
        val dave = register("Dave")
        val joiner = search(dave)
        idle()
        assertEquals("54321", joiner.tableID)
        table("54321").update(mapOf("AwaitingPlayers" to false))
        GameRepository().joinRequest("54321", dave.uID, "Denied", 0, "", "", 10, 2)
        idle()
        assertNotEquals("54321", joiner.tableID)
        assertEquals(dave.uID, doc(table(joiner.tableID).collection("Players").document("Player1"))["UserID"])
        assertFalse(joiner.isFinishing)
        // The denied request's timeout does not delete the table it hosts now
        val hosted = joiner.tableID
        idle(6000)
        assertEquals(hosted, joiner.tableID)
        assertTrue(doc(table(hosted)).exists())
    }

    @Test
    fun anUnansweredRequestTimesOutTheTableAndSearchesAgain() {
        val alice = register("Alice")
        GameRepository().createTable("54321", alice, 10, 2)
        val bob = register("Bob")
        val joiner = search(bob)
        idle(5000)
        assertEquals(true, doc(table("54321")).exists())
        idle(1100)
        assertFalse(doc(table("54321")).exists())
        assertNotEquals("54321", joiner.tableID)
        assertEquals(bob.uID, doc(table(joiner.tableID).collection("Players").document("Player1"))["UserID"])
    }

    @Test
    fun aJoinerOfAThreePlayerTableListsEachPlayerOnce() {
        GameRepository().createTable("54321", register("Alice"), 10, 3)
        val bob = register("Bob")
        val joiner = search(bob, total = 3)
        idle()
        // The host seats Bob, then Carol, and closes the table
        GameRepository().joinRequest("54321", bob.uID, "Accepted", 2, "Bob", "", 10, 3)
        for ((seat, name) in listOf(2 to "Bob", 3 to "Carol")) {
            table("54321", total = 3).collection("Players").document("Player$seat").set(mapOf("PlayerID" to seat, "Username" to name, "ProfilePic" to ""))
            idle()
        }
        table("54321", total = 3).update(mapOf("AwaitingPlayers" to false))
        idle()
        @Suppress("UNCHECKED_CAST")
        val players = started(joiner).getSerializableExtra("UserList") as ArrayList<User>
        assertEquals(listOf("Alice", "Bob", "Carol"), players.map { it.name })
    }

    @Test
    fun theEntryFeeIsTakenFromBeansFirstThenGems() {
        // Alice's wallet: 100 gems, 80 beans; three games of fee 50, each started by a joiner's request
        val alice = register("Alice", gems = 100.0, beans = 80.0)
        val wallets = listOf(100 to 80, 100 to 30, 80 to 0)
        val after = wallets.map { (gems, beans) ->
            val host = search(alice, fee = 50, gems = gems, beans = beans)
            idle()
            request(host.tableID, "bob${gems + beans}", fee = 50)
            idle()
            assertEquals(LudoBoardActivity::class.java.name, started(host).component!!.className)
            listOf(number(user(alice.uID), "GemBalance"), number(user(alice.uID), "BeanBalance"))
        }
        // Beans alone, then the last beans and the rest in gems, then gems alone
        assertEquals(listOf(listOf(100.0, 30.0), listOf(80.0, 0.0), listOf(30.0, 0.0)), after)

        val transactions = FirebaseFirestore.getInstance().collection("UserDatabase").document(alice.uID).collection("Transactions").get()
        idle()
        assertEquals(List(3) { listOf("Entry Fee", "-50", "2 Player Game!") },
            transactions.result.map { listOf(it["TransactionType"], it["TransactionAmount"], it["TransactionDetails"]) })
        val month = SimpleDateFormat("MMMM").format(Calendar.getInstance().time)
        assertEquals(150.0, number(FirebaseFirestore.getInstance().collection("Leaderboard").document(month).collection("Data").document(alice.uID), "TotalSpent"), 0.0)
    }
}
