package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Obtains [ViewModel] instances from a [ViewModelStore] using a factory and [CreationExtras].
 */
public open class s1_2 @JvmOverloads constructor(
    store: ViewModelStore,
    factory: p1_2,
    defaultCreationExtras: CreationExtras = CreationExtras.Empty
) {
    /**
     * Every lookup goes through this one delegate, built once from the store, factory and default
     * extras given at construction.
     */
    private val impl = z5.e_2(
        store,
        factory,
        defaultCreationExtras
    )

    /**
     * Creates a provider for the [ViewModelStore] of [owner], taking the default
     * creation extras from the owner.
     *
     * @param owner a `ViewModelStoreOwner` whose [ViewModelStore] will be used to
     * retain `ViewModels`
     */
    public constructor(owner: ViewModelStoreOwner, factory: p1_2)
            : this(owner.viewModelStore, factory, (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)

    /**
     * Store, factory and creation extras all come from the same owner, so the provider matches
     * that owner's defaults.
     */
    public constructor(owner: androidx.fragment.app.q0_2)
            : this(owner.viewModelStore, owner.defaultViewModelProviderFactory, owner.defaultViewModelCreationExtras)

    /**
     * Returns the ViewModel of the given class, stored under a default key built from
     * the class name.
     *
     * @param modelClass The class of the ViewModel.
     * @param T The type parameter for the ViewModel.
     * @return A ViewModel that is an instance of the given type `T`.
     */
    public operator fun <T : ViewModel> get(modelClass: KClass<T>): T {
        // qualifiedName is null for local and anonymous classes, so they cannot form a default
        // key. For a class a.B the key is "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B".
        val canonicalName = modelClass.qualifiedName
        return if (canonicalName != null) {
            get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
        } else {
            // Thrown before the store is touched, so nothing is created or cached for such a
            // class.
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
    }

    /**
     * Java callers go through the KClass overload, so a Java Class and its KClass map to the same
     * default key and instance.
     */
    public open operator fun <T : ViewModel> get(modelClass: Class<T>): T = get(modelClass.kotlin)

    /**
     * Returns the ViewModel stored under [key].
     *
     * @param key The key to use to identify the ViewModel.
     * @param modelClass The class of the ViewModel.
     * @param T The type parameter for the ViewModel.
     * @return A ViewModel that is an instance of the given type `T`.
     */
    public operator fun <T : ViewModel> get(key: String, modelClass: KClass<T>): T = impl.a(key, modelClass)

    // Resolves against the requested model class.
    @Suppress("UNCHECKED_CAST")
    public open operator fun get(key: String, modelClass: Class<*>): ViewModel = impl.a(key, (modelClass as Class<ViewModel>).kotlin)

    public companion object {

        /**
         * Creates a provider for the [ViewModelStore] of [owner].
         *
         * @param owner a source for a [ViewModelStore]
         * @param factory a factory that creates ViewModels
         * @param defaultCreationExtras extras passed to the factory
         */
        @JvmStatic
        public fun create(
            owner: ViewModelStoreOwner,
            factory: p1_2,
            defaultCreationExtras: CreationExtras
        ): s1_2 = s1_2(owner.viewModelStore, factory, defaultCreationExtras)

        // For callers that hold a store but no owner; same as calling the primary constructor with
        // all three arguments.
        @JvmStatic
        public fun create(
            store: ViewModelStore,
            factory: p1_2,
            defaultCreationExtras: CreationExtras
        ): s1_2 = s1_2(store, factory, defaultCreationExtras)

        /**
         * Creation extras key associated with a requested ViewModel.
         */
        @JvmField
        public val VIEW_MODEL_KEY: CreationExtras.Key<String> = x7.e_2()
    }
}
