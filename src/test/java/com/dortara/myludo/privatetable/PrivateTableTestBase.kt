package com.dortara.myludo.privatetable

import android.content.Intent
import com.dortara.myludo.AppTestBase
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.view.PrivateGameActivity
import com.dortara.myludo.view.PrivateRoomActivity
import org.robolectric.Robolectric

// Players with wallets, private rooms and their games, on the stand-ins; every device runs in this JVM
abstract class PrivateTableTestBase : AppTestBase() {

    override val signupBonusIssued = "true"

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

    fun table(id: String) = GameRepository().privateTableHandle(id)

    /** The games of private table 4321 that a room started with [players] in seat order. */
    fun startGame(fee: Int, vararg players: User): List<PrivateGameActivity> {
        GameRepository().createPrivateTable("4321", players[0], fee)
        return boards(PrivateGameActivity::class.java, "4321", fee, players)
    }

    fun turn(name: String) = table("4321").collection("CurrentTurn").document(name)
}
