/*
 * Dispatches clicks on the settings screen by the type number fixed at construction. Most types
 * navigate from the settings destination to another screen. Type 1 toggles the keep-screen-on
 * preference, type 2 opens a fixed help page through ViewUtils.openUrl, and type 6 copies the
 * login value to the clipboard. Any other type chooses between backups and the paywall. All state
 * is read from SettingsViewModel at click time, not stored in the listener.
 */
package app.binding2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.network.PreferencesStore;

import app.ui.helpers.ViewUtils;

import kotlin.Pair;

import androidx.navigation.fragment.FragmentKt;

import app.repository.PaletteRepository;

import settings.SettingsViewModel;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ViewUtils.navigateIfCurrentDefaults(
                        FragmentKt.findNavController(fragment),
                        R.id.nav_settings_fragment,
                        R.id.nav_news_fragment,
                        null,
                        null,
                        12
                );
                break;

            case 1:
                SettingsViewModel viewModel = fragment.getViewModel();
                PaletteRepository themeManager = viewModel.paletteRepository;
                // Reads the current keep-screen-on value from the view model's flow and writes its
                // negation, so each click flips it; a stored true becomes false.
                Object currentScreenOn = viewModel.keepScreenOnState.flow.getValue();
                boolean newScreenOn = !((Boolean) currentScreenOn).booleanValue();
                // Assumes the palette repository is a PreferencesStore, and the cast fails
                // otherwise.
                SharedPreferences prefs = ((PreferencesStore) themeManager).prefs.getPrefs();
                prefs.getClass();
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("keep_screen_on", newScreenOn);
                // apply updates the in-memory preferences immediately and writes to disk in the
                // background, so the click does not wait on storage.
                edit.apply();
                break;

            case 2:
                ViewUtils.openUrl(fragment, "https://support.example/faq");
                break;

            case 3:
                ViewUtils.navigateIfCurrentDefaults(
                        FragmentKt.findNavController(fragment),
                        R.id.nav_settings_fragment,
                        R.id.nav_sign_in,
                        null,
                        null,
                        12
                );
                break;

            case 4:
                ViewUtils.navigateIfCurrentDefaults(
                        FragmentKt.findNavController(fragment),
                        R.id.nav_settings_fragment,
                        R.id.nav_about_fragment,
                        null,
                        null,
                        12
                );
                break;

            case 5:
                ViewUtils.navigateIfCurrentDefaults(
                        FragmentKt.findNavController(fragment),
                        R.id.nav_settings_fragment,
                        R.id.accountManagementFragment,
                        null,
                        null,
                        12
                );
                break;

            case 6:
                Object requiredContext = fragment.requireContext();
                requiredContext.getClass();
                SettingsViewModel vm = fragment.getViewModel();
                // loginState holds a Pair; only its first element is copied, cast to String, under
                // a localized clipboard label.
                Object token = vm.loginState.flow.getValue();
                Object loginValue = ((Pair) token).getFirst();
                String clipboardLabel = fragment.getString(R.string.clipboard_label_login);
                clipboardLabel.getClass();
                ViewUtils.copyToClipboard((Context) requiredContext, (String) loginValue, clipboardLabel);
                break;

            default:
                // Signed-in users go to backups, others to the paywall.
                int backupRoute = fragment.getViewModel().repository.currentUser() != null
                        ? R.id.nav_backup
                        : R.id.nav_paywall;
                ViewUtils.navigateIfCurrentDefaults(
                        FragmentKt.findNavController(fragment),
                        R.id.nav_settings_fragment,
                        backupRoute,
                        null,
                        null,
                        12
                );
                break;
        }
    }
}
