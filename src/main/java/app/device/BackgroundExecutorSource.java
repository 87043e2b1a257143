/*
 * Gives an info source a dispatcher, plus one interface-wide single-thread executor.
 */
package app.device;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface BackgroundExecutorSource extends InfoSource {

    /**
     * Interface fields are static, so every implementer shares this one executor.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    FolderRef getDispatcher();
}
