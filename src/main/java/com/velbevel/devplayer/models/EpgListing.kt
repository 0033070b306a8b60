/*
 * Parcelable EPG programme. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, with the boolean sent as an int; a new field has to go at the same
 * place in both, or every later field is read shifted.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One EPG programme. Provider listings carry Base64 title/description and time strings; external
 * (XMLTV) listings carry plain text and start/stop timestamps.
 */
class EpgListing() : Parcelable {
    var title: String? = null
    var description: String? = null
    var start: String? = null
    var end: String? = null
    /**
     * Tells which time fields hold the times: start and end, or the two external timestamps.
     */
    var isExternalEpg: Boolean = false
    var externalStartTimeStamp: String? = null
    var externalStopTimeStamp: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        description = parcel.readString()
        start = parcel.readString()
        end = parcel.readString()
        // Any nonzero int reads as true; writeToParcel only ever writes 1 or 0.
        isExternalEpg = parcel.readInt() != 0
        externalStartTimeStamp = parcel.readString()
        externalStopTimeStamp = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(start)
        dest.writeString(end)
        dest.writeInt(if (isExternalEpg) 1 else 0)
        dest.writeString(externalStartTimeStamp)
        dest.writeString(externalStopTimeStamp)
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EpgListing> {
        override fun createFromParcel(parcel: Parcel): EpgListing = EpgListing(parcel)
        override fun newArray(size: Int): Array<EpgListing?> = arrayOfNulls(size)
    }
}
