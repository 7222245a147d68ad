package net.fabricmc.fabric.api.client.screen.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

/**
 * Stand-in for Fabric API's ScreenEvents: per screen, what runs after each frame is drawn.
 */
public final class ScreenEvents {
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new HashMap<>();

    private ScreenEvents() {
    }

    public static Event<AfterRender> afterRender(class_437 screen) {
        return AFTER_RENDER.computeIfAbsent(screen, key -> new Event<>(listeners -> (shown, drawContext, mouseX, mouseY, tickDelta) ->
                listeners.forEach(listener -> listener.afterRender(shown, drawContext, mouseX, mouseY, tickDelta))));
    }

    /**
     * Stand-in for ScreenEvents.AfterRender; the draw context is not modelled.
     */
    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, Object drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
