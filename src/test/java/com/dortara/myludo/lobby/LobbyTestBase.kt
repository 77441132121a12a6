package com.dortara.myludo.lobby

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.view.LobbyActivity
import com.google.firebase.FirebaseStandIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The lobby as the app opens it for a signed-in player (Alice), on the stand-ins
@RunWith(RobolectricTestRunner::class)
abstract class LobbyTestBase {
    lateinit var uid: String
    lateinit var lobby: LobbyActivity

    @Before
    fun registerAlice() {
        FirebaseStandIn.reset()
        BillingClient.reset()
        uid = register(ALICE, "Alice")
    }

    /** Creates the account and stores its profile as the app's registration does; returns its uid. */
    fun register(email: String, name: String, referral: String = ""): String {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD)
        idle()
        val id = AuthRepository().userID
        UserDataRepository().userDataToFirestore(hashMapOf("Username" to name, "Referral" to referral, "Email" to email,
            "ProfilePic" to "", "GemBalance" to "0.0", "BeanBalance" to "0.0", "SignupBonusIssued" to "false"), id)
        return id
    }

    /** Alice signs in and the lobby opens: admin settings, profile, sign-up bonus (50 gems, 100 beans). */
    fun openLobby(): LobbyActivity {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(ALICE, PASSWORD)
        idle()
        lobby = Robolectric.buildActivity(LobbyActivity::class.java).setup().get()
        idle()
        return lobby
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    fun tap(id: Int) = tap(lobby.findViewById<View>(id)!!)

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun <T : View> inDialog(id: Int): T = dialog().findViewById<T>(id)!!

    fun type(id: Int, text: String) = inDialog<EditText>(id).setText(text)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** A list of the latest dialog, laid out so its rows exist. */
    fun rows(id: Int): RecyclerView {
        val list = inDialog<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /** Whether the drawable was loaded from the resource. */
    fun shows(drawable: Drawable?, res: Int) = drawable != null && shadowOf(drawable).createdFromResId == res

    fun started(): Intent = shadowOf(lobby).nextStartedActivity

    fun doc(path: String): DocumentSnapshot {
        val parts = path.split('/')
        var ref = FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1])
        for (i in 2 until parts.size step 2) ref = ref.collection(parts[i]).document(parts[i + 1])
        val task = ref.get()
        idle()
        return task.result
    }

    fun docs(path: String): QuerySnapshot {
        val parts = path.split('/')
        var ref = FirebaseFirestore.getInstance().collection(parts[0])
        for (i in 1 until parts.size step 2) ref = ref.document(parts[i]).collection(parts[i + 1])
        val task = ref.get()
        idle()
        return task.result
    }

    fun number(path: String, field: String) = (doc(path)[field] as Number).toDouble()

    companion object {
        const val ALICE = "alice@example.com"
        const val BOB = "bob@example.com"
        const val PASSWORD = "secret1"
    }
}
