// Stand-in for Fabric Loader's FabricLoader: the game and config folders. The game folder is run/ under the
// working directory unless the system property standin.gameDir names another.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        // Fabric itself takes the game folder from how the game was launched, not from a property.
        return Path.of(System.getProperty("standin.gameDir", "run"));
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
