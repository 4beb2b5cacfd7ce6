// Stand-in for Brigadier's command.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/**
 * What a command node runs.
 */
@FunctionalInterface
public interface Command<S> {
    /**
     * Declares no CommandSyntaxException, unlike Brigadier's run.
     */
    int run(CommandContext<S> context);
}
