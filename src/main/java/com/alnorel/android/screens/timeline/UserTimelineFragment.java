/*
 * Shows one user's posts as a three-column photo grid, with paging and a placeholder when the list
 * is empty. On the owner's own profile it adds a leading cell that opens the new-post screen.
 * initialize injects the presenter, which onCreateView hands this view, and onViewCreated requests
 * the first page with loadPage(0); pages come back through appendFeeds. The fragment and
 * PhotosAdapter share the feeds list, so an adapter position equals the feed index plus
 * newPostOffset. Scrolling near the end requests the next page, keyed by the last feed's id.
 * Results from the new-post and single-post screens reload or prune the list.
 */
package com.alnorel.android.screens.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.PlaceholderIndicator;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.post.NewPostActivity;
import com.alnorel.android.screens.post.SinglePostActivity;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.Preconditions;

public class UserTimelineFragment extends BaseFragment implements UserTimelineContract.View {

    /**
     * Argument keys that newInstance writes and that onCreateView and initialize read back.
     */
    private static final String ARGUMENT_USER_ID = "ARGUMENT_USER_ID";
    private static final String ARGUMENT_IS_OWN = "ARGUMENT_IS_OWN";
    /**
     * Request codes for the two child screens, which onActivityResult tells apart by these values.
     */
    private static final int REQUEST_CODE_NEW_POST = 2;
    private static final int REQUEST_CODE_SINGLE_POST = 3;
    /**
     * Result code that onActivityResult treats as a deleted post. It is compared only under
     * REQUEST_CODE_SINGLE_POST, so sharing the value 2 with REQUEST_CODE_NEW_POST causes no clash.
     */
    private static final int RESULT_POST_DELETED = 2;
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder. Any other
     * value makes onCreateViewHolder throw.
     */
    private static final int VIEW_TYPE_NEW_POST = 1;
    private static final int VIEW_TYPE_PHOTO = 2;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private final PlaceholderIndicator placeholderIndicator = PlaceholderIndicator.Factory.create();
    private final View.OnClickListener newPostClickListener =  new NewPostClick();
    private LinearLayoutManager layoutManager;
    /**
     * Backing list that PhotosAdapter reads through this same field. Every change to it must be
     * followed by an adapter notify call.
     */
    private List<Feed> feeds = new ArrayList<>();
    /**
     * Set when a next-page request is sent and cleared only in appendFeeds, so the scroll listener
     * sends at most one request at a time.
     */
    private boolean isLoading;
    private boolean isOwnProfile;

    /**
     * Assigned by UserTimelineFragment_MembersInjector during initialize and null until then.
     */
    UserTimelinePresenter presenter;

    public static Fragment newInstance(int userId, boolean isOwn) {
        // Rejects ids below 1 here, before UserTimelineModule rejects the same values later in
        // initialize.
        if (userId <= 0) {
            throw new IllegalArgumentException("userId shouldn't be less than 1, was " + userId);
        }
        Fragment fragment = new UserTimelineFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_USER_ID, userId);
        args.putBoolean(ARGUMENT_IS_OWN, isOwn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle args = getArguments();
        isOwnProfile = args.getBoolean(ARGUMENT_IS_OWN);

        final View view =
                inflater.inflate(R.layout.fragment_user_images, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.user_images_list);

        // Three columns. GridLayoutManager is a LinearLayoutManager, which gives the pagination
        // listener findFirstVisibleItemPosition.
        layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        // isOwnProfile decides whether the adapter adds the new-post cell at position 0.
        adapter = new PhotosAdapter(feeds, isOwnProfile);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PaginationListener());

        // presenter must already be injected here; the field is null until initialize has
        // run.
        presenter.setView(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        placeholderIndicator.bindViews(view);
        // Only the owner's empty state gets an image and a tappable placeholder; other users see
        // text only.
        placeholderIndicator.setImage(isOwnProfile ? ContextCompat.getDrawable(getContext(), R.drawable.ic_profile_photo) : null);
        placeholderIndicator.setText(getString(isOwnProfile ? R.string.empty_own_user_photos_message : R.string.empty_user_photos_message).toUpperCase());

        if (isOwnProfile) {
            placeholderIndicator.getView().setOnClickListener(newPostClickListener);
        }

        // Start the data load.
        presenter.loadPage(0);
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final void showErrorMessage(final String message) {
    }

    @Override
    public final void appendFeeds(long maxId, List<Feed> items) {
        // maxId 0 marks a first page, as requested by loadPage(0), so existing items are dropped
        // before the new ones are added.
        if (maxId == 0L) {
            feeds.clear();
            adapter.notifyDataSetChanged();
        }

        feeds.addAll(items);

        // Example: an own profile with 10 feeds receives 5 more. feeds now holds 15 and
        // getItemCount is 16, so insertion starts at 11, the adapter position of the first new
        // feed (index 10 plus the offset of 1).
        int positionStart = adapter.getItemCount() - items.size();
        int insertedFeedsCount = items.size();
        adapter.notifyItemRangeInserted(positionStart, insertedFeedsCount);

        // Re-arms the scroll listener for the next page.
        isLoading = false;

        // If the list is empty after the update, including an empty first page, the grid is
        // swapped for the placeholder.
        final boolean isEmpty = feeds.isEmpty();
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            placeholderIndicator.show();
        } else {
            placeholderIndicator.hide();
        }
    }

