/*
 * Keeps one shared class_4836 per piglin UUID, used by the item code, the renderer and the network
 * handlers, and persisted to piglins.shift. On a class_3218 level, getCached builds a piglin from
 * a stack's EntityTag and caches it. On any other level, it sends a ManagePacket request instead,
 * and receiveCachedPiglin fills the entry later. uncache drops an entry and tells every player in
 * the level to drop it too. updateOld needs the overworld level that load stores.
 */
package com.lansavik.pickablepiglins.utils;

import com.lansavik.pickablepiglins.items.PiglinItem;
import com.lansavik.pickablepiglins.network.ConvertPacket;
import com.lansavik.pickablepiglins.network.ManagePacket;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4836;
import net.minecraft.server.MinecraftServer;

public class CachedPiglins {

    public static void cache(class_4836 piglin) {
        final UUID piglinUUID = piglin.method_5667();

        // Every piglin is given the same zeroed values before it is stored, whatever state it was
        // in when it was picked up.
        piglin.field_6283 = 0;
        piglin.field_6220 = 0;
        piglin.field_5982 = 0;
        piglin.field_6004 = 0;
        piglin.method_36456(0);
        piglin.method_36457(0);
        piglin.field_6241 = 0;
        piglin.field_6259 = 0;
        piglin.field_6213 = 0;
        piglin.method_6125(0);
        piglin.field_6014 = 0;
        piglin.field_5969 = 0;
        piglin.field_6251 = 0;

        cachedPiglins.put(piglinUUID, piglin);
    }

    public static void uncache(UUID uuid, class_1937 level) {

        // A UUID that is not in the map returns here, so no removal is broadcast for it.
        if (!cachedPiglins.containsKey(uuid)) return;

        cachedPiglins.remove(uuid);
        sendRemovePiglin(level, uuid);
    }

    public static class_4836 getCached(class_1799 stack, class_1937 level) {

        final class_2487 tag = stack.method_7911("EntityTag");

        // A missing or outdated VERSION only sends a conversion request. The lookup below still
        // goes on with the tag as it is.
        if (!tag.method_10545("VERSION") || tag.method_10550("VERSION") != PiglinItem.VERSION) {
            ConvertPacket.requestConvert(stack);
        }

        // A stack whose tag holds no UUID yields null.
        if (!tag.method_25928("UUID")) return null;

        UUID uuid = tag.method_25926("UUID");

        // A cache hit returns the shared instance, so every holder of that UUID sees the same
        // object. A miss builds a new one through get.
        if (!cachedPiglins.containsKey(uuid)) {
            return get(stack, tag, uuid, level);
        } else {
            return cachedPiglins.get(uuid);
        }
    }

    public static class_4836 get(class_1799 stack, class_2487 tag, UUID uuid, class_1937 level) {

        // Only a class_3218 level builds a piglin here. Any other level sends
        // ManagePacket.requestUpdate and returns null for now.
        if (!(level instanceof class_3218)) {
            ManagePacket.requestUpdate(uuid);
            return null;
        }

        class_4836 piglin = createPiglin(uuid, tag, level);

        if (piglin == null) return null;
        if (stack.method_7938()) {
            piglin.method_5665(stack.method_7964());
        }

        cache(piglin);
        return piglin;
    }

    public static class_4836 getFromUUID(UUID uuid) {
        if (cachedPiglins.containsKey(uuid)) {
            return cachedPiglins.get(uuid);
        } else {
            return null;
        }
    }

    /**
     * Converts a tag in place using a temporary piglin in the stored overworld. A tag with no
     * VERSION at all also gets method_5749 applied and the piglin's UUID written in, and that
     * piglin is cached. In every case VERSION is set to the current value, and the piglin for that
     * UUID is sent to each overworld player. sendCachedPiglin does nothing when that UUID is not
     * cached.
     */
    public static void updateOld(class_2487 tag) {
        // Does nothing until load has stored the overworld level.
        if (overworldLevel == null) return;
        final class_4836 piglin = class_1299.field_22281.method_5883(overworldLevel);
        if (piglin == null) return;
        piglin.method_5651(tag);
        if (!tag.method_10545("VERSION")) {
            piglin.method_5749(tag);
            tag.method_25927("UUID", piglin.method_5667());
            cache(piglin);
        }
        tag.method_10569("VERSION", PiglinItem.VERSION);
        final UUID uuid = piglin.method_5667();
        overworldLevel.method_18456().forEach(player -> sendCachedPiglin((class_3222) player, uuid));
    }

    @Environment(EnvType.CLIENT)
    public static class_4836 getRender(UUID piglinUUID) {
        if (cachedPiglins.containsKey(piglinUUID)) {
            return cachedPiglins.get(piglinUUID);
        } else {
            ManagePacket.requestUpdate(piglinUUID);
            return null;
        }
    }

