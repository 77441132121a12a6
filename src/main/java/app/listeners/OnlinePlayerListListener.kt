/*
 * Turns each Players document into a User, appends it to searchActivity.userList and then places
 * it at its seat index. It records handled document ids in playerList so that repeated snapshots
 * skip them. SearchActivity owns userList, playerList, totalPlayers and the playerListListener
 * registration, and this listener reads and changes all of them. When the completing seat arrives,
 * the listener removes its own registration before calling startGameListener, which hands control
 * from the Players collection to the game-start watch.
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
import com.dortara.myludo.view.SearchActivity

/**
 * Joining player's view of the table's Players collection. It shows each seat's avatar as
 * documents appear and starts the game listener once the seat that completes totalPlayers is
 * filled.
 */
class OnlinePlayerListListener(private val searchActivity: SearchActivity) : EventListener<QuerySnapshot> {
    /**
     * The error argument is not read. A null or empty snapshot does nothing, and the listener
     * stays registered for later updates.
     */
    override fun onEvent(snapshots: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (snapshots != null) {
            if (!snapshots.isEmpty) {
                // RGB_565 uses 2 bytes per pixel instead of 4. A 512x512 avatar therefore decodes
                // to about 512 KiB.
                val options: RequestOptions = RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .override(512, 512)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                for (player in snapshots) {
                    // Each snapshot repeats every document in the collection, so players already
                    // in playerList are skipped.
                    if (!searchActivity.playerList.contains(player.id)) {
                        Log.d(searchActivity.log, "Player Listener - " + player.get("PlayerID").toString())

                        val user = User()

                        // uID takes the seat number from PlayerID, as text, not the UserID field
                        // that the host writes into the same document.
                        user.uID = player.get("PlayerID").toString()
                        user.name = player.get("Username").toString()
                        user.profilePic = player.get("ProfilePic").toString()
                        // The append grows userList so that the seat index set below exists when
                        // seats arrive in order. For example, Player1 then Player2 gives size 1
                        // and then 2, and indexes 0 and 1 are overwritten with the same users.
                        searchActivity.userList.add(user)

                        // The document id "PlayerN" picks the seat: index N-1 in userList and the
                        // matching avatar view.
                        when(player.id) {
                            "Player1" -> {
                                searchActivity.userList[0] = user
                                // The id is recorded only inside a seat branch, so only the
                                // PlayerN ids are skipped on later snapshots.
                                searchActivity.playerList.add(player.id)
                                // Glide is tied to the application context, so the load is not
                                // bound to this activity's lifecycle.
                                Glide.with(searchActivity.applicationContext)
                                    .load(user.profilePic)
                                    .apply(options)
                                    .into(searchActivity.findViewById<RoundedImageView>(R.id.player1))
                            }
                            "Player2" -> {
                                searchActivity.userList[1] = user
                                searchActivity.playerList.add(player.id)
                                Glide.with(searchActivity.applicationContext)
                                    .load(user.profilePic)
                                    .apply(options)
                                    .into(searchActivity.findViewById<RoundedImageView>(R.id.player2))

                                // Listening stops at the seat that completes the table, e.g.
                                // Player3 when totalPlayers is 3. Player4 always completes it.
                                if (searchActivity.totalPlayers == 2) {
                                    // The registration is removed first, so a later Players
                                    // snapshot cannot rerun this seat logic after the game-start
                                    // watch is attached.
                                    searchActivity.playerListListener!!.remove()
                                    searchActivity.startGameListener()
                                }
                            }
                            "Player3" -> {
                                searchActivity.userList[2] = user
                                searchActivity.playerList.add(player.id)
                                Glide.with(searchActivity.applicationContext)
                                    .load(user.profilePic)
                                    .apply(options)
                                    .into(searchActivity.findViewById<RoundedImageView>(R.id.player3))

                                // The same completion check as Player2, for a three-seat table.
                                if (searchActivity.totalPlayers == 3) {
                                    searchActivity.playerListListener!!.remove()
                                    searchActivity.startGameListener()
                                }
                            }
                            "Player4" -> {
                                searchActivity.userList[3] = user
                                searchActivity.playerList.add(player.id)
                                Glide.with(searchActivity.applicationContext)
                                    .load(user.profilePic)
                                    .apply(options)
                                    .into(searchActivity.findViewById<RoundedImageView>(R.id.player4))

                                // Unlike Player2 and Player3, this seat stops listening with no
                                // totalPlayers check.
                                searchActivity.playerListListener!!.remove()
                                searchActivity.startGameListener()
                            }
                        }
                    }
                }
            }
        }
    }
}
