package app.listeners

import com.dortara.myludo.view.VsBotActivity

/*
Starts a bot's turn by itself: its roll
*/
class AiHighlightRunnable(private val activity: VsBotActivity) : Runnable {
    override fun run() {
        activity.playSameAiPlayer()
    }
}
