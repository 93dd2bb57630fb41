// Stand-in for the Bukkit server API: a player standing in a world, holding the permissions given
// to it ("*" holds them all). Messages print on standard output.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final World world;
	private final Set<String> permissions;

	public Player(String name, World world, String... permissions) {
		this.name = name;
		this.world = world;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}

	public World getWorld() {
		return world;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}
}
