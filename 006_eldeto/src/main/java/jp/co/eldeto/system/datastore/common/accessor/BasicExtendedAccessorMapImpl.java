/*
 * Keeps a subclass's extended accessors by name in two maps, created and removed. Building an
 * accessor and reading its status are left to the subclass through the three abstract methods.
 * Creating a name always stores a fresh instance, which carries over the status of any live or
 * removed instance of that name. Removing moves an instance whose status is UPDATE into the
 * removed map and simply drops any other, so only accessors whose status was UPDATE are remembered
 * as removed.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;

/**
 * 拡張型Accessor保持の機能を実装する抽象クラス
 */
public abstract class BasicExtendedAccessorMapImpl {

	/** 生成した拡張型Accessor */
	private final Map created = new HashMap();

	/** 削除した拡張型Accessor */
	private final Map removed = new HashMap();

	/**
	 * 拡張型Accessorを生成、取得する<br>
	 * 拡張型Accessorが取得できた場合、既存のものと置き換えられる
	 */
	protected Object createExtendedAccessor(String name) throws IllegalExtensionException {
		// The instance is rebuilt before the lookup, so the returned object is always the new one,
		// never an older instance of the same name.
		setExtendedAccessorInstance(name);
		return getExtendedAccessor(name);
	}

	/**
	 * 拡張型Accessorを取得する
	 */
	protected Object getExtendedAccessor(String name) {
		return created.get(name);
	}

	/**
	 * 生成した拡張型Accessorを全て取得します
	 */
	public Map getExtendedAccessors() {
		return created;
	}

	/**
	 * 拡張型Accessorを削除する
	 */
	protected void removeExtendedAccessor(String name) {
		if (hasAccessor(created, name)) {
			// Example: an accessor still in NEW state is just dropped, while one in UPDATE state
			// stays in removed until it is recreated or the removed map is cleared.
			if (isUpdateStatus(created.get(name))) {
				removed.put(name, getExtendedAccessor(name));
			}
			created.remove(name);
		}
	}

	/**
	 * 削除した拡張型Accessorを全て取得します
	 * @return 拡張型Accessorマップ
	 */
	public Map getRemovedAccessors() {
		return removed;
	}

	/**
	 * 新規の拡張型Accessorを取得する
	 */
	protected abstract Object getNewExtendedAccessor(String name) throws IllegalExtensionException;

	/**
	 * 拡張型Accessorを設定したオブジェクトを取得する
	 */
	protected abstract Object getNewExtendedAccessor(String name, AccessorState state) throws IllegalExtensionException;

	/**
	 * Accessorのステータスを取得する
	 */
	protected abstract AccessorState getStatus(Object accessor);

	/**
	 * Extendedモデルからデータオブジェクトを新規、又は既存のものからインスタンスを作成し、保持する
	 */
	private void setExtendedAccessorInstance(String name) throws IllegalExtensionException {
		if (hasAccessor(created, name)) {
			//同じモデル名で同じキーの場合、新規インスタンスを設定する
			created.put(name, getNewExtendedAccessor(name, getStatus(created.get(name))));

		} else if (hasAccessor(removed, name)) {
			//同じモデル名で同じキーの場合、削除ステップで登録されたインスタンスを再設定
			created.put(name, getNewExtendedAccessor(name, getStatus(removed.get(name))));

			removed.remove(name);

		} else {
			//新規でインスタンスを設定
			created.put(name, getNewExtendedAccessor(name));
		}
	}

	/**
	 * ステータスが更新状態かを判定する
	 */
	private boolean isUpdateStatus(Object accessor) {
		return AccessorState.UPDATE.equals(getStatus(accessor));
	}

	/**
	 * 拡張型AccessorのMapのキーが存在するかの判定
	 */
	private boolean hasAccessor(Map map, String name) {
		return map.containsKey(name);
	}

}
