// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a named block-state property and its values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {

    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    /** (host) */
    public String getName() {
        return name;
    }

    /** (host) The allowed values; the first is the default. */
    public List<T> getPossibleValues() {
        return values;
    }
}
