package jp.co.eldeto.foundation.service.client;

import java.io.Serializable;

/**
 * プロトコルイベントを受けるインタフェース
 *
 * 各サービスの代理実行の呼び出し先を指定します。<br>
 *
 * @see jp.co.eldeto.foundation.service.client
 */
public interface ActionListener extends Serializable {
/**
  * プロトコルをアクションします。
  *
  * @param obj アクションで使う情報
  * @return アクションの戻り値 
  * @exception RuntimeException
  * @exception Error
  */
	public Object action(Object obj) throws RuntimeException , Error ;
}
