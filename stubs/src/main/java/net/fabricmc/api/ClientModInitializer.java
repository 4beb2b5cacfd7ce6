// Stand-in for the Fabric loader's client entrypoint type.
package net.fabricmc.api;

/**
 * A mod's client entrypoint, run once when the game client starts.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
