/*
 * Renders one pet service card from a PetServiceUiModel, inflating its layout once and reusing the
 * same child views on every bind. bind runs four steps in a fixed order: card click, header, body,
 * then buttons. Each step reads one part of the model and sets text, images, visibility or enabled
 * state on the views looked up in init. The card and both buttons report clicks through the single
 * mutable clickListener, passing the service and a ClickItemType.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.card.MaterialCardView
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.helpers.loadDrawable
import com.alnorel.android.helpers.loadUrl
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.screens.petservices.core.ui.OnPetServiceClickListener

class PetServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Read inside each click lambda when the click happens, not captured at bind, so it can be set
     * before or after bind; while null, clicks do nothing.
     */
    var clickListener: OnPetServiceClickListener? = null

    private val card: MaterialCardView
    private val headerImage: ImageView
    private val headerIcon: ImageView
    private val titleText: TextView
    private val badgeIcon: ImageView
    private val badgeView: BadgeView
    private val bodyText: TextView
    private val bodyImage: ImageView
    private val buttonContainer: FrameLayout
    private val primaryButton: AppCompatButton
    private val buttonAnimationView: View
    private val secondaryButton: AppCompatButton

    init {
        // Attaches the layout's children to this FrameLayout; the lookups below must come after
        // this call because the ids only exist once the layout is inflated.
        inflate(getContext(), R.layout.view_pet_services_service, this)

        card = findViewById(R.id.item_pet_service_card)

        headerImage = findViewById(R.id.pet_service_image)
        headerIcon = findViewById(R.id.pet_service_icon)
        titleText = findViewById(R.id.pet_services_status_text)
        badgeIcon = findViewById(R.id.pet_services_badge_icon)
        badgeView = findViewById(R.id.pet_services_badge_status)

        bodyText = findViewById(R.id.pet_services_body_text)
        bodyImage = findViewById(R.id.pet_services_body_image)

        buttonContainer = findViewById(R.id.pet_services_last_note_button_container)
        primaryButton = findViewById(R.id.pet_services_last_note_button_primary)
        buttonAnimationView = findViewById(R.id.pet_services_last_note_button_animation_view)
        secondaryButton = findViewById(R.id.pet_services_last_note_button_secondary)
    }

    /**
     * A null animation stops and hides the view. The `when` covers every enum value with no else,
     * so a new Animation value will not compile until it gets a branch here.
     */
    private fun applyButtonAnimation(animationView: View, animation: ButtonUiModel.Animation?) {
        when (animation) {
            null -> {
                animationView.clearAnimation()
                animationView.setVisibleOrGone(false)
            }
            ButtonUiModel.Animation.SHIMMER -> animateIn(animationView)
        }
    }

    /**
     * A non-blank imgUrl wins over imgRes: an imgUrl of null, "" or "  " falls through to
     * loadDrawable(imgRes).
     */
    private fun bindBody(body: BodyUiModel) {
        bodyText.text = body.description

        Log.d("PetServiceView", "bindBody(): body.imgUrl=${body.imgUrl}, body.imgRes=${body.imgRes}")

        if (!body.imgUrl.isNullOrBlank()) {
            bodyImage.loadUrl(body.imgUrl)
        } else {
            bodyImage.loadDrawable(body.imgRes)
        }
    }

    /**
     * Shared by both buttons; only the primary passes an animation view, so only it can shimmer. A
     * null model hides the button and, when an animation view is given, stops and hides that view
     * too.
     */
    private fun bindButton(
        buttonView: AppCompatButton,
        animationView: View?,
        buttonModel: ButtonUiModel?,
        onClickListener: OnClickListener
    ) {
        // Title and listener are replaced on every bind, so a reused view never keeps the previous
        // service's click target.
        if (buttonModel != null) {
            buttonView.setText(buttonModel.title)
            buttonView.setOnClickListener(onClickListener)
            buttonView.visibility = View.VISIBLE

            if (animationView != null) {
                applyButtonAnimation(animationView, buttonModel.animation)
            }
        } else {
            buttonView.visibility = View.GONE
            if (animationView != null) {
                applyButtonAnimation(animationView, null)
            }
        }
    }

    private fun bindButtons(service: PetServiceUiModel) {
        val buttons = service.buttons

        // With no button list at all, the container and the secondary button are hidden, and
        // neither button is bound.
        if (buttons == null) {
            buttonContainer.visibility = View.GONE
            secondaryButton.visibility = View.GONE
            return
        }

        buttonContainer.visibility = View.VISIBLE
        // Either lookup may return null; bindButton then hides that button while the other can
        // still show.
        val primaryButtonModel = buttons.findPrimaryButton()
        bindButton(primaryButton, buttonAnimationView, primaryButtonModel) {
            clickListener?.onPetServiceClick(service, OnPetServiceClickListener.ClickItemType.PrimaryButton)
        }

        val secondaryButtonModel = buttons.findSecondaryButton()
        bindButton(secondaryButton, null, secondaryButtonModel) {
            clickListener?.onPetServiceClick(service, OnPetServiceClickListener.ClickItemType.SecondaryButton)
        }

        // Only two buttons have views, so any extra ones are dropped. The IllegalArgumentException
        // is logged, not thrown, after both buttons are already bound; for example, size 3 logs
        // once and shows two.
        if (buttons.size > 2) {
            PlottLogger.errorWithThrowable(
                "PetServiceView",
                IllegalArgumentException("Received more than 2 buttons for a single service card!"),
                "Received more than 2 buttons for a single service card!",
            )
        }
    }

    /**
     * A null or blank cardAction disables the card. The listener is not removed, so disabling is
     * what keeps a listener from an earlier bind from firing.
     */
    private fun bindCardClick(service: PetServiceUiModel) {
        if (service.cardAction.isNullOrBlank()) {
            card.isEnabled = false
        } else {
            card.setOnClickListener {
                clickListener?.onPetServiceClick(service, OnPetServiceClickListener.ClickItemType.Card)
            }
            card.isEnabled = true
        }
    }

    /**
     * The logo follows the same rule as the body image: a non-blank logoUrl, otherwise logoRes.
     */
    private fun bindHeader(header: HeaderUiModel) {
        titleText.setText(header.title)

        if (!header.logoUrl.isNullOrBlank()) {
            headerImage.loadUrl(header.logoUrl)
        } else {
            headerImage.loadDrawable(header.logoRes)
        }

        // The safe-call chain turns a null badge into a null title, which counts as blank, so
        // requireNotNull only runs when badge exists. A null badge or a title of " " hides the
        // badge.
        if (!header.badge?.title.isNullOrBlank()) {
            badgeView.setBadge(requireNotNull(header.badge))
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
        }

        // Both icons load whether or not the badge is shown; with no badge, badgeIcon receives
        // null.
        headerIcon.loadUrl(header.icon)
        badgeIcon.loadUrl(header.badge?.icon)
    }

    /**
     * The view is made visible before the animation starts, and each call loads a fresh Animation
     * from the resource.
     */
    private fun animateIn(view: View) {
        view.setVisibleOrGone(true)
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.shimmer_pet_services_button))
    }

    fun bind(model: PetServiceUiModel) {
        bindCardClick(model)
        bindHeader(model.header)
        bindBody(model.body)
        bindButtons(model)
    }

    /**
     * Entry point used by PetServiceViewHolder; it only delegates to bind.
     */
    fun setService(service: PetServiceUiModel) {
        bind(service)
    }

}
