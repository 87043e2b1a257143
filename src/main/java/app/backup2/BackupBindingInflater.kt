/*
 * Inflates fragment_backup and turns it into a FragmentBackupBinding, checking twenty child IDs in
 * a fixed order first. The object itself is the three-argument inflate function, so it can be
 * passed wherever a (LayoutInflater, ViewGroup?, Boolean) factory is expected. Each lookup either
 * yields a view or passes the ID to missingView, which throws. Only when all lookups succeed is
 * the binding built, from the root and ten of the found views. The other ten are checked for
 * presence and then dropped.
 */
package app.backup2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings as Utils
import ru.obtavia.R
import ru.obtavia.databinding.FragmentBackupBinding

/**
 * Builds a FragmentBackupBinding from fragment_backup and throws NullPointerException when a
 * required view is absent.
 */
object BackupBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentBackupBinding {
    /**
     * If attachToRoot is true, container must not be null, or container!! throws. If it is false,
     * container only supplies layout params for inflating, and null is accepted.
     */
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentBackupBinding {
        // Passing false and attaching by hand keeps rootView as the inflated layout root. With
        // true, inflate would return container instead, and the final cast to LinearLayout would
        // then depend on the container's type.
        val rootView = inflater.inflate(R.layout.fragment_backup, container, false)
        if (attachToRoot) {
            // The view is added before any lookup runs, so a later missing view leaves it attached
            // to container even though no binding is returned.
            container!!.addView(rootView)
        }
        // missingId is set before each lookup so the message names the exact view that failed.
        // The first absent view ends the method, possibly after the root was already added to
        // container.
        var missingId: Int = R.id.appbar
        // The appbar result is not kept: lookups with no val only prove the view exists, because
        // the binding has no field for them. The dividers, barriers and several text views are
        // checked the same way. findChildViewById searches inside the children of rootView, so a
        // matching view at any depth below the root passes.
        Utils.findChildViewById<AppBarLayout>(rootView, R.id.appbar)
            ?: return missingView(rootView, missingId)
        missingId = R.id.backupButton
        val backupButton =
            Utils.findChildViewById<MaterialButton>(rootView, R.id.backupButton)
                ?: return missingView(rootView, missingId)
        missingId = R.id.backupButtonProgress
        val backupButtonProgress =
            Utils.findChildViewById<CircularProgressIndicator>(rootView, R.id.backupButtonProgress)
                ?: return missingView(rootView, missingId)
        missingId = R.id.backupContainer
        Utils.findChildViewById<ConstraintLayout>(rootView, R.id.backupContainer)
            ?: return missingView(rootView, missingId)
        missingId = R.id.backupNotAvailable
        Utils.findChildViewById<MaterialTextView>(rootView, R.id.backupNotAvailable)
            ?: return missingView(rootView, missingId)
        missingId = R.id.backupProblemResolveButton
        val backupProblemResolveButton =
            Utils.findChildViewById<MaterialButton>(rootView, R.id.backupProblemResolveButton)
                ?: return missingView(rootView, missingId)
        missingId = R.id.backupScreenDescription
        Utils.findChildViewById<MaterialTextView>(rootView, R.id.backupScreenDescription)
            ?: return missingView(rootView, missingId)
        missingId = R.id.backupStatusBaselineBarrier
        Utils.findChildViewById<Barrier>(rootView, R.id.backupStatusBaselineBarrier)
            ?: return missingView(rootView, missingId)
        missingId = R.id.backupStatusBottomBarrier
        Utils.findChildViewById<Barrier>(rootView, R.id.backupStatusBottomBarrier)
            ?: return missingView(rootView, missingId)
        missingId = R.id.backupSwitch
        // backupSwitch is a platform Switch, not a Material one, so the binding field must be
        // declared with that type for the constructor call below to compile.
        val backupSwitch =
            Utils.findChildViewById<Switch>(rootView, R.id.backupSwitch)
                ?: return missingView(rootView, missingId)
        missingId = R.id.backupSwitchDivider
        Utils.findChildViewById<View>(rootView, R.id.backupSwitchDivider)
            ?: return missingView(rootView, missingId)
        missingId = R.id.backupSwitchTitle
        Utils.findChildViewById<MaterialTextView>(rootView, R.id.backupSwitchTitle)
            ?: return missingView(rootView, missingId)
        missingId = R.id.driveTypeDivider
        Utils.findChildViewById<View>(rootView, R.id.driveTypeDivider)
            ?: return missingView(rootView, missingId)
        missingId = R.id.driveTypeRecycler
        val driveTypeRecycler =
            Utils.findChildViewById<RecyclerView>(rootView, R.id.driveTypeRecycler)
                ?: return missingView(rootView, missingId)
        missingId = R.id.driveTypeTitle
        val driveTypeTitle =
            Utils.findChildViewById<MaterialTextView>(rootView, R.id.driveTypeTitle)
                ?: return missingView(rootView, missingId)
        missingId = R.id.lastBackupStatusDivider
        Utils.findChildViewById<View>(rootView, R.id.lastBackupStatusDivider)
            ?: return missingView(rootView, missingId)
        missingId = R.id.lastBackupStatusText
        val lastBackupStatusText =
            Utils.findChildViewById<MaterialTextView>(rootView, R.id.lastBackupStatusText)
                ?: return missingView(rootView, missingId)
        missingId = R.id.lastBackupTimeText
        val lastBackupTimeText =
            Utils.findChildViewById<MaterialTextView>(rootView, R.id.lastBackupTimeText)
                ?: return missingView(rootView, missingId)
        missingId = R.id.lastBackupTimeTitle
        val lastBackupTimeTitle =
            Utils.findChildViewById<MaterialTextView>(rootView, R.id.lastBackupTimeTitle)
                ?: return missingView(rootView, missingId)
        missingId = R.id.toolbar
        val toolbar =
            Utils.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar)
                ?: return missingView(rootView, missingId)
        // The cast throws ClassCastException if the layout root is not a LinearLayout, and it is
        // reached only after all twenty lookups pass. The arguments are matched by position, and
        // neighbours share types (two MaterialButton, four MaterialTextView in a row). A swap
        // would still compile but would bind the wrong views.
        return FragmentBackupBinding(
            rootView as LinearLayout,
            backupButton,
            backupButtonProgress,
            backupProblemResolveButton,
            backupSwitch,
            driveTypeRecycler,
            driveTypeTitle,
            lastBackupStatusText,
            lastBackupTimeText,
            lastBackupTimeTitle,
            toolbar
        )
    }

    // Reports the first required view that the layout lacks.
    private fun missingView(rootView: View, id: Int): Nothing {
        // The message carries the full resource name of the ID, in package:type/entry form, such
        // as ru.obtavia:id/toolbar. The Nothing return type lets each lookup use it after ?:
        // return.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
