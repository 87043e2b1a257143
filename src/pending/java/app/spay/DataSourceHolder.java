package app.spay;

/**
 * Action that only exposes the given data source as a field.
 */
public final class DataSourceHolder extends BaseAction {
    public final DataSource dataSource;

    // The contract is accepted but not stored.
    public DataSourceHolder(DataSource dataSource2, SPayContract contract) {
        this.dataSource = dataSource2;
    }
}
