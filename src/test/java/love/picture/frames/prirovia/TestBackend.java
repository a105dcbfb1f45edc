package love.picture.frames.prirovia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import backend.BackendServer;

/**
 * Runs the backend stand-in of stubs/backend on port 80 over a copy of its data, once for the
 * whole test run, and waits on the main looper for what the app does with its answers.
 */
public final class TestBackend {
	private static final String DATA = "test.backend.data";

	/** Starts the server if it isn't running and lays its data anew; gives the data folder. */
	public static Path start() throws IOException {
		String running = System.getProperty(DATA);
		Path data = running != null ? Paths.get(running) : Files.createTempDirectory("backend");
		Path source = Paths.get("stubs/backend/data");
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path target = data.resolve(source.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(target);
				} else {
					Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		if (running == null) {
			BackendServer.start(data, 80);
			System.setProperty(DATA, data.toString());
		}
		return data;
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
