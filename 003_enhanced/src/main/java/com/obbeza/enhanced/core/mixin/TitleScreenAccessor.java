/*
 * Declares a getter and setter pair for one boolean flag, read and written by implementing
 * classes.
 */
package com.obbeza.enhanced.core.mixin;

public interface TitleScreenAccessor {
    boolean getUpdateChecked();

    void setUpdateChecked(boolean value);
}
