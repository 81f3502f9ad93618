// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the en_us translations read from the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();

    private Language() {
    }

    /** (host) Reads every assets/namespace/lang/en_us.json on the class path into the translations. */
    public static void load(String namespace) {
        String name = "assets/" + namespace + "/lang/en_us.json";
        try {
            Enumeration<URL> files = Language.class.getClassLoader().getResources(name);
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + name, e);
        }
    }

    /** (host) The translation of key, or the key itself when there is none. */
    public static String translate(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
