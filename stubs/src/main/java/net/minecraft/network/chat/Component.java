// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a piece of text shown to players.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text, translations resolved. */
    String getString();

    /** copy: a new component with the same text and (copied) siblings. */
    MutableComponent m_6881_();

    /** literal. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** translatable with arguments filling %s / %d. */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args.clone());
    }

    /** empty. */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
