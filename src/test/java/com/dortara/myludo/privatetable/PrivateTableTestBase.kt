package com.dortara.myludo.privatetable

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dortara.myludo.R
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.view.PrivateGameActivity
import com.dortara.myludo.view.PrivateRoomActivity
import com.google.firebase.FirebaseStandIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Players with wallets, private rooms and their games, on the stand-ins; every device runs in this JVM
@RunWith(RobolectricTestRunner::class)
abstract class PrivateTableTestBase {
    val app = RuntimeEnvironment.getApplication()!!

    @Before
    fun resetServers() = FirebaseStandIn.reset()

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Registers the player as the app does, with this wallet; they stay signed in. */
    fun register(name: String, gems: Double = 100.0, beans: Double = 0.0): User {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email(name), "secret1")
        idle()
        val uid = AuthRepository().userID
        UserDataRepository().userDataToFirestore(hashMapOf("Username" to name, "Referral" to "", "Email" to email(name),
            "ProfilePic" to "", "SignupBonusIssued" to "true"), uid)
        user(uid).update(mapOf("GemBalance" to gems, "BeanBalance" to beans))
        idle()
        return User(uid, name, "")
    }

    private fun email(name: String) = "${name.lowercase()}@example.com"

    /** The device of this player signs in; it takes effect with the next looper work. */
    fun signIn(user: User) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email(user.name), "secret1")
    }

    /** The room as the lobby opens it on this player's device: table "1" creates one, a 4-digit id joins it. */
    fun room(user: User, table: String = "1", fee: Int = 10, gems: Int = 100, beans: Int = 0): PrivateRoomActivity {
        signIn(user)
        idle()
        val room = Robolectric.buildActivity(PrivateRoomActivity::class.java, Intent(app, PrivateRoomActivity::class.java)
            .putExtra("User", user).putExtra("SelectedGem", fee).putExtra("Table", table).putExtra("GemBalance", gems)
            .putExtra("BonusWallet", beans).putExtra("ServiceCharge", 10)).setup().get()
        idle()
        return room
    }

    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    fun table(id: String) = GameRepository().privateTableHandle(id)

    fun user(uid: String) = FirebaseFirestore.getInstance().collection("UserDatabase").document(uid)

    fun doc(ref: DocumentReference): DocumentSnapshot {
        val task = ref.get()
        idle()
        return task.result
    }

    fun number(ref: DocumentReference, field: String) = (doc(ref)[field] as Number).toDouble()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The games of private table 4321 that a room started with [players] in seat order. */
    fun startGame(fee: Int, vararg players: User): List<PrivateGameActivity> {
        GameRepository().createPrivateTable("4321", players[0], fee)
        val boards = players.indices.map { i ->
            Robolectric.buildActivity(PrivateGameActivity::class.java, Intent(app, PrivateGameActivity::class.java)
                .putExtra("TableID", "4321").putExtra("TotalPlayers", players.size).putExtra("PlayerID", i + 1)
                .putExtra("UserList", ArrayList(players.toList())).putExtra("User", players[i]).putExtra("SelectedGem", fee)
                .putExtra("GemSpent", fee.toDouble()).putExtra("ServiceCharge", 10)).setup().get()
        }
        idle()
        return boards
    }

    fun turn(name: String) = table("4321").collection("CurrentTurn").document(name)

    /** The player rolls [n], as the tap on the dice does with its random roll. */
    fun roll(board: PrivateGameActivity, n: Int) {
        board.roll = n
        board.rollDice()
        idle(1000)
    }

    /** The player touches their piece on the board; the move plays out here and on the other devices. */
    fun touch(board: PrivateGameActivity, piece: Int) {
        val found = ArrayList<View>()
        board.findViewById<ViewGroup>(R.id.ludo_base_private)!!
            .findViewsWithText(found, "${board.user.name} ${piece + 1}", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.single().performClick()
        idle(2000)
    }
}
