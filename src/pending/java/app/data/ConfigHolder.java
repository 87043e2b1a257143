/*
 * Holds the supplied b0_2 in config and a RepositoryQuery created with argument 18 in helper, both
 * fixed at construction.
 */
package app.data;

import app.tasks2.b0_2;

import app.tracks2.RepositoryQuery;

public final class ConfigHolder {
    public final b0_2 config;
    public final RepositoryQuery helper;

    public ConfigHolder(b0_2 roomDatabase) {
        this.config = roomDatabase;
        this.helper = new RepositoryQuery(18);
    }
}
