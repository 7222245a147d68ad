package io.wispforest.owo.ui.core;

/**
 * Stand-in for owo-lib's UI adapter: the root component on a screen.
 */
public class OwoUIAdapter<R> {
    public final R rootComponent;

    public OwoUIAdapter(R rootComponent) {
        this.rootComponent = rootComponent;
    }
}
