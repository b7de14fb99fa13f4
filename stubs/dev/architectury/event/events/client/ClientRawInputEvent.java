// Replacement for Architectury API's ClientRawInputEvent: a key press.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.class_310;

public interface ClientRawInputEvent {
    Event<KeyPressed> KEY_PRESSED = new Event<>(listeners -> (client, keyCode, scanCode, action, modifiers) -> {
        // Calls every listener, ignores what each returns, and then passes. Architectury's invoker
        // stops at the first result that interrupts.
        listeners.forEach(listener -> listener.keyPressed(client, keyCode, scanCode, action, modifiers));
        return EventResult.pass();
    });

    interface KeyPressed {
        EventResult keyPressed(class_310 client, int keyCode, int scanCode, int action, int modifiers);
    }
}
