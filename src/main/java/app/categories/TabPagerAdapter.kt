/*
 * Keeps fragments and their tab titles in two parallel lists and serves them to a fragment pager
 * by position.
 */
package app.categories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.category.BaseViewBindingFragment

/**
 * Throws NullPointerException at construction if the manager is null.
 */
class TabPagerAdapter(fragmentManager: FragmentManager?) : FragmentStatePagerAdapter(fragmentManager!!) {

    val fragments = ArrayList<BaseViewBindingFragment<*>>()
    val titles = ArrayList<String>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    /**
     * Appending to both lists together keeps position i of each list paired.
     */
    fun addPage(fragment: BaseViewBindingFragment<*>, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
