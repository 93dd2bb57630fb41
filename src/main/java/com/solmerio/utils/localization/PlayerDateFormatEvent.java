/*
 * Fired by Formatting.formatDate once the locale is resolved; a listener may set result to replace
 * the output, otherwise DateFormat formats the date in the given style and locale. getHandlerList
 * is the static lookup Bukkit's event system requires.
 */
package com.solmerio.utils.localization;

import java.util.Date;
import java.util.Locale;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerDateFormatEvent extends Event
{
	private static final HandlerList handlers = new HandlerList();

	public final CommandSender sender;
	public final Locale locale;
	public final Date date;
	public final int dateFormat;
	
	public String result = null;
	
	public PlayerDateFormatEvent(CommandSender sender, Locale locale, Date date, int dateFormat)
	{
		this.sender = sender;
		this.locale = locale;
		this.date = date;
		this.dateFormat = dateFormat;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
        return handlers;
    }

}
