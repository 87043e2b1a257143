/*
 * Converts year-month values to and from strings for serialization. Writing uses the value's
 * toString. Reading takes a string and the format held by FieldValidator.VALIDATOR. It parses
 * through java.time YearMonth when that format is the shared one, and through the format's own
 * parse otherwise.
 */
package app.serialization.yearmonth;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;

import kotlinx.datetime.YearMonth$Companion;

import builders.ColorResolver;

import coding.ValueReader;
import coding.ValueWriter;

import core.LazyValue;

import datetime.DateTimeFormatError;
import datetime.YearMonthValue;

import descriptors.NamedDescriptor;

import app.crypto.model.FieldValidator;
import formats.YearMonthFormat;

import parsing.IsoStrings;

import schema.SchemaDescriptor;

import serialization.PropertyDescriptor;

public final class YearMonthSerializer implements PropertyDescriptor {

    public static final YearMonthSerializer INSTANCE = new YearMonthSerializer();

    /**
     * One descriptor, named kotlinx.datetime.YearMonth, returned by every call to getDescriptor.
     */
    public static final NamedDescriptor descriptor = ColorResolver.descriptor("kotlinx.datetime.YearMonth");

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueWriter encoder, Object obj) {
        YearMonthValue yearMonth = (YearMonthValue) obj;
        // getClass() throws NullPointerException on a null value before anything is written.
        yearMonth.getClass();
        encoder.writeString(yearMonth.toString());
    }

    @Override
    public final Object deserialize(ValueReader decoder) {
        YearMonth$Companion companion = YearMonthValue.Companion;
        String yearMonthString = decoder.readString();
        LazyValue formatHolder = FieldValidator.VALIDATOR;
        YearMonthFormat format = (YearMonthFormat) formatHolder.getValue();
        companion.getClass();
        yearMonthString.getClass();
        format.getClass();
        // The shared format is parsed through java.time; any other format parses on its own
        if (format == (YearMonthFormat) formatHolder.getValue()) {
            try {
                String string = yearMonthString.toString();
                string.getClass();
                // The string passes through IsoStrings.normalize before YearMonth.parse, which
                // expects the uuuu-MM pattern.
                YearMonth javaYearMonth = YearMonth.parse(IsoStrings.normalize(3, string.toString()));
                return new YearMonthValue(javaYearMonth);

            } catch (DateTimeParseException e) {
                // java.time parse failures surface as DateTimeFormatError, which wraps the
                // original exception.
                throw new DateTimeFormatError(e);
            }
        }
        // Formats other than the shared one parse by themselves, and their result is cast to
        // YearMonthValue.
        return (YearMonthValue) format.parse(yearMonthString);
    }
}
