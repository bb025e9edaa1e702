// Stand-in for Fabric Loader: gives the config directory under the run directory.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The run directory, from the system property "host.runDir" (default "run"). */
	public Path getGameDir() {
		// Real Fabric Loader uses the launch directory instead.
		return Paths.get(System.getProperty("host.runDir", "run"));
	}

	/** &lt;run dir&gt;/config, created when missing. */
	public Path getConfigDir() {
		Path dir = getGameDir().resolve("config");
		try {
			return Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot create " + dir, e);
		}
	}
}
