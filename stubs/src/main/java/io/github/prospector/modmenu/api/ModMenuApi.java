// Stand-in for ModMenu's entrypoint interface.
package io.github.prospector.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
