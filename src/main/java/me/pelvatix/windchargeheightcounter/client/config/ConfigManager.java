/*
 * Owns the single shared settings object and its JSON file. load reads the file and maps it with
 * Gson, then repairs nulls, clamps numeric ranges and strips the top byte from colours, saving
 * back when something was fixed. save writes the current object as pretty-printed JSON, and the
 * setters change one part and save at once. Read and write errors are printed rather than thrown,
 * so callers always continue with whatever config is in memory.
 */
package me.pelvatix.windchargeheightcounter.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.pelvatix.windchargeheightcounter.client.util.HeightRounding;
import me.pelvatix.windchargeheightcounter.client.util.Position;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ConfigManager {

    /**
     * Public and mutable: commands, screens and the HUD all read and write this instance, and load
     * may replace it outright.
     */
    public static HeightCounterConfig config = new HeightCounterConfig();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A relative path, resolved against the process working directory.
     */
    private static final File CONFIG_FILE = new File("config/windcharge_height_counter.json");

    public static void setHudEnabled(boolean enabled) {
        config.hudEnabled = enabled;
        save();
    }

    /**
     * Clearing both hudX and hudY returns placement to the preset position.
     */
    public static void resetPosition() {
        config.hudX = null;
        config.hudY = null;
        config.xOffset = 0;
        config.yOffset = 0;
        save();
    }

    public static void load() {
        JsonObject raw = null;
        try {
            if (CONFIG_FILE.exists()) {
                String s = Files.readString(CONFIG_FILE.toPath(), StandardCharsets.UTF_8);
                JsonElement el = JsonParser.parseString(s);
                // raw stays null for a file that is not a JSON object, which forces a save at the
                // end and rewrites the file from memory.
                if (el != null && el.isJsonObject()) {
                    raw = el.getAsJsonObject();
                }

                // Keys missing from the file keep HeightCounterConfig's field defaults; a
                // top-level JSON null yields null here and leaves the previous config in place.
                HeightCounterConfig loaded = GSON.fromJson(el, HeightCounterConfig.class);
                if (loaded != null) config = loaded;
            } else {
                // A missing file is written with defaults here and saved again below, because raw
                // is still null.
                save();
            }
        } catch (Exception e) {
            // On a read or parse failure the previous config is kept and still goes through the
            // repairs below.
            e.printStackTrace();
        }

        boolean changed = false;

        if (config.hudEnabled == null) {
            config.hudEnabled = true;
            changed = true;
        }

        if (config.labelText == null || config.labelText.isBlank()) {
            config.labelText = "Height";
            changed = true;
        }

        if (config.rounding == null) {
            config.rounding = HeightRounding.FLOOR;
            changed = true;
        }

        if (config.position == null) {
            config.position = Position.HOTBAR;
            changed = true;
        }

        // Clamp ranges: decimalPlaces 0 to 2, both opacities 0 to 100, animationSpeed 0.05 to
        // 10.0, gridSize 2 to 64.
        if (config.decimalPlaces < 0) {
            config.decimalPlaces = 0;
            changed = true;
        }
        if (config.decimalPlaces > 2) {
            config.decimalPlaces = 2;
            changed = true;
        }

        if (config.hudOpacity < 0) {
            config.hudOpacity = 0;
            changed = true;
        }
        if (config.hudOpacity > 100) {
            config.hudOpacity = 100;
            changed = true;
        }

        if (config.backgroundOpacity < 0) {
            config.backgroundOpacity = 0;
            changed = true;
        }
        if (config.backgroundOpacity > 100) {
            config.backgroundOpacity = 100;
            changed = true;
        }

        if (config.baseColor == null) {
            config.baseColor = 0xFFFFFF;
            changed = true;
        }
        if (config.gradientColor1 == null) {
            config.gradientColor1 = 0xC8D7FF;
            changed = true;
        }
        if (config.gradientColor2 == null) {
            config.gradientColor2 = 0xFFFFFF;
            changed = true;
        }
        if (config.gradientColor3 == null) {
            config.gradientColor3 = 0xAFC2FF;
            changed = true;
        }

        if (config.animationSpeed < 0.05) {
            config.animationSpeed = 0.05;
            changed = true;
        }
        if (config.animationSpeed > 10.0) {
            config.animationSpeed = 10.0;
            changed = true;
        }

        if (config.gridSize < 2) {
            config.gridSize = 2;
            changed = true;
        }
        if (config.gridSize > 64) {
            config.gridSize = 64;
            changed = true;
        }

        // Keeps only the low 24 bits, so 0xFFC8D7FF becomes 0xC8D7FF; the null checks above
        // guarantee each value is non-null.
        config.baseColor = config.baseColor & 0x00FFFFFF;
        config.gradientColor1 = config.gradientColor1 & 0x00FFFFFF;
        config.gradientColor2 = config.gradientColor2 & 0x00FFFFFF;
        config.gradientColor3 = config.gradientColor3 & 0x00FFFFFF;

        if (changed || raw == null) save();
    }

    public static void save() {
        try {
            // Creates the config directory on the first save.
            CONFIG_FILE.getParentFile().mkdirs();
            try (FileWriter w = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(config, w);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
