/*
 * Base for each on-boarding page: it inflates one shared layout and fills it with the step image,
 * help text and help image that each subclass supplies as resource ids. If the host sets
 * dismissListener before the view is created, the action button is made visible and a tap on it is
 * forwarded to that listener; otherwise the button keeps the visibility the layout gives it.
 */
package com.alnorel.android.screens.care.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnorel.android.R;
import com.alnorel.android.screens.BaseFragment;

abstract class CareOnBoardingPageFragment extends BaseFragment {

    /**
     * Package-private so the dialog's adapter can set it right after construction; it only takes
     * effect when set before onCreateView runs.
     */
    CareDismissListener dismissListener;

    /**
     * Empty, so the pages receive no injected dependencies.
     */
    protected final void injectDependencies() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_care_page_onboarding, container, false);

        ImageView step = (ImageView) root.findViewById(R.id.page_care_onboarding_step_iv);
        TextView help = (TextView) root.findViewById(R.id.page_care_onboarding_help_tv);
        ImageView helpImage = (ImageView) root.findViewById(R.id.page_care_onboarding_help_iv);
        Button action = (Button) root.findViewById(R.id.page_care_onboarding_action_btn);

        step.setImageResource(getImageResId());
        help.setText(getHelpTextResId());
        // Integer.valueOf selects Glide's resource-id overload, so the help drawable is loaded
        // through Glide into the image view.
        Glide.with(getActivity())
                .asDrawable()
                .load(Integer.valueOf(getHelpImageResId()))
                .into(helpImage);

        if (dismissListener != null) {
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissListener.onDismiss();
                }
            });
            action.setVisibility(View.VISIBLE);
        }

        return root;
    }

    protected abstract int getImageResId();

    protected abstract int getHelpTextResId();

    protected abstract int getHelpImageResId();

}
