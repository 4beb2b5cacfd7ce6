// Stand-in for YetAnotherConfigLib's option and its builder.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/**
 * A named value on the settings screen; a value entered there is held until it is applied.
 */
public final class Option<T> {
    private final class_2561 name;
    private final Binding<T> binding;
    private ControllerBuilder<T> controller;
    private T pending;
    private boolean changed;

    private Option(class_2561 name, Binding<T> binding) {
        this.name = name;
        this.binding = binding;
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return name;
    }

    /** The value as the screen shows it: the one entered, else the bound one. */
    public String shown() {
        return controller.format(changed ? pending : binding.getValue());
    }

    /**
     * Enters a typed value through the controller.
     *
     * @throws IllegalArgumentException when the controller refuses the text
     */
    public void enter(String text) {
        pending = controller.parse(text);
        changed = true;
    }

    /** Writes an entered value through the binding. */
    public void apply() {
        if (changed) binding.setValue(pending);
        changed = false;
    }

    /**
     * Collects an option's name, binding and controller.
     */
    public static final class Builder<T> {
        private class_2561 name;
        private Binding<T> binding;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        /**
         * The description is dropped; YACL shows it as the option's help text.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            return binding(Binding.generic(defaultValue, getter, setter));
        }

        public Builder<T> binding(Binding<T> binding) {
            this.binding = binding;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, binding);
            option.controller = controller.apply(option);
            return option;
        }
    }
}
