package io.wispforest.owo.ui.parsing;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import net.minecraft.class_2960;

/**
 * Stand-in for owo-lib's UI model loader: reads assets/&lt;ns&gt;/owo_ui/&lt;path&gt;.xml.
 */
public final class UIModelLoader {
    private UIModelLoader() {
    }

    /**
     * The model of that id, or null when there is none.
     */
    public static UIModel get(class_2960 id) {
        String path = "assets/" + id.namespace() + "/owo_ui/" + id.path() + ".xml";
        try (InputStream input = UIModelLoader.class.getClassLoader().getResourceAsStream(path)) {
            return input == null ? null : new UIModel(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input));
        } catch (Exception exception) {
            throw new IllegalStateException("Could not read UI model " + id, exception);
        }
    }
}
