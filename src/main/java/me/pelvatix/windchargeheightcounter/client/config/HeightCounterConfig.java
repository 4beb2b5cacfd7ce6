/*
 * Plain settings holder that Gson maps to and from the JSON file; its initializers act as defaults
 * for keys the file lacks.
 */
package me.pelvatix.windchargeheightcounter.client.config;

import me.pelvatix.windchargeheightcounter.client.util.HeightRounding;
import me.pelvatix.windchargeheightcounter.client.util.Position;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class HeightCounterConfig {

    /**
     * Boxed so a null from the file can be detected: load turns null into true, and renderHud
     * treats null as off.
     */
    public Boolean hudEnabled = true;

    public boolean showLabel = true;
    public String labelText = "Height";
    public boolean showBlocksSuffix = false;

    /**
     * Show "--" when no solid block is found below the player; otherwise the HUD is hidden.
     */
    public boolean showWhenNoBlock = true;

    /**
     * load clamps this to 0 through 2; 0 selects whole-number output.
     */
    public int decimalPlaces = 0;
    public HeightRounding rounding = HeightRounding.FLOOR;

    /**
     * load clamps this to 0 through 100.
     */
    public int hudOpacity = 100;

    public boolean backgroundEnabled = false;
    public int backgroundOpacity = 35; // 0-100

    /**
     * Colours are RGB; load masks all four to 24 bits.
     */
    public Integer baseColor = 0xFFFFFF;
    public boolean rainbowMode = false;

    public boolean gradientMode = false;
    public boolean animationEnabled = true;
    public double animationSpeed = 1.0; // 0.05x - 10.0x
    public Integer gradientColor1 = 0xC8D7FF;
    public boolean gradientColor2Enabled = true;
    public Integer gradientColor2 = 0xFFFFFF;
    public boolean gradientColor3Enabled = true;
    public Integer gradientColor3 = 0xAFC2FF;

    // Preset position
    public Position position = Position.HOTBAR;

    // Fine tuning offsets
    public int xOffset = 0;
    public int yOffset = 0;

    /**
     * load clamps this to 2 through 64.
     */
    public int gridSize = 8;

    // Free-drag override (null = use preset position)
    public Integer hudX = null;
    public Integer hudY = null;
}
