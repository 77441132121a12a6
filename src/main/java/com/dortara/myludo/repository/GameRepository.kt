/*
 * Writes and reads Firestore documents for game tables. Public tables sit under
 * LudoGame/{totalPlayers}/{entryFee}/{tableID}, and private tables sit directly under
 * PrivateGame/{tableID}. A create call seeds the table, its turn fields and Player1. Joins, exits
 * and deletes then work on the same path, and the handle and join-request getters give callers
 * references to listen on. Each write is started without awaiting or returning its Task.
 */
package com.dortara.myludo.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.dortara.myludo.model.User

class GameRepository {
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private val gameRef =
        firestore.collection("LudoGame")
    private val privateGameRef =
        firestore.collection("PrivateGame")

    /**
     * Throws when no user is signed in, so both create methods need a current user.
     */
    val userID get() = auth.currentUser!!.uid

    /**
     * Replaced by each searchForTable call; the initial top-level query is never run by this
     * class.
     */
    private var awaitingQuery = gameRef.whereEqualTo("AwaitingPlayers", true)

    /**
     * For example, entryFee 50 and totalPlayers 4 query LudoGame/4/50 for at most one table still
     * awaiting players.
     */
    fun searchForTable(entryFee: Int, totalPlayers:Int): Query {
        awaitingQuery =
            gameRef.document("$totalPlayers").collection("$entryFee").whereEqualTo("AwaitingPlayers", true)
        return awaitingQuery.limit(1)
    }

