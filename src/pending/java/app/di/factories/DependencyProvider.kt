/*
 * Builds one value on demand from three captured objects, with the integer kind choosing how they
 * are combined, and implements a no-argument function so callers can pass the provider wherever a
 * () -> Any? producer is expected. Most kinds resolve a screen's ViewModel: the store comes from
 * the owner object in second, the creation extras and scope come from the fragment in first, and
 * third is forwarded as the parameters. Kinds 0, 9, 10 and 14 instead build a registry entry,
 * decode a stream, wrap a lazy computation, or look up a Java generic supertype. Each invoke runs
 * its branch again, since no result is stored in a field.
 */
package app.di.factories

import app.binding.FragmentArgumentsSupplier
import app.binding.PaletteDialogArgsSupplier
import app.binding.PaletteDialogProvider
import app.binding.PaletteViewModel
import app.binding.PointMarkerViewModel
import app.binding.RegionActionsProvider
import app.binding.RegionActionsSupplier
import app.binding.RegionViewModel
import app.binding.SchemeActionArgumentsSupplier
import app.binding.SchemeActionViewModel
import app.binding.TrackActionsArgumentProvider
import app.binding.TrackActionsViewModel
import app.callbacks.ViewModelParameters
import app.coordinates.CoordinatesConverterBinder
import app.coordinates.CoordinatesConverterViewModel
import app.coordinates.DialogProvider
import app.dispatch3.FolderDialogSupplier
import app.dispatch3.FolderDialogViewModel
import app.folders.FolderDialogParameters
import app.point.ui.PointFragmentArgsProvider
import app.point.ui.PointFragmentSupplier
import app.point.ui.RecordPointViewModel
import app.scheme.adapter.SchemeSyncViewModel
import app.scheme.adapter.SchemesStoreArgumentsProvider
import app.scheme.adapter.SchemesStoreProvider
import app.tracks.TrackFragmentInvoker
import app.tracks.TrackFragmentSource
import app.tracks.TracksViewModel
import app.transfer.OperationLogArgumentsSupplier
import app.transfer.TransferViewModel
import app.ui.newsdetails.NewsDetailsParameters
import app.ui.newsdetails.NewsDetailsSupplier
import app.ui.newsdetails.NewsDetailsViewModel
import app.ui.purchase.PurchaseActions
import app.ui.purchase.PurchaseArgumentsProvider
import app.ui.purchase.PurchaseViewModel
import auth.SignInParameters
import collections.ArrayUtils
import comments.SchemeCommentsAction
import comments.SchemeCommentsArgsProvider
import comments.SchemeCommentsViewModel
import componentdata.StorageComponent
import components.ComponentHolder
import config.DecoderConfig
import decoding.StreamDecoder
import reflect.JavaClassHolder
import reflect.ReflectedType
import reflect.ReflectionError
import reflect.ReflectionUtils
import reflection.ReflectedClass
import request.DecodeRequest
import resolution.TypeResolver
import scope.BuilderExtensions
import signin.AppleAuthViewModel
import signin.GoogleAuthViewModel
import signin.OAuthGoogleArgsSupplier
import signin.PhoneInputViewModel
import signin.SignInAppleArgsSupplier
import signin.SignInGoogleArgsSupplier
import signin.SignInGoogleViewModel
import signin.SignInPhoneArgsSupplier
import storage.ConstructorContentKt
import storage.LazyValue
import symbols.SymbolTable
import viewmodel.ViewModelResolver
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import kotlin.jvm.internal.z_2
import ru.obtavia.app.map.dialogs.PaletteDialog
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.app.map.dialogs.RegionActionsFragment
import ru.obtavia.app.map.dialogs.SchemeActionFragment
import ru.obtavia.app.map.dialogs.TrackActionsFragment
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment
import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.app.ui.fragments.point.coordinatesconverter.CoordinatesConverterDialog
import ru.obtavia.app.ui.fragments.points.folderdialog.FolderDialog
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import ru.obtavia.app.ui.fragments.signin.OAuthGoogleFragment
import ru.obtavia.app.ui.fragments.signin.SignInAppleFragment
import ru.obtavia.app.ui.fragments.signin.SignInGoogleFragment
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment
import ru.obtavia.app.ui.fragments.tracks.TrackFragment

/**
 * Lazily produces one value out of several call sites; [kind] selects which one,
 * and [first], [second] and [third] hold the captured arguments.
 */
