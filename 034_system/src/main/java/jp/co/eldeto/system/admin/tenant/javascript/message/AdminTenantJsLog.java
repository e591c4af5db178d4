/*
 * Names twenty message keys for the tenant administration script layer and turns each key into
 * display text through the MessageManager singleton. Each constant stores its key, which is the
 * constant name with dots in place of underscores. Every lookup method passes that key and the
 * caller's parameters to MessageManager. The variants without a locale call getTenantMessage, and
 * the locale variants call getMessage with the given locale. Every method rethrows the checked
 * AccessSecurityException as AccessSecurityRuntimeException, so callers need no throws clause.
 */
package jp.co.eldeto.system.admin.tenant.javascript.message;

import java.util.Locale;

import jp.co.eldeto.foundation.log.MessageCode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityRuntimeException;
import jp.co.eldeto.foundation.security.message.MessageManager;

public enum AdminTenantJsLog implements MessageCode {
	E_IWP_ADMIN_TENANT_20001("E.IWP.ADMIN.TENANT.20001"),
	E_IWP_ADMIN_TENANT_20002("E.IWP.ADMIN.TENANT.20002"),
	E_IWP_ADMIN_TENANT_20003("E.IWP.ADMIN.TENANT.20003"),
	E_IWP_ADMIN_TENANT_20004("E.IWP.ADMIN.TENANT.20004"),
	E_IWP_ADMIN_TENANT_20005("E.IWP.ADMIN.TENANT.20005"),
	E_IWP_ADMIN_TENANT_20006("E.IWP.ADMIN.TENANT.20006"),
	E_IWP_ADMIN_TENANT_20007("E.IWP.ADMIN.TENANT.20007"),
	E_IWP_ADMIN_TENANT_20008("E.IWP.ADMIN.TENANT.20008"),
	E_IWP_ADMIN_TENANT_20009("E.IWP.ADMIN.TENANT.20009"),
	E_IWP_ADMIN_TENANT_20010("E.IWP.ADMIN.TENANT.20010"),
	E_IWP_ADMIN_TENANT_20011("E.IWP.ADMIN.TENANT.20011"),
	E_IWP_ADMIN_TENANT_20012("E.IWP.ADMIN.TENANT.20012"),
	E_IWP_ADMIN_TENANT_20013("E.IWP.ADMIN.TENANT.20013"),
	E_IWP_ADMIN_TENANT_20014("E.IWP.ADMIN.TENANT.20014"),
	E_IWP_ADMIN_TENANT_20015("E.IWP.ADMIN.TENANT.20015"),
	E_IWP_ADMIN_TENANT_20016("E.IWP.ADMIN.TENANT.20016"),
	E_IWP_ADMIN_TENANT_20017("E.IWP.ADMIN.TENANT.20017"),
	E_IWP_ADMIN_TENANT_20018("E.IWP.ADMIN.TENANT.20018"),
	E_IWP_ADMIN_TENANT_20019("E.IWP.ADMIN.TENANT.20019"),
	E_IWP_ADMIN_TENANT_20020("E.IWP.ADMIN.TENANT.20020");
	/** メッセージキー */
	private String key;

	/**
	 * コンストラクタ
	 * @param key : メッセージキー
	 */
	private AdminTenantJsLog(String key){
		// The key is assigned only here and never changed afterwards, so each constant keeps the
		// same key for as long as the enum is loaded.
		this.key = key;
	}

	/**
	 * メッセージキーを取得します。
	 * @return メッセージキー
	 */
	public String getKey() {
		return key;
	}

	/**
	 * メッセージを取得します。
	 * @param params : パラメータ
	 * @return メッセージ
	 */
	public String get(String... params) {
		try {
			return MessageManager.getInstance().getTenantMessage(key, params);
		} catch (AccessSecurityException e) {
			// Wrapping keeps the original exception as the cause while letting callers that cannot
			// declare checked exceptions use the method.
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * 指定されたロケールでメッセージを取得します。
	 * @param locale : ロケール
	 * @param params : パラメータ
	 * @return メッセージ
	 */
	public String get(Locale locale, String... params) {
		try {
			return MessageManager.getInstance().getMessage(locale, key, params);
		} catch (AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * メッセージを取得します(メッセージコード付き)。
	 * <br> [メッセージコード]メッセージの形式となります。
	 * @param params : パラメータ
	 * @return [メッセージコード]メッセージ
	 */
	public String getWithCode(String... params) {
		try {
			// For E_IWP_ADMIN_TENANT_20001 the result starts with "[E.IWP.ADMIN.TENANT.20001] "
			// followed by the looked-up text. The prefix is built only after the lookup succeeds,
			// so a failure yields the exception and no partial string.
			return "[" + key + "] " + MessageManager.getInstance().getTenantMessage(key, params);
		} catch (AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * 指定されたロケールでメッセージを取得します(メッセージコード付き)。
	 * <br> [メッセージコード]メッセージの形式となります。
	 * @param locale : ロケール
	 * @param params : パラメータ
	 * @return [メッセージコード]メッセージ
	 */
	public String getWithCode(Locale locale, String... params) {
		try {
			// Uses the same prefix as the tenant variant, but the text comes from the
			// locale-specific lookup instead of getTenantMessage.
			return "[" + key + "] " + MessageManager.getInstance().getMessage(locale, key, params);
		} catch (AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}
}
