package com.velbevel.devplayer.tmdb.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One cast member of a TMDB credits answer (field names as TMDB sends them). Travels to the
 * person screen as the "model" extra.
 */
class TMDBCastModel() : Parcelable {
    var id: Int? = null
    var name: String? = null
    var known_for_department: String? = null
    var profile_path: String? = null
    /** TMDB's code: 0 not set, 1 female, 2 male. */
    var gender: Int? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one side
     * must be added at the same place in the other.
     */
    constructor(parcel: Parcel) : this() {
        // readValue keeps a null id apart from 0, which readInt could not do.
        id = parcel.readValue(Int::class.java.classLoader) as Int?
        name = parcel.readString()
        known_for_department = parcel.readString()
        profile_path = parcel.readString()
        gender = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(name)
        dest.writeString(known_for_department)
        dest.writeString(profile_path)
        dest.writeValue(gender)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this creator by the name CREATOR. It is used when the model comes back out of
     * the "model" extra.
     */
    companion object CREATOR : Parcelable.Creator<TMDBCastModel> {
        override fun createFromParcel(parcel: Parcel): TMDBCastModel = TMDBCastModel(parcel)
        override fun newArray(size: Int): Array<TMDBCastModel?> = arrayOfNulls(size)
    }
}
