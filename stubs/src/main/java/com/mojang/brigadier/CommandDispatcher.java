// Stand-in for Brigadier's command dispatcher: literal nodes walked token by token.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", s -> true, null);

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}


	/**
	 * Walks the space-separated tokens from the root. A token with no child, or whose node the
	 * source may not use, is an unknown command; ending on a node without a command is incomplete.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		CommandNode<S> node = root;
		// Brigadier needs single-space separators and no trimming; this stub splits on any
		// whitespace run.
		for (String token : input.trim().split("\\s+")) {
			CommandNode<S> child = node.getChild(token);
			if (child == null || !child.canUse(source)) {
				throw new CommandSyntaxException("Unknown or incomplete command: " + input);
			}
			node = child;
		}
		if (node == root || node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source));
	}
}
