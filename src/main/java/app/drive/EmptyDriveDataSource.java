/*
 * Implements RouteRepository by failing every operation at once: each of the four methods returns
 * a new Failure2 wrapping DriveNotConnected.INSTANCE, ignoring its arguments and never suspending,
 * so callers get the failure as a direct result.
 */
package app.drive;

import app.models.DriveFile;
import app.models.DriveNotConnected;
import app.models.Failure2;
import location.RouteRepository;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmptyDriveDataSource implements RouteRepository {

   public EmptyDriveDataSource() {
   }

   @Override
   public Object addRoute(String path, boolean overwrite, Continuation continuation) {
      // The continuation is not used; the returned value is the final result rather than a
      // suspension marker.
      return new Failure2(DriveNotConnected.INSTANCE);
   }

   @Override
   public Object getRoutes(Continuation continuation) {
      return new Failure2(DriveNotConnected.INSTANCE);
   }

   @Override
   public Object removeRoutes(ArrayList paths, Continuation continuation) {
      return new Failure2(DriveNotConnected.INSTANCE);
   }

   @Override
   public Object updateRoute(DriveFile file, Continuation continuation) {
      return new Failure2(DriveNotConnected.INSTANCE);
   }
}
