package com.dortara.myludo.online

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.dortara.myludo.R
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.SearchActivity
import com.dortara.myludo.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The online game: two or three boards of one table, each device's play reaching the others through CurrentTurn
class OnlineGameTest : OnlineTestBase() {

    @Test
    fun turnsRollsAndMovesReachEveryDevice() {
        val (a, b) = startGame(10, register("Alice"), register("Bob"))
        // Alice's turn: her dice asks for a roll; Bob's dice does nothing
        assertEquals(listOf(1, 1), turns(a, b))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.player_one_dice)!!.visibility)
        b.findViewById<View>(R.id.player_one_dice)!!.performClick()
        idle(1000)
        assertEquals(-1L, doc(turn(b).document("ActiveRoll"))["Roll"])

        // A 6 brings a piece out and gives another roll; Bob's board shows the roll and the move
        roll(a, 6)
        assertEquals(6, b.roll)
        touch(a, 0)
        assertEquals(listOf(1, 1), listOf(a.ludo.stepsOf(0, 0), b.ludo.stepsOf(0, 0)))
        assertEquals(listOf(1, 1), turns(a, b))

        // A 3 moves it on and ends the turn: Bob's turn, on his dice
        roll(a, 3)
        touch(a, 0)
        assertEquals(listOf(4, 4), listOf(a.ludo.stepsOf(0, 0), b.ludo.stepsOf(0, 0)))
        assertEquals(listOf(2, 2), turns(a, b))
        assertEquals(View.VISIBLE, b.findViewById<View>(R.id.player_one_dice)!!.visibility)

        // Bob's 2 moves nothing out of the yard: the turn goes back to Alice
        roll(b, 2)
        assertEquals(listOf(1, 1), turns(a, b))
    }

    @Test
    fun theOtherSeatShowsBesideTheBoard() {
        val (_, b) = startGame(10, register("Alice"), register("Bob"))
        // On Bob's device Alice sits top right: her dice, picture and timer show on the window, none under the board
        val board = Rect().also { b.findViewById<View>(R.id.ludoBase)!!.getGlobalVisibleRect(it) }
        for (id in intArrayOf(R.id.player_three_dice, R.id.player_three_pp, R.id.player_three_pp_progress)) {
            val seat = Rect()
            assertTrue(b.findViewById<View>(id)!!.getGlobalVisibleRect(seat) && !Rect.intersects(seat, board))
        }
    }

    @Test
    fun aThirdSixEndsTheTurnAndAnUnplayedTurnPassesWhenItsTimeIsUp() {
        val (a, b) = startGame(10, register("Alice"), register("Bob"))
        roll(a, 6)
        touch(a, 0)
        roll(a, 6)
        // The second 6 reaches Bob's device too: ActiveRoll went back to -1 before the extra roll
        assertEquals(2, shadowOf(b.mSoundPool).getResourcePlaybacks(R.raw.dice_roll).size)
        touch(a, 0)
        assertEquals(1, b.currentTurn)
        // The third six in a row moves nothing and passes the turn
        roll(a, 6)
        assertEquals(7, a.ludo.stepsOf(0, 0))
        assertEquals(listOf(2, 2), turns(a, b))

        // Bob does not roll: ten seconds after his turn began, it passes back to Alice
        idle(8500)
        assertEquals(2, a.currentTurn)
        idle(1500)
        assertEquals(listOf(1, 1), turns(a, b))
    }

    @Test
    fun turnsSkipAPlayerWhoLeftAndTheLastOneLeftWins() {
        val alice = register("Alice")
        val (a, b, c) = startGame(10, alice, register("Bob"), register("Carol"))
        // Carol leaves: back asks, exit writes her to OfflinePlayers and the others are told
        leave(c)
        assertTrue(c.isFinishing)
        assertEquals(3L, doc(table("12345", 10, 3).collection("OfflinePlayers").document(c.user.uID))["pID"])
        assertEquals("Carol left the game.", toast())
        assertEquals(listOf(3), a.offlineUserList)

        // Alice, then Bob, move nothing out: after Bob the turn goes past Carol to Alice
        roll(a, 2)
        assertEquals(listOf(2, 2), turns(a, b))
        roll(b, 1)
        assertEquals(listOf(1, 1), turns(a, b))

        // Bob leaves too: Alice, alone, wins the pot of three fees less the 10% service charge
        leave(b)
        idle(2500)
        assertEquals(1L, doc(turn(a).document("GameWon"))["PlayerID"])
        assertEquals(127.0, number(user(alice.uID), "GemBalance"), 0.0)
        assertEquals("Alice", winner(dialog()))
    }

    @Test
    fun allPiecesHomeWinThePotLessTheServiceChargeOnEveryDevice() {
        val alice = register("Alice")
        val (a, b) = startGame(10, alice, register("Bob"))
        // Alice's board: three pieces home, the last one six squares short
        for (piece in 0..2) a.ludo.move(0, piece, 51, 6)
        a.ludo.move(0, 3, 45, 6)
        idle(1000)
        roll(a, 6)
        touch(a, 3)

        // Bob's device shows Alice as the winner at once; Alice's after her win animation
        val bobsResult = dialog()
        assertEquals("Alice", winner(bobsResult))
        assertEquals(View.INVISIBLE, b.findViewById<View>(R.id.player_three_dice)!!.visibility)
        idle(1000)
        assertEquals("Alice", winner(dialog()))
        assertEquals("18.0 gems won", dialog().findViewById<TextView>(R.id.gemsWonTV)!!.text.toString())
        assertEquals(1L, doc(turn(a).document("GameWon"))["PlayerID"])

        // Paid 2 x 10 less 10%, with its transaction and the two-player stats
        assertEquals(118.0, number(user(alice.uID), "GemBalance"), 0.0)
        val transactions = user(alice.uID).collection("Transactions").get()
        idle()
        assertEquals(listOf("Game Winnings" to "+18.0"), transactions.result.map { it["TransactionType"] to it["TransactionAmount"] })
        val stats = doc(user(alice.uID).collection("PlayerInfo").document("Data"))
        assertEquals(listOf(18.0, 1.0, 1.0), listOf("TotalWinning", "GamesWon", "TwoPlayerWins").map { (stats[it] as Number).toDouble() })

        // Play again searches a table of the same size and fee; the lobby button goes to the lobby
        dialog().findViewById<View>(R.id.playBtn)!!.performClick()
        val again = started(a)
        assertEquals(SearchActivity::class.java.name, again.component!!.className)
        assertEquals(listOf(2, 10), listOf(again.getIntExtra("TotalPlayers", 0), again.getIntExtra("SelectedGem", 0)))
        assertEquals(alice.uID, again.getParcelableExtra<User>("User")!!.uID)
        bobsResult.findViewById<View>(R.id.lobbyBtn)!!.performClick()
        assertEquals(LobbyActivity::class.java.name, started(b).component!!.className)
        assertTrue(a.isFinishing && b.isFinishing)
    }
}
