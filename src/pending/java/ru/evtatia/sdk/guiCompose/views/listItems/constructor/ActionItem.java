/*
 * A field-less list element used as a singleton. Any ActionItem equals any other, and all of them
 * share one fixed hash code and the text Action.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import ru.evtatia.sdk.kassa.payments.api.BaseElement;

public final class ActionItem extends BaseElement {
    public static final ActionItem INSTANCE = new ActionItem();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is enough because every instance is equal to every other.
        return 884488957;
    }

    @Override
    public final String toString() {
        return "Action";
    }
}
