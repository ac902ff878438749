/*
 * Shows the notifications screen: a list of notifications and pending family invites, loaded
 * through the presenter's use cases and drawn by a NotificationsAdapter built over this fragment's
 * two lists. initialize builds the presenter through Dagger and must run before onCreateView,
 * which reads the presenter with !! and attaches this view to it. onViewCreated then starts the
 * load and sets up retry. Showing notifications also marks unseen ones as seen and may open a
 * firmware screen for an id passed through newInstance. Invite actions go through
 * FamilyRequestCallback to the accept and decline use cases.
 */
package com.alnorel.android.screens.notifications

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.play.helpers.DisplayPointsConverter
import com.alnorel.android.screens.BaseLoadDataFragment
import com.alnorel.android.screens.camera.settings.firmware.FirmwareInfoActivity
import com.alnorel.android.screens.petjournal.PetJournalEventType
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizable
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider
import com.alnorel.android.screens.navigation.appbarcustomisation.RecyclerViewScrollAwareCustomisation

class NotificationsFragment : BaseLoadDataFragment(), NotificationsContract.View {

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyViewStub: ViewStub
    private lateinit var adapter: NotificationsAdapter
    private var presenter: NotificationsPresenter? = null
    /**
     * Handed to the adapter in onCreateView, and showNotifications clears and refills these same
     * lists before notifying the adapter.
     */
    private val notifications = ArrayList<NotificationModel>()
    private val familyInvites = ArrayList<FamilyInviteModel>()
    public override fun initialize() {
        presenter = DaggerNotificationsComponent.factory().create(
        getCoreComponent2(),
        getMappersComponent()
    ).presenter()
    }

    /**
     * Must run at most once per view, since a ViewStub can only be inflated once.
     */
    override fun showEmptyView() {
        recyclerView.visibility = View.GONE
        emptyViewStub.inflate()
    }

    override fun showNotifications(notifications: List<NotificationModel>, familyInviteNotifications: List<FamilyInviteModel>) {
        if (notifications == null) {
            throw IllegalArgumentException("notifications shouldn't be null")
        }
        if (familyInviteNotifications == null) {
            throw IllegalArgumentException("familyInviteNotifications shouldn't be null")
        }
        this.notifications.clear()
        this.notifications.addAll(notifications)
        this.familyInvites.clear()
        this.familyInvites.addAll(familyInviteNotifications)
        adapter.notifyDataSetChanged()
        val markAsSeenUseCase = presenter!!.markAsSeenUseCase
        val notSeenNotifications = notifications
                .filterNot { it.isSeen }
                .map { it.id }

        // Unseen ids are joined with commas, so ids 5 and 9 give "5,9". When every notification is
        // already seen the string is empty and MarkAsSeenUseCase returns an empty Completable
        // without calling the repository.
        markAsSeenUseCase.ids = notSeenNotifications.joinToString(",")
        markAsSeenUseCase.execute(NotificationsPresenter.MarkAsSeenSubscriber())

        // Ids of zero or less, including the -1 default for a missing key, are ignored. Only a
        // FIRMWARE_UPDATE notification with a matching id starts FirmwareInfoActivity. The key is
        // then removed, so later refreshes do not act on it again.
        arguments?.let {
            val notificationId = arguments!!.getLong(EXTRA_OPEN_NOTIFICATION_WITH_ID, -1)
            if (notificationId > 0) {
                val notoficationToShow: NotificationModel? = notifications.firstOrNull { it.id == notificationId }
                notoficationToShow?.let {
                    if (notoficationToShow.eventType == PetJournalEventType.FIRMWARE_UPDATE) {
                        startActivity(FirmwareInfoActivity.createIntent(requireContext(), notoficationToShow.id))
                    }
                }
                it.remove(EXTRA_OPEN_NOTIFICATION_WITH_ID)
            }
        }
    }

    /**
     * Removes the given invite from the adapter's invite list and notifies the adapter of the
     * removed row, and an invite that is not in the list is ignored.
     */
    override fun showFamilyInviteUpdated(familyInviteModel: FamilyInviteModel) {
        if (familyInviteModel == null) {
            throw IllegalArgumentException("familyInviteModel shouldn't be null")
        }
        val adapter = this.adapter
        val familyInvites = adapter.familyInvites
        val familyInvitesCount = familyInvites.size
        // The lookup relies on FamilyInviteModel equality, and the count is taken before removal.
        val modelIndex = familyInvites.indexOf(familyInviteModel)
        if (modelIndex >= 0) {
            // The adapter position is the list index plus one, so the invite at index 2 is row 3.
            val notificationId = modelIndex + 1
            familyInvites.remove(familyInviteModel)
            // When it was the only invite, row 0 is reported removed as well as the invite's row.
            if (familyInvitesCount == 1) {
                adapter.notifyItemRemoved(0)
                adapter.notifyItemRemoved(notificationId)
            } else {
                adapter.notifyItemRemoved(notificationId)
            }
        }
    }

