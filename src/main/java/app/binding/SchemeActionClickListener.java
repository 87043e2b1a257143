/*
 * Handles taps in the scheme action screen for one scheme, with kind choosing the action:
 * purchase, download, sync, opening the preview image, or opening comments. Purchase and download
 * decisions read the current DownloadingState from the fragment's view model, and the purchase
 * path also registers a result listener on the fragment.
 */
package app.binding;

import android.os.Bundle;
import android.view.View;

import app.callbacks.SchemePurchaseResultListener;
import ru.obtavia.app.models.PurchaseData;
import app.models.Queued;
import app.models.LoadState;
import app.models.Loading;
import app.models.DownloadingState;
import app.models.DownloadPending;
import app.models.Scheme;
import app.network.ItemRepository;
import app.ui.helpers.ViewUtils;
import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.SchemeActionFragment;
import ru.obtavia.app.models.PurchaseType;

public final class SchemeActionClickListener implements View.OnClickListener
{
    public final int kind;
    public final Scheme scheme;
    public final SchemeActionFragment fragment;

    public SchemeActionClickListener(SchemeActionFragment fragment, Scheme scheme, int n) {
        kind = n;
        this.fragment = fragment;
        this.scheme = scheme;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // The purchase data takes the scheme's id, name, Google price and whether the
                    // current state marks an update; the cast requires stateFlow to hold a
                    // DownloadingState.
                    PurchaseData item = new PurchaseData(this.scheme.getId(), this.scheme.getName(), this.scheme.getPrices().google, ((DownloadingState) this.fragment.getState().stateFlow.getValue()).isUpdate());
                    String obj = null;
                    // A serialization failure is only printed, leaving obj null, so neither
                    // navigation nor the result listener happens.
                    try {
                        obj = kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, paywall.PaywallJsonConfig.INSTANCE).encodeToString(PurchaseData.Companion.serializer(), item);
                    } catch (Exception e) {
                        System.out.println((Object) ("Не удалось преобразовать объект " + item + " в json строку. Ошибка: " + e.getMessage()));
                    }

                    if (obj != null) {
                        androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                        kotlin.Pair[] arr = new kotlin.Pair[2];
                        arr[0] = new kotlin.Pair("purchase_data", obj);
                        arr[1] = new kotlin.Pair("purchase_type", PurchaseType.SCHEME);
                        // The purchase screen receives the JSON string as purchase_data and
                        // PurchaseType.SCHEME as purchase_type.
                        ViewUtils.navigateIfCurrentDefaults(
                                navController,
                                R.id.schemeActionFragment,
                                R.id.nav_purchase,
                                androidx.core.os.BundleKt.bundleOf(arr),
                                null,
                                8);
                        // The listener is registered after navigating and waits on
                        // "purchase_request_key"; setting a listener for the same key replaces the
                        // earlier one, so repeated taps do not stack listeners.
                        androidx.fragment.app.FragmentKt.setFragmentResultListener(this.fragment, "purchase_request_key", new SchemePurchaseResultListener(fragment, scheme));
                    }
                    return;
                }
            case 1:
                {
                    ActionsViewModel viewModel = this.fragment.getState();
                    // Downloading goes through the view model's session with the scheme and a
                    // false flag.
                    viewModel.session.startDownload(this.scheme, false);
                    return;
                }
            case 2:
                {
                    ActionsViewModel viewModel = this.fragment.getState();
                    ((ItemRepository) viewModel.repository).syncItem(this.scheme);
                    return;
                }
            case 3:
                {
                    String preview = this.scheme.getPreview();
                    // Progress comes from the current state value at tap time, not from a later
                    // update.
                    LoadState progress = ((DownloadingState) this.fragment.getState().stateFlow.getValue()).getProgress();
                    // The preview is only opened while no loading is in progress
                    if (!(progress instanceof Loading) && !(progress instanceof DownloadPending) && !(progress instanceof Queued)) {
                        androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                        androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                        // Navigation happens only when the current destination is non-null and getAction
                        // gives a non-null result for the preview action. Otherwise the tap does
                        // nothing.
                        if (destination != null && destination.getAction(R.id.action_schemeActionFragment_to_image_dialog_map) != null) {
                            Bundle bundle = new Bundle();
                            // The preview is passed under the key "preview" as the only navigation
                            // argument.
                            bundle.putString("preview", preview);
                            navController.navigate(R.id.action_schemeActionFragment_to_image_dialog_map, bundle, null);
                        }
                    }
                    return;
                }
            // Every kind above 3 opens comments for this scheme, passing its id as schemeId.
            default:
                {
                    androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                    pairs[0] = new kotlin.Pair("schemeId", this.scheme.getId());
                    ViewUtils.navigateIfCurrentDefaults(navController, R.id.schemeActionFragment, R.id.nav_scheme_comments, androidx.core.os.BundleKt.bundleOf(pairs), null, 8);
                    return;
                }
        }
    }
}
