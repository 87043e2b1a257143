/*
 * Immutable pair of Span values, compared by value and printed as start=end.
 */
package html.tree;

import java.util.Objects;

import app.html.StringHelper;

/**
 * Stores a start and end span tuple.
 */
public final class SpanPair {
  public static final int ZERO = 0;
                    
  public final Span start, end;

  /**
   * Records the start and end spans.
   */
  public SpanPair(final Span start, final Span end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public final boolean equals(final Object that) {
	  // Equal only to another SpanPair whose start and end are both equal; hashCode uses the same
	  // fields.
	  return this == that || (that != null && (SpanPair.class == that.getClass()) && start.equals(((SpanPair)that).start)  && end.equals(((SpanPair)that).end));
  }

  @Override
  public final int hashCode() {
    return Objects.hash(start, end);
  }

  @Override
  public final String toString() {
    // The builder from borrowBuilder is passed to releaseBuilder, which returns the final string.
    return StringHelper.releaseBuilder(StringHelper.borrowBuilder().append(start).append('=').append(end));
  }
}
