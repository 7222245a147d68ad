package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's ItemGroup (a creative tab): a title, an icon and its entries.
 */
public class class_1761 {
    private final class_2561 title;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    private class_1761(class_2561 title, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.title = title;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    public class_2561 method_7737() {
        return title;
    }

    public class_1799 method_7747() {
        // Calls the supplier on every call, whereas Minecraft's ItemGroup computes the icon once
        // and keeps it.
        return icon.get();
    }

    public List<class_1799> method_47313() {
        List<class_1799> stacks = new ArrayList<>();
        // Runs the collector again on every call, with a null context, whereas Minecraft returns
        // the stacks its last entry update collected.
        entryCollector.accept(null, item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    /**
     * Stand-in for ItemGroup.Builder.
     */
    public static class class_7913 {
        private class_2561 title;
        private Supplier<class_1799> icon;
        private class_7914 entryCollector;

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 title) {
            this.title = title;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(title, icon, entryCollector);
        }
    }

    /**
     * Stand-in for ItemGroup.Entries.
     */
    @FunctionalInterface
    public interface class_7704 {
        void method_45421(class_1792 item);
    }

    /**
     * Stand-in for ItemGroup.EntryCollector; the display context is not modelled.
     */
    @FunctionalInterface
    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }
}
