/*
 * Plays one scripted round of the mod from start to end and prints what each step produced. It
 * builds the server, its world and a player, then a client on a second class_1937 for that player.
 * It runs every main entrypoint and then every client entrypoint, and only after that calls
 * server.method_3735, the step the printout calls the level load. The round picks up a piglin with
 * G, places the barter block, puts the piglin into it, opens its menu, adds gold, ticks a whole
 * round, draws the screen and saves.
 */
package example;

import com.lansavik.pickablepiglins.PPRegistry;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4836;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Does the host's part: starts the stand-in server and client, loads the mod through its
 * fabric.mod.json entrypoints, then plays one short round.
 */
public class Round {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer(FabricLoader.getInstance().getGameDir().resolve("world"));
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(world);
        world.method_8649(player);
        class_310 client = new class_310(new class_1937(server, true), player);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        server.method_3735();
        System.out.println("mod loaded, level loaded; config in " + FabricLoader.getInstance().getConfigDir());

        // This is the same setup Host.reset gives the tests, but with 3 levels instead of 5, so
        // the printed levels left can be compared against 3.
        player.method_31548().field_7548.set(3, new class_1799(class_1802.field_8862));
        player.field_7520 = 3;
        class_4836 piglin = class_1299.field_22281.method_5883(world);
        piglin.method_5814(2, 0, 0);
        world.method_8649(piglin);
        // G acts on the piglin held in field_1692, so that field is set before the key press.
        client.field_1692 = piglin;
        client.pressKey(GLFW.GLFW_KEY_G);
        class_1799 piglinItem = player.method_31548().field_7547.get(0);
        System.out.println("G pressed: slot 0 holds " + piglinItem + " with EntityTag " + piglinItem.method_7969()
                + "; levels left " + player.field_7520 + "; piglin removed " + piglin.method_31481() + "; messages " + player.messages.stream().map(class_2561::getString).toList());

        class_2338 ground = new class_2338(0, -1, 3);
        world.method_8501(ground, class_2246.field_10340.method_9564());
        player.method_31548().field_7545 = 1;
        // The block item is looked up by its id, pickablepiglins:piglin_barter, and put into slot
        // 1, which field_7545 selected on the line above.
        player.method_31548().field_7547.set(1, new class_1799(class_2378.of(class_2378.field_25108).method_10223(new class_2960("pickablepiglins", "piglin_barter"))));
        use(player, ground, class_2350.field_11036);
        // The block goes on the clicked top face, so the barter block sits one above the stone, at
        // (0, 0, 3).
        class_2338 barter = ground.method_10093(class_2350.field_11036);
        System.out.println("barter block placed: " + (world.method_8320(barter).method_26204() == PPRegistry.BARTER.get()));

        player.method_31548().field_7545 = 0;
        // With slot 0 selected, the piglin item is used on the block, and slot 0 is printed to
        // show what the insert left there.
        use(player, barter, class_2350.field_11036);
        System.out.println("piglin item used on it: slot 0 now " + player.method_31548().field_7547.get(0));

        player.method_31548().field_7545 = 2;
        // Slot 2 is empty, and using the block with an empty hand opens its menu; the next line
        // reads that menu back from client.field_1755.
        use(player, barter, class_2350.field_11036);
        System.out.println("block used: screen " + client.field_1755.getClass().getSimpleName());
        // Slot 0 of the open menu is the block's input, and method_32756 returns the part of the
        // stack it did not take.
        class_1799 left = player.field_7512.method_7611(0).method_32756(new class_1799(class_1802.field_8695, 5));
        System.out.println("5 gold ingots put into the input: " + player.field_7512.method_7611(0).method_7677() + " in the slot, " + left + " left over");

        // 240 ticks make one whole round, so the single piglin should turn one ingot into output,
        // as afterARoundEachPiglinHasBarteredAnIngot checks with two piglins.
        for (int i = 0; i < 240; i++) server.method_3748(() -> true);
        System.out.println("240 ticks: outputs " + player.field_7512.field_7761.subList(1, 5).stream().map(slot -> slot.method_7677().toString()).collect(Collectors.joining(", "))
                + "; input " + player.field_7512.method_7611(0).method_7677());
        // DRAWN collects draw calls, so it is cleared first to keep only this screen's calls.
        RenderSystem.DRAWN.clear();
        client.field_1755.method_25394(new class_4587(), 0, 0, 0);
        RenderSystem.DRAWN.forEach(drawn -> System.out.println("  screen drew " + drawn.what() + " at " + java.util.Arrays.toString(drawn.at())));

        server.method_3723(false, true, true);
        System.out.println("level saved: " + server.method_27050(new net.minecraft.class_5218("data")).resolve("piglins.shift").toAbsolutePath());
    }

    private static void use(class_3222 player, class_2338 pos, class_2350 side) {
        // The stack is taken from the same hand that is passed on, so the slot chosen through
        // field_7545 before each call decides what gets used.
        class_1799 stack = player.method_5998(class_1268.field_5808);
        player.field_13974.method_14262(player, player.method_37908(), stack, class_1268.field_5808, new class_3965(side, pos));
    }
}
