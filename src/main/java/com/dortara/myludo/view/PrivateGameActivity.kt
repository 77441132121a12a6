package com.dortara.myludo.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler

import ch.halcyon.squareprogressbar.SquareProgressBar
import com.dortara.myludo.databinding.ActivityPrivateGameBinding

import net.beingup.ludobase.Connection.Ludo

import app.listeners.GameWinListener
import app.listeners.OfflinePlayerListener
import app.listeners.SelectedTokenUpdateSuccessListener
import app.listeners.TokenChangeListener
import app.listeners.TurnChangeListener
import app.listeners.PrivateTurnRollListener
import app.listeners.TurnTimerTick

import unnamed.PrivateGameClickListener

import kotlin.jvm.internal.Ref

/**
 * A private table's game, played with the others through the table's CurrentTurn documents under
 * PrivateGame/{tableID} (TableBoardActivity). This player's move is written to SelectedToken when the piece is
 * touched, and SelectedToken goes back to -1 when the turn ends.
 */
class PrivateGameActivity : TableBoardActivity() {
    private lateinit var binding: ActivityPrivateGameBinding
    override lateinit var ludo: LudoBoard
    // Set by a move that ends the turn; a 6, a capture or a piece home leaves it clear for another roll
    var nextPlayerPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivateGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        openTable(binding.adView2)
        ludo = LudoBoard(this, playerOrigins[myPID - 1], totalPlayers, namesBySeat())
        startTable(binding.ludoBasePrivate,
            arrayOf(binding.playerOneDicePrivate, binding.playerTwoDicePrivate, binding.playerThreeDicePrivate, binding.playerFourDicePrivate),
            arrayOf(binding.playerOnePPProgressPrivate, binding.playerTwoPPProgressPrivate, binding.playerThreePPProgressPrivate, binding.playerFourPPProgressPrivate),
            arrayOf(binding.playerOnePPPrivate, binding.playerTwoPPPrivate, binding.playerThreePPPrivate, binding.playerFourPPPrivate),
            TurnChangeListener(this, ludo), PrivateTurnRollListener(this), TokenChangeListener(this, ludo), GameWinListener(this), OfflinePlayerListener(this))
        binding.pauseGameBtnPrivate.setOnClickListener { onBackPressed() }
    }

    override fun table() = gameRepository.privateTableHandle(tableID)

    override fun leaveTable() = gameRepository.exitPrivateGame(tableID, user, myPID)

    override fun timerTick(progress: SquareProgressBar, origin: Int): Runnable = TurnTimerTick(this, Ref.IntRef(), progress, 100, origin)

    override fun resultButton(action: Int, dialog: Dialog) = PrivateGameClickListener(action, this, dialog)

    inner class LudoBoard(con: Context, origin: Int, players: Int, playersName: Array<String>) :
        Ludo(con, 0f, 0f, origin, players, playersName, soundOn) {
        @JvmField
        val activity = this@PrivateGameActivity

        /** This player's touch: the others replay the move from SelectedToken. */
        override fun selectedPiece(piece: Int, steps: Int) {
            setTouchActive(false)
            rollLocked = true
            activity.selectedPiece = piece
            turnDocument("SelectedToken").set(mapOf("Token" to piece, "StartPos" to steps, "Turn" to myPID, "Roll" to roll))
            move(playerOrigin, piece, steps, roll)
        }

        override fun startMove(piece: Int) {
            stopHighlight()
        }

        override fun endMove() {
            Handler().postDelayed(MoveEndRunnable(this), turnDelayMs)
        }

        override fun moveDetails(piece: Int, capture: Boolean, home: Boolean, safe: Boolean, prev: Int, cur: Int, position: Int) {
            nextPlayerPending = !(roll == 6 || capture || home)
        }

        override fun singlePieceUp(player: Int, upPieces: ArrayList<Int>) = pieceUp(binding.tokenUpViewPrivate)

        /** Called for every seat whose last piece gets home, and by OfflinePlayerListener when only this player is left. */
        override fun allPieceUp(player: Int, upPieces: ArrayList<Int>) = win(player, binding.allTokenUpViewPrivate, binding.winAnimViewPrivate)
    }

    /** After a move: on this player's turn, another roll or the end of the turn. */
    class MoveEndRunnable(@JvmField val parent: LudoBoard) : Runnable {
        override fun run() {
            val activity = parent.activity
            if (activity.gameOver) return
            parent.highlight(activity.playerOrigins[activity.currentTurn - 1], 5)
            if (activity.currentTurn != activity.myPID) return
            if (activity.nextPlayerPending) {
                activity.rollLocked = true
                activity.turnDocument("SelectedToken").set(mapOf("Token" to -1))
                    .addOnSuccessListener(SelectedTokenUpdateSuccessListener(this))
            } else {
                activity.rollAgain()
            }
        }
    }
}
