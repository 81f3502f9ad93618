/*
 * Tests of the craft-disable feature on a host booted once for the class. A shapeless bank recipe
 * made from an or and an argent coin is added to the datapack when it is empty. The tests open the
 * craft screen through /craft, read its rows and tooltips from the drawn text and click its toggle
 * buttons. They check whether the server's recipe list still holds the bank recipe, including
 * after a server restart and a resource reload.
 */
package com.daltavel.piecebanque;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.piecebanque.client.CraftSearchScreen;
import com.daltavel.piecebanque.craft.CraftDisableData;
import com.daltavel.piecebanque.network.C2SCraftTogglePacket;
import com.daltavel.piecebanque.network.NetworkHandler;
import com.daltavel.piecebanque.registry.ModItems;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CraftTest {

    private static final ResourceLocation BANK = ResourceLocation.fromNamespaceAndPath("piecebanque", "bank");
    private static final ResourceLocation BANK_RECIPE = ResourceLocation.fromNamespaceAndPath("piecebanque", "bank_from_coins");
    /** Where CraftSearchScreen's rows are on the host's 640-wide screen: the first row's name, its button, drawn from y 54 to 70. */
    private static final int NAME_X = 100, BUTTON_X = 580, FIRST_ROW_Y = 62, BUTTON_TOP_Y = 54;

    @BeforeAll
    static void datapackWithABankRecipe() {
        Host.boot();
        // The isEmpty guard keeps the recipe from being added again when the list already holds
        // entries. reloadResources then loads the datapack into the server.
        if (Host.DATAPACK.isEmpty()) {
            Host.DATAPACK.add(new ShapelessRecipe(BANK_RECIPE, new ItemStack(ModItems.BANK_ITEM.get()),
                    List.of(Ingredient.of(ModItems.COIN_OR.get()), Ingredient.of(ModItems.COIN_ARGENT.get()))));
        }
        Host.reloadResources();
    }

    private static ServerPlayer openCraftScreen() throws CommandSyntaxException {
        ServerPlayer operator = Play.operator(Play.join("Operator"));
        Host.server().getCommands().execute("craft", operator.m_20203_());
        Host.settle();
        assertTrue(Play.screen() instanceof CraftSearchScreen);
        return operator;
    }

    private static boolean serverHasBankRecipe() {
        // Looks at the server's current recipe list, which CraftDisableManager.refresh replaces
        // with the recipes of items that are not disabled.
        return Host.server().m_129894_().m_44051_().stream().anyMatch(recipe -> recipe.m_6423_().equals(BANK_RECIPE));
    }

    private static List<String> rowNames() {
        return Host.client().renderScreen(-1, -1).drawn.stream()
                .filter(d -> d.kind().equals("text") && d.x() == 36).map(d -> d.text()).toList();
    }

    @Test
    void craftOpensTheScreenForOperatorsWithEveryItemSearchAndRecipeTooltips() throws CommandSyntaxException {
        ServerPlayer player = Play.join("Player");
        // A player who is not an operator fails the command's requires check.
        assertThrows(CommandSyntaxException.class, () -> Host.server().getCommands().execute("craft", player.m_20203_()));

        openCraftScreen();
        // All six mod items are expected, in alphabetical order of their display names.
        assertEquals(List.of("Banque", "Pièce d'argent", "Pièce d'or", "Pièce de bronze", "Pièce de platine", "Table de commerce"),
                rowNames());
        assertEquals(List.of("Banque", "Ingrédients :", "  - Pièce d'or", "  - Pièce d'argent"),
                tooltipAt(NAME_X, FIRST_ROW_Y));
        // The second row is 20 pixels lower, and the argent coin has no recipe.
        assertEquals(List.of("Pièce d'argent", "Aucune recette"),
                tooltipAt(NAME_X, FIRST_ROW_Y + 20));

        EditBox search = (EditBox) Play.screen().children().get(0);
        search.m_94144_("argent");
        assertEquals(List.of("Pièce d'argent"), rowNames());
        // The search also matches id paths: coin_pl finds only the platine coin.
        search.m_94144_("coin_pl");
        assertEquals(List.of("Pièce de platine"), rowNames());
    }

    private static List<String> tooltipAt(int mouseX, int mouseY) {
        return Host.client().renderScreen(mouseX, mouseY).drawn.stream()
                .filter(d -> d.kind().equals("tooltip")).map(GuiGraphics.Drawn::text).toList();
    }

    @Test
    void togglingAnItemTakesItsRecipesOutOfTheServerAndBackAndTheScreenFollows() throws CommandSyntaxException {
        openCraftScreen();
        Play.clickAt(BUTTON_X, BUTTON_TOP_Y + 16);
        assertTrue(serverHasBankRecipe());
        // The click at BUTTON_TOP_Y + 16 falls on the first button's lower edge and toggles
        // nothing; the count of 1 below rules out the second row. This click, at the top, disables
        // the bank.
        Play.clickAt(BUTTON_X, BUTTON_TOP_Y);
        assertFalse(serverHasBankRecipe());
        String text = Play.screenText();
        assertTrue(text.contains("Crafts désactivés : 1") && text.contains("Activer"));
        Play.press("Désactivés");
        // The Désactivés filter shows only disabled items.
        assertEquals(List.of("Banque"), rowNames());

        Play.clickAt(BUTTON_X, FIRST_ROW_Y);
        assertTrue(serverHasBankRecipe());
        // With the filter still on, enabling the bank again empties the list.
        assertEquals(List.of(), rowNames());
        assertTrue(Play.screenText().contains("Crafts désactivés : 0"));
    }

    @Test
    void theSavedRulesApplyAgainAfterAServerStartAndADatapackReloadButNotOnAJoin() {
        Play.operator(Play.join("Operator"));
        // The toggle packet goes straight to the server without opening the screen.
        NetworkHandler.CHANNEL.sendToServer(new C2SCraftTogglePacket(BANK));
        Host.settle();
        Host.restartServer();
        assertTrue(CraftDisableData.get(Host.server().m_129783_()).getDisabledItems().contains(BANK));
        assertFalse(serverHasBankRecipe());
        Host.reloadResources();
        // After the restart, the saved set is read back and the bank recipe stays removed. It
        // stays removed after the reload too.
        assertFalse(serverHasBankRecipe());

        Play.join("Newcomer");
        Play.operator(Play.join("Operator"));
        NetworkHandler.CHANNEL.sendToServer(new C2SCraftTogglePacket(BANK));
        Host.settle();
        // After a new player joins, the same toggle enables the bank again and its recipe comes
        // back.
        assertTrue(serverHasBankRecipe());
    }
}
