/*
 * Shows a list of friends as rows with a name, a picture and an invite button, and sends a
 * table-join invite when the button is tapped. onCreateViewHolder inflates each row and saves its
 * context. onBindViewHolder then uses that context for Glide, so a row must be created before any
 * bind. Each invite carries this adapter's table id, entry fee and sender name through
 * UserDataRepository. An InviteSuccessListener built with this adapter handles the result.
 */
package com.dortara.myludo.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.dortara.myludo.R
import com.dortara.myludo.model.Friend
import com.dortara.myludo.repository.UserDataRepository

import app.listener.InviteSuccessListener

/**
 * friends is read by position on every bind; tableEntryFee, tableID and myName go unchanged into
 * each invite request.
 */
class FriendListResAdapter(
    private val friends: List<Friend>,
    private val tableEntryFee: Int,
    private val tableID: Int,
    private val myName: String
) : RecyclerView.Adapter<FriendListResAdapter.FriendViewHolder>() {

    /**
     * The safe casts leave a field null if the row layout lacks that id or it is another view
     * type, and the !! uses in onBindViewHolder would then throw.
     */
    inner class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView? = itemView.findViewById<View>(R.id.playerName) as? TextView
        var share: ImageView? = itemView.findViewById<View>(R.id.sendInviteBtn) as? ImageView
        var friendImageView: RoundedImageView? =
            itemView.findViewById<View>(R.id.friendImageView) as? RoundedImageView

    }

    /**
     * Reading this before any onCreateViewHolder call throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return friends.size
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {

        val friend = friends[position]

        // An empty name marks a friend with nothing to show, so the row falls to the blanking
        // branch below.
        if (friend.name != "") {

            holder.name!!.text = friend.name

            if (friend.profilePic != "") {
                // Decodes at most 512 by 512 pixels in 16-bit color, so the image needs half the
                // memory of the default 32-bit format.
                Glide.with(context.applicationContext)
                    .load(friend.profilePic)
                    .apply(
                        RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder)
                            .override(512, 512)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(holder.friendImageView!!)
            } else {
                // Clearing cancels any load still pending on a recycled view and drops the picture
                // it showed before.
                Glide.with(context.applicationContext).clear(holder.friendImageView!!)
            }


            // The listener captures this friend's uid, so it is set again on every bind to match
            // the row's current item.
            holder.share!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    sendJoinRequestToFriend(friend.uid)
                }

            })

        } else {
            // A recycled row keeps nothing of the friend it showed before
            holder.name!!.text = ""
            Glide.with(context.applicationContext).clear(holder.friendImageView!!)
            holder.share!!.setOnClickListener(null)
        }

    }

    /**
     * A new repository is made for each tap, and only success has a listener here.
     */
    private fun sendJoinRequestToFriend(uid: String) {
        UserDataRepository().sendJoinTableReqToFriend(
            uid,
            myName,
            tableID,
            tableEntryFee
        ).addOnSuccessListener(InviteSuccessListener(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.invite_friend_single_item, parent, false)

        context = view.context

        return FriendViewHolder(view)
    }

}
