/*
 * Abstract source of ResourceMessage values; each subclass decides how a request is built.
 */
package app.spay;

public abstract class RequestFactory {
    public abstract ResourceMessage createRequest();
}
