// Stand-in for YetAnotherConfigLib's option group; the stand-in screen lists its options without a heading.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/**
 * Options and button options in the order they were added.
 */
public final class OptionGroup {
    final List<Object> options = new ArrayList<>();

    private OptionGroup() {
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * Collects a group's options.
     */
    public static final class Builder {
        private final OptionGroup group = new OptionGroup();

        public Builder name(class_2561 name) {
            return this;
        }

        public Builder description(OptionDescription description) {
            return this;
        }

        public Builder option(Option<?> option) {
            group.options.add(option);
            return this;
        }

        public Builder option(ButtonOption option) {
            group.options.add(option);
            return this;
        }

        public OptionGroup build() {
            return group;
        }
    }
}
