/*
 * Ticks a turn timer: each run adds one to the shared counter sec, shows it on the progress bar
 * and reposts activity.timerRunable after DELAY until 100 ticks. At 100 it stops, resets the bar
 * and calls finishPayerTimer(activeTimer), so with a DELAY of 100 ms a turn lasts 10 s.
 */
package app.listeners

import ch.halcyon.squareprogressbar.SquareProgressBar
import com.dortara.myludo.view.PrivateGameActivity
import kotlin.jvm.internal.Ref

class TurnTimerTick(
    val activity: PrivateGameActivity,
    val sec: Ref.IntRef,
    val progressBarAnim: SquareProgressBar?,
    val DELAY: Long,
    val activeTimer:Int
):Runnable{



    override fun run() {

        sec.element++

        progressBarAnim!!.progress = sec.element.toDouble()

        if (sec.element < 100) {
            activity.timerHandler.postDelayed(activity.timerRunable, DELAY)
        }
        else {
            activity.timerHandler.removeCallbacks(activity.timerRunable)
            sec.element = 0

            progressBarAnim.progress = 0.0
            activity. finishPayerTimer(activeTimer)

        }
    }
}
