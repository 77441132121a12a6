/*
 * Watches a game document's PlayerID field and ends the game on this device when another player is
 * recorded as the winner. A PlayerID of -1 means no winner yet. Any other value is a 1-based
 * player number, so it indexes userList at PlayerID - 1. On a rival's win the activity locks
 * rolling, shows the result dialog with the winner's name, hides all four dice and may play a
 * sound. It then removes its own winListener and sets gameOver.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.R
import com.dortara.myludo.view.PrivateGameActivity

// Shows the result when another player has won the game
class GameWinListener(private val activity: PrivateGameActivity) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?,
                         e: FirebaseFirestoreException?) {

        if (snapshot != null) {
            if (snapshot.getLong("PlayerID")!!.toInt() != -1) {

                // A win by this device's own player (myPID) is left alone here.
                if (snapshot.getLong("PlayerID")!!.toInt() != activity.myPID) {
                    // if this is not me
                    activity.rollLocked = true
                    val playerName = activity.userList[snapshot.getLong("PlayerID")!!.toInt() - 1].name
                    activity.showResultDialog(playerName)


                    // turn off all dice sprites
                    activity.findViewById<ImageView>(R.id.player_one_dice_private).visibility = View.INVISIBLE
                    activity.findViewById<ImageView>(R.id.player_two_dice_private).visibility = View.INVISIBLE
                    activity.findViewById<ImageView>(R.id.player_three_dice_private).visibility = View.INVISIBLE
                    activity.findViewById<ImageView>(R.id.player_four_dice_private).visibility = View.INVISIBLE

                    //play sound when one of us won
                    if(activity.soundOn)activity.mSoundPool!!.play(activity.allTokenUpSound,1.0f,1.0f,1,0,1.0f)

                    // Removing the registration stops later snapshots from running this block
                    // again.
                    activity.winListener!!.remove()
                    activity.gameOver = true
                }
            }
        } else {
            Log.d(activity.log, "Game Win Error")
        }
        if (e != null) {
            Log.d(activity.log, "Start Win Error")
        }
    }

}
