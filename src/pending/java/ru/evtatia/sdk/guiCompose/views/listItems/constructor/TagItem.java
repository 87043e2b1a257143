/*
 * A list element for a tag that holds only its text. Equality depends on value alone. The hash and
 * the string form also include a fixed enabled flag of true and the NORMAL tag style.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import ru.evtatia.sdk.guiCompose.views.tags.TagStyle;
import ru.evtatia.sdk.kassa.payments.api.BaseElement;

import x.s0_2;

public final class TagItem extends BaseElement {
    public final String value;

    public TagItem(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TagItem) {
            TagItem tagItem = (TagItem) other;
            // A null value throws NullPointerException on this call.
            if (this.value.equals(tagItem.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // enabled is always true and the tag style always NORMAL
        int hash = s0_2.e(this.value.hashCode() * 31, 31, true);
        // Adding the same constant to every hash keeps hashes equal for tags whose values are
        // equal.
        return TagStyle.NORMAL.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Prints the value together with the fixed enabled flag and NORMAL style, so the text
        // shows what the hash includes.
        return "Tag(value=" + this.value + ", enabled=true, tagButtonType=" + TagStyle.NORMAL + ")";
    }
}
