/*
 * Picks the target world from an argument, or from the sending player when no argument is given.
 * It then saves that world's config through the plugin's WorldCache.
 */
package com.solmerio.worldcreator.commands;

import com.solmerio.utils.Validate;
import com.solmerio.utils.commands.Command;
import com.solmerio.worldcreator.WorldCreator;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Saves the config of the named world, or of the sender's world if no name is given.
 */
public class ConfigSaveCommand extends Command {

	public ConfigSaveCommand(String name) {
		super(name);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, String command, List<String> args) {
		Validate.isTrue(sender.hasPermission("zct.worldcreator.config.save"), "You do not have permission for this command");
		
		String arg;
		World world;
		// A null from tryGetArg means no world name was given, so the sender's own world is used
		// instead.
		if ((arg = tryGetArg(args)) != null) {
			world = Bukkit.getWorld(arg);
			
			if (world == null) {
				throw new IllegalArgumentException("World " + arg + " doesn't exist");
			}
		} else {
			Player player = Validate.asPlayer(sender);
			
			world = player.getWorld();
		}
		
		// get builds and caches a new config when the world has none yet, so the save goes through
		// that new object.
		WorldCreator.getInstance().getWorldCache().get(world).saveConfig();
		
		sender.sendMessage("Config saved for world " + world.getName());
		
		return true;
	}
}
