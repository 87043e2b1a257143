package app.di.modules;

import app.tasks2.DatabaseTask;

public abstract class BaseConfig {
    public static final hl.b_2 base;

    static {
        DatabaseTask task = new DatabaseTask(9);
        hl.b_2 builder = new hl.b_2();
        // The task fills the builder before it is published as base.
        task.invoke(builder);
        base = builder;
    }
}