    /**
     * A null or empty message throws IllegalArgumentException, and the snackbar is attached to
     * this fragment's root view.
     */
    override fun showMessage(message: String) {
        if (TextUtils.isEmpty(message)) {
            throw IllegalArgumentException("message shouldn't be empty")
        }
        SnackbarHelper.showSnackbar(view, message)
    }

    /**
     * Builds the adapter with a callback bound to the presenter, so initialize must already have
     * set the presenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_notifications, container, false)
        adapter = NotificationsAdapter(notifications, familyInvites, FamilyRequestCallback(presenter!!))
        recyclerView = fragmentView.findViewById(R.id.fragment_notifications_rv)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        emptyViewStub = fragmentView.findViewById(R.id.fragment_notifications_empty_view_stub)

        // The app bar follows list scrolling only when the host activity implements both
        // customisation interfaces. The 40 dp height goes through dpToPx and is rounded to whole
        // pixels.
        val listener = activity
        if (listener is AppBarCustomizable && listener is AppBarCustomizableInstanceProvider) {
            val toolbarHeight = Math.round(DisplayPointsConverter.dpToPx(40f, requireContext()))
            val appBarCustomisation = RecyclerViewScrollAwareCustomisation(listener, toolbarHeight, recyclerView)
            listener.applyCustomisation(appBarCustomisation)
        }

        // The view is set here, before onViewCreated calls getView on the presenter.
        presenter!!.setView(this)

        return fragmentView
    }

    /**
     * The presenter is destroyed and cleared, so any later presenter!! in this fragment throws.
     */
    override fun onDestroy() {
        presenter!!.destroy()
        presenter = null
        super.onDestroy()
    }

    /**
     * Shows progress, calls dispose on the notifications use case and then execute2 with a fresh
     * NotificationsSubscriber. The retry listener repeats the same steps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notificationsPresenter = presenter!!
        notificationsPresenter.getView().showProgress()
        val getNotificationsUseCase = notificationsPresenter.notificationsUseCase
        getNotificationsUseCase.dispose()
        getNotificationsUseCase.execute2(notificationsPresenter.NotificationsSubscriber())
        setRetryListener {
            // The presenter is read from the field when retry runs, not captured here.
            val retryPresenter = this.presenter!!
            retryPresenter.getView().showProgress()
            val retryUseCase = retryPresenter.notificationsUseCase
            retryUseCase.dispose()
            retryUseCase.execute2(retryPresenter.NotificationsSubscriber())
        }
    }

    /**
     * Forwards adapter accept and decline actions to the presenter's use cases. Each call checks
     * the invite's cube id, sets it on the use case and subscribes with a subscriber tied to that
     * invite.
     */
    class FamilyRequestCallback(private val presenter: NotificationsPresenter) : IFamilyRequestCallback {

        override fun acceptFamilyRequest(model: FamilyInviteModel) {
            if (model == null) {
                throw IllegalArgumentException("familyInviteModel shouldn't be null")
            }
            val cubeId = model.cubeId
            val acceptFamilyRequestUseCase = presenter.acceptFamilyRequestUseCase
            // require throws IllegalArgumentException for a cube id of zero or less, before the id
            // is set on the use case.
            require(cubeId > 0) { "cubeId should be greater than 0" }
            acceptFamilyRequestUseCase.setCubeId(cubeId.toLong())
            acceptFamilyRequestUseCase.execute(presenter.AcceptRequestSubscriber(model))
        }

        override fun declineFamilyRequest(model: FamilyInviteModel) {
            if (model == null) {
                throw IllegalArgumentException("familyInviteModel shouldn't be null")
            }
            val cubeId = model.cubeId
            val declineFamilyRequestUseCase = presenter.declineFamilyRequestUseCase
            // The decline path uses the same cube id check and order as accept.
            require(cubeId > 0) { "cubeId should be greater than 0" }
            declineFamilyRequestUseCase.setCubeId(cubeId.toLong())
            declineFamilyRequestUseCase.execute(presenter.DeclineRequestSubscriber(model))
        }
    }

    companion object {
        private val EXTRA_OPEN_NOTIFICATION_WITH_ID = "EXTRA_OPEN_NOTIFICATION_WITH_ID"

        @JvmStatic
        fun newInstance(arg : Long?): NotificationsFragment {
            if (arg != null) {
                val args = Bundle(1)
                args.putLong(EXTRA_OPEN_NOTIFICATION_WITH_ID, arg)
                val newInstance = NotificationsFragment()
                newInstance.arguments = args
                return newInstance
            }
            return NotificationsFragment()
        }

    }
}
