/*
 * Abstract StateTag subtype that declares no members of its own.
 */
package app.spay;

public abstract class BaseRouter implements StateTag {
}
