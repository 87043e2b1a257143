/*
 * ViewModelProvider.Factory that looks up a javax.inject Provider by the requested class and
 * returns what that provider's get gives.
 */
package app.spay;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryMap implements ViewModelProvider.Factory {
    public final Map creators;

    public ViewModelFactoryMap(Map map) {
        map.getClass();
        this.creators = map;
    }

    @Override
    public final ViewModel create(Class cls) {
        ViewModel l1Var;
        cls.getClass();
        // Only exact class keys match. For an unregistered class the result stays null, and the
        // getClass call below then throws NullPointerException.
        Provider provider = (Provider) this.creators.get(cls);
        if (provider != null) {
            l1Var = (ViewModel) provider.get();
        } else {
            l1Var = null;
        }
        l1Var.getClass();
        return l1Var;
    }
}