class DependencyProvider(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    /**
     * Fixes kind to 0 and stores each argument in the slot whose name it carries, even though they
     * arrive in the order third, first, second. This matches the order in which the kind 0 branch
     * hands them to RegistryEntry.
     */
    constructor(
        third: TelephonyListenerRegistry?,
        first: ConstructorContentKt?,
        second: SymbolTable?
    ) : this(first, second, third, 0)

    /**
     * No argument type is checked at construction, so a kind paired with the wrong objects fails
     * only here, with a ClassCastException. For example, DependencyProvider(pointActionsFragment,
     * argsSupplier, params, 3).invoke() resolves a PointMarkerViewModel, while the same objects
     * with kind 4 throw at the RegionActionsFragment cast.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Casts each slot back to the type the secondary constructor accepted; all three are
            // nullable, so a null slot passes through to RegistryEntry unchanged.
            0 -> RegistryEntry(
                third as TelephonyListenerRegistry?,
                first as ConstructorContentKt?,
                second as SymbolTable?
            )
            // Kinds 1–8, 11–13 and 15 onward share one pattern and differ only in the cast types
            // and the ViewModel class passed to the resolver.
            1 -> {
                val fragment = first as TrackFragment
                val storeOwner = second as TrackFragmentSource
                val parameters = third as TrackFragmentInvoker
                // The store is read from the object in second, not from first, so the ViewModel is
                // kept by whichever fragment that object exposes, while extras and scope still
                // come from first.
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                // The class literal selects the ViewModel type; the fourth argument is always null
                // in these branches, and the parameters object is passed through without being
                // read here.
                ViewModelResolver.resolveViewModel(
                    TracksViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            2 -> {
                val fragment = first as PaletteDialog
                val storeOwner = second as PaletteDialogArgsSupplier
                val parameters = third as PaletteDialogProvider
                // This owner exposes a dialog rather than a fragment property; kind 12 does the
                // same.
                val viewModelStore = storeOwner.dialog.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    PaletteViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            3 -> {
                val fragment = first as PointActionsFragment
                val storeOwner = second as FragmentArgumentsSupplier
                // ViewModelParameters serves as the parameters type for kinds 3, 5, 6 and 8, so
                // these branches are told apart only by the first two casts and the ViewModel
                // class.
                val parameters = third as ViewModelParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    PointMarkerViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            4 -> {
                // Region actions: the second and third slots must hold the region-specific
                // supplier and provider types, not the shared ViewModelParameters.
                val fragment = first as RegionActionsFragment
                val storeOwner = second as RegionActionsSupplier
                val parameters = third as RegionActionsProvider
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    RegionViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            5 -> {
                // Scheme actions use the shared ViewModelParameters as the third slot.
                val fragment = first as SchemeActionFragment
                val storeOwner = second as SchemeActionArgumentsSupplier
                val parameters = third as ViewModelParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    SchemeActionViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            6 -> {
                // Track actions follow the same shape as kind 5, with a different owner type and
                // ViewModel class.
                val fragment = first as TrackActionsFragment
                val storeOwner = second as TrackActionsArgumentProvider
                val parameters = third as ViewModelParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    TrackActionsViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            7 -> {
                // News details takes a dedicated parameters type in the third slot.
                val fragment = first as NewsDetailsFragment
                val storeOwner = second as NewsDetailsSupplier
                val parameters = third as NewsDetailsParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    NewsDetailsViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            8 -> {
                // The operation log dialog resolves TransferViewModel; its parameters are the
                // shared ViewModelParameters type.
                val fragment = first as OperationLogDialog
                val storeOwner = second as OperationLogArgumentsSupplier
                val parameters = third as ViewModelParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    TransferViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            // Kind 9 needs a non-null StreamDecoder in first and a DecodeRequest in third. The
            // stream in second may be null because the cast is nullable. The options come from the
            // request's settings, which must be a DecoderConfig, or the cast throws before decode
            // is called.
            9 -> (first as StreamDecoder).decode(
                second as ByteArrayInputStream?,
                ((third as DecodeRequest).settingsHolder.settings as DecoderConfig).options
            )
            // Kind 10 returns a LazyValue, not the computed result. Its storage is taken from the
            // holder's container data, which must be a StorageComponent.
            10 -> {
                // Only the holder must be non-null; the resolver and reference slots may be null
                // and are handed to LazyComputation as they are.
                val holder = first as ComponentHolder
                val resolver = second as TypeResolver?
                val reference = third as z_2?
                val storage = (holder.container.data as StorageComponent).content
                // The same holder feeds both the storage lookup above and the computation, so both
                // read from one component container.
                val computation = LazyComputation(holder, resolver, reference)
                LazyValue(storage, computation)
            }
            // Point screen: the owner's fragment supplies the store for RecordPointViewModel.
            11 -> {
                val fragment = first as PointFragment
                val storeOwner = second as PointFragmentSupplier
                val parameters = third as PointFragmentArgsProvider
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    RecordPointViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            12 -> {
                // The coordinates converter reads its store from the owner's dialog property, like
                // kind 2.
                val fragment = first as CoordinatesConverterDialog
                val storeOwner = second as DialogProvider
                val parameters = third as CoordinatesConverterBinder
                val viewModelStore = storeOwner.dialog.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    CoordinatesConverterViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            13 -> {
                // Folder dialog: resolves FolderDialogViewModel using FolderDialogParameters from
                // the third slot.
                val fragment = first as FolderDialog
                val storeOwner = second as FolderDialogSupplier
                val parameters = third as FolderDialogParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    FolderDialogViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            // Kind 14 returns a java.lang.reflect.Type, keeping type arguments where Java
            // reflection records them, or null when the classifier is not a class.
            14 -> {
                // Finds the Java reflection supertype matching the declared classifier
                val owner = first as ReflectedClass
                // The type is used only inside the error messages, so a null here only affects
                // their text.
                val type = second as ReflectedType?
                val holder = third as JavaClassHolder
                // The classifier comes from the owner's declaration; what follows depends on
                // whether it is a ClassSymbol.
                val classifier = owner.declaration().classifier()
                val genericSuperclass: Type?
                if (classifier is ClassSymbol) {
                    // A class symbol with no Java class counterpart stops the lookup with a
                    // ReflectionError rather than yielding null.
                    val superclassCandidate = ReflectionUtils.toJavaClass(classifier)
                        ?: throw ReflectionError("Unsupported superclass of $type: $classifier")
                    // The Java class in the holder is the subclass being searched; the candidate
                    // must be its direct superclass or one of its directly implemented interfaces.
                    val jClass = holder.jClass
                    // Equality against the direct superclass is tried first, because a class has
                    // only one superclass but possibly many interfaces.
                    if (jClass.superclass == superclassCandidate) {
                        // genericSuperclass is used instead of superclass so that type arguments
                        // such as Base<String> survive, not just the raw Base class.
                        genericSuperclass = jClass.genericSuperclass
                    } else {
                        // getInterfaces and getGenericInterfaces list the directly declared
                        // interfaces in the same declaration order, so an index found in one array
                        // points to the matching entry in the other.
                        val interfaces = jClass.interfaces
                        // Example: for a Java class Foo extends Base implements Comparable<Foo>,
                        // Runnable, the interfaces are [Comparable, Runnable]. A Runnable
                        // candidate gives index 1, and genericInterfaces[1] is Runnable. A
                        // Comparable candidate gives index 0, and genericInterfaces[0] is the
                        // parameterized Comparable<Foo>.
                        val index = ArrayUtils.indexOf(superclassCandidate, interfaces)
                        if (index < 0) {
                            // A negative index means the candidate is neither the superclass nor a
                            // direct interface; inherited interfaces of supertypes are not
                            // searched here.
                            throw ReflectionError("No superclass of $type in Java reflection for $classifier")
                        }
                        genericSuperclass = jClass.genericInterfaces[index]
                    }
                } else {
                    // For any classifier that is not a ClassSymbol, this call receives the
                    // classifier and the message prefix, and the branch then goes on to yield
                    // null.
                    org.threeten.bp.a_2.m(classifier, "Supertype not a class: ")
                    genericSuperclass = null
                }
                // A null result comes only from the non-class path; a class classifier either
                // yields a Type or throws.
                genericSuperclass
            }
            15 -> {
                // Purchase screen: the third slot must be a PurchaseActions instance, forwarded as
                // the ViewModel parameters.
                val fragment = first as PurchaseFragment
                val storeOwner = second as PurchaseArgumentsProvider
                val parameters = third as PurchaseActions
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    PurchaseViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            16 -> {
                // Scheme comments: the store comes from the fragment exposed by the comments args
                // provider.
                val fragment = first as SchemeCommentsFragment
                val storeOwner = second as SchemeCommentsArgsProvider
                val parameters = third as SchemeCommentsAction
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    SchemeCommentsViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            17 -> {
                // Kinds 17 to 20 are the sign-in screens and all take SignInParameters in the
                // third slot. They differ in fragment type, owner type and ViewModel class.
                val fragment = first as OAuthGoogleFragment
                val storeOwner = second as OAuthGoogleArgsSupplier
                val parameters = third as SignInParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    GoogleAuthViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            18 -> {
                // Apple sign-in resolves AppleAuthViewModel.
                val fragment = first as SignInAppleFragment
                val storeOwner = second as SignInAppleArgsSupplier
                val parameters = third as SignInParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    AppleAuthViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            19 -> {
                // Google sign-in resolves SignInGoogleViewModel, which is a different class from
                // the GoogleAuthViewModel used by kind 17.
                val fragment = first as SignInGoogleFragment
                val storeOwner = second as SignInGoogleArgsSupplier
                val parameters = third as SignInParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    SignInGoogleViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            20 -> {
                // Phone sign-in resolves PhoneInputViewModel through the same store and scope
                // path.
                val fragment = first as SignInPhoneFragment
                val storeOwner = second as SignInPhoneArgsSupplier
                val parameters = third as SignInParameters
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    PhoneInputViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
            else -> {
                // Every kind outside 0 to 20, such as 21 or -1, lands here and resolves
                // SchemeSyncViewModel. An unexpected kind therefore fails only if the slots do not
                // match these casts.
                val fragment = first as SchemesStoreFragment
                val storeOwner = second as SchemesStoreArgumentsProvider
                val parameters = third as SchemesStoreProvider
                val viewModelStore = storeOwner.fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = BuilderExtensions.getScope(fragment)
                ViewModelResolver.resolveViewModel(
                    SchemeSyncViewModel::class, viewModelStore,
                    defaultViewModelCreationExtras, null, scope, parameters
                )
            }
        }
    }
}
