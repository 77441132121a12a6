/*
 * Maps the app's per-user data onto Firestore paths: a profile document in UserDatabase with
 * PlayerInfo/Data, Transactions, FriendList and JoinRequest/Request beneath it, a Leaderboard
 * collection keyed by month name, and an AdminDB Stats document. Read methods hand back a
 * DocumentReference, Query or Task so callers can listen or await. Writes either return their Task
 * or run without reporting back. Balances and counters use FieldValue.increment, so concurrent
 * changes add up on the server instead of overwriting each other.
 */
package com.dortara.myludo.repository

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

class UserDataRepository {
    var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Every per-user method keys its document here by the uid it is given.
     */
    val dataRef: CollectionReference = db.collection("UserDatabase")
    val leaderboardRef: CollectionReference = db.collection("Leaderboard")
    val adminData: CollectionReference = db.collection("AdminDB")

    // Fetch User Data from Firestore
    fun getUserData(uid: String): DocumentReference {
        return dataRef.document(uid)
    }

    /**
     * Resolves to the same profile document as getUserData.
     */
    fun getGemBalanceChange(uID: String): DocumentReference {
        return dataRef.document(uID)
    }

    fun getUserRecordData(uid: String): DocumentReference {
        return dataRef.document(uid).collection("PlayerInfo").document("Data")
    }

    // Fetching users Leaderboard data - 10 Players: on Top Monthly Spenders
    fun getLeaderboard(): Query {
        var cal = Calendar.getInstance()
        // The format uses the default locale and time zone, giving a full month name such as
        // "March" in English, so devices in other locales read a different leaderboard document.
        val monthDate = SimpleDateFormat("MMMM")
        val monthName: String = monthDate.format(cal.time)
        // Descending TotalSpent with limit 10 yields this month's top ten spenders.
        return leaderboardRef.document(monthName).collection("Data")
            .orderBy("TotalSpent", Query.Direction.DESCENDING).limit(10)
    }

    // Fetch Transaction History
    fun getTransactions(myUID: String): Query {
        return dataRef.document(myUID).collection("Transactions").orderBy("TimeStamp", Query.Direction.DESCENDING)
            .limit(10)
    }

    // Fetch Friends List
    fun getFriends(myUID: String): Task<QuerySnapshot> {
        return dataRef.document(myUID).collection("FriendList").get()
    }

    fun listenForInvites(uid: String): DocumentReference {
        // One fixed document holds the invite, so a user has at most one pending request and a new
        // one replaces the old.
        return dataRef.document(uid).collection("JoinRequest").document("Request")
    }

    fun deleteInvite(uid: String) {
        dataRef.document(uid).collection("JoinRequest").document("Request").delete()
    }

    // USER INFORMATION TO FIRESTORE, with zeroed player stats
    fun userDataToFirestore(user: HashMap<String, String>, uid: String): Task<Void> {
        // The returned Task covers only the profile write; the stats write's outcome is not passed
        // back.
        var map = HashMap<String, Any>()
        map.put("TotalWinning", 0)
        map.put("GamesWon", 0)
        map.put("TwoPlayerWins", 0)
        map.put("ThreePlayerWins", 0)
        map.put("FourPlayerWins", 0)
        dataRef.document(uid).collection("PlayerInfo").document("Data").set(map)
        // set replaces the whole profile document with the given map.
        return dataRef.document(uid).set(user)
    }

    // TRANSACTIONS TO FIRESTORE
    fun userTransactionToFirestore(
        transactionType: String, transactonAmount: String,
        transactionDate: String, transactionDetails: String, myUID: String
    ): Task<Void> {
        var map = HashMap<String, Any>()
        map.put("TransactionType", transactionType)
        map.put("TransactionAmount", transactonAmount)
        map.put("TransactionDate", transactionDate)
        map.put("TransactionDetails", transactionDetails)
        // The server fills in this time, and getTransactions orders by it rather than by the
        // TransactionDate string.
        map.put("TimeStamp", FieldValue.serverTimestamp())
        // document() with no id generates a fresh one, so each call adds an entry.
        return dataRef.document(myUID).collection("Transactions").document().set(map)
    }

    /**
     * Same as the overload above, but also stores Balance and BalanceHash with the entry.
     */
    fun userTransactionToFirestore(
        transactionType: String, transactonAmount: String,
        transactionDate: String, transactionDetails: String, myUID: String, balanceHash: String,
        balance: Int
    ): Task<Void> {
        var map = HashMap<String, Any>()
        map.put("TransactionType", transactionType)
        map.put("TransactionAmount", transactonAmount)
        map.put("Balance", balance)
        map.put("BalanceHash", balanceHash)
        map.put("TransactionDate", transactionDate)
        map.put("TransactionDetails", transactionDetails)
        map.put("TimeStamp", FieldValue.serverTimestamp())
        return dataRef.document(myUID).collection("Transactions").document().set(map)
    }

