// Stand-in for YetAnotherConfigLib's whole-number slider controller.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/**
 * Takes a whole number, kept to the slider's range and moved onto its steps.
 */
public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private int min;
    private int max;
    private int step;

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        // Ignores the option, which the library's builder keeps.
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(Integer step) {
        this.step = step;
        return this;
    }

    @Override
    public Integer parse(String text) {
        return (int) DoubleSliderControllerBuilder.snap(Integer.parseInt(text), min, max, step);
    }
}
