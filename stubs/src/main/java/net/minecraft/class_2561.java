// Stand-in for Minecraft's text (class_2561): literal or translatable content with formatting.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class class_2561 {
	private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
	private static Map<String, String> translations;

	private final String content;
	private final boolean translatable;
	private final List<class_124> formatting = new ArrayList<>();

	private class_2561(String content, boolean translatable) {
		this.content = content;
		this.translatable = translatable;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, false);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, true);
	}

	public class_2561 method_27692(class_124 format) {
		formatting.add(format);
		return this;
	}

	public class_2561 method_27695(class_124... formats) {
		formatting.addAll(Arrays.asList(formats));
		return this;
	}

	public List<class_124> formatting() {
		return Collections.unmodifiableList(formatting);
	}

	/** The literal text, or the translation of the key (the key itself when no lang file has it). */
	public String getString() {
		// The lookup reads only the en_us files on the class path, not a selected language as
		// Minecraft does.
		return translatable ? translations().getOrDefault(content, content) : content;
	}

	@Override
	public String toString() {
		// Gives the plain resolved string, unlike Minecraft, whose text toString shows the
		// content's structure and style.
		return getString();
	}

	private static synchronized Map<String, String> translations() {
		// The first call reads every found lang file once and caches the merged map; a key in a
		// later file overwrites the same key from an earlier one.
		if (translations == null) {
			translations = new HashMap<>();
			for (URL url : langFiles()) {
				try (InputStream in = url.openStream()) {
					JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					json.entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
				} catch (IOException e) {
					throw new UncheckedIOException("Cannot read " + url, e);
				}
			}
		}
		return translations;
	}

	// Every assets/*/lang/en_us.json in the class path's directories and jars.
	private static Set<URL> langFiles() {
		Set<URL> found = new LinkedHashSet<>();
		try {
			ClassLoader loader = class_2561.class.getClassLoader();
			Set<String> roots = new LinkedHashSet<>(Arrays.asList(System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)));
			for (URL url : Collections.list(loader.getResources("assets"))) {
				URLConnection conn = url.openConnection();
				if (conn instanceof JarURLConnection jar) {
					roots.add(Paths.get(jar.getJarFileURL().toURI()).toString());
				} else if ("file".equals(url.getProtocol())) {
					roots.add(Paths.get(url.toURI()).getParent().toString());
				}
			}
			for (String root : roots) {
				Path path = Paths.get(root.isEmpty() ? "." : root);
				if (Files.isDirectory(path.resolve("assets"))) {
					try (Stream<Path> dirs = Files.list(path.resolve("assets"))) {
						for (Path dir : (Iterable<Path>) dirs::iterator) {
							Path file = dir.resolve("lang/en_us.json");
							if (Files.isRegularFile(file)) {
								found.add(file.toUri().toURL());
							}
						}
					}
				} else if (root.endsWith(".jar") && Files.isRegularFile(path)) {
					try (JarFile jar = new JarFile(path.toFile())) {
						for (String name : Collections.list(jar.entries()).stream().map(e -> e.getName()).toList()) {
							if (LANG_FILE.matcher(name).matches()) {
								found.add(new URL("jar:" + path.toUri() + "!/" + name));
							}
						}
					}
				}
			}
		} catch (IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException("Cannot list lang files", e);
		}
		return found;
	}
}
