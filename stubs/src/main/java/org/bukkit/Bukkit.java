// Stand-in for the Bukkit server API: static access to the one running stand-in Server.
package org.bukkit;

public final class Bukkit
{
	private static Server server;

	public static Server getServer() {
		return server;
	}

	static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
