package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;

import java.util.function.Consumer;

/**
 * Stand-in for owo-lib's button: a text, and what a press does.
 */
public class ButtonComponent extends Component {
    private final String text;
    private Consumer<ButtonComponent> onPress = button -> {
    };

    public ButtonComponent(String id, String text) {
        super(id);
        this.text = text;
    }

    public ButtonComponent onPress(Consumer<ButtonComponent> onPress) {
        this.onPress = onPress;
        return this;
    }

    /**
     * Presses the button, as a click on it does.
     */
    public void method_25306() {
        onPress.accept(this);
    }

    @Override
    public String toString() {
        return "button " + id + ": " + text;
    }
}
