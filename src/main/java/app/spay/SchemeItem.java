package app.spay;

/** The base of an item a list of the payment screens holds (ValueWrapper wraps one value). */
public abstract class SchemeItem {}
