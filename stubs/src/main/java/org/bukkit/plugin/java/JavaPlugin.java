// Stand-in for the Bukkit server API: the base of a plug-in's main class. The stand-in Server
// calls init before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private File dataFolder;
	private ClassLoader classLoader;

	public final void init(Server server, File dataFolder, ClassLoader classLoader) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Reads a file through the class loader that loaded the plug-in's jar, or null when it is missing.
	 */
	@Override
	public InputStream getResource(String filename) {
		return classLoader.getResourceAsStream(filename);
	}
}
