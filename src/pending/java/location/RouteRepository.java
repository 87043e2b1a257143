package location;

import app.models.DriveFile;

import java.util.ArrayList;

import wf.c_2;

/**
 * Route store: add by string with a flag, update, bulk remove, list.
 */
public interface RouteRepository {
    Object addRoute(String str, boolean z, c_2 continuation);
    Object updateRoute(DriveFile driveFile, c_2 continuation);
    Object removeRoutes(ArrayList arrayList, c_2 continuation);
    Object getRoutes(yf.c_2 continuation);
}
