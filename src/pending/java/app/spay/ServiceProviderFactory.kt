/*
 * Builds one dependency per get call, chosen by caseIndex: a Coil ImageLoader, a ContextHolder, a
 * SessionManager, ViewFlags, a SecureStore or a HostProvider. module.source supplies the Context,
 * or the TestParameters for the host provider, and dependencyProvider supplies the input each
 * branch reads. Branches construct a new object on every call. Only the SecureStore password is
 * shared, kept in PasswordHolder after its first derivation.
 */
package app.spay

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.util.Base64
import checks.Checks
import decoders.ImageDecoderFactory
import deps.ComponentGraph
import deps.ContextHolder
import deps.ContextModule
import app.device.ProviderFactory
import app.device.ProviderGraph
import deps.ProviderMap
import app.device.ValueProvider
import app.descriptors.VectorAnimationEvaluator
import imaging.ComponentSet
import coil.ImageLoader
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Provider
import security.PasswordHolder
import suppliers.ClientSupplier
import androidx.viewbinding.ViewBindings
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.Objects
import okhttp3.OkHttpClient
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository
import ru.evtatia.sdk.kassa.payments.di.module.PaymentsModule
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.secure.SecureStore

class ServiceProviderFactory : Factory<Any?> {

    /**
     * Selects the branch in get: 0 to 4 each pick a specific object, and any other value builds a
     * HostProvider.
     */
    val caseIndex: Int

    /**
     * module.source is cast per branch, to Context for indexes 0 to 4 and to TestParameters
     * otherwise, so a mismatched source throws ClassCastException.
     */
    val module: ProviderFactory
    val dependencyProvider: Provider

    constructor(
        module: ProviderFactory,
        dependencyProvider: Provider,
        caseIndex: Int
    ) {
        this.module = module
        this.dependencyProvider = dependencyProvider
        this.caseIndex = caseIndex
    }

    constructor(
        diModule: PaymentsModule,
        module: ProviderFactory,
        dependencyProvider: Provider,
    ) {
        // Fixed at 5, which no explicit branch matches, so this constructor always yields the
        // HostProvider branch.
        caseIndex = 5
        this.module = module
        this.dependencyProvider = dependencyProvider
    }

