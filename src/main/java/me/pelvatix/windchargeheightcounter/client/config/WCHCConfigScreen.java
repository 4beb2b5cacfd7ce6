/*
 * Builds the mod's settings screen with YetAnotherConfigLib, arranged in three categories: HUD,
 * Position and Theme. Each option reads and writes one field of the shared ConfigManager.config
 * object through a default, a getter and a setter. The library shows the getter's value, holds the
 * user's edits, and passes them through the setters when the user saves, after which
 * ConfigManager.save runs. Colour options use hand-made bindings that convert between stored
 * integers and Color objects. The two buttons act at once rather than on save: one opens
 * PositionEditorScreen over this screen, the other calls ConfigManager.resetPosition.
 */
package me.pelvatix.windchargeheightcounter.client.config;

import dev.isxander.yacl3.api.Binding;
import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.EnumControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.awt.Color;

import me.pelvatix.windchargeheightcounter.client.ui.PositionEditorScreen;
import me.pelvatix.windchargeheightcounter.client.util.HeightRounding;
import me.pelvatix.windchargeheightcounter.client.util.Position;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Holds only a static factory, so it is never instantiated. Fabric's Environment annotation with
 * EnvType.CLIENT restricts the class to the client side, so code that also runs on a dedicated
 * server must not load or reference it.
 */
@Environment(EnvType.CLIENT)
public class WCHCConfigScreen {

