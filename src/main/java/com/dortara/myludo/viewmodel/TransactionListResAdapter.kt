/*
 * Binds a list of Transaction records to RecyclerView rows, one row per entry. onCreateViewHolder
 * inflates the row layout, and the holder looks up its views once. onBindViewHolder then fills
 * them from the transaction at that position. The sign of the amount is not shown as text; instead
 * it picks a plus or minus icon and a green or red colour for the type text.
 */
package com.dortara.myludo.viewmodel

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortara.myludo.R
import com.dortara.myludo.model.Transaction

class TransactionListResAdapter(private val transactions: List<Transaction>) :
    RecyclerView.Adapter<TransactionListResAdapter.TransactionViewHolder>() {

    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var type: TextView? = null
        var details: TextView? = null
        var date: TextView? = null
        var amount: TextView? = null
        var plusIV: ImageView? = null

        /**
         * Each safe cast leaves a field null if the view is missing or of another type. Bind
         * dereferences type, details, date and amount with !!, while plusIV alone is treated as
         * optional.
         */
        init {
            type = itemView.findViewById<View>(R.id.transactionType) as? TextView
            details = itemView.findViewById<View>(R.id.transactionDetails) as? TextView
            date = itemView.findViewById<View>(R.id.transactionDate) as? TextView
            amount = itemView.findViewById<View>(R.id.transactionAmount) as? TextView
            plusIV = itemView.findViewById<View>(R.id.plusIV) as? ImageView
        }
    }

    override fun getItemCount(): Int {
        return transactions.size
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction: Transaction = transactions[position]
        holder.type!!.text = transaction.type
        holder.details!!.text = transaction.details
        holder.date!!.text = transaction.date
        val amount = transaction.amount.toFloat()
        // Negative amounts are shown without sign, with a minus icon and red type text
        if (amount < 0) {
            val unsignedAmount = amount.toString().replace("-", "")
            Log.e("checking", "onBindViewHolder: $unsignedAmount")
            // With the minus removed, %.0f rounds to a whole number: an amount of -12.6 becomes
            // "12.6" and is shown as 13.
            holder.amount!!.text = String.format("%.0f", unsignedAmount.toFloat())
            holder.plusIV?.setImageResource(R.drawable.minus)
            holder.type!!.setTextColor(Color.RED)
        } else {
            val unsignedAmount = amount.toString().replace("+", "")
            Log.e("checking", "onBindViewHolder: $unsignedAmount")
            holder.amount!!.text = String.format("%.0f", unsignedAmount.toFloat())
            holder.plusIV?.setImageResource(R.drawable.plus)
            // Both branches set the icon and the colour, so a recycled row never keeps the look of
            // the transaction it showed before.
            holder.type!!.setTextColor(Color.GREEN)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.transaction_single_item, parent, false)
        return TransactionViewHolder(view)
    }
}
