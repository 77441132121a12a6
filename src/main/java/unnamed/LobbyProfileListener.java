/*
 * Click handler whose action is fixed by the mode given at construction; the numbering is the
 * reverse of LobbyDialogListener, where mode 0 dismisses a dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dortara.myludo.view.LobbyActivity;

public final class LobbyProfileListener implements View.OnClickListener {
    public final int mode;
    /**
     * A LobbyActivity for mode 0 or a Dialog for mode 1; any other pairing fails its cast with
     * ClassCastException on click.
     */
    public final Object source;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((LobbyActivity)source).pickProfileImage();
                return ;
            case 1:
                ((Dialog)source).dismiss();
                return ;
            default:
                throw null;
        }
    }

    public LobbyProfileListener(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }
}
