// Stand-in for Minecraft's cycling button widget (class_5676): steps through its values on press.
package net.minecraft;

import java.util.List;

public class class_5676<T> extends class_339 {
	private final List<T> values;
	private final List<class_2561> valueTexts;
	private final UpdateCallback<T> callback;
	private int index;

	private class_5676(int x, int y, int width, int height, class_2561 label, List<T> values, List<class_2561> valueTexts, int index, UpdateCallback<T> callback) {
		super(x, y, width, height, label);
		this.values = values;
		this.valueTexts = valueTexts;
		this.index = index;
		this.callback = callback;
	}

	/** An ON/OFF button: true shows the first text, false the second. */
	public static Builder<Boolean> method_32607(class_2561 on, class_2561 off, boolean initial) {
		return new Builder<>(List.of(Boolean.TRUE, Boolean.FALSE), List.of(on, off), initial ? 0 : 1);
	}

	public T getValue() {
		return values.get(index);
	}

	/** Moves to the next value and calls the callback with it. */
	@Override
	public void press() {
		index = (index + 1) % values.size();
		callback.onValueChange(this, getValue());
	}

	/** "Label: VALUE". */
	@Override
	public String getLabel() {
		return message.getString() + ": " + valueTexts.get(index).getString();
	}

	@FunctionalInterface
	public interface UpdateCallback<T> {
		void onValueChange(class_5676<T> button, T value);
	}

	public static class Builder<T> {
		private final List<T> values;
		private final List<class_2561> valueTexts;
		private final int index;

		Builder(List<T> values, List<class_2561> valueTexts, int index) {
			this.values = values;
			this.valueTexts = valueTexts;
			this.index = index;
		}

		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, UpdateCallback<T> callback) {
			return new class_5676<>(x, y, width, height, label, values, valueTexts, index, callback);
		}
	}
}
