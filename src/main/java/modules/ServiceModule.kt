package modules

/** Module instance of a generated factory graph; [app] holds the application's context holder. */
class ServiceModule(@JvmField val app: Any?)
