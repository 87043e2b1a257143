/*
 * Reads one kind of backup list from a JSON file inside a coroutine. The variant picks the element
 * serializer: 0 folders, 1 points, 2 region points, 3 regions, 4 track points, and any other value
 * tracks. Callers start it through invoke(scope, continuation), which builds a fresh copy through
 * create and runs invokeSuspend on it with Unit. invokeSuspend never suspends. It returns the
 * decoded list directly, or an empty list when the file does not exist. Read and decode errors
 * propagate to the caller as exceptions.
 */
package app.network;

import kotlinx.coroutines.CoroutineScope;
import app.backup.BackupFolder;
import app.backup.BackupPoint;
import app.backup.BackupRegion;
import app.backup.BackupRegionPoint;
import app.backup.BackupTrack;
import app.backup.BackupTrackPoint;
import kotlin.jvm.functions.Function2;
import java.io.File;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BackupFileReader extends SuspendLambda implements Function2<Object, Object, Object> {

    /* Selects which backup entity list is read from the file. */
    public final int variant;

    /**
     * Existence is checked each time the lambda runs, not at construction, so a file created after
     * construction is still read.
     */
    public final File file;

    /**
     * Decodes the file text, and its configuration decides which JSON input is accepted.
     */
    public final kotlinx.serialization.json.Json json;

    public BackupFileReader(File file, kotlinx.serialization.json.Json json, Continuation continuation, int variant) {
        // Arity 2 matches invoke's two parameters, the coroutine scope and the continuation.
        super(2, continuation);
        this.variant = variant;
        this.file = file;
        this.json = json;
    }

    /**
     * Each run gets its own instance bound to the new continuation, with the same file, json and
     * variant. Any variant outside 0 to 4 becomes 5, which invokeSuspend treats exactly like the
     * original value in its default branch. For example, variant 9 and variant 5 both read tracks.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    kotlinx.serialization.json.Json format = this.json;
                    return new BackupFileReader(this.file, format, continuation, 0);
                }
            case 1:
                {
                    kotlinx.serialization.json.Json format = this.json;
                    return new BackupFileReader(this.file, format, continuation, 1);
                }
            case 2:
                {
                    kotlinx.serialization.json.Json format = this.json;
                    return new BackupFileReader(this.file, format, continuation, 2);
                }
            case 3:
                {
                    kotlinx.serialization.json.Json format = this.json;
                    return new BackupFileReader(this.file, format, continuation, 3);
                }
            case 4:
                {
                    kotlinx.serialization.json.Json format = this.json;
                    return new BackupFileReader(this.file, format, continuation, 4);
                }
            default:
                {
                    kotlinx.serialization.json.Json format = this.json;
                    return new BackupFileReader(this.file, format, continuation, 5);
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All six branches do the same thing: copy through create, then start the body with Unit
        // as the initial result.
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0:
                return ((BackupFileReader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackupFileReader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BackupFileReader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((BackupFileReader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((BackupFileReader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BackupFileReader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    // Rethrows if the coroutine was resumed with a failure. On a first run obj is
                    // Unit, so nothing happens.
                    ResultKt.throwOnFailure(obj);
                    File source = this.file;
                    List list;
                    // A missing file is not an error here and yields an empty list, the same
                    // result as a file holding an empty JSON array.
                    if (source.exists()) {
                        // Reads the whole file into memory as UTF-8 before decoding. An existing
                        // but empty or malformed file makes decodeFromString throw instead of
                        // returning an empty list.
                        String text = kotlin.io.FilesKt.readText(source, kotlin.text.Charsets.UTF_8);
                        // The top-level JSON value must be an array whose elements match
                        // BackupFolder's serializer.
                        kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(BackupFolder.Companion.serializer());
                        list = (List) this.json.decodeFromString(serializer, text);
                    } else {
                        // EmptyList is Kotlin's shared read-only empty list, so callers cannot
                        // treat the result as mutable.
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
            // Same steps as case 0, decoding an array of BackupPoint elements.
            case 1:
                {
                    ResultKt.throwOnFailure(obj);
                    File source = this.file;
                    List list;
                    if (source.exists()) {
                        String text = kotlin.io.FilesKt.readText(source, kotlin.text.Charsets.UTF_8);
                        kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(BackupPoint.Companion.serializer());
                        list = (List) this.json.decodeFromString(serializer, text);
                    } else {
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
            // Same steps as case 0, decoding an array of BackupRegionPoint elements.
            case 2:
                {
                    ResultKt.throwOnFailure(obj);
                    File source = this.file;
                    List list;
                    if (source.exists()) {
                        String text = kotlin.io.FilesKt.readText(source, kotlin.text.Charsets.UTF_8);
                        kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(BackupRegionPoint.Companion.serializer());
                        list = (List) this.json.decodeFromString(serializer, text);
                    } else {
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
            // Same steps as case 0, decoding an array of BackupRegion elements.
            case 3:
                {
                    ResultKt.throwOnFailure(obj);
                    File source = this.file;
                    List list;
                    if (source.exists()) {
                        String text = kotlin.io.FilesKt.readText(source, kotlin.text.Charsets.UTF_8);
                        kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(BackupRegion.Companion.serializer());
                        list = (List) this.json.decodeFromString(serializer, text);
                    } else {
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
            // Same steps as case 0, decoding an array of BackupTrackPoint elements.
            case 4:
                {
                    ResultKt.throwOnFailure(obj);
                    File source = this.file;
                    List list;
                    if (source.exists()) {
                        String text = kotlin.io.FilesKt.readText(source, kotlin.text.Charsets.UTF_8);
                        kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(BackupTrackPoint.Companion.serializer());
                        list = (List) this.json.decodeFromString(serializer, text);
                    } else {
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
            // Reached for variant 5 and for any value outside 0 to 4, and decodes an array of
            // BackupTrack elements.
            default:
                {
                    ResultKt.throwOnFailure(obj);
                    File source = this.file;
                    List list;
                    if (source.exists()) {
                        String text = kotlin.io.FilesKt.readText(source, kotlin.text.Charsets.UTF_8);
                        kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(BackupTrack.Companion.serializer());
                        list = (List) this.json.decodeFromString(serializer, text);
                    } else {
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
        }
    }

}
