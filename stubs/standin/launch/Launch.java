// Stand-in for Fabric Loader's start: reads fabric.mod.json, boots the real Mixin library with the mod's mixin
// configs (side CLIENT, as in a single-player game), moves Mixin to the DEFAULT phase, then, inside the game's
// class loader, calls the "main" and "client" entrypoints and fires Fabric API's default item component event.
// Usage: Launch <class to run> [args...], as Fabric takes the game's main class.
package standin.launch;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launch {
    static GameClassLoader gameLoader;

    private Launch() {
    }

    public static void main(String[] args) throws Throwable {
        ClassLoader loader = boot();
        Thread.currentThread().setContextClassLoader(loader);
        call(Class.forName(args[0], true, loader).getMethod("main", String[].class), null,
                (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    /** Starts the mod once; returns the game's class loader. */
    public static synchronized ClassLoader boot() throws Throwable {
        if (gameLoader != null) {
            return gameLoader;
        }
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Launch.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new Gson().fromJson(reader, JsonObject.class);
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        gameLoader = new GameClassLoader(Launch.class.getClassLoader(), StandInMixinService.transformerFactory.createTransformer());

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        runEntrypoints(entrypoints, "main", "onInitialize");
        runEntrypoints(entrypoints, "client", "onInitializeClient");
        call(gameLoader.loadClass("net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents").getMethod("fire"), null);
        return gameLoader;
    }

    private static void runEntrypoints(JsonObject entrypoints, String kind, String method) throws Throwable {
        for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
            Class<?> type = gameLoader.loadClass(name.getAsString());
            call(type.getMethod(method), type.getConstructor().newInstance());
        }
    }

    private static void call(Method method, Object target, Object... args) throws Throwable {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
