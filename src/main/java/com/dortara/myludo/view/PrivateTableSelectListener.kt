/*
 * Handles a gem choice at a private table: selectedGem takes number, the true flag moves to
 * position, and mAdapter redraws.
 */
package com.dortara.myludo.view

import com.dortara.myludo.viewmodel.GameAdapter

class PrivateTableSelectListener(private val activity: LobbyActivity) : GameAdapter.GameAdapterListener {
    override fun selectedNumber(number: Int, position: Int) {
        activity.selectedGem = number
        activity.gemSelection[activity. gemSelection.indexOf(true)] = false
        activity.gemSelection[position] = true
        activity.mAdapter.notifyDataSetChanged()
    }
}
