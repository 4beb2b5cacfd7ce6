// Stand-in for YetAnotherConfigLib's decimal slider controller.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.math.BigDecimal;

/**
 * Takes a number, kept to the slider's range and moved onto its steps.
 */
public final class DoubleSliderControllerBuilder implements ControllerBuilder<Double> {
    private double min;
    private double max;
    private double step;

    public static DoubleSliderControllerBuilder create(Option<Double> option) {
        return new DoubleSliderControllerBuilder();
    }

    public DoubleSliderControllerBuilder range(Double min, Double max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public DoubleSliderControllerBuilder step(Double step) {
        this.step = step;
        return this;
    }

    @Override
    public Double parse(String text) {
        return snap(Double.parseDouble(text), min, max, step);
    }

    /** Clamps to min..max, then takes the nearest step counted from min, in decimal arithmetic. */
    static double snap(double value, double min, double max, double step) {
        long steps = Math.round((Math.max(min, Math.min(max, value)) - min) / step);
        BigDecimal snapped = BigDecimal.valueOf(min).add(BigDecimal.valueOf(step).multiply(BigDecimal.valueOf(steps)));
        return snapped.min(BigDecimal.valueOf(max)).doubleValue();
    }
}
