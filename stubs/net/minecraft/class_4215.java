// Stand-in for Minecraft's LookTargetUtil.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_4215 {
    public static Optional<class_1309> method_24560(class_1309 entity, class_4140<UUID> type) {
        return entity.method_18868().method_18904(type).map(uuid -> ((class_3218) entity.method_37908()).method_14190(uuid)).filter(target -> target instanceof class_1309).map(target -> (class_1309) target);
    }
}
