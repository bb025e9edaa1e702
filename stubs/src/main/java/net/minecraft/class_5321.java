// Stand-in for Minecraft's registry key (class_5321): the registry's id plus the value's id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 id) {
	public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
		return new class_5321<>(registry.id(), id);
	}

	static <T> class_5321<class_2378<T>> ofRegistry(String path) {
		return new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", path));
	}

	@Override
	public String toString() {
		// Minecraft prints a ResourceKey prefix.
		return "[" + registry + " / " + id + "]";
	}
}
