package jp.co.eldeto.foundation.security.web_service;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * WebServiceアクセス権データQUERY操作リスナーです。<BR>
 * <BR>
 * ＜概要＞<BR>
 * このクラスはIM-Juggling/WebServiceアクセス権で使用されるアクセスセキュリティー制御に基づき、<BR>
 * WebServiceアクセス権に対するカスタムリスナーを構成する場合に継承してください。<BR>
 * WebServiceアクセス権データ操作時にカスタムリスナーを実行させる場合は、アクセスセキュリティー設定ファイル<BR>
 * のsetting/access/ws-access-config.xmlの再定義を行ってください。<BR>
 * <BR>
 * ＜ライフサイクル＞<BR>
 * WebServiceアクセス権のQUERY操作実行時に一度のみ呼ばれます。<BR>
 * 以下のメソッド呼び出し時に呼ばれます。<BR>
 *  <ul>
 *   <li>WebServiceアクセス権生成、存在した場合
 *   <li>WebServiceアクセス権更新、存在した場合
 *   <li>WebServiceアクセス権削除、存在した場合
 *  </ul>
 * <BR>
 * ＜呼び出しシーケンス＞<BR>
 * 1.フレイムワークからWebServiceアクセス権のクエリ操作を実行します。<BR>
 * 2.setting/access/ws-access-config.xmlに設定された該当クラスがWebServiceアクセス権に対して<BR>
 *   instantiate()され、保持されているInitParamsTableオブジェクトのkeyValueのリストだけの
 *   AccessSecurityListenerInitParamsオブジェクトが等しくインスタンスのsetProperties()へ渡されます。<BR>
 * 3.セッターに引数として渡されたInitParamsTableオブジェクトが、WebServiceアクセス権に対して設定されます。<BR>
 * 4.リスナーインスタンスのコアメソッドが実行されます。<BR>
 * @see jp.co.eldeto.foundation.security.info.AccessSecurityListenerInitParams
 * @see jp.co.eldeto.foundation.database.info.InitParamsTable
 */
public interface WSAccessQueryWriterListener extends PropertyInitParamable {

	/**
	 * WebServiceアクセス権に対し、新規追加操作に対するカスタムロジック<BR>
	 * のコアメソッドです。<BR>
	 * <br>
	 * WebServiceアクセス権データ追加操作が行われた場合に呼ばれます。（WebServiceアクセス権<BR>
	 * データの発行直前に実行します。）
	 * このメソッドでは、WebServiceアクセス権の発行時に必要な操作をカスタムする際に使用します。<BR>
	 * RDBのトランザクションの都合上、このリスナーでトランザクションは範囲に含まれていないため<BR>
	 * 使用の際はご注意ください。<BR>
	 * @param groupId ログイングループID
	 * @param wsAccess 登録したWebServiceアクセス権データ
	 * @throws AccessSecurityListenerExcpetion カスタムメソッド処理時に予期せぬ例外が発生した場合
	 */
	public void queryCreate(String groupId, WSAccess wsAccess)
							throws AccessSecurityListenerExcpetion;


	/**
	 * WebServiceアクセス権に対し、削除操作に対するカスタムロジック
	 * のコアメソッドです。<BR>
	 * <br>
	 * WebServiceアクセス権データ削除操作が行われた場合に呼ばれます。（WebServiceアクセス権<BR>
	 * データの発行直前に実行します）
	 * このメソッドでは、WebServiceアクセス権の発行時に必要な操作をカスタムする際に使用します。<BR>
	 * RDBのトランザクションの都合上、このリスナーでトランザクションは範囲に含まれていないため<BR>
	 * 使用の際はご注意ください。
	 * @param groupId ログイングループID
	 * @param wsName WebService ネームスペース＋アドレス
	 * @param wsOperation オペレーション名
	 * @throws AccessSecurityListenerExcpetion カスタムメソッド処理時に予期せぬ例外が発生した場合
	 */
	public void queryDelete(String groupId, String wsName, String wsOperation)
							throws AccessSecurityListenerExcpetion;


	/**
	 * WebService に対し、更新操作に対するカスタムロジック<BR>
	 * のコアメソッドです。<BR>
	 * <br>
	 * WebServiceアクセス権データ更新操作が行われた場合に呼ばれます。（WebServiceアクセス権<BR>
	 * データの発行直前に実行します）
	 * このメソッドでは、WebServiceアクセス権の発行時に必要な操作をカスタムする際に使用します。<BR>
	 * RDBのトランザクションの都合上、このリスナーでトランザクションは範囲に含まれていないため<BR>
	 * 使用の際はご注意ください。
	 * @param groupId ログイングループID
	 * @param wsAccess 更新したWebServiceアクセス権データ
	 * @throws AccessSecurityListenerExcpetion カスタムメソッド処理時に予期せぬ例外が発生した場合
	 */
	public void queryUpdate(String groupId, WSAccess wsAccess)
							throws AccessSecurityListenerExcpetion;


}
