package com.solmerio.utils.localization;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * This is a formatting helper class meant for number and date formatting
 * It provides a way to localization formatting when displaying information to users
 * 
 * Locale will be queried through event calls to {@link PlayerLocaleQueryEvent} and
 * Will function by default without issue if there is no listener
 * 
 * Formatting overriding done through {@link PlayerDateFormatEvent} and {@link PlayerNumberFormatEvent}
 */
public class Formatting
{
	public static String formatDate(Date date, CommandSender sender)
	{
		return formatDate(date, DateFormat.MEDIUM, sender);
	}
	
	/**
	 * Steps run in order: locale query, then the override event with that locale, then built-in
	 * formatting. A null locale falls back to the JVM default, so the format event never sees
	 * null.
	 */
	public static String formatDate(Date date, int dateFormat, CommandSender sender)
	{
		PlayerLocaleQueryEvent localeEvent = new PlayerLocaleQueryEvent(sender);
		Bukkit.getServer().getPluginManager().callEvent(localeEvent);
		if(localeEvent.locale == null)
			localeEvent.locale = Locale.getDefault();

		PlayerDateFormatEvent formatEvent = new PlayerDateFormatEvent(sender, localeEvent.locale, date, dateFormat);
		Bukkit.getServer().getPluginManager().callEvent(formatEvent);
		// A listener that set result replaces the built-in formatting entirely.
		if(formatEvent.result != null)
			return formatEvent.result;
		
		// dateFormat must be a DateFormat style constant (SHORT, MEDIUM, LONG, FULL). The output
		// holds the date only, with no time.
		return DateFormat.getDateInstance(dateFormat, localeEvent.locale).format(date);
	}
		
	public static String formatNumber(double number, CommandSender sender)
	{
		return formatNumberImpl(number, sender, true);
	}
	
	/**
	 * Longs are formatted without a fraction part.
	 */
	public static String formatNumber(long number, CommandSender sender)
	{
		return formatNumberImpl(number, sender, false);
	}
	
	/**
	 * isDecimal picks the formatting path. Through the double path, 1234.5678 in an English locale
	 * gives "1,234.568", since the number instance keeps at most three fraction digits.
	 */
	private static String formatNumberImpl(Number number, CommandSender sender, boolean isDecimal)
	{
		PlayerLocaleQueryEvent localeEvent = new PlayerLocaleQueryEvent(sender);
		Bukkit.getServer().getPluginManager().callEvent(localeEvent);
		if(localeEvent.locale == null)
			localeEvent.locale = Locale.getDefault();

		PlayerNumberFormatEvent formatEvent = new PlayerNumberFormatEvent(sender, localeEvent.locale, number, isDecimal);
		Bukkit.getServer().getPluginManager().callEvent(formatEvent);
		if(formatEvent.result != null)
			return formatEvent.result;
		
		NumberFormat format = NumberFormat.getNumberInstance(localeEvent.locale);
		
		if(isDecimal)
			return format.format(number.doubleValue());
		
		return format.format(number.longValue());
	}
}
