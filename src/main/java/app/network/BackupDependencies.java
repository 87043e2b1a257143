package app.network;

import kotlinx.coroutines.flow.Flow;
import app.points2.FolderRepository;

public final class BackupDependencies {
    public final FolderRepository host;



    /**
     * scope is the repository's folder list flow (its cache), read once here.
     */
    public BackupDependencies(FolderRepository folderRepository) {
        this.host = folderRepository;
        this.scope = folderRepository.getCache();
    }

    public final Flow scope;
}
