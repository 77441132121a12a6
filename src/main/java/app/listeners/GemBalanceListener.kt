/*
 * Listens to the user document and keeps the lobby's gem counter in step with GemBalance. The
 * balance is rounded to two places and compared as an integer against gemHash's getHashToOrigin
 * value. Only on a mismatch is gemHash replaced with getSecureHash of that integer and the
 * TickerView text set.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.R
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.getSecureHash
import com.dortara.myludo.round
import com.dortara.myludo.view.LobbyActivity
import com.robinhood.ticker.TickerView

class GemBalanceListener(val activity: LobbyActivity) :
        EventListener<DocumentSnapshot> {

    override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {

        if (snapshot != null) {
            if (snapshot.contains("GemBalance")){
                val gems = snapshot.get("GemBalance")!!.toString().toDouble().round(2)

                // Only refresh when the stored hash no longer matches the balance
                if(activity.gemHash != null){
                    // A null or empty gemHash skips the update. Because the comparison truncates,
                    // a change from 10.25 to 10.75 leaves the counter untouched.
                    if (activity.gemHash!!.isNotEmpty() && gems.toInt() != activity.gemHash!!.getHashToOrigin()) {
                        activity.gemHash = gems.toInt().getSecureHash()

                        val gemViewTV = activity.findViewById<TickerView>(R.id.gemViewTV)
                        gemViewTV.text = gems.toString()
                    }
                }
            }
        }
        else{
            Log.d(activity.log, "Gem Listener Error")
        }

        if(e != null){
            Log.d(activity.log, "Gem Field Error")
        }
    }
}
