// Stand-in for Mod Menu's entrypoint type.
package com.terraformersmc.modmenu.api;

/**
 * A mod's Mod Menu entrypoint; its factory makes the mod's configure screen.
 */
public interface ModMenuApi {
    /**
     * Abstract here; Mod Menu gives a default factory returning null.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
