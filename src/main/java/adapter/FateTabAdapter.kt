/*
 * Serves the pages from the list given at construction. The page count is the list's size, and
 * createFragment hands back the listed instance itself rather than a new one.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pager of a fixed list of pages, hosted by a fragment or an activity. */
class FateTabAdapter : FragmentStateAdapter {
    private val pages: List<Fragment>

    constructor(fragment: Fragment, pages: List<Fragment>) : super(fragment) {
        this.pages = pages
    }

    constructor(activity: FragmentActivity, pages: List<Fragment>) : super(activity) {
        this.pages = pages
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]
}
