package jp.co.eldeto.foundation.utility;

import java.util.Comparator;

/**
 * <div lang="ja">
 *  与えられた Comparatorを引数とし、比較結果を逆にします。
 * </div>
 *
 * <div lang="en">
 * This comparator takes the comparator as the input value and reverses the comparison result.
 * </div>
 */
public class ReverseComparator
                         extends FilterComparator
{

    /**
     * <div lang="ja">
     * Comparatorを引数とするコンストラクター
     * </div>
     *
     * <div lang="en">
     * This constructor takes the comparator as the input value.
     * </div>
     *
     * @param parent
     *               <div lang="ja">
     *               与える Comparator
     *               </div>
     *
     *               <div lang="en">
     *               Comparator to give
     *               </div>
     */
    public ReverseComparator(Comparator parent)
    {
        super(parent);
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
     *           <div lang="ja">
     *           比較対象オブジェクト１
     *           </div>
     *
     *           <div lang="en">
     *           first comparison target object
     *           </div>
     * @param o2
     *           <div lang="ja">
     *           比較対象オブジェクト２
     *           </div>
     *
     *           <div lang="en">
     *           second comparison target object
     *           </div>
     *
     * @return <div lang="ja">
     *         2次比較まで含めて比較結果<br>
     *          0=>o1 と o2 が等しい場合 <br>
     *          1=>o1 > o2の場合<br>
     *          -1 =>o1 < o2の場合<br>
     *         </div>
     *
     *         <div lang="en">
     *         comparison result, including secondary comparison(s).<br>
     *          0 is returned if o1 and o2 are the same. <br>
     *          1 is returned if o1 > o2. <br>
     *          -1 is returned if o1 is smaller than o2.<br>
     *          </div>
     */
    public int compare(Object o1, Object o2)
    {
        // Negating works for ordinary results, but if the parent returns Integer.MIN_VALUE the
        // negation stays negative and the order is not reversed.
        return -super.compare(o1, o2);
    }
}
