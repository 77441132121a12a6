/*
 * Starts VsBotActivity with a player count, as the lobby does, and plays through its board object
 * ludo, its dice views and its result and exit dialogs. roll() taps the dice and then overrides
 * the roll and the count of sixes, touch() clicks one of your pieces by its content description,
 * and place() moves pieces directly with ludo.move. Each of these three then advances virtual time
 * for animations and delayed turns. Positions are read with stepsOf and the seat on turn with
 * thePlayer; in a two-player game the bot sits in seat 2.
 */
package com.dortara.myludo

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.TestLudoBoard
import com.dortara.myludo.view.VsBotActivity
import kotlinx.android.synthetic.main.activity_vs_bot.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// The game against bots from the intent the lobby's bot dialog sends, and the test board. The dice
// are random: a test taps the dice, then sets the roll the board reads 800 ms later.
@RunWith(RobolectricTestRunner::class)
class VsBotTest {
    /**
     * Advances the main looper's clock by ms and runs what falls due, so waits cost no real time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start(players: Int): VsBotActivity =
        Robolectric.buildActivity(VsBotActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VsBotActivity::class.java).putExtra("totalPlayers", players)).setup().get()

    /**
     * By default a 6 counts as the first six in a row and any other value as none. Passing 3
     * reaches the third-six rule directly.
     */
    private fun VsBotActivity.roll(value: Int, sixesInARow: Int = if (value == 6) 1 else 0) {
        playerOneDice.performClick()
        lastRoll = value
        // consecutiveSixes is private, so reflection writes it. Renaming that field breaks every
        // test that rolls.
        VsBotActivity::class.java.getDeclaredField("consecutiveSixes").apply { isAccessible = true }.setInt(this, sixesInARow)
        idle(800)
    }

    private fun VsBotActivity.touch(piece: Int) {
        val found = ArrayList<View>()
        // Your pieces carry the descriptions "You 1" to "You 4", so piece 0 is "You 1". single()
        // fails if the label is missing or appears twice.
        ludoBase.findViewsWithText(found, "You ${piece + 1}", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.single().performClick()
        // The 1500 ms covers the move animation and the handover to the next seat before the
        // caller asserts.
        idle(1500)
    }

    /** Sets pieces where a test needs them, through the board's own moves (a 6 keeps the turn). */
    private fun VsBotActivity.place(seat: Int, vararg pieceFromRoll: Triple<Int, Int, Int>) {
        lastRoll = 6
        // Each triple is piece, starting step and roll, e.g. Triple(0, 20, 1) leaves piece 0 of
        // that seat at step 21. No dice are clicked.
        for ((piece, from, roll) in pieceFromRoll) ludo.move(seat, piece, from, roll)
        idle(2000)
    }

    private fun winner() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.winnerNameTV)!!.text.toString()

