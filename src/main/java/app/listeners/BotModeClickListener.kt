/*
 * Reads the checked radio button's label in the dialog, maps it to a player count and passes that
 * count to VsBotActivity under the "totalPlayers" extra, then closes the lobby.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.VsBotActivity

/*
Starts a game against bots with the chosen number of players
*/
class BotModeClickListener(
    private val activity: LobbyActivity,
    private val dialog: Dialog,
    private val group: RadioGroup
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        val selectedId = group.checkedRadioButtonId
        // Requires a checked button, because checkedRadioButtonId is -1 when none is checked.
        val rb = dialog.findViewById<View>(selectedId) as RadioButton
        val text = rb.text.toString()
        // Matching is on the exact label text, so any other label, e.g. "4 Players", falls through
        // to 4.
        val total =
            when (text) {
                "2 Players" -> 2
                "3 Players" -> 3
                else -> 4
            }
        val i = Intent(activity, VsBotActivity::class.java)
        i.putExtra("totalPlayers", total)
        activity.startActivity(i)
        // Finishing the lobby takes it off the back stack, so going back from the game does not
        // return here.
        activity.finish()
    }
}
