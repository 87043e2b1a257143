package app.ui6;

import androidx.fragment.app.Fragment;

import app.span.PlayServicesChecker;

import kotlin.jvm.functions.Function0;

import org.koin.java.KoinJavaComponent;

/**
 * Whether a map screen hosts a Google map: only where Google Play services are available (the
 * app's PlayServicesChecker from Koin); elsewhere it hosts an OSM map.
 */
public final class GoogleMapChoice implements Function0<Boolean> {

    public final Fragment fragment;

    public GoogleMapChoice(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke() {
        PlayServicesChecker checker = KoinJavaComponent.get(PlayServicesChecker.class);
        return checker.isPlayServicesAvailable();
    }
}
