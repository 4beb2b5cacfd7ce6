/*
 * Five anchors for the HUD text, laid out by HudUtil.computeBasePosition: the four corners and
 * HOTBAR at the bottom centre.
 */
package me.pelvatix.windchargeheightcounter.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum Position {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    HOTBAR
}
