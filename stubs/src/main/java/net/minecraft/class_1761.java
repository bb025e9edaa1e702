// Stand-in for Minecraft's item group / creative tab (class_1761): title, icon and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {
	private final class_2561 title;
	private final Supplier<class_1799> icon;
	private final EntryCollector entries;

	private class_1761(class_2561 title, Supplier<class_1799> icon, EntryCollector entries) {
		this.title = title;
		this.icon = icon;
		this.entries = entries;
	}

	public class_2561 title() {
		return title;
	}

	public class_1799 icon() {
		return icon.get();
	}

	/** Runs the entries collector and returns the stacks it added, in order. */
	public List<class_1799> entries() {
		List<class_1799> stacks = new ArrayList<>();
		// Rebuilt on every call and duplicates are kept; Minecraft caches the stacks and throws
		// when the same stack is added twice.
		entries.accept(new DisplayContext(false), item -> stacks.add(new class_1799(item)));
		return stacks;
	}

	public record DisplayContext(boolean hasPermissions) {
	}

	@FunctionalInterface
	public interface Entries {
		void method_45421(class_1792 item);
	}

	@FunctionalInterface
	public interface EntryCollector {
		void accept(DisplayContext context, Entries entries);
	}

	public static final class Builder {
		private class_2561 title = class_2561.method_43470("");
		private Supplier<class_1799> icon = () -> class_1799.field_8037;
		private EntryCollector entries = (context, out) -> { };

		public Builder method_47321(class_2561 title) {
			this.title = title;
			return this;
		}

		public Builder method_47320(Supplier<class_1799> icon) {
			this.icon = icon;
			return this;
		}

		public Builder method_47317(EntryCollector entries) {
			this.entries = entries;
			return this;
		}

		public class_1761 method_47324() {
			return new class_1761(title, icon, entries);
		}
	}
}
