package app.routing;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.callbacks.SuspendBlock;

import app.models.Scheme;

import app.network.AuthRepository;
import app.network.ContentRepository;
import app.network.DownloadErrorHandler;
import app.network.ItemRepository;
import app.network.SchemeDownloadTask;

import app.repository.DownloadRepository;
import app.repository.StorageRepository;


import kotlinx.coroutines.CoroutineDispatcher;

import java.io.File;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;

public final class OfflineDownloader {

    public final AuthRepository store;
    public final DownloadRepository repository;
    public final StorageRepository storage;

    public OfflineDownloader(AuthRepository store, DownloadRepository repository, StorageRepository storage) {
        this.store = store;
        this.repository = repository;
        this.storage = storage;
    }

    /**
     * Returns false only for a non-free scheme without a token. Otherwise it starts the job and
     * returns true.
     */
    public final boolean startDownload(Scheme scheme, boolean overwrite) {
        String id = scheme.id;

        SuspendBlock block = new SuspendBlock(this, null, 16);
        // The token is fetched before the free check, so it is fetched for free schemes too.
        String token = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);

        // Non-free schemes can't be downloaded without a token
        if (!scheme.free && token == null) {
            store.setRememberMe(true);
            return false;
        }

        // Files go under downloadDir/<scheme id>.
        File targetDir = new File(((ContentRepository) storage).downloadDir, id);

        // Throws ClassCastException unless repository is an ItemRepository.
        ItemRepository itemRepo = (ItemRepository) repository;
        DownloadErrorHandler errorHandler = new DownloadErrorHandler(itemRepo, scheme, targetDir, overwrite);
        HashMap jobs = itemRepo.downloadJobs;
        CoroutineScope scope = itemRepo.scope;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        // The job is keyed by scheme id, so a second start for the same id replaces the earlier
        // map entry.
        jobs.put(id, BuildersKt.launch$default(scope, ioDispatcher.plus(errorHandler), null,
                new SchemeDownloadTask(overwrite, itemRepo, scheme, token, targetDir, null), 2, null));

        return true;
    }
}
