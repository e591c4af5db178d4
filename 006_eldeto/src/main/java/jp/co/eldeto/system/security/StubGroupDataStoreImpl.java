/*
 * Keeps one in-memory StubDataStoreImpl per group name, created the first time getGroup asks for
 * that name and kept until clear drops every group.
 */
package jp.co.eldeto.system.security;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class StubGroupDataStoreImpl implements StubGroupDataStore {

	private Map groupStore = new Hashtable();;

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubGroupDataStore#getGroup(java.lang.String)
	 */
	public StubDataStore getGroup(String group) {
		Object obj = groupStore.get(group);
		if ( obj == null ) {
			obj = new StubDataStoreImpl();
			groupStore.put(group, obj);
		}
		return (StubDataStore)obj;

	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubGroupDataStore#clear()
	 */
	public void clear() {
		groupStore.clear();
	}

	public Set getGroupSet() {
		// A live view of the group map, so groups created by later getGroup calls show up in it.
		return groupStore.keySet();
	}
}
