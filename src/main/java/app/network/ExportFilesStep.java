/*
 * Writes one list of a BackupPayload as a UTF-8 JSON array into a named file under directory, with
 * stage choosing the list: 0 folders, 1 points, 2 regionPoints, 3 regions, 4 trackPoints, anything
 * else tracks. It runs as a two-argument suspend lambda: invoke makes a fresh copy through create,
 * carrying over directory, encoder, data and stage with the caller's continuation, and runs
 * invokeSuspend on that copy with Unit. Nothing in invokeSuspend suspends, so the call returns the
 * written File directly.
 */
package app.network;

import app.backup.BackupFolder;
import app.backup.BackupPayload;
import app.backup.BackupPoint;
import app.backup.BackupRegion;
import app.backup.BackupRegionPoint;
import app.backup.BackupTrack;
import app.backup.BackupTrackPoint;
import java.io.File;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExportFilesStep extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and copied by create; it alone decides the file name and the list, so
     * two steps with the same stage overwrite the same file.
     */
    public final int stage;
    public final File directory;
    /**
     * The same Json instance encodes every list, so its configuration shapes all six files alike.
     */
    public final kotlinx.serialization.json.Json encoder;
    public final BackupPayload data;

    public ExportFilesStep(File file, kotlinx.serialization.json.Json encoder, BackupPayload payload,
                    
                               Continuation continuation, int stage) {
        // Arity 2 matches Function2: invoke receives the scope and the continuation.
        super(2, continuation);
        this.stage = stage;
        this.directory = file;
        this.encoder = encoder;
        this.data = payload;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; the copy differs only in its continuation, and any stage
        // outside 0 to 4 becomes 5, which still selects tracks.
        switch (stage) {
            case 0:
                return new ExportFilesStep(directory, encoder, data, (continuation), 0);
            case 1:
                return new ExportFilesStep(directory, encoder, data, (continuation), 1);
            case 2:
                return new ExportFilesStep(directory, encoder, data, (continuation), 2);
            case 3:
                return new ExportFilesStep(directory, encoder, data, (continuation), 3);
            case 4:
                return new ExportFilesStep(directory, encoder, data, (continuation), 4);
            default:
                return new ExportFilesStep(directory, encoder, data, (continuation), 5);
        }
    }

    @Override
    public final Object invoke(Object scope, Object arg) {
        // All branches do the same: the scope is cast but never read, and invokeSuspend runs on
        // the new instance from create, not on this one.
        switch (stage) {
            case 0: {
                CoroutineScope s = (CoroutineScope) scope;
                Continuation cont = (Continuation) arg;
                return ((ExportFilesStep) create(s, cont)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CoroutineScope s = (CoroutineScope) scope;
                Continuation cont = (Continuation) arg;
                return ((ExportFilesStep) create(s, cont)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                CoroutineScope s = (CoroutineScope) scope;
                Continuation cont = (Continuation) arg;
                return ((ExportFilesStep) create(s, cont)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                CoroutineScope s = (CoroutineScope) scope;
                Continuation cont = (Continuation) arg;
                return ((ExportFilesStep) create(s, cont)).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                CoroutineScope s = (CoroutineScope) scope;
                Continuation cont = (Continuation) arg;
                return ((ExportFilesStep) create(s, cont)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope s = (CoroutineScope) scope;
                Continuation cont = (Continuation) arg;
                return ((ExportFilesStep) create(s, cont)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    // Each stage serializes one list of the payload into its own JSON file.
    @Override
    public final Object invokeSuspend(Object result) {
        switch (stage) {
            case 0: {
                // Rethrows if the step was resumed with a failed Result; the Unit passed by invoke
                // goes through.
                ResultKt.throwOnFailure(result);
                // Building the File only joins the path; writeText then creates or truncates
                // folders.json and throws if directory is missing or not writable.
                File folderFile = new File(directory, "folders.json");
                List list = data.folders;
                // ListSerializer wraps the element serializer so the whole list becomes one JSON
                // array; an empty list writes [].
                kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(
                        BackupFolder.Companion.serializer());
                // The text from encoder goes to writeText together with the target file, and the
                // File is returned so that the caller gets its path.
                kotlin.io.FilesKt.writeText(folderFile, encoder.encodeToString(serializer, list), kotlin.text.Charsets.UTF_8);
                return folderFile;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                // Same steps as stage 0, with data.points going to points.json; an existing file
                // is replaced, not appended to.
                File pointsFile = new File(directory, "points.json");
                List list = data.points;
                kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(
                        BackupPoint.Companion.serializer());
                kotlin.io.FilesKt.writeText(pointsFile, encoder.encodeToString(serializer, list), kotlin.text.Charsets.UTF_8);
                return pointsFile;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                // The file name is all lower case with no separator, unlike the field
                // regionPoints.
                File regionPointsFile = new File(directory, "regionpoints.json");
                List list = data.regionPoints;
                kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(
                        BackupRegionPoint.Companion.serializer());
                kotlin.io.FilesKt.writeText(regionPointsFile, encoder.encodeToString(serializer, list), kotlin.text.Charsets.UTF_8);
                return regionPointsFile;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                // Stage 3 writes regions.json and shares no file with stage 2, so the two may run
                // in either order.
                File regionsFile = new File(directory, "regions.json");
                List list = data.regions;
                kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(
                        BackupRegion.Companion.serializer());
                kotlin.io.FilesKt.writeText(regionsFile, encoder.encodeToString(serializer, list), kotlin.text.Charsets.UTF_8);
                return regionsFile;
            }
            case 4: {
                ResultKt.throwOnFailure(result);
                // Stage 4 writes trackpoints.json from data.trackPoints, each element encoded with
                // BackupTrackPoint's serializer.
                File trackPointsFile = new File(directory, "trackpoints.json");
                List list = data.trackPoints;
                kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(
                        BackupTrackPoint.Companion.serializer());
                kotlin.io.FilesKt.writeText(trackPointsFile, encoder.encodeToString(serializer, list), kotlin.text.Charsets.UTF_8);
                return trackPointsFile;
            }
            // Reached for stage 5 and for any stage value outside 0 to 4, writing tracks.json.
            default: {
                ResultKt.throwOnFailure(result);
                File tracksFile = new File(directory, "tracks.json");
                List list = data.tracks;
                kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(
                        BackupTrack.Companion.serializer());
                kotlin.io.FilesKt.writeText(tracksFile, encoder.encodeToString(serializer, list), kotlin.text.Charsets.UTF_8);
                return tracksFile;
            }
        }
    }
}
