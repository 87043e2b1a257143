package app.network;

import app.binding.SuspendingLambdaDispatcher;
import app.points2.FolderRepository;

public final class BackupDependencies {
    public final FolderRepository host;



    /**
     * scope is read from the repository once here; later changes to its scope field are not seen.
     */
    public BackupDependencies(FolderRepository folderRepository) {
        this.host = folderRepository;
        this.scope = folderRepository.scope;
    }

    public final SuspendingLambdaDispatcher scope;
}
