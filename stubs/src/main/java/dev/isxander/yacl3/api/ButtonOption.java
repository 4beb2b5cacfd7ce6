// Stand-in for YetAnotherConfigLib's button option and its builder.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.function.BiConsumer;

import net.minecraft.class_2561;

/**
 * A button on the settings screen that runs an action with that screen.
 */
public final class ButtonOption {
    private class_2561 name;
    private BiConsumer<YACLScreen, ButtonOption> action;

    private ButtonOption() {
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public class_2561 name() {
        return name;
    }

    public BiConsumer<YACLScreen, ButtonOption> action() {
        return action;
    }

    /**
     * Collects a button option's name and action.
     */
    public static final class Builder {
        private final ButtonOption option = new ButtonOption();

        public Builder name(class_2561 name) {
            option.name = name;
            return this;
        }

        /**
         * The description is dropped; YACL shows it as help text.
         */
        public Builder description(OptionDescription description) {
            return this;
        }

        public Builder action(BiConsumer<YACLScreen, ButtonOption> action) {
            option.action = action;
            return this;
        }

        public ButtonOption build() {
            return option;
        }
    }
}
