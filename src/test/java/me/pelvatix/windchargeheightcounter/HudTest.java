/*
 * Checks what the HUD draws each frame over the scene Game.reset builds, where the player at y
 * 70.5 stands 9.5 above the stone top at 61. Tests set fields of the live config object directly,
 * without saving, and the next frame uses them. hud() drops the screen line, so only fill and text
 * lines are compared.
 */
package me.pelvatix.windchargeheightcounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.pelvatix.windchargeheightcounter.client.config.ConfigManager;
import me.pelvatix.windchargeheightcounter.client.config.HeightCounterConfig;
import me.pelvatix.windchargeheightcounter.client.util.HeightRounding;
import me.pelvatix.windchargeheightcounter.client.util.Position;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
    private HeightCounterConfig cfg;

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
        cfg = ConfigManager.config;
    }

    /** The HUD text lines of one frame. */
    private static String hud() {
        return Game.play("frame").replaceAll("(?m)^screen: .*\\n", "");
    }

    @Test
    void frameDrawsTheHeightAboveTheScene() {
        assertEquals("text 186 180 #FFFFFFFF Height: 9\n", hud());
        // f1 hides the HUD and leaves no text; the second f1 in the next call shows it again.
        assertEquals("", Game.play("f1", "frame").replace("screen: none\n", ""));
        // At 40.5,3.5 nothing lies below, so the height shows as dashes and the wider text starts
        // at 183 instead of 186.
        assertEquals("text 183 180 #FFFFFFFF Height: --\n", Game.play("f1", "tp 40.5 70 3.5", "frame").replace("screen: none\n", ""));
    }

    @Test
    void heightSearchSkipsNonSolidBlocksAndStopsAtTheFirstSolidOne() {
        // 66.2 - 61 = 5.2 floors to 5; the flower at 65 is passed over.
        Game.play("tp 0.5 66.2 0.5");
        assertTrue(hud().endsWith("Height: 5\n"));
        // Standing right on the stone top gives 0.
        Game.play("tp 0.5 61 0.5");
        assertTrue(hud().endsWith("Height: 0\n"));
        Game.play("setblock 0 60 0 air", "tp 0.5 66 0.5");
        // With the stone gone nothing solid is below, and this setting hides the text altogether.
        cfg.showWhenNoBlock = false;
        assertEquals("", hud());
    }

    @Test
    void decimalsRoundingLabelAndSuffix() {
        // The height is now 70.456 - 61 = 9.456, rounded as each case asks.
        Game.play("tp 0.5 70.456 0.5");
        String[][] cases = {{"0", "FLOOR", "9"}, {"0", "ROUND", "9"}, {"0", "CEIL", "10"},
                {"1", "FLOOR", "9.4"}, {"1", "ROUND", "9.5"}, {"2", "FLOOR", "9.45"}, {"2", "CEIL", "9.46"}};
        for (String[] c : cases) {
            cfg.decimalPlaces = Integer.parseInt(c[0]);
            cfg.rounding = HeightRounding.valueOf(c[1]);
            assertTrue(hud().endsWith(" Height: " + c[2] + "\n"), c[0] + " " + c[1]);
        }
        cfg.decimalPlaces = 0;
        cfg.rounding = HeightRounding.FLOOR;
        cfg.showLabel = false;
        cfg.showBlocksSuffix = true;
        assertTrue(hud().endsWith(" #FFFFFFFF 9 blocks\n"));
    }

    @Test
    void presetAnchorsWithOffsetsAndDraggedPositionStayOnScreen() {
        // The offsets apply to every preset; HOTBAR shows them plainly as 186 - 4 and 180 + 3.
        cfg.xOffset = -4;
        cfg.yOffset = 3;
        String[][] cases = {{"TOP_LEFT", "1 8"}, {"TOP_RIGHT", "364 8"}, {"BOTTOM_LEFT", "1 227"},
                {"BOTTOM_RIGHT", "364 227"}, {"HOTBAR", "182 183"}};
        for (String[] c : cases) {
            cfg.position = Position.valueOf(c[0]);
            assertTrue(hud().startsWith("text " + c[1] + " "), c[0]);
        }
        // An offset of 500 is held at x 373 so the text stays on screen.
        cfg.xOffset = 500;
        assertTrue(hud().startsWith("text 373 183 "));
        cfg.hudX = -20;
        assertTrue(hud().startsWith("text 373 183 "), "one coordinate alone keeps the preset");
        // Once both coordinates are set the dragged position wins and is clamped: -20 to 0 and 400
        // to 229.
        cfg.hudY = 400;
        assertTrue(hud().startsWith("text 0 229 "));
    }

    @Test
    void backgroundOpacityAndColourModes() {
        cfg.backgroundEnabled = true;
        cfg.backgroundOpacity = 50;
        cfg.hudOpacity = 50;
        cfg.baseColor = 0x112233;
        // Opacity 50 becomes alpha 0x80; the fill reaches 4 pixels left of and 3 above the text at
        // 186,180.
        assertEquals("fill 182 177 244 194 #80000000\ntext 186 180 #80112233 Height: 9\n", hud());
        // At zero text opacity the text line is dropped but the background is still filled.
        cfg.hudOpacity = 0;
        assertEquals("fill 182 177 244 194 #80000000\n", hud());

        cfg.hudOpacity = 100;
        cfg.backgroundEnabled = false;
        cfg.gradientMode = true;
        cfg.gradientColor2Enabled = false;
        cfg.gradientColor3Enabled = false;
        String gradient = hud();
        // Each of the 9 characters of "Height: 9" is drawn as its own text line.
        assertEquals(9, gradient.lines().count());
        // With colours two and three off, every character takes the one remaining colour.
        assertTrue(gradient.lines().allMatch(l -> l.matches("text \\d+ 180 #FFC8D7FF .")), gradient);
        assertTrue(gradient.startsWith("text 186 180 ") && gradient.contains("text 192 180 #FFC8D7FF e"));

        cfg.gradientMode = false;
        cfg.rainbowMode = true;
        String rainbow = hud();
        assertEquals(9, rainbow.lines().count());
        // Rainbow characters take more than one colour.
        assertTrue(rainbow.lines().map(l -> l.split(" ")[3]).distinct().count() > 1, rainbow);
    }
}
