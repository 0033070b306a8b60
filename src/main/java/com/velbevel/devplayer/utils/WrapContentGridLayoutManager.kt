/*
 * A GridLayoutManager whose layout pass catches any exception thrown by the superclass and prints
 * it, so an error during layout does not crash the app.
 */
package com.velbevel.devplayer.utils

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentGridLayoutManager protected constructor() : GridLayoutManager(null, 0) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens")
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
