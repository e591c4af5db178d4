/*
 * Orders objects by a primary comparator and falls back to a secondary one only on ties.
 * Subclasses supply both comparators; the secondary may be null.
 */
package jp.co.eldeto.foundation.utility;

import java.util.Comparator;

/**
 * DualComparator の抽象クラス
 * 
 * 
 * @see DualComparator
 */
public abstract class AbstractDualComparator implements DualComparator {

	/**
	 * コンストラクタ
	 * 
	 *
	 */
	public AbstractDualComparator() {
		super();
	}

	/* (非 Javadoc)
	 * @see java.util.Comparator#compare(Object, Object)
	 */
	public int compare(Object object1, Object object2) {

		// Both comparators are fetched on every call. A null primary would fail here, while a null
		// secondary simply leaves ties at 0.
		Comparator primaryComparator = getPrimaryComparator();
		Comparator secondaryComparator = getSecondaryComparator();

		// まず、プライマリを比較する
		int result = primaryComparator.compare(object1, object2);

		if (result == 0 && secondaryComparator != null) {
			// プライマリの比較結果が「同じ」だった場合で且つセカンダリのコンパレータが存在するのなら
			// セカンダリを比較する
			result = secondaryComparator.compare(object1, object2);
		}

		return result;
	}

}
