/*
 * Tests how Formatting and Resources pick a locale: a PlayerLocaleQueryEvent listener may name the
 * sender's locale, and without one the JVM default, set to Italian here, applies. Listeners of
 * PlayerNumberFormatEvent and PlayerDateFormatEvent can replace the formatted text, and Resources
 * tries bundle loaders in priority order.
 */
package com.solmerio.utils.localization;

import static org.junit.Assert.assertEquals;

import com.solmerio.TestServer;
import com.solmerio.TestServer.Sender;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Resources reads messages.properties, messages_de.properties and order.properties from the
 * test's class path. The JVM default locale is Italian, which has no bundle of its own.
 */
public class LocalizationTest
{
	/**
	 * Locale.setDefault changes the whole JVM, so the original is kept here and put back after
	 * each test.
	 */
	private final Locale jvmDefault = Locale.getDefault();
	private final Sender sender = new Sender(true);
	private final Date date = new Date(0);
	private TestServer server;
	
	@Before
	public void start() throws Exception
	{
		// A new server per test brings a new plug-in manager, so listeners registered in one test
		// are gone in the next.
		server = new TestServer(new File("target"));
		Locale.setDefault(Locale.ITALY);
	}
	
	@After
	public void restoreLocale()
	{
		Locale.setDefault(jvmDefault);
	}
	
	private void supplyLocale(Locale locale)
	{
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onLocaleQuery(PlayerLocaleQueryEvent event) {
				// Only this test's sender gets a locale; for any other sender the event keeps
				// null.
				if (event.sender == sender)
					event.locale = locale;
			}
		}, server.plugin);
	}
	
	@Test
	public void formatsInTheDefaultLocaleWithoutListener()
	{
		// Italian groups with "." and separates decimals with ",", and 1234.5678 comes out rounded
		// to three fraction digits.
		assertEquals("1.234,568", Formatting.formatNumber(1234.5678, sender));
		assertEquals("1.234.567", Formatting.formatNumber(1234567L, sender));
		// With no style given, the date uses the MEDIUM style.
		assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ITALY).format(date), Formatting.formatDate(date, sender));
	}
	
	@Test
	public void formatsInTheLocaleThatAListenerSupplies()
	{
		supplyLocale(Locale.US);
		
		assertEquals("1,234.568", Formatting.formatNumber(1234.5678, sender));
		assertEquals(DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(date), Formatting.formatDate(date, DateFormat.LONG, sender));
	}
	
	@Test
	public void aListenersResultReplacesTheText()
	{
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onNumber(PlayerNumberFormatEvent event) {
				event.result = event.number + " " + event.isDecimal + " " + event.locale;
			}
			
			@EventHandler
			public void onDate(PlayerDateFormatEvent event) {
				event.result = event.date.getTime() + " " + event.dateFormat + " " + event.locale;
			}
		}, server.plugin);
		
		// A long arrives with isDecimal false, the locale is the Italian default because no query
		// listener answers, and the date style 2 is DateFormat.MEDIUM.
		assertEquals("12 false it_IT", Formatting.formatNumber(12L, sender));
		assertEquals("0 2 it_IT", Formatting.formatDate(date, sender));
	}
	
	@Test
	public void readsTheBundleOfTheGivenOrSendersLocaleFallingBackToTheBase()
	{
		supplyLocale(Locale.GERMAN);
		
		// Germany has no bundle of its own, so lookup falls back to the German bundle for
		// "greeting" and to the base for "only".
		assertEquals("Hallo", Resources.getBundle("messages", server.plugin, Locale.GERMANY).getString("greeting"));
		assertEquals("base", Resources.getBundle("messages", server.plugin, Locale.GERMANY).getString("only"));
		assertEquals("Hallo", Resources.getBundle("messages", server.plugin, sender).getString("greeting"));
		// With neither a locale nor a sender, the Italian default applies; it has no bundle, so
		// the base answers, as it does for French.
		assertEquals("Hello", Resources.getBundle("messages", server.plugin).getString("greeting"));
		assertEquals("Hello", Resources.getBundle("messages", server.plugin, Locale.FRENCH).getString("greeting"));
	}
	
	@Test
	public void triesTheLoaderOfLowerPriorityNumberFirst()
	{
		Resources.addBundleLoader(new ResourceBundleLoader() {
			@Override
			public ResourceBundle newBundle(String bundleName, Plugin plugin, boolean reload) {
				if (!bundleName.equals("order"))
					return null;
				return new ListResourceBundle() {
					@Override
					protected Object[][] getContents() {
						return new Object[][] { { "from", "memory" } };
					}
				};
			}
			
			@Override
			public String getFormat() {
				return "memory";
			}
		}, 0);
		
		// order.properties exists on the class path, yet the in-memory loader of priority 0
		// answers first.
		assertEquals("memory", Resources.getBundle("order", server.plugin, Locale.ROOT).getString("from"));
	}
}
