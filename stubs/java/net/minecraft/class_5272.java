package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's ModelPredicateProviderRegistry: per item, the model predicates by id.
 */
public final class class_5272 {
    private static final Map<class_1792, Map<class_2960, Provider>> PROVIDERS = new LinkedHashMap<>();

    private class_5272() {
    }

    public static void method_27879(class_1792 item, class_2960 id, Provider provider) {
        PROVIDERS.computeIfAbsent(item, key -> new LinkedHashMap<>()).put(id, provider);
    }

    public static Map<class_2960, Provider> providers(class_1792 item) {
        return PROVIDERS.getOrDefault(item, Map.of());
    }

    /**
     * Stand-in for a model predicate provider; world and entity are not modelled.
     */
    @FunctionalInterface
    public interface Provider {
        float call(class_1799 stack, Object world, Object entity, int seed);
    }
}
