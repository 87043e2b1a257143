/*
 * Maps cursor offsets between raw input and a display string made of a fixed prefix plus the mask,
 * where each placeholder holds one input character and every other mask character is a literal.
 * Both directions shift by the prefix length plus the number of literals before the position.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import androidx.compose.ui.text.input.OffsetMapping;

import kotlin.text.StringsKt;

/**
 * Maps cursor offsets between the raw phone input and the masked text shown after a fixed prefix.
 */
public final class PhoneMaskOffsetMapper implements OffsetMapping {
    public final int prefixLength;
    public final String mask;
    public final char placeholder;

    public PhoneMaskOffsetMapper(int prefixLength, String mask, char placeholder) {
        this.prefixLength = prefixLength;
        this.mask = mask;
        this.placeholder = placeholder;
    }

    @Override
    public final int originalToTransformed(int i) {
        // Stops once i placeholders are passed or the mask ends; with mask "(###) ###",
        // placeholder '#', prefix 3 and i = 2, only '(' is counted, giving 2 + 1 + 3 = 6.
        int index = 0;
        int literalCount = 0;
        while (true) {
            if (index >= i + literalCount || index > this.mask.length() - 1) {
                break;
            }
            String maskText = this.mask;
            int next = index + 1;
            if (maskText.charAt(index) != this.placeholder) {
                literalCount++;
            }
            index = next;
        }
        return i + literalCount + this.prefixLength;
    }

    @Override
    public final int transformedToOriginal(int i) {
        int prefix = this.prefixLength;
        // Positions inside the prefix map to 0; otherwise the literals in the first i - prefix
        // mask characters are removed, so 6 gives 6 - 1 - 3 = 2.
        if (i < prefix) {
            return 0;
        }
        String maskPart = StringsKt.take(this.mask, i - prefix);
        int literalCount = 0;
        for (int index = 0; index < maskPart.length(); index++) {
            if (maskPart.charAt(index) != this.placeholder) {
                literalCount++;
            }
        }
        return (i - literalCount) - this.prefixLength;
    }
}
