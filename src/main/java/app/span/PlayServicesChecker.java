/*
 * Returns true only when Google Play services reports 0 (ConnectionResult.SUCCESS) for the stored
 * Application context; any other status code gives false.
 */
package app.span;

import android.app.Application;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesChecker {
   public final Application application;

   public PlayServicesChecker(Application application) {
      this.application = application;
   }

   public final boolean isPlayServicesAvailable() {
      return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.application) == 0;
   }
}
