/*
 * Checks two Validate rules: asPlayer returns a Player unchanged and rejects any other sender with
 * an UnsupportedOperationException, and matches accepts only input that the whole pattern covers.
 */
package com.solmerio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.solmerio.TestServer.Sender;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ValidateTest
{
	@Test
	public void asPlayerAcceptsOnlyPlayers()
	{
		Player player = new Player("Steve", new World("world", World.Environment.NORMAL, 1));
		assertSame(player, Validate.asPlayer(player));
		try {
			Validate.asPlayer(new Sender(true));
			fail();
		} catch (UnsupportedOperationException e) {
			assertEquals("This command can only be used by a player", e.getMessage());
		}
	}
	
	@Test
	public void matchesRefusesAPartialMatch()
	{
		Validate.matches("[a-z]+", "abc");
		try {
			// "abc1" begins with a match, so only a whole-string check rejects it.
			Validate.matches("[a-z]+", "abc1");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Invalid format", e.getMessage());
		}
	}
}
