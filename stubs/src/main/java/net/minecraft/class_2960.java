// Stand-in for Minecraft's identifier (class_2960): a namespace and a path.
package net.minecraft;

import java.util.Objects;

public final class class_2960 {
	private final String namespace;
	private final String path;

	/**
	 * Accepts any characters, unlike Minecraft, which rejects invalid namespace or path
	 * characters.
	 */
	private class_2960(String namespace, String path) {
		this.namespace = Objects.requireNonNull(namespace);
		this.path = Objects.requireNonNull(path);
	}

	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	/** Parses "ns:path"; a string without ':' gets the "minecraft" namespace. */
	public static class_2960 parse(String id) {
		int colon = id.indexOf(':');
		return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
	}

	@Override
	public int hashCode() {
		return namespace.hashCode() * 31 + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
