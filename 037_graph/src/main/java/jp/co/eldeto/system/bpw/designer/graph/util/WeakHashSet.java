package jp.co.eldeto.system.bpw.designer.graph.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 要素を弱参照で保持する Set です。どこからも参照されなくなった要素は自動的に取り除かれます。
 * @param <E> 要素の型
 */
public class WeakHashSet<E> extends AbstractSet<E> {

	/**
	 * WeakHashMap is not synchronized, so neither is this set. The value is always TRUE and serves
	 * only as a marker.
	 */
	private final Map<E, Boolean> map = new WeakHashMap<E, Boolean>();

	public WeakHashSet() {
		super();
	}

	@Override
	public boolean add(E e) {
		// True only when the element was not present before.
		return map.put(e, Boolean.TRUE) == null;
	}

	@Override
	public boolean contains(Object o) {
		return map.containsKey(o);
	}

	@Override
	public boolean remove(Object o) {
		return map.remove(o) != null;
	}

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public Iterator<E> iterator() {
		// Elements whose referents have been collected can vanish between calls, so size may
		// change while iterating.
		return map.keySet().iterator();
	}

	@Override
	public int size() {
		return map.size();
	}
}
