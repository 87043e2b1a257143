/*
 * Route store written in the form Kotlin suspend functions take. Each method gets a Continuation
 * and returns either its ApiResult or the suspension marker, so Java callers must handle both.
 * updateRoute yields a String, and the other writes yield Unit.
 */
package location;

import app.models.ApiResult;
import app.models.DriveFile;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface RouteRepository {
    Object addRoute(String str, boolean z, Continuation<? super ApiResult<Unit>> continuation);
    Object updateRoute(DriveFile driveFile, Continuation<? super ApiResult<String>> continuation);
    Object removeRoutes(ArrayList<DriveFile> arrayList, Continuation<? super ApiResult<Unit>> continuation);
    Object getRoutes(Continuation<? super ApiResult<List<DriveFile>>> continuation);
}
