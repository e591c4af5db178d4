package jp.co.eldeto.system.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class implements a Map which holds its values using SoftReferences.<P>
 *
 * Entries whose values have been cleared by the garbage collector are removed when they are accessed.<P>
 *
 * Both null values and the null key are supported.
 */
@SuppressWarnings({"unchecked", "serial"})
public class SoftHashMap extends AbstractMap implements Serializable {
		
    /** The internal HashMap that will hold the SoftReference. */
    private transient Map map;
	/** The internal reference of the empty entry. */
	private transient Reference nullReference = new SoftReference(new Object());

	/**
	 * Constructs a new, empty SoftHashMap.
	 */
	public SoftHashMap() {
		map = new HashMap();
	}

	/**
	 * Constructs a new, empty SoftHashMap.
	 * @param initialCapacity the initial capacity of the map.
	 * @param loadFactor the load factor of the map.
	 */
	public SoftHashMap (int initialCapacity, float loadFactor) {
		map = new HashMap(initialCapacity, loadFactor);
	}

	/**
	 * Constructs a new, empty SoftHashMap.
	 * @param initialCapacity the initial capacity of the map.
	 */
	public SoftHashMap (int initialCapacity) {
		map = new HashMap(initialCapacity);
	}

	/**
	 * Constructs a new SoftHashMap.
	 * @param t the map whose mappings are to be placed in this map.
	 */
	public SoftHashMap(Map t) {
		this();
		putAll(t);
	}

	/**
	 * Returns the reference to the empty entry.
	 * @return the result.
	 */
	private Reference getNullReference() {
		// Once the sentinel is cleared it is replaced. remove is passed the reference object as a
		// key, so it does not drop entries that map to the old sentinel.
		if (nullReference.get() == null) {
			map.remove(nullReference);
			nullReference = new SoftReference(new Object());
		}
		return nullReference;
	}
	
	/**
	 * Returns the reference of the entry.
	 * @param o the object.
	 * @return the result.
	 */
	private Reference wrapEntry(Object o) {
		if (o != null) {
			return new SoftReference(o);
		} else {
			return getNullReference();
		}
	}

	/**
	 * Returns the number of key-value mappings in this Map.
	 * @return the size.
	 */
	public int size() { 
		return map.size();
	}

	/**
	 * Returns true if the map contains no key-value mappings.
	 * @return the result.
	 */
	public boolean isEmpty() {
		return map.isEmpty();
	}

	/**
	 * Returns true if the map contains a mapping for this key; false otherwise.
	 * @param key key whose presence in the map is to be tested.
	 * @return the result.
	 */
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	/**
	 * Returns the value to which this map maps the specified key.
	 * @param key key whose associated value is to be returned.
	 * @return the result.
	 * @exception ClassCastException if the key is of an inappropriate type for this map (optional).
	 * @exception NullPointerException if the key is null and this map does not permit null keys (optional).
	 */
	public Object get(Object key) {
		Reference reference = (Reference)map.get(key);
		
		if (reference != null) {
			Object value = reference.get();
			
			if (value != null) {
				// A hit on the sentinel means the stored value was null. Entries that hold an old,
				// replaced sentinel read as its referent or are dropped once it is cleared.
				return (nullReference != reference ? value : null);
			} else {
				// Entries whose value was collected are removed here on read, so a key can
				// disappear between calls.
				map.remove(key);
				return null;
			}
		} else { 
			return null;
		}
	}

	/**
	 * Associates the specified value with the specified key in this map (optional).
	 * @param key key with which the specified value is to be associated.
	 * @param value value to be associated with the specified key.
	 * @return the result.
	 * @exception UnsupportedOperationException if the put operation is not supported by this map.
	 * @exception ClassCastException if the class of the specified key or value prevents it from being stored in this map.
	 * @exception IllegalArgumentException if some aspect of this key or value prevents it from being stored in this map.
	 * @exception NullPointerException this map does not permit null keys or values, and the specified key or value is null.
	 */
	public Object put(Object key, Object value) {
		Reference reference = (Reference)map.put(key, wrapEntry(value));
		
		if (reference != null) {
			// The previous value may already have been collected, in which case null is returned
			// just as if there had been no mapping.
			return (nullReference != reference ? reference.get() : null);
		} else {
			return null;
		}
	}

	/**
	 * Removes the mapping for this key from this map if present (optional operation). 
	 * @param key key whose mapping is to be removed from the map.
	 * @return the result.
	 * @exception UnsupportedOperationException if the remove operation is not supported by this map.
	 * @exception ClassCastException if the class of the specified key is inappropriate prevents it from being stored in this map (optional).
	 * @exception NullPointerException if the key is null and this map does not permit null keys (optional).
	 */
	public Object remove(Object key) {
		Reference reference = (Reference)map.remove(key);
		if (reference != null) {
			return (nullReference != reference ? reference.get() : null);
		} else {
			return null;
		}
	}

	/**
	 * Copies all of the mappings from the specified map to this map (optional).
	 * @param t mappings to be stored in this map.
	 * @exception UnsupportedOperationException if the putAll operation is not supported by this map.
	 * @exception ClassCastException if the class of a key or value in the specified Map prevents it from being stored in this Map.
	 * @exception IllegalArgumentException some aspect of a key or value in the specified Map prevents it from being stored in this Map.
	 * @exception NullPointerException the specified Map is null, or if this Map does not permit null keys or values, and the specified Map contains null keys or values.
	 */
	public void putAll(Map t) {
		Iterator cursor = t.entrySet().iterator();
		
		while (cursor.hasNext()) {
			Map.Entry entry = (Map.Entry)cursor.next();		
			// Entries are wrapped directly into the backing map instead of going through put.
			map.put(entry.getKey(), wrapEntry(entry.getValue()));
		}
	}

	/**
	 * Removes all mappings from this map (optional).
	 * @exception UnsupportedOperationException clear is not supported by this map.
	 */
	public void clear() {
		map.clear();
	}
	
	/**
	 * Returns a set view of the keys contained in this map.
	 * @return the result.
	 */
	public Set keySet() {
		// This is a live view of the backing keys and may include entries whose values have been
		// collected.
		return map.keySet();
	}

	/**
	 * Returns a set view of the mappings contained in this map.
	 * @return the result.
	 */
	public Set entrySet() {
		// Returns a snapshot of live entries rather than a view, so changes made through it do not
		// affect this map.
		Collection removes = new ArrayList();
		Map         entries = new HashMap();
		Iterator    cursor = map.entrySet().iterator();
		
		while (cursor.hasNext()) {
			Map.Entry entry = (Map.Entry)cursor.next();
			
			Reference reference = (Reference)entry.getValue();			
			Object    value = reference.get();
			
			if (value != null) {
				if (reference != nullReference) {
					entries.put(entry.getKey(), value);
				} else {
					entries.put(entry.getKey(), null);
				}
			} else {
				removes.add(entry.getKey());
			}
		}
		
		Iterator iterator = removes.iterator();
		
		while (iterator.hasNext()) {
			// Collected entries are removed after the iteration, which avoids a
			// ConcurrentModificationException on the backing map.
			remove(iterator.next());
		}
		
		return entries.entrySet();
	}

	/**
	 * For serialize.
	 * @param in the object input stream.
	 * @throws IOException when an I/O error occured.
	 * @throws ClassNotFoundException when the reading object was not found.
	 */
	private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException {
		// Default read object
		in.defaultReadObject();
		
		// Initialize new collection
		map = new HashMap();
		// Contents are not serialized because the map is transient, so a deserialized map is
		// always empty.
		nullReference = new SoftReference(new Object());
	}
}
