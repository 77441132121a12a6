/*
 * Handles the search-game button. It reads the checked player-count label and, if the selected gem
 * amount fits within the combined gem and bean balances, closes the dialog and starts
 * SearchActivity. The user, the player count, the stake, both balances and the service charge go
 * along as extras. Otherwise it shows the no_gem error.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dortara.myludo.R
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.toastError
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.SearchActivity

/*
Starts searching for a game with the chosen number of players
*/
class SearchGameClickListener(
    private val activity: LobbyActivity, private val group: RadioGroup,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectedId = group.checkedRadioButtonId
        // A button must be checked, and the count is read even when the balance check later fails.
        val rb = dialog.findViewById<View>(selectedId) as RadioButton
        val text = rb.text.toString()
        // The label must match exactly: "2 Players" gives 2, "3 Players" gives 3, and anything
        // else gives 4.
        val total =
            when (text) {
                "2 Players" -> 2
                "3 Players" -> 3
                else -> 4
            }

        if (activity.selectedGem <= activity.gemHash!!.getHashToOrigin() + activity.beanHash!!.getHashToOrigin()) {
            dialog.dismiss()
            val intent = Intent(activity, SearchActivity::class.java)
            //  Send user and wallet data to the search Activity
            intent.putExtra("User", activity.user)
            intent.putExtra("TotalPlayers", total)
            intent.putExtra("SelectedGem", activity.selectedGem)
            intent.putExtra("GemBalance", activity.gemHash!!.getHashToOrigin())
            intent.putExtra("BonusWallet", activity.beanHash!!.getHashToOrigin())
            intent.putExtra("ServiceCharge", activity.serviceCharge)
            activity.startActivity(intent)
        } else {
            // Unlike BotModeClickListener, this listener dismisses the dialog only on success, so
            // the dialog stays up behind this toast.
            val errorMessage = activity.resources.getString(R.string.no_gem)
            activity.toastError(errorMessage)
        }

    }
}
