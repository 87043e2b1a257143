/*
 * Adapts a Street View panorama fragment's lifecycle to a remote
 * IStreetViewPanoramaFragmentDelegate, following the same pattern as zzae. Android objects are
 * wrapped with ObjectWrapper, and Bundle contents are exchanged through zzcb.zzb before and after
 * each delegate call. Each RemoteException is handed to Logger.handleRemoteException. The fragment
 * is read only in onCreate, to forward stored panorama options. Unlike the map adapter, onInflate
 * forwards no options object.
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
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.StreetViewLifecycleDelegate;
import com.google.android.gms.maps.internal.zzcb;

final class zzap implements StreetViewLifecycleDelegate {
    /**
     * Target of every forwarded call; checkNotNull in the constructor guarantees it is never null.
     */
    private final IStreetViewPanoramaFragmentDelegate zzb;
    /**
     * Host fragment, read only for its arguments when the panorama is created.
     */
    private final Fragment zza;

    public zzap(Fragment fragment, IStreetViewPanoramaFragmentDelegate delegate) {
        this.zzb = Preconditions.checkNotNull(delegate);
        this.zza = Preconditions.checkNotNull(fragment);
    }

    @Override
    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        try {
            this.zzb.getStreetViewPanoramaAsync(new zzao(this, callback));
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
            // The stored options are forwarded only if the fragment's arguments exist and contain
            // "StreetViewPanoramaOptions". Otherwise the delegate sees just what came from the
            // caller's saved state.
            if(arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                zzcb.zzc(bundle1, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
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
            // The view arrives wrapped in an IObjectWrapper and is unwrapped and cast before being
            // returned to the fragment.
            return (View)ObjectWrapper.unwrap(wrapper);
        } catch(RemoteException e) {
            Logger.handleRemoteException(e);
            // Reached only when Logger.handleRemoteException returns normally, so the fragment
            // gets a null view.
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
    public final void onInflate(Activity activity, Bundle bundle, Bundle bundle1)
    {
        try {
            Bundle bundle2 = new Bundle();
            zzcb.zzb(bundle1, bundle2);
            // The options argument is always null here, and the second parameter is never read.
            // Only the contents copied from bundle1 into bundle2 reach the delegate.
            this.zzb.onInflate(ObjectWrapper.wrap(activity), null, bundle2);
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
            // The delegate sees only the fresh bundle. The following zzcb.zzb call, with its
            // arguments swapped, is the only path from it back to the caller's bundle.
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
}
