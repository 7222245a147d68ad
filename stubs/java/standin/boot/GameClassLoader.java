package standin.boot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's class loader: loads the game's and the mods' classes (those of the
 * build's class folders) itself, each passed through Mixin's transformer, and asks its parent for
 * the rest. A fresh loader is a fresh game, with fresh static state.
 */
final class GameClassLoader extends ClassLoader {
    private final IMixinTransformer transformer;

    GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super(parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                URL url = name.startsWith("standin.boot.") ? null : getParent().getResource(name.replace('.', '/') + ".class");
                // Classes in jars come from the parent untransformed, while Fabric Loader's loader
                // also transforms mod jars.
                if (url == null || !"file".equals(url.getProtocol())) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes;
                try (InputStream input = url.openStream()) {
                    bytes = transformer.transformClassBytes(name, name, input.readAllBytes());
                } catch (IOException exception) {
                    throw new ClassNotFoundException(name, exception);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}
