/*
 * Advances a turn timer. Each run raises the shared counter and the progress bar, then reposts
 * activity.timerRunable after delay until the count reaches 100. At 100 it clears the counter and
 * bar and calls finishPayerTimer for playerIndex. With a delay of 100 ms, a full count takes about
 * 10 seconds.
 */
package app.listeners

import ch.halcyon.squareprogressbar.SquareProgressBar
import com.dortara.myludo.view.LudoBoardActivity
import kotlin.jvm.internal.Ref

class TimerTickRunnable(
    private val activity: LudoBoardActivity,
    private val counter: Ref.IntRef,
    private val progressBar: SquareProgressBar?,
    private val delay: Long,
    private val playerIndex: Int

) : Runnable {
    override fun run() {
        counter.element++
        progressBar!!.setProgress(counter.element.toDouble())
        if (counter.element < 100) {
            activity.timerHandler.postDelayed(activity.timerRunable, delay)
        } else {
            activity.timerHandler.removeCallbacks(activity.timerRunable)
            counter.element = 0
            progressBar.setProgress(counter.element.toDouble())
            activity.finishPayerTimer(playerIndex)
        }
    }
}
