package app.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.R
import com.dortara.myludo.view.DialogDismissListener
import com.dortara.myludo.view.LobbyActivity

/**
 * Listens to this player's invite (UserDatabase/{uid}/JoinRequest/Request: Sender, TableID, EntryFee) and shows it
 * as the join table dialog; the invite is deleted once shown. Join opens the room through TableJoinClickListener.
 */
class LobbyHolder(val activity: LobbyActivity) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        if (snapshot == null || !snapshot.exists()) return
        // TableID is stored as a number; the room reads "Table" as the 4-digit text.
        val table = snapshot.getLong("TableID")!!.toString()
        val entryFee = snapshot.getLong("EntryFee")!!.toInt()
        activity.userDataRepository.deleteInvite(activity.authRepository.userID)

        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(activity.resources.displayMetrics.widthPixels * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_join_table)
        dialog.findViewById<EditText>(R.id.tableID).setText("${snapshot.getString("Sender")} invited you to table $table")
        dialog.findViewById<Button>(R.id.exchangeBtn).setOnClickListener(TableJoinClickListener(this, entryFee, table))
        dialog.findViewById<ImageView>(R.id.closeSendGems).setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }
}
