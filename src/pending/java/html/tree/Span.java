/*
 * Immutable pair of TextPosition values with value equality. UNSET uses one TextPosition of three
 * -1 values as both its start and its end.
 */
package html.tree;

import java.util.Objects;

/**
 * Start and end positions of a span.
 */
public final class Span {
  public static final Span UNSET;
                                 
  public final TextPosition start, end;

  static {
    final TextPosition unset = new TextPosition(-1, -1, -1);
    UNSET = new Span(unset, unset);
  }

  public Span(final TextPosition start, final TextPosition end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public final boolean equals(final Object that) {
    // Requires exactly the Span class with equal start and end; hashCode hashes the same two
    // fields.
    return this == that || (that != null && (Span.class == that.getClass()) && start.equals(((Span)that).start) && end.equals(((Span)that).end));
  }

  @Override
  public final int hashCode() {
    return Objects.hash(start, end);
  }

  @Override
  public final String toString() {
    return start + "-" + end; //format the position as from and to
  }
}
