/*
 * Runs one of two turn-timer actions, chosen by mode, on the activity reached through
 * holder.callback.parent.activity. Mode 0 passes the current player's playerOrigins entry to
 * finishPayerTimer, mode 1 calls moveToNextPlayer, and any other mode throws NullPointerException.
 * It mirrors BoardTimerRunnable but is reached through a SelectedTokenUpdateSuccessListener.
 */
package unnamed;

import com.dortara.myludo.view.PrivateGameActivity;

import app.listeners.SelectedTokenUpdateSuccessListener;

public final class PrivateGameTimerRunnable implements Runnable {
    public final int mode;
    public final SelectedTokenUpdateSuccessListener holder;

    @Override
    public final void run() {
        switch (mode) {
            // getCurrentTurn() is read as 1-based, so turn 1 picks playerOrigins[0]. A turn of 0
            // would index -1 and throw.
            case 0:
                // The holder chain is walked when run executes, not at construction, so the call
                // goes to whatever activity the chain points at at that moment.
                holder.callback.parent.activity.finishPayerTimer(holder.callback.parent.activity.playerOrigins[holder.callback.parent.activity.getCurrentTurn() - 1]);
                return ;
            case 1:
                holder.callback.parent.activity.moveToNextPlayer();
                return ;
            default:
                throw null;
        }
    }

    public PrivateGameTimerRunnable(int mode, SelectedTokenUpdateSuccessListener holder) {
        this.mode = mode;
        this.holder = holder;
    }
}
