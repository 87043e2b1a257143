/*
 * Exposes a singleton instance and a mutable static TelephonyListenerRegistry field that is null
 * until assigned.
 */
package app.core;

import sort.TelephonyListenerRegistry;

public final class ServiceHolder {

    public static final ServiceHolder instance = new ServiceHolder();
    public static TelephonyListenerRegistry service;

}
