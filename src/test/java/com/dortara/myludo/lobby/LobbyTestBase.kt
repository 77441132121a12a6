package com.dortara.myludo.lobby

import android.content.Intent
import android.view.View
import android.graphics.drawable.Drawable
import android.widget.EditText
import com.dortara.myludo.AppTestBase
import com.dortara.myludo.view.LobbyActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// The lobby as the app opens it for a signed-in player (Alice), on the stand-ins
abstract class LobbyTestBase : AppTestBase() {
    lateinit var uid: String
    lateinit var lobby: LobbyActivity

    @Before
    fun registerAlice() {
        uid = register(ALICE, "Alice")
    }

    /** Creates the account and stores its profile as the app's registration does; returns its uid. */
    fun register(email: String, name: String, referral: String = "") =
        createAccount(email, hashMapOf("Username" to name, "Referral" to referral, "Email" to email,
            "ProfilePic" to "", "GemBalance" to "0.0", "BeanBalance" to "0.0", "SignupBonusIssued" to "false"))

    /** Alice signs in and the lobby opens: admin settings, profile, sign-up bonus (50 gems, 100 beans). */
    fun openLobby(): LobbyActivity {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(ALICE, PASSWORD)
        idle()
        lobby = Robolectric.buildActivity(LobbyActivity::class.java).setup().get()
        idle()
        return lobby
    }

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    fun tap(id: Int) = tap(lobby.findViewById<View>(id)!!)

    fun type(id: Int, text: String) = inDialog<EditText>(id).setText(text)

    /** Whether the drawable was loaded from the resource. */
    fun shows(drawable: Drawable?, res: Int) = drawable != null && shadowOf(drawable).createdFromResId == res

    fun started(): Intent = started(lobby)

    fun doc(path: String): DocumentSnapshot {
        val parts = path.split('/')
        var ref = FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1])
        for (i in 2 until parts.size step 2) ref = ref.collection(parts[i]).document(parts[i + 1])
        return doc(ref)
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
    }
}
