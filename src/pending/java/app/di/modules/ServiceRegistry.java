/*
 * Assembles the registry at class load from BaseConfig.base and the value held by
 * ConfigHolder.config. Reading those two fields runs both classes' static initializers first, so
 * their modules exist before they are combined into the builder's list.
 */
package app.di.modules;

import java.util.ArrayList;

import sf.h_2;

import tf.n_2;

public abstract class ServiceRegistry {
    public static final hl.b_2 registry;

    static {
        hl.b_2 builder = new hl.b_2();
        hl.b_2[] bases = {BaseConfig.base};
        ArrayList builderItems = builder.e;
        n_2.B0(builderItems, bases);
        h_2[] holders = {ConfigHolder.config};
        ArrayList holderList = new ArrayList<>(1);
        holderList.add((hl.b_2) holders[0].getValue());
        n_2.A0(holderList, builderItems);
        registry = builder;
    }
}
