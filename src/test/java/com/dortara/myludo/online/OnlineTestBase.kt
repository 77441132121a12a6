package com.dortara.myludo.online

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
import com.dortara.myludo.view.LudoBoardActivity
import com.dortara.myludo.view.SearchActivity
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
import java.time.Duration

// Players with wallets, online tables and their boards, on the stand-ins; every device runs in this JVM
@RunWith(RobolectricTestRunner::class)
abstract class OnlineTestBase {
    val app = RuntimeEnvironment.getApplication()!!

    @Before
    fun resetServers() = FirebaseStandIn.reset()

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper's tasks one by one until [done]: lets the test switch the signed-in device between two of them. */
    fun stepUntil(done: () -> Boolean) {
        while (!done()) shadowOf(Looper.getMainLooper()).runOneTask()
    }

    /** Registers the player as the app does, with this wallet; they stay signed in. */
    fun register(name: String, gems: Double = 100.0, beans: Double = 0.0): User {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email(name), "secret1")
        idle()
        val uid = AuthRepository().userID
        UserDataRepository().userDataToFirestore(hashMapOf("Username" to name, "Referral" to "", "Email" to email(name),
            "ProfilePic" to "", "SignupBonusIssued" to "false"), uid)
        FirebaseFirestore.getInstance().collection("UserDatabase").document(uid).update(mapOf("GemBalance" to gems, "BeanBalance" to beans))
        idle()
        return User(uid, name, "")
    }

    private fun email(name: String) = "${name.lowercase()}@example.com"

    /** The device of this player signs in, once the looper has run the tasks posted before. */
    fun signIn(user: User) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email(user.name), "secret1")
    }

    /** The search screen's intent as the lobby's online dialog makes it. */
    fun searchIntent(user: User, total: Int = 2, fee: Int = 10, gems: Int = 100, beans: Int = 0): Intent =
        Intent(app, SearchActivity::class.java).putExtra("User", user).putExtra("TotalPlayers", total).putExtra("SelectedGem", fee)
            .putExtra("GemBalance", gems).putExtra("BonusWallet", beans).putExtra("ServiceCharge", 10)

    fun search(user: User, total: Int = 2, fee: Int = 10, gems: Int = 100, beans: Int = 0): SearchActivity =
        Robolectric.buildActivity(SearchActivity::class.java, searchIntent(user, total, fee, gems, beans)).setup().get()

    fun table(id: String, fee: Int = 10, total: Int = 2) = GameRepository().tableHandle(id, fee, total)

    /** A join request as the joining device writes it. */
    fun request(tableId: String, uid: String, fee: Int = 10, total: Int = 2) =
        GameRepository().joinRequest(tableId, uid, "HandShake", 0, uid, "", fee, total)

    fun doc(ref: DocumentReference): DocumentSnapshot {
        val task = ref.get()
        idle()
        return task.result
    }

    fun user(uid: String) = FirebaseFirestore.getInstance().collection("UserDatabase").document(uid)

    fun number(ref: DocumentReference, field: String) = (doc(ref)[field] as Number).toDouble()

    /** The boards of a table that matchmaking has filled with [players] in seat order (the last registered is signed in). */
    fun startGame(fee: Int, vararg players: User): List<LudoBoardActivity> {
        GameRepository().createTable("12345", players[0], fee, players.size)
        val boards = players.indices.map { i ->
            Robolectric.buildActivity(LudoBoardActivity::class.java, Intent(app, LudoBoardActivity::class.java)
                .putExtra("TableID", "12345").putExtra("TotalPlayers", players.size).putExtra("PlayerID", i + 1)
                .putExtra("UserList", ArrayList(players.toList())).putExtra("User", players[i]).putExtra("SelectedGem", fee)
                .putExtra("GemSpent", fee.toDouble()).putExtra("ServiceCharge", 10)).setup().get()
        }
        idle()
        return boards
    }

    fun turn(board: LudoBoardActivity) = board.gameRepository.tableHandle("12345", board.selectedGem, board.totalPlayers).collection("CurrentTurn")

    /** The player rolls [n], as the tap on the dice does with its random roll. */
    fun roll(board: LudoBoardActivity, n: Int) {
        board.roll = n
        board.rollDice()
        idle(1000)
    }

    /** The player touches their piece on the board; the move plays out and is written for the others. */
    fun touch(board: LudoBoardActivity, piece: Int) {
        val found = ArrayList<View>()
        board.findViewById<ViewGroup>(R.id.ludoBase)!!.findViewsWithText(found, "${board.user.name} ${piece + 1}", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.single().performClick()
        idle(2000)
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()
}
