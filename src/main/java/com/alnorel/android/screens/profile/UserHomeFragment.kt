/*
 * Builds the user home screen: a collapsing app bar that holds a profile header fragment and a
 * toolbar, above two UserCameraFragment tabs, one own and one shared. onCreateView inflates the
 * layout, adds the header child fragment, makes the toolbar the activity's action bar, and wires
 * the ViewPager2 adapter and the TabLayoutMediator. After the first layout pass, a global-layout
 * listener measures the app bar and attaches HeaderOffsetChangedListener, which fades the header
 * as the bar collapses. The options menu has a settings entry that opens the profile settings
 * activity.
 */
package com.alnorel.android.screens.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hl.symetec.UserHomeTabConfigurationStrategy
import com.alnorel.android.R
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.profile.settings.UserProfileSettingsActivity

class UserHomeFragment : BaseFragment() {

    /**
     * All five views are set in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vpDetails: ViewPager2
    lateinit var tlDetails: TabLayout
    lateinit var vToolbar: Toolbar
    lateinit var vAppBarLayout: AppBarLayout
    lateinit var vHeaderContainer: FrameLayout

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_user_home_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The header is added only when the container holds none, so a fragment the child fragment
        // manager restores after recreation is not added a second time. The commit runs later,
        // after this method has returned the view that holds the container.
        if (childFragmentManager.findFragmentById(R.id.userHeaderContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.userHeaderContainer, UserProfileFragment())
                .commitAllowingStateLoss()
        }

        val contentView = inflater.inflate(
            R.layout.fragment_user_home,
            container,
            false
        ) as ViewGroup
        vToolbar = contentView.findViewById(R.id.toolbar)
        vAppBarLayout = contentView.findViewById(R.id.userPageAppbar)
        tlDetails = contentView.findViewById(R.id.userPageTabLayout)
        vpDetails = contentView.findViewById(R.id.userPageViewPager)
        vHeaderContainer = contentView.findViewById(R.id.userHeaderContainer)

        // The host must be an AppCompatActivity; any other activity makes this cast throw
        // ClassCastException.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(vToolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Once laid out, the collapse range of the app bar is known and the header fade can be attached.
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself stops the offset listener from being added again on every later
                // layout pass.
                if (vAppBarLayout.viewTreeObserver.isAlive) {
                    vAppBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // The range is negative: a 56 px toolbar in a 256 px app bar gives 56 - 256 =
                // -200, which matches the negative offsets AppBarLayout reports while collapsing.
                val headerOffsetChangedListener =
                    HeaderOffsetChangedListener(
                        vToolbar.measuredHeight - vAppBarLayout.measuredHeight
                    )
                vAppBarLayout.addOnOffsetChangedListener(headerOffsetChangedListener)
            }
        }
        vAppBarLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // Without this, the system does not call onCreateOptionsMenu and onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true)

        // Each page is built from its position: 0 and 1 each give a new UserCameraFragment that is
        // told its type through the KEY_TAB_TYPE argument, and any other position throws
        // IllegalStateException.
        vpDetails.adapter = UserDevicePreviewFragmentAdapter(
            childFragmentManager,
            lifecycle
        ) { position ->
            when (position) {
                VP_TAB_POSITION_OWN -> UserCameraFragment().apply {
                    arguments = Bundle(1).apply {
                        putSerializable("KEY_TAB_TYPE", UserCameraContract.Type.OWN)
                    }
                }
                VP_TAB_POSITION_SHARED -> UserCameraFragment().apply {
                    arguments = Bundle(1).apply {
                        putSerializable("KEY_TAB_TYPE", UserCameraContract.Type.SHARED)
                    }
                }
                else -> throw IllegalStateException(ERROR_WRONG_VIEWPAGER_ITEMS)
            }
        }

        // This must follow the adapter assignment, because attach() throws if the ViewPager2 has
        // no adapter; tab setup comes from UserHomeTabConfigurationStrategy.
        TabLayoutMediator(
            tlDetails,
            vpDetails,
            UserHomeTabConfigurationStrategy(this)
        ).attach()

        return contentView
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Settings opens UserProfileSettingsActivity and reports the event as handled; every other
        // item falls through to the default handling.
        if (item.itemId == R.id.action_settings) {
            startActivity(Intent(activity, UserProfileSettingsActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Fades the header out as the app bar collapses.
    inner class HeaderOffsetChangedListener(
        private val scrollRange: Int
    ) : AppBarLayout.OnOffsetChangedListener {

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // With scrollRange -200, offset 0 gives alpha 1, offset -100 gives 1 - 0.5 = 0.5, and
            // full collapse at -200 gives 0.
            vHeaderContainer.alpha = 1.0f - (verticalOffset.toFloat() / scrollRange)
        }
    }

    companion object {
        /**
         * Page positions used by the adapter lambda; the tab order follows these values.
         */
        private const val VP_TAB_POSITION_OWN = 0
        private const val VP_TAB_POSITION_SHARED = 1

        private const val ERROR_WRONG_VIEWPAGER_ITEMS =
            "This ViewPager should only have 2 items!"
    }
}
