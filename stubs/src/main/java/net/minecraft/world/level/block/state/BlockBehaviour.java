// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: what every block shares: its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {

    protected BlockBehaviour(Properties properties) {
    }

    /** Colour, strength, sound and occlusion belong to rendering, mining and sound, which the stand-in leaves out. */
    public static class Properties {

        /** of. */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** mapColor. */
        public Properties m_284180_(MapColor color) {
            return this;
        }

        /** strength. */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }

        /** sound. */
        public Properties m_60918_(SoundType soundType) {
            return this;
        }

        /** noOcclusion. */
        public Properties m_60955_() {
            return this;
        }
    }
}
