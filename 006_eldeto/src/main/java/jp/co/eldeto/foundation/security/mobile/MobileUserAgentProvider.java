package jp.co.eldeto.foundation.security.mobile;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.foundation.security.XmlInitParamable;

/**
 * モバイルのユーザエージェントを取得するプロバイダのインタフェースです。<br>
 * <br>
 * 本インタフェースを使用してユーザエージェントの取得と、<br>
 * モバイル端末からのアクセスか否かの判定を行います。<br>
 */
public interface MobileUserAgentProvider extends XmlInitParamable {

	/**
	 * 受け取ったHttpServletRequestオブジェクトからユーザエージェントを抽出します。<br>
	 * リクエストからユーザエージェントを抽出する際に、自分に設定されたグループ名で<br>
	 * ログインユーザーマスター等へアクセスを行う必要がある場合は、ここで受け取った<br>
	 * グループIDを使用します。<br>
	 * <br>
	 *
	 * @param groupId 現在の接続中ログイングループ名
	 * @param request ユーザーエージェントを抽出するためのRequest
	 *
	 * @return ユーザーエージェントの取得に成功した場合は、ユーザーエージェント文字列<br>
	 *         ユーザーエージェントの取得に失敗した場合は、nullを返します。
	 */
	public String getUserAgent(String groupId, HttpServletRequest request);

	/**
	 * 受け取ったHttpServletRequestオブジェクトからユーザエージェントを抽出後、<br>
	 * モバイル端末からのアクセスか否かを判定します。<br>
	 * この際、自分に設定されたグループ名でログインユーザーマスター等へアクセスを行う<br>
	 * 必要がある場合は、ここで受け取ったグループIDを使用します。<br>
	 * <br>
	 *
	 * @param groupId 現在の接続中ログイングループ名
	 * @param request ユーザーエージェントを抽出するためのRequest
	 *
	 * @return モバイル端末と判定した場合はtrue、それ以外の場合はfalse
	 */
	public boolean checkMobile(String groupId, HttpServletRequest request);

}
