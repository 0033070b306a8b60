package com.velbevel.ndplayer.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One local media file: its MediaStore id, display name, path, the folder it lies in, its type
 * ("type_video" or "type_audio"), size text and duration in milliseconds (as text).
 */
class FileModel() : Parcelable {
    var id: String? = null
    var name: String? = null
    var path: String? = null
    var folderId: String? = null
    var folderName: String? = null
    /**
     * Non-null, with a default, so a model always has a type.
     */
    var type: String = "type_video"
    var length: String? = null
    var duration: String? = null

    /**
     * Reads the fields in the order writeToParcel writes them. Both sides must change together.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        path = parcel.readString()
        folderId = parcel.readString()
        folderName = parcel.readString()
        // A null read back becomes "type_video", because type cannot hold null.
        type = parcel.readString() ?: "type_video"
        length = parcel.readString()
        duration = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(folderId)
        dest.writeString(folderName)
        dest.writeString(type)
        dest.writeString(length)
        dest.writeString(duration)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileModel> {
        override fun createFromParcel(parcel: Parcel): FileModel = FileModel(parcel)
        override fun newArray(size: Int): Array<FileModel?> = arrayOfNulls(size)
    }
}
