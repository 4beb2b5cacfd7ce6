/*
 * Drives the mod's chat commands through the launched game and checks what each prints, the frame
 * that follows and the JSON file written. Game.reset before each test restores the default config,
 * closes any screen and rebuilds the scene, so the HUD reads 9 at 186,180. A frame prints one line
 * per drawn text, then a last line naming the open screen.
 */
package me.pelvatix.windchargeheightcounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import me.pelvatix.windchargeheightcounter.client.config.ConfigManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest {

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    @Test
    void hudAndResetCommandsUnderEachAliasSaveAndAnswer() throws Exception {
        // With the HUD off the frame prints only the screen line, no text.
        assertEquals("[chat] WindCharge Height Counter HUD disabled\nscreen: none\n", Game.play("/wchc hud off", "frame"));
        assertFalse(Game.saved().get("hudEnabled").getAsBoolean());
        assertTrue(Game.play("/heightcounter hud on", "frame").contains("Height: 9"));
        assertTrue(Game.saved().get("hudEnabled").getAsBoolean());

        // Sets the same in-memory state that a drag to 33,50 leaves, so the reset below must clear
        // both the dragged position and the offsets.
        ConfigManager.config.hudX = 33;
        ConfigManager.config.hudY = 50;
        ConfigManager.config.xOffset = -153;
        assertEquals("[chat] WindCharge Height Counter position reset\n", Game.play("/windchargeheightcounter reset"));
        assertFalse(Game.saved().has("hudX"));
        assertEquals(0, Game.saved().get("xOffset").getAsInt());
    }

    @Test
    void unknownOrIncompleteCommandChangesNothing() throws Exception {
        String before = Files.readString(Game.CONFIG);
        assertEquals("Error: Incomplete command: wchc hud\n", Game.play("/wchc hud"));
        assertEquals("Error: Unknown command: nothing\n", Game.play("/nothing"));
        // Both errors are printed, yet the config file stays byte for byte as it was.
        assertEquals(before, Files.readString(Game.CONFIG));
    }

    @Test
    void editorDragAndSaveAndLeaveMovesTheHud() throws Exception {
        assertTrue(Game.play("/wchc position", "frame").endsWith("text 26 14 #FFFFFFFF Grid Snap: OFF\nscreen: Position Editor\n"));
        // Press, move and release; the editor readout checked next shows where the HUD landed.
        Game.play("click 50 50", "drag 60 55", "release 60 55");
        assertTrue(Game.play("frame").contains("text 180 48 #FFFFFFFF X: 33 Y: 50\n"));
        // The click at 100,220 leaves the editor with saving, and the HUD is then drawn at the
        // dragged spot.
        Game.play("click 100 220");
        assertEquals("text 33 50 #FFFFFFFF Height: 9\nscreen: none\n", Game.play("frame"));
        assertEquals(33, Game.saved().get("hudX").getAsInt());
        assertEquals(50, Game.saved().get("hudY").getAsInt());
        // Offsets are kept relative to the hotbar spot 186,180: 33 - 186 = -153 and 50 - 180 =
        // -130.
        assertEquals(-153, Game.saved().get("xOffset").getAsInt());
        assertEquals(-130, Game.saved().get("yOffset").getAsInt());
    }

    @Test
    void gridSnapRoundsToTheGridAndBackKeepsTheConfig() throws Exception {
        String before = Files.readString(Game.CONFIG);
        // The click at 10,10 turns grid snap on, and the click at 51,100 then places the HUD.
        String frame = Game.play("/wchc position", "click 10 10", "click 51 100", "frame");
        assertTrue(frame.contains("text 29 14 #FFFFFFFF Grid Snap: ON\n"));
        // With the default grid of 8, both 24 and 96 lie on the grid.
        assertTrue(frame.contains("X: 24 Y: 96\n"), frame);
        // Clicking 300,220 leaves without saving: with text lines stripped only the screen line
        // remains, and the file is unchanged.
        assertEquals("screen: none\n", Game.play("click 300 220", "frame").replaceAll("(?m)^text .*\\n", ""));
        assertEquals(before, Files.readString(Game.CONFIG));
    }
}
