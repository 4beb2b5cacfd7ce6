// Stand-in for YetAnotherConfigLib's option description; the stand-in screen shows no descriptions.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

/**
 * The help text of an option or group.
 */
public final class OptionDescription {
    private OptionDescription() {
    }

    public static OptionDescription of(class_2561... lines) {
        return new OptionDescription();
    }
}
