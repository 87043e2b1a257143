/*
 * Holds one SetUtils instance in a final field set at construction.
 */
package ru.evtatia.sdk.kassa.payments.di;

import app.ui5.SetUtils;

public final class StorageHolder {
    public final SetUtils storage;

    public StorageHolder(SetUtils storage) {
        this.storage = storage;
    }
}