    // The case index selects which dependency this factory builds
    override fun get(): Any? {
        return when (caseIndex) {
            // Builds a Coil ImageLoader whose network calls go through the injected OkHttpClient
            // wrapped in ClientSupplier. Of the five lists passed to ComponentSet, only the fifth
            // has an entry, a single ImageDecoderFactory; the other four are empty.
            0 -> {
                val context = module.source as Context
                val client = dependencyProvider.get() as OkHttpClient
                val builder = ImageLoader.Builder(context)
                val clientSupplier = ClientSupplier(client, 19)
                builder.callFactory(clientSupplier)
                val firstGroup = ArrayList<Any>()
                val secondGroup = ArrayList<Any>()
                val thirdGroup = ArrayList<Any>()
                val fourthGroup = ArrayList<Any>()
                val fifthGroup = ArrayList<Any>()
                fifthGroup.add(ImageDecoderFactory())
                val firstList = firstGroup.toList()
                val secondList = secondGroup.toList()
                val thirdList = thirdGroup.toList()
                val fourthList = fourthGroup.toList()
                val fifthList = fifthGroup.toList()
                builder.components = ComponentSet(firstList, secondList, thirdList, fourthList, fifthList)
                builder.build()
            }
            1 -> {
                val context = module.source as Context
                dependencyProvider.get() as OkHttpClient
                val spayHelper = SpayHelper()
                val spayConfig = SpayConfig()
                val evaluator = VectorAnimationEvaluator(context, spayHelper, spayConfig)
                val graph = evaluator.graph as ComponentGraph
                val providerMap = (graph.registry.lookup(ProviderGraph::class.java) as ProviderGraph)
                    .mapProvider
                    .get() as ProviderMap
                // The evaluator's context value provider is put into the graph's provider map
                // under the ContextModule key before ContextModule's context is read on the next
                // lines.
                val map = Collections.singletonMap(
                    ContextModule::class.java,
                    (evaluator.contextValueProvider as DoubleCheck).get() as ValueProvider,
                )
                providerMap.providers.putAll(map)
                val moduleContext = (graph.registry.lookup(ContextModule::class.java) as ContextModule)
                    .contextSource
                    .provider
                    .get() as Context
                // A null context fails here with the non-@Nullable message.
                ViewBindings.checkNotNull(moduleContext, "Cannot return null from a non-@Nullable component method")
                // An Application is kept as is; any other Context is replaced by its application
                // context, so the holder keeps the application-level context.
                val applicationContext =
                    if (moduleContext !is Application) moduleContext.applicationContext else moduleContext
                ContextHolder(applicationContext, 0)
            }
            2 -> {
                val context = module.source as Context
                val sessionStore = dependencyProvider.get() as SessionStore
                SessionManager(context, sessionStore)
            }
            3 -> {
                val context = module.source as Context
                val featureSettings = dependencyProvider.get() as FeatureSettings
                ViewFlags(context, featureSettings)
            }
            4 -> {
                val context = module.source as Context
                val reporter = dependencyProvider.get() as MetricsReporter
                // The password is derived once from ANDROID_ID and the app signing certificates
                if (PasswordHolder.password == null) {
                    val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                    // Objects.requireNonNull makes a missing ANDROID_ID throw NullPointerException
                    // before any signature is read.
                    val builder = StringBuilder(Objects.requireNonNull(androidId))
                    val signs = context.packageManager
                        .getPackageInfo(context.packageName, 64)
                        .signatures ?: emptyArray()
                    val signatures = ArrayList<ByteArray>(signs.size)
                    for (sign in signs) {
                        signatures.add(sign.toByteArray())
                    }
                    // With no signatures, the branch calls Checks.fail and returns null without
                    // setting PasswordHolder.password, so a later get tries the derivation again.
                    if (signatures.isEmpty()) {
                        Checks.fail("Check failed.")
                        return null
                    }
                    // All signature bytes are concatenated in package order and hashed with
                    // SHA-256. Base64.DEFAULT ends the 44-character encoding with a newline, which
                    // stays in the string. For example, the builder ends up as the ANDROID_ID, a
                    // colon, then that encoded hash.
                    var signsBytes = ByteBuffer.allocate(signatures.sumOf { it.size })
                    signatures.forEach { signature -> signsBytes = signsBytes.put(signature) }
                    val keyHash = MessageDigest.getInstance("SHA-256").digest(signsBytes.array())
                        .takeIf { it.isNotEmpty() }
                    val key = keyHash
                        ?.let { Base64.encodeToString(it, Base64.DEFAULT) }
                        ?: "unknown"
                    if (key.isNotEmpty()) {
                        builder.append(':')
                        builder.append(key)
                    }
                    // The combined string is hashed again and encoded with NO_WRAP. Any change to
                    // the order, separator or either encoding gives a different password for the
                    // same device.
                    val hashedKey = MessageDigest.getInstance("SHA-256")
                        .digest(builder.toString().toByteArray(Charsets.UTF_8))
                    PasswordHolder.password = Base64.encodeToString(hashedKey, Base64.NO_WRAP)
                }
                // Set either just now or by an earlier call. The holder is shared, so every later
                // SecureStore built here reuses this password.
                val password = PasswordHolder.password
                    ?: throw UninitializedPropertyAccessException("lateinit property password has not been initialized")
                SecureStore(context, password, reporter)
            }
            else -> {
                // Reached for caseIndex 5 and for any value outside 0 to 4.
                val testParameters = module.source as TestParameters
                val config = dependencyProvider.get() as ConfigRepository
                val hostParameters = testParameters.hostParameters
                HostProvider(config, hostParameters)
            }
        }
    }
}
