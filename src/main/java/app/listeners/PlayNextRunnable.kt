package app.listeners

import com.dortara.myludo.view.VsBotActivity

/*
Passes the turn to the next seat
*/
class PlayNextRunnable(private val activity: VsBotActivity) : Runnable {
    override fun run() {
        activity.gotoNextPlayer()
    }
}
