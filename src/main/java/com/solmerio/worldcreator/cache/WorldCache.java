/*
 * Keeps one WorldConfig per World in memory, building it with WorldConfig.createNew on the first
 * lookup so that later calls reuse the same object.
 */
package com.solmerio.worldcreator.cache;

import com.solmerio.worldcreator.model.WorldConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;

public class WorldCache {

	private Map<World, WorldConfig> worlds = new HashMap<>();
	
	public WorldConfig get(World world) {
		WorldConfig config = worlds.get(world);
		if (config == null) {
			config = WorldConfig.createNew(world);
			worlds.put(world, config);
		}
		
		return config;
	}
	
	public Collection<WorldConfig> getLoadedWorlds() {
		// HashMap values() is a live view, so remove and clear also change the returned
		// collection.
		return worlds.values();
	}
	
	public void remove(World world) {
		worlds.remove(world);
	}
	
	public void clear() {
		worlds.clear();
	}
}
