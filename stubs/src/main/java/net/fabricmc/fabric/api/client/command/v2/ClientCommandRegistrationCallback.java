// Stand-in for Fabric API's client command registration callback.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;

/**
 * Called once with the client's command dispatcher, for mods to add their commands.
 */
@FunctionalInterface
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess) -> {
        for (ClientCommandRegistrationCallback l : listeners) l.register(dispatcher, registryAccess);
    });

    /** The registry access is not used by the stand-in and is handed on as it comes. */
    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
