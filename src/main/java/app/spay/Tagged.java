package app.spay;

/**
 * Memberless marker interface; types are tagged only by implementing it.
 */
public interface Tagged {}
