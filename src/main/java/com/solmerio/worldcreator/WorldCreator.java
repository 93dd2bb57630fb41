/*
 * Plug-in main class: onEnable stores the running instance in a static field, creates the world
 * cache and registers one command tree, worldcreator > config > save, and onCommand hands every
 * command to that manager. getInstance and getWorldCache return null until onEnable has run.
 */
package com.solmerio.worldcreator;

import com.solmerio.utils.commands.CommandManager;
import com.solmerio.utils.commands.SubCommand;
import com.solmerio.worldcreator.cache.WorldCache;
import com.solmerio.worldcreator.commands.ConfigSaveCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldCreator extends JavaPlugin {

	private static WorldCreator instance;
	
	private WorldCache worldCache;
	private CommandManager commandManager;
	
	@Override
	public void onEnable() {
		// WorldConfig.saveConfig reaches the data folder through getInstance, so saving depends on
		// this assignment.
		instance = this;
		worldCache = new WorldCache();
		
		// The permission zct.worldcreator.config.save names the path worldcreator > config > save.
		commandManager = new CommandManager();
		commandManager.addCommands(new SubCommand("worldcreator", new SubCommand("config", new ConfigSaveCommand("save"))));
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Dispatch goes by the command's declared name, not by the label that was typed.
		return commandManager.onCommand(sender, command.getName(), args);
	}
	
	public static WorldCreator getInstance() {
		return instance;
	}
	
	public WorldCache getWorldCache() {
		return worldCache;
	}
}
