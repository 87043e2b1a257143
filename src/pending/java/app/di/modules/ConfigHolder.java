/*
 * Builds one config at class load, wrapping a ThunkDispatcher with 14 over a DatabaseTask created
 * with 8.
 */
package app.di.modules;

import app.core2.ThunkDispatcher;

import app.tasks2.DatabaseTask;

public abstract class ConfigHolder {
    public static final hl.a_2 config;

    static {
        DatabaseTask task = new DatabaseTask(8);
        config = new hl.a_2(new ThunkDispatcher(task, 14));
    }
}
