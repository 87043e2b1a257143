package app.scheme.adapter;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.Unit;

import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment;

/**
 * Zero-argument provider for the store screen. Kind 1 gives the view model's parameters (the water
 * id), kind 2 builds the screen name, and any value above 2 builds the adapter.
 */
public final class SchemesStoreProvider implements Function0 {

    public final int kind;

    public final SchemesStoreFragment fragment;

    public SchemesStoreProvider(SchemesStoreFragment schemesStoreFragment, int kind) {
        this.kind = kind;
        this.fragment = schemesStoreFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().toggleLoading();
                return Unit.INSTANCE;
            case 1:
                return ParametersHolderKt.parametersOf(this.fragment.getArgs().getWaterIdArg());
            case 2:
                // The water name argument is required and non-null (SchemesStoreFragmentArgs).
                return "Схемы водоема ".concat(this.fragment.getArgs().getWaterNameArg());
            default:
                SchemesStoreFragment schemesStoreFragment = this.fragment;
                // Handler kinds are matched to adapter slots only by position: 4, 5, 6, 0, 1, 2,
                // 3.
                return new SchemesStoreAdapter(new SchemesStoreHandler(schemesStoreFragment, 4), new SchemesStoreHandler(schemesStoreFragment, 5), new SchemesStoreHandler(schemesStoreFragment, 6), new SchemesStoreHandler(schemesStoreFragment, 0), new SchemesStoreHandler(schemesStoreFragment, 1), new SchemesStoreHandler(schemesStoreFragment, 2), new SchemesStoreHandler(schemesStoreFragment, 3));
        }
    }
}
