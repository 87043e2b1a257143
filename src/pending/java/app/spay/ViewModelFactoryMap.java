package app.spay;

import androidx.lifecycle.l1;
import androidx.lifecycle.p1_2;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryMap implements p1_2 {
    public final Map creators;

    public ViewModelFactoryMap(Map map) {
        map.getClass();
        this.creators = map;
    }

    @Override
    public final l1 create(Class cls) {
        l1 l1Var;
        cls.getClass();
        // Lookup is by exact class. An unregistered class, or a provider yielding null, throws
        // NullPointerException at getClass().
        Provider provider = (Provider) this.creators.get(cls);
        if (provider != null) {
            l1Var = (l1) provider.get();
        } else {
            l1Var = null;
        }
        l1Var.getClass();
        return l1Var;
    }
}
