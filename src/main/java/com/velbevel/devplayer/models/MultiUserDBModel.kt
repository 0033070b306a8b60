package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One saved login profile (a row of multi_users): p1 is the user name, p2 the password, p3 the
 * server or playlist url, type the login type ("xtream code api" or "xtream code m3u").
 */
class MultiUserDBModel() : Parcelable {
    var userid: String? = null
    var name: String = ""
    var p1: String = ""
    var p2: String = ""
    var p3: String = ""
    var type: String = ""

    /**
     * Reads the fields in the exact order writeToParcel writes them, so change both together. A
     * null string comes back as "", except userid, which stays nullable.
     */
    constructor(parcel: Parcel) : this() {
        userid = parcel.readString()
        name = parcel.readString() ?: ""
        p1 = parcel.readString() ?: ""
        p2 = parcel.readString() ?: ""
        p3 = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userid)
        dest.writeString(name)
        dest.writeString(p1)
        dest.writeString(p2)
        dest.writeString(p3)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that it becomes the static CREATOR field Android looks for when it rebuilds
     * a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<MultiUserDBModel> {
        override fun createFromParcel(parcel: Parcel): MultiUserDBModel = MultiUserDBModel(parcel)
        override fun newArray(size: Int): Array<MultiUserDBModel?> = arrayOfNulls(size)
    }
}
