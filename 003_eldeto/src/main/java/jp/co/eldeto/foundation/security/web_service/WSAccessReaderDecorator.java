package jp.co.eldeto.foundation.security.web_service;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 *
 *WebServiceアクセス権データの出力操作に介入する機能クラスです。<BR>
 * <BR>
 * ＜はじめに＞<BR>
 * このクラスはIM-Juggling/WebServiceアクセス権で使用されるアクセスセキュリティー制御仕様に基づき、<BR>
 * WebServiceアクセス権に対するカスタムデコレータを構成する場合に継承してください。<BR>
 * WebServiceアクセス権データ操作時にカスタムデコレータを実行させる場合は、アクセスセキュリティー設定ファイル<BR>
 * (ws-access-config.xml) の再定義を行ってください。<BR>
 * <BR>
 * ＜ライフサイクル＞<BR>
 * 取得したWebServiceアクセス権ごとに一度ずつ呼ばれます。<BR>
 * WebServiceアクセス権の以下のメソッド呼び出し時に呼ばれます。<BR>
 * ※詳しくはWebServiceアクセス権クラスのAPIを参照してください<BR>
 *  <ul>
 *   <li>すべてのWebServiceアクセス権情報取得
 *   <li>個別のWebServiceアクセス権情報取得
 *  </ul>
 * 続けて他のデコレータが存在する場合は以下のデコレータのクラスのインスタンスメソッドが呼ばれたのち<BR>
 * 一連のAPI呼び出しが終了します。<BR>
 * <BR>
 * ＜呼び出しシーケンス＞<BR>
 * 1.フレイムワークからWebServiceアクセス権のアクセス呼び出しを行います。<BR>
 * 2.setting/access/ws-access-config.xml に設定された該当クラスがWebServiceアクセス権に対して<BR>
 *   instantiate()され、保持されているInitParamsTableオブジェクトのkeyValueのリストだけの<BR>
 *   WebServiceAccessReaderDecoratorInitParamsオブジェクトが等しくインスタンスのsetProperties()へ<BR>
 *   渡されます。<BR>
 * 3.セッターに引数として渡されたInitParamsTableオブジェクトが、WebServiceアクセス権に対して設定されます。<BR>
 * 4.AccessReaderを起動します。<BR>
 * 5.デコレータクラスのインスタンスメソッドを起動します。<BR>
 * 6.結果を受け取ります。（デコレータ追加設定されていた場合）<BR>
 * 7.デコレータクラスのインスタンスメソッドを起動します。<BR>
 * 8.結果を受け取ります。<BR>
 * ∬メソッド実行対象のWebServiceアクセス権が終了するまで５〜８を繰り返す。∬<BR>
 * 9.フレームワークに結果を返します<BR>
 * ※フレームワークを通じず直接実行する場合は不要<BR>
 * @see jp.co.eldeto.foundation.security.info.AccessSecurityProperties
 * @see jp.co.eldeto.foundation.database.info.InitParamsTable
 */
public interface WSAccessReaderDecorator extends PropertyInitParamable {

	/**
	 * WebServiceアクセス権に対し、出力操作に対するカスタムロジック<BR>
	 * のコアメソッドです。<BR>
	 *
	 * デコレートメソッドでは、WebServiceアクセス権データが読み出しされた場合、<BR>
	 * セットしたWebServiceアクセス権データをカスタムデコレーションします。<BR>
	 *
	 * @param groupId ログイングループID
	 * @param wsAccess カスタムデコレートしたいWebServiceアクセス権データ
	 * @return カスタムデコレートを行ったWebServiceアクセス権データ
	 */
	public WSAccess doDecoration(String groupId, WSAccess wsAccess);


}
