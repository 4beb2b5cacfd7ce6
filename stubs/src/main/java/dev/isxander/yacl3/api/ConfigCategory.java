// Stand-in for YetAnotherConfigLib's category; the stand-in screen shows every category on one page.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/**
 * The options of a category's groups, in order.
 */
public final class ConfigCategory {
    final List<Object> options = new ArrayList<>();

    private ConfigCategory() {
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * Collects a category's groups.
     */
    public static final class Builder {
        private final ConfigCategory category = new ConfigCategory();

        /**
         * Name and tooltip are dropped; YACL shows them on the category tab.
         */
        public Builder name(class_2561 name) {
            return this;
        }

        public Builder tooltip(class_2561... tooltip) {
            return this;
        }

        public Builder group(OptionGroup group) {
            category.options.addAll(group.options);
            return this;
        }

        public ConfigCategory build() {
            return category;
        }
    }
}
