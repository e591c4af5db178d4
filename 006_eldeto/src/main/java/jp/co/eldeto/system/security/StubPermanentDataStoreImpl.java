package jp.co.eldeto.system.security;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * Map構造再現クラス<br>
 * TD で永続化されます。
 */
public class StubPermanentDataStoreImpl implements StubDataStore {

	private String group = null;
	//データ格納用
	TreasureData dataStore = null;

	/**
	 * コンストラクタ
	 * @param group 操作対象グループキー
	 * @param dataStore データ格納先
	 */
	public StubPermanentDataStoreImpl(String group, TreasureData dataStore) {
		this.dataStore = dataStore;
		this.group = group;
	}


	/**
	 * ストアを TD から取得します。
	 * @return 保持中のMap
	 */
	private Map getStore() {
		try {
			// Every call reads the whole group map again from TreasureData, so each Map method
			// costs one read.
			return getStoreForUpdate();
		} catch (IllegalStateException e) {
			e.getCause().printStackTrace();
			return new HashMap();
		}
	}

	/**
	 * 更新用にストアを TD から取得します。取得に失敗した場合は例外を送出します。
	 * @return 保持中のMap
	 */
	private Map getStoreForUpdate() {
		Map store = null;
		try {
			store = (Map)dataStore.get(group);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		//クリアしている場合があるので null をnewする
		if ( store == null ) {
			store = new HashMap();
		}
		return store;
	}

	/**
	 * 指定した Map 構造を TD に格納します。
	 * @param store 格納する Map
	 */
	private void setStore(Map store) {

		try {
			dataStore.set(group, store);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubDataStore#putObject(java.lang.String, java.lang.Object)
	 */
	public void putObject(String key, Object obj) {
		// Unlike the in-memory store, values are not serialized here; what comes back depends on
		// how TreasureData persists the map.
		this.put(key, obj);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubDataStore#getObject(java.lang.String)
	 */
	public Object getObject(String key) {
		return this.get(key);
	}

	/* (非 Javadoc)
	 * @see java.util.Map#size()
	 */
	public int size() {
		return getStore().size();
	}

	/* (非 Javadoc)
	 * @see java.util.Map#clear()
	 */
	public void clear() {
		// Clearing writes an empty map rather than removing the group key, so the group still
		// appears in getGroupSet.
		setStore(new HashMap());
	}

	/* (非 Javadoc)
	 * @see java.util.Map#isEmpty()
	 */
	public boolean isEmpty() {
		return getStore().size() == 0 ;
	}

	/* (非 Javadoc)
	 * @see java.util.Map#containsKey(java.lang.Object)
	 */
	public boolean containsKey(Object key) {
		return getStore().containsKey(key);

	}

	/* (非 Javadoc)
	 * @see java.util.Map#containsValue(java.lang.Object)
	 */
	public boolean containsValue(Object value) {
		return getStore().containsValue(value);
	}

	/* (非 Javadoc)
	 * @see java.util.Map#values()
	 */
	public Collection values() {
		// values, entrySet and keySet are views of a freshly read copy; changes through them are
		// never written back.
		return getStore().values();
	}

	/* (非 Javadoc)
	 * @see java.util.Map#putAll(java.util.Map)
	 */
	public void putAll(Map map) {
		// Each write is read, change, write back, with no lock, so concurrent writers on the same
		// group can lose each other's updates.
		Map store = getStoreForUpdate();
		store.putAll(map);
		setStore(store);
	}

	/* (非 Javadoc)
	 * @see java.util.Map#entrySet()
	 */
	public Set entrySet() {
		return getStore().entrySet();
	}

	/* (非 Javadoc)
	 * @see java.util.Map#keySet()
	 */
	public Set keySet() {
		return getStore().keySet();
	}

	/* (非 Javadoc)
	 * @see java.util.Map#get(java.lang.Object)
	 */
	public Object get(Object key) {
		return getStore().get(key);
	}

	/* (非 Javadoc)
	 * @see java.util.Map#remove(java.lang.Object)
	 */
	public Object remove(Object key) {
		Map store = getStoreForUpdate();
		Object result = store.remove(key);
		setStore(store);
		return result;
	}

	/* (非 Javadoc)
	 * @see java.util.Map#put(java.lang.Object, java.lang.Object)
	 */
	public Object put(Object key, Object value) {
		Map store = getStoreForUpdate();
		Object result = store.put(key, value);
		setStore(store);
		return result;
	}
}
