/*
 * Exposes two constant integer arrays as shared static tables; the abstract class is not meant to
 * be instantiated.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] SPINNER_ATTRS = {
            2130969345, 2130969949
    };
    public static final int[] ATTRIBUTE_IDS = {16842931, 2130969366, 2130969367, 2130969368, 2130969417, 2130969427, 2130969428};
}
