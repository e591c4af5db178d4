package jp.co.eldeto.system.appcomn.javascript.imapi;

import jp.co.eldeto.foundation.appcomn.Grouping;

/**
 * Grouping を生成するファクトリの実装クラス.
 */
public class GroupingFactoryImpl extends AbstractGroupingFactory {

	/**
	 * ログインユーザグループを指定して、Grouping インスタンスを生成する。
	 * 
	 * @param loginGroup ログインユーザグループ
	 * @return Grouping
	 */
	@Override
	Grouping createGrouping(String loginGroup) {
		// A new Grouping is built on every call; nothing is cached per login group.
		Grouping grouping = new Grouping(loginGroup);
		return grouping;
	}

}
