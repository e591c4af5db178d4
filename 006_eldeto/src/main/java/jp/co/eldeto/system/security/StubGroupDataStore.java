package jp.co.eldeto.system.security;

import java.util.Set;

/**
 * Hands out one StubDataStore per group name.
 */
public interface StubGroupDataStore {
	/**
	 * グループキーからマップ構造を取得する
	 * @param group グループ名
	 * @return マップ構造（StubImpl) 
	 */
	StubDataStore getGroup(String group);

	/**
	 * グループデータをクリアする
	 */
	void clear();

	/**
	 * Returns the group names currently held.
	 */
	Set getGroupSet();
}
