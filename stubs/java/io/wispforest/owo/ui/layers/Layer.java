package io.wispforest.owo.ui.layers;

import io.wispforest.owo.ui.core.OwoUIAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_437;

/**
 * Stand-in for owo-lib's screen layers: a root component that an initializer fills each time a
 * screen opens. The game builds every added layer over the inventory screen.
 */
public class Layer<S extends class_437, R> {
    public static final List<Layer<class_437, ?>> LAYERS = new ArrayList<>();

    private final Supplier<R> rootMaker;
    private final Consumer<Instance> initializer;

    public Layer(Supplier<R> rootMaker, Consumer<Instance> initializer) {
        this.rootMaker = rootMaker;
        this.initializer = initializer;
    }

    public Instance instantiate(S screen) {
        Instance instance = new Instance(screen);
        initializer.accept(instance);
        return instance;
    }

    /**
     * The layer as built on one screen.
     */
    public class Instance {
        public final S screen;
        public final OwoUIAdapter<R> adapter = new OwoUIAdapter<>(rootMaker.get());

        Instance(S screen) {
            this.screen = screen;
        }
    }
}