    @Environment(EnvType.CLIENT)
    public static void updateBE(Set<UUID> uuids) {
        uuids.forEach(ManagePacket::requestUpdate);
    }

    private static class_4836 createPiglin(UUID piglinUUID, class_2487 piglinTag, class_1937 level) {
        final class_4836 piglin = class_1299.field_22281.method_5883(level);
        if (piglin == null) return null;
        level.method_16107().method_15396("pickablepiglins");
        piglin.method_5651(piglinTag);
        piglin.method_5749(piglinTag);
        piglin.method_5826(piglinUUID);
        // IsBaby is applied only when the tag holds that key, so a tag without it keeps the new
        // piglin's default.
        if (piglinTag.method_10545("IsBaby")) {
            piglin.method_7217(piglinTag.method_10577("IsBaby"));
        }
        level.method_16107().method_15407();
        return piglin;
    }

    public static void sendCachedPiglin(class_3222 player, UUID requestedUUID) {

        // Nothing is sent for a UUID that is not cached, so the requester gets no reply.
        if (!cachedPiglins.containsKey(requestedUUID)) return;

        ManagePacket.sendToPlayer(requestedUUID, cachedPiglins.get(requestedUUID).method_5647(new class_2487()), player);
    }

    public static void sendRemovePiglin(class_1937 level, UUID uuid) {
        // Returns without sending anything on the client.
        if (level.field_9236) return;
        level.method_18456().forEach(player -> ManagePacket.sendRemoveToPlayer(uuid, (class_3222) player));
    }

    @Environment(EnvType.CLIENT)
    public static void receiveCachedPiglin(UUID piglinUUID, class_2487 piglinTag, class_1937 level) {
        // A null tag removes the entry, and so does a piglin that cannot be created. A failed
        // update therefore never leaves an old piglin under that UUID.
        if (piglinTag == null) {
            cachedPiglins.remove(piglinUUID);
            return;
        }

        final class_4836 piglin = createPiglin(piglinUUID, piglinTag, level);

        if (piglin == null) {
            cachedPiglins.remove(piglinUUID);
            return;
        }

        cachedPiglins.put(piglinUUID, piglin);
    }

    @Environment(EnvType.CLIENT)
    public static void receiveRemovePiglin(UUID piglinUUID) {
        cachedPiglins.remove(piglinUUID);
    }

    /**
     * Writes each cached piglin as a Key/Value compound into a list under piglins, creating the
     * folder if needed. The map's UUID order fixes the entry order, and an IOException is rethrown
     * unchecked.
     */
    public static void save(Path path) {

        class_2499 listTag = new class_2499();

        for (Map.Entry<UUID, class_4836> piglinEntry : cachedPiglins.entrySet()) {
            final class_2487 entryTag = new class_2487();
            entryTag.method_25927("Key", piglinEntry.getKey());
            final class_2487 tag = new class_2487();
            piglinEntry.getValue().method_5652(tag);
            entryTag.method_10566("Value", tag);
            listTag.add(entryTag);
        }

        final class_2487 tagToSave = new class_2487();
        tagToSave.method_10566("piglins", listTag);
        if (!path.toFile().exists()) path.toFile().mkdirs();
        File file = new File(path.toFile(), "piglins.shift");
        try {
            class_2507.method_30614(tagToSave, file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    public static void load(Path path, MinecraftServer server) {
        overworldLevel = server.method_30002();
        File file = new File(path.toFile(), "piglins.shift");
        // With no file, the cache is left as it is, but the overworld level has already been
        // stored.
        if (!file.exists()) return;

        class_2487 tag;
        try {
            tag = class_2507.method_30613(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (tag == null) return;

        if (!tag.method_10545("piglins")) return;
        // The cache is cleared only once the file has parsed and holds a piglins entry, so a file
        // without one keeps the current entries.
        cachedPiglins.clear();

        // The list is read as compounds, and any other entries are skipped.
        class_2499 listTag = tag.method_10554("piglins", class_2520.field_33260);
        for (class_2520 entry : listTag) {
            if (entry instanceof class_2487 entryTag) {
                final class_2487 value = entryTag.method_10562("Value");
                final UUID uuid = entryTag.method_25926("Key");
                final class_4836 piglin = createPiglin(uuid, value, server.method_30002());
                cachedPiglins.put(uuid, piglin);
            }
        }
    }

    /**
     * Sorted by UUID, so save writes the entries in the same order every time. Concurrent, as the
     * client's thread reads and writes it while the server's thread saves.
     */
    private final static ConcurrentSkipListMap<UUID, class_4836> cachedPiglins = new ConcurrentSkipListMap<>();

    /**
     * Set by load and read by updateOld. It stays null until load runs.
     */
    private static class_1937 overworldLevel;

}
