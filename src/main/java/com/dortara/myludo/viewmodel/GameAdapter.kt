/*
 * Shows each number in a list as a gem row and reports taps to a GameAdapterListener. The row
 * background comes from selected, which is matched to numbers by index. The adapter never changes
 * selected itself. To show a new choice, the caller must update the array and refresh the rows.
 */
package com.dortara.myludo.viewmodel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dortara.myludo.R

/**
 * selected must be at least as long as numbers, or binding a row past its end throws.
 */
class GameAdapter(
    private val numbers: ArrayList<Int>,
    private val selected: Array<Boolean>,
    private val mListener: GameAdapterListener
) : RecyclerView.Adapter<GameAdapter.MyViewHolder>() {

    interface GameAdapterListener {
        fun selectedNumber(number: Int, position: Int)
    }

    inner class MyViewHolder(itemView: View, val pListener: GameAdapterListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val gem: TextView = itemView.findViewById<View>(R.id.entryGem) as TextView
        val row: ConstraintLayout = itemView.findViewById<View>(R.id.coinRow) as ConstraintLayout

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.coinRow -> {
                    // The position is read when the tap happens, so it is the row's current place
                    // after any moves.
                    pListener.selectedNumber(numbers[adapterPosition], adapterPosition)
                }
            }
        }

    }

    override fun getItemCount(): Int {

        return numbers.size

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // For 50 the row shows "50" above "Gem" on a second line.
        holder.gem.text = "${numbers[position]}\nGem"

        val select = selected[position]

        // Every bind sets one of the two backgrounds, so a recycled row never keeps its old
        // selection look.
        holder.row.setBackgroundResource(if (select) R.drawable.row_gem else R.drawable.un_row_gem)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_coin_item, parent, false)

        return MyViewHolder(view, mListener)
    }
}
