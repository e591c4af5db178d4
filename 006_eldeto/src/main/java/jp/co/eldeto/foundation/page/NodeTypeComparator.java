/*
 * Gives tree nodes a kind ranking as the primary comparator: any object that is neither a
 * TreeBranch nor a TreeLeaf ranks 0, a TreeBranch 1 and a TreeLeaf 2. Alongside it sits a
 * secondary comparator chosen by the caller, and the two getters hand both to
 * AbstractDualComparator.
 */
package jp.co.eldeto.foundation.page;

import java.io.Serializable;
import java.util.Comparator;

import jp.co.eldeto.foundation.utility.AbstractDualComparator;

/**
 * ツリーのノード種別によるソート用コンポレータ（TreeBranch, TreeLeaf順）。
 * 
 */
public class NodeTypeComparator extends AbstractDualComparator {
	private Comparator primaryComparator = new NodeTypeComparatorImpl();
	private Comparator secondaryComparator;

	/**
	 * The secondary comparator is stored exactly as given, including null.
	 */
	public NodeTypeComparator(Comparator secondaryComparator) {
		this.secondaryComparator = secondaryComparator;
	}

	private class NodeTypeComparatorImpl implements Comparator, Serializable {
		/**
		 * 
		 * @param arg0
		 *            比較対象1。
		 * @param arg1
		 *            比較対象2。
		 * @return 比較Objectの順序。
		 */
		@Override
		public int compare(Object arg0, Object arg1) {
			int classNumber1 = this.getClassNumber(arg0);
			int classNumber2 = this.getClassNumber(arg1);

			int result = 0;
			// Returns only -1, 0 or 1. For example, a branch against a leaf gives 1 against 2, so
			// -1.
			if (classNumber1 > classNumber2) {
				result = 1;
			} else if (classNumber1 < classNumber2) {
				result = -1;
			} else {
				result = 0;
			}

			return result;
		}

		/**
		 * ソート対象のクラスタイプの値を取得します。
		 * 
		 * @param obj
		 *            ソート対象のクラスタイプの値を取得するインスタンス。
		 * @return クラスタイプ
		 */
		private int getClassNumber(Object obj) {
			int number = 0;
			// TreeBranch is checked first, so an object that implements both interfaces counts as
			// a branch (1).
			if (obj instanceof TreeBranch) {
				number = 1;
			} else if (obj instanceof TreeLeaf) {
				number = 2;
			} else {
				number = 0;
			}
			return number;
		}
	}

	/**
	 * プライマリーコンパレーターを返します。
	 * 
	 * @return ノード種別で比較する Comparator。
	 */
	@Override
	public Comparator getPrimaryComparator() {
		return this.primaryComparator;
	}

	/**
	 * セカンダリーコンパレーターを返します。
	 * 
	 * @return コンストラクタで指定された Comparator。
	 */
	@Override
	public Comparator getSecondaryComparator() {
		return this.secondaryComparator;
	}
}
