package com.solmerio.utils.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU cache built on an access-ordered LinkedHashMap, counting reads and writes.
 *
 * @param <K>
 * @param <V>
 * @see java.util.LinkedHashMap
 */
public class LRUCache<K, V> extends LinkedHashMap<K, V>
{
    private int maxElements;
	private int reads;
	private int writes;
	
    public LRUCache(int maxElements)
    {
        // Passing true for access order means every get moves that entry to the most recent end.
        super(maxElements, 0.75f, true);
        this.maxElements = maxElements;
    }

    /**
     * Counts every lookup, misses included.
     */
    @Override
    public V get(Object key) {
    	reads++;
    	return super.get(key);
    }
    
    @Override
    public V put(K key, V value) {
    	writes++;
		return super.put(key, value);
	}
    
    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
    	// LinkedHashMap's putAll doesn't go through put, so each entry is counted here.
    	writes += m.size();
    	super.putAll(m);
    }
    
    /**
     * Runs after each insertion. With maxElements 2, adding a third key evicts the least recently
     * accessed entry.
     */
    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
    {
        return (size() > maxElements);
    }
    
    public int getReads() {
		return reads;
	}
    
    public int getWrites() {
		return writes;
	}
}
