package standin.boot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Start of the stand-in game, in place of Fabric Loader's launcher: reads the mod's
 * fabric.mod.json, sets up the real sponge-mixin with its mixin configs, and plays a game in a
 * fresh class loader. Arguments: the game directory (default: the working directory).
 */
public final class Launch {
    private static IMixinTransformer transformer;

    private Launch() {
    }

    public static void main(String[] args) throws Exception {
        play(Path.of(args.length > 0 ? args[0] : ""), System.in);
    }

    /**
     * Boots a new game in gameDir and plays the lines of input; what the game shows goes to
     * System.out.
     */
    public static synchronized void play(Path gameDir, InputStream input) throws Exception {
        ClassLoader parent = Launch.class.getClassLoader();
        JsonObject mod;
        try (InputStream json = parent.getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (transformer == null) {
            MixinBootstrap.init();
            // Entries must be plain strings here, while Fabric Loader also accepts objects naming
            // a config and an environment.
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            StandInMixinService.enterDefaultPhase();
            transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        }
        ClassLoader game = new GameClassLoader(parent, transformer);
        Class.forName("standin.Game", true, game)
                .getMethod("run", JsonObject.class, Path.class, InputStream.class)
                .invoke(null, mod, gameDir.toAbsolutePath(), input);
    }
}
