/*
 * Click handler for a lobby table entry. If the chosen stake fits within gemHash's getHashToOrigin
 * value, it opens PrivateRoomActivity with the user, stake, table, both recovered balances and the
 * service charge as extras; otherwise it shows the no_gem error.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.dortara.myludo.R
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.toastError
import com.dortara.myludo.view.PrivateRoomActivity

class TableJoinClickListener(val holder: LobbyHolder, val selectedGem: Int, val table: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the gem balance counts toward this check; BonusWallet is passed along but not
        // added.
        if (selectedGem <= (holder.activity.gemHash!!).getHashToOrigin()) {
            val intent = Intent(holder.activity, PrivateRoomActivity::class.java)
            intent.putExtra("User", holder.activity.user)
            intent.putExtra("SelectedGem", selectedGem)
            intent.putExtra("Table", table)
            intent.putExtra("GemBalance", holder.activity.gemHash!!.getHashToOrigin())
            intent.putExtra("BonusWallet", holder.activity.beanHash!!.getHashToOrigin())
            intent.putExtra("ServiceCharge", holder.activity.serviceCharge)
            holder.activity.startActivity(intent)
        } else {
            holder.activity.toastError(holder.activity.resources.getString(R.string.no_gem))
        }
    }
}
