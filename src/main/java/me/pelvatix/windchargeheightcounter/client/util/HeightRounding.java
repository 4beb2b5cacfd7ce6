/*
 * Three ways to round a height: down, to nearest, or up.
 */
package me.pelvatix.windchargeheightcounter.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum HeightRounding {
    FLOOR, ROUND, CEIL
}
