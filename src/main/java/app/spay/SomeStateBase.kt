package app.spay

/**
 * The base of screen states the reducer writes into ScreenState (an EventBase there).
 */
abstract class SomeStateBase : EventBase()
