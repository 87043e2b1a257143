package app.effects

/**
 * The subject that CallbackDispatcher's kind 21 hands to a DisposeDispatcher. Nothing in the tree creates
 * that kind or reads a member of this type, so it declares none.
 */
interface EffectSubject
