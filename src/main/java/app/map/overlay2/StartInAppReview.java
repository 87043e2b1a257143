/*
 * A stateless event singleton: any two instances are equal, so the hash code is a fixed constant
 * and toString is the class name.
 */
package app.map.overlay2;

public final class StartInAppReview extends AppEvent {
    public static final StartInAppReview INSTANCE = new StartInAppReview();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof StartInAppReview;
    }

    @Override
    public final int hashCode() {
        return 1766553276;
    }

    @Override
    public final String toString() {
        return "StartInAppReview";
    }
}
