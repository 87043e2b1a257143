package app.spay;

import java.util.List;

/**
 * Abstract base whose getItems returns null unless a subclass overrides it.
 */
public abstract class ListProvider {
    public List getItems() {
        return null;
    }
}
