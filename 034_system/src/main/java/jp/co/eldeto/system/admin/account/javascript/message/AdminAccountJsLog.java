/*
 * Gives each admin-account script API message code an enum constant that turns itself into message
 * text. Every text-producing method asks the MessageManager singleton to resolve the constant's
 * key with the caller's parts. The no-locale variants use getTenantMessage; the locale variants
 * pass the locale on to getMessage. Any checked AccessSecurityException is rethrown as an
 * unchecked AccessSecurityRuntimeException, so callers need no throws clause.
 */
package jp.co.eldeto.system.admin.account.javascript.message;

import java.util.Locale;

import jp.co.eldeto.foundation.log.MessageCode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityRuntimeException;
import jp.co.eldeto.foundation.security.message.MessageManager;

/**
 *
 * アカウントJavaScriptAPI用ログ
 *
 */
public enum AdminAccountJsLog implements MessageCode{

	/**
	 * Each constant's key is its own name with underscores replaced by dots. A new constant must
	 * keep that pattern, since lookups go by the key string and not by the enum name.
	 */
	E_IWP_ADMIN_ACCOUNT_20001("E.IWP.ADMIN.ACCOUNT.20001"),
	E_IWP_ADMIN_ACCOUNT_20002("E.IWP.ADMIN.ACCOUNT.20002"),
	E_IWP_ADMIN_ACCOUNT_20003("E.IWP.ADMIN.ACCOUNT.20003"),
	E_IWP_ADMIN_ACCOUNT_20004("E.IWP.ADMIN.ACCOUNT.20004"),
	E_IWP_ADMIN_ACCOUNT_20005("E.IWP.ADMIN.ACCOUNT.20005"),
	E_IWP_ADMIN_ACCOUNT_20006("E.IWP.ADMIN.ACCOUNT.20006"),
	E_IWP_ADMIN_ACCOUNT_20007("E.IWP.ADMIN.ACCOUNT.20007"),
	E_IWP_ADMIN_ACCOUNT_20008("E.IWP.ADMIN.ACCOUNT.20008"),
	E_IWP_ADMIN_ACCOUNT_20009("E.IWP.ADMIN.ACCOUNT.20009"),
	E_IWP_ADMIN_ACCOUNT_20010("E.IWP.ADMIN.ACCOUNT.20010"),
	E_IWP_ADMIN_ACCOUNT_20011("E.IWP.ADMIN.ACCOUNT.20011"),
	E_IWP_ADMIN_ACCOUNT_20012("E.IWP.ADMIN.ACCOUNT.20012"),
	E_IWP_ADMIN_ACCOUNT_20013("E.IWP.ADMIN.ACCOUNT.20013"),
	E_IWP_ADMIN_ACCOUNT_20014("E.IWP.ADMIN.ACCOUNT.20014"),
	E_IWP_ADMIN_ACCOUNT_20015("E.IWP.ADMIN.ACCOUNT.20015"),
	E_IWP_ADMIN_ACCOUNT_20016("E.IWP.ADMIN.ACCOUNT.20016"),
	E_IWP_ADMIN_ACCOUNT_20017("E.IWP.ADMIN.ACCOUNT.20017"),
	E_IWP_ADMIN_ACCOUNT_20018("E.IWP.ADMIN.ACCOUNT.20018"),
	E_IWP_ADMIN_ACCOUNT_20019("E.IWP.ADMIN.ACCOUNT.20019"),
	E_IWP_ADMIN_ACCOUNT_20020("E.IWP.ADMIN.ACCOUNT.20020"),
	E_IWP_ADMIN_ACCOUNT_20021("E.IWP.ADMIN.ACCOUNT.20021"),
	E_IWP_ADMIN_ACCOUNT_20022("E.IWP.ADMIN.ACCOUNT.20022"),
	E_IWP_ADMIN_ACCOUNT_20023("E.IWP.ADMIN.ACCOUNT.20023"),
	E_IWP_ADMIN_ACCOUNT_20024("E.IWP.ADMIN.ACCOUNT.20024"),
	E_IWP_ADMIN_ACCOUNT_20025("E.IWP.ADMIN.ACCOUNT.20025"),
	E_IWP_ADMIN_ACCOUNT_20026("E.IWP.ADMIN.ACCOUNT.20026"),
	E_IWP_ADMIN_ACCOUNT_20027("E.IWP.ADMIN.ACCOUNT.20027"),
	E_IWP_ADMIN_ACCOUNT_20028("E.IWP.ADMIN.ACCOUNT.20028"),
	E_IWP_ADMIN_ACCOUNT_20029("E.IWP.ADMIN.ACCOUNT.20029"),
	E_IWP_ADMIN_ACCOUNT_20030("E.IWP.ADMIN.ACCOUNT.20030"),
	E_IWP_ADMIN_ACCOUNT_20031("E.IWP.ADMIN.ACCOUNT.20031"),
	E_IWP_ADMIN_ACCOUNT_20032("E.IWP.ADMIN.ACCOUNT.20032"),
	E_IWP_ADMIN_ACCOUNT_20033("E.IWP.ADMIN.ACCOUNT.20033"),
	E_IWP_ADMIN_ACCOUNT_20034("E.IWP.ADMIN.ACCOUNT.20034"),
	E_IWP_ADMIN_ACCOUNT_20035("E.IWP.ADMIN.ACCOUNT.20035"),
	E_IWP_ADMIN_ACCOUNT_20036("E.IWP.ADMIN.ACCOUNT.20036"),
	E_IWP_ADMIN_ACCOUNT_20037("E.IWP.ADMIN.ACCOUNT.20037"),
	E_IWP_ADMIN_ACCOUNT_20038("E.IWP.ADMIN.ACCOUNT.20038"),
	E_IWP_ADMIN_ACCOUNT_20039("E.IWP.ADMIN.ACCOUNT.20039"),
	E_IWP_ADMIN_ACCOUNT_20040("E.IWP.ADMIN.ACCOUNT.20040"),
	E_IWP_ADMIN_ACCOUNT_20041("E.IWP.ADMIN.ACCOUNT.20041"),
	E_IWP_ADMIN_ACCOUNT_20042("E.IWP.ADMIN.ACCOUNT.20042"),
	E_IWP_ADMIN_ACCOUNT_20043("E.IWP.ADMIN.ACCOUNT.20043"),
	E_IWP_ADMIN_ACCOUNT_20044("E.IWP.ADMIN.ACCOUNT.20044"),
	E_IWP_ADMIN_ACCOUNT_20045("E.IWP.ADMIN.ACCOUNT.20045"),
	E_IWP_ADMIN_ACCOUNT_20046("E.IWP.ADMIN.ACCOUNT.20046"),
	E_IWP_ADMIN_ACCOUNT_20047("E.IWP.ADMIN.ACCOUNT.20047"),
	E_IWP_ADMIN_ACCOUNT_20048("E.IWP.ADMIN.ACCOUNT.20048"),
	E_IWP_ADMIN_ACCOUNT_20049("E.IWP.ADMIN.ACCOUNT.20049"),
	E_IWP_ADMIN_ACCOUNT_20050("E.IWP.ADMIN.ACCOUNT.20050"),
	E_IWP_ADMIN_ACCOUNT_20051("E.IWP.ADMIN.ACCOUNT.20051"),
	E_IWP_ADMIN_ACCOUNT_20052("E.IWP.ADMIN.ACCOUNT.20052"),
	E_IWP_ADMIN_ACCOUNT_20053("E.IWP.ADMIN.ACCOUNT.20053"),
	E_IWP_ADMIN_ACCOUNT_20054("E.IWP.ADMIN.ACCOUNT.20054"),
	E_IWP_ADMIN_ACCOUNT_20055("E.IWP.ADMIN.ACCOUNT.20055"),
	E_IWP_ADMIN_ACCOUNT_20056("E.IWP.ADMIN.ACCOUNT.20056"),
	E_IWP_ADMIN_ACCOUNT_20057("E.IWP.ADMIN.ACCOUNT.20057"),
	E_IWP_ADMIN_ACCOUNT_20058("E.IWP.ADMIN.ACCOUNT.20058"),
	E_IWP_ADMIN_ACCOUNT_20059("E.IWP.ADMIN.ACCOUNT.20059"),
	E_IWP_ADMIN_ACCOUNT_20060("E.IWP.ADMIN.ACCOUNT.20060"),
	E_IWP_ADMIN_ACCOUNT_20061("E.IWP.ADMIN.ACCOUNT.20061"),
	E_IWP_ADMIN_ACCOUNT_20062("E.IWP.ADMIN.ACCOUNT.20062"),
	E_IWP_ADMIN_ACCOUNT_20063("E.IWP.ADMIN.ACCOUNT.20063"),
	E_IWP_ADMIN_ACCOUNT_20064("E.IWP.ADMIN.ACCOUNT.20064"),
	E_IWP_ADMIN_ACCOUNT_20065("E.IWP.ADMIN.ACCOUNT.20065"),
	E_IWP_ADMIN_ACCOUNT_20066("E.IWP.ADMIN.ACCOUNT.20066"),
	E_IWP_ADMIN_ACCOUNT_20067("E.IWP.ADMIN.ACCOUNT.20067"),
	E_IWP_ADMIN_ACCOUNT_20068("E.IWP.ADMIN.ACCOUNT.20068"),
	E_IWP_ADMIN_ACCOUNT_20069("E.IWP.ADMIN.ACCOUNT.20069"),
	E_IWP_ADMIN_ACCOUNT_20070("E.IWP.ADMIN.ACCOUNT.20070"),
	E_IWP_ADMIN_ACCOUNT_20071("E.IWP.ADMIN.ACCOUNT.20071"),
	E_IWP_ADMIN_ACCOUNT_20072("E.IWP.ADMIN.ACCOUNT.20072"),
	E_IWP_ADMIN_ACCOUNT_20073("E.IWP.ADMIN.ACCOUNT.20073"),
	E_IWP_ADMIN_ACCOUNT_20074("E.IWP.ADMIN.ACCOUNT.20074"),
	E_IWP_ADMIN_ACCOUNT_20075("E.IWP.ADMIN.ACCOUNT.20075"),
	E_IWP_ADMIN_ACCOUNT_20076("E.IWP.ADMIN.ACCOUNT.20076"),
	E_IWP_ADMIN_ACCOUNT_20077("E.IWP.ADMIN.ACCOUNT.20077"),
	E_IWP_ADMIN_ACCOUNT_20078("E.IWP.ADMIN.ACCOUNT.20078"),

