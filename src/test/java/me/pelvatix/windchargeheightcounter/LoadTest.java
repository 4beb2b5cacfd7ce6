/*
 * Checks how the config file is read: numbers out of range are clamped, null or blank values fall
 * back to defaults, colours lose their alpha, and the result is written back. No reset runs here,
 * and the first test's file is used only if the game was not yet started in this JVM.
 */
package me.pelvatix.windchargeheightcounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.nio.file.Files;

import me.pelvatix.windchargeheightcounter.client.config.ConfigManager;
import me.pelvatix.windchargeheightcounter.client.config.HeightCounterConfig;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void startCleansTheConfigFileAndWritesItBack() throws Exception {
        // 7 is above the decimal range and -5 below the opacity range; the null and blank values
        // take defaults.
        Game.start("{\"decimalPlaces\": 7, \"hudOpacity\": -5, \"baseColor\": null, \"labelText\": \"  \"}");
        JsonObject saved = Game.saved();
        assertEquals(2, saved.get("decimalPlaces").getAsInt());
        assertEquals(0, saved.get("hudOpacity").getAsInt());
        assertEquals(0xFFFFFF, saved.get("baseColor").getAsInt());
        assertEquals("Height", saved.get("labelText").getAsString());
        assertTrue(Game.play("/wchc hud on").contains("[chat] WindCharge Height Counter HUD enabled"));
    }

    @Test
    void missingOrUnreadableFileIsWrittenWithDefaults() throws Exception {
        Files.deleteIfExists(Game.CONFIG);
        ConfigManager.config = new HeightCounterConfig();
        // A missing file is created with the defaults.
        ConfigManager.load();
        assertEquals("HOTBAR", Game.saved().get("position").getAsString());

        // Text that is not JSON is replaced by the defaults as well.
        Files.writeString(Game.CONFIG, "not json {");
        ConfigManager.load();
        assertEquals(8, Game.saved().get("gridSize").getAsInt());
    }

    @Test
    void rangesAreClampedAndColoursLoseTheirAlpha() throws Exception {
        Files.createDirectories(Game.CONFIG.getParent());
        // 0xFF112233 is concatenated as a negative int, so the alpha byte must be stripped to give
        // 0x112233.
        Files.writeString(Game.CONFIG, "{\"decimalPlaces\": -1, \"hudOpacity\": 101, \"backgroundOpacity\": 150,"
                + " \"animationSpeed\": 20, \"gridSize\": 1, \"gradientColor1\": " + 0xFF112233 + ", \"hudEnabled\": null}");
        ConfigManager.load();
        JsonObject saved = Game.saved();
        assertEquals(0, saved.get("decimalPlaces").getAsInt());
        assertEquals(100, saved.get("hudOpacity").getAsInt());
        assertEquals(100, saved.get("backgroundOpacity").getAsInt());
        assertEquals(10.0, saved.get("animationSpeed").getAsDouble());
        assertEquals(2, saved.get("gridSize").getAsInt());
        assertEquals(0x112233, saved.get("gradientColor1").getAsInt());
        // A null boolean keeps its default, true.
        assertTrue(saved.get("hudEnabled").getAsBoolean());
    }
}
