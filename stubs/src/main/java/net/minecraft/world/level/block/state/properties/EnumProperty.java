// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a property over an enum's constants.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {

    protected EnumProperty(String name, List<T> values) {
        super(name, values);
    }

    /** create: every constant of the enum. */
    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> type) {
        return new EnumProperty<>(name, List.of(type.getEnumConstants()));
    }
}
