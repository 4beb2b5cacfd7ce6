// Stand-in for the game options (GameOptions): only the hide-HUD flag that F1 toggles.
package net.minecraft;

/**
 * Game options; field_1842 is set while the HUD is hidden.
 */
public class class_315 {
    public boolean field_1842;
}
