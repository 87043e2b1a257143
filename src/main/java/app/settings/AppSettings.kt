package app.settings

/**
 * An application-wide dependency that ServiceProvider looks up in Koin (indexes 10 and 16, the
 * lazy dependency of AccountManagementViewModel). No caller uses a member of it yet; its members
 * join with their callers.
 */
class AppSettings
