/*
 * Supplies the pages of a ViewPager on the home screen in a fixed order: one page per active
 * camera, then one per archived camera, then one add-camera page when setHasExtraItem(true) has
 * been called. Every instantiateItem inflates a fresh page, so binding only sets what differs from
 * the layout defaults and never resets earlier state. Each clickable child stores its cube id
 * under the R.id.cube_id tag, and shared click listeners read that tag and pass the id to the
 * Listener. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every
 * page from the current lists.
 */
package com.alnorel.android.screens.home;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.network.ArchivedCube;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.screens.care.model.CareData;
import com.alnorel.android.screens.care.model.CareSettings;
import com.alnorel.android.screens.newsetup.DeviceType;

import java.util.List;

class CameraPagerAdapter extends PagerAdapter {

    /**
     * Active cameras, kept as the caller's list without copying; its size at call time decides how
     * many pages come first.
     */
    private final List<HomeCameraModel> homeCameraModels;

    private final List<ArchivedCubeModel> archivedCameras;

    private final Context context;

    private final Listener listener;

    /**
     * Either 0 or 1, and only setHasExtraItem writes it; counts the trailing add-camera page.
     */
    private int extraItemCount;

    /**
     * Shared by every active-camera page: the settings view's tag supplies the cube id, and a
     * click on a view without a Long tag is ignored.
     */
    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag(R.id.cube_id);
            if (tag != null && tag instanceof Long) {
                listener.onSettingsClicked((long) tag, false);
            }
        }
    };

    /**
     * Same as the settings listener but reports archived as true, so the Listener can tell an
     * archived camera's settings apart.
     */
    private View.OnClickListener archivedSettingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag(R.id.cube_id);
            if (tag != null && tag instanceof Long) {
                listener.onSettingsClicked((long) tag, true);
            }
        }
    };

    private View.OnClickListener statusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag(R.id.cube_id);
            if (tag != null && tag instanceof Long) {
                listener.onStatusClicked((long) tag);
            }
        }
    };

    private View.OnClickListener sharingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag(R.id.cube_id);
            if (tag != null && tag instanceof Long) {
                listener.onSharingClicked((long) tag);
            }
        }
    };

    private View.OnClickListener careClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag(R.id.cube_id);
            if (tag != null && tag instanceof Long) {
                listener.onCareClicked((long) tag);
            }
        }
    };

    /**
     * Reads no tag, because the add-camera page stands for no cube.
     */
    private View.OnClickListener addCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onAddCameraClicked();
        }
    };

    private View.OnClickListener treatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag(R.id.cube_id);
            if (tag != null && tag instanceof Long) {
                listener.onTreatClicked((long) tag);
            }
        }
    };

    /**
     * All four arguments are required; a null one fails at once with IllegalArgumentException
     * rather than later during page creation.
     */
    CameraPagerAdapter(Context context, List<HomeCameraModel> homeCameraModels,
                       List<ArchivedCubeModel> archivedCameras, Listener listener) {
        if (homeCameraModels == null) {
            throw new IllegalArgumentException("homeCameraModels shouldn't be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener shouldn't be null");
        }
        if (archivedCameras == null) {
            throw new IllegalArgumentException("archivedCameras shouldn't be null");
        }

        this.homeCameraModels = homeCameraModels;
        this.archivedCameras = archivedCameras;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // Example: 2 active cameras, 1 archived and the extra page give 4 pages. Positions 0 and 1
        // are active, 2 is archived index 0 and 3 is add-camera; the extra page is counted here,
        // but instantiateItem places it last.
        return homeCameraModels.size() + extraItemCount + archivedCameras.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Always reports pages as changed so they are recreated on data updates
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Rejects positions outside getCount(), so the final else branch is reached only for the
        // add-camera slot.
        if (position < 0 || position >= getCount()) {
            throw new IndexOutOfBoundsException("Unexpected position: " + position);
        }
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Positions below the active count map straight to homeCameraModels indexes.
        if (position < homeCameraModels.size()) {
            final HomeCameraModel homeCameraModel = homeCameraModels.get(position);
            final DeviceType deviceType = homeCameraModel.cubeModel.deviceType;
            // This device type gets its own layout, which adds a treat image and tooltip on top of
            // the common camera bindings.
            if (DeviceType.AlnorelBites.equals(deviceType)) {
                view = layoutInflater.inflate(R.layout.home_pager_bites_item, container, false);
                bindCameraItem(view, homeCameraModel);
                if (homeCameraModel.active) {
                    final BitesData bitesData = homeCameraModel.bitesData;
                    // An active camera of this type must carry bitesData; an inactive one skips
                    // the treat bindings and keeps the layout defaults.
                    if (bitesData == null) {
                        throw new IllegalArgumentException("bitesData is null for AlnorelBites with cubeId = " + homeCameraModel.cubeModel.id);
                    }
                    final boolean visibleTreat = bitesData.visible;
                    final ImageView treatImage = (ImageView) view.findViewById(R.id.home_pager_camera_item_treat_image);
                    treatImage.setVisibility(visibleTreat ? View.VISIBLE : View.GONE);
                    // A hidden treat image gets a null tag and no listener, so it cannot report a
                    // click.
                    treatImage.setTag(R.id.cube_id, visibleTreat ? homeCameraModel.cubeModel.id : null);
                    treatImage.setOnClickListener(visibleTreat ? treatClickListener : null);
                    // The tooltip is touched only when the treat is shown; otherwise it keeps its
                    // layout visibility.
                    if (visibleTreat) {
                        final boolean visibleTooltip = bitesData.tooltipVisible;
                        final TextView treatTooltip = (TextView) view.findViewById(R.id.home_pager_camera_item_treat_tooltip);
                        treatTooltip.setVisibility(visibleTooltip ? View.VISIBLE : View.GONE);
                    }
                }
            } else {
                view = layoutInflater.inflate(R.layout.home_pager_camera_item, container, false);
                bindCameraItem(view, homeCameraModel);
            }
        } else if (position < homeCameraModels.size() + archivedCameras.size()) {
            view = layoutInflater.inflate(R.layout.home_pager_archived_item, container, false);
            // Archived entries are indexed after the active ones; for example, with 2 active
            // cameras, position 3 reads archivedCameras index 1.
            final ArchivedCubeModel archivedCubeModel = archivedCameras.get(position - homeCameraModels.size());
            if (archivedCubeModel == null) {
                throw new IllegalArgumentException("archivedCubeModel shouldn't be null");
            }
            if (view == null) {
                throw new IllegalArgumentException("view shouldn't be null");
            }
            final ImageView typeImage = (ImageView) view.findViewById(R.id.home_pager_archived_item_type_image);
            final View settings = view.findViewById(R.id.home_pager_archived_item_settings);

            final ArchivedCube archivedCube = archivedCubeModel.archivedCube;
            // Archived pages offer only settings, keyed by the archived cube's id rather than a
            // CubeModel id.
            settings.setTag(R.id.cube_id, archivedCube.cubeId);
            settings.setOnClickListener(archivedSettingsClickListener);
            setDeviceTypeImage(typeImage, DeviceType.from(archivedCube.deviceType));

        } else {
            // Reachable only when extraItemCount is 1, since getCount bounds the position.
            view = layoutInflater.inflate(R.layout.home_pager_add_camera_item, container, false);
            view.setOnClickListener(addCameraClickListener);
        }
        // The returned object must be this same added view, because isViewFromObject and
        // destroyItem compare and remove by that identity.
        container.addView(view);
        return view;
    }

    /**
     * Binds the views common to all active-camera layouts: the cover image through Glide, device
     * type, sharing label, care status and device status. It wires each clickable child with the
     * cube id tag.
     */
    private void bindCameraItem(View view, HomeCameraModel homeCameraModel) {
        if (homeCameraModel == null) {
            throw new IllegalArgumentException("homeCameraModel shouldn't be null");
        }

        if (view == null) {
            throw new IllegalArgumentException("view shouldn't be null");
        }

        ImageView coverImage = (ImageView) view.findViewById(R.id.home_pager_camera_item_cover_image);
        ImageView typeImage = (ImageView) view.findViewById(R.id.home_pager_camera_item_type_image);
        View settings = view.findViewById(R.id.home_pager_camera_item_settings);
        ImageView statusImage = (ImageView) view.findViewById(R.id.home_pager_camera_item_status_image);
        TextView sharedStatus = (TextView) view.findViewById(R.id.home_pager_camera_item_shared_status);
        TextView careStatusText = (TextView) view.findViewById(R.id.home_pager_camera_item_care_status_text);
        ImageView careStatusImage = (ImageView) view.findViewById(R.id.home_pager_camera_item_care_status_image);
        TextView deviceStatusText = (TextView) view.findViewById(R.id.home_pager_camera_item_device_status_text);
        ImageView deviceStatusImage = (ImageView) view.findViewById(R.id.home_pager_camera_item_device_status_image);

        final CubeModel cubeModel = homeCameraModel.cubeModel;
        final long cubeId = cubeModel.id;
        Glide.with(context).load(cubeModel.coverImageUrl).into(coverImage);
        settings.setTag(R.id.cube_id, cubeId);
        settings.setOnClickListener(settingsClickListener);
        statusImage.setTag(R.id.cube_id, cubeId);
        statusImage.setOnClickListener(statusClickListener);
        final int sharingType = homeCameraModel.sharingType;
        final boolean cubeActive = homeCameraModel.active;
        sharedStatus.setTag(R.id.cube_id, cubeId);
        sharedStatus.setOnClickListener(sharingClickListener);
        // A sharing type outside the four constants leaves the layout's default text.
        switch (sharingType) {
            case HomeCameraModel.SHARE_MODE_PRIVATE:
                sharedStatus.setText(R.string.sharing_settings);
                break;
            // The family label is shown only for active cameras; inactive ones fall back to the
            // generic sharing settings label.
            case HomeCameraModel.SHARE_MODE_FAMILY:
                sharedStatus.setText(cubeActive ? R.string.shared_family : R.string.sharing_settings);
                break;
            case HomeCameraModel.SHARE_MODE_FRIENDS:
                sharedStatus.setText(R.string.shared_friend);
                break;
            case HomeCameraModel.SHARE_MODE_PUBLIC:
                sharedStatus.setText(R.string.shared_public);
                break;
        }
        setDeviceTypeImage(typeImage, cubeModel.deviceType);

        final CareData careData = homeCameraModel.careData;
        final CareSettings careSettings = homeCameraModel.careSettings;
        // Care info needs enabled care data, settings and an active camera. When any of these is
        // missing, the care views turn INVISIBLE (keeping their space), lose their tag and
        // listener, and are emptied.
        final boolean isShowInfoCare = careData != null &&
                careData.status != null &&
                careData.status.enabled &&
                careSettings != null &&
                homeCameraModel.active;
        careStatusText.setVisibility(isShowInfoCare ? View.VISIBLE : View.INVISIBLE);
        careStatusImage.setVisibility(isShowInfoCare ? View.VISIBLE : View.INVISIBLE);
        careStatusText.setTag(R.id.cube_id, isShowInfoCare ? homeCameraModel.cubeModel.id : null);
        careStatusImage.setTag(R.id.cube_id, isShowInfoCare ? homeCameraModel.cubeModel.id : null);
        careStatusText.setOnClickListener(isShowInfoCare ? careClickListener : null);
        careStatusImage.setOnClickListener(isShowInfoCare ? careClickListener : null);
        if (isShowInfoCare) {
            CameraPagerHelper.setCareModeStatus(careStatusText, careStatusImage, careSettings.getModeType());
        } else {
            careStatusText.setText(null);
            careStatusImage.setImageDrawable(null);
        }

        final CubeStatusType cubeStatusType = homeCameraModel.cubeStatus;
        // An update in progress replaces the status display unless the cube is offline, in which
        // case the offline status wins. This block runs after the care bindings, so its INVISIBLE
        // settings take effect, and it also hides the settings, status and sharing controls.
        if (homeCameraModel.isUpdating && cubeStatusType != CubeStatusType.OFFLINE) {
            deviceStatusText.setText(R.string.cube_status_type_updating);
            deviceStatusImage.setImageResource(R.drawable.device_status_dot_orange);
            statusImage.setVisibility(View.GONE);
            sharedStatus.setVisibility(View.GONE);
            careStatusText.setVisibility(View.INVISIBLE);
            careStatusImage.setVisibility(View.INVISIBLE);
            settings.setVisibility(View.GONE);
        } else {
            deviceStatusText.setText(cubeStatusType.textResId);
            int deviceStatusDrawableRes;
            // UNKNOWN and OFFLINE share the red dot; any other status value throws rather than
            // leaving the dot unset.
            switch (cubeStatusType) {
                case UNKNOWN:
                case OFFLINE:
                    deviceStatusDrawableRes = R.drawable.device_status_dot_red;
                    break;
                case ONLINE:
                    deviceStatusDrawableRes = R.drawable.device_status_dot_green;
                    break;
                case BUSY:
                    deviceStatusDrawableRes = R.drawable.device_status_dot_yellow;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid CubeStatusType: " + cubeStatusType.name());
            }
            deviceStatusImage.setImageResource(deviceStatusDrawableRes);
            statusImage.setImageResource(cubeStatusType.imageResId);
        }
        // Tags the root view with the bare cube id under no key, separate from the keyed tags on
        // its children.
        view.setTag(cubeId);
    }

    /**
     * Picks the device image by type. Types without a case leave the layout's image, and a null
     * type makes the enum switch throw NullPointerException.
     */
    private static void setDeviceTypeImage(ImageView imageView, DeviceType deviceType) {
        switch (deviceType) {
            case AlnorelCamera:
                imageView.setImageResource(R.drawable.img_camera);
                break;
            case AlnorelPlay:
                imageView.setImageResource(R.drawable.img_play);
                break;
            // The second variants reuse the first variant's drawable and add a fixed color filter
            // to tell them apart.
            case AlnorelPlay2:
                imageView.setImageResource(R.drawable.img_play);
                imageView.setColorFilter(0xFFFF0000);
                break;
            case AlnorelBites:
                imageView.setImageResource(R.drawable.img_bites_clear);
                break;
            case AlnorelBites2:
                imageView.setImageResource(R.drawable.img_bites_clear);
                imageView.setColorFilter(0xFFFF0000);
                break;
        }
    }

    /**
     * Removes the view returned by instantiateItem; pages are not cached or reused.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Changes getCount, so callers need to call notifyDataSetChanged afterwards for the ViewPager
     * to pick up the added or removed page.
     */
    public final void setHasExtraItem(boolean extraItem) {
        this.extraItemCount = extraItem ? 1 : 0;
    }

    /**
     * Receives every click from the pager pages; each callback except onAddCameraClicked gets the
     * cube id read from the clicked view's tag.
     */
    interface Listener {

        void onAddCameraClicked();

        void onTreatClicked(long cubeId);

        /**
         * archived is true only for clicks that come from archived pages.
         */
        void onSettingsClicked(long cubeId, boolean archived);

        void onSharingClicked(long cubeId);

        void onCareClicked(long cubeId);

        void onStatusClicked(long cubeId);
    }
}
