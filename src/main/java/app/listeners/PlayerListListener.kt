/*
 * Keeps a private room's player slots in step with a Firestore query. Each snapshot event walks
 * the room's player documents and skips any PlayerID already in the activity's playerList. For a
 * new player, it records the ID, builds a User from the document and puts it in the slot named by
 * the document id. Each slot loads the profile picture into its own image view. The second slot
 * also starts the game listener, and the fourth removes the player list registration.
 */
package app.listeners

import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.makeramen.roundedimageview.RoundedImageView
import com.dortara.myludo.R
import com.dortara.myludo.model.User
import com.dortara.myludo.view.PrivateRoomActivity

class PlayerListListener(private val roomActivity: PrivateRoomActivity) : EventListener<QuerySnapshot?> {
    override fun onEvent(queryDocumentSnapshots: QuerySnapshot?, e: FirebaseFirestoreException?) {
        // A null or empty snapshot is ignored, so an event that carries an exception changes
        // nothing here.
        if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty) {
            for (doc in queryDocumentSnapshots) {
                // Each event carries the whole result set, so this check stops a player who was
                // already seen from being counted or added twice.
                if (!roomActivity.playerList.contains(doc["PlayerID"].toString())) {
                    // playersFound counts distinct players seen, including any whose document id
                    // matches none of the slots below.
                    roomActivity.playersFound++
                    Log.d(roomActivity.log, "Player Listener - " + doc["PlayerID"].toString())
                    roomActivity.playerList.add(doc["PlayerID"].toString())
                    // A missing field becomes the string "null" through toString, not an empty
                    // value.
                    val user = User()
                    user.uID = doc["PlayerID"].toString()
                    user.name = doc["Username"].toString()
                    user.profilePic = doc["ProfilePic"].toString()
                    // The user is appended here and, when the id matches a slot, also stored at
                    // that slot's fixed index below.
                    roomActivity.userList.add(user)
                    // The document id picks the slot: Player1 maps to index 0 and
                    // s_player_one_PP_1, up to Player4 at index 3; any other id only gets the
                    // append above.
                    when (doc.id) {
                        "Player1" -> {
                            // Loads the picture at 512 by 512 in RGB_565 with a placeholder shown
                            // while it arrives; each slot repeats the same options.
                            val options = RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .override(512, 512)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            roomActivity.userList[0] = user
                            Glide.with(roomActivity.applicationContext).load(user.profilePic).apply(options)
                                .into(roomActivity.findViewById<RoundedImageView>(R.id.s_player_one_PP_1))
                        }
                        "Player2" -> {
                            val options = RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .override(512, 512)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            roomActivity.userList[1] = user
                            Glide.with(roomActivity.applicationContext).load(user.profilePic).apply(options)
                                .into(roomActivity.findViewById<RoundedImageView>(R.id.s_player_two_PP_1))
                            // The game listener starts when the second player's document appears,
                            // which means two players are in the room.
                            roomActivity.startGameListener( )
                        }
                        "Player3" -> {
                            val options = RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .override(512, 512)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            roomActivity.userList[2] = user
                            Glide.with(roomActivity.applicationContext).load(user.profilePic).apply(options)
                                .into(roomActivity.findViewById<RoundedImageView>(R.id.s_player_three_PP_1))
                        }
                        "Player4" -> {
                            val options = RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .override(512, 512)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            roomActivity.userList[3] = user
                            Glide.with(roomActivity.applicationContext).load(user.profilePic).apply(options)
                                .into(roomActivity.findViewById<RoundedImageView>(R.id.s_player_four_PP_1))
                            // The room is full, stop listening for players
                            roomActivity.playerListListener!!.remove()
                        }
                    }
                }
            }
        }
    }

}
