/*
 * Source of bundles for one format name; Resources orders formats by ascending priority, so lower
 * values are tried first.
 */
package com.solmerio.utils.localization;

import java.util.ResourceBundle;

import org.bukkit.plugin.Plugin;

public abstract class ResourceBundleLoader implements Comparable<ResourceBundleLoader>
{
	int priority = 0;
	
	public abstract ResourceBundle newBundle(String bundleName, Plugin plugin, boolean reload);
	public abstract String getFormat();
	
	@Override
	public int compareTo(ResourceBundleLoader o) {
		return this.priority - o.priority;
	}
}
