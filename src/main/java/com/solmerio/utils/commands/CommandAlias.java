/*
 * Exposes an existing command under another name by forwarding sender, label and args to it
 * unchanged.
 */
package com.solmerio.utils.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public class CommandAlias extends Command
{
	private Command alias;

	public CommandAlias(String name, Command alias)
	{
		super(name);
		this.alias = alias;
	}

	@Override
	public boolean onCommand(CommandSender sender, String label, List<String> args)
	{
		return alias.onCommand(sender, label, args);
	}
}
