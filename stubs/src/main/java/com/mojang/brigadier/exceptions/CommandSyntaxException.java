// Stand-in for Brigadier's command syntax exception: an unknown, refused or incomplete command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	/**
	 * Brigadier's constructor takes an exception type and a Message; this stub takes plain text.
	 */
	public CommandSyntaxException(String message) { super(message); }
}
