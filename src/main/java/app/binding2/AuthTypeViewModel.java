/*
 * Builds the list of login methods for the account union screen. The constructor takes every
 * AuthType except NONE and wraps each in a LoginMethod with a null second field and false as the
 * third. It publishes them at once as a Success state, so the screen has a list before any
 * background work runs. It then launches AuthTypeWatch with this view model, whose authTypesState
 * is the writable side of authTypes.
 */
package app.binding2;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import app.network.AuthRepository;

import org.koin.core.scope.Scope;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import org.koin.core.context.GlobalContext;

import app.models.LoginMethod;
import app.models.Success;



import ru.obtavia.domain.models.AuthType;

import app.auth2.ServiceProvider;

import app.tasks2.AuthTypeWatch;

import app.ui6.ToggleViewModel;

public final class AuthTypeViewModel extends ToggleViewModel {
    public final AuthRepository repository;
    public final Object lazyDependency;
    public final MutableStateFlow authTypesState;
    public final StateFlow authTypes;

    public AuthTypeViewModel(AuthRepository repository) {
        this.repository = repository;

        // GlobalContext.get fails when Koin has not been started, so Koin must be running before
        // this view model is created.
        Scope scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        ServiceProvider function0 = new ServiceProvider(scope, 17);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        lazyDependency = LazyKt.lazy(lazyMode, function0);

        Iterable entries = AuthType.getEntries();
        ArrayList list = new ArrayList();
        // Keeps declaration order: entries NONE, A, B give a list of A and B.
        for (Object element : entries) {
            AuthType it = (AuthType) element;
            if (it != AuthType.NONE) {
                list.add(element);
            }
        }

        // collectionSizeOrDefault returns the list's own size here because the list is a
        // collection, so the capacity fits exactly.
        ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : (ArrayList<?>) list) {
            AuthType authType = (AuthType) item;
            LoginMethod method = new LoginMethod(authType, null, false);
            mapped.add(method);
        }

        authTypesState = StateFlowKt.MutableStateFlow(new Success(mapped));
        authTypes = FlowKt.asStateFlow(authTypesState);

        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthTypeWatch(this));
    }
}
