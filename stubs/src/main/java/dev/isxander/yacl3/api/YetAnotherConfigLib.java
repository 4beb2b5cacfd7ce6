// Stand-in for YetAnotherConfigLib's entry class: a titled set of options with a save hook.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * A settings screen's title, options and save hook.
 */
public final class YetAnotherConfigLib {
    private class_2561 title;
    private final List<Object> options = new ArrayList<>();
    private Runnable saveFunction;

    private YetAnotherConfigLib() {
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public class_2561 title() {
        return title;
    }

    /** Every option and button option of every category, in order. */
    public List<Object> options() {
        return options;
    }

    public Runnable saveFunction() {
        return saveFunction;
    }

    public class_437 generateScreen(class_437 parent) {
        return new YACLScreen(this, parent);
    }

    /**
     * Collects the title, categories and save hook.
     */
    public static final class Builder {
        private final YetAnotherConfigLib config = new YetAnotherConfigLib();

        public Builder title(class_2561 title) {
            config.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            config.options.addAll(category.options);
            return this;
        }

        public Builder save(Runnable saveFunction) {
            config.saveFunction = saveFunction;
            return this;
        }

        /**
         * Builds without a title or category; YACL's builder throws then.
         */
        public YetAnotherConfigLib build() {
            return config;
        }
    }
}
