// Stand-in for Brigadier's command context: the source of the command being run.
package com.mojang.brigadier.context;

public class CommandContext<S> {
	private final S source;

	public CommandContext(S source) {
		this.source = source;
	}

	public S getSource() { return source; }
}
