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
        if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty) {
            for (doc in queryDocumentSnapshots) {
                if (!roomActivity.playerList.contains(doc["PlayerID"].toString())) {
                    roomActivity.playersFound++
                    Log.d(roomActivity.log, "Player Listener - " + doc["PlayerID"].toString())
                    roomActivity.playerList.add(doc["PlayerID"].toString())
                    val u = User()
                    u.uID = doc["PlayerID"].toString()
                    u.name = doc["Username"].toString()
                    u.profilePic = doc["ProfilePic"].toString()
                    roomActivity.userList.add(u)
                    when (doc.id) {
                        "Player1" -> {
                            val options = RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .override(512, 512)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            roomActivity.userList[0] = u
                            Glide.with(roomActivity.applicationContext).load(u.profilePic).apply(options)
                                .into(roomActivity.findViewById<RoundedImageView>(R.id.s_player_one_PP_1))
                        }
                        "Player2" -> {
                            val options2 = RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .override(512, 512)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            roomActivity.userList[1] = u
                            Glide.with(roomActivity.applicationContext).load(u.profilePic).apply(options2)
                                .into(roomActivity.findViewById<RoundedImageView>(R.id.s_player_two_PP_1))
                            roomActivity.startGameListener( )
                        }
                        "Player3" -> {
                            val options3 = RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .override(512, 512)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            roomActivity.userList[2] = u
                            Glide.with(roomActivity.applicationContext).load(u.profilePic).apply(options3)
                                .into(roomActivity.findViewById<RoundedImageView>(R.id.s_player_three_PP_1))
                        }
                        "Player4" -> {
                            val options4 = RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .override(512, 512)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            roomActivity.userList[3] = u
                            Glide.with(roomActivity.applicationContext).load(u.profilePic).apply(options4)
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
