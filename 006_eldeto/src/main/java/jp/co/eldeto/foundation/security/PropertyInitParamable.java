package jp.co.eldeto.foundation.security;

import java.util.Map;

/**
 * <p> 認証機構用のリスナなどがObjectCreatorなしに設定情報を取得するために使用するインターフェース。 </p>
 * <p> 認証機構に登録する際に、String型のkeyをもつ設定情報を１つのMapで指定できるとき、 </p>
 * <p> このインターフェースを実装することで、指定したMapから設定情報をセットできるようになる  </p>
 */
public interface PropertyInitParamable {
    /**
     * <p> コンビネーションIDの初期化設定値をMapから取得する。 </p>
     * @param initParamMap 設定情報のMap
     */
    public void init(Map<String, String> initParamMap);
}
