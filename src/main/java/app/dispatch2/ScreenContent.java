/*
 * An abstract base type that lets screen content be handled as a one-argument function.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

public abstract class ScreenContent implements Function1 {}
