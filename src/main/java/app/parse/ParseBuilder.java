/*
 * Mutable holder for a growing list of items and a completion flag.
 */
package app.parse;

import java.util.ArrayList;
import java.util.List;

public final class ParseBuilder {
    public final List items;
    public boolean done;

    /**
     * Starts with an empty list and done set to false.
     */
    public ParseBuilder() {
        List list = new ArrayList();
        this.items = list;
        this.done = false;
    }
}
