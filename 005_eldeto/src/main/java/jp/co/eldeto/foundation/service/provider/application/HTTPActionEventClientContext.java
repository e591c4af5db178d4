package jp.co.eldeto.foundation.service.provider.application;

import java.util.Set;

/**
 * イベントがリクエストされたクライアントのプロパティにアクセスするためのインターフェース。<br>
 * <br>
 */
public interface HTTPActionEventClientContext {

	/**
	 * クライアントホスト名を取得します。<br>
	 * @return クライアントホスト名を返します。
	 */
	public String getRemoteHostName();

	/**
	 * 接続してきたクライアントのIPアドレスを取得します。<br>
	 * @return 接続してきたクライアントのIPアドレスを返します。
	 */
	public String getRemoteHostAddress();

	/**
	 * システムプロパティを取得します。<br>
	 * @param key プロパティキー。
	 * @return プロパティを返します。
	 */
	public String getSystemProperty(String key);

	/**
	 * システムプロパティのプロパティキー一覧を取得します。<br>
	 * @return プロパティキー一覧を返します。
	 */
	public Set getSystemPropertyNameSet();

}