    /**
     * Seeds a table as separate independent writes, so other players can see AwaitingPlayers
     * before the remaining documents exist.
     */
    fun createTable(tableID: String, user: User, entryFee: Int, totalPlayers:Int) {
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).set(mapOf(
                "AwaitingPlayers" to true
            ))
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).collection("TableInfo").document("Entry").set(mapOf(
                "EntryFee" to entryFee
            ))
        // GameWon, ActivePlayer, ActiveRoll and SelectedToken each start at -1.
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).collection("CurrentTurn").document(
            "GameWon"
        ).set(mapOf(
                "PlayerID" to -1
            ))
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).collection("CurrentTurn").document(
            "ActivePlayer"
        ).set(mapOf(
                "Active" to -1
            ))
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).collection("CurrentTurn").document(
            "ActiveRoll"
        ).set(mapOf(
                "Roll" to -1
            ))
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).collection("CurrentTurn").document(
            "SelectedToken"
        ).set(mapOf(
                "Token" to -1
            ))
        // Seed document, distinct from the per-uID documents exitGame adds to this collection.
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).collection("OfflinePlayers").document(
            "Start"
        )
            .set(mapOf("Nothing" to 0))
        // The creator always becomes PlayerID 1 in document Player1, with UserID taken from the
        // signed-in user rather than from user.uID.
        val player = hashMapOf<String, Any>()
        player["UserID"] = userID
        player["PlayerID"] = 1
        player["Username"] = user.name
        player["ProfilePic"] = user.profilePic
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).collection("Players").document(
            "Player1"
        ).set(player)
    }

    /**
     * Seeds the same document layout as createTable, but under PrivateGame without the
     * player-count and fee levels.
     */
    fun createPrivateTable(tableID: String, user: User, entryFee: Int) {
        privateGameRef.document(tableID).set(mapOf(
                "AwaitingPlayers" to true
            ))
        privateGameRef.document(tableID).collection("TableInfo").document("Entry").set(mapOf(
                "EntryFee" to entryFee
            ))
        privateGameRef.document(tableID).collection("CurrentTurn").document(
            "GameWon"
        ).set(mapOf(
                "PlayerID" to -1
            ))
        privateGameRef.document(tableID).collection("CurrentTurn").document(
            "ActivePlayer"
        ).set(mapOf(
                "Active" to -1
            ))
        privateGameRef.document(tableID).collection("CurrentTurn").document(
            "ActiveRoll"
        ).set(mapOf(
                "Roll" to -1
            ))
        privateGameRef.document(tableID).collection("CurrentTurn").document(
            "SelectedToken"
        ).set(mapOf(
                "Token" to -1
            ))
        privateGameRef.document(tableID).collection("OfflinePlayers").document(
            "Start"
        )
            .set(mapOf("Nothing" to 0))
        val player = hashMapOf<String, Any>()
        player["UserID"] = userID
        player["PlayerID"] = 1
        player["Username"] = user.name
        player["ProfilePic"] = user.profilePic
        privateGameRef.document(tableID).collection("Players").document(
            "Player1"
        ).set(player)
    }

    /**
     * Deleting the table document leaves its subcollections in Firestore.
     */
    fun deletePrivateTable(tableID: String) {
        privateGameRef.document(tableID).delete()
    }

    /**
     * Removes only the table document, so its Players, CurrentTurn and other subcollections stay
     * behind.
     */
    fun deleteTable(tableID: String, entryFee: Int, totalPlayers:Int) {
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).delete()
    }

    /**
     * Gives callers a DocumentReference to read or listen to a private table.
     */
    fun privateTableHandle(tableID: String) = privateGameRef.document(tableID)

    /**
     * The same three path values as createTable must be passed, or a different table document is
     * addressed.
     */
    fun tableHandle(tableID: String, entryFee: Int, totalPlayers: Int) = gameRef.document("$totalPlayers").collection(
        "$entryFee"
    ).document(tableID)

    /**
     * The request document is keyed by uID, so a repeat request from the same user overwrites the
     * earlier one.
     */
    fun joinRequest(tableID: String, uID: String, message: String, pid: Int, username: String, profilePic: String, entryFee: Int, totalPlayers: Int) {
        val request = hashMapOf<String, Any>()
        request["Status"] = message
        request["PlayerID"] = pid
        request["Username"] = username
        request["ProfilePic"] = profilePic
        gameRef.document("$totalPlayers").collection("$entryFee").document(tableID).collection("JoinRequests").document(
            uID
        ).set(request)
    }

    /**
     * Like joinRequest, but also records the requester's GemBalance and BonusWallet for the
     * private table's host.
     */
    fun joinRequestPrivateTable(tableID: String, uID: String, message: String, pid: Int, username: String, profilePic: String, gemBalance: Double, bonusWallet: Double) {
        val request = hashMapOf<String, Any>()
        request["Status"] = message
        request["PlayerID"] = pid
        request["Username"] = username
        request["ProfilePic"] = profilePic
        request["GemBalance"] = gemBalance
        request["BonusWallet"] = bonusWallet
        privateGameRef.document(tableID).collection("JoinRequests").document(
            uID
        ).set(request)
    }

    /**
     * Returns the JoinRequests collection, so a caller can listen for requests that joinRequest
     * writes.
     */
    fun getJoinRequests(tableID: String, entryFee: Int, totalPlayers: Int) =  gameRef.document("$totalPlayers").collection("$entryFee").document(
        tableID
    ).collection("JoinRequests")

    fun getJoinRequestsPrivateTable(tableID: String) =  privateGameRef.document(tableID).collection("JoinRequests")

    /**
     * Marks the player offline under their uID with their pID; calling again overwrites the same
     * document.
     */
    fun exitGame(tableID: String, user: User, entryFee: Int, totalPlayers: Int, pID: Int) {
        gameRef.document("$totalPlayers").collection("$entryFee").document(
            tableID
        ).collection("OfflinePlayers").document(user.uID).set(mapOf("pID" to pID))
    }

    /**
     * Private-table counterpart of exitGame, using the same OfflinePlayers layout.
     */
    fun exitPrivateGame(tableID: String, user: User, pID: Int) {
        privateGameRef.document(tableID).collection("OfflinePlayers").document(user.uID).set(mapOf("pID" to pID))
    }
}
