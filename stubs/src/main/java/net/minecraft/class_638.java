// Stand-in for Minecraft's client world (class_638): a world on the client side, holding client copies of the server's entities.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_638 extends class_1937 {
	/** Server entity -> its client copy. */
	private final Map<class_1297, class_1297> copies = new LinkedHashMap<>();

	public class_638() {
		super(true);
	}

	/**
	 * The game's entity tracking, run after each server tick (host-facing): a new server entity whose type has a
	 * factory (players' has none) gets a client copy made from it; a copy goes when its server entity is removed;
	 * the others take the server entity's position, then tick.
	 */
	public void track(class_1937 server) {
		for (class_1297 e : server.entities()) {
			if (e.type().hasFactory() && !copies.containsKey(e)) {
				class_1297 copy = e.type().create(this);
				copies.put(e, copy);
				method_8649(copy);
			}
		}
		for (Iterator<Map.Entry<class_1297, class_1297>> it = copies.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<class_1297, class_1297> c = it.next();
			class_1297 original = c.getKey(), copy = c.getValue();
			if (original.isRemoved()) {
				copy.method_31472();
				it.remove();
			} else {
				copy.method_5814(original.method_23317(), original.method_23318(), original.method_23321());
				copy.method_5773();
			}
		}
		entities.values().removeIf(class_1297::isRemoved);
	}
}
