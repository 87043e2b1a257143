package app.device;

/**
 * A piece of the fingerprint SDK's background work: a refresh of an attribute that runs on
 * BackgroundExecutorSource's executor (or at once, where a caller calls run itself).
 */
public abstract class FolderRef implements Runnable {
}
