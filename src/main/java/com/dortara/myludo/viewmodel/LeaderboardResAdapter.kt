/*
 * Shows leaderboard entries as ranked rows with a rank, a name and a spent amount. The rank comes
 * only from list order, so the caller must sort the list. Each view holder finds its views once,
 * and onBindViewHolder fills them from the entry at that position.
 */
package com.dortara.myludo.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortara.myludo.R
import com.dortara.myludo.model.LeaderboardEntry

class LeaderboardResAdapter(private val leaderboard: List<LeaderboardEntry>) :
    RecyclerView.Adapter<LeaderboardResAdapter.LeaderboardViewHolder>() {

    inner class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var serial: TextView? = itemView.findViewById<View>(R.id.serialCountTV) as? TextView
        var name: TextView? = itemView.findViewById<View>(R.id.winnerNameTV) as? TextView
        var spent: TextView? = itemView.findViewById<View>(R.id.winningsTV) as? TextView

    }

    override fun getItemCount(): Int {
        return leaderboard.size
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {

        val leaderboardEntry = leaderboard[position]
        // The rank is position plus one, so the first entry shows 1.
        holder.serial!!.text = "${position + 1}"
        holder.name!!.text = leaderboardEntry.name
        // Prints the amount as a whole number, rounded: 12.6 shows as 13.
        holder.spent!!.text = String.format(
            "%.0f",
            leaderboardEntry.spent.toFloat()
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_leaderboard_item, parent, false)

        return LeaderboardViewHolder(view)

    }

}
