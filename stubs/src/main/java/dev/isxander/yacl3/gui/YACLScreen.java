// Stand-in for YetAnotherConfigLib's settings screen: options listed as "Name: value", with buttons.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Lists every option in two columns, a button per button option, then Save Changes and Done.
 */
public class YACLScreen extends class_437 {
    private final YetAnotherConfigLib config;
    private final class_437 parent;
    private final List<Option<?>> options = new ArrayList<>();

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
        for (Object o : config.options()) {
            if (o instanceof Option<?> option) options.add(option);
        }
    }

    @Override
    protected void method_25426() {
        for (Object o : config.options()) {
            if (o instanceof ButtonOption b) addButton(b.name(), () -> b.action().accept(this, b));
        }
        addButton(class_2561.method_43470("Save Changes"), this::save);
        addButton(class_2561.method_43470("Done"), () -> class_310.method_1551().method_1507(parent));
    }

    private void addButton(class_2561 name, Runnable action) {
        int x = field_22789 / 2 - 208 + 105 * method_25396().size();
        method_37063(class_4185.method_46430(name, b -> action.run()).method_46434(x, field_22790 - 28, 100, 20).method_46431());
    }

    /** Writes each value entered on this screen through its binding, then runs the save hook. */
    private void save() {
        for (Option<?> option : options) option.apply();
        config.saveFunction().run();
    }

    /**
     * Enters typed text into the named option and returns what the screen answers.
     */
    public String enter(String name, String text) {
        for (Option<?> option : options) {
            if (!option.name().toString().equals(name)) continue;
            try {
                option.enter(text);
                return name + ": " + option.shown();
            } catch (IllegalArgumentException e) {
                return "Refused \"" + text + "\" for " + name + ": " + e.getMessage();
            }
        }
        return "No option named " + name;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27534(field_22793, getTitle(), field_22789 / 2, 6, 0xFFFFFFFF);
        int rows = (options.size() + 1) / 2;
        for (int i = 0; i < options.size(); i++) {
            Option<?> option = options.get(i);
            int x = i < rows ? 8 : field_22789 / 2 + 4;
            ctx.method_25303(field_22793, option.name() + ": " + option.shown(), x, 20 + 11 * (i % rows), 0xFFFFFFFF);
        }
    }
}
