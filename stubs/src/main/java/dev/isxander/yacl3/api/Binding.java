// Stand-in for YetAnotherConfigLib's binding: where an option reads and writes its value.
package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Reads and writes one config value.
 */
public final class Binding<T> {
    private final Supplier<T> getter;
    private final Consumer<T> setter;

    private Binding(Supplier<T> getter, Consumer<T> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    /** The default is not used by the stand-in, which has no reset to default. */
    public static <T> Binding<T> generic(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        return new Binding<>(getter, setter);
    }

    public T getValue() {
        return getter.get();
    }

    public void setValue(T value) {
        setter.accept(value);
    }
}
