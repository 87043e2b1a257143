/*
 * Binder that exposes the owning TrackService instance to clients that bind to it.
 */
package app.tracking;

import android.os.Binder;

import ru.obtavia.app.services.TrackService;

public final class TrackBinder extends Binder {
    public final TrackService service;

    public TrackBinder(TrackService trackService) {
        this.service = trackService;
    }
}
