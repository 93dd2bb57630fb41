/*
 * Loads ResourceBundles from a plugin through loaders keyed by format name. addBundleLoader
 * registers a loader and rebuilds bundleFormats in ascending priority order; getBundleImpl gives
 * ResourceBundle.getBundle a Control whose getFormats returns that order and whose newBundle
 * delegates to the matching loader along with the plugin. The jar loader reads name.properties
 * from the plugin's resources.
 */
package com.solmerio.utils.localization;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Resources
{
	private static final HashMap<String, ResourceBundleLoader> resourceBundleLoaders = new HashMap<>();
	private static final List<String> bundleFormats = new LinkedList<String>();
		
	/**
	 * Runs at class load, so the jar format exists before any getBundle call.
	 */
	static
	{
		addBundleLoader(new JarBundleLoader(), 1);
	}
	
	public static ResourceBundle getBundle(String bundleName, Plugin plugin)
	{
		return getBundleImpl(bundleName, plugin, Locale.getDefault());
	}
	
	public static ResourceBundle getBundle(String bundleName, Plugin plugin, CommandSender sender)
	{
		// Listeners may supply the sender's locale; if none does, the JVM default is used.
		PlayerLocaleQueryEvent localeEvent = new PlayerLocaleQueryEvent(sender);
		Bukkit.getServer().getPluginManager().callEvent(localeEvent);
		
		if(localeEvent.locale == null)
			localeEvent.locale = Locale.getDefault();
		
		return getBundleImpl(bundleName, plugin, localeEvent.locale);
	}
	
	public static ResourceBundle getBundle(String bundleName, Plugin plugin, Locale locale)
	{
		return getBundleImpl(bundleName, plugin, locale);
	}

	private static ResourceBundle getBundleImpl(final String bundleName, final Plugin plugin, Locale locale)
	{
		Validate.notNull(locale, "Locale cannot be null");
		Validate.notNull(bundleName, "Resource name cannot be null");
		
		return ResourceBundle.getBundle(bundleName, locale, new ResourceBundle.Control()
		{
			@Override
			public List<String> getFormats(String baseName)
			{
				// A copy, so a later addBundleLoader clearing the shared list can't disturb a
				// lookup in progress.
				return new ArrayList<String>(bundleFormats);
			}
			
			@Override
			public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload) throws IllegalAccessException, InstantiationException, IOException
			{
				// For base messages and locale de_DE this gives messages_de_DE, which the jar
				// loader reads from messages_de_DE.properties.
				String bundleName = toBundleName(baseName, locale);
				
				ResourceBundleLoader bundleLoader = resourceBundleLoaders.get(format);
				
				// Null tells ResourceBundle that this format has no bundle, so the lookup moves on
				// to the next format or candidate locale.
				if(bundleLoader == null)
					return null;
				
				return bundleLoader.newBundle(bundleName, plugin, reload);
			}
		});
	}
	
	public static void addBundleLoader(ResourceBundleLoader bundleLoader, int priority)
	{
		bundleLoader.priority = priority; 
		
		// A second loader for the same format replaces the first.
		resourceBundleLoaders.put(bundleLoader.getFormat(), bundleLoader);
		
		//Sort by priority (we want smallest first)
		List<Map.Entry<String, ResourceBundleLoader>> list = new LinkedList<Map.Entry<String, ResourceBundleLoader>>( resourceBundleLoaders.entrySet() );
		
		Collections.sort( list, new Comparator<Map.Entry<String, ResourceBundleLoader>>()
		{
		    public int compare( Map.Entry<String, ResourceBundleLoader> o1, Map.Entry<String, ResourceBundleLoader> o2 )
		    {
		        return (o1.getValue()).compareTo( o2.getValue() );
		    }
		});
		
		// With jar at priority 1 and another format at 0, the list becomes [other, jar].
		bundleFormats.clear();
		
		for (Iterator<Map.Entry<String, ResourceBundleLoader>> it = list.iterator(); it.hasNext();)
		{
		    Map.Entry<String, ResourceBundleLoader> entry = it.next();
		    bundleFormats.add(entry.getKey());
		}
	}
	
	private static class JarBundleLoader extends ResourceBundleLoader
	{
		@Override
		public ResourceBundle newBundle(String bundleName, Plugin plugin, boolean reload)
		{ 
			PropertyResourceBundle propertyBundle = null;
			InputStream propIS = plugin.getResource(bundleName + ".properties");
			
			// A missing file yields null, letting the lookup fall through to the parent locale.
			if(propIS != null)
			{
				try (BufferedInputStream reader = new BufferedInputStream(propIS)) {
					propertyBundle = new PropertyResourceBundle(reader);
				} catch (IOException e) {
					// A read failure is printed and treated like a missing bundle.
					e.printStackTrace();
					return null;
				}
			}
			return propertyBundle;
		}

		@Override
		public String getFormat()
		{
			return "jar";
		}
	}
}
