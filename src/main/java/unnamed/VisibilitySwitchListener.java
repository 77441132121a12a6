/*
 * Switches a screen between three layouts by setting all five views on each click, so the result
 * never depends on what was visible before. Modes 0 and 1 leave only thirdPanel showing; mode 2
 * leaves only secondPanel; modes 3 and 4 bring back button, firstPanel and icon and hide both
 * other panels. Any other mode throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One click listener reused for several buttons: mode picks which panels show.
 */
public final class VisibilitySwitchListener implements View.OnClickListener {
    /**
     * Only selects a branch; it never changes, so each instance always produces the same layout.
     */
    public final int mode;
    public final Button button;
    public final LinearLayout firstPanel;
    public final ImageView icon;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // GONE rather than INVISIBLE frees the space these views held, so the panel made
            // visible can take their place in the layout.
            case 0:
                button.setVisibility(View.GONE);
                firstPanel.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                secondPanel.setVisibility(View.GONE);
                thirdPanel.setVisibility(View.VISIBLE);
                return;
            // Same result as mode 0.
            case 1:
                button.setVisibility(View.GONE);
                firstPanel.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                secondPanel.setVisibility(View.GONE);
                thirdPanel.setVisibility(View.VISIBLE);
                return;
            // Like modes 0 and 1, but secondPanel is the one shown.
            case 2:
                button.setVisibility(View.GONE);
                firstPanel.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                secondPanel.setVisibility(View.VISIBLE);
                thirdPanel.setVisibility(View.GONE);
                return;
            // Restores the starting layout: the three views hidden by modes 0 to 2 come back and
            // both panels are hidden.
            case 3:
                button.setVisibility(View.VISIBLE);
                firstPanel.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                secondPanel.setVisibility(View.GONE);
                thirdPanel.setVisibility(View.GONE);
                return;
            // Same result as mode 3.
            case 4:
                button.setVisibility(View.VISIBLE);
                firstPanel.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                secondPanel.setVisibility(View.GONE);
                thirdPanel.setVisibility(View.GONE);
                return ;
            default:
                throw null;
        }
    }

    public VisibilitySwitchListener(int mode, Button button, LinearLayout firstPanel, ImageView icon, LinearLayout secondPanel, LinearLayout thirdPanel) {
        this.mode = mode;
        this.button = button;
        this.firstPanel = firstPanel;
        this.icon = icon;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
    }
}
