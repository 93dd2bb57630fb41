/*
 * Argument checks that throw runtime exceptions, whose message CommandManager shows to the sender,
 * plus the inherited Apache Commons Lang Validate checks.
 */
package com.solmerio.utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Validate extends org.apache.commons.lang.Validate
{
	public static Player asPlayer(CommandSender sender)
	{
		return asPlayer(sender, "This command can only be used by a player");
	}
	public static Player asPlayer(CommandSender sender, String errorMsg)
	{
		if(!(sender instanceof Player))
			throw new UnsupportedOperationException(errorMsg);
		return (Player)sender;
	}
	public static void matches(String regex, String input)
	{
		matches(regex, input, "Invalid format");
	}
	public static void matches(String regex, String input, String message)
	{
		// String.matches requires the regex to match the whole input, not just a part of it.
		if(!input.matches(regex))
			throw new IllegalArgumentException(message);
	}
}
