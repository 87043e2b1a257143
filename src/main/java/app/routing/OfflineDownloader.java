/*
 * Starts a background download of one scheme into its own directory after getting a session token
 * synchronously. startDownload blocks on runBlocking with SessionTokenBlock to get the token. A
 * non-free scheme with no token sets remember-me on the auth store and returns false. Otherwise it
 * launches SchemeDownloadTask on the item repository's scope, on the IO dispatcher with
 * BackupUploadJob added to the context, and records the Job in the repository's jobs map under the
 * scheme id. The repository and storage are cast to ItemRepository and ContentRepository, so other
 * implementations throw ClassCastException.
 */
package app.routing;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;


import app.models.Scheme;

import app.network.AuthRepository;
import app.network.ContentRepository;
import app.network.BackupUploadJob;
import app.network.ItemRepository;
import app.network.SchemeDownloadTask;

import app.repository.SchemeRepository;
import app.repository.StorageRepository;


import kotlinx.coroutines.CoroutineDispatcher;

import java.io.File;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;

public final class OfflineDownloader {

    public final AuthRepository store;
    public final SchemeRepository repository;
    public final StorageRepository storage;

    public OfflineDownloader(AuthRepository store, SchemeRepository repository, StorageRepository storage) {
        this.store = store;
        this.repository = repository;
        this.storage = storage;
    }

    public final boolean startDownload(Scheme scheme, boolean overwrite) {
        String id = scheme.getId();

        var block = new app.callbacks.SessionTokenBlock(this);
        String token;
        try {
            // runBlocking holds the calling thread until the token coroutine ends, so a call from
            // the main thread stalls it for that long.
            token = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // runBlocking's checked interrupt goes on unchecked, as its Kotlin callers see it.
            throw new IllegalStateException(e);
        }

        // Non-free schemes can't be downloaded without a token
        if (!scheme.getFree() && token == null) {
            store.setRememberMe(true);
            return false;
        }

        // Each scheme gets downloadDir/<id>, so two schemes never write to the same folder.
        File targetDir = new File(((ContentRepository) storage).downloadDir, id);

        ItemRepository itemRepo = (ItemRepository) repository;
        BackupUploadJob errorHandler = new BackupUploadJob(itemRepo, scheme, targetDir, overwrite);
        HashMap jobs = itemRepo.getJobsById();
        CoroutineScope scope = itemRepo.getScope();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        // put replaces any Job already stored for this id; that earlier Job is not cancelled here.
        jobs.put(id, BuildersKt.launch(scope, ioDispatcher.plus(errorHandler), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new SchemeDownloadTask(overwrite, itemRepo, scheme, token, targetDir, null)));

        // true only means the job was launched, not that the download finished.
        return true;
    }
}
