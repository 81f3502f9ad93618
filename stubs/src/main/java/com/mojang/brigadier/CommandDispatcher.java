// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the registered literal commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new TreeMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
    }

    /**
     * Runs the command named by the input's first word (a leading "/" dropped). A source that fails
     * the command's requirement finds no command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String text = input.startsWith("/") ? input.substring(1) : input;
        String name = text.strip().split("\\s+", 2)[0];
        LiteralArgumentBuilder<S> command = commands.get(name);
        if (command == null || !command.getRequirement().test(source) || command.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return command.getCommand().run(new CommandContext<>(source));
    }

    /** (host) The registered command names, sorted. */
    public Set<String> getCommandNames() {
        return Collections.unmodifiableSet(commands.keySet());
    }
}
