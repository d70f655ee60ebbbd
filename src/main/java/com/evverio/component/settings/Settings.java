/*
 * Holds a single mutable `enabled` flag, set at construction.
 */
package com.evverio.component.settings;

public class Settings {
    public boolean enabled;

    public Settings(boolean enabled) {
        this.enabled = enabled;
    }
}
