// Stand-in for YetAnotherConfigLib's controller builder; here it reads and shows a typed value.
package dev.isxander.yacl3.api.controller;

/**
 * Turns typed text into an option's value and a value back into text.
 */
public interface ControllerBuilder<T> {
    /**
     * @throws IllegalArgumentException when the text is no value of this controller
     */
    T parse(String text);

    default String format(T value) {
        return String.valueOf(value);
    }
}
