/*
 * Holds the login group ID and locale ID that workflow API classes share. Each value comes from
 * the constructor argument when one is given, and otherwise from the current account context.
 */
package jp.co.eldeto.system.workflow.common;

import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;

/**
 * ワークフローの各APIクラスにおいて、
 * 共通的なメンバー変数とメソッドを持つベース親クラス。
 * <br><br>
 *
 */
public class AbstractBase {
	/** インターフェースクラスがインスタンス生成時に受け取った、 ログイングループID。 */
	protected String loginGroupId = null;

	/** インターフェースクラスがインスタンス生成時に受け取った、 ログインロケールID。 */
	protected String localeId = null;

	/**
	 * コンストラクタ
	 */
	public AbstractBase(String loginGroupId, String localeId) {
		AccountContext context = Contexts.get(AccountContext.class);

		if(loginGroupId == null) {
			this.loginGroupId = context.getLoginGroupId();
		}else{
			this.loginGroupId = loginGroupId;
		}

		if(localeId == null) {
			// The fallback uses the Locale's toString form, such as "ja_JP", not a language tag.
			this.localeId = context.getLocale().toString();
		}else{
			this.localeId = localeId;
		}
	}
}
