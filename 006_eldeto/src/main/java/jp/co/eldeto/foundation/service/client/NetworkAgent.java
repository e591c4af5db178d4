package jp.co.eldeto.foundation.service.client;

import java.io.IOException;

/**
 *
 * 代理実行する
 *
 * @see jp.co.eldeto.foundation.service.client
 */

public abstract class NetworkAgent extends NetworkConnector implements ActionListener{
/**
 * インスタンスを生成して、フィールドの初期化をします。
 */
protected NetworkAgent(){
	super();
}

/**
  * プロトコルをアクションします。
  *
  * @param obj アクションで使う情報
  * @return アクションの戻り値 
  * @exception RuntimeException
  * @exception Error
  */
abstract public Object action(Object obj) throws RuntimeException , Error;

protected final static Object NULL_DATA = null;
/**
  * プロトコルを実行します。
  *
  * @param obj 実行で使う情報
  * @return 実行の戻り値 
  * @exception java.io.IOException
  * @exception RuntimeException
  * @exception Error
  */
protected final Object execute(Object obj) throws IOException,RuntimeException , Error {
	// Passes this object as the listener, so its own action runs locally when no network
	// connection is available.
	return execute(this,obj);
}
}
