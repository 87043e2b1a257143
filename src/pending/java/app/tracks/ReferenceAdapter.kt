/*
 * Forwards each value collected from a flow to one target, chosen by kind from the cases 0 to 11
 * plus a fallback for every other kind. Both the receiver and kind are fixed at construction, and
 * each kind casts the receiver to its own type. A receiver of the wrong type therefore throws
 * ClassCastException on first use. Depending on the kind, e updates views bound to the receiver,
 * starts a coroutine, shows dialogs or navigates, or passes the value to a single method. a()
 * returns the matching function description for the same kind, and equals and hashCode compare
 * only that description. Most branches finish by returning sf.b0_2.a.
 */
package app.tracks

import androidx.lifecycle.e1_2

import app.binding.FragmentClickListener
import app.binding.TrackActionClickListener

import app.models.TrackWithPoints

import app.map.AppMapView

import app.backup.BackupOperationStatus

import app.map.overlay.MapReadyEvent
import app.map.overlay.MapViewEvent

import app.dispatch2.FragmentAction

import java.time.ZoneId
import java.util.concurrent.atomic.AtomicReference

import kotlinx.datetime.TimeZone

import app.point.ui.PointFragmentBlock

import app.crypto.model.l0_2
import app.crypto.model.t0_2
import app.crypto.model.v0_2

import app.network.IndexedLambda
import app.network.MapPositionRepositoryImpl

import rc.t1_2

import app.actions2.SuspendFragmentBlock

import app.schemes.HostActivity

import app.ui.purchase.PurchaseDialogAction

import ru.obtavia.R
import ru.obtavia.app.map.dialogs.TrackActionsFragment
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.tracks.TrackFragment
import ru.obtavia.app.ui.fragments.tracks.TracksFragment
import ru.obtavia.domain.models.AuthType
import ru.fp.sdk.corext.ContinuationRunner

import payment.flow.AlreadyPurchased
import payment.flow.ConnectionError
import payment.flow.NeedAuth
import payment.flow.PendingPurchase
import payment.flow.PurchaseErrorType
import payment.flow.RetryableError
import payment.flow.ServerError
import payment.flow.WrongSchemeData

import ui.dialogs.ErrorDialog

import app.drive.adapter.ListItemsAdapter

import app.binding2.RefreshableViewModel

import um.FragmentPointsBinding
import um.FragmentSettingsBinding
import um.FragmentTrackActionsBinding
import um.FragmentTracksBinding

import app.ui.helpers.UiUtils

/**
 * receiver is untyped on purpose, so every use depends on kind matching the receiver's real class.
 */
