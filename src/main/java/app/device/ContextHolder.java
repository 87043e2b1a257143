/*
 * Exposes an Android Context together with a raw HashSet of entries.
 */
package app.device;

import android.content.Context;

import java.util.HashSet;

public interface ContextHolder {
    HashSet getEntries();

    Context getContext();
}
