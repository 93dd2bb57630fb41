// Stand-in for the Bukkit server: holds the worlds, the plug-in manager and the scheduler, loads one
// plug-in from its plugin.yml and dispatches the commands that plugin.yml declares. Its main does
// the host's part: java -jar server.jar <plug-in jar> [name | name:ENVIRONMENT:seed]...
// then reads commands from standard input, as the console or as "@player:world command".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final File pluginsFolder;
	private JavaPlugin plugin;
	private Set<String> commands;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * Creates the world "name" (NORMAL, random seed) or "name:ENVIRONMENT:seed".
	 */
	public World createWorld(String spec) {
		String[] parts = spec.split(":");
		World world = parts.length == 1 ? new World(spec, World.Environment.NORMAL, new Random().nextLong())
				: new World(parts[0], World.Environment.valueOf(parts[1]), Long.parseLong(parts[2]));
		worlds.put(world.getName(), world);
		return world;
	}

	/**
	 * Loads the plug-in from a jar or class folder, creates the main class that its plugin.yml
	 * names, with the data folder pluginsFolder/name, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), loader);
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Runs "label args..." as the sender: the plug-in's onCommand gets a command that its
	 * plugin.yml declares, and any other is answered as unknown.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		if (!commands.contains(words[0])) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private void runLine(CommandSender console, String line) {
		if (!line.startsWith("@")) {
			dispatchCommand(console, line);
			return;
		}
		int space = line.indexOf(' ');
		String[] who = line.substring(1, space).split(":");
		World world = getWorld(who[1]);
		if (world == null)
			console.sendMessage("Unknown world " + who[1]);
		else
			dispatchCommand(new Player(who[0], world, "*"), line.substring(space + 1));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (String world : Arrays.copyOfRange(args, 1, args.length))
			server.createWorld(world);
		JavaPlugin plugin = server.loadPlugin(new File(args[0]));
		CommandSender console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				System.out.println(message);
			}

			@Override
			public boolean hasPermission(String permission) {
				return true;
			}
		};

		// Each line becomes a task of the next tick, so commands run on the main thread in order.
		AtomicBoolean running = new AtomicBoolean(true);
		new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					String command = line;
					if (!line.isBlank())
						server.scheduler.scheduleSyncDelayedTask(plugin, () -> server.runLine(console, command), 0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			server.scheduler.scheduleSyncDelayedTask(plugin, () -> running.set(false), 0);
		}).start();

		while (running.get()) {
			long start = System.nanoTime();
			server.scheduler.tick();
			Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1000000));
		}
		plugin.onDisable();
		System.exit(0);
	}
}
