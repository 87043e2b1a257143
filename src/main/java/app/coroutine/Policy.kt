package app.coroutine

/**
 * The third dependency of app.network.SyncSource. No caller uses a member of it yet; its members
 * join with their callers.
 */
class Policy
