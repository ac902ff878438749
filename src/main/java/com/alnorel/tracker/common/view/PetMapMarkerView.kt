/*
 * Draws a pet's map marker. When there is a pet name, it shows a circle-cropped avatar loaded with
 * Glide, with a name-based drawable as the placeholder; otherwise it shows a fixed placeholder
 * icon. setState compares the new State with the previous one and only reloads when the URL or the
 * name changed. One second after an avatar finishes loading, markerUpdateListener is called, and
 * any pending call is removed when the view leaves its window.
 */
package com.alnorel.tracker.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.PetMapMarkerBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.alnorel.android.libstyle.drawable.PetAvatarNameDrawable

internal class PetMapMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PetMapMarkerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept as a single instance, so the object that is posted is the same one onDetachedFromWindow
     * removes.
     */
    private val updateRunnable = Runnable { invokeMarkerUpdateListener() }

    /**
     * The last state passed to setState. It is null until the first call.
     */
    private var state: State? = null

    /**
     * Invoked from the posted runnable, about a second after each successful avatar load. When
     * this is null, nothing is notified.
     */
    var markerUpdateListener: (() -> Unit)? = null

    private fun invokeMarkerUpdateListener() {
        markerUpdateListener?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending notification, so the listener is not called after the view has been
        // detached.
        removeCallbacks(updateRunnable)
    }

    fun setState(state: State) {
        val oldState = this.state
        this.state = state
        // On the first call oldState is null. A State(null, null) then compares equal on both
        // fields and leaves the icon as inflated, while State(url, "Rex") differs and triggers a
        // load.
        if (state.avatarUrl != oldState?.avatarUrl || state.petName != oldState?.petName) {
            if (state.petName != null) {
                Glide.with(this)
                    .load(state.avatarUrl)
                    .placeholder(PetAvatarNameDrawable(context, state.petName))
                    .dontAnimate()
                    .transform(CircleCrop())
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // Notify the update listener shortly after the avatar has been loaded
                            binding.icon.postDelayed(updateRunnable, 1_000)
                            // Returning false lets Glide place the drawable into binding.icon as
                            // usual.
                            return false
                        }

                    })
                    .into(binding.icon)
            } else {
                // Clears any pending or finished request first, so a late avatar load cannot
                // overwrite the placeholder set next.
                Glide.with(this).clear(binding.icon)
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(context, BatteryIconRes.petMarkerPlaceholder)
                )
            }
        }
    }

    class State(
        val avatarUrl: String?,
        val petName: String?,
    ) : Parcelable {

        /**
         * Equality covers both fields, so two states with the same URL and name are equal,
         * including when both fields are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (avatarUrl != other.avatarUrl) return false
            if (petName != other.petName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = avatarUrl?.hashCode() ?: 0
            // Combines the two fields with the usual multiplier of 31, counting a null field as 0,
            // which stays consistent with equals.
            result = 31 * result + (petName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State(avatarUrl=$avatarUrl, petName=$petName)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written in the same order that createFromParcel reads them. Changing only one of the
            // two orders would swap the URL and the name.
            dest.writeString(avatarUrl)
            dest.writeString(petName)
        }

        /**
         * Named CREATOR so that Parcelable unmarshalling finds it as the required static creator
         * field.
         */
        companion object CREATOR : Parcelable.Creator<State> {

            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
