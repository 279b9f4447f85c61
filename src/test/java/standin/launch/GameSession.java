package standin.launch;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Runs the tests inside the stand-in loader: the mod starts in a fresh game folder, and the test classes load
 * through the game's class loader, with the mixins applied.
 */
public class GameSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // Only the first session wipes the game folder; once the loader has booted, later
            // sessions reuse it.
            if (Launch.gameLoader == null) {
                Path gameDir = Path.of(System.getProperty("standin.gameDir"));
                if (Files.exists(gameDir)) {
                    try (Stream<Path> files = Files.walk(gameDir)) {
                        // Reverse order deletes files before the folders holding them, so each
                        // folder is empty when removed.
                        files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                    }
                }
            }
            // Test classes load through this loader, so they see the mixed-in game classes.
            Thread.currentThread().setContextClassLoader(Launch.boot());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Throwable e) {
            throw new IllegalStateException("The mod did not start", e);
        }
    }
}
