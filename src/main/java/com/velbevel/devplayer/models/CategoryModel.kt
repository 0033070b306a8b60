package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One category (or playlist category, or a pseudo-category such as all "-1", uncategorised "-2",
 * favourites "-3", recent "-4"). Java callers read the fields directly. Screens pass it to each
 * other as the "model" extra, so it is Parcelable.
 */
class CategoryModel() : Parcelable {
    @JvmField var categoryId: String? = null
    @JvmField var categoryName: String? = null
    @JvmField var categoryType: String? = null
    @JvmField var type: String? = null
    @JvmField var userId: String? = null
    @JvmField var password: String? = null
    @JvmField var locked: Boolean = false
    @JvmField var count: Int = 0
    @JvmField var isTitle: Boolean = false

    /**
     * The reads must follow writeToParcel's order field by field. A new field goes in the same
     * place in both.
     */
    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readString()
        categoryName = parcel.readString()
        categoryType = parcel.readString()
        type = parcel.readString()
        userId = parcel.readString()
        password = parcel.readString()
        // Booleans travel as ints, 1 for true and 0 for false.
        locked = parcel.readInt() != 0
        count = parcel.readInt()
        isTitle = parcel.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
        dest.writeString(categoryName)
        dest.writeString(categoryType)
        dest.writeString(type)
        dest.writeString(userId)
        dest.writeString(password)
        dest.writeInt(if (locked) 1 else 0)
        dest.writeInt(count)
        dest.writeInt(if (isTitle) 1 else 0)
    }

    /**
     * The model holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel = CategoryModel(parcel)

        override fun newArray(size: Int): Array<CategoryModel?> = arrayOfNulls(size)
    }
}
