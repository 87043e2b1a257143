/*
 * Adapts a map fragment's lifecycle to a remote IMapFragmentDelegate. Each lifecycle method
 * forwards to the delegate, wrapping Android objects with ObjectWrapper on the way out and
 * unwrapping the view that comes back. Methods that carry a Bundle build a fresh Bundle and pass
 * it, with the caller's bundle, to zzcb.zzb. They then make the delegate call and call zzcb.zzb
 * again with the two bundles swapped. Any RemoteException from the delegate is handed to
 * Logger.handleRemoteException, and the fragment's arguments are read only in onCreate.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.Logger;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;
import com.google.android.gms.maps.internal.zzcb;

final class zzae implements MapLifecycleDelegate {
    /**
     * Receives every forwarded call; the constructor's checkNotNull rejects null, so no method
     * here needs its own null check.
     */
    private final IMapFragmentDelegate zzb;
    /**
     * Host fragment, consulted only for its arguments in onCreate.
     */
    private final Fragment zza;

    public zzae(Fragment fragment, IMapFragmentDelegate delegate) {
        this.zzb = Preconditions.checkNotNull(delegate);
        this.zza = Preconditions.checkNotNull(fragment);
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback callback) {
        try {
            this.zzb.getMapAsync(new zzad(this, callback));
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            Bundle bundle1 = new Bundle();
            zzcb.zzb(bundle, bundle1);
            Bundle arguments = this.zza.getArguments();
            // A "MapOptions" value is passed on only when the fragment has arguments containing
            // that key, and it goes in under the same key. With null arguments or no such entry,
            // the delegate gets the bundle exactly as filled from the caller's state.
            if(arguments != null && arguments.containsKey("MapOptions")) {
                zzcb.zzc(bundle1, "MapOptions", arguments.getParcelable("MapOptions"));
            }

            this.zzb.onCreate(bundle1);
            zzcb.zzb(bundle1, bundle);
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        try {
            Bundle bundle1 = new Bundle();
            zzcb.zzb(bundle, bundle1);
            IObjectWrapper wrapper = this.zzb.onCreateView(ObjectWrapper.wrap(inflater), ObjectWrapper.wrap(group), bundle1);
            zzcb.zzb(bundle1, bundle);
            // The delegate returns its view inside an IObjectWrapper; unwrapping and casting
            // yields the View the fragment shows.
            return (View)ObjectWrapper.unwrap(wrapper);
        } catch(RemoteException e) {
            Logger.handleRemoteException(e);
            // Reached only if Logger.handleRemoteException returns normally; the caller then
            // receives a null view.
            return null;
        }
    }


    @Override
    public final void onDestroy() {
        try {
            this.zzb.onDestroy();
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    @Override
    public final void onDestroyView() {
        try {
            this.zzb.onDestroyView();
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    @Override
    public final void onInflate(Activity activity, Bundle bundle, Bundle bundle1) {
        // This read happens before the try block, so exceptions from it fall outside the
        // RemoteException handling below. The options go to the delegate as a typed argument, not
        // inside the bundle.
        GoogleMapOptions options = (GoogleMapOptions)bundle.getParcelable("MapOptions");

        try {
            Bundle bundle2 = new Bundle();
            zzcb.zzb(bundle1, bundle2);
            this.zzb.onInflate(ObjectWrapper.wrap(activity), options, bundle2);
            zzcb.zzb(bundle2, bundle1);
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    @Override
    public final void onLowMemory() {
        try {
            this.zzb.onLowMemory();
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    @Override
    public final void onPause() {
        try {
            this.zzb.onPause();
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    @Override
    public final void onResume() {
        try {
            this.zzb.onResume();
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }


    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            zzcb.zzb(bundle, bundle2);
            this.zzb.onSaveInstanceState(bundle2);
            zzcb.zzb(bundle2, bundle);
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.zzb.onStart();
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    @Override
    public final void onStop() {
        try {
            this.zzb.onStop();
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    /**
     * Forwards entry into ambient mode, using the same two-way bundle exchange as
     * onSaveInstanceState.
     */
    public final void zza(Bundle bundle) {
        try {
            Bundle bundle1 = new Bundle();
            zzcb.zzb(bundle, bundle1);
            this.zzb.onEnterAmbient(bundle1);
            zzcb.zzb(bundle1, bundle);
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }

    /**
     * Forwards exit from ambient mode; unlike entry, no bundle is passed.
     */
    public final void zzb() {
        try {
            this.zzb.onExitAmbient();
        } catch (RemoteException e) {
            Logger.handleRemoteException(e);
        }

    }
}
