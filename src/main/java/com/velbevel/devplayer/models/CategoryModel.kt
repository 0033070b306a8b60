package com.velbevel.devplayer.models

/**
 * One category (or playlist category, or a pseudo-category such as all "-1", uncategorised "-2",
 * favourites "-3", recent "-4"). Java callers read the fields directly.
 */
class CategoryModel {
    @JvmField var categoryId: String? = null
    @JvmField var categoryName: String? = null
    @JvmField var categoryType: String? = null
    @JvmField var type: String? = null
    @JvmField var userId: String? = null
    @JvmField var password: String? = null
    @JvmField var locked: Boolean = false
    @JvmField var count: Int = 0
    @JvmField var isTitle: Boolean = false
}
