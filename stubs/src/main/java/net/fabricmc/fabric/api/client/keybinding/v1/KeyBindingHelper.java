// Stand-in for Fabric API's key binding registration helper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	/** Every registered binding, in registration order (read by the host). */
	public static final List<class_304> BINDINGS = new ArrayList<>();

	private KeyBindingHelper() {
	}

	public static class_304 registerKeyBinding(class_304 binding) {
		for (class_304 existing : BINDINGS) {
			if (existing.getTranslationKey().equals(binding.getTranslationKey())) {
				throw new IllegalArgumentException("Key binding already registered: " + binding.getTranslationKey());
			}
		}
		BINDINGS.add(binding);
		return binding;
	}

	/** The registered binding with this translation key, or null. */
	public static class_304 find(String translationKey) {
		for (class_304 binding : BINDINGS) {
			if (binding.getTranslationKey().equals(translationKey)) return binding;
		}
		return null;
	}
}
