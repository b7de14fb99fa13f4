// Replacement for Architectury API's LifecycleEvent: the level load and save.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.class_3218;

public interface LifecycleEvent {
    Event<ServerLevelState> SERVER_LEVEL_LOAD = new Event<>(listeners -> level -> listeners.forEach(listener -> listener.act(level)));
    Event<ServerLevelState> SERVER_LEVEL_SAVE = new Event<>(listeners -> level -> listeners.forEach(listener -> listener.act(level)));

    interface ServerLevelState {
        void act(class_3218 level);
    }
}
