package jp.co.eldeto.foundation.update;

import java.util.Date;
import java.util.Vector;

import jp.co.eldeto.foundation.exception.FoundationException;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * <p>
 * 更新情報アクセサの標準実装。
 * 更新日付を永続ハッシュット（ドメイン update、グループＩＤごとに１件）に保持する。
 * </p>
 */
public class StandardUpdateAccessor implements UpdateAccessor {

	/** 更新情報のドメイン */
	private static final String UPDATE_DOMAIN = "update";

	/**
	 * グループＩＤの更新情報を返す。
	 *
	 * @param groupId グループＩＤ
	 * @return 更新情報
	 */
	private TreasureData getData(String groupId) {
		// A new TreasureData on each call; this class keeps no state of its own.
		return new TreasureData(UPDATE_DOMAIN, groupId);
	}

	public String[] getKeys(String groupId) throws FoundationException {
		try {
			Vector keys = getData(groupId).keys();
			// Raw Vector: a key that isn't a String makes toArray throw ArrayStoreException, which
			// is wrapped like any other failure.
			return (String[]) keys.toArray(new String[keys.size()]);
		} catch (Exception e) {
			throw new FoundationException(e);
		}
	}

	public void insert(String groupId, String key, Date date) throws FoundationException {
		// Insert and update do the same; nothing checks whether the key already exists.
		update(groupId, key, date);
	}

	public void update(String groupId, String key, Date date) throws FoundationException {
		try {
			getData(groupId).set(key, date);
		} catch (Exception e) {
			throw new FoundationException(e);
		}
	}

	public Date select(String groupId, String key) throws FoundationException {
		try {
			// A stored value of another type ends in ClassCastException, wrapped as
			// FoundationException.
			return (Date) getData(groupId).get(key);
		} catch (Exception e) {
			throw new FoundationException(e);
		}
	}

	public void delete(String groupId, String key) throws FoundationException {
		try {
			getData(groupId).remove(key);
		} catch (Exception e) {
			throw new FoundationException(e);
		}
	}

	public void deleteAll(String groupId) throws FoundationException {
		try {
			getData(groupId).remove();
		} catch (Exception e) {
			throw new FoundationException(e);
		}
	}
}
