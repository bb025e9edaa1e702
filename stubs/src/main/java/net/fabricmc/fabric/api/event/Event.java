// Stand-in for Fabric API's event: listeners in registration order and an invoker calling them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	private Event(Function<List<T>, T> invokerFactory) {
		this.invoker = invokerFactory.apply(Collections.unmodifiableList(listeners));
	}

	/** The factory gets the live listener list and builds an invoker that calls each listener in order. */
	public static <T> Event<T> create(Function<List<T>, T> invokerFactory) {
		return new Event<>(invokerFactory);
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
