package app.listeners

import com.dortara.myludo.view.VsBotActivity

/*
Moves one of the bot's movable pieces by its roll; with none, its turn ends
*/
class AiMoveRunnable(private val activity: VsBotActivity, private val possibleMoves: Int) : Runnable {
    override fun run() {
        if (possibleMoves == 0) {
            activity.finishPlayer = true
            activity.gotoNextPlayer()
        } else {
            val piece = activity.ludo.movablePieces(activity.thePlayer, activity.lastRoll).first()
            activity.ludo.move(activity.thePlayer, piece, activity.ludo.stepsOf(activity.thePlayer, piece), activity.lastRoll)
        }
    }
}
