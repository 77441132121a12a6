package com.dortara.myludo.privatetable

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dortara.myludo.R
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.PrivateGameActivity
import com.dortara.myludo.view.PrivateRoomActivity
import com.dortara.myludo.view.SplashActivity
import com.dortara.myludo.viewmodel.FriendListResAdapter
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Private rooms: the host's table and its join requests, joining with a code or a friend's invite, and the start
class PrivateRoomTest : PrivateTableTestBase() {

    private fun tableId(room: PrivateRoomActivity) = room.findViewById<TextView>(R.id.tableIDTV)!!.text.toString()

    private fun status(id: String, uid: String) = doc(table(id).collection("JoinRequests").document(uid))["Status"]

    @Test
    fun theHostSeatsAJoinerWhoCoversTheFeeAndStartsTheGameForBoth() {
        val alice = register("Alice")
        val bob = register("Bob", gems = 5.0, beans = 8.0)
        val host = room(alice)
        val id = tableId(host)
        assertTrue(id.matches(Regex("[0-9]{4}")))
        assertEquals(true, doc(table(id))["AwaitingPlayers"])
        assertEquals(View.GONE, host.findViewById<View>(R.id.start_table_button)!!.visibility)

        // Bob joins with the code: 5 gems and 8 beans cover the fee of 10; he takes seat 2 and waits for the start
        val joiner = room(bob, table = id, gems = 5, beans = 8)
        assertEquals("Accepted", status(id, bob.uID))
        assertEquals(2, joiner.myPID)
        assertEquals(listOf("Alice", "Bob"), joiner.userList.map { it.name })
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.start_table_button)!!.visibility)
        assertFalse(joiner.isFinishing)

        // Alice starts: both rooms open the game of two, each charged the fee, beans first (Alice's device is
        // signed in for her click, Bob's from the next looper task on, before the start reaches his room)
        signIn(alice)
        idle()
        signIn(bob)
        host.findViewById<View>(R.id.start_table_button)!!.performClick()
        idle()
        val games = listOf(started(host), started(joiner)).map {
            listOf(it.component!!.className, it.getStringExtra("TableID"), it.getIntExtra("TotalPlayers", 0), it.getIntExtra("PlayerID", 0)) }
        assertEquals(setOf(listOf(PrivateGameActivity::class.java.name, id, 2, 1), listOf(PrivateGameActivity::class.java.name, id, 2, 2)), games.toSet())
        assertEquals(90.0, number(user(alice.uID), "GemBalance"), 0.0)
        assertEquals(listOf(3.0, 0.0), listOf(number(user(bob.uID), "GemBalance"), number(user(bob.uID), "BeanBalance")))
        assertTrue(host.isFinishing && joiner.isFinishing)
    }

    @Test
    fun aFourthPlayerStartsTheGameAtOnce() {
        val host = room(register("Alice"))
        val id = tableId(host)
        for (uid in listOf("bob", "carol", "dave")) GameRepository().joinRequestPrivateTable(id, uid, "HandShake", 0, uid, "", 10.0, 0.0)
        idle()
        val game = started(host)
        assertEquals(4, game.getIntExtra("TotalPlayers", 0))
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Alice", "bob", "carol", "dave"), (game.getSerializableExtra("UserList") as ArrayList<User>).map { it.name })
        assertEquals("dave", doc(table(id).collection("Players").document("Player4"))["UserID"])
        assertEquals(false, doc(table(id))["AwaitingPlayers"])
    }

    @Test
    fun aJoinerShortOfTheFeeIsDeniedAndAnUnansweredJoinTimesOut() {
        val alice = register("Alice")
        val bob = register("Bob")
        val carol = register("Carol", gems = 5.0, beans = 4.0)
        val host = room(alice)
        val id = tableId(host)
        room(bob, table = id)
        val denied = room(carol, table = id, gems = 5, beans = 4)
        assertEquals("Denied", status(id, carol.uID))
        assertEquals("Not enough gems to join table!", toast())
        assertTrue(denied.isFinishing)
        // the table still waits for its host's start, Bob seated
        assertEquals(true, doc(table(id))["AwaitingPlayers"])
        assertEquals(listOf(alice.uID, bob.uID), host.playerList)

        // a code no host answers: the room gives up after 8 seconds
        val lost = room(carol, table = "9999")
        idle(7800)
        assertFalse(lost.isFinishing)
        idle(200)
        assertEquals("Table not found!", toast())
        assertTrue(lost.isFinishing)
    }

    @Test
    fun anInviteReachesTheFriendsLobbyAndTheSharedLinkLeadsIntoTheRoom() {
        val bob = register("Bob", gems = 50.0)
        val alice = register("Alice")
        UserDataRepository().userFriendToFirestore(bob.uID, "Bob", "bob@example.com", "", alice.uID)
        val host = room(alice, fee = 20)
        val id = tableId(host)

        // Alice's friend list, each friend with an invite
        host.findViewById<View>(R.id.get_friends_button)!!.performClick()
        val row = row(rows(R.id.friendListRes), 0)
        assertEquals("Bob", text(row, R.id.playerName))
        row.findViewById<View>(R.id.sendInviteBtn)!!.performClick()
        idle()
        assertEquals("Invite Sent", toast())

        // Bob's lobby shows it as the join dialog, once; joining opens the room as a joiner, who is seated
        signIn(bob)
        idle()
        val lobby = Robolectric.buildActivity(LobbyActivity::class.java).setup().get()
        idle()
        val invite = dialog()
        assertEquals("Alice invited you to table $id", invite.findViewById<EditText>(R.id.tableID)!!.text.toString())
        assertFalse(doc(user(bob.uID).collection("JoinRequest").document("Request")).exists())
        invite.findViewById<View>(R.id.exchangeBtn)!!.performClick()
        val join = started(lobby)
        assertEquals(listOf(id, 20, 50), listOf(join.getStringExtra("Table"), join.getIntExtra("SelectedGem", 0), join.getIntExtra("GemBalance", 0)))
        val joiner = Robolectric.buildActivity(PrivateRoomActivity::class.java, join).setup().get()
        idle()
        assertEquals(2, joiner.myPID)

        // Alice shares the table as a short link; opened by a signed-in player, it goes through the lobby into the room
        host.findViewById<View>(R.id.share_table)!!.performClick()
        idle()
        val shared = started(host).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(shared)))
        idle()
        assertEquals(id, link.result!!.link!!.getQueryParameter("table_id"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(shared))).setup().get()
        Thread.sleep(1200)
        idle(1200)
        val opened = Robolectric.buildActivity(LobbyActivity::class.java, started(splash)).setup().get()
        idle()
        val room = started(opened)
        assertEquals(PrivateRoomActivity::class.java.name to id, room.component!!.className to room.getStringExtra("Table"))
    }

    @Test
    fun aFriendRowReboundToANamelessFriendInvitesNoOne() {
        val bob = register("Bob")
        val alice = register("Alice")
        UserDataRepository().userFriendToFirestore(bob.uID, "Bob", "bob@example.com", "", alice.uID)
        UserDataRepository().userFriendToFirestore("nameless", "", "", "", alice.uID)
        val host = room(alice)
        host.findViewById<View>(R.id.get_friends_button)!!.performClick()
        val list = rows(R.id.friendListRes)
        val (nameless, named) = (0..1).sortedBy { text(row(list, it), R.id.playerName) }
        // The list scrolls and Bob's row is bound again to the friend without a name
        val holder = list.findViewHolderForAdapterPosition(named) as FriendListResAdapter.FriendViewHolder
        (list.adapter as FriendListResAdapter).bindViewHolder(holder, nameless)
        assertEquals("", text(holder.itemView, R.id.playerName))
        holder.itemView.findViewById<View>(R.id.sendInviteBtn)!!.performClick()
        idle()
        assertFalse(doc(user(bob.uID).collection("JoinRequest").document("Request")).exists())
    }
}