    /**
     * Builds a fresh screen on every call from whatever the config holds at that moment, so
     * opening it twice gives two independent screens. parent is passed to generateScreen, so
     * closing the settings goes back to the screen that opened them. The first argument of every
     * binding is the default the library restores when the user resets that option. Those defaults
     * live only in this method and are separate from any initial values the config class sets. The
     * order of the category, group and option calls is the order shown in the UI, so moving a
     * builder call reorders the screen.
     */
    public static class_437 create(class_437 parent) {
        // Every getter and setter below captures this one reference. The screen therefore edits
        // whichever object ConfigManager.config held when create ran, and if that field later
        // points at another object, an open screen keeps writing to the old one. hudEnabled is
        // read with a null check, so a null value shows as unticked and the first save writes a
        // real Boolean. The other non-colour fields are read directly.
        HeightCounterConfig cfg = ConfigManager.config;

        // Colors are stored as 0xRRGGBB integers; null falls back to the default color
        Binding<Color> baseColorBinding = Binding.generic(
                Color.decode("#FFFFFF"), // default value
                () -> new Color((cfg.baseColor == null ? 0xFFFFFF : cfg.baseColor) & 0xFFFFFF),
                v -> cfg.baseColor = (v.getRGB() & 0xFFFFFF)
        );

        // Follows the same pattern as the base colour. The getter masks the stored int to its low
        // 24 bits and wraps it in an opaque Color. The setter masks getRGB, which packs alpha into
        // the top byte, back down to plain RGB. Example: a picked opaque #C8D7FF has getRGB()
        // 0xFFC8D7FF, and the mask stores 0xC8D7FF, which is 13162495. Any transparency chosen in
        // the picker is dropped.
        Binding<Color> gradientColor1Binding = Binding.generic(
                Color.decode("#C8D7FF"),
                () -> new Color((cfg.gradientColor1 == null ? 0xC8D7FF : cfg.gradientColor1) & 0xFFFFFF),
                v -> cfg.gradientColor1 = (v.getRGB() & 0xFFFFFF)
        );

        // Colour 2 has its own toggle further down, bound to gradientColor2Enabled. This binding
        // writes the colour whatever that toggle says, so switching the colour off leaves its
        // stored value in place for when it is switched back on.
        Binding<Color> gradientColor2Binding = Binding.generic(
                Color.decode("#FFFFFF"),
                () -> new Color((cfg.gradientColor2 == null ? 0xFFFFFF : cfg.gradientColor2) & 0xFFFFFF),
                v -> cfg.gradientColor2 = (v.getRGB() & 0xFFFFFF)
        );

        // Colour 3 works the same way with gradientColor3Enabled. The value AFC2FF appears twice
        // here: once as the Color default used by reset, and once as the int used when the stored
        // field is null. Changing only one of them would make a reset and a missing value produce
        // different colours.
        Binding<Color> gradientColor3Binding = Binding.generic(
                Color.decode("#AFC2FF"),
                () -> new Color((cfg.gradientColor3 == null ? 0xAFC2FF : cfg.gradientColor3) & 0xFFFFFF),
                v -> cfg.gradientColor3 = (v.getRGB() & 0xFFFFFF)
        );

        // Assembles the whole screen. The sliders bound the values a user can pick: decimal places
        // 0 to 2, both opacities 0 to 100, offsets -500 to 500, grid size 2 to 64, and animation
        // speed 0.05 to 10 in steps of 0.05. Values written to the config by other code are not
        // clamped here. The enum controllers offer the constants of HeightRounding and Position.
        // Disk writes happen only through the save hook. Edit Position passes the current config
        // screen as the editor's parent, so leaving the editor returns here. generateScreen comes
        // last because it turns the finished description into the screen that is returned.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("WindCharge Height Counter"))

                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("HUD"))
                        .tooltip(class_2561.method_43470("Main counter settings."))

                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Display"))
                                .description(OptionDescription.of(class_2561.method_43470("Controls what the height counter shows.")))

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("HUD Enabled"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show the height counter on-screen.")))
                                        .binding(true, () -> cfg.hudEnabled != null && cfg.hudEnabled, v -> cfg.hudEnabled = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show Label"))
                                        .description(OptionDescription.of(class_2561.method_43470("Shows Height before the number.")))
                                        .binding(true, () -> cfg.showLabel, v -> cfg.showLabel = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43470("Label Text"))
                                        .binding("Height", () -> cfg.labelText, v -> cfg.labelText = v)
                                        .controller(StringControllerBuilder::create)
                                        .build())

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show Blocks Suffix"))
                                        .binding(false, () -> cfg.showBlocksSuffix, v -> cfg.showBlocksSuffix = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show When No Block Below"))
                                        .binding(true, () -> cfg.showWhenNoBlock, v -> cfg.showWhenNoBlock = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<HeightRounding>createBuilder()
                                        .name(class_2561.method_43470("Rounding"))
                                        .description(OptionDescription.of(class_2561.method_43470("How the block height number is rounded.")))
                                        .binding(HeightRounding.FLOOR, () -> cfg.rounding, v -> cfg.rounding = v)
                                        .controller(opt -> EnumControllerBuilder.create(opt).enumClass(HeightRounding.class))
                                        .build())

                                .option(Option.<Integer>createBuilder()
                                        .name(class_2561.method_43470("Decimal Places"))
                                        .description(OptionDescription.of(class_2561.method_43470("0 keeps it as full block numbers.")))
                                        .binding(0, () -> cfg.decimalPlaces, v -> cfg.decimalPlaces = v)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 2).step(1))
                                        .build())

