package app.device;

/** The marker CellInfoRecord carries; the tree calls no member of it. */
public interface PaymentOptionsProvider {
}
