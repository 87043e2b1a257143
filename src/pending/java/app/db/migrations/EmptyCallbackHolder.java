/*
 * Implements RepositoryCallback without adding any members of its own.
 */
package app.db.migrations;

import callbacks.RepositoryCallback;

public final class EmptyCallbackHolder
        implements RepositoryCallback {
}
