package com.solmerio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server with the plug-in that the build put in target/classes, enabled from its
 * plugin.yml as the server's main does.
 */
public class TestServer extends Server
{
	public final JavaPlugin plugin;
	
	public TestServer(File pluginsFolder, String... worlds) throws Exception
	{
		super(pluginsFolder);
		for (String world : worlds)
			createWorld(world);
		plugin = loadPlugin(new File("target/classes"));
	}
	
	public void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
			getScheduler().tick();
	}
	
	/**
	 * A sender that keeps the messages it gets and holds every permission or none.
	 */
	public static class Sender implements CommandSender
	{
		public final List<String> messages = new ArrayList<String>();
		private final boolean permitted;
		
		public Sender(boolean permitted)
		{
			this.permitted = permitted;
		}
		
		@Override
		public void sendMessage(String message)
		{
			messages.add(message);
		}
		
		@Override
		public boolean hasPermission(String permission)
		{
			return permitted;
		}
	}
}
