/*
 * Shows gem packs and their prices in a RecyclerView and reports taps to a callback. The adapter
 * reads two parallel lists by position: gemList gives the gem count and amountList the price. Item
 * count follows gemList, so amountList needs at least as many entries. Each holder sets its click
 * listener once when created and reads the values at its current position when tapped.
 */
package com.dortara.myludo.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.dortara.myludo.R

class ShopGemAdapter(
    private val gemList: ArrayList<Int>,
    private val amountList: ArrayList<Double>,
    private val callback: ShopAdapterCallback,
    skuDetailsList: List<SkuDetails>
) : RecyclerView.Adapter<ShopGemAdapter.MyViewHolder>() {

    interface ShopAdapterCallback {
        fun shopItemClicked(gem: Int, amount: Double, index: Int)
    }

    override fun getItemCount() = gemList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.gem.text = gemList[position].toString()
        // The price is a dollar sign plus Double's default text, so 4.99 shows as $4.99 and 5.0 as
        // $5.0.
        holder.amount.text = "$" + amountList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_shop_item, parent, false)
        return MyViewHolder(view, callback)
    }

    inner class MyViewHolder(v: View, call: ShopAdapterCallback) : RecyclerView.ViewHolder(v) {
        private val singleItem: ConstraintLayout = v.findViewById<View>(R.id.shopSingleItem) as ConstraintLayout
        val gem: TextView = v.findViewById<View>(R.id.shopItemGem) as TextView
        val amount: TextView = v.findViewById<View>(R.id.shopItemPrice) as TextView

        init {
            singleItem.setOnClickListener {
                call.shopItemClicked(gemList[adapterPosition], amountList[adapterPosition], adapterPosition)
            }
        }
    }
}
