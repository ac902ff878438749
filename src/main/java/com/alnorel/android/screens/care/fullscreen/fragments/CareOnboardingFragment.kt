/*
 * Shows a two-page onboarding overlay for the care player: a ViewPager of hint cards, with a
 * header, a next button, a dot indicator and one of two section views that follow the selected
 * page. onViewCreated binds the views and gives the same pages list to the adapter and the page
 * listener. It then primes the first page. The autoplay switch reads and writes through the host
 * activity, and each next tap moves one page forward until the last tap removes the fragment.
 */
package com.alnorel.android.screens.care.fullscreen.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alnorel.android.R
import com.alnorel.android.play.views.CircleIndicatorView
import com.alnorel.android.screens.care.fullscreen.CareAutoplay

class CareOnboardingFragment : Fragment(), View.OnClickListener {

    private lateinit var nextButton: Button
    private lateinit var header: TextView
    private lateinit var viewPager: ViewPager
    private lateinit var autoplay: SwitchCompat
    private lateinit var vAutoplayRoot: View
    private lateinit var vRwFfRoot: View
    private lateinit var circleIndicatorView: CircleIndicatorView

    /**
     * Pager order; the adapter and the page listener read this same list, so a position means the
     * same page to both.
     */
    private val pages = mutableListOf<Page>()

    private lateinit var autoplayController: CareAutoplay

    /**
     * Filled at construction so the list is ready before onViewCreated builds the adapter from it.
     */
    init {
        pages.add(Page.PageCareAutoplaySetting)
        pages.add(Page.PageCareRewingFastforwardActions)
    }

    /**
     * Must run after the adapter is set and every view is bound, since onPageSelected writes to
     * them. The listener is called directly for position 0 so the first page's texts, dot and
     * section root show at once, not only after a page change.
     */
    private fun initPager() {
        val listener = DialogOnPageChangeListener(pages)
        viewPager.addOnPageChangeListener(listener)
        viewPager.currentItem = 0
        listener.onPageSelected(0)
    }

    private inner class PetSafetyAdapter(private val pages: List<Page>) : PagerAdapter() {

        override fun getCount() = pages.size

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Inflates a fresh card per position and fills it by section: autoplay pages show title
         * and message, while rewind/fast-forward pages show only the confirm title, so their
         * messageRes of 0 never reaches setText. The view is its own key, matching the identity
         * check in isViewFromObject.
         */
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val page = pages[position]
            val context = collection.context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.widget_care_hint_card, null)
            when(page.section) {
                Section.AUTOPLAY -> {
                    view.findViewById<TextView>(R.id.title).apply {
                        visibility = View.VISIBLE
                        setText(page.titleRes)
                    }
                    view.findViewById<TextView>(R.id.message).apply {
                        visibility = View.VISIBLE
                        setText(page.messageRes)
                    }
                }
                Section.REWIND_FAST_FORWARD -> {
                    view.findViewById<TextView>(R.id.confirm_title).apply {
                        visibility = View.VISIBLE
                        setText(page.titleRes)
                    }
                }
            }

            collection.addView(view, 0)

            return view
        }
    }

    private inner class DialogOnPageChangeListener(
        private val pages: List<Page>
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Keeps the chrome around the pager in step with the page: button and header text, the
         * active dot, and which of the two section roots is visible.
         */
        override fun onPageSelected(position: Int) {
            val page = pages[position]
            nextButton.setText(page.buttonRes)
            header.setText(page.headerRes)
            circleIndicatorView.setActiveIndicatorPosition(position)

            when (page.section) {
                Section.AUTOPLAY -> {
                    vAutoplayRoot.isVisible = true
                    vRwFfRoot.isVisible = false
                }
                Section.REWIND_FAST_FORWARD -> {
                    vAutoplayRoot.isVisible = false
                    vRwFfRoot.isVisible = true
                }
            }
        }
    }

    /**
     * Only the next button registers this listener, so any other id throws. With two pages, a tap
     * at item 0 scrolls to 1, which fires onPageSelected. A tap at item 1, equal to count - 1,
     * removes the fragment, allowing state loss so a late commit does not throw.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.next_button -> {
                val currentItem = viewPager.currentItem
                if (currentItem == viewPager.adapter!!.count - 1) {
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss()
                } else {
                    viewPager.setCurrentItem(currentItem + 1, true)
                }
            }
            else -> {
                throw IllegalArgumentException("Unknown view: $v")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_care_onboarding, container, false).apply {
            // Swallowing every touch keeps taps from reaching views lying under this overlay.
            setOnTouchListener { _, _ -> true } // consume touch events
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement CareAutoplay, or this cast throws.
        autoplayController = activity as CareAutoplay
        vAutoplayRoot = view.findViewById(R.id.root_autoplay)
        vRwFfRoot = view.findViewById(R.id.root_rw_ff)
        autoplay = view.findViewById(R.id.autoplay)
        // The checked state is set before the listener is attached, so loading the current value
        // does not call setAutoplayEnabled back.
        autoplay.isChecked = autoplayController.isAutoplayEnabled()
        autoplay.setOnCheckedChangeListener { _, isChecked -> autoplayController.setAutoplayEnabled(isChecked) }
        nextButton = view.findViewById(R.id.next_button)
        header = view.findViewById(R.id.header)
        viewPager = view.findViewById(R.id.view_pager)
        circleIndicatorView = view.findViewById(R.id.circleIndicator)
        val adapter = PetSafetyAdapter(pages)
        viewPager.adapter = adapter
        circleIndicatorView.setAmountOfIndicators(adapter.count)
        initPager()
        nextButton.setOnClickListener(this)
    }

    /**
     * The section picks both the card filling in instantiateItem and the visible root in
     * onPageSelected.
     */
    private enum class Page(
        @StringRes val headerRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int,
        @StringRes val buttonRes: Int,
        val section: Section
    ) {
        PageCareAutoplaySetting(
            headerRes = R.string.pet_video_motion_detected_feature,
            titleRes = R.string.pet_onboarding_autoplay,
            messageRes = R.string.pet_onboarding_autoplay_desc,
            buttonRes = R.string.pet_autoplay_got_it,
            section = Section.AUTOPLAY
        ),
        PageCareRewingFastforwardActions(
            headerRes = R.string.play_video_portrait_title,
            titleRes = R.string.rewind_fast_forward_sec_msg,
            messageRes = 0,
            buttonRes = R.string.pet_rewind_got_it,
            section = Section.REWIND_FAST_FORWARD
        ),
    }

    private enum class Section {
        AUTOPLAY,
        REWIND_FAST_FORWARD
    }
}
