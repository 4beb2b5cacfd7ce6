/*
 * Drives the settings screen built with YetAnotherConfigLib, where each set line enters a typed
 * value and prints what the option then shows. Entered values stay pending until saved, so the
 * tests check both the config file and the frame after leaving. Buttons are hit by their screen
 * coordinates, and the position editor and the missing-dependency screen are reached from the
 * settings or from the Mod Menu entrypoint.
 */
package me.pelvatix.windchargeheightcounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import me.pelvatix.windchargeheightcounter.client.config.ModMenuIntegration;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsTest {
    private static final String TITLE = "screen: WindCharge Height Counter\n";

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    @Test
    void settingsEditedAndSavedChangeTheHud() throws Exception {
        String frame = Game.play("/wchc settings", "frame");
        assertTrue(frame.contains("text 8 86 #FFFFFFFF Decimal Places: 0\n") && frame.endsWith(TITLE), frame);
        // Animation Speed 20 is above the slider range and shows as 10.0.
        assertEquals("Decimal Places: 2\nRounding: CEIL\nLabel Text: Up\nBase Color: #FF8800\nAnimation Speed: 10.0\n",
                Game.play("set Decimal Places=2", "set Rounding=CEIL", "set Label Text=Up", "set Base Color=#FF8800",
                        "set Animation Speed=20"));
        // Save, then Done; only now do the entered values reach the file and the HUD.
        Game.play("click 260 220", "click 370 220");
        JsonObject saved = Game.saved();
        assertEquals(2, saved.get("decimalPlaces").getAsInt());
        assertEquals("CEIL", saved.get("rounding").getAsString());
        assertEquals(0xFF8800, saved.get("baseColor").getAsInt());
        assertEquals(10.0, saved.get("animationSpeed").getAsDouble());
        // CEIL at two places turns 9.5 into 9.50, drawn in the new colour with the label Up.
        assertEquals("text 189 180 #FFFF8800 Up: 9.50\nscreen: none\n", Game.play("frame"));
    }

    @Test
    void editPositionOpensTheEditorOverTheSettingsAndResetPositionClearsIt() throws Exception {
        // Opens the settings, then the position editor over them, as the next frame shows.
        Game.play("/wchc settings", "click 50 220", "click 200 150");
        assertTrue(Game.play("frame").endsWith("screen: Position Editor\n"));
        // Leaving the editor with saving returns to the settings screen and writes the dragged
        // position.
        assertTrue(Game.play("click 100 220", "frame").endsWith(TITLE));
        assertTrue(Game.saved().has("hudX"));
        // The reset-position button clears the dragged position and sets the offsets back to zero.
        Game.play("click 150 220");
        assertTrue(!Game.saved().has("hudX") && Game.saved().get("yOffset").getAsInt() == 0);
    }

    @Test
    void refusedValueAndDoneWithoutSavingChangeNothing() throws Exception {
        String before = Files.readString(Game.CONFIG);
        Game.play("/wchc settings");
        // A refused entry leaves the option showing its old value.
        assertTrue(Game.play("set Decimal Places=two").startsWith("Refused \"two\" for Decimal Places"));
        assertTrue(Game.play("frame").contains("Decimal Places: 0\n"));
        // Done at 370,220 without saving drops the pending label, so the HUD and the file stay as
        // they were.
        Game.play("set Label Text=Up", "click 370 220");
        assertEquals("text 186 180 #FFFFFFFF Height: 9\nscreen: none\n", Game.play("frame"));
        assertEquals(before, Files.readString(Game.CONFIG));
    }

    @Test
    void modMenuOpensTheSettingsScreen() {
        assertTrue(Game.play("modmenu", "frame").endsWith(TITLE));
    }

    @Test
    void modMenuWithoutTheLibraryOpensMissingDependency() throws Exception {
        URL classes = ModMenuIntegration.class.getProtectionDomain().getCodeSource().getLocation();
        // Loads the mod's classes afresh in this loader while hiding YetAnotherConfigLib, so the
        // integration runs as if the library were absent.
        try (URLClassLoader hiding = new URLClassLoader(new URL[] {classes}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("dev.isxander.")) throw new ClassNotFoundException(name);
                // Other classes come from the parent, so ModMenuApi and the game classes are the
                // test's own types and the cast below holds.
                if (!name.startsWith("me.pelvatix.")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    // The mod's classes are defined here first: asking the parent would return the
                    // copies already linked against the library.
                    return loaded != null ? loaded : findClass(name);
                }
            }
        }) {
            ModMenuApi api = (ModMenuApi) hiding.loadClass(ModMenuIntegration.class.getName()).getDeclaredConstructor().newInstance();
            // The screen is opened with no parent, which is why its button leaves no screen open
            // below.
            class_310.method_1551().method_1507(api.getModConfigScreenFactory().create(null));
        }
        String frame = Game.play("frame");
        assertTrue(frame.contains("Install YetAnotherConfigLib (YACL) to use the settings screen.")
                && frame.endsWith("screen: Missing Dependency\n"), frame);
        assertEquals("screen: none\n", Game.play("click 213 220", "frame").replaceAll("(?m)^text .*\\n", ""));
    }
}
