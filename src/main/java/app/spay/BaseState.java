/*
 * Empty abstract base class with no fields or methods of its own.
 */
package app.spay;

public abstract class BaseState {
}
