/*
 * Keeps a replaceable text, printed with its id.
 */
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;

import net.minecraft.class_2561;

/**
 * Stand-in for owo-lib's label: a text.
 */
public class LabelComponent extends Component {
    private class_2561 text;

    public LabelComponent(String id, class_2561 text) {
        super(id);
        this.text = text;
    }

    public LabelComponent text(class_2561 text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        return "label " + id + ": " + text;
    }
}
