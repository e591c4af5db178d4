package jp.co.eldeto.foundation.security;

import org.w3c.dom.Node;

/**
 * <p> 認証機構用のリスナなどがObjectCreatorなしに設定情報を取得するために使用するインターフェース。 </p>
 * <p> 認証機構に登録する際に、Nodeで設定を指定できるとき、 </p>
 * <p> このインターフェースを実装することで、指定したNodeから設定情報をセットできるようになる  </p>
 */
public interface XmlInitParamable {
    /**
     * <p> コンビネーションIDの初期化設定値をNodeから取得する。 </p>
     * @param initNode 設定情報のNode
     */
    public void init(Node initNode);
}
