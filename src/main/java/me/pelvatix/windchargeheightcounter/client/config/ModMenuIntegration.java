/*
 * Supplies the mod menu config screen factory. Each call first checks that the YetAnotherConfigLib
 * class can be loaded, then finds WCHCConfigScreen by name and invokes its static create with the
 * parent. A missing library, any thrown error, or a result that is not a class_437 all end in
 * MissingDependencyScreen, which shows an install hint and returns to the parent.
 */
package me.pelvatix.windchargeheightcounter.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            if (!hasClass("dev.isxander.yacl3.api.YetAnotherConfigLib")) {
                return new MissingDependencyScreen(parent);
            }

            try {
                // Resolving the class and method by name keeps every loading or invocation failure
                // inside this try, where Throwable is caught.
                Class<?> cls = Class.forName("me.pelvatix.windchargeheightcounter.client.config.WCHCConfigScreen");
                Method m = cls.getMethod("create", class_437.class);
                Object screen = m.invoke(null, parent);
                if (screen instanceof class_437 s) return s;
            } catch (Throwable t) {
                t.printStackTrace();
            }

            return new MissingDependencyScreen(parent);
        };
    }

    /**
     * Catching Throwable rather than only ClassNotFoundException makes linkage errors count as
     * absent too.
     */
    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static final class MissingDependencyScreen extends class_437 {
        private final class_437 parent;

        private MissingDependencyScreen(class_437 parent) {
            super(class_2561.method_43470("Missing Dependency"));
            this.parent = parent;
        }

        @Override
        protected void method_25426() {
            // The Back control is 150 by 20 and centred horizontally: with field_22789 at 320 it
            // spans x 85 to 235, placed 28 units above the bottom.
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> class_310.method_1551().method_1507(parent))
                    .method_46434(this.field_22789 / 2 - 75, this.field_22790 - 28, 150, 20)
                    .method_46431());
        }

        @Override
        public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
            // Dims the whole area first, draws the hint 10 units above the vertical centre, then
            // calls super last.
            ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);
            ctx.method_27534(this.field_22793,
                    class_2561.method_43470("Install YetAnotherConfigLib (YACL) to use the settings screen."),
                    this.field_22789 / 2,
                    this.field_22790 / 2 - 10,
                    0xFFFFFFFF);
            super.method_25394(ctx, mouseX, mouseY, delta);
        }
    }
}
