// Stand-in for the Bukkit server API: what a loaded plug-in offers the server and the library.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;

public interface Plugin
{
	Server getServer();

	InputStream getResource(String filename);

	File getDataFolder();
}
