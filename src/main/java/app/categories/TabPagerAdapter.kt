package app.categories

import androidx.fragment.app.d0_2
import androidx.fragment.app.y
import app.category.BaseViewBindingFragment

/**
 * A null fragment manager throws here.
 */
class TabPagerAdapter(fragmentManager: y?) : d0_2(fragmentManager!!) {

    /**
     * fragments and titles are matched by index, so append only through addPage.
     */
    val fragments = ArrayList<BaseViewBindingFragment>()
    val titles = ArrayList<String>()

    override fun c(): Int = fragments.size

    /**
     * Throws if titles is shorter than fragments.
     */
    override fun d(position: Int): CharSequence? = titles[position]

    fun addPage(fragment: BaseViewBindingFragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
