package unnamed;

import com.dortara.myludo.view.LudoBoardActivity;

import app.listeners.BoardTokenUpdateListener;

/**
 * One Runnable for two timer actions, chosen by mode.
 */
public final class BoardTimerRunnable implements Runnable {
    public final int mode;
    public final BoardTokenUpdateListener holder;

    @Override
    public final void run() {
        switch (mode) {
            // getCurrentTurn() is read as 1-based: turn 1 indexes playerOrigins[0]. A turn of 0
            // would index -1 and throw.
            case 0:
                holder.callback.parent.activity.finishPayerTimer(holder.callback.parent.activity.playerOrigins[holder.callback.parent.activity.getCurrentTurn() - 1]);
                return ;
            case 1:
                holder.callback.parent.activity.moveToNextPlayer();
                return ;
            default:
                throw null;
        }
    }

    public BoardTimerRunnable(int mode, BoardTokenUpdateListener holder) {
        this.mode = mode;
        this.holder = holder;
    }
}
