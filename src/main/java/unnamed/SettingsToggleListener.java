/*
 * Click handler for settings rows, with the action chosen by a mode fixed at construction. Modes 1
 * to 4 flip one boolean preference each and then redraw its switch icon from the stored value.
 * Mode 0 instead uses the two Object fields as an activity and a dialog, so what those fields must
 * hold depends on the mode.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.dortara.myludo.K;
import com.dortara.myludo.R;
import com.dortara.myludo.view.LobbyActivity;

public final class SettingsToggleListener implements View.OnClickListener {
    public final int mode;
    /**
     * A SharedPreferences for modes 1 to 4, but a LobbyActivity for mode 0; a mismatch fails the
     * cast with ClassCastException.
     */
    public final Object prefs;
    /**
     * An ImageView showing the switch for modes 1 to 4, but the Dialog to dismiss for mode 0.
     */
    public final Object switchImage;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((LobbyActivity)prefs).openFacebookMessenger();
                ((Dialog)switchImage).dismiss();
                return ;
            case 1: {
                SharedPreferences.Editor editor = ((SharedPreferences)prefs).edit();
                // Stores the negation of the current value, so with nothing saved yet the default
                // true is read and false is written.
                editor.putBoolean(K.settingSound, ((SharedPreferences)prefs).getBoolean(K.settingSound, true) == false);
                editor.apply();
                ((ImageView)switchImage).setImageResource(((SharedPreferences)prefs).getBoolean(K.settingSound, true) ? R.drawable.btn_switch_on : R.drawable.btn_switch_off);
                return ;
            }
            case 2: {
                SharedPreferences.Editor editor = ((SharedPreferences)prefs).edit();
                editor.putBoolean(K.settingMusic, ((SharedPreferences)prefs).getBoolean(K.settingMusic, true) == false);
                editor.apply();
                ((ImageView)switchImage).setImageResource(((SharedPreferences)prefs).getBoolean(K.settingMusic, true) ? R.drawable.btn_switch_on : R.drawable.btn_switch_off);
                return ;
            }
            case 3: {
                SharedPreferences.Editor editor = ((SharedPreferences)prefs).edit();
                // Notifications and vibration default to false, unlike sound and music, so the
                // first tap on an unset key writes true and shows btn_switch_on.
                editor.putBoolean(K.settingNoti, ((SharedPreferences)prefs).getBoolean(K.settingNoti, false) == false);
                editor.apply();
                ((ImageView)switchImage).setImageResource(((SharedPreferences)prefs).getBoolean(K.settingNoti, false) ? R.drawable.btn_switch_on : R.drawable.btn_switch_off);
                return ;
            }
            case 4: {
                SharedPreferences.Editor editor = ((SharedPreferences)prefs).edit();
                editor.putBoolean(K.settingVibration, ((SharedPreferences)prefs).getBoolean(K.settingVibration, false) == false);
                editor.apply();
                ((ImageView)switchImage).setImageResource(((SharedPreferences)prefs).getBoolean(K.settingVibration, false) ? R.drawable.btn_switch_on : R.drawable.btn_switch_off);
                return ;
            }
            default:
                throw null;
        }
    }

    public SettingsToggleListener(int mode, Object prefs, Object switchImage) {
        this.mode = mode;
        this.prefs = prefs;
        this.switchImage = switchImage;
    }
}
