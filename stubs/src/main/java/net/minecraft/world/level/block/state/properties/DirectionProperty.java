// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a property over directions.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {

    DirectionProperty(String name, List<Direction> values) {
        super(name, values);
    }
}
