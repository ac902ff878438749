/*
 * Shows a popup that offers to reorder one treat product for one cube. In onCreate it builds the
 * replenishment component, injects the presenter, attaches itself as the presenter's view, wires
 * the close button and loads the product image. The reorder button runs the presenter's shared
 * order use case with a ReorderSubscriber, and the result comes back through showMessage on
 * failure or showCubeId on success. The optional button opens the treat reordering screen for the
 * same cube. onStop unsubscribes the use case, so a pending order stops delivering to a stopped
 * dialog.
 */
package com.alnorel.android.screens.drs.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import dagger.internal.Preconditions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.drs.TreatReorderingProduct;
import com.alnorel.android.screens.drs.OrderTreatsUseCase;
import com.alnorel.android.screens.drs.TreatReorderingActivity;

public class TreatReplenishmentDialog extends TreatReorderingPopupDialog
        implements TreatReplenishmentContract.View
{
    /**
     * Set by the members injector inside onCreate, so it is null until then; any code that touches
     * the presenter must run after onCreate.
     */
    TreatReplenishmentPresenter presenter;

    private final long cubeId;
    private final TreatReorderingProduct product;

    public TreatReplenishmentDialog(Context context, long cubeId, TreatReorderingProduct product) {
        super(context);
        // Cube ids below 1 are rejected here, so the click listeners and the subscriber always
        // receive an id of at least 1.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (product == null) {
            throw new IllegalArgumentException("product shouldn't be null");
        }
        this.cubeId = cubeId;
        this.product = product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Build the component by hand and inject this dialog
        DaggerTreatReplenishmentComponent.Builder builder = DaggerTreatReplenishmentComponent.builder();
        // The application component is required; checkNotNull throws straight away if the
        // application returns none.
        builder.applicationComponent = Preconditions.checkNotNull(
                AlnorelApplication.getInstance().getApplicationComponent());
        // A fresh module is created when none was set on the builder.
        if (builder.treatReplenishmentModule == null) {
            builder.treatReplenishmentModule = new TreatReplenishmentModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        // inject assigns the presenter field, so this must come before presenter.setView below,
        // which would otherwise hit a null presenter.
        new DaggerTreatReplenishmentComponent(builder).inject(this);

        // Attaching the view is what lets the subscriber's isViewAttached checks pass and its
        // results reach this dialog.
        presenter.setView(this);

        ImageView productIv = (ImageView) findViewById(R.id.treat_reordering_popup_image_iv);
        View close = findViewById(R.id.treat_reordering_popup_close_iv);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The medium image is loaded asynchronously with a cross-fade into the popup image view.
        Glide.with(getContext())
                .load(product.mediumImage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(productIv);
    }

    @Override
    protected void onStop() {
        // Unsubscribing before the base onStop cancels an in-flight order, so its callbacks do not
        // arrive after the dialog has stopped.
        presenter.useCase.unsubscribe();
        super.onStop();
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.treat_reordering_popup_order_treats_title);
    }

    @Override
    protected final String getMessage() {
        return product.title;
    }

    @Override
    protected final String getActionButtonTitle() {
        return getString(R.string.treat_reordering_popup_order_treats_reorder);
    }

    @Override
    protected final View.OnClickListener getActionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cubeId < 1) {
                    throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
                }
                // Unsubscribes any earlier order request on the shared use case before this tap
                // starts a new one.
                presenter.useCase.unsubscribe();
                OrderTreatsUseCase useCase = presenter.useCase;
                if (cubeId < 1) {
                    throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
                }
                // The cube id is written onto the use case before execute, and the subscriber gets
                // the same id for logging and for showCubeId.
                useCase.cubeId = cubeId;
                // ReorderSubscriber is an inner class of the presenter, so it is created through
                // the presenter instance.
                presenter.useCase.execute(presenter.new ReorderSubscriber(cubeId));
            }
        };
    }

    @Override
    protected final String getOptionalButtonTitle() {
        return getString(R.string.treat_reordering_popup_order_treats_review_subscription);
    }

    @Override
    protected final View.OnClickListener getOptionalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reordering screen for this cube, then closes the popup so it does not
                // stay behind that screen.
                getContext().startActivity(TreatReorderingActivity.createIntent(getContext(), cubeId));
                dismiss();
            }
        };
    }

    @Override
    protected final int getImageResource() {
        // Returns 0 rather than a drawable id; the image view is filled by Glide in onCreate
        // instead.
        return 0;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.view_treat_reordering_order_treats_popup;
    }

    @Override
    public final void showMessage(String message) {
        // rootView comes from the base dialog; the snackbar is anchored there.
        SnackbarHelper.show(rootView, message);
    }

    @Override
    public final void showCubeId(long cubeId) {
        // On a successful order, this popup is replaced by the order-taken popup for the same
        // cube.
        new OrderTakenTreatReorderingPopupDialog(getContext(), cubeId).show();
        dismiss();
    }
}
