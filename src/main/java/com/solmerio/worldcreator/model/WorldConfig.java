package com.solmerio.worldcreator.model;

import com.google.gson.GsonBuilder;
import com.solmerio.worldcreator.WorldCreator;
import com.solmerio.worldcreator.model.serializers.JsonSerializable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.bukkit.World;

/**
 * The config of one world, saved as JSON to the plugin's data folder as {@code <world name>.json}.
 */
public class WorldConfig implements JsonSerializable {

	private final String name;
	private final World.Environment environment;
	private final long seed;
	
	private WorldConfig(String name, World.Environment environment, long seed) {
		this.name = name;
		this.environment = environment;
		this.seed = seed;
	}
	
	public static WorldConfig createNew(World world) {
		return new WorldConfig(world.getName(), world.getEnvironment(), world.getSeed());
	}
	
	public void saveConfig() {
		GsonBuilder builder = new GsonBuilder();
		applySerializers(builder);
		
		File folder = WorldCreator.getInstance().getDataFolder();
		folder.mkdirs();
		try (Writer writer = new FileWriter(new File(folder, name + ".json"))) {
			builder.create().toJson(this, writer);
		} catch (IOException e) {
			throw new IllegalStateException("Config could not be saved for world " + name, e);
		}
	}

	@Override
	public void applySerializers(GsonBuilder builder) {
		// Name, environment and seed are written by Gson's own serializers; only the layout is set.
		builder.setPrettyPrinting();
	}
}
