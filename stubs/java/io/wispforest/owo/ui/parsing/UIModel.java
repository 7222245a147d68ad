package io.wispforest.owo.ui.parsing;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.StackLayout;
import io.wispforest.owo.ui.core.Component;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for owo-lib's UI model: builds the components of a template of
 * &lt;owo-ui&gt;&lt;templates&gt;. Known elements: stack-layout and flow-layout (with &lt;children&gt;),
 * button and label (with &lt;text&gt;); other child elements only size or place things and are
 * skipped. Template parameters are not expanded.
 */
public class UIModel {
    private final Document document;

    UIModel(Document document) {
        this.document = document;
    }

    public <T extends Component> T expandTemplate(Class<T> type, String name, Map<String, String> parameters) {
        for (Element template : elements(document.getDocumentElement(), "templates", "template")) {
            if (name.equals(template.getAttribute("name"))) {
                return type.cast(build(elements(template, null).get(0)));
            }
        }
        throw new IllegalArgumentException("No template " + name);
    }

    private static Component build(Element element) {
        String id = element.hasAttribute("id") ? element.getAttribute("id") : null;
        switch (element.getTagName()) {
            case "button":
                return new ButtonComponent(id, text(element));
            case "label":
                return new LabelComponent(id, class_2561.method_43470(text(element)));
            case "stack-layout":
            case "flow-layout":
                StackLayout layout = new StackLayout(id);
                elements(element, "children", null).forEach(child -> layout.child(build(child)));
                return layout;
            default:
                throw new IllegalArgumentException("Unknown component " + element.getTagName());
        }
    }

    private static String text(Element element) {
        return elements(element, "text").get(0).getTextContent().trim();
    }

    /**
     * The child elements of parent with that tag (any tag when null).
     */
    private static List<Element> elements(Element parent, String tag) {
        List<Element> found = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element element && (tag == null || tag.equals(element.getTagName()))) {
                found.add(element);
            }
        }
        return found;
    }

    /**
     * The elements with tag "tag" inside the children of parent with tag "wrapper".
     */
    private static List<Element> elements(Element parent, String wrapper, String tag) {
        List<Element> found = new ArrayList<>();
        elements(parent, wrapper).forEach(holder -> found.addAll(elements(holder, tag)));
        return found;
    }
}
