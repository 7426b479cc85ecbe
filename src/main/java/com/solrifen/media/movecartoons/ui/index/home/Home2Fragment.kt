/*
 * Home screen that shows a swipeable set of child pages under a tab strip, with header buttons for
 * search, purchase and sign-in screens. The pages and tab entries are built lazily on first use in
 * initViews, which wires the pager, its adapter, a page-change logger and the tab strip together.
 * The status bar is set to light text both at view setup and on every resume.
 */
package com.solrifen.media.movecartoons.ui.index.home

import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.solrifen.media.movecartoons.core.MyThemeFragment
import com.solrifen.media.movecartoons.ui.index.ViewPagerAdapter
import com.solrifen.media.movecartoons.ui.search.SearchHomeActivity
import com.solrifen.media.movecartoons.ui.vip.BuyActivity
import com.solrifen.media.movecartoons.ui.welfare.SignInAndWelfareTasksPage
import com.qnmd.a51mh.bm0rer.R
import kotlinx.android.synthetic.main.fragment_home2.*

class Home2Fragment : MyThemeFragment<Any>() {

    override fun getLayout(): Int {
        return R.layout.fragment_home2
    }

    // Built with childFragmentManager so the pages belong to this fragment; forcing it also builds
    // the fragments list.
    private val adapter by lazy {
        ViewPagerAdapter(
            childFragmentManager,
            fragments
        )
    }

    private val fragments by lazy { createFragments() }
    private val tabEntities by lazy { createTabEntities() }

    companion object {
        @JvmStatic
        fun newInstance() =
            Home2Fragment()
    }

    override fun initViews() {
        super.initViews()
        // Top padding is status bar height plus 10, e.g. a 24 px bar gives 34, so the header
        // clears the bar.
        ll.setPadding(0, ImmersionBar.getStatusBarHeight(this) + 10,0,0)

        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // Keeping every tab's page alive means switching tabs never recreates a page.
        vp.offscreenPageLimit = tabEntities.size
        vp.adapter = adapter
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Fires on every tab change, whether by swipe or tap.
                doLogs("home_top_tab")
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        tabLayout.setViewPager(vp, tabEntities)
        // The search type follows the currently selected tab
        btnSearch.onClickNoRepeat {
            // Tabs past index 2 open no search.
            when(tabLayout.currentTab) {
                0 -> SearchHomeActivity.start(requireContext(), "comics")
                1 -> SearchHomeActivity.start(requireContext(), "cartoon")
                2 -> SearchHomeActivity.start(requireContext(), "novel")
            }
        }
        btnVip.onClickNoRepeat {
            BuyActivity.start(requireContext())
        }
        btnSign.onClickNoRepeat {
            SignInAndWelfareTasksPage.start(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied each time the fragment returns to the foreground, not only at view creation.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }
}
