/*
 * Handles button clicks in the subscription informer dialog. Mode 0 moves on to the backup
 * destination; any other mode just goes back. For mode 0 the listener looks at the back-stack
 * entry beneath the dialog, chooses navigation options based on that entry's destination, and
 * passes the dialog id, the backup id and those options to ViewUtils.navigateIfCurrent.
 */
package app.subscribe;

import android.view.View;

import app.scheme2.SchemeQueryDispatcher;

import androidx.navigation.NavOptionsBuilderKt;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.signin.dialogs.SubscribeInformerDialog;

import androidx.navigation.fragment.FragmentKt;

import app.ui.helpers.ViewUtils;

public final class SubscribeInformerClickListener implements View.OnClickListener {

    public final SubscribeInformerDialog dialog;
    public final int mode;

    public SubscribeInformerClickListener(SubscribeInformerDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        SubscribeInformerDialog dialogFragment = this.dialog;
        switch (mode) {
            case 0:
                NavController navController = FragmentKt.findNavController(dialogFragment);
                // Returns null when nothing lies below the dialog on the back stack. The null
                // checks that follow then leave navOptions null instead of throwing.
                NavBackStackEntry previousEntry = navController.getPreviousBackStackEntry();
                NavDestination destination = previousEntry != null ? previousEntry.getDestination() : null;
                // The id is boxed here so that a missing destination can be null. The later ==
                // checks against int ids unbox it and compare values, not references.
                Integer backStackDestinationId = destination != null ? destination.getId() : null;

                // Параметры навигации зависят от экрана, с которого открыт диалог
                var navOptions = backStackDestinationId != null && backStackDestinationId == R.id.paywallDialog
                        ? NavOptionsBuilderKt.navOptions(new SchemeQueryDispatcher(15))
                        : backStackDestinationId != null && backStackDestinationId == R.id.schemeActionFragment
                        ? NavOptionsBuilderKt.navOptions(new SchemeQueryDispatcher(16))
                        : null;
                // If the previous screen is neither paywallDialog nor schemeActionFragment, or is
                // unknown, navOptions is null and no custom options are passed.
                ViewUtils.navigateIfCurrent(navController, R.id.subscribeInformerDialog, R.id.nav_backup, null, navOptions);
                break;
            default:
                // Every mode other than 0 only leaves the dialog, without looking at the back
                // stack.
                ViewUtils.goBack(dialogFragment);
                break;
        }
    }
}
