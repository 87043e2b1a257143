/*
 * One-argument handler of the scheme store screen, chosen by kind and always acting on the held
 * fragment. Kind 0 sends a scheme id to the map as a fragment result and navigates there. Kind 1
 * opens a preview image dialog, 2 syncs a scheme through the repository, 3 opens its comments and
 * 4 starts a purchase. Kinds 5 and above start an offline download, with the flag false for 5 and
 * true otherwise. Only those kinds return startDownload's Boolean, which SchemeActionClickListener
 * checks; the rest return Unit.
 */
package app.scheme.adapter;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;
import kotlin.Unit;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.callbacks.StorePurchaseResultListener;
import androidx.navigation.fragment.FragmentKt;
import ru.obtavia.app.models.PurchaseData;
import ru.obtavia.app.models.PurchaseType;
import app.models.Scheme;
import app.network.ItemRepository;

import androidx.core.os.BundleKt;

import androidx.navigation.NavOptionsBuilderKt;
import app.tracks.TracksToMapNavOptions;

import kotlinx.serialization.json.JsonKt;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment;

import kotlinx.serialization.KSerializer;

import app.ui.helpers.ViewUtils;

import kotlin.Lazy;

import app.routing.OfflineDownloader;

public final class SchemesStoreHandler implements Function1 {

    public final int kind;

    public final SchemesStoreFragment fragment;

    public SchemesStoreHandler(SchemesStoreFragment schemesStoreFragment, int kind) {
        this.kind = kind;
        this.fragment = schemesStoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SchemesStoreFragment schemesStoreFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Pair[] pairArr = new Pair[1];
                String str = (String) obj;
                str.getClass();
                pairArr[0] = new Pair("scheme_bounds_scheme_id", str);
                // The result is set before navigating, under a fixed request key, so a listener on
                // that key receives the id.
                androidx.fragment.app.FragmentKt.setFragmentResult(schemesStoreFragment, "scheme_bounds_request_key", BundleKt.bundleOf(pairArr));
                // The map is popped and made anew, as on the way from the tracks list (the same options).
                ViewUtils.navigate(FragmentKt.findNavController(schemesStoreFragment), R.id.nav_schemes_store_fragment, R.id.nav_map, null, NavOptionsBuilderKt.navOptions(new TracksToMapNavOptions()));
                return unit;
            case 1:
                final Scheme scheme = (Scheme) obj;
                scheme.getClass();
                final String preview = scheme.getPreview();
                final NavController navController = FragmentKt.findNavController(schemesStoreFragment);
                // The preview must be non-null; a null one throws NullPointerException here.
                preview.getClass();
                navController.getClass();
                androidx.navigation.NavDestination backStackEntry = navController.getCurrentDestination();
                // navigate only when the current destination offers the image dialog action
                if (backStackEntry != null && backStackEntry.getAction(R.id.action_nav_schemes_store_fragment_to_image_dialog) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("preview", preview);
                    navController.navigate(R.id.action_nav_schemes_store_fragment_to_image_dialog, bundle, null);
                }
                return unit;
            case 2:
                Scheme scheme2 = (Scheme) obj;
                scheme2.getClass();
                SchemeSyncViewModel viewModel = schemesStoreFragment.getViewModel();
                viewModel.getClass();
                ((ItemRepository) viewModel.getRepository()).syncItem(scheme2);
                return unit;
            case 3:
                Scheme scheme3 = (Scheme) obj;
                scheme3.getClass();
                ViewUtils.navigateDefault(FragmentKt.findNavController(schemesStoreFragment), R.id.nav_schemes_store_fragment, R.id.nav_scheme_comments, BundleKt.bundleOf(new Pair("schemeId", scheme3.getId())), null, 8);
                return unit;
            case 4:
                final Scheme scheme4 = (Scheme) obj;
                scheme4.getClass();
                String str3 = scheme4.getId();
                String str4 = scheme4.getName();
                // Only the google field of the prices goes into the purchase data, with the final
                // flag set to true.
                int str5 = scheme4.getPrices().google;
                PurchaseData purchaseData = new PurchaseData(str3, str4, str5, true);
                String str6 = null;
                try {
                    // ignoreUnknownKeys is set through SchemeDialogFlagSetter, and a new Json
                    // instance is built on each purchase tap.
                    str6 = JsonKt.Json(kotlinx.serialization.json.Json.Default, SchemeDialogFlagSetter.instance).encodeToString((KSerializer) PurchaseData.Companion.serializer(), purchaseData);
                } catch (Exception e) {
                    StringBuilder sb2 = new StringBuilder("Не удалось преобразовать объект ");
                    sb2.append(purchaseData);
                    sb2.append(" в json строку. Ошибка: ");
                    sb2.append(e.getMessage());
                    System.out.println(sb2.toString());
                }
                if (str6 != null) {
                    ViewUtils.navigateDefault(FragmentKt.findNavController(schemesStoreFragment), R.id.nav_schemes_store_fragment, R.id.nav_purchase, BundleKt.bundleOf(new Pair("purchase_data", str6), new Pair("purchase_type", PurchaseType.SCHEME)), null, 8);
                    // The listener is registered after navigating, on purchase_request_key, and
                    // receives this scheme so the result can be tied to it.
                    androidx.fragment.app.FragmentKt.setFragmentResultListener(schemesStoreFragment, "purchase_request_key", new StorePurchaseResultListener(schemesStoreFragment, scheme4));
                }
                return unit;
            case 5:
                Scheme scheme5 = (Scheme) obj;
                scheme5.getClass();
                SchemeSyncViewModel viewModel2 = schemesStoreFragment.getViewModel();
                viewModel2.getClass();
                // The repository from getPurchaseRepository is cast to OfflineDownloader; the
                // false flag is the only difference from the default branch, which passes true.
                return Boolean.valueOf(((OfflineDownloader) app.callbacks.PurchaseConfirmationKt.getPurchaseRepository(viewModel2)).startDownload(scheme5, false));
            default:
                Scheme scheme6 = (Scheme) obj;
                scheme6.getClass();
                SchemeSyncViewModel viewModel3 = schemesStoreFragment.getViewModel();
                viewModel3.getClass();
                return Boolean.valueOf(((OfflineDownloader) app.callbacks.PurchaseConfirmationKt.getPurchaseRepository(viewModel3)).startDownload(scheme6, true));
        }
    }
}
