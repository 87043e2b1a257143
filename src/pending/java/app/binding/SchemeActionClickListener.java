package app.binding;

import android.os.Bundle;
import android.view.View;

import app.callbacks.SchemePurchaseResultListener;
import app.map.overlay2.PurchaseData;
import app.models.InProgress;
import app.models.LoadState;
import app.models.Loading;
import app.models.DownloadingState;
import app.models.Pending;
import app.models.Scheme;
import app.network.ItemRepository;
import app.ui.helpers.ViewUtils;
import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.SchemeActionFragment;
import ru.obtavia.app.models.PurchaseType;

/**
 * Kind 0 starts a purchase, 1 loads the scheme, 2 syncs it, 3 opens its preview, and any other
 * kind opens its comments.
 */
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
                    // The purchase source comes from the view model at tap time, not at
                    // construction.
                    PurchaseData item = new PurchaseData(this.scheme.id, this.scheme.name, this.scheme.prices.amount, this.fragment.getState().purchaseSource);
                    String obj = null;
                    // A serialization failure is only printed. obj then stays null, so no
                    // navigation happens and no purchase_request_key handler is set.
                    try {
                        obj = q7.t_2.G(SetTrueAction.instance).b((sj.a_2) PurchaseData.Companion.serializer(), item);
                    } catch (Exception e) {
                        System.out.println((Object) ("Не удалось преобразовать объект " + item + " в json строку. Ошибка: " + e.getMessage()));
                    }

                    if (obj != null) {
                        androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                        kotlin.Pair[] arr = new kotlin.Pair[2];
                        arr[0] = new kotlin.Pair("purchase_data", obj);
                        arr[1] = new kotlin.Pair("purchase_type", PurchaseType.SCHEME);
                        // Navigation is requested with schemeActionFragment as the expected
                        // current screen, passing purchase_data and purchase_type.
                        ViewUtils.navigateIfCurrentDefaults(
                                navController,
                                R.id.schemeActionFragment,
                                R.id.nav_purchase,
                                androidx.core.os.BundleKt.bundleOf(arr),
                                null,
                                8);
                        // The handler for purchase_request_key is set only after the purchase
                        // screen was requested.
                        androidx.fragment.app.FragmentKt.setFragmentResultListener(this.fragment, "purchase_request_key", new SchemePurchaseResultListener(fragment, scheme));
                    }
                    return;
                }
            case 1:
                {
                    SchemeActionViewModel viewModel = this.fragment.getState();
                    viewModel.schemeLoader.load(this.scheme, false);
                    return;
                }
            case 2:
                {
                    SchemeActionViewModel viewModel = this.fragment.getState();
                    ((ItemRepository) viewModel.repository).syncItem(this.scheme);
                    return;
                }
            case 3:
                {
                    String preview = this.scheme.preview;
                    // The state value must be a DownloadingState, or this cast throws
                    // ClassCastException.
                    LoadState progress = ((DownloadingState) this.fragment.getState().state.getValue()).progress;
                    // The preview is only opened while no loading is in progress
                    if (!(progress instanceof Loading) && !(progress instanceof Pending) && !(progress instanceof InProgress)) {
                        androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                        androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                        // Navigation happens only when the current destination is non-null and getAction
                        // gives a non-null result for the preview action. Otherwise the tap does
                        // nothing.
                        if (destination != null && destination.getAction(R.id.action_schemeActionFragment_to_image_dialog_map) != null) {
                            Bundle bundle = new Bundle();
                            // The preview string is passed as is, even when it is null.
                            bundle.putString("preview", preview);
                            navController.navigate(R.id.action_schemeActionFragment_to_image_dialog_map, bundle, null);
                        }
                    }
                    return;
                }
            default:
                {
                    androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                    pairs[0] = new kotlin.Pair("schemeId", this.scheme.id);
                    ViewUtils.navigateIfCurrentDefaults(navController, R.id.schemeActionFragment, R.id.nav_scheme_comments, androidx.core.os.BundleKt.bundleOf(pairs), null, 8);
                    return;
                }
        }
    }
}
