package com.glisco.numismaticoverhaul.client.gui;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.container.StackLayout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.layers.Layer;

import java.util.function.Consumer;

import net.minecraft.class_437;

/**
 * Stand-in for Numismatic Overhaul's purse layer, built on the inventory screen each time it
 * opens. The library's own purse button and three-tier popup are not rebuilt: this stand-in only
 * shows a button named for them.
 */
public class PurseLayerElement<S extends class_437> implements Consumer<Layer<S, StackLayout>.Instance> {
    private final AlignmentFunction<S> alignmentFunction;

    public PurseLayerElement(AlignmentFunction<S> alignmentFunction) {
        this.alignmentFunction = alignmentFunction;
    }

    @Override
    public void accept(Layer<S, StackLayout>.Instance instance) {
        ButtonComponent button = new ButtonComponent("numismatic-overhaul-purse", "three-tier purse");
        instance.adapter.rootComponent.child(button);
        alignmentFunction.align(instance, button);
    }

    /**
     * Places a component of the layer on its screen.
     */
    @FunctionalInterface
    public interface AlignmentFunction<S extends class_437> {
        void align(Layer<S, StackLayout>.Instance instance, Component component);
    }
}
