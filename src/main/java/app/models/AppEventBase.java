/*
 * Empty abstract base class that declares no members or behaviour.
 */
package app.models;

public abstract class AppEventBase {
}
