/*
 * A ResourceHolder that also exposes a Source through getSource.
 */
package app.collections;

import app.ui2.ResourceHolder;
import app.ui2.Source;

public interface ValueProvider extends ResourceHolder {
    Source getSource();
}
