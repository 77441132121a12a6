package unnamed;

import com.dortara.myludo.view.LudoBoardActivity;

import app.listeners.BoardTokenUpdateListener;

/**
 * One Runnable for two timer actions, chosen by mode. The holder must be a
 * BoardTokenUpdateListener for both.
 */
public final class BoardTimerRunnable implements Runnable {
    public final int mode;
    public final Object holder;

    @Override
    public final void run() {
        switch (mode) {
            // getCurrentTurn() is read as 1-based: turn 1 indexes turnPlayers[0]. A turn of 0
            // would index -1 and throw.
            case 0:
                ((BoardTokenUpdateListener)holder).callback.parent.activity.finishPayerTimer(((BoardTokenUpdateListener)holder).callback.parent.activity.turnPlayers[((BoardTokenUpdateListener)holder).callback.parent.activity.getCurrentTurn() - 1]);
                return ;
            case 1:
                ((BoardTokenUpdateListener)holder).callback.parent.activity.moveToNextPlayer();
                return ;
            default:
                throw null;
        }
    }

    public BoardTimerRunnable(int mode, Object holder) {
        this.mode = mode;
        this.holder = holder;
    }
}
