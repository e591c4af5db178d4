package jp.co.eldeto.foundation.utility;

import java.io.Serializable;
import java.util.Comparator;

/**
 * <div lang="ja">
 * コンストラクタで与えられた一次比較ＣｏｍｐａｒａｔｏｒＩの値に２次的な比較を提供するＣｏｍｐａｒａｔｏｒＩ
 * </div>
 *
 * <div lang="en">
 * This comparator provides the value of secondary comparison for the value of primary comparator from the constructor.
 * </div>
 */
public abstract class FilterComparator
              implements Comparator,
                         Serializable
{

    /**
     * This is the primary comparator; subclasses build on its result. A null parent fails only
     * when compare is first called.
     */
    private Comparator parent;

    /**
     * <div lang="ja">
     * 一次比較のComparatorImpl
     * </div>
     *
     * <div lang="en">
     * This is ComparatorImpl for primary comparison.
     * </div>
     *
     * @param parent
     *               <div lang="ja">
     *               一次比較のComparatorImpl
     *               </div>
     *
     *               <div lang="en">
     *               This is ComparatorImpl for primary comparison.
     *               </div>
     */
    public FilterComparator(Comparator parent)
    {
        super();
        this.parent = parent;
    }

    /**
     * <div lang="ja">
     * 比較ロジックの実際を記述します。
     * </div>
     *
     * <div lang="en">
     * This method describes comparison logic.
     * </div>
     *
     * @param o1
     *           <div lang="ja">比較対象オブジェクト１</div>
     *           <div lang="en">first comparison target object</div>
     * @param o2
     *           <div lang="ja">比較対象オブジェクト２</div>
     *           <div lang="en">second comparison target object</div>
     *
     * @return <div lang="ja">
     *         2次比較まで含めて比較結果<br>
     *         0=>o1 と o2 が等しい場合 <br>
     *         1=>o1 > o2の場合<br>
     *         -1 =>o1 < o2の場合<br></div>
     *
     *         <div lang="en">
     *         comparison result, including secondary comparison(s).<br>
     *         0 is returned if o1 and o2 are the same.<br>
     *         1 is returned if o1 > o2.<br>
     *         -1 is returned if o1 smaller than o2.<br>
     *         </div>
     */
    public int compare(Object o1, Object o2)
    {
        // By default the parent's result is passed through unchanged; subclasses override this to
        // add or alter ordering.
        return parent.compare(o1, o2);
    }

    public Comparator getParentComparator()
    {
        return this.parent;
    }
}
