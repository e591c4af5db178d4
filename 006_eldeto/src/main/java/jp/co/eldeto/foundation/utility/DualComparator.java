package jp.co.eldeto.foundation.utility;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 一次比較と二次比較の2つの「Comparator」を持つ比較器を抽象化するインタフェース。
 * 配列やコレクションの整列に使用されます。
 */
public interface DualComparator extends Serializable, Comparator {

    /**
     * 一次比較の「Comparator」を取得します。
     * @return 一次比較の「Comparator」
     */
    Comparator getPrimaryComparator();

    /**
     * 二次比較の「Comparator」を取得します。
     * @return 二次比較の「Comparator」
     */
    Comparator getSecondaryComparator();

}
