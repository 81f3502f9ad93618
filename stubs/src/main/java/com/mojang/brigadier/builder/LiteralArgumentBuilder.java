// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a literal command being built.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** (host) The command's name. */
    public String getLiteral() {
        return literal;
    }

    /** (host) What a source must pass to find the command (everyone by default). */
    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** (host) What the command runs, or null. */
    public Command<S> getCommand() {
        return command;
    }
}
