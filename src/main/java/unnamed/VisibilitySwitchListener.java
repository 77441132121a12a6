package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One click listener reused for several buttons: mode picks which panels show. Each Object field
 * is cast on every click, so it must hold the view type its cast names, or the click throws
 * ClassCastException.
 */
public final class VisibilitySwitchListener implements View.OnClickListener {
    public final int mode;
    public final Object button;
    public final Object firstPanel;
    public final Object icon;
    public final Object secondPanel;
    public final Object thirdPanel;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Modes 0 and 1 give the same result: only thirdPanel stays visible.
            case 0:
                ((Button) button).setVisibility(View.GONE);
                ((LinearLayout) firstPanel).setVisibility(View.GONE);
                ((ImageView) icon).setVisibility(View.GONE);
                ((LinearLayout) secondPanel).setVisibility(View.GONE);
                ((LinearLayout) thirdPanel).setVisibility(View.VISIBLE);
                return;
            case 1:
                ((Button) button).setVisibility(View.GONE);
                ((LinearLayout) firstPanel).setVisibility(View.GONE);
                ((ImageView) icon).setVisibility(View.GONE);
                ((LinearLayout) secondPanel).setVisibility(View.GONE);
                ((LinearLayout) thirdPanel).setVisibility(View.VISIBLE);
                return;
            // Only secondPanel stays visible.
            case 2:
                ((Button) button).setVisibility(View.GONE);
                ((LinearLayout) firstPanel).setVisibility(View.GONE);
                ((ImageView) icon).setVisibility(View.GONE);
                ((LinearLayout) secondPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) thirdPanel).setVisibility(View.GONE);
                return;
            // Modes 3 and 4 both show button, firstPanel and icon again and hide the second and
            // third panels.
            case 3:
                ((Button) button).setVisibility(View.VISIBLE);
                ((LinearLayout) firstPanel).setVisibility(View.VISIBLE);
                ((ImageView) icon).setVisibility(View.VISIBLE);
                ((LinearLayout) secondPanel).setVisibility(View.GONE);
                ((LinearLayout) thirdPanel).setVisibility(View.GONE);
                return;
            case 4:
                ((Button) button).setVisibility(View.VISIBLE);
                ((LinearLayout) firstPanel).setVisibility(View.VISIBLE);
                ((ImageView) icon).setVisibility(View.VISIBLE);
                ((LinearLayout) secondPanel).setVisibility(View.GONE);
                ((LinearLayout) thirdPanel).setVisibility(View.GONE);
                return ;
            // Any other mode throws NullPointerException when clicked, not when constructed.
            default:
                throw null;
        }
    }

    public VisibilitySwitchListener(int mode, Object button, Object firstPanel, Object icon, Object secondPanel, Object thirdPanel) {
        this.mode = mode;
        this.button = button;
        this.firstPanel = firstPanel;
        this.icon = icon;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
    }
}
