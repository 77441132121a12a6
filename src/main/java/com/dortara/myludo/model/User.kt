/*
 * Carries a player's uID, name, profile picture and referer and makes them Parcelable so a User
 * can pass through a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.dortara.myludo.model

import android.os.Parcel
import android.os.Parcelable

class User : Parcelable {
    var name = ""
    var profilePic = ""
    var referer = ""
    var uID = ""

    /**
     * Leaves all four fields as empty strings.
     */
    constructor()

    constructor(uID: String, name: String, profilePic: String) {
        this.uID = uID
        this.name = name
        this.profilePic = profilePic
        this.referer = referer
    }

    /**
     * Reads in the exact order writeToParcel writes; a null read becomes the text "null" through
     * toString.
     */
    constructor(parcel: Parcel) {
        uID = parcel.readString().toString()
        name = parcel.readString().toString()
        profilePic = parcel.readString().toString()
        referer = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uID)
        parcel.writeString(name)
        parcel.writeString(profilePic)
        parcel.writeString(referer)

    }

    /**
     * Creator the Parcelable contract looks up to rebuild Users and their arrays.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
