/*
 * Base for command handlers, with static helpers that treat a mutable argument list as a queue:
 * the get, consume and remaining helpers remove from the front, while hasArguments and
 * checkArgumentEquals only peek, so handlers must pass the same list along.
 */
package com.solmerio.utils.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class Command
{
	private final String name; 
	
	public Command(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returning false makes CommandManager tell the sender the command doesn't exist; args is a
	 * modifiable list the handler may consume.
	 */
	public abstract boolean onCommand(CommandSender sender, String label, List<String> args);
	
	public String getName() {
		return name;
	}
	
	public static boolean hasArgument(List<String> args)
	{
		return hasArguments(args, 1);
	}
	
	public static boolean hasArguments(List<String> args, int length)
	{
		return args.size() >= length;
	}
	
	public static String tryGetArg(List<String> args)
	{			
		if(args.size() == 0)
			return null;
		
		return args.remove(0);
	}
	
	public static String getArg(List<String> args)
	{
		return getArg(args, "Argument missing");
	}
	
	public static String getArg(List<String> args, String errorMsg)
	{		
		if(args.size() == 0)
			throw new IllegalArgumentException(errorMsg);
				
		return args.remove(0);
	}
	
	public static boolean checkArgumentEquals(List<String> args, String arg)
	{
		return (args.size() != 0 && args.get(0).equalsIgnoreCase(arg)); 	
	}
	
	public static boolean consumeArgument(List<String> args)
	{
		if(args.size() == 0)
			return false;
		
		args.remove(0);
		return true;
	}
	
	public static String getRemainingArgs(List<String> args)
	{
		if(args.size() == 0)
			return "";
		
		StringBuilder sb = new StringBuilder();
		// For [give, 5, apples] this returns "give 5 apples" and leaves the list empty.
		sb.append(args.remove(0));
		
		while (args.size() > 0) {
			sb.append(' ').append(args.remove(0));
		}
		return sb.toString();
	}
}
