// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a component that can be extended.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    /** A literal when key is null, else a translatable with its arguments. */
    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** withStyle: the formatting is not drawn here. */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        return this;
    }

    /** append: adds a sibling. */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(ownText());
        for (Component sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    private String ownText() {
        if (key == null) {
            return literal;
        }
        String translation = Language.translate(key);
        Object[] filled = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            filled[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        try {
            // String.format accepts any Java specifier here, such as %d, where the host's
            // translatable text handles only %s and %n$s and otherwise keeps the raw translation.
            return String.format(Locale.ROOT, translation, filled);
        } catch (IllegalFormatException e) {
            return translation;
        }
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(literal, key, args.clone());
        for (Component sibling : siblings) {
            copy.siblings.add(sibling.m_6881_());
        }
        return copy;
    }
}
