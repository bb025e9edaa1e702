// Stand-in for Minecraft's item stack (class_1799): item, count and damage.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1799 {
	private static final class_1792 NONE = new class_1792(new class_1792.class_1793());
	public static final class_1799 field_8037 = new class_1799(NONE, 0);

	private final class_1792 item;
	private int count;
	private int damage;
	private int maxDamage;

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item == null ? NONE : item;
		this.count = count;
	}

	public class_1792 method_7909() {
		return item;
	}

	public boolean method_31574(class_1792 other) {
		return item == other;
	}

	public boolean method_7960() {
		return item == NONE || count <= 0;
	}

	public int method_7919() {
		return damage;
	}

	public void setDamage(int damage) {
		checkMutable();
		// Stored unclamped, unlike Minecraft, which clamps damage to between 0 and the max damage.
		this.damage = damage;
	}

	/** 0 unless set: nothing in the item's settings gives it a durability here. */
	public int method_7936() {
		return maxDamage;
	}

	/** Damageable: it has a durability. */
	public boolean method_7963() {
		return maxDamage > 0;
	}

	public void setMaxDamage(int maxDamage) {
		checkMutable();
		this.maxDamage = maxDamage;
	}

	private void checkMutable() {
		if (this == field_8037) {
			throw new IllegalStateException("The shared empty stack cannot change");
		}
	}

	/** The lines the item's method_67187 adds for this stack, in order. */
	public List<class_2561> tooltipLines() {
		List<class_2561> lines = new ArrayList<>();
		if (!method_7960()) {
			item.method_67187(this, class_1792.class_9635.DEFAULT, class_10712.DEFAULT, lines::add, class_1836.BASIC);
		}
		return lines;
	}

	@Override
	public String toString() {
		return method_7960() ? "empty" : count + " " + item;
	}
}
