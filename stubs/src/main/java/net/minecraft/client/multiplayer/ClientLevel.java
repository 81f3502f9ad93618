// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the client's copy of the level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    private final RecipeManager recipes = new RecipeManager();

    public ClientLevel() {
        super(true);
    }

    /** getRecipeManager: the recipes the server last sent. */
    public RecipeManager m_7465_() {
        return recipes;
    }
}
