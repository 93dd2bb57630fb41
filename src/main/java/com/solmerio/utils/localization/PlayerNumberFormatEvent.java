/*
 * Fired by Formatting's number methods once the locale is resolved; a listener may set result to
 * replace the output. isDecimal is true for the double overload and selects double rather than
 * long formatting.
 */
package com.solmerio.utils.localization;

import java.util.Locale;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerNumberFormatEvent extends Event
{
	private static final HandlerList handlers = new HandlerList();

	public final CommandSender sender;
	public final Locale locale;
	public final Number number;
	public final boolean isDecimal;
	
	public String result = null;
	
	public PlayerNumberFormatEvent(CommandSender sender, Locale locale, Number number, boolean isDecimal)
	{
		this.sender = sender;
		this.locale = locale;
		this.number = number;
		this.isDecimal = isDecimal;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
        return handlers;
    }

}