    @Test
    fun playAgainstABotToTheEnd() {
        val game = start(2)
        game.place(2, Triple(0, 20, 1))
        game.roll(6)
        game.touch(0)
        // Leaving the yard on a six puts a piece on step 1 and keeps the turn. The 2 that follows
        // takes it to 3 and passes the turn to the bot in seat 2.
        assertEquals(1, game.ludo.stepsOf(0, 0))
        game.roll(2)
        game.touch(0)
        assertEquals(3, game.ludo.stepsOf(0, 0))
        assertEquals(2, game.thePlayer)
        assertEquals(View.VISIBLE, game.playerThreeDice.visibility)
        var waited = 0
        // Waits up to 300 half-second steps, 150 s of virtual time, for the bot to hand the turn
        // back. Its piece must then be past step 21.
        while (game.thePlayer != 0 && waited++ < 300) idle(500)
        assertTrue(game.ludo.stepsOf(2, 0) > 21)
        assertEquals(View.VISIBLE, game.playerOneDice.visibility)

        // Home is step 57: three pieces go from 51 by 6 to 57 and piece 0 to 51, so the six on
        // piece 0 brings the last piece home.
        game.place(0, Triple(1, 51, 6), Triple(2, 51, 6), Triple(3, 51, 6), Triple(0, 50, 1))
        game.roll(6)
        game.touch(0)
        // The 2200 ms lets the win animation finish before the result dialog is read.
        idle(2200)
        assertEquals("You", winner())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.playBtn)!!.performClick()
        // Play again restarts the same activity with the same player count and finishes this one.
        val again = shadowOf(game).nextStartedActivity
        assertEquals(VsBotActivity::class.java.name, again.component!!.className)
        assertEquals(2, again.getIntExtra("totalPlayers", 0))
        assertTrue(game.isFinishing)
    }

    @Test
    fun aBotWinningIsNamedAndLobbyLeaves() {
        val game = start(3)
        // In a three-player game Bot 1 sits in seat 1. Three of its pieces are placed at 57.
        game.place(1, Triple(0, 51, 6), Triple(1, 51, 6), Triple(2, 51, 6))
        // A 3 with every piece in the yard leaves no move, so the turn passes to seat 1.
        game.roll(3)
        idle(800)
        assertEquals(1, game.thePlayer)
        // The bot's last piece is moved by hand from 51 by 6 to 57, so the win does not hang on
        // its random dice.
        game.ludo.move(1, 3, 51, 6)
        idle(3000)
        assertEquals("Bot 1", winner())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lobbyBtn)!!.performClick()
        assertEquals(LobbyActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        assertTrue(game.isFinishing)
    }

    @Test
    fun leavingDuringTheWinAnimationShowsNoResult() {
        val game = start(2)
        game.place(0, Triple(0, 51, 6), Triple(1, 51, 6), Triple(2, 51, 6), Triple(3, 50, 1))
        game.roll(6)
        // The fourth piece reaches 57 and starts the win animation, and back is pressed while the
        // animation is still showing.
        game.touch(3)
        assertEquals(View.VISIBLE, game.winAnimViewAi.visibility)
        game.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exitGameBtn)!!.performClick()
        idle(2200)
        // Leaving during the animation must stop the pending result: the latest dialog is then the
        // exit dialog, which has no winnerNameTV.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.winnerNameTV) == null)
    }

    @Test
    fun backAsksBeforeLeaving() {
        val game = start(4)
        game.onBackPressed()
        // The first back only shows the exit dialog, and only the exit button leaves for the
        // lobby.
        assertTrue(!game.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exitGameBtn)!!.performClick()
        assertEquals(LobbyActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        assertTrue(game.isFinishing)
    }

    @Test
    fun aPieceLeavesTheYardOnlyOnASix() {
        val game = start(2)
        game.roll(5)
        game.touch(0)
        // A 5 cannot take a piece out of the yard, so the touch leaves it at 0 and the turn goes
        // to seat 2.
        assertEquals(0, game.ludo.stepsOf(0, 0))
        assertEquals(2, game.thePlayer)
    }

    @Test
    fun aCaptureSendsThePieceBackAndGivesAnotherRoll() {
        val game = start(2)
        game.place(0, Triple(0, 5, 1))
        // Your piece ends at step 6 and the bot's at 33. A 1 brings yours to 7, the same square as
        // the bot's 33, since the two seats lie 26 steps apart.
        game.place(2, Triple(0, 32, 1))
        game.roll(1)
        game.touch(0)
        assertEquals(7, game.ludo.stepsOf(0, 0))
        assertEquals(0, game.ludo.stepsOf(2, 0))
        // The captured piece goes back to 0, and the capture keeps the turn with seat 0.
        assertEquals(0, game.thePlayer)
    }

    @Test
    fun aTouchOnASharedSquareMovesYourHighlightedPiece() {
        val game = start(2)
        // You 1 on your start square, Bot 1 on it too and drawn above it
        game.place(0, Triple(0, 0, 6))
        // The bot's piece ends at 27, which is 26 steps ahead of its seat and so on your step 1.
        game.place(2, Triple(0, 21, 6))
        game.roll(3)
        val found = ArrayList<View>()
        game.ludoBase.findViewsWithText(found, "You 1", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        val at = IntArray(2).also { found.single().getLocationInWindow(it) }
        val x = at[0] + found.single().width / 2f
        val y = at[1] + found.single().height / 2f
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The tap goes through the decor view at the centre of your piece's on-screen box
            // rather than to the piece's own click listener. The board must then choose your piece
            // over the bot's piece drawn above it: 1 plus the roll of 3 gives 4.
            game.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        idle(1500)
        assertEquals(4, game.ludo.stepsOf(0, 0))
    }

    @Test
    fun aMovePastHomeIsImpossible() {
        val game = start(2)
        game.place(0, Triple(0, 50, 4))
        game.roll(4)
        game.touch(0)
        // The piece stands at 50 plus 4, which is 54. Another 4 would reach 58, past home at 57,
        // so it stays and the turn passes.
        assertEquals(54, game.ludo.stepsOf(0, 0))
        assertEquals(2, game.thePlayer)
    }

    @Test
    fun aThirdSixEndsTheTurn() {
        val game = start(2)
        game.place(0, Triple(0, 10, 1))
        game.roll(6, sixesInARow = 3)
        game.touch(0)
        // Marking this six as the third in a row cancels the move: the piece stays at 10 plus 1,
        // which is 11, and the turn goes to seat 2.
        assertEquals(11, game.ludo.stepsOf(0, 0))
        assertEquals(2, game.thePlayer)
    }

    @Test
    fun testBoardMovesSeatThreeByTheFields() {
        val board = Robolectric.buildActivity(TestLudoBoard::class.java).setup().get()
        fun piece(n: Int): CharSequence? {
            val found = ArrayList<View>()
            board.findViewById<RelativeLayout>(R.id.testBase)!!.findViewsWithText(found, "blue $n", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            return ViewCompat.getStateDescription(found.single())
        }
        board.findViewById<EditText>(R.id.origin)!!.setText("1")
        board.findViewById<EditText>(R.id.startNum)!!.setText("5")
        board.findViewById<EditText>(R.id.moveNum)!!.setText("3")
        // Origin 1 picks blue 2, which starts at step 5 and moves 3, so its state description
        // reads step 8.
        board.findViewById<View>(R.id.moveAction)!!.performClick()
        idle(1000)
        assertEquals("step 8", piece(2))
        for (id in intArrayOf(R.id.origin, R.id.startNum, R.id.moveNum)) board.findViewById<EditText>(id)!!.setText("")
        board.findViewById<View>(R.id.moveAction)!!.performClick()
        idle(1000)
        // With every field empty the click still runs, and blue 1 is reported in the yard.
        assertEquals("yard", piece(1))
    }
}
