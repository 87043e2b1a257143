/*
 * Holds typed references to the backup screen's root LinearLayout and ten of its views. These are
 * the toolbar, the backup switch, the backup button with its progress indicator and a
 * problem-resolve button, the drive-type list with its title, and the last backup's time title,
 * time text and status text. There is no inflate or bind here: whoever builds it looks the views
 * up and passes them to the public constructor.
 */
package ru.obtavia.databinding;

import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout/fragment_backup.xml (made by app.backup2.BackupBindingInflater). */
public final class FragmentBackupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton backupButton;
    @NonNull
    public final CircularProgressIndicator backupButtonProgress;
    @NonNull
    public final MaterialButton backupProblemResolveButton;
    @NonNull
    public final Switch backupSwitch;
    @NonNull
    public final RecyclerView driveTypeRecycler;
    @NonNull
    public final MaterialTextView driveTypeTitle;
    @NonNull
    public final MaterialTextView lastBackupStatusText;
    @NonNull
    public final MaterialTextView lastBackupTimeText;
    @NonNull
    public final MaterialTextView lastBackupTimeTitle;
    @NonNull
    public final MaterialToolbar toolbar;

    public FragmentBackupBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton backupButton,
            @NonNull CircularProgressIndicator backupButtonProgress,
            @NonNull MaterialButton backupProblemResolveButton, @NonNull Switch backupSwitch,
            @NonNull RecyclerView driveTypeRecycler, @NonNull MaterialTextView driveTypeTitle,
            @NonNull MaterialTextView lastBackupStatusText, @NonNull MaterialTextView lastBackupTimeText,
            @NonNull MaterialTextView lastBackupTimeTitle, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.backupButton = backupButton;
        this.backupButtonProgress = backupButtonProgress;
        this.backupProblemResolveButton = backupProblemResolveButton;
        this.backupSwitch = backupSwitch;
        this.driveTypeRecycler = driveTypeRecycler;
        this.driveTypeTitle = driveTypeTitle;
        this.lastBackupStatusText = lastBackupStatusText;
        this.lastBackupTimeText = lastBackupTimeText;
        this.lastBackupTimeTitle = lastBackupTimeTitle;
        this.toolbar = toolbar;
    }

    /**
     * The root is kept private and reached only through this getter, as ViewBinding requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
