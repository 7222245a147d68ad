/*
 * Tracks the parent layout so remove can detach it; tooltips start empty.
 */
package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.container.StackLayout;

import java.util.List;

import net.minecraft.class_5684;

/**
 * Stand-in for owo-lib's UI component: an id, the layout holding it, and its tooltip.
 */
public abstract class Component {
    public final String id;
    public StackLayout parent;
    private List<class_5684> tooltip = List.of();

    protected Component(String id) {
        this.id = id;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public void remove() {
        parent.children.remove(this);
        parent = null;
    }

    public Component tooltip(List<class_5684> tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public List<class_5684> tooltip() {
        return tooltip;
    }
}
