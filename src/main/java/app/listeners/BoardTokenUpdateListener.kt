package app.listeners

import android.os.Handler
import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.view.LudoBoardActivity
import unnamed.BoardTimerRunnable

/**
 * This player's move is in SelectedToken. A move that gave another roll opens the dice and the
 * timer again; any other ends the turn: the timer stops (BoardTimerRunnable mode 0) and the next
 * player's turn follows (mode 1).
 */
class BoardTokenUpdateListener(@JvmField val callback: MoveEnd) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        val activity = callback.parent.activity
        if (activity.gameOver) return
        if (callback.anotherRoll) {
            activity.rollAgain()
        } else {
            activity.rollLocked = true
            Handler().post(BoardTimerRunnable(0, this))
            Handler().post(BoardTimerRunnable(1, this))
        }
    }

    /**
     * Posted by the board when this player's move has ended: writes it to SelectedToken, from
     * where the other devices replay it (TokenMoveListener).
     */
    class MoveEnd(
        @JvmField val parent: LudoBoardActivity.BoardLudo,
        private val token: Int,
        private val startPos: Int,
        @JvmField val anotherRoll: Boolean
    ) : Runnable {
        override fun run() {
            val activity = parent.activity
            activity.turnDocument("SelectedToken")
                .set(mapOf("Token" to token, "StartPos" to startPos, "Turn" to activity.myPID, "Roll" to activity.roll))
                .addOnSuccessListener(BoardTokenUpdateListener(this))
        }
    }
}
