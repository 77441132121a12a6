package com.dortara.myludo.online

import android.content.Intent
import android.os.Looper
import com.dortara.myludo.AppTestBase
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.view.LudoBoardActivity
import com.dortara.myludo.view.SearchActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Players with wallets, online tables and their boards, on the stand-ins; every device runs in this JVM
abstract class OnlineTestBase : AppTestBase() {

    /** Runs the main looper's tasks one by one until [done]: lets the test switch the signed-in device between two of them. */
    fun stepUntil(done: () -> Boolean) {
        while (!done()) shadowOf(Looper.getMainLooper()).runOneTask()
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

    /** The boards of a table that matchmaking has filled with [players] in seat order (the last registered is signed in). */
    fun startGame(fee: Int, vararg players: User): List<LudoBoardActivity> {
        GameRepository().createTable("12345", players[0], fee, players.size)
        return boards(LudoBoardActivity::class.java, "12345", fee, players)
    }

    fun turn(board: LudoBoardActivity) = board.gameRepository.tableHandle("12345", board.selectedGem, board.totalPlayers).collection("CurrentTurn")
}
