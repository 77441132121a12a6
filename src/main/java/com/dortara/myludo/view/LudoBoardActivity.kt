/*
 * Sets up the online board on top of the shared table flow: onCreate reads the table from the
 * intent, builds BoardLudo at this player's seat and hands the views and listeners to startTable.
 * BoardLudo moves a touched piece at once without writing anything itself. When a move this device
 * started ends, it posts BoardTokenUpdateListener.MoveEnd after turnDelayMs with the piece, the
 * start position and the another-roll flag. myMove, startPos and anotherRoll carry that move from
 * selectedPiece and moveDetails to endMove.
 */
package com.dortara.myludo.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler

import ch.halcyon.squareprogressbar.SquareProgressBar
import com.dortara.myludo.databinding.ActivityLudoBoardBinding

import net.beingup.ludobase.Connection.Ludo

import app.listeners.BoardTokenUpdateListener
import app.listeners.OnlineGameWinListener
import app.listeners.LeaveGameListener
import app.listeners.TimerTickRunnable
import app.listeners.TokenMoveListener
import app.listeners.OnlineTurnChangeListener
import app.listeners.TurnRollListener

import unnamed.LudoBoardClickListener

import kotlin.jvm.internal.Ref

/**
 * The online table, played with the others through the table's CurrentTurn documents (TableBoardActivity). This
 * player's move is written to SelectedToken once it has played.
 */
class LudoBoardActivity : TableBoardActivity() {
    override lateinit var ludo: BoardLudo
    private lateinit var binding: ActivityLudoBoardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLudoBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // openTable must run before BoardLudo is built, because its constructor reads
        // totalPlayers, soundOn, playerOrigins and the names that openTable fills from the intent.
        openTable(binding.adView)
        // The seat is this player's own, for example PlayerID 2 of a two-player table sits on seat
        // 2.
        ludo = BoardLudo(this, playerOrigins[myPID - 1], namesBySeat())
        startTable(binding.ludoBase,
            arrayOf(binding.playerOneDice, binding.playerTwoDice, binding.playerThreeDice, binding.playerFourDice),
            arrayOf(binding.playerOnePPProgress, binding.playerTwoPPProgress, binding.playerThreePPProgress, binding.playerFourPPProgress),
            arrayOf(binding.playerOnePP, binding.playerTwoPP, binding.playerThreePP, binding.playerFourPP),
            OnlineTurnChangeListener(this, ludo), TurnRollListener(this), TokenMoveListener(this, ludo), OnlineGameWinListener(this), LeaveGameListener(this))
        binding.pasueGameBtn.setOnClickListener { onBackPressed() }
    }

    override fun table() = gameRepository.tableHandle(tableID, selectedGem, totalPlayers)

    override fun leaveTable() = gameRepository.exitGame(tableID, user, selectedGem, totalPlayers, myPID)

    override fun timerTick(progress: SquareProgressBar, origin: Int): Runnable = TimerTickRunnable(this, Ref.IntRef(), progress, 100, origin)

    override fun resultButton(action: Int, dialog: Dialog) = LudoBoardClickListener(action, this, dialog)

    inner class BoardLudo(con: Context, origin: Int, playersName: Array<String>) : Ludo(con, 0f, 0f, origin, totalPlayers, playersName, soundOn) {
        // Read from Java through BoardTokenUpdateListener.callback.parent.
        @JvmField
        val activity = this@LudoBoardActivity
        // This flag is what tells this player's own move apart from one replayed from
        // SelectedToken, since only selectedPiece sets it.
        private var myMove = false
        private var startPos = 0
        // endMove hands on whatever moveDetails last set here.
        private var anotherRoll = false

        override fun selectedPiece(piece: Int, steps: Int) {
            setTouchActive(false)
            rollLocked = true
            myMove = true
            selectedPiece = piece
            // Negative step counts are clamped to 0 before moving.
            startPos = if (steps < 0) 0 else steps
            move(playerOrigin, piece, startPos, roll)
        }

        override fun startMove(piece: Int) {
            stopHighlight()
        }

        override fun moveDetails(piece: Int, capture: Boolean, home: Boolean, safe: Boolean, prev: Int, cur: Int, position: Int) {
            // A six, a capture or reaching home grants another roll.
            anotherRoll = roll == 6 || capture || home
        }

        /**
         * Other players' moves come from SelectedToken and end here with nothing to do; this
         * player's own move is written there once it has ended.
         */
        override fun endMove() {
            // The flag is cleared before posting, so a second endMove call reports nothing
            // further.
            if (myMove) {
                myMove = false
                Handler().postDelayed(BoardTokenUpdateListener.MoveEnd(this, selectedPiece, startPos, anotherRoll), turnDelayMs)
            }
        }

        override fun singlePieceUp(player: Int, upPieces: ArrayList<Int>) = pieceUp(binding.tokenUpView)

        override fun allPieceUp(player: Int, upPieces: ArrayList<Int>) = win(player, binding.allTokenUpView, binding.winAnimView)
    }
}
