/*
 * Exercises CommandManager dispatch through nested SubCommand, CommandAlias and
 * SubCommandWithDefault nodes, the static argument helpers on Command, and what reaches the sender
 * when a command throws. Each test builds its own manager and uses a sender that holds every
 * permission and records its messages.
 */
package com.solmerio.utils.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmerio.TestServer.Sender;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.Test;

public class CommandManagerTest
{
	private final Sender sender = new Sender(true);
	private final CommandManager manager = new CommandManager();
	
	/**
	 * Answers with the label it got and the arguments left to it.
	 */
	private final Command echo = new Command("echo") {
		@Override
		public boolean onCommand(CommandSender sender, String label, List<String> args) {
			sender.sendMessage(label + ":" + getRemainingArgs(args));
			return true;
		}
	};
	
	private void run(String command, String... args)
	{
		manager.onCommand(sender, command, args);
	}
	
	@Test
	public void dispatchesThroughSubCommandsDefaultsAndAliases()
	{
		manager.addCommands(new SubCommand("root", echo, new CommandAlias("say", echo),
				new SubCommandWithDefault("list", echo, new SubCommand("sub", echo))));
		
		run("root", "echo", "a", "b");
		run("root", "say", "a");
		run("root", "list", "sub", "echo", "x");
		// "x" names no child of "list", so the default echo runs with label "root list" and all
		// the arguments, or with none when "list" stands alone.
		run("root", "list", "x", "y");
		run("root", "list");
		// An unmatched child under a plain SubCommand is answered with "Command doesn't exist".
		run("root", "nothing");
		
		assertEquals(List.of("root echo:a b", "root say:a", "root list sub echo:x", "root list:x y", "root list:",
				"Command doesn't exist"), sender.messages);
		// A top-level name that was never added returns false and sends nothing.
		assertFalse(manager.onCommand(sender, "other", new String[0]));
	}
	
	@Test
	public void argumentHelpersConsumeFromTheFront()
	{
		List<String> args = new ArrayList<String>(List.of("A", "b", "c", "d"));
		
		// The comparison ignores case and consumes nothing; getArg, consumeArgument and
		// getRemainingArgs remove what they use, and on an empty list they give null, false and
		// "".
		assertTrue(Command.checkArgumentEquals(args, "a"));
		assertEquals("A", Command.tryGetArg(args));
		assertTrue(Command.hasArguments(args, 3));
		assertFalse(Command.hasArguments(args, 4));
		assertEquals("b", Command.getArg(args));
		assertTrue(Command.consumeArgument(args));
		assertEquals("d", Command.getRemainingArgs(args));
		
		assertFalse(Command.hasArgument(args));
		assertNull(Command.tryGetArg(args));
		assertFalse(Command.consumeArgument(args));
		assertEquals("", Command.getRemainingArgs(args));
	}
	
	@Test
	public void showsAnExceptionsMessageAndRethrowsOneWithout()
	{
		manager.addCommands(new Command("name") {
			@Override
			public boolean onCommand(CommandSender sender, String label, List<String> args) {
				getArg(args, "Name missing");
				// The missing-argument message reaches the sender, but this exception, built
				// without a message, leaves the manager and adds no message.
				throw new PermissionException();
			}
		});
		
		run("name");
		assertEquals(List.of("Name missing"), sender.messages);
		try {
			run("name", "Steve");
			fail();
		} catch (PermissionException e) {
			assertEquals(1, sender.messages.size());
		}
	}
}
