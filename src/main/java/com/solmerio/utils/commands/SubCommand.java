/*
 * Routes to the child command named by the first argument, consuming that argument and extending
 * the label, so label "shop" with args [buy, 3] reaches buy with label "shop buy" and args [3].
 * Unknown or missing names return false.
 */
package com.solmerio.utils.commands;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class SubCommand extends Command
{
	protected final Map<String, Command> subCommands = new HashMap<String, Command>();
	
	public SubCommand(String name, Command... commands)
	{
		super(name);
				
		for (Command command : commands) {
			subCommands.put(command.getName(), command);
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, String label, List<String> args)
	{
		if(args.size() > 0)
		{
			Command command = subCommands.get(getArg(args));
			
			if(command != null)
				return command.onCommand(sender, label+" "+command.getName(), args);
		}
		
		return false;
	}
}
