// Stand-in for the Bukkit server API: the per-event handler list that Bukkit requires. The
// stand-in PluginManager keeps the handlers itself, so this holds nothing.
package org.bukkit.event;

public class HandlerList
{
}
