// Stand-in for Fabric API's HUD render callback.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

/**
 * Called each frame to draw over the game view.
 */
@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (ctx, tickDelta) -> {
        for (HudRenderCallback l : listeners) l.onHudRender(ctx, tickDelta);
    });

    void onHudRender(class_332 ctx, float tickDelta);
}
