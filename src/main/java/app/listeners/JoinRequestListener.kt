/*
 * Accepts or denies join requests for a private table as each Firestore query snapshot arrives.
 * Each request is checked against the selected stake and the seats left. An accepted player gets
 * the next player number and is added to playerList and userList. The player is then shown in the
 * matching avatar slot, sent an Accepted reply and written to the table's Players subcollection.
 * When the last seat fills, AwaitingPlayers is set false, requestListener is removed and the game
 * launches.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.widget.Button
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.makeramen.roundedimageview.RoundedImageView
import com.dortara.myludo.R
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.model.User
import com.dortara.myludo.view.PrivateRoomActivity

class JoinRequestListener(val activity: PrivateRoomActivity, val tableId: String) :
        EventListener<QuerySnapshot> {

    override fun onEvent(querySnapshot: QuerySnapshot?, firebaseFirestoreException: FirebaseFirestoreException?) {
        // Any Firestore error ends the call before the snapshot is read.
        if (firebaseFirestoreException != null) {
            Log.d(activity.log, "Error")
            return
        }

        if (querySnapshot != null && !querySnapshot.isEmpty) {
            for (doc in querySnapshot) {
                Log.d("gamelog", "Request - " + doc.get("Username").toString())

                // Both fields are asserted present, so a request without either throws; toInt
                // truncates, so 3.9 and 1.5 count as 3 and 1.
                var gem = doc.getDouble("GemBalance")!!.toInt()
                var bean = doc.getDouble("BonusWallet")!!.toInt()
                Log.d("gamelog", "Selected ${activity.selectedGem} Balance $gem UID - ${doc.id} PID - ${activity.user.uID}")

                // Requests are accepted while seats remain; otherwise they are denied
                if (activity.selectedGem <= gem + bean) {
                    // A query snapshot holds every matching document, so requests already accepted
                    // reappear on later events and are skipped here without a reply.
                    if (!activity.playerList.contains(doc.id)) {
                        if (activity.totalPlayers > activity.playersFound) {
                            // The number is incremented before use, and the switch below maps
                            // numbers 2 to 4 to the guest avatar slots.
                            activity.playersFound++
                            activity.playerList.add(doc.id)

                            val user = User(
                                    doc.id,
                                    doc.get("Username").toString(),
                                    doc.get("ProfilePic").toString()
                            )
                            activity.userList.add(user)

                            val options: RequestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565).centerCrop()
                                    .placeholder(R.drawable.placeholder).override(512, 512)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                            // Slot 2 also makes start_table_button visible; any other number loads
                            // no guest picture.
                            when (activity.playersFound) {
                                2 -> {
                                    Glide.with(activity.applicationContext).load(user.profilePic).apply(options)
                                        .into(activity.findViewById<RoundedImageView>(R.id.s_player_two_PP_1))
                                    activity.findViewById<Button>(R.id.start_table_button).visibility = View.VISIBLE
                                }
                                3 -> {
                                    Glide.with(activity.applicationContext).load(user.profilePic).apply(options)
                                        .into(activity.findViewById<RoundedImageView>(R.id.s_player_three_PP_1))
                                }
                                4 -> {
                                    Glide.with(activity.applicationContext).load(user.profilePic).apply(options)
                                        .into(activity.findViewById<RoundedImageView>(R.id.s_player_four_PP_1))
                                }
                            }

                            // The activity user's own picture is reloaded into slot one on every
                            // acceptance.
                            Glide.with(activity.applicationContext).load(activity.user.profilePic).apply(options)
                                .into(activity.findViewById<RoundedImageView>(R.id.s_player_one_PP_1))

                            // The Accepted reply carries the assigned player number, the stake
                            // from selectedGemHash as the amount and the guest's BonusWallet.
                            activity.gameRepository.joinRequestPrivateTable(
                                tableId,
                                doc.id,
                                "Accepted",
                                activity.playersFound,
                                user.name,
                                user.profilePic,
                                activity.selectedGemHash!!.getHashToOrigin().toDouble(),
                                doc.getDouble("BonusWallet")!!
                            )

                            val playerData = HashMap<String, Any>()
                            playerData["UserID"] = doc.id
                            playerData["PlayerID"] = activity.playersFound
                            playerData["Username"] = doc.get("Username").toString()
                            playerData["ProfilePic"] = doc.get("ProfilePic").toString()

                            // The record is stored under a document named from the player number,
                            // for example Player3.
                            activity.gameRepository.privateTableHandle(tableId)
                                .collection("Players").document("Player" + activity.playersFound)
                                .set(playerData)

                            Log.d(activity.log, "Player " + activity.playersFound + " Found - " + doc.get("Username"))

                            // Checked right after the increment, so the request that fills the
                            // last seat launches the game within the same event.
                            if (activity.totalPlayers == activity.playersFound) {
                                Log.d(activity.log, "Table Full Starting game")
                                activity.gameRepository.privateTableHandle(tableId).update(mapOf("AwaitingPlayers" to false))
                                activity.requestListener!!.remove()
                                activity.launchGame()
                            }
                        } else {
                            Log.d("gamelog", "Selected ${activity.selectedGem} Balance $gem")
                            Log.d(activity.log, "Table Full")
                            // A request arriving with no seats left also clears AwaitingPlayers
                            // and removes requestListener along with the denial.
                            activity.gameRepository.privateTableHandle(tableId).update(mapOf("AwaitingPlayers" to false))
                            // Denials send player number 0 with an empty name and picture, echoing
                            // the guest's unconverted GemBalance and BonusWallet.
                            activity.gameRepository.joinRequestPrivateTable(
                                tableId,
                                doc.id,
                                "Denied",
                                0,
                                "",
                                "",
                                doc.getDouble("GemBalance")!!,
                                doc.getDouble("BonusWallet")!!
                            )

                            activity.requestListener!!.remove()
                        }
                    }
                } else {
                    Log.d("gamelog", "Selected ${activity.selectedGem} Balance $gem")
                    // A denial for a short balance leaves the listener active and the table still
                    // open.
                    activity.gameRepository.joinRequestPrivateTable(
                        tableId,
                        doc.id,
                        "Denied",
                        0,
                        "",
                        "",
                        doc.getDouble("GemBalance")!!,
                        doc.getDouble("BonusWallet")!!
                    )
                }
            }
        }
    }
}
