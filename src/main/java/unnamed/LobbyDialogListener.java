/*
 * Click handler whose action is fixed by the mode given at construction; any mode other than 0 or
 * 1 throws a NullPointerException when clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dortara.myludo.view.LobbyActivity;

public final class LobbyDialogListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must be a Dialog for mode 0 and a LobbyActivity for mode 1, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object holder;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((Dialog)holder).dismiss();
                return;
            case 1:
                ((LobbyActivity)holder).openFacebookMessenger();
                return ;
            default:
                throw null;
        }
    }

    public LobbyDialogListener(int mode, Object holder) {
        this.mode = mode;
        this.holder = holder;
    }
}