class ReferenceAdapter(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int
) : dj.k_2, kotlin.jvm.internal.g_2 {

    // Describes the bound function that this collector forwards to, selected by kind.
    override fun a(): sf.d_2 = when (kind) {
        // Each entry gives the receiver class, the receiver, a method name and its JVM descriptor.
        // Two adapters are equal exactly when these descriptions are equal, so kinds 0 and 4 stay
        // distinct because their receiver classes differ, even though they share a method name.
        0 -> kotlin.jvm.internal.a_2(2, 4, TrackFragment::class.java, receiver as TrackFragment, "mapViewEventListener", "mapViewEventListener(Lru/obtavia/app/map/models/MapViewEvent;)V")
        1 -> kotlin.jvm.internal.a_2(2, 4, TracksFragment::class.java, receiver as TracksFragment, "setBackupLastStatus", "setBackupLastStatus(Lru/obtavia/domain/models/backup/BackupOperationStatus;)V")
        2 -> kotlin.jvm.internal.a_2(2, 4, TrackActionsFragment::class.java, receiver as TrackActionsFragment, "setTrackData", "setTrackData(Lru/obtavia/domain/models/TrackWithPoints;)V")
        3 -> kotlin.jvm.internal.a_2(2, 4, c8.n_2::class.java, receiver as c8.n_2, "updateState", "updateState(Lcoil/compose/AsyncImagePainter\$State;)V")
        4 -> kotlin.jvm.internal.a_2(2, 4, PointFragment::class.java, receiver as PointFragment, "mapViewEventListener", "mapViewEventListener(Lru/obtavia/app/map/models/MapViewEvent;)V")
        5 -> kotlin.jvm.internal.a_2(2, 4, PointsFragment::class.java, receiver as PointsFragment, "setBackupLastStatus", "setBackupLastStatus(Lru/obtavia/domain/models/backup/BackupOperationStatus;)V")
        6 -> kotlin.jvm.internal.a_2(2, 4, HostActivity::class.java, receiver as HostActivity, "shouldKeepScreenOn", "shouldKeepScreenOn(Z)V")
        7 -> kotlin.jvm.internal.a_2(2, 4, PurchaseFragment::class.java, receiver as PurchaseFragment, "handlePurchaseErrorEvent", "handlePurchaseErrorEvent(Lru/obtavia/app/ui/fragments/purchase/models/PurchaseErrorType;)V")
        8 -> kotlin.jvm.internal.a_2(2, 4, ListItemsAdapter::class.java, receiver as ListItemsAdapter, "submitList", "submitList(Ljava/util/List;)V")
        9 -> kotlin.jvm.internal.a_2(2, 4, BackupFragment::class.java, receiver as BackupFragment, "setBackupLastStatus", "setBackupLastStatus(Lru/obtavia/domain/models/backup/BackupOperationStatus;)V")
        10 -> kotlin.jvm.internal.a_2(2, 12, RefreshableViewModel::class.java, receiver as RefreshableViewModel, "refresh", "refresh(Lkotlin/Pair;)Lkotlinx/coroutines/Job;")
        11 -> kotlin.jvm.internal.a_2(2, 4, SettingsFragment::class.java, receiver as SettingsFragment, "handleAccountSignStatus", "handleAccountSignStatus(Lkotlin/Pair;)V")
        else -> kotlin.jvm.internal.a_2(2, 4, AtomicReference::class.java, receiver as AtomicReference<*>, "set", "set(Ljava/lang/Object;)V")
    }

    /**
     * value is cast per kind; casts to nullable types let null through, while kinds 6 and 11 cast
     * to non-null types and throw on null.
     */
    override fun e(value: Any?, continuation: wf.c_2): Any? {
        when (kind) {
            0 -> {
                val event = value as MapViewEvent?;
                val fragment = receiver as TrackFragment
                // Only MapReadyEvent is acted on; any other event, or null, leaves the fragment
                // unchanged.
                if (event is MapReadyEvent) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // The block is handed to aj.d0_2.D with a scope taken from the view lifecycle
                    // owner, so it is tied to the fragment's view lifetime rather than the
                    // fragment's.
                    aj.d0_2.D(e1_2.h(viewLifecycleOwner), null, null, TrackFragmentBlock(fragment, null, 1), 3);
                    val mapView = fragment.mapView
                    if (mapView != null) {
                        (mapView as AppMapView).moveCamera((fragment.viewModel.mapPositionRepository as MapPositionRepositoryImpl).getLastPosition(), 0)
                    }
                    // mapView is read again instead of reusing the earlier local, so each step
                    // does its own null check.
                    val gestureMapView = fragment.mapView
                    if (gestureMapView != null) {
                        (gestureMapView as AppMapView).setGestureZoomAndScroll(false)
                    }
                }
            }
            1 -> {
                val status = value as BackupOperationStatus?;
                val fragment = receiver as TracksFragment
                // 8 is View.GONE and 0 is View.VISIBLE: the warning appears only when a status
                // exists and carries an error, and a null status hides it.
                var visibility = 8;
                if (status != null && status.error != null) visibility = 0;
                (fragment.binding as FragmentTracksBinding).backupWarning.setVisibility(visibility)
            }
            2 -> {
                val trackWithPoints = value as TrackWithPoints?;
                val fragment = receiver as TrackActionsFragment
                // A null track leaves the previous contents and listeners in place.
                if (trackWithPoints != null) {
                    val trackEntity = trackWithPoints.track;
                    val binding = fragment.binding as FragmentTrackActionsBinding;
                    val buttonReverse = binding.buttonReverse;
                    val imageView = binding.imageView;
                    val cardView = binding.cardView;
                    val cardOk = binding.cardOk;
                    val trackNameTextView = binding.trackNameTextView;
                    val completed = trackEntity.completed;
                    trackNameTextView.setText(trackEntity.name);
                    val trackDateTextView = binding.trackDateTextView;
                    val time = trackEntity.date.getTime();
                    // The Date's epoch milliseconds are converted in the system default time zone
                    // at the moment the value arrives, so the shown date follows the device zone.
                    val instant = yi.g_2.e(time);
                    val zoneId = ZoneId.systemDefault();
                    val trackDate = rk.b_2.p0(instant, TimeZone.Companion.b(zoneId));
                    // Pattern: day, month name, year followed by " г. ", then hours and minutes.
                    val formatBuilder = l0_2(kotlin.jvm.internal.d0_2(1, false));
                    mj.u_2.f(formatBuilder);
                    t1_2.F(formatBuilder, ' ');
                    // Month names come from TrackActionsFragment.monthNames rather than from the
                    // device locale.
                    val monthNames = v0_2(TrackActionsFragment.monthNames);
                    val monthDirective = t0_2(monthNames);
                    formatBuilder.b(oj.c_2(monthDirective));
                    t1_2.F(formatBuilder, ' ');
                    mj.y_2.q(formatBuilder);
                    formatBuilder.a(" \u0433. ");
                    mj.w_2.i(formatBuilder);
                    t1_2.F(formatBuilder, ':');
                    mj.w_2.l(formatBuilder);
                    // The format is rebuilt on every emission; date and time fields are then
                    // filled from the local date-time and written into builder.
                    val format = formatBuilder.build();
                    val builder = StringBuilder();
                    val formatter = format.b;
                    val components = mj.e0_2();
                    val localDateTime = trackDate.a;
                    components.a.b(lj.m_2(localDateTime.toLocalDate()));
                    components.b.d(lj.q_2(localDateTime.toLocalTime()));
                    formatter.a(components, builder, false);
                    trackDateTextView.setText(builder.toString());
                    val averageSpeed = binding.averageSpeed;
                    // The stored speed is multiplied by 3.6 before formatting, e.g. 10 becomes 36;
                    // maxSpeed below uses the same factor.
                    averageSpeed.setText(fragment.getString(R.string.speed, trackEntity.averageSpeed * 3.6f));
                    val distance = binding.distance;
                    // The stored distance is divided by 1000 for the distance_km string, e.g. 2500
                    // becomes 2.5.
                    distance.setText(fragment.getString(R.string.distance_km, trackEntity.distance / 1000.0f));
                    val maxSpeed = binding.maxSpeed;
                    maxSpeed.setText(fragment.getString(R.string.speed, trackEntity.maxSpeed * 3.6f));
                    val trackTimeTextView = binding.trackTimeTextView;
                    trackTimeTextView.setText(UiUtils.formatDuration(trackEntity.duration));
                    // All four controls are enabled only while the track is not completed; a
                    // completed track disables them all.
                    val isEnabled = completed.not();
                    cardOk.setEnabled(isEnabled);
                    cardView.setEnabled(isEnabled);
                    imageView.setEnabled(isEnabled);
                    buttonReverse.setEnabled(isEnabled);
                    // Listeners are replaced on each emission, so the three track listeners below
                    // capture the latest trackWithPoints.
                    cardOk.setOnClickListener(FragmentClickListener(fragment, 2));
                    cardView.setOnClickListener(TrackActionClickListener(fragment, trackWithPoints, 0));
                    imageView.setOnClickListener(TrackActionClickListener(fragment, trackWithPoints, 1));
                    buttonReverse.setOnClickListener(TrackActionClickListener(fragment, trackWithPoints, 2))
                }
            }
            3 -> {
                val state = value as c8.j?;
                (receiver as c8.n_2).k(state)
            }
            // Same flow as kind 0, but for PointFragment and with 15 passed to moveCamera.
            4 -> {
                val event = value as MapViewEvent?;
                val fragment = receiver as PointFragment
                if (event is MapReadyEvent) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    aj.d0_2.D(e1_2.h(viewLifecycleOwner), null, null, PointFragmentBlock(fragment, null, 1), 3);
                    val mapView = fragment.mapView
                    if (mapView != null) {
                        (mapView as AppMapView).moveCamera((fragment.viewModel.mapPositionRepository as MapPositionRepositoryImpl).getLastPosition(), 15)
                    }
                    val gestureMapView = fragment.mapView
                    if (gestureMapView != null) {
                        (gestureMapView as AppMapView).setGestureZoomAndScroll(false)
                    }
                }
            }
            5 -> {
                val status = value as BackupOperationStatus?;
                val fragment = receiver as PointsFragment
                var visibility = 8;
                if (status != null && status.error != null) visibility = 0;
                (fragment.binding as FragmentPointsBinding).backupWarning.setVisibility(visibility)
            }
            // 128 is added when the value is true and cleared when it is false, so the window
            // keeps the screen on only while the flag is set.
            6 -> {
                val b = value as Boolean
                val activity = receiver as HostActivity
                // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                if (b) activity.getWindow().addFlags(128) else activity.getWindow().clearFlags(128)
            }
            7 -> {
                val purchaseErrorMsg = value as PurchaseErrorType?;
                val fragment = receiver as PurchaseFragment
                // Error types are compared by equality one after another; the first match wins.
                if (purchaseErrorMsg == ConnectionError) {
                    UiUtils.showConfirmDialog(fragment.requireContext(), R.string.dialog_invoice_error_connection_message, R.string.dialog_purchase_handling_title, PurchaseDialogAction(fragment, 0), PurchaseDialogAction(fragment, 1))
                } else if (purchaseErrorMsg == ServerError) {
                    // The server-error, already-purchased and wrong-scheme cases also hide
                    // progress; the connection and pending cases leave that to the dialog actions.
                    UiUtils.showMessageDialog(fragment.requireContext(), fragment.getString(R.string.dialog_invoice_error_server));
                    fragment.showProgress(false)
                } else if (purchaseErrorMsg == AlreadyPurchased) {
                    UiUtils.showToast(fragment, fragment.getString(R.string.purchase_already_purchased));
                    fragment.showProgress(false)
                } else if (purchaseErrorMsg == WrongSchemeData) {
                    UiUtils.showToast(fragment, fragment.getString(R.string.purchase_wrong_scheme_data_error));
                    fragment.showProgress(false)
                } else if (purchaseErrorMsg == NeedAuth) {
                    // The selected product is cleared before the sign-in screen is opened, so a
                    // purchase is not resumed automatically after signing in.
                    fragment.viewModel.setSelectedProduct(null);
                    UiUtils.showToast(fragment, fragment.getString(R.string.need_auth_error_title));
                    // Navigation starts from R.id.purchaseFragment toward R.id.nav_sign_in.
                    UiUtils.navigateSafe(mm.d_2.q(fragment), R.id.purchaseFragment, R.id.nav_sign_in, null, gb.b_2.K(IndexedLambda(15)))
                } else if (purchaseErrorMsg == PendingPurchase) {
                    UiUtils.showConfirmDialog(fragment.requireContext(), R.string.dialog_invoice_pending_message, R.string.dialog_invoice_pending_title, PurchaseDialogAction(fragment, 2), PurchaseDialogAction(fragment, 3))
                } else if (purchaseErrorMsg == RetryableError) {
                    // Builds ErrorDialog with a confirm action, a suspend retry block, the
                    // view-lifecycle scope the retry runs in, and a dismiss action, all bound to
                    // this fragment.
                    val context = fragment.requireContext()
                    val onConfirm = IndexedLambda(fragment, 16)
                    val retryBlock = SuspendFragmentBlock(fragment, null, 7)
                    val scope = e1_2.h(fragment.viewLifecycleOwner)
                    val onDismiss = FragmentAction(fragment, 20)
                    ErrorDialog(context, onConfirm, retryBlock, scope, onDismiss).show()
                } else if (purchaseErrorMsg != null) {
                    n4.g_2.d()
                    return null
                }
            }
            // A null list is passed through unchanged to submitList.
            8 -> {
                val list = value as List<*>?
                (receiver as ListItemsAdapter).submitList(list)
            }
            // Delegates to BackupFragment.setBackupLastStatus, unlike kinds 1 and 5, which set
            // visibility directly.
            9 -> {
                val status = value as BackupOperationStatus?;
                BackupFragment.setBackupLastStatus(receiver as BackupFragment, status)
            }
            10 -> {
                val it = value as sf.k_2?
                val vm = receiver as RefreshableViewModel
                // Gives the value and view model to ContinuationRunner and starts it through
                // aj.d0_2.D in the scope obtained from e1_2.j for the view model.
                aj.d0_2.D(e1_2.j(vm), null, null, ContinuationRunner(it, vm, null, 11), 3)
            }
            11 -> {
                val data = value as sf.k_2
                val binding = (receiver as SettingsFragment).binding as FragmentSettingsBinding
                val signInGroup = binding.signInGroup
                val accountGroup = binding.accountGroup
                val accountName = binding.accountName
                // data.a must be a CharSequence and data.b an AuthType, or the casts throw.
                accountName.setText(data.a as CharSequence)
                // NONE gives no start icon; the other three sign-in types each map to their own
                // drawable.
                val icon = when (data.b as AuthType) {
                    AuthType.NONE -> null
                    AuthType.GOOGLE -> R.drawable.ic_auth_google
                    AuthType.PHONE -> R.drawable.ic_auth_phone
                    AuthType.APPLE -> R.drawable.ic_auth_apple
                };
                // A null icon becomes 0, which leaves the start slot empty; the end slot always
                // shows ic_files.
                accountName.setCompoundDrawablesRelativeWithIntrinsicBounds(icon ?: 0, 0, R.drawable.ic_files, 0)
                // When xi.k_2.z0 returns true for the name, the account group is hidden with GONE
                // (8) and sign-in is shown.
                if (xi.k_2.z0(data.a as CharSequence)) {
                    accountGroup.setVisibility(8);
                    signInGroup.setVisibility(0)
                } else {
                    // Uses 4, View.INVISIBLE, so the sign-in group keeps its layout space, unlike
                    // the GONE used in the other branch.
                    signInGroup.setVisibility(4);
                    accountGroup.setVisibility(0)
                }
            }
            else -> {
                // Every kind above 11, or below 0, lands here; the receiver must be an
                // AtomicReference, and the value is stored as given, including null.
                @Suppress("UNCHECKED_CAST")
                (receiver as AtomicReference<Any?>).set(value)
            }
        }
        return sf.b0_2.a
    }

    /**
     * Equality requires both interfaces on the other object and equal descriptions from a();
     * receiver and kind are not compared directly.
     */
    override fun equals(other: Any?): Boolean =
        if (other is dj.k_2 && other is kotlin.jvm.internal.g_2) a() == other.a() else false

    /**
     * Uses the same description as equals, so equal adapters always have equal hash codes.
     */
    override fun hashCode(): Int = a().hashCode()
}
