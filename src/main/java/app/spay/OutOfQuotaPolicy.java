package app.spay;

/** The mode a user profile is shown in (ReturnHelpersScreen among them). */
public interface OutOfQuotaPolicy {}
