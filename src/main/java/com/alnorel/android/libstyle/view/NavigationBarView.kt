/*
 * An AppBarLayout that inflates a toolbar-and-header layout and reads its title and header text
 * from XML attributes. It registers itself as its own offset listener, so while the header scrolls
 * it keeps the toolbar pinned, fades the toolbar's title in, and raises the toolbar foreground's
 * alpha. On each attach it waits for the toolbar's first real layout, then uses the toolbar height
 * as the collapsing layout's minimum height. The title TextView is looked up lazily on first use.
 */
package com.alnorel.android.libstyle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.appbar.AppBarLayout
import com.alnorel.android.libstyle.R.color as Colors
import com.symetec.NavigationBarViewBinding
import com.alnorel.android.libstyle.R.styleable as Styleables
import com.alnorel.android.libstyle.ext.findTitleView

@StabilityInferred(parameters = 0)
class NavigationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs), AppBarLayout.OnOffsetChangedListener {

    /**
     * This is lazy because property initializers run in order, and binding is not yet set at this
     * point. The first lookup, including a null result, is cached.
     */
    private val titleTextViewLazy by lazy {
        findTitleTextView(this)
    }
    private val binding = NavigationBarViewBinding.inflate(LayoutInflater.from(context), this)
    private val titleTextView: TextView?
        get() = titleTextViewLazy

    val toolbar: Toolbar
        get() = binding.toolbar

    /**
     * Each assignment, including the one from XML in init, is pushed straight to the header
     * TextView.
     */
    var header: CharSequence? = null
        set(value) {
            field = value
            binding.headerText.text = value
        }

    init {
        setBackgroundColor(context.getColor(Colors.navigationBarBackground))
        // Clearing the state list animator drops AppBarLayout's state-driven elevation changes.
        stateListAnimator = null

        context.obtainStyledAttributes(attrs, Styleables.NavigationBarView, 0, 0)
            .run {
                binding.toolbar.title = getText(Styleables.NavigationBarView_title)
                header = getText(Styleables.NavigationBarView_header)

                // The TypedArray must be recycled once both attributes are read and must not be
                // used afterwards.
                recycle()
            }

        addOnOffsetChangedListener(this)
    }

    // The toolbar stays pinned while the title fades in once the header has scrolled past the toolbar.
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when expanded and grows negative while collapsing. Negating it moves
        // the toolbar down exactly as far as the bar scrolls up, so it stays in place.
        val translationY = -verticalOffset.toFloat()
        binding.toolbar.translationY = translationY
        val collapsedToolbarOffset = -verticalOffset - binding.toolbar.measuredHeight
        val toolbarAnimDistance = appBarLayout.totalScrollRange - binding.toolbar.measuredHeight
        // The title stays hidden until the scroll passes the toolbar height, then reaches full
        // opacity at the full scroll range. With a 56 toolbar and a 200 range, offset -100 gives
        // 44/144, about 0.31, and offset -200 gives 1.
        titleTextView?.alpha = collapsedToolbarOffset.coerceAtLeast(0).toFloat() / toolbarAnimDistance
        // The foreground alpha scales with the scroll relative to the toolbar height, for example
        // 28 of 56 gives round(127.5) = 128.
        binding.toolbar.foreground.alpha = Math.round(255 * translationY / binding.toolbar.measuredHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateCollapsedHeight()
    }

    // The collapsed height follows the toolbar height once the toolbar has been laid out.
    private fun updateCollapsedHeight() {
        // The toolbar may not be measured yet on attach, so the update waits for a global layout
        // pass.
        binding.toolbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val toolbar = binding.toolbar

                if (toolbar.measuredHeight > 0 && toolbar.measuredWidth > 0) {
                    // The listener removes itself after the first layout with a non-zero size, so
                    // it runs once per attach.
                    toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    binding.collapsingLayout.minimumHeight = toolbar.height
                }
            }
        })
    }

    companion object {
        /**
         * This is in the companion so the lazy initializer can reach the binding through the
         * instance passed in.
         */
        private fun findTitleTextView(view: NavigationBarView): TextView? {
            val toolbar = view.binding.toolbar
            return toolbar.findTitleView()
        }
    }
}
