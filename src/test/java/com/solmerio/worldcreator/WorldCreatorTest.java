/*
 * Runs the plug-in end to end: TestServer loads it with a NORMAL world "world" of seed 7 and a
 * NETHER world "world_nether" of seed 42, commands go through dispatchCommand, and each saved
 * config is read back as JSON.
 */
package com.solmerio.worldcreator;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmerio.TestServer;
import com.solmerio.TestServer.Sender;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorldCreatorTest
{
	/**
	 * This folder serves as the plugins folder, so each test starts with no files and the
	 * empty-folder check below holds.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private TestServer server;
	private Sender console = new Sender(true);
	
	@Before
	public void start() throws Exception
	{
		server = new TestServer(folder.getRoot(), "world:NORMAL:7", "world_nether:NETHER:42");
	}
	
	private JsonObject savedConfig(String world) throws IOException
	{
		// The data folder is the plugins folder plus the name from plugin.yml, WorldCreator.
		File file = new File(folder.getRoot(), "WorldCreator/" + world + ".json");
		return JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
	}
	
	@Test
	public void savesTheNamedWorldsConfigAsJson() throws IOException
	{
		server.dispatchCommand(console, "worldcreator config save world_nether");
		// Saving the same world twice answers twice, overwrites one file and leaves a single entry
		// in the world cache.
		server.dispatchCommand(console, "worldcreator config save world_nether");
		
		assertEquals(List.of("Config saved for world world_nether", "Config saved for world world_nether"), console.messages);
		JsonObject config = savedConfig("world_nether");
		assertEquals("world_nether", config.get("name").getAsString());
		// Gson writes the environment as its enum constant name.
		assertEquals("NETHER", config.get("environment").getAsString());
		assertEquals(42, config.get("seed").getAsLong());
		assertEquals(1, WorldCreator.getInstance().getWorldCache().getLoadedWorlds().size());
	}
	
	@Test
	public void playerSavesTheWorldTheyStandIn() throws IOException
	{
		List<String> messages = new ArrayList<String>();
		// This player holds only the save permission, and with no world named, the command uses
		// the world the player stands in.
		Player steve = new Player("Steve", server.getWorld("world"), "zct.worldcreator.config.save") {
			@Override
			public void sendMessage(String message) {
				messages.add(message);
			}
		};
		server.dispatchCommand(steve, "worldcreator config save");
		
		assertEquals(List.of("Config saved for world world"), messages);
		assertEquals(7, savedConfig("world").get("seed").getAsLong());
	}
	
	@Test
	public void refusesUnknownWorldMissingPermissionAndConsoleWithoutWorld()
	{
		Sender guest = new Sender(false);
		// The guest is refused before anything runs; the console is told that an unknown world
		// doesn't exist and, when it names no world, is refused as not a player.
		server.dispatchCommand(guest, "worldcreator config save world");
		server.dispatchCommand(console, "worldcreator config save nowhere");
		server.dispatchCommand(console, "worldcreator config save");
		
		assertEquals(List.of("You do not have permission for this command"), guest.messages);
		assertEquals(List.of("World nowhere doesn't exist", "This command can only be used by a player"), console.messages);
		// None of these refusals creates the data folder.
		assertEquals(0, folder.getRoot().list().length);
	}
	
	@Test
	public void answersMissingOrUnknownSubCommand()
	{
		// A missing step at either level, or "load", which is not registered under config, gets
		// the same answer.
		server.dispatchCommand(console, "worldcreator");
		server.dispatchCommand(console, "worldcreator config");
		server.dispatchCommand(console, "worldcreator config load");
		
		assertEquals(List.of("Command doesn't exist", "Command doesn't exist", "Command doesn't exist"), console.messages);
	}
}
