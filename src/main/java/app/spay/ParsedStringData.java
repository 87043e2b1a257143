/*
 * Value holding a result string with two lists, links and substring indexes, compared and hashed
 * by content. copy builds a new instance in which the mask chooses, field by field, between the
 * source and the arguments.
 */
package app.spay;

import java.util.ArrayList;
import java.util.List;

public final class ParsedStringData {
    public final String resultString;
    public final List links;
    public final List substringIndexes;

    public ParsedStringData(String resultString, List links, List substringIndexes) {
        this.resultString = resultString;
        this.links = links;
        this.substringIndexes = substringIndexes;
    }

    // Each set bit of mask keeps the matching value of source instead of the given one.
    public static ParsedStringData copy(ParsedStringData source, String resultString, ArrayList links, ArrayList substringIndexes, int mask) {
        // Example: mask 5 (bits 1 and 4) keeps the source string and substring indexes and takes
        // only the given links, while mask 0 uses all three arguments.
        String newResultString = (mask & 1) != 0 ? source.resultString : resultString;
        List newLinks = (mask & 2) != 0 ? source.links : links;
        List newSubstringIndexes = (mask & 4) != 0 ? source.substringIndexes : substringIndexes;
        return new ParsedStringData(newResultString, newLinks, newSubstringIndexes);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParsedStringData)) {
            return false;
        }
        ParsedStringData parsedStringData = (ParsedStringData) other;
        // Fields are compared with equals, so a null field in this object throws
        // NullPointerException rather than returning false.
        if (!this.resultString.equals(parsedStringData.resultString) || !this.links.equals(parsedStringData.links) || !this.substringIndexes.equals(parsedStringData.substringIndexes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes as (s * 31 + l) * 31 + i, with int overflow wrapping, so
        // objects that are equal on all three fields hash alike.
        return (((this.resultString.hashCode() * 31) + this.links.hashCode()) * 31) + this.substringIndexes.hashCode();
    }

    @Override
    public final String toString() {
        return "ParsedStringData(resultString=" + this.resultString + ", links=" + this.links + ", substringIndexes=" + this.substringIndexes + ")";
    }
}
