/*
 * Builds one game that all tests share, the first time Host is used. It empties target/run and
 * makes the server, its world, a player in it and a client on a second class_1937 for that player.
 * It runs every main and then every client entrypoint, and calls SERVER.method_3735 last. Tests
 * reach this state through the static fields and call reset before each test. The helpers spawn
 * and pick up piglins, use blocks with slot 0, and place stone or barter blocks at (0, 0, z).
 */
package com.lansavik.pickablepiglins;

import com.lansavik.pickablepiglins.blocks.BarterBlockEntity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4836;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * The host's part, once per run: a fresh game folder, the stand-in server and client, the mod
 * loaded through its fabric.mod.json entrypoints, and the level load.
 */
final class Host {
    static final MinecraftServer SERVER;
    static final class_3218 WORLD;
    static final class_3222 PLAYER;
    static final class_310 CLIENT;

    static {
        // Files.walk fails on a path that does not exist, so a first run with no target/run walks
        // an empty stream.
        try (Stream<Path> files = Files.exists(Path.of("target", "run")) ? Files.walk(Path.of("target", "run")) : Stream.empty()) {
            // Reverse order puts each file before the directory that holds it, so every directory
            // is already empty when its turn comes to be deleted.
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            // A static initializer can't throw a checked exception, so the IOException is wrapped.
            throw new IllegalStateException(e);
        }
        SERVER = new MinecraftServer(FabricLoader.getInstance().getGameDir().resolve("world"));
        WORLD = SERVER.method_30002();
        PLAYER = new class_3222(WORLD);
        WORLD.method_8649(PLAYER);
        CLIENT = new class_310(new class_1937(SERVER, true), PLAYER);
        // Entrypoints run after the player and client exist and before method_3735, the same order
        // Round uses.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        SERVER.method_3735();
    }

    /**
     * The player at the origin with a golden helmet, 5 levels and an empty inventory, holding slot
     * 0; the config at its defaults.
     */
    static void reset() {
        final class_1661 inventory = PLAYER.method_31548();
        inventory.method_5448();
        inventory.field_7548.set(3, new class_1799(class_1802.field_8862));
        inventory.field_7545 = 0;
        PLAYER.field_7520 = 5;
        PLAYER.field_7503.field_7477 = false;
        PLAYER.method_5660(false);
        // Cleared so that a test sees only the messages its own steps add.
        PLAYER.messages.clear();
        // PickablePiglins.CONFIG is shared as well, so all four fields go back to PPConfig's
        // defaults.
        PickablePiglins.CONFIG.KeyShortcut = true;
        PickablePiglins.CONFIG.OnlyAdults = true;
        PickablePiglins.CONFIG.GoldRequired = true;
        PickablePiglins.CONFIG.PickupCostMultiplier = 1;
    }

    static class_4836 piglin(double x) {
        final class_4836 piglin = class_1299.field_22281.method_5883(WORLD);
        piglin.method_5814(x, 0, 0);
        WORLD.method_8649(piglin);
        return piglin;
    }

    /**
     * Targets the piglin and presses G.
     */
    static void pressG(class_4836 piglin) {
        CLIENT.field_1692 = piglin;
        CLIENT.pressKey(GLFW.GLFW_KEY_G);
    }

    /**
     * A piglin picked up with G, in slot 0.
     */
    static class_1799 pickedUp() {
        // The piglin spawns at x 2, beside the player at the origin.
        pressG(piglin(2));
        return held();
    }

    static class_1799 held() {
        return PLAYER.method_31548().field_7547.get(0);
    }

    static class_1269 use(class_2338 pos, class_2350 side) {
        // The stack passed is always slot 0's, whichever slot field_7545 selects.
        return PLAYER.field_13974.method_14262(PLAYER, WORLD, held(), class_1268.field_5808, new class_3965(side, pos));
    }

    static class_2338 stone(int z) {
        final class_2338 pos = new class_2338(0, 0, z);
        WORLD.method_8501(pos, class_2246.field_10340.method_9564());
        return pos;
    }

    static BarterBlockEntity barter(int z) {
        final class_2338 pos = new class_2338(0, 0, z);
        WORLD.method_8501(pos, PPRegistry.BARTER.get().method_9564());
        // The cast relies on placing the barter block putting a BarterBlockEntity at pos.
        return (BarterBlockEntity) WORLD.method_8321(pos);
    }
}
