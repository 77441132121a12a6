/*
 * Runs on the host side of an online table and reacts to each Firestore snapshot of join requests.
 * While seats remain, each requester not yet in SearchActivity.playerList gets the next seat. That
 * player is added to the activity's lists, its avatar is loaded into the matching seat view, its
 * request is answered "Accepted" and a Players/PlayerN document is written. Filling the last seat
 * clears AwaitingPlayers and launches the game. Requests that arrive when no seat is left are
 * answered "Denied" and also clear AwaitingPlayers.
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

class OnlineJoinRequestListener(private val searchActivity: SearchActivity, private val tableId: String) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshots: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            Log.d(searchActivity.log, "Error")
        } else if (snapshots != null && !snapshots.isEmpty) {
            // A QuerySnapshot lists every matching document each time it fires, so the playerList
            // check below stops an already seated requester from being seated again on later
            // snapshots.
            for (player in snapshots) {
                Log.d(searchActivity.log, "Request - " + player.get("Username").toString())
                if (!searchActivity.playerList.contains(player.id)) {
                    // With totalPlayers 4 and playersFound 3, for example, the next new requester
                    // takes seat 4 and fills the table, and any later one goes to the Denied
                    // branch.
                    if (searchActivity.totalPlayers > searchActivity.playersFound) {
                        searchActivity.playersFound++
                        searchActivity.playerList.add(player.id)

                        val user: User =
                            User(
                                player.id,
                                player.get("Username").toString(),
                                player.get("ProfilePic").toString()
                            )
                        searchActivity.userList.add(user)

                        // RGB_565 uses two bytes per pixel instead of four, and override caps the
                        // decoded bitmap at 512 by 512.
                        val options: RequestOptions = RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder)
                            .override(512, 512)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                        // The seat number just assigned picks the avatar view. Seat 1 is the
                        // host's own view, so any value other than 2, 3 or 4 loads no requester
                        // image.
                        when (searchActivity.playersFound) {
                            2 -> {
                                Glide.with(searchActivity.applicationContext)
                                    .load(user.profilePic)
                                    .apply(options)
                                    .into(searchActivity.findViewById<RoundedImageView>(R.id.player2))
                            }
                            3 -> {
                                Glide.with(searchActivity.applicationContext)
                                    .load(user.profilePic)
                                    .apply(options)
                                    .into(searchActivity.findViewById<RoundedImageView>(R.id.player3))
                            }
                            4 -> {
                                Glide.with(searchActivity.applicationContext)
                                    .load(user.profilePic)
                                    .apply(options)
                                    .into(searchActivity.findViewById<RoundedImageView>(R.id.player4))
                            }
                        }

                        // The host's own avatar is loaded into player1 again every time a
                        // requester is seated.
                        Glide.with(searchActivity.applicationContext)
                            .load(searchActivity.user.profilePic)
                            .apply(options)
                            .into(searchActivity.findViewById<RoundedImageView>(R.id.player1))

                        // The request is marked Accepted together with the seat number, name,
                        // picture, table gem value and table size.
                        searchActivity.gameRepository.joinRequest(tableId, player.id, "Accepted", searchActivity.playersFound, user.name, user.profilePic, searchActivity.selectedGem, searchActivity.totalPlayers)

                        val player1: MutableMap<String, Any> = HashMap()
                        player1["UserID"] = player.id
                        // PlayerID holds the seat number just assigned, the same number used in
                        // the document id below.
                        player1["PlayerID"] = searchActivity.playersFound
                        player1["Username"] = player.get("Username").toString()
                        player1["ProfilePic"] = player.get("ProfilePic").toString()

                        // The document id "Player" plus the seat, e.g. "Player3", is what
                        // OnlinePlayerListListener uses to place this user on the joining side.
                        searchActivity.gameRepository.tableHandle(tableId, searchActivity.selectedGem, searchActivity.totalPlayers)
                            .collection("Players")
                            .document("Player" + searchActivity.playersFound)
                            .set(player1)

                        Log.d(searchActivity.log, "Player " + searchActivity.playersFound + " Found - " + player.get("Username").toString())

                        // Equality is checked right after the increment, so the launch happens
                        // once, for the requester that fills the last seat.
                        if (searchActivity.totalPlayers == searchActivity.playersFound) {
                            Log.d(searchActivity.log, "Table Full Starting game")
                            val update = hashMapOf<String, Any>(
                                Pair("AwaitingPlayers", false)
                            )
                            searchActivity.gameRepository.tableHandle(tableId, searchActivity.selectedGem, searchActivity.totalPlayers)
                                .update(update)

                            searchActivity.launchGame()
                        }
                    } else {
                        // This branch runs only when every seat is taken. The requester is denied
                        // with seat 0 and an empty name and picture.
                        Log.d(searchActivity.log, "Table Full")
                        val update = hashMapOf<String, Any>(
                            Pair("AwaitingPlayers", false)
                        )
                        searchActivity.gameRepository.tableHandle(tableId, searchActivity.selectedGem, searchActivity.totalPlayers)
                            .update(update)
                        searchActivity.gameRepository.joinRequest(tableId, player.id, "Denied", 0, "", "", searchActivity.selectedGem, searchActivity.totalPlayers)
                    }
                }
            }
        }
        else {
            Log.d(searchActivity.log, "No Join Request Yet")
        }
    }
}
