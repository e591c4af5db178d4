package jp.co.eldeto.foundation.page;

import java.util.Collection;

/**
 * ツリーのノードを保持するインターフェイス
 * 
 * (@see TreeBranch)
 * 
 */
public interface TreeNodeContainer {
	/**
	 * 
	 * このノードの子ノードコレクションを返します。
	 * 
	 * @return 子ノードコレクション (TreeNode のコレクション)。
	 */
    public Collection getChildNodes();

     /**
     * このノードに子ノードがあるかを示す値を返します。
     * 
     * @return 子ノードがあるかを表す真理値。
     */
    public boolean hasChildNodes();

     /**
     * このノードが空かを示す値を返します。
     * 
     * @return 空かを表す真理値。
     */
    public boolean isEmpty();

    /**
     * このノードに登録された枝の数を返します。
     * 
     * @return 枝の数。
     */
    public int size();

}
