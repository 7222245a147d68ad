package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for owo-lib's layouts (stack and flow): components in order. Layout is not modelled.
 */
public class StackLayout extends Component {
    public final List<Component> children = new ArrayList<>();

    public StackLayout() {
        this(null);
    }

    public StackLayout(String id) {
        super(id);
    }

    public StackLayout child(Component child) {
        children.add(child);
        child.parent = this;
        return this;
    }

    /**
     * The descendant with that id, searched depth first, or null.
     */
    public <T extends Component> T childById(Class<T> type, String id) {
        for (Component child : children) {
            if (id.equals(child.id)) {
                return type.cast(child);
            }
            T found = child instanceof StackLayout layout ? layout.childById(type, id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "layout" + (id == null ? "" : " " + id);
    }
}
