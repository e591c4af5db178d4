package jp.co.eldeto.foundation.page;

/**
 * ツリーのコンポーネント呼び出し元とその場所をバインドするインターフェイス
 * 
 * このインターフェイスを実装したクラスは、ツリーのノードとして 'TreeBranch' 内に保持できます。
 * 
 */

public interface TreeNode {

    /**
     * この TreeNode の識別子を返します。
     * 
     */
    public String getName();

    /**
     * この TreeNode の補足情報を返します。
     * 
     */
    public String getNote();

    /**
     * 対象ページを Servlet から実行する場合に必要となる引数のクエリストリングを返します。
     * 
     */
    public String getArgument();
}
