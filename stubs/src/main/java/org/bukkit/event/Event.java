// Stand-in for the Bukkit server API: an event that PluginManager.callEvent hands to listeners.
package org.bukkit.event;

public abstract class Event
{
	public abstract HandlerList getHandlers();
}
