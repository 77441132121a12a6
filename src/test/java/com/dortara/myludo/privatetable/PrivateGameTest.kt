package com.dortara.myludo.privatetable

import android.view.View
import android.widget.TextView
import com.dortara.myludo.R
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.PrivateRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The private game: the boards of one table, each device's play reaching the others through PrivateGame/{id}/CurrentTurn
class PrivateGameTest : PrivateTableTestBase() {

    @Test
    fun turnsRollsAndMovesReachTheOtherDeviceAndAnUnplayedTurnPasses() {
        val (a, b) = startGame(10, register("Alice"), register("Bob"))
        assertEquals(listOf(1, 1), turns(a, b))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.player_one_dice_private)!!.visibility)
        // Bob's dice does nothing in Alice's turn
        b.findViewById<View>(R.id.player_one_dice_private)!!.performClick()
        idle(1000)
        assertEquals(-1L, doc(turn("ActiveRoll"))["Roll"])

        // A 6 brings a piece out and gives another roll; Bob's board shows the roll and the move
        roll(a, 6)
        assertEquals(6, b.roll)
        touch(a, 0)
        assertEquals(listOf(1, 1), listOf(a.ludo.stepsOf(0, 0), b.ludo.stepsOf(0, 0)))
        assertEquals(listOf(1, 1), turns(a, b))

        // A 3 moves it on and ends the turn: Bob's turn, on his own dice
        roll(a, 3)
        touch(a, 0)
        assertEquals(listOf(4, 4), listOf(a.ludo.stepsOf(0, 0), b.ludo.stepsOf(0, 0)))
        assertEquals(listOf(2, 2), turns(a, b))
        assertEquals(View.VISIBLE, b.findViewById<View>(R.id.player_one_dice_private)!!.visibility)

        // Bob does not roll: ten seconds on, his turn passes back to Alice
        idle(8000)
        assertEquals(2, a.currentTurn)
        idle(2000)
        assertEquals(listOf(1, 1), turns(a, b))
    }

    @Test
    fun aPlayerWhoLeftIsSkippedAndTheLastOneLeftWinsThePotLessTheServiceCharge() {
        val alice = register("Alice")
        val (a, b, c) = startGame(10, alice, register("Bob"), register("Carol"))
        leave(c)
        assertTrue(c.isFinishing)
        assertEquals(3L, doc(table("4321").collection("OfflinePlayers").document(c.user.uID))["pID"])
        assertEquals("Carol left the game.", toast())
        assertEquals(listOf(3), a.offlineUserList)

        // Alice, then Bob, move nothing out: after Bob the turn goes past Carol to Alice
        roll(a, 2)
        assertEquals(listOf(2, 2), turns(a, b))
        roll(b, 1)
        assertEquals(listOf(1, 1), turns(a, b))

        // Bob leaves too: Alice, alone, wins three fees less the 10% charge
        leave(b, 2500)
        assertEquals(1L, doc(turn("GameWon"))["PlayerID"])
        assertEquals(127.0, number(user(alice.uID), "GemBalance"), 0.0)
        assertEquals("Alice", winner())
    }

    @Test
    fun allPiecesHomeWinOnEveryDeviceAndTheResultLeadsToANewTableOrTheLobby() {
        val alice = register("Alice")
        val (a, b) = startGame(10, alice, register("Bob"))
        // Alice's board, in her turn after a 6: three pieces home, the last one six squares short
        a.roll = 6
        for (piece in 0..2) a.ludo.move(0, piece, 51, 6)
        a.ludo.move(0, 3, 45, 6)
        idle(2000)
        roll(a, 6)
        touch(a, 3)

        // Bob's device shows Alice as the winner at once, Alice's after her win animation, paid 2 fees less 10%
        assertEquals("Alice", winner())
        assertEquals(View.INVISIBLE, b.findViewById<View>(R.id.player_three_dice_private)!!.visibility)
        dialog().findViewById<View>(R.id.lobbyBtn)!!.performClick()
        assertEquals(LobbyActivity::class.java.name, started(b).component!!.className)
        assertTrue(b.isFinishing)
        idle(1000)
        assertEquals("18.0 gems won", dialog().findViewById<TextView>(R.id.gemsWonTV)!!.text.toString())
        assertEquals(118.0, number(user(alice.uID), "GemBalance"), 0.0)
        dialog().findViewById<View>(R.id.playBtn)!!.performClick()
        val again = started(a)
        assertEquals(listOf(PrivateRoomActivity::class.java.name, "1", 10), listOf(again.component!!.className, again.getStringExtra("Table"), again.getIntExtra("SelectedGem", 0)))
        assertTrue(a.isFinishing)
    }
}