    @Override
    protected final void initialize() {
        // getInt returns 0 when the argument is absent, and UserTimelineModule throws for any id
        // of 0 or less.
        int userId = getArguments().getInt(ARGUMENT_USER_ID);

        DaggerUserTimelineComponent.Builder builder = DaggerUserTimelineComponent.builder();
        builder.module = Preconditions.checkNotNull(new UserTimelineModule(userId));
        if (builder.module == null) {
            throw new IllegalStateException(UserTimelineModule.class.getCanonicalName() + " must be set");
        }
        // Fills presenter. The component's DoubleCheck providers keep one presenter per component
        // instance.
        new DaggerUserTimelineComponent(builder).inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new post changes the first page, so the list is emptied and reloaded from the start.
        if (requestCode == REQUEST_CODE_NEW_POST && resultCode == Activity.RESULT_OK) {
            //refresh timeline
            feeds.clear();
            adapter.notifyDataSetChanged();
            presenter.loadPage(0);
        } else if (requestCode == REQUEST_CODE_SINGLE_POST && resultCode == RESULT_POST_DELETED) {
            // 0 is the default when the extra is absent. It is treated as no id, which leaves
            // index at -1 and only logs a warning.
            final int postIdFromActivityResult = data.getIntExtra("ARGUMENT_POST_ID", 0);
            int index = -1;
            if (postIdFromActivityResult != 0) {
                for (int i = 0; i < feeds.size(); i++) {
                    // Linear search by post id; only the first match is removed.
                    if (postIdFromActivityResult == feeds.get(i).activity.item.id) {
                        index = i;
                        break;
                    }
                }
            }
            if (index != -1) {
                feeds.remove(index);
                // Removing the last feed makes getItemCount drop to 0, which also drops the
                // new-post cell, so a full refresh is used instead of a single removal.
                if (feeds.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                    placeholderIndicator.show();
                } else {
                    // Example: on an own profile, feed index 2 sits at adapter position 3.
                    final int position = index + (isOwnProfile ? 1 : 0);//shifted by the new post item
                    adapter.notifyItemRemoved(position);
                    // Rebinds every later row, so each row's stored adapter_position tag matches
                    // its new position.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                }
            } else {
                Logger.warning(LogScopes.TIMELINE, "UserTimelineFragment", "Post with id="+postIdFromActivityResult+" not found to remove");
            }
        }
    }

    private class NewPostClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Sends an analytics event, then opens the new-post screen for a result handled under
            // REQUEST_CODE_NEW_POST.
            AnalyticsManager.getInstance().newPostEvent().setActionRes(R.string.ga_actions_button_pressed).setLabelRes(R.string.ga_labels_profile).send();
            startActivityForResult(NewPostActivity.createIntent(getContext(), null), REQUEST_CODE_NEW_POST);
        }
    }

    private class PaginationListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);

            // No request is made before the first page has arrived with items, or while another
            // request is in flight.
            if (feeds.isEmpty()) return;
            if (isLoading) return;

            final int LOAD_MORE_THRESHOLD = 6; //if less than than this to endreached - load more

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // Example: 31 items, first visible 18, 9 visible gives 18 + 9 + 6 = 33 >= 31, so the
            // next page is requested. With first visible at 10 the sum is 25, and nothing happens.
            if ((visibleItemCount + firstVisibleItemPosition + LOAD_MORE_THRESHOLD) >= totalItemCount) {
                isLoading = true;
                // Calling the presenter in the end reached of the list
                Feed firstItem = feeds.get(feeds.size() - 1);
                // The id of the last loaded feed is the paging key passed to the presenter.
                presenter.loadPage(firstItem.id);
            }
        }
    }

    /**
     * Adapter over the fragment's feeds field, with one extra leading cell when showNewPostItem is
     * set. newPostOffset converts adapter positions to feed indexes.
     */
    private class PhotosAdapter extends RecyclerView.Adapter {
        private final boolean showNewPostItem;
        private final int newPostOffset;
        private View.OnClickListener photoClickListener = new OnPhotoClickListener();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhotoViewHolder photoViewHolder = ((PhotoViewHolder) holder);

            // Position 0 here always gets a NewPostViewHolder, because getItemViewType gives it
            // VIEW_TYPE_NEW_POST, and that holder's bind accepts null; a plain PhotoViewHolder
            // would throw.
            if (position == 0 && showNewPostItem) {
                //it's new post item
                photoViewHolder.bind(null);
            } else {
                photoViewHolder.bind(feeds.get(position - newPostOffset));
                photoViewHolder.itemView.setOnClickListener(photoClickListener);
                // The position is stored for OnPhotoClickListener, which maps it back to a feed
                // index.
                photoViewHolder.image.setTag(R.id.adapter_position, position);
            }
        }

        PhotosAdapter(List<Feed> items, boolean showNewPostItem) {
            this.showNewPostItem = showNewPostItem;
            // Assigns the fragment's own feeds field, so the fragment and the adapter work on one
            // list.
            feeds = items;

            newPostOffset = this.showNewPostItem ? 1 : 0;
        }

        public int getItemViewType(int position) {

            if (showNewPostItem) {
                if (position == 0) {
                    return VIEW_TYPE_NEW_POST;
                } else if (position > 0) {
                    return VIEW_TYPE_PHOTO;
                } else {
                    return super.getItemViewType(position);
                }
            } else {
                return VIEW_TYPE_PHOTO;
            }
        }

        @Override
        public int getItemCount() {
            int feedsCount = feeds.size();
            // An empty list shows no cells at all, not even the new-post cell; the placeholder
            // covers that case.
            if(feedsCount == 0) return 0;
            return feedsCount + newPostOffset;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_NEW_POST:
                    return new NewPostViewHolder(LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.view_user_photo_new_post_item, parent, false));
                case VIEW_TYPE_PHOTO:
                    return new PhotoViewHolder(LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.view_user_photo_item, parent, false));
                default:
                    throw new IllegalArgumentException("illegal viewType value: " + viewType);
            }
        }

        private class OnPhotoClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Subtracting newPostOffset turns the stored position into a feed index. Example:
                // on an own profile, a tag of 4 maps to feeds index 3.
                final Integer position = (Integer) v.getTag(R.id.adapter_position);
                //find feed that was rendered at this view
                Feed singleFeed = feeds.get(position - newPostOffset);
                //now we have currently rendered post id - get it
                int postId = (int) singleFeed.activity.item.id;

                // Opens the post for a result. A RESULT_POST_DELETED reply removes the post in
                // onActivityResult.
                Intent i = SinglePostActivity.createIntent(getContext(), postId, getContext().getString(R.string.ga_labels_type_profile));
                startActivityForResult(i, REQUEST_CODE_SINGLE_POST);
            }
        }
    }

    /**
     * Extends PhotoViewHolder, so onBindViewHolder can cast every holder the same way. Clicking
     * this cell opens the new-post screen.
     */
    private class NewPostViewHolder extends PhotoViewHolder {
        NewPostViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(newPostClickListener);
        }

        @Override
        void bind(Feed uri) {
            //no action
        }
    }

    private static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        PhotoViewHolder(final View itemView) {
            super(itemView);
            if (itemView == null) {
                throw new IllegalArgumentException("itemView shouldn't be null");
            }
            image = (ImageView) itemView.findViewById(R.id.user_photo_item_image);
        }

        void bind(Feed feed) {
            // Null is rejected here, which is why the new-post cell needs the overriding holder.
            if (feed == null) {
                throw new IllegalArgumentException("feed shouldn't be null");
            }
            // Clears the recycled image first, so an old photo is not shown while Glide loads the
            // new one.
            image.setImageBitmap(null);
            try {
                GlideApp.with(image.getContext())
                        .load(feed.activity.item.photo)
                        .centerCrop()
                        .into(image);
            } catch (Exception e) {
                // Exceptions thrown while starting the load are logged and reported, not rethrown,
                // so one bad item does not abort binding.
                Logger.error(LogScopes.TIMELINE, "PhotoViewHolder", "Fail to load feed item photo", e);
                ErrorReporter.report(new ChainedException(e));
            }
        }
    }
}
