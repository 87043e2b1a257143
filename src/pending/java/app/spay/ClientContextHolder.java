/*
 * Holds one ClientContext reference, set at construction.
 */
package app.spay;

public final class ClientContextHolder {
    public final ClientContext clientContext;

    public ClientContextHolder(ClientContext clientContext) {
        this.clientContext = clientContext;
    }
}
