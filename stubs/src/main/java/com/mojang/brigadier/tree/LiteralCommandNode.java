// Stand-in for Brigadier's literal command node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
	/**
	 * Brigadier's constructor takes literal, command, requirement, redirect, modifier and fork
	 * flag, in that order.
	 */
	public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
		super(literal, requirement, command);
	}
}
