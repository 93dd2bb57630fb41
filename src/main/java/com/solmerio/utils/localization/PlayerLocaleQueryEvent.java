/*
 * Carries a command sender to listeners, which may write a locale into the event; both getters
 * return one static handler list, shared by every instance of this event.
 */
package com.solmerio.utils.localization;

import java.util.Locale;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerLocaleQueryEvent extends Event
{
	private static final HandlerList handlers = new HandlerList();

	public final CommandSender sender;
	
	/**
	 * Listeners set the sender's locale. It stays null when none does.
	 */
	public Locale locale = null;
	
	public PlayerLocaleQueryEvent(CommandSender sender)
	{
		this.sender = sender;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
        return handlers;
    }

}
