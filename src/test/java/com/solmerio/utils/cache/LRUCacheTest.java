/*
 * Checks LRUCache eviction order and its read and write counters.
 */
package com.solmerio.utils.cache;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class LRUCacheTest
{
	@Test
	public void evictsTheLeastRecentlyReadEntryAndCounts()
	{
		LRUCache<String, Integer> cache = new LRUCache<String, Integer>(2);
		cache.put("a", 1);
		cache.put("b", 2);
		// Reading "a" makes "b" least recent, so "c" evicts it; the miss still counts as a read,
		// giving 2 reads and 3 writes.
		cache.get("a");
		cache.get("missing");
		cache.put("c", 3);
		
		assertEquals(List.of("a", "c"), List.copyOf(cache.keySet()));
		assertEquals(2, cache.getReads());
		assertEquals(3, cache.getWrites());
	}
}
