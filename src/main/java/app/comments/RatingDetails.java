/*
 * Holds one immutable snapshot of a scheme's rating: the average score, the total number of
 * ratings, and how many ratings fall on each star level from five down to one. Equality and
 * hashing use all seven fields, so two instances with the same numbers behave as the same key in
 * maps and sets. toString prints every field. Nothing here checks that ratingCount equals the sum
 * of the star counts, or that the average stays in any range.
 */
package app.comments;

/**
 * Рейтинг схемы: средняя оценка, число оценок и распределение оценок по звёздам
 */
public final class RatingDetails {

    public final float ratingAverage;
    public final int ratingCount;
    public final int stars5count;
    public final int stars4count;
    public final int stars3count;
    public final int stars2count;
    public final int stars1count;

    public RatingDetails(
            float ratingAverage,
            int ratingCount,
            int stars5count,
            int stars4count,
            int stars3count,
            int stars2count,
            int stars1count
            ) {
        this.ratingAverage = ratingAverage;
        this.ratingCount = ratingCount;
        this.stars5count = stars5count;
        this.stars4count = stars4count;
        this.stars3count = stars3count;
        this.stars2count = stars2count;
        this.stars1count = stars1count;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof RatingDetails)) return false;

        RatingDetails other = (RatingDetails) object;

        // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f.
        // This matches what Float.hashCode in hashCode does, which keeps equal objects' hashes
        // equal.
        if (Float.compare(this.ratingAverage, other.ratingAverage) != 0) return false;
        if(this.ratingCount != other.ratingCount) return false;
        if(this.stars5count != other.stars5count) return false;
        if(this.stars4count != other.stars4count) return false;
        if(this.stars3count != other.stars3count) return false;
        if(this.stars2count != other.stars2count) return false;
        if(this.stars1count != other.stars1count) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual 31 multiplier; for example, average
        // 0.0f, count 2 and stars5count 1 give 0, then 2, then 31*2+1 = 63. Overflow simply wraps,
        // which is harmless for a hash.
        int result = Float.hashCode(ratingAverage);
        result = 31 * result + ratingCount;
        result = 31 * result + stars5count;
        result = 31 * result + stars4count;
        result = 31 * result + stars3count;
        result = 31 * result + stars2count;
        result = 31 * result + stars1count;
        return result;
    }

    @Override
    public String toString() {
        return "RatingDetails(ratingAverage=" + ratingAverage +
                ", ratingCount=" + ratingCount +
                ", stars5count=" + stars5count +
                ", stars4count=" + stars4count +
                ", stars3count=" + stars3count +
                ", stars2count=" + stars2count +
                ", stars1count=" + stars1count + ")";
    }
}
