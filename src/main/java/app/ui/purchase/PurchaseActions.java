package app.ui.purchase;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import app.check.SecurityCheckCoroutine;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import helpers.KotlinHelpers;

import navigation.ArgsHolder;

import ru.obtavia.app.models.PurchaseData;

import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment;

import kotlinx.serialization.KSerializer;

import serializerutil.SerializerUtils;

import textjoin.Joiner;

/**
 * Purchase screen actions chosen by kind. Every kind except the default first clears the UI state;
 * the default decodes the navigation arguments instead.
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
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new SecurityCheckCoroutine(viewModel, null, 15), 3, null);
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
                ArgsHolder argsState = fragment.argsState;
                String json = ((PurchaseFragmentArgs) argsState.getValue()).purchaseData;
                Object result = json;
                try {
                    // Decodes with ready set to true. The serializer is nullable, so a JSON null
                    // decodes to null.
                    result = KotlinHelpers.json(ReadyFlagSetter.INSTANCE).decode(json,
                            (KSerializer) SerializerUtils.nullable(PurchaseData.Companion.serializer()));
                } catch (Exception e) {
                    // A decoding failure is printed and yields null instead of propagating, so the
                    // pair's first element may be null.
                    System.out.println(Joiner.join("Не удалось преобразовать json строку \"", json, "\" в объект. Ошибка: ", e.getMessage()));
                    result = null;
                }
                // The purchase type is returned whether or not decoding succeeded.
                return KotlinHelpers.pairOf(result, ((PurchaseFragmentArgs) argsState.getValue()).purchaseType);
            }
        }
    }
}
