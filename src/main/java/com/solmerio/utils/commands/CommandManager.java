/*
 * Dispatches a root command name to its registered Command, copying the argument array into a
 * modifiable list that handlers consume. A false result tells the sender the command doesn't
 * exist, and a RuntimeException with a non-empty message is shown to the sender instead of
 * propagating.
 */
package com.solmerio.utils.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class CommandManager
{
	private final Map<String, Command> rootCommands = new HashMap<String, Command>();
	
	public void addCommands(Command... commands) {
		for (Command command : commands) {
			rootCommands.put(command.getName(), command);
		}
	}
	
	public void removeCommands(String... commands)
	{
		for (String command : commands) {
			rootCommands.remove(command);
		}
	}
	
	public boolean onCommand(CommandSender sender, String command, String[] args)
	{			
		Command cmd = rootCommands.get(command);
		
		if(cmd == null)
			return false;
		
		try {
			if(!cmd.onCommand(sender, cmd.getName(), new ArrayList<String>(Arrays.asList(args)))) {
				sender.sendMessage("Command doesn't exist");
			}
		} catch (RuntimeException e) {
			// Exceptions without a message are not meant for the user
			if(e.getMessage() == null || e.getMessage().isEmpty())
				throw e;
			
			sender.sendMessage(e.getMessage());
		}
		
		// True whenever the name is registered, even if the handler failed.
		return true;
	}
}
