/*
 * Tracks a last-modified date for each key within one group. Every instance shares a single
 * UpdateAccessor, created by reflection from the default class name when the first instance is
 * constructed. Each method passes this instance's groupId and the key to the accessor. modify
 * stamps the current time by inserting or updating. isUpDate compares a caller's date with the
 * stored one.
 */
package jp.co.eldeto.foundation.update;

import java.util.Date;

import jp.co.eldeto.foundation.exception.FoundationException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

/**
 * <p>
 * 更新情報管理クラス
 * </p>
 */
public class UpdateManager {

	/**
	 * アクセスクラス
	 */
	private static UpdateAccessor accessor = null;

	/** デフォルトの実装クラス */
	private static String DEFAULT_ACCESSOR = "jp.co.eldeto.foundation.update.StandardUpdateAccessor";

	/** グループＩＤ */
	private String groupId;

	/**
	 * インスタンスを作成する。
	 * 
	 * @param className
	 *            作成するクラス名
	 * @return インスタンス
	 */
	private static Object getNewInstance(String className)
			throws FoundationException {

		// Requires the named class to have an accessible no-argument constructor; the result is
		// cast to UpdateAccessor by the caller.
		try {
			return Class.forName(className).newInstance();

		} catch (ClassNotFoundException e) {
			throw new FoundationException(AccessSecurityMessageBundle
					.getMessage(
							"access.security.config.class.initialize.error",
							className), e);

		} catch (InstantiationException e) {
			throw new FoundationException(AccessSecurityMessageBundle
					.getMessage(
							"access.security.config.class.initialize.error",
							className), e);

		} catch (IllegalAccessException e) {
			throw new FoundationException(AccessSecurityMessageBundle
					.getMessage(
							"access.security.config.class.initialize.error",
							className), e);

		} catch (Throwable e) {
			throw new FoundationException(AccessSecurityMessageBundle
					.getMessage("system.error"), e);
		}

	}

	/**
	 * 初期化する。
	 * 
	 * @exception FoundationException
	 */
	private static synchronized void init() throws FoundationException {
		// Synchronisation plus the null check means concurrent constructors create only one
		// accessor. If creation throws, the field stays null and the next constructor tries again.
		if (accessor == null) {
			accessor = (UpdateAccessor) getNewInstance(DEFAULT_ACCESSOR);
		}
	}

	/**
	 * コンストラクタ
	 * 
	 * @param groupId
	 *            グループＩＤ
	 */
	public UpdateManager(String groupId) throws FoundationException {
		this.groupId = groupId;
		init();
	}

	/**
	 * キーのリストを返す。
	 * 
	 * @exception FoundationException
	 */
	public String[] getKeys() throws FoundationException {
		// The accessor is reached only after the constructor's init succeeded, so it is non-null
		// here.
		return accessor.getKeys(groupId);
	}

	/**
	 * 最終更新日付を返す。
	 * 
	 * @param key
	 *            キー
	 * @exception FoundationException
	 */
	public Date getLastModified(String key) throws FoundationException {
		return accessor.select(groupId, key);
	}

	/**
	 * 最終更新判定をする。
	 * 
	 * @param key
	 *            キー
	 * @param now
	 *            現在日付
	 * @exception FoundationException
	 */
	public boolean isUpDate(String key, Date now) throws FoundationException {
		Date result = accessor.select(groupId, key);

		if (result != null) {
			// True only when the stored date is later than now. For example, stored 1000 ms and
			// now 900 ms gives true, while equal times give false.
			return (now.getTime() < result.getTime());

		} else {
			// A key with no stored date counts as updated.
			return true;
		}
	}

	/**
	 * 更新情報を変更、または、登録する。
	 * 
	 * @param key
	 *            キー
	 * @exception FoundationException
	 */
	public Date modify(String key) throws FoundationException {
		Date now = new Date();

		// The stored date decides between insert and update. The returned Date is the exact value
		// stored, so callers can keep it for later isUpDate checks.
		Date result = accessor.select(groupId, key);
		if (result == null) {
			accessor.insert(groupId, key, now);

		} else {
			accessor.update(groupId, key, now);
		}
		return now;
	}

	/**
	 * 更新情報を削除する。
	 * 
	 * @param key
	 *            キー
	 * @exception FoundationException
	 */
	public void remove(String key) throws FoundationException {
		accessor.delete(groupId, key);
	}

	/**
	 * 全ての更新情報を削除する。
	 * 
	 * @exception FoundationException
	 */
	public void removeAll() throws FoundationException {
		accessor.deleteAll(groupId);
	}

	/**
	 * グループＩＤを返す。
	 * 
	 * @return グループＩＤ
	 */
	public String getGroupId() {
		return groupId;
	}

}
