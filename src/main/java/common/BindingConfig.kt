package common

/** Configuration value a [ContextBinding] is built with. */
interface BindingConfig