    // FRIENDS UPDATE TO FIRESTORE
    fun userFriendToFirestore(
        friendUID: String,
        friendUsername: String,
        friendEmail: String,
        friendPic: String,
        myUID: String
    ): Task<Void> {
        val newFriend = HashMap<String, Any>()
        newFriend.put("Email", friendEmail)
        newFriend.put("Username", friendUsername)
        newFriend.put("ProfilePic", friendPic)
        // Using the friend's uid as the id means adding the same friend again overwrites their
        // entry.
        return dataRef.document(myUID).collection("FriendList").document(friendUID).set(newFriend)
    }

    // Fetch a single user by email
    fun getUserByEmail(email: String): Query {
        // If several profiles share an email, only one is returned.
        return dataRef.whereEqualTo("Email", email).limit(1)
    }

    fun sendGemToUser(uID: String, gem: Double): Task<Void> {
        // A negative amount deducts. A Firestore update fails if the profile document does not
        // exist.
        return dataRef.document(uID).update("GemBalance", FieldValue.increment(gem))
    }

    fun sendBeanToUser(uID: String, bean: Double): Task<Void> {
        return dataRef.document(uID).update("BeanBalance", FieldValue.increment(bean))
    }

    fun userDisplayNameUpdate(name: String, uid: String) {
        dataRef.document(uid).update(mapOf("Username" to name))
    }

    fun userProfilePicUpdate(pic: String, uid: String) {
        dataRef.document(uid).update(mapOf("ProfilePic" to pic))
    }

    fun sendJoinTableReqToFriend(uid: String, sender: String, tableID: Int, entryFee: Int): Task<Void> {
        var map = HashMap<String, Any>()
        map.put("Sender", sender)
        map.put("TableID", tableID)
        map.put("EntryFee", entryFee)
        return dataRef.document(uid).collection("JoinRequest").document("Request").set(map)
    }

    /**
     * Each counter is a separate update, so they are not applied atomically. For winning 50.0 and
     * totalPlayers 3, TotalWinning rises by 50, GamesWon by 1 and ThreePlayerWins by 1. Counts
     * outside 2 to 4 update only the first two fields.
     */
    fun updatePlayerProfileData(uid: String, winning: Double, totalPlayers: Int) {
        dataRef.document(uid).collection("PlayerInfo").document("Data")
            .update("TotalWinning", FieldValue.increment(winning))
        dataRef.document(uid).collection("PlayerInfo").document("Data")
            .update("GamesWon", FieldValue.increment(1))
        when (totalPlayers) {
            2 -> {
                dataRef.document(uid).collection("PlayerInfo").document("Data")
                    .update("TwoPlayerWins", FieldValue.increment(1))
            }

            3 -> {
                dataRef.document(uid).collection("PlayerInfo").document("Data")
                    .update("ThreePlayerWins", FieldValue.increment(1))
            }

            4 -> {
                dataRef.document(uid).collection("PlayerInfo").document("Data")
                    .update("FourPlayerWins", FieldValue.increment(1))
            }
        }
    }

    fun userBeanToFirestore(bean: Double, uid: String) {
        dataRef.document(uid).update("BeanBalance", FieldValue.increment(bean))
    }

    fun userGemToFirestore(gem: Double, uid: String) {
        dataRef.document(uid).update("GemBalance", FieldValue.increment(gem))
    }

    // coin spent leaderboard: increments this month's total, creating the entry if the update fails
    fun coinSpentToLeaderboard(myUID: String, name: String, increment: Double) {
        var cal = Calendar.getInstance()
        val monthDate = SimpleDateFormat("MMMM")
        val monthName: String = monthDate.format(cal.time)
        // update fails when this month's entry does not exist yet, for example on a user's first
        // spend of the month, and the listener then creates it.
        leaderboardRef.document(monthName).collection("Data").document(myUID)
            .update("TotalSpent", FieldValue.increment(increment), "Name", name)
            .addOnFailureListener {
                var spentUpdate = mapOf<String, Any?>(
                    "TotalSpent" to increment,
                    "Name" to name
                )
                // Any failure leads here, and set writes the increment as the whole total. A first
                // spend of 20.0 gives TotalSpent 20.0.
                leaderboardRef.document(monthName).collection("Data").document(myUID).set(spentUpdate)
            }
    }

    fun adminReportFirestore(key: String, increment: Double) {
        // key names the Stats field to increment; update fails if Stats does not exist.
        adminData.document("Stats").update(key, FieldValue.increment(increment))
    }
}
