/*
 * Wraps FragmentParentalCategoryBinding.inflate in a function object, so a binding base class can
 * take it as its inflater for the parental category screen.
 */
package app.category

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FragmentParentalCategoryBinding

object ParentalCategoryBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentParentalCategoryBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentParentalCategoryBinding {
        return FragmentParentalCategoryBinding.inflate(inflater, container, attach)
    }
}
