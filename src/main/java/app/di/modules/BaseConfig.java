/*
 * Builds one module at class load: a new empty module is passed to a DatabaseTask created with 9,
 * then published as base.
 */
package app.di.modules;

import app.tasks2.DatabaseTask;

public abstract class BaseConfig {
    public static final org.koin.core.module.Module base;

    static {
        DatabaseTask task = new DatabaseTask(9);
        org.koin.core.module.Module builder = new org.koin.core.module.Module();
        task.invoke(builder);
        base = builder;
    }
}
