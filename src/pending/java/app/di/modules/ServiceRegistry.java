package app.di.modules;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public abstract class ServiceRegistry {
    public static final Module registry;

    static {
        Module builder = new Module();
        // Reading BaseConfig.base and ConfigHolder.config here runs their static initializers
        // before this one completes.
        Module[] bases = {BaseConfig.base};
        List builderItems = builder.getIncludedModules();
        CollectionsKt.addAll(builderItems, bases);
        Lazy[] holders = {ConfigHolder.config};
        ArrayList holderList = new ArrayList<>(1);
        holderList.add((Module) holders[0].getValue());
        CollectionsKt.addAll(builderItems, holderList);
        registry = builder;
    }
}
