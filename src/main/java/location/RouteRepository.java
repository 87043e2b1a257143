package location;

import app.models.DriveFile;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Route store: add by string with a flag, update, bulk remove, list.
 */
public interface RouteRepository {
    Object addRoute(String str, boolean z, Continuation continuation);
    Object updateRoute(DriveFile driveFile, Continuation continuation);
    Object removeRoutes(ArrayList arrayList, Continuation continuation);
    Object getRoutes(ContinuationImpl continuation);
}
