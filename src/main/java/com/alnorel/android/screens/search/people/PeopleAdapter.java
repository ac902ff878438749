/*
 * Shows sharing members in a RecyclerView and lets the user swipe a row away with a delayed
 * removal that can be undone. A swipe reported by SwipeAndDismissItemTouchHelperCallback marks the
 * holder swiped, fades in its undo button and posts a RemoveItemRunnable on the handler. When the
 * runnable fires, the row's background slides out and, unless undone, executePendingActions hands
 * the member to RemoveMemberListener. pendingRemovals maps each waiting member to its runnable and
 * is the state that undo, recycling, scrolling and clearPendingRemovals consult. The adapter never
 * edits the members list itself.
 */
package com.alnorel.android.screens.search.people;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.SimpleAnimatorListener;
import com.alnorel.android.model.SharingMemberModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleViewHolder>
        implements DismissibleAdapter, OnDismissUndidListener, ExecutePendingActionsListener<SharingMemberModel> {

    private final LayoutInflater layoutInflater;
    /**
     * The caller's list, read by position; the adapter only reads it and leaves removal to
     * RemoveMemberListener.
     */
    private final List<SharingMemberModel> members;
    private final RemoveMemberListener removeMemberListener;
    /**
     * Set true in the constructor. It decides whether rows get SwipeablePeopleViewHolder and
     * whether the swipe API may be used.
     */
    private boolean swipeEnabled;
    /**
     * Guards executePendingActions against nested calls, such as those fired when a slide
     * animation is cancelled during a removal.
     */
    private volatile boolean isExecutingPending;
    private final TimeInterpolator interpolator;
    private final ItemTouchHelper.Callback swipeCallback;

    private final Handler handler; // handler for running delayed runnables
    /**
     * Keyed by the model's equals and hashCode. HashMap keeps no insertion order, so a batch
     * removal reports members in hash order.
     */
    private final Map<SharingMemberModel, RemoveItemRunnable> pendingRemovals;

    public PeopleAdapter(@NonNull Context context, @NonNull List<SharingMemberModel> list,
                         @NonNull RemoveMemberListener removeCallback) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (list == null) {
            throw new IllegalArgumentException("list == null");
        }
        if (removeCallback == null) {
            throw new IllegalArgumentException("RemoveMemberListener can't be null");
        }
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        members = list;
        removeMemberListener = removeCallback;
        swipeEnabled = true;
        interpolator = new DecelerateInterpolator();
        swipeCallback = new SwipeAndDismissItemTouchHelperCallback(this);
        pendingRemovals = new HashMap<>();
        // A no-argument Handler binds to the current thread's Looper. The adapter must therefore
        // be built on a thread that has one, normally the main thread, and the delayed runnables
        // then run there.
        handler = new Handler();
    }

    @Override
    public void onSwipeMoved(@NonNull RecyclerView.ViewHolder holder, float dX, float dY) {
        if (holder instanceof SwipeablePeopleViewHolder) {
            SwipeablePeopleViewHolder swipeableHolder = (SwipeablePeopleViewHolder) holder;
            // Once a row is swiped, its foreground stays where the swipe left it, so later draw
            // passes do not move it.
            if (SwipeablePeopleViewHolder.isSwiped(swipeableHolder)) {
                return;
            }
            // Only the foreground follows the finger, uncovering the background view beneath.
            SwipeablePeopleViewHolder.getForegroundView(swipeableHolder).setTranslationX(dX);
        }
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        // Reused holders may still be translated or show undo, so the swipe state is cleared
        // before the new data is bound.
        if (holder instanceof SwipeablePeopleViewHolder) {
            SwipeablePeopleViewHolder.reset((SwipeablePeopleViewHolder) holder);
        }
        holder.bind(members.get(position));
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = layoutInflater
                .inflate(R.layout.pc_search_people_item, parent, false);
        final PeopleViewHolder viewHolder;
        // Rows get the plain holder only when swipe is disabled; only swipeable holders take part
        // in the swipe and undo paths.
        if (!swipeEnabled) {
            viewHolder = new PeopleViewHolder(view);
        } else {
            viewHolder = new SwipeablePeopleViewHolder(view, this);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Returning true tells RecyclerView to recycle the holder even while it has transient state,
     * such as a running animation.
     */
    @Override
    public boolean onFailedToRecycleView(PeopleViewHolder holder) {
        // TODO: get more info about that behaviour
        return true;
    }

    @Override
    public void onViewRecycled(PeopleViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SwipeablePeopleViewHolder) {
            SwipeablePeopleViewHolder swipeableHolder = (SwipeablePeopleViewHolder) holder;
            // a recycled view must not keep a pending removal
            if (pendingRemovals.containsKey(SwipeablePeopleViewHolder.getModel(swipeableHolder))) {
                // The member is removed at once rather than left waiting on a runnable whose
                // holder will now show other data. Clearing the model keeps the holder from
                // pointing at it.
                executePendingActions(SwipeablePeopleViewHolder.getModel(swipeableHolder));
                SwipeablePeopleViewHolder.setModel(swipeableHolder, null);
            }
        }
    }

    /**
     * Rows already swiped and waiting for removal cannot be swiped again; holders of other types
     * always can.
     */
    @Override
    public boolean isItemSwipeable(@NonNull RecyclerView.ViewHolder holder) {
        boolean isRecoverable = true;
        if (holder instanceof SwipeablePeopleViewHolder) {
            boolean isSwiped =
                    SwipeablePeopleViewHolder.isSwiped((SwipeablePeopleViewHolder) holder);
            isRecoverable = !isSwiped;
        }
        return isRecoverable;
    }

    /**
     * The row is looked up by the holder's current adapter position, not by the position argument,
     * which SwipeAndDismissItemTouchHelperCallback fills with the swipe direction.
     */
    @Override
    public void onItemDismissed(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SwipeablePeopleViewHolder) {
            SwipeablePeopleViewHolder target = (SwipeablePeopleViewHolder) holder;
            SwipeablePeopleViewHolder.setSwiped(target, true);
            // animate UNDO button change state
            fadeIn(SwipeablePeopleViewHolder.getUndoButton(target));
            // after a delay - remove member from the members collection
            scheduleRemoval(target, members.get(holder.getAdapterPosition()));
        }
    }

    /**
     * Drops every runnable posted on the handler, stops slide animations already running and
     * empties the map. The rows keep their swiped flag.
     */
    public void clearPendingRemovals() {
        handler.removeCallbacksAndMessages(null);
        for (RemoveItemRunnable runnable : pendingRemovals.values()) {
            RemoveItemRunnable.cancelAnimation(runnable);
        }
        pendingRemovals.clear();
    }

    /**
     * Runs after the undo button has already cleared the swiped flag. It withdraws the pending
     * removal for the member at this row and slides the foreground back to zero over 150 ms.
     */
    @Override
    public void onDismissUndone(@NonNull SwipeablePeopleViewHolder viewHolder) {
        if (!swipeEnabled) {
            throw new IllegalArgumentException("To enable swipe&dismiss feature - you should pass RemoveMemberListener to constructor");
        }
        removeFromPending(members.get(viewHolder.getAdapterPosition()));
        SwipeablePeopleViewHolder.setSwiped(viewHolder, false);
        // animate view back
        resetTranslation(SwipeablePeopleViewHolder.getForegroundView(viewHolder));
    }

    /**
     * A non-null member is removed alone, even if others are waiting. With null, the single
     * pending member or all of them are removed together. Example: three pending members and a
     * scroll past 25 pixels give one listener call with three members, while a finished slide for
     * member A gives a call with A only.
     */
    @Override
    public void executePendingActions(@Nullable SharingMemberModel member) {
        // Nested calls are dropped with a warning rather than queued, so work requested during a
        // removal is not done by that call.
        if (isExecutingPending) {
            PlottLogger.warn("PeopleAdapter", "Executing pending actions in inProgressState");
            return;
        }
        isExecutingPending = true;
        // With a null member and no pending removals, there is nothing to do.
        final int exceptForCount = member != null ? 1 : 0;
        final boolean hasAnythingToExecute = !pendingRemovals.isEmpty() || exceptForCount != 0;
        if (hasAnythingToExecute) {
            final int pendingRemovalsNumber = pendingRemovals.size();
            PlottLogger.info("PeopleAdapter", "Execute pending actions: "
                    + pendingRemovalsNumber + " members wait for removing");
            if (exceptForCount != 0) {
                PlottLogger.info("PeopleAdapter", "Execute single remove");
                removeMembers(member);
            } else if (pendingRemovalsNumber == 1) {
                removeMembers(pendingRemovals.keySet().iterator().next());
            } else { // many deleted members
                final SharingMemberModel[] array
                        = new SharingMemberModel[pendingRemovalsNumber];
                pendingRemovals.keySet().toArray(array);
                removeMembers(array);
            }
        }
        isExecutingPending = false;
    }

    /**
     * The returned callback reports swipes on this adapter's rows back to it.
     */
    public ItemTouchHelper.Callback getItemTouchCallback() {
        if (!swipeEnabled) {
            throw new IllegalArgumentException("To enable swipe&dismiss feature - you should pass RemoveMemberListener to constructor");
        }
        return swipeCallback;
    }

    /**
     * Used by undo. The runnable is marked undone before its animator is cancelled, because
     * cancelling ends the animator, and onAnimationEnd would otherwise remove the member.
     */
    private void removeFromPending(SharingMemberModel member) {
        final RemoveItemRunnable pendingRunnable = pendingRemovals.get(member);
        if (pendingRunnable != null) {
            pendingRunnable.undone = true;
            RemoveItemRunnable.cancelAnimation(pendingRunnable);
            pendingRemovals.remove(member);
            handler.removeCallbacks(pendingRunnable);
        }
    }

    /**
     * Used once a member is actually being removed. The runnable is not marked undone, so any
     * onAnimationEnd fired by this cancel re-enters executePendingActions while isExecutingPending
     * is set, and that call is ignored.
     */
    private void cancelPendingRemoval(SharingMemberModel member) {
        final RemoveItemRunnable pendingRunnable = pendingRemovals.get(member);
        if (pendingRunnable != null) {
            RemoveItemRunnable.cancelAnimation(pendingRunnable);
            pendingRemovals.remove(member);
            handler.removeCallbacks(pendingRunnable);
        }
    }

    private void resetTranslation(View foregroundView) {
        ValueAnimator animator = ObjectAnimator.ofFloat(foregroundView,
                View.TRANSLATION_X, 0);
        animator.setInterpolator(interpolator);
        animator.setDuration(150);
        animator.start();
    }

    /**
     * resetViews hides the undo button with alpha 0, and this fades it to full opacity.
     */
    private void fadeIn(View undoButton) {
        ValueAnimator alphaAnimation = ObjectAnimator.ofFloat(undoButton,
                View.ALPHA, 1);
        alphaAnimation.setInterpolator(interpolator);
        alphaAnimation.setDuration(300);
        alphaAnimation.start();
    }

    private void scheduleRemoval(SwipeablePeopleViewHolder viewHolder, SharingMemberModel model) {
        final Runnable pendingRemovalRunnable = new RemoveItemRunnable(viewHolder, model);
        // Each member already waiting adds 550 ms, so rows swiped in quick succession slide out
        // one after another: 2300 ms with none pending, 2850 ms with one, 3400 ms with two.
        final int delay = pendingRemovals.size() * 550 + 2300;
        pendingRemovals.put(model, (RemoveItemRunnable) pendingRemovalRunnable);
        handler.postDelayed(pendingRemovalRunnable, delay);
    }

    /**
     * Every member is taken out of pendingRemovals before the listener hears of it, so the
     * listener sees none of them still waiting.
     */
    private void removeMembers(SharingMemberModel... members) {
        for (SharingMemberModel member : members) {
            cancelPendingRemoval(member);
        }
        removeMemberListener.onMembersRemoved(members);
    }

    /**
     * Receives one or many members in a single call; the adapter performs no removal itself.
     */
    public interface RemoveMemberListener {
        // supports batch removing
        void onMembersRemoved(SharingMemberModel... members);
    }

    /**
     * Row holder with a foreground that moves with the finger, a background revealed behind it and
     * an undo button. The adapter reaches its fields only through the static accessors below.
     */
    static class SwipeablePeopleViewHolder extends PeopleViewHolder {

        private final View foregroundView;
        private final View backgroundView;
        private final TextView messageView;
        private final Button undoButton;
        private SharingMemberModel model;
        /**
         * True from dismissal until undo or rebind. While it is set, the row ignores further swipe
         * movement and cannot be swiped.
         */
        private boolean swiped = false;

        private SwipeablePeopleViewHolder(View itemView,
                                          @NonNull OnDismissUndidListener undoListener) {
            super(itemView);
            if (undoListener == null) {
                throw new IllegalArgumentException("OnDismissUndidListener can't be null");
            }
            foregroundView = itemView.findViewById(R.id.pc_item_front);
            backgroundView = itemView.findViewById(R.id.pc_item_background);
            // Plain PeopleViewHolder rows leave this view as the layout defines it; swipeable rows
            // show it.
            backgroundView.setVisibility(View.VISIBLE);
            undoButton = itemView.findViewById(R.id.pc_item_undo);
            undoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is cleared before the listener runs, so onDismissUndone sees the
                    // row as no longer swiped.
                    setSwiped(SwipeablePeopleViewHolder.this, false);
                    undoListener.onDismissUndone(SwipeablePeopleViewHolder.this);
                }
            });
            messageView = itemView.findViewById(R.id.pc_item_message);
        }

        static boolean isSwiped(SwipeablePeopleViewHolder viewHolder) {
            return viewHolder.swiped;
        }

        static View getBackgroundView(SwipeablePeopleViewHolder viewHolder) {
            return viewHolder.backgroundView;
        }

        static View getForegroundView(SwipeablePeopleViewHolder viewHolder) {
            return viewHolder.foregroundView;
        }

        static SharingMemberModel getModel(SwipeablePeopleViewHolder viewHolder) {
            return viewHolder.model;
        }

        static Button getUndoButton(SwipeablePeopleViewHolder viewHolder) {
            return viewHolder.undoButton;
        }

        static void reset(SwipeablePeopleViewHolder viewHolder) {
            viewHolder.resetViews();
        }

        /**
         * Puts the row back to its unswiped look. Clearing model also means no pending removal is
         * tied to this holder until bind sets it again.
         */
        private void resetViews() {
            swiped = false;
            backgroundView.setTranslationX(0);
            foregroundView.setTranslationX(0);
            undoButton.setAlpha(0f);
            model = null;
        }

        static void setSwiped(SwipeablePeopleViewHolder viewHolder, boolean b) {
            viewHolder.swiped = b;
        }

        static void setModel(SwipeablePeopleViewHolder viewHolder, SharingMemberModel model) {
            viewHolder.model = model;
        }

        /**
         * Keeping the model lets onViewRecycled tell whether this row still has a pending removal.
         */
        @Override
        void bind(SharingMemberModel model) {
            super.bind(model);
            this.model = model;
        }
    }

    /**
     * Posted on the handler for each swiped member. When run, it slides the row's background out
     * and, as the animation's listener, triggers the removal when the slide ends.
     */
    private final class RemoveItemRunnable extends SimpleAnimatorListener
            implements Runnable {

        private SwipeablePeopleViewHolder holder;
        private SharingMemberModel model;
        private ObjectAnimator animator;
        /**
         * Set only by removeFromPending, so an undo that cancels the slide does not remove the
         * member.
         */
        private boolean undone;

        private RemoveItemRunnable(@NonNull SwipeablePeopleViewHolder itemView,
                                   @NonNull SharingMemberModel model) {
            if (itemView == null) {
                throw new IllegalArgumentException("SwipeablePeopleViewHolder can't be null");
            }
            holder = itemView;
            if (model == null) {
                throw new IllegalArgumentException("SharingMember can't be null");
            }
            this.model = model;
        }

        static void cancelAnimation(RemoveItemRunnable runnable) {
            runnable.cancelAnimator();
        }

        private void cancelAnimator() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        @Override
        public void run() {
            // The background slides to the foreground's current offset and ends beside the
            // swiped-away foreground. For example, a foreground left at 900 px makes the
            // background move to 900 px over 300 ms.
            animator = createSlideAnimator(PeopleAdapter.this,
                    SwipeablePeopleViewHolder.getBackgroundView(holder),
                    SwipeablePeopleViewHolder.getForegroundView(holder)
                            .getTranslationX());
            animator.addListener(this);
            animator.start();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (!undone) {
                executePendingActions(model);
            }
            animator = null;
            holder = null;
        }
    }

    /**
     * Static bridge that lets the inner runnable reach the adapter's animator builder and its
     * shared interpolator.
     */
    static ObjectAnimator createSlideAnimator(PeopleAdapter adapter, View backgroundView, float to) {
        return adapter.buildSlideAnimator(backgroundView, to);
    }

    private ObjectAnimator buildSlideAnimator(View backgroundView, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(backgroundView,
                View.TRANSLATION_X, to);
        animator.setInterpolator(interpolator);
        animator.setDuration(300);
        return animator;
    }

}
