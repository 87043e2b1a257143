/*
 * Parses a run of decimal digits between two indexes into an int, checks the run's length against
 * optional bounds, applies a sign flag and hands the number to a combiner. The base class receives
 * a fixed length only when the minimum and maximum match.
 */
package app.parse;

import app.digits.DigitCountError;
import app.ranges.IntProgression;
import app.values.ConflictingValue;

public final class DigitsParser extends RangeParser {
    public final Integer minLength;
    public final Integer maxLength;
    public final Combiner converter;
    public final boolean negative;

    /**
     * A fixed length must lie in 1 to 9, since nine digits (999,999,999) always fit in an int; ten
     * could overflow.
     */
    public DigitsParser(Integer minLength, Integer maxLength, Combiner combiner, String str, boolean negative) {
        super(minLength.equals(maxLength) ? minLength : null, str);
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.converter = combiner;
        this.negative = negative;
        if (length != null && !new IntProgression(1, 9, 1).contains(length)) {
            okhttp3.internal.http2.a_2.k("Invalid length for field ", str, ": ", length);
            throw null;
        }
    }

    @Override
    public final ParseError parse(Object obj, CharSequence charSequence, int start, final int end) {
        charSequence.getClass();
        Integer max = this.maxLength;
        // Length bounds are checked before any digit is read, for example a span of 5 with max 4
        // fails early; the two cases carry different codes.
        if (max != null && end - start > max.intValue()) {
            final int maxDigits = max.intValue();
            return new DigitCountError(maxDigits, 3);
        }
        Integer min = this.minLength;
        if (min != null && end - start < min.intValue()) {
            final int minDigits = min.intValue();
            return new DigitCountError(minDigits, 2);
        }
        int accumulated = 0;
        Integer value;
        while (true) {
            if (start >= end) {
                value = Integer.valueOf(accumulated);
                break;
            }
            // Characters are assumed to be digits; for "042" the accumulator goes 0, 4, 42.
            int next = accumulated * 10 + (charSequence.charAt(start) - '0');
            // a negative result means the value overflowed
            if (next < 0) {
                value = null;
                break;
            }
            start++;
            accumulated = next;
        }
        if (value == null) {
            return ExpectedIntMessage.INSTANCE;
        }
        boolean negate = this.negative;
        int number = value.intValue();
        // Negation comes after accumulation, so "-42" is handled as 42 with the flag set.
        if (negate) {
            number = -number;
        }
        // The combiner returns null when it accepts the value; anything else is treated as a
        // conflict and wrapped.
        Object conflict = this.converter.combine(obj, Integer.valueOf(number));
        if (conflict == null) {
            return null;
        }
        return new ConflictingValue(conflict);
    }
}
