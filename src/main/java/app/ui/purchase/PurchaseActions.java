package app.ui.purchase;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import app.check.SecurityCheckCoroutine;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

import androidx.navigation.NavArgsLazy;

import ru.obtavia.app.models.PurchaseData;

import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.json.JsonKt;

/**
 * Purchase screen actions chosen by kind. Every kind except the default first clears the UI state;
 * the default decodes the navigation arguments instead.
 * The default kind is the purchase view model's parameters: the PurchaseData (or null) and the
 * PurchaseType (app/di/factory/DefinitionFactory 10).
 */
public final class PurchaseActions implements Function0 {
    public final int kind;
    public final PurchaseFragment fragment;

    public PurchaseActions(PurchaseFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 and 2 behave alike: clear the state and stop processing.
            case 0: {
                Unit reviewVersion = Unit.INSTANCE;
                PurchaseFragment fragment = this.fragment;
                fragment.getViewModel().updateUiState(null);
                fragment.setProcessing(false);
                return reviewVersion;
            }
            case 1: {
                Unit reviewVersion2 = Unit.INSTANCE;
                PurchaseFragment fragment2 = this.fragment;
                fragment2.getViewModel().updateUiState(null);
                PurchaseViewModel viewModel = fragment2.getViewModel();
                viewModel.getClass();
                // Starts the check in the view model's scope and leaves the processing flag
                // unchanged.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SecurityCheckCoroutine(viewModel, null, 15));
                return reviewVersion2;
            }
            case 2: {
                Unit reviewVersion3 = Unit.INSTANCE;
                PurchaseFragment fragment3 = this.fragment;
                fragment3.getViewModel().updateUiState(null);
                fragment3.setProcessing(false);
                return reviewVersion3;
            }
            case 3: {
                Unit reviewVersion4 = Unit.INSTANCE;
                PurchaseFragment fragment4 = this.fragment;
                fragment4.getViewModel().updateUiState(null);
                // Kind 3 rechecks payment status instead of stopping processing.
                fragment4.getViewModel().checkPaymentStatus();
                return reviewVersion4;
            }
            default: {
                // The fragment's navArgs, read again from its arguments (PurchaseArgumentsProvider 0).
                kotlin.Lazy argsState = new NavArgsLazy(kotlin.jvm.JvmClassMappingKt.getKotlinClass(PurchaseFragmentArgs.class), new PurchaseArgumentsProvider(fragment, 0));
                String json = ((PurchaseFragmentArgs) argsState.getValue()).purchaseData;
                Object result = json;
                try {
                    // Decodes skipping unknown keys. The serializer is nullable, so a JSON null
                    // decodes to null.
                    result = JsonKt.Json(kotlinx.serialization.json.Json.Default, ReadyFlagSetter.INSTANCE).decodeFromString(
                            (KSerializer) BuiltinSerializersKt.getNullable(PurchaseData.Companion.serializer()), json);
                } catch (Exception e) {
                    // A decoding failure is printed and yields null instead of propagating, so the
                    // first parameter may be null.
                    System.out.println("Не удалось преобразовать json строку \"" + json + "\" в объект. Ошибка: " + e.getMessage());
                    result = null;
                }
                // The purchase type is returned whether or not decoding succeeded.
                return ParametersHolderKt.parametersOf(result, ((PurchaseFragmentArgs) argsState.getValue()).purchaseType);
            }
        }
    }
}
