/*
 * Each constant holds a DataAdapter factory that can be set exactly once. get builds a new adapter
 * from it on every call and throws while nothing is registered.
 */
package com.obbeza.enhanced.lib.networking.adapter;

import java.util.function.Supplier;

public enum AdapterTypes {

    ENTITY_DATA,

    TEXT_COMPONENT,

    ITEM;

    private Supplier<DataAdapter> supplier;

    public void setAdapter(Supplier<DataAdapter> supplier) {
        if (supplier == null) {
            throw new NullPointerException("adapter cannot be null");
        } else if (this.supplier != null) {
            throw new IllegalStateException("adapter cannot be set twice");
        }

        this.supplier = supplier;
    }

    public DataAdapter get() {
        if (supplier == null) {
            throw new UnsupportedOperationException("no adapter implementation has been registered for " + name());
        } else {
            return supplier.get();
        }
    }

    /**
     * May return null, unlike get, so callers can test whether an adapter was registered.
     */
    public Supplier<DataAdapter> getSupplier() {
        return supplier;
    }

}
