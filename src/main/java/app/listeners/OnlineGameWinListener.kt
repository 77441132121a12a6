/*
 * Watches the game document for a winner. When PlayerID names a valid 1-based player other than
 * this device's own, it locks rolling and shows the result dialog with the winner's name. It then
 * hides all four dice views, plays the all-tokens-up sound when sound is on, detaches itself
 * through winListener and sets gameOver.
 */
package app.listeners

import android.util.Log
import android.widget.ImageView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.R
import com.dortara.myludo.view.LudoBoardActivity

class OnlineGameWinListener(
    private val activity: LudoBoardActivity
) : EventListener<DocumentSnapshot> {

    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (snapshot != null) {
            // -1 means no winner yet; with 4 users, PlayerID 3 passes and names userList[2]. A
            // missing PlayerID makes !! throw.
            if (snapshot.getLong("PlayerID")!!.toInt() != -1 && snapshot.getLong("PlayerID")!!.toInt() in 1..activity.userList.size) {
                // A PlayerID equal to myPID is not handled here.
                if (snapshot.getLong("PlayerID")!!.toInt() != activity.myPID) {
                    activity.rollLocked = true
                    activity.showResultDialog(activity.userList[snapshot.getLong("PlayerID")!!.toInt()-1].name)
                    activity.findViewById<ImageView>(R.id.player_one_dice).visibility= ImageView.INVISIBLE
                    activity.findViewById<ImageView>(R.id.player_two_dice).visibility= ImageView.INVISIBLE
                    activity.findViewById<ImageView>(R.id.player_three_dice).visibility= ImageView.INVISIBLE
                    activity.findViewById<ImageView>(R.id.player_four_dice).visibility= ImageView.INVISIBLE
                    if(activity.soundOn){
                        activity.mSoundPool!!.play(activity.allTokenUpSound, 1F, 1F, 1, 0, 1F)
                    }
                    activity.winListener!!.remove()
                    activity.gameOver = true
                }
            }
        } else {
            Log.d(activity.log, "Game Win Error")
        }
        if (error != null) {
            Log.d(activity.log, "Start Win Error")
        }
    }
}
