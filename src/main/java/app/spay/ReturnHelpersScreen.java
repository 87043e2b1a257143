package app.spay;

/**
 * Value type that wraps a helpers screen mode. Equality, hash code and text form follow that one
 * field, so two instances with equal modes behave as the same key in maps and sets.
 */
public final class ReturnHelpersScreen implements OutOfQuotaPolicy {
    public final ListProvider helpersScreenMode;

    public ReturnHelpersScreen(ListProvider listProvider) {
        this.helpersScreenMode = listProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReturnHelpersScreen)) {
            return false;
        }
        ReturnHelpersScreen returnHelpersScreen = (ReturnHelpersScreen) obj;
        // A null mode throws NullPointerException here, because the constructor accepts null.
        return this.helpersScreenMode.equals(returnHelpersScreen.helpersScreenMode);
    }

    @Override
    public final int hashCode() {
        return this.helpersScreenMode.hashCode();
    }

    @Override
    public final String toString() {
        return "ReturnHelpersScreenType(helpersScreenMode=" + this.helpersScreenMode + ")";
    }
}
