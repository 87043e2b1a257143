/*
 * Builds a visibility layer whose rules all share one StringResolver and PreferenceChangeListener,
 * and registers those rules with the view model. isTileVisible checks the network state built in
 * the constructor first, then the enabled flag. It then merges the zoom ranges of every active
 * rule into one span, and shows a tile only when its zoom falls outside that span. release drops
 * the tile store before handing over to the base class.
 */
package app.mapoverlay;

import app.options.OptionItem;

import app.prefs.PreferenceChangeListener;

import app.registry.ListenerRegistry;

import app.ui.util.StringResolver;

import app.uiutil.ComposerImpl;
import app.uiutil.ConstructorContentKt;
import app.uiutil.NetworkState;
import app.uiutil.RulerVisibilityRule;
import app.uiutil.SetUtils;
import app.uiutil.TelephonyListenerRegistry;
import app.uiutil.VisibilityRule;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tile layer that sets up its visibility rules and hides a tile while the network is usable,
 * the layer is enabled and the tile's zoom lies within the range covered by the active rules.
 */
public final class TileVisibilityLayer extends BaseVisibilityLayer {

    /**
     * Shared with the network rule built in the constructor, and set to null by release.
     */
    public ComposerImpl tileStore;
    public final NetworkState networkState;

    public TileVisibilityLayer(Context context, PreferenceChangeListener preferenceChangeListener) {
        this(context, preferenceChangeListener, new StringResolver(context, false));
    }

    // The base class and the rules share the same StringResolver instance.
    private TileVisibilityLayer(Context context, PreferenceChangeListener preferenceChangeListener,
            StringResolver clusteringService) {
        super(preferenceChangeListener, clusteringService, new VisibilityRule[0]);

        NetworkState ns = new NetworkState();
        ns.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Flags devices whose build brand matches Android-x86, ignoring case.
        ns.isX86Device = "Android-x86".equalsIgnoreCase(android.os.Build.BRAND);
        // Records whether ACCESS_NETWORK_STATE is granted to this package, checked by package name
        // through the package manager.
        ns.hasNetworkStatePermission =
                PackageManager.PERMISSION_GRANTED == context.getPackageManager()
                        .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName());
        this.networkState = ns;

        this.tileStore = new ComposerImpl();

        ConstructorContentKt assetsVisibilityRule = new ConstructorContentKt(clusteringService, context.getAssets(),
                preferenceChangeListener);
        rules.add(assetsVisibilityRule);

        ConstructorContentKt mapManager = new ConstructorContentKt(clusteringService, preferenceChangeListener, 2);
        rules.add(mapManager);

        RulerVisibilityRule rulerVisibilityRule = new RulerVisibilityRule(clusteringService, preferenceChangeListener);
        rules.add(rulerVisibilityRule);

        // The combined rule holds the three rules above, and each of those three is also in rules
        // on its own.
        SetUtils complexRule = new SetUtils();
        complexRule.add(assetsVisibilityRule);
        complexRule.add(mapManager);
        complexRule.add(rulerVisibilityRule);
        rules.add(complexRule);

        // The network rule takes the tile store and the network state created above, so it has to
        // be built after both.
        TelephonyListenerRegistry networkChangedListener = new TelephonyListenerRegistry(preferenceChangeListener, tileStore, networkState);
        rules.add(networkChangedListener);

        ((ArrayList) viewModel.optionItems).add(new OptionItem(1));
        ((ArrayList) viewModel.optionItems).add(new OptionItem(0));
        ((ArrayList) ((ListenerRegistry) viewModel.registry).listeners).add(assetsVisibilityRule);
        ((ArrayList) ((ListenerRegistry) viewModel.registry).listeners).add(mapManager);
        ((ArrayList) ((ListenerRegistry) viewModel.registry).listeners).add(rulerVisibilityRule);
        ((ArrayList) ((ListenerRegistry) viewModel.registry).listeners).add(networkChangedListener);
        ((ArrayList) viewModel.visibilityLayers).add(this);

        // Make sure the combined rule comes before the network rule in the list.
        int i1 = -1, i2 = -1;
        // i1 and i2 keep the first index of the network rule and of the combined rule. The swap
        // runs only when the combined rule's index is not below the network rule's; with the
        // appends above in their current order, it sits one place earlier.
        int index = 0;
        for (Iterator<VisibilityRule> it = rules.iterator(); it.hasNext(); index++) {
            VisibilityRule visibilityRule = it.next();
            if (i1 == -1 && visibilityRule == networkChangedListener)
                i1 = index;
            if (i2 == -1 && visibilityRule == complexRule)
                i2 = index;
        }
        if (i1 != -1 && i2 != -1 && i2 >= i1) {
            rules.set(i1, complexRule);
            rules.set(i2, networkChangedListener);
        }
    }

    @Override
    public final void release() {
        this.tileStore = null;
        super.release();
    }

    @Override
    public final boolean isTileVisible(long tile) {
        // When the network is not available every tile is shown, and every tile is also shown
        // while the layer is disabled.
        if (networkState == null || networkState.isAvailable())
            if (!enabled)
                return true;
            else {
                // i1 and i2 become the smallest minIndex and the largest maxIndex among active
                // rules, and stay -1 while none is active. For ranges 3 to 10 and 8 to 15 they are
                // 3 and 15, so a tile at zoom 12 is hidden and one at zoom 16 is shown.
                int i1 = -1, i2 = -1;
                for (VisibilityRule rule : (ArrayList<VisibilityRule>) rules) {
                    if (rule.isActive()) {
                        int i3 = rule.minIndex();
                        if (i1 == -1 || i1 > i3)
                            i1 = i3;
                        int i4 = rule.maxIndex();
                        if (i2 == -1 || i2 < i4) {
                            i2 = i4;
                        }
                    }
                }
                // With no active rule there is no range, so the tile is shown.
                if (i1 != -1 && i2 != -1) {
                    // the zoom level is kept in the top bits of the tile index
                    int zoom = (int) (tile >> 58);
                    return zoom < i1 || zoom > i2;
                }
                return true;
            }
        else return true;
    }

}
