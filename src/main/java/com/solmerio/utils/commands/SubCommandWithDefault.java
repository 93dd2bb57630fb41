package com.solmerio.utils.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public class SubCommandWithDefault extends SubCommand
{
	private Command defaultCommand;
	
	public SubCommandWithDefault(String name, Command defaultCommand, Command... commands)
	{
		super(name, commands);
				
		this.defaultCommand = defaultCommand;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, String label, List<String> args)
	{
		Command command = null;
		
		// Peek at the first argument; it is only consumed when it names a sub command
		if(args.size() > 0)
			command = subCommands.get(args.get(0));
		
		if(command != null) {
			consumeArgument(args);
			return command.onCommand(sender, label+" "+command.getName(), args);
		}
		
		// The default command gets the unchanged label and all args, including the unmatched first
		// one.
		return defaultCommand.onCommand(sender, label, args);
	}
}
