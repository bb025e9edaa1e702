// Stand-in for Minecraft's command manager (class_2170): holds the dispatcher for command sources.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); }

	public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

	/** Runs a command line (a leading slash is dropped); errors reach the caller. */
	public int execute(class_2168 source, String line) throws CommandSyntaxException {
		return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
	}
}
