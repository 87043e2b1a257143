/*
 * Wraps three one-argument bodies that need a Context, chosen by kind. Kind 0 builds a navigation
 * controller and restores it from a possibly null bundle, and kind 1 maps a confirmation-help
 * state with the context. Any other kind registers the context as a singleton in a dependency
 * module. An Application context is registered under Application and also under Context; any other
 * context is registered under Context only.
 */
package app.coroutines2

import app.uiutil.NavControllers
import android.app.Application
import android.content.Context
import android.os.Bundle
import dl.BeanDefinition
import dl.Kind
import fl.SingleInstanceFactory
import hl.Module
import app.tree.ScopeRegistry
import app.classname.ClassNames
import ru.evtatia.sdk.two_fa.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpControllerKt
import app.context.ContextDefinition

/**
 * One-argument lambdas capturing a [Context]; [kind] selects the body.
 */
class ContextModule(context: Context, kind: Int) : (Any?) -> Any? {
    @JvmField val kind: Int = kind
    @JvmField val context: Context = context

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val bundle = arg as Bundle?
                val navController = NavControllers.createNavController(context)
                navController.restoreState(bundle)
                return navController
            }
            1 -> return ConfirmationHelpControllerKt.mapState(context, arg as ConfirmationHelp.State)
            else -> {
                val module = arg as Module
                val context = context
                val kind = Kind.Singleton
                // An Application is indexed under its own type first. It then gets Context as a
                // secondary type and a mapping keyed by the Context class name joined to the root
                // scope qualifier with ::, so lookups by either type reach the same
                // single-instance factory.
                if (context is Application) {
                    val definition = ContextDefinition(context, 0)
                    val scopeQualifier = ScopeRegistry.rootScopeQualifier
                    val beanDefinition = BeanDefinition(scopeQualifier, Application::class, null, definition, kind)
                    val factory = SingleInstanceFactory(beanDefinition)
                    module.indexPrimaryType(factory)
                    // Also bind the application instance as Context.
                    val contextClass = Context::class
                    beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + contextClass
                    val key = ClassNames.getFullName(contextClass) + "::" + scopeQualifier
                    module.mappings.put(key, factory)
                } else {
                    val definition = ContextDefinition(context, 1)
                    val scopeQualifier = ScopeRegistry.rootScopeQualifier
                    val beanDefinition = BeanDefinition(scopeQualifier, Context::class, null, definition, kind)
                    module.indexPrimaryType(SingleInstanceFactory(beanDefinition))
                }
                return Unit
            }
        }
    }
}
