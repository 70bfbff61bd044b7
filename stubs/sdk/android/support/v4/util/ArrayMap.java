/*
 * Stand-in for the support library's android.support.v4.util.ArrayMap (absent from support-v4 r7):
 * a working map with the members the app calls, handing each on to the platform's
 * android.util.ArrayMap (API 19), so keys keep ArrayMap's order.
 */
package android.support.v4.util;

/**
 * Not a java.util.Map, unlike the support library's ArrayMap.
 */
public class ArrayMap<K, V> {

	private final android.util.ArrayMap<K, V> map;

	public ArrayMap(int capacity) {
		map = new android.util.ArrayMap<K, V>(capacity);
	}

	public V put(K key, V value) {
		return map.put(key, value);
	}

	public V get(Object key) {
		return map.get(key);
	}

	public V remove(Object key) {
		return map.remove(key);
	}

	public void clear() {
		map.clear();
	}

	public int size() {
		return map.size();
	}

	public K keyAt(int index) {
		return map.keyAt(index);
	}
}