	;

	/**
	 * The lookup key handed to MessageManager; it is set once in the constructor and never
	 * reassigned.
	 */
	private String key;

	private AdminAccountJsLog(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Resolves the key through getTenantMessage, passing parts through unchanged as the message
	 * arguments, so no locale is chosen here.
	 */
	@Override
	public String get(String... parts) {
		try {
			// MessageManager.getInstance() is called on every request rather than cached in a
			// field, so each lookup uses whatever instance the manager returns at that moment.
			return MessageManager.getInstance().getTenantMessage(key, parts);
		} catch(AccessSecurityException e) {
			// Wraps the checked exception with the original as its cause, letting the MessageCode
			// signature stay free of checked exceptions while keeping the stack trace.
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * Same as the tenant variant, but resolves through getMessage with the caller's locale instead
	 * of getTenantMessage.
	 */
	@Override
	public String get(Locale locale, String... parts) {
		try {
			return MessageManager.getInstance().getMessage(locale, key, parts);
		} catch(AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * Prefixes the resolved text with the bracketed key and a space. For example,
	 * E_IWP_ADMIN_ACCOUNT_20001 with text "msg" yields "[E.IWP.ADMIN.ACCOUNT.20001] msg".
	 */
	@Override
	public String getWithCode(String... parts) {
		try {
			return "[" + key +"] " + MessageManager.getInstance().getTenantMessage(key, parts);
		} catch(AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * Locale-specific form of getWithCode: same bracketed-key prefix, with the text taken from
	 * getMessage for the given locale.
	 */
	@Override
	public String getWithCode(Locale locale, String... parts) {
		try {
			return "[" + key +"] " + MessageManager.getInstance().getMessage(locale, key, parts);
		} catch(AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}
}
