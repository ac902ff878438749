/*
 * Shows a screen with a title, an image, an optional under-review section, an optional tooltip, a
 * positive button and an optional negative button. All of these come from a Parcelable Data object
 * that newInstance puts into the fragment's arguments. The fragment reads Data lazily when the
 * view is first set up. Button clicks go to the host, which onAttach requires to implement
 * Listener. Data and Tooltip write their own parcel layouts, so each writeToParcel must stay in
 * step, field by field, with its createFromParcel.
 */
package com.alnorel.android.screens.survey.gratitude

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.alnorel.android.R
import com.alnorel.android.helpers.loadDrawable
import com.alnorel.android.helpers.showDrawable
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizable
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider
import com.alnorel.android.screens.navigation.appbarcustomisation.InvisibleToolbarCustomisation
import kotlin.jvm.JvmStatic

class GratitudeFragment : Fragment() {

    /**
     * Data is read from the arguments on first access, in onViewCreated, and is cached after that.
     * NONE adds no locking, so only one thread may touch it.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) { loadData() }
    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener fails at attach time rather than on the first
        // click, so every host activity must implement the interface.
        listener = context as? Listener
            ?: throw IllegalArgumentException("Host is required to implement GratitudeFragment.Listener!")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gratitude, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppBarCustomizable)?.applyCustomisation(
            InvisibleToolbarCustomisation(activity as AppBarCustomizableInstanceProvider)
        )

        // showTooltip looks up views through the fragment's view property, which is already set
        // once onCreateView has returned, so its lookups find the layout here.
        showTooltip(data.tooltip)

        view.findViewById<TextView>(R.id.gratitude_title).text = data.title
        view.findViewById<ImageView>(R.id.gratitude_image).showDrawable(data.imageRes)
        view.findViewById<View>(R.id.gratitude_under_review).setVisibleOrGone(data.hasUnderReviewSection)
        view.findViewById<AppCompatButton>(R.id.gratitude_positive_button).run {
            text = data.positiveButtonText
            setOnClickListener { handlePositiveClick(it) }
        }
        view.findViewById<AppCompatButton>(R.id.gratitude_negative_button).run {
            text = data.negativeButtonText
            setOnClickListener { handleNegativeClick(it) }
            // A null negative text removes the button from the layout entirely rather than leaving
            // an empty button.
            setVisibleOrGone(data.negativeButtonText != null)
        }
    }

    private fun handlePositiveClick(view: View) {
        listener?.onPositiveButtonClick()
    }

    private fun handleNegativeClick(view: View) {
        listener?.onNegativeButtonClick()
    }

    private fun showTooltip(tooltip: Data.Tooltip?) {
        val tooltipView = view?.findViewById<View>(R.id.gratitude_tooltip)
        // With no tooltip, the container is hidden and the image and text views inside it are left
        // untouched.
        if (tooltip == null) {
            tooltipView?.visibility = View.GONE
            return
        }
        view?.findViewById<ImageView>(R.id.gratitude_tooltip_image)?.loadDrawable(tooltip.imageRes)
        view?.findViewById<TextView>(R.id.gratitude_tooltip_text)?.text = tooltip.text
        tooltipView?.visibility = View.VISIBLE
    }

    private fun loadData(): Data {
        // Fails if the arguments are missing or hold no Data under KEY_DATA, so the fragment
        // should be created through newInstance.
        return BundleCompat.getParcelable(requireArguments(), KEY_DATA, Data::class.java)
            ?: throw IllegalArgumentException("GratitudeFragment data should not be null.")
    }

    interface Listener {
        fun onPositiveButtonClick()

        fun onNegativeButtonClick()
    }

    data class Data(
        @DrawableRes val imageRes: Int,
        val title: String,
        val hasUnderReviewSection: Boolean,
        val tooltip: Tooltip?,
        val positiveButtonText: String,
        val negativeButtonText: String?,
    ) : Parcelable {

        data class Tooltip(
            @DrawableRes val imageRes: Int,
            val text: CharSequence,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            /**
             * Writes imageRes, then text, the same order createFromParcel reads them back in.
             * TextUtils keeps the CharSequence in a form that CHAR_SEQUENCE_CREATOR can rebuild.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeInt(imageRes)
                TextUtils.writeToParcel(text, this, flags)
            }

            companion object CREATOR : Parcelable.Creator<Tooltip> {
                override fun createFromParcel(parcel: Parcel): Tooltip = with(parcel) {
                    Tooltip(
                        imageRes = readInt(),
                        text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)
                    )
                }

                override fun newArray(size: Int): Array<Tooltip?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(imageRes)
            writeString(title)
            // The boolean is stored as an int, 1 or 0, and the reader treats any nonzero value as
            // true.
            writeInt(if (hasUnderReviewSection) 1 else 0)
            // A presence flag comes before the tooltip. A null tooltip writes only 0, and the
            // reader then returns null without calling Tooltip.CREATOR. Otherwise 1 is written,
            // followed by imageRes and text.
            if (tooltip == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tooltip.writeToParcel(dest, flags)
            }
            writeString(positiveButtonText)
            // The negative text may be null, and readString gives that null back, so the button
            // stays hidden after restoring.
            writeString(negativeButtonText)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data = with(parcel) {
                Data(
                    imageRes = readInt(),
                    title = readString()!!,
                    hasUnderReviewSection = readInt() != 0,
                    tooltip = if (readInt() == 0) null else Tooltip.CREATOR.createFromParcel(parcel),
                    positiveButtonText = readString()!!,
                    negativeButtonText = readString()
                )
            }

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }

    companion object {

        private const val KEY_DATA = "key_data"

        @JvmStatic
        fun newInstance(data: Data): GratitudeFragment {
            val fragment = GratitudeFragment()
            val bundle = Bundle()
            // The stored Data is read back later by loadData under the same key.
            bundle.putParcelable(KEY_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