                                .build())

                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Opacity"))
                                .description(OptionDescription.of(class_2561.method_43470("Transparency and background.")))

                                .option(Option.<Integer>createBuilder()
                                        .name(class_2561.method_43470("HUD Opacity (%)"))
                                        .binding(100, () -> cfg.hudOpacity, v -> cfg.hudOpacity = v)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 100).step(1))
                                        .build())

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Background Enabled"))
                                        .binding(false, () -> cfg.backgroundEnabled, v -> cfg.backgroundEnabled = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<Integer>createBuilder()
                                        .name(class_2561.method_43470("Background Opacity (%)"))
                                        .binding(35, () -> cfg.backgroundOpacity, v -> cfg.backgroundOpacity = v)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 100).step(1))
                                        .build())

                                .build())

                        .build())

                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Position"))
                        .tooltip(class_2561.method_43470("Move the HUD around."))

                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Editor"))
                                .description(OptionDescription.of(class_2561.method_43470("Drag the counter on-screen and save.")))

                                .option(ButtonOption.createBuilder()
                                        .name(class_2561.method_43470("Edit Position"))
                                        .description(OptionDescription.of(class_2561.method_43470("Open drag-and-drop editor.")))
                                        .action((screen, opt) -> class_310.method_1551().method_1507(new PositionEditorScreen(screen)))
                                        .build())

                                .option(Option.<Position>createBuilder()
                                        .name(class_2561.method_43470("Default Position"))
                                        .binding(Position.HOTBAR, () -> cfg.position, v -> cfg.position = v)
                                        .controller(opt -> EnumControllerBuilder.create(opt).enumClass(Position.class))
                                        .build())

                                .option(Option.<Integer>createBuilder()
                                        .name(class_2561.method_43470("X Offset"))
                                        .binding(0, () -> cfg.xOffset, v -> cfg.xOffset = v)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(-500, 500).step(1))
                                        .build())

                                .option(Option.<Integer>createBuilder()
                                        .name(class_2561.method_43470("Y Offset"))
                                        .binding(0, () -> cfg.yOffset, v -> cfg.yOffset = v)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(-500, 500).step(1))
                                        .build())

                                .option(Option.<Integer>createBuilder()
                                        .name(class_2561.method_43470("Grid Size"))
                                        .binding(8, () -> cfg.gridSize, v -> cfg.gridSize = v)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(2, 64).step(1))
                                        .build())

                                .option(ButtonOption.createBuilder()
                                        .name(class_2561.method_43470("Reset Position"))
                                        .description(OptionDescription.of(class_2561.method_43470("Return the counter to default placement.")))
                                        .action((screen, opt) -> ConfigManager.resetPosition())
                                        .build())

                                .build())

                        .build())

                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Theme"))
                        .tooltip(class_2561.method_43470("Colors and animations."))

                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Color"))
                                .description(OptionDescription.of(class_2561.method_43470("Pick solid color, rainbow, or gradient.")))

                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Base Color"))
                                        .binding(baseColorBinding)
                                        .controller(ColorControllerBuilder::create)
                                        .build())

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Rainbow Mode"))
                                        .binding(false, () -> cfg.rainbowMode, v -> cfg.rainbowMode = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Gradient Mode"))
                                        .binding(false, () -> cfg.gradientMode, v -> cfg.gradientMode = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .build())

                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Gradient Colors"))
                                .description(OptionDescription.of(class_2561.method_43470("Soft wind charge style defaults.")))

                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Gradient Color 1"))
                                        .binding(gradientColor1Binding)
                                        .controller(ColorControllerBuilder::create)
                                        .build())

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Use Gradient Color 2"))
                                        .binding(true, () -> cfg.gradientColor2Enabled, v -> cfg.gradientColor2Enabled = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Gradient Color 2"))
                                        .binding(gradientColor2Binding)
                                        .controller(ColorControllerBuilder::create)
                                        .build())

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Use Gradient Color 3"))
                                        .binding(true, () -> cfg.gradientColor3Enabled, v -> cfg.gradientColor3Enabled = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Gradient Color 3"))
                                        .binding(gradientColor3Binding)
                                        .controller(ColorControllerBuilder::create)
                                        .build())

                                .build())

                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Animation"))
                                .description(OptionDescription.of(class_2561.method_43470("Controls rainbow and gradient movement.")))

                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Animation Enabled"))
                                        .binding(true, () -> cfg.animationEnabled, v -> cfg.animationEnabled = v)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())

                                .option(Option.<Double>createBuilder()
                                        .name(class_2561.method_43470("Animation Speed"))
                                        .binding(1.0, () -> cfg.animationSpeed, v -> cfg.animationSpeed = v)
                                        .controller(opt -> DoubleSliderControllerBuilder.create(opt).range(0.05, 10.0).step(0.05))
                                        .build())

                                .build())

                        .build())

                .save(ConfigManager::save)
                .build()
                .generateScreen(parent);
    }
}
