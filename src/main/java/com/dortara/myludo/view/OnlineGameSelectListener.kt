/*
 * Handles a gem choice in the online game list: it stores the chosen number as selectedGem, moves
 * the single true flag in gemSelection to position, refreshes mAdapter and logs the choice.
 */
package com.dortara.myludo.view

import android.util.Log
import com.dortara.myludo.viewmodel.GameAdapter

class OnlineGameSelectListener(private val activity: LobbyActivity) : GameAdapter.GameAdapterListener {
    override fun selectedNumber(number: Int, position: Int) {
        activity.selectedGem = number
        activity.gemSelection[activity. gemSelection.indexOf(true)] = false
        activity.gemSelection[position] = true
        activity.mAdapter.notifyDataSetChanged()
        Log.d(activity.log, "Gem Selected - ${activity.selectedGem}")
    }
}
