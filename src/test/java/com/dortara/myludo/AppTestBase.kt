package com.dortara.myludo

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.view.TableBoardActivity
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

// What the lobby, online and private table tests share: the stand-ins, the looper, players with wallets, documents, dialogs and boards
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val app = RuntimeEnvironment.getApplication()!!

    /** Whether the players [register] makes have had their sign-up bonus (read by the lobby). */
    open val signupBonusIssued = "false"

    @Before
    fun resetServers() {
        FirebaseStandIn.reset()
        BillingClient.reset()
    }

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Creates the account and stores its profile as the app's registration does; it stays signed in. Returns its uid. */
    fun createAccount(email: String, profile: HashMap<String, String>): String {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD)
        idle()
        val uid = AuthRepository().userID
        UserDataRepository().userDataToFirestore(profile, uid)
        return uid
    }

    /** Registers the player as the app does, with this wallet; they stay signed in. */
    fun register(name: String, gems: Double = 100.0, beans: Double = 0.0): User {
        val uid = createAccount(email(name), hashMapOf("Username" to name, "Referral" to "", "Email" to email(name),
            "ProfilePic" to "", "SignupBonusIssued" to signupBonusIssued))
        user(uid).update(mapOf("GemBalance" to gems, "BeanBalance" to beans))
        idle()
        return User(uid, name, "")
    }

    private fun email(name: String) = "${name.lowercase()}@example.com"

    /** The device of this player signs in; it takes effect with the next looper work. */
    fun signIn(user: User) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email(user.name), PASSWORD)
    }

    fun user(uid: String) = FirebaseFirestore.getInstance().collection("UserDatabase").document(uid)

    fun doc(ref: DocumentReference): DocumentSnapshot {
        val task = ref.get()
        idle()
        return task.result
    }

    fun number(ref: DocumentReference, field: String) = (doc(ref)[field] as Number).toDouble()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun <T : View> inDialog(id: Int): T = dialog().findViewById<T>(id)!!

    /** A list of the latest dialog, laid out so its rows exist. */
    fun rows(id: Int): RecyclerView {
        val list = inDialog<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** The boards of table [id] as the start opens them on each device, [players] in seat order. */
    fun <T : TableBoardActivity> boards(board: Class<T>, id: String, fee: Int, players: Array<out User>): List<T> {
        val boards = players.indices.map { i ->
            Robolectric.buildActivity(board, Intent(app, board)
                .putExtra("TableID", id).putExtra("TotalPlayers", players.size).putExtra("PlayerID", i + 1)
                .putExtra("UserList", ArrayList(players.toList())).putExtra("User", players[i]).putExtra("SelectedGem", fee)
                .putExtra("GemSpent", fee.toDouble()).putExtra("ServiceCharge", 10)).setup().get()
        }
        idle()
        return boards
    }

    fun turns(vararg boards: TableBoardActivity) = boards.map { it.currentTurn }

    /** The player rolls [n], as the tap on the dice does with its random roll. */
    fun roll(board: TableBoardActivity, n: Int) {
        board.roll = n
        board.rollDice()
        idle(1000)
    }

    /** The player touches their piece on the board; the move plays out and is written for the other devices. */
    fun touch(board: TableBoardActivity, piece: Int) {
        val found = ArrayList<View>()
        board.findViewById<ViewGroup>(android.R.id.content)!!
            .findViewsWithText(found, "${board.user.name} ${piece + 1}", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.single().performClick()
        idle(2000)
    }

    /** The player leaves the game: back asks, exit confirms. */
    fun leave(board: TableBoardActivity, ms: Long = 100) {
        board.onBackPressed()
        dialog().findViewById<View>(R.id.exitGameBtn)!!.performClick()
        idle(ms)
    }

    fun winner(result: Dialog = dialog()) = result.findViewById<TextView>(R.id.winnerNameTV)!!.text.toString()

    companion object {
        const val PASSWORD = "secret1"
    }
}
