package utils

import androidx.recyclerview.widget.RecyclerView

/** Tells the list its size does not depend on the adapter contents. */
fun RecyclerView.setHasFixedSize() = setHasFixedSize(true)
