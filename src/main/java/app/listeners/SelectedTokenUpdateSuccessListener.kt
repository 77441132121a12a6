package app.listeners

import android.os.Handler
import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.view.PrivateGameActivity
import unnamed.PrivateGameTimerRunnable

/**
 * The end of this player's turn in a private game: once the SelectedToken write is through, the turn's timer
 * ends and the turn passes on (PrivateGameTimerRunnable reads the activity through callback.parent.activity).
 */
class SelectedTokenUpdateSuccessListener(@JvmField val callback: PrivateGameActivity.MoveEndRunnable) : OnSuccessListener<Void> {
    override fun onSuccess(v: Void?) {
        Handler().post(PrivateGameTimerRunnable(0, this))
        Handler().post(PrivateGameTimerRunnable(1, this))
    }
}
