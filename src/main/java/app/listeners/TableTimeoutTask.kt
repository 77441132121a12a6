/*
 * Runnable that, if no one has been accepted yet, stops listening for requests, deletes
 * SearchActivity's current table and starts a new table search.
 */
package app.listeners

import com.dortara.myludo.view.SearchActivity

class TableTimeoutTask(private val searchActivity: SearchActivity) : Runnable {
    override fun run() {
        if (!searchActivity.accepted) {
            searchActivity.requestListener!!.remove()
            searchActivity.gameRepository.deleteTable(searchActivity.tableID, searchActivity.selectedGem, searchActivity.totalPlayers)
            searchActivity.searchForTable()
        }
    }
}
