/*
 * Message codes for role-administration log and error messages, each constant carrying a dotted
 * key of the form "E.IWP.ADMIN.ROLE.200NN" that matches its name with underscores turned into
 * dots. Callers pick a constant and ask it for text. The get variants return the resolved message.
 * The getWithCode variants return the same text prefixed with the bracketed key. Without a Locale
 * the text comes from MessageManager's tenant lookup, and with one from its locale lookup. Each
 * method turns the checked AccessSecurityException into AccessSecurityRuntimeException, so callers
 * need no try block.
 */
package jp.co.eldeto.system.admin.role.javascript.message;

import java.util.Locale;

import jp.co.eldeto.foundation.log.MessageCode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityRuntimeException;
import jp.co.eldeto.foundation.security.message.MessageManager;

/**
 * メッセージコード
 * ログ用
 */
public enum AdminRoleJsLog implements MessageCode {
	/** ロールをnewでインスタンス化しようとした*/
	E_IWP_ADMIN_ROLE_20001("E.IWP.ADMIN.ROLE.20001"),
	/** ロールオブジェクトがScriptableでない */
	E_IWP_ADMIN_ROLE_20002("E.IWP.ADMIN.ROLE.20002"),
	/** RoleElementオブジェクトがScriptableでない */
	E_IWP_ADMIN_ROLE_20003("E.IWP.ADMIN.ROLE.20003"),
	/** RoleObject.addRole メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20004("E.IWP.ADMIN.ROLE.20004"),
	/** ロールIDがStringでない(added_ロール追加時)*/
	E_IWP_ADMIN_ROLE_20005("E.IWP.ADMIN.ROLE.20005"),
	/** RoleObject.deleteRole メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20006("E.IWP.ADMIN.ROLE.20006"),
	/** ロールIDがStringでない(get_ロール情報取得時) */
	E_IWP_ADMIN_ROLE_20007("E.IWP.ADMIN.ROLE.20007"),
	/** RoleObject.getRole メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20008("E.IWP.ADMIN.ROLE.20008"),
	/** phaseがnumberでない(get_ロール一覧取得時) */
	E_IWP_ADMIN_ROLE_20009("E.IWP.ADMIN.ROLE.20009"),
	/** rowがnumberでない(get_ロール一覧取得時) */
	E_IWP_ADMIN_ROLE_20010("E.IWP.ADMIN.ROLE.20010"),
	/** RoleObject.getRoles メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20011("E.IWP.ADMIN.ROLE.20011"),
	/** roleObjectがScriptableでない */
	E_IWP_ADMIN_ROLE_20012("E.IWP.ADMIN.ROLE.20012"),
	/** RoleObject.updateRole メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20013("E.IWP.ADMIN.ROLE.20013"),
	/** RoleObject.getRoles(JSArray) メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20014("E.IWP.ADMIN.ROLE.20014"),
	/** ロール要素をnewでインスタンス化しようとした*/
	E_IWP_ADMIN_ROLE_20015("E.IWP.ADMIN.ROLE.20015"),
	/** ロールオブジェクトがScriptableでない */
	E_IWP_ADMIN_ROLE_20016("E.IWP.ADMIN.ROLE.20016"),
	/** RoleElementオブジェクトがScriptableでない */
	E_IWP_ADMIN_ROLE_20017("E.IWP.ADMIN.ROLE.20017"),
	/** RoleElementObject.addElement メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20018("E.IWP.ADMIN.ROLE.20018"),
	/** ロールIDがStringでない(get_ロール情報取得時)*/
	E_IWP_ADMIN_ROLE_20019("E.IWP.ADMIN.ROLE.20019"),
	/** RoleElementObject.getElement メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20020("E.IWP.ADMIN.ROLE.20020"),
	/** ロールIDがStringでない(get_ロール情報取得時) */
	E_IWP_ADMIN_ROLE_20021("E.IWP.ADMIN.ROLE.20021"),
	/** RoleElementObject.getElements メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20022("E.IWP.ADMIN.ROLE.20022"),
	/** roleElementObjectがScriptableでない */
	E_IWP_ADMIN_ROLE_20023("E.IWP.ADMIN.ROLE.20023"),
	/** RoleElementObject.updateElement メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20024("E.IWP.ADMIN.ROLE.20024"),
	/** ロール情報をnewでインスタンス化しようとした*/
	E_IWP_ADMIN_ROLE_20025("E.IWP.ADMIN.ROLE.20025"),
	/** RoleInfoオブジェクトがScriptableでない */
	E_IWP_ADMIN_ROLE_20026("E.IWP.ADMIN.ROLE.20026"),
	/** RoleInfoObject.addRoleInfo メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20027("E.IWP.ADMIN.ROLE.20027"),
	/** ロールIDがStringでない(get_ロール情報取得時)*/
	E_IWP_ADMIN_ROLE_20028("E.IWP.ADMIN.ROLE.20028"),
	/** RoleInfoObject.getRoleInfo メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20029("E.IWP.ADMIN.ROLE.20029"),
	/** categoryがStringでない(get_ロール情報取得時)*/
	E_IWP_ADMIN_ROLE_20030("E.IWP.ADMIN.ROLE.20030"),
	/** keywordがStringでない(get_ロール情報取得時)*/
	E_IWP_ADMIN_ROLE_20031("E.IWP.ADMIN.ROLE.20031"),
	/** RoleInfoObject.getRoleInfos(Category, keyword) メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20032("E.IWP.ADMIN.ROLE.20032"),
	/** roleInfoObjectがScriptableでない */
	E_IWP_ADMIN_ROLE_20033("E.IWP.ADMIN.ROLE.20033"),
	/** RoleInfoObject.updateRoleInfo メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20034("E.IWP.ADMIN.ROLE.20034"),
	/** RoleInfoObject.getRoleInfos(param) メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20035("E.IWP.ADMIN.ROLE.20035"),
	/** ロールマネージャーをnewでインスタンス化しようとした*/
	E_IWP_ADMIN_ROLE_20036("E.IWP.ADMIN.ROLE.20036"),
	/** RoleManager.addRoleInfo メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20037("E.IWP.ADMIN.ROLE.20037"),
	/** ロール情報IDがStringでない*/
	E_IWP_ADMIN_ROLE_20038("E.IWP.ADMIN.ROLE.20038"),
	/** RoleManager.getRoleInfo メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20039("E.IWP.ADMIN.ROLE.20039"),
	/** ロールIDがStringでない(get_所属するロール情報の一覧を取得時)*/
	E_IWP_ADMIN_ROLE_20040("E.IWP.ADMIN.ROLE.20040"),
	/** RoleManager.getRoleInfos メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20041("E.IWP.ADMIN.ROLE.20041"),
	/** ユーザーIDがStringでない*/
	E_IWP_ADMIN_ROLE_20042("E.IWP.ADMIN.ROLE.20042"),
	/** RoleManager.getAuthorizedRole メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20043("E.IWP.ADMIN.ROLE.20043"),
	/** ロールIDがStringでない(get_ロール情報の無効化時)*/
	E_IWP_ADMIN_ROLE_20044("E.IWP.ADMIN.ROLE.20044"),
	/** RoleManager.deleteRoleInfo メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20045("E.IWP.ADMIN.ROLE.20045"),
	/** ロールIDがStringでない(get_ロール情報の有効化時)*/
	E_IWP_ADMIN_ROLE_20046("E.IWP.ADMIN.ROLE.20046"),
	/** RoleManager.restoreRoleInfo メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20047("E.IWP.ADMIN.ROLE.20047"),
	/** RoleManager.updateRoleInfo メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20048("E.IWP.ADMIN.ROLE.20048"),
	/** roleIdsがScriptableでない(get_ユーザーがロールを所持しているかチェック時)*/
	E_IWP_ADMIN_ROLE_20049("E.IWP.ADMIN.ROLE.20049"),
	/** roleIdsの配列内にStringでない要素がある(get_ユーザーがロールを所持しているかチェック時)*/
	E_IWP_ADMIN_ROLE_20050("E.IWP.ADMIN.ROLE.20050"),
	/** RoleManager.isAuthorized(Scriptable) メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20051("E.IWP.ADMIN.ROLE.20051"),
	/** roleIdsがStringでない(get_ユーザーがロールを所持しているかチェック時)*/
	E_IWP_ADMIN_ROLE_20052("E.IWP.ADMIN.ROLE.20052"),
	/** RoleManager.isAuthorized(String) メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20053("E.IWP.ADMIN.ROLE.20053"),
	/** roleIDがStringでない*/
	E_IWP_ADMIN_ROLE_20054("E.IWP.ADMIN.ROLE.20054"),
	/** RoleManager.addRoleMember メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20055("E.IWP.ADMIN.ROLE.20055"),
	/** RoleManager.deleteRoleMember メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20056("E.IWP.ADMIN.ROLE.20056"),
	/** roleIDがStringでない*/
	E_IWP_ADMIN_ROLE_20057("E.IWP.ADMIN.ROLE.20057"),
	/** RoleManager.addRoleTenant メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20058("E.IWP.ADMIN.ROLE.20058"),
	/** RoleManager.deleteRoleTenant メソッド内でエラー発生 */
	E_IWP_ADMIN_ROLE_20059("E.IWP.ADMIN.ROLE.20059"),
	/**
	 * Last constant; its key follows the same numbering as the others, and the semicolon ends the
	 * constant list so the field and methods below can follow.
	 */
	E_IWP_ADMIN_ROLE_20060("E.IWP.ADMIN.ROLE.20060");

	/** メッセージキー */
	private String key;

	/**
	 * 列挙型コンストラクタ
	 * @param key メッセージキー
	 */
	private AdminRoleJsLog(String key) {
		// Each constant stores its key once here; the field is private and assigned nowhere else
		// in this enum, so the key never changes after class initialisation.
		this.key = key;
	}

	/**
	 * メッセージコード(ログメッセージID)を返します。
	 * @return メッセージコード(ログメッセージID)
	 */
	@Override
	public String getKey() {
		// Returns the bare key without brackets, for example "E.IWP.ADMIN.ROLE.20004", which is
		// the same string that getWithCode wraps in brackets.
		return key;
	}

	/**
	 * ログメッセージを取得します。
	 *
	 * @param args パラメータ配列
	 * @return ログメッセージ
	 */
	@Override
	public String get(String... args) {
		try {
			// Resolves the text through the MessageManager singleton's tenant-level lookup,
			// passing the key and the caller's args on unchanged; no Locale is given here, so the
			// choice of language is left to MessageManager.
			return MessageManager.getInstance().getTenantMessage(key, args);
		} catch (AccessSecurityException e){
			// A lookup failure surfaces as an unchecked exception wrapping the original one, so a
			// failed lookup propagates instead of returning null or an empty message.
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * ログメッセージを取得します。
	 *
	 * @param locale ロケール
	 * @param args パラメータ配列
	 * @return ログメッセージ
	 */
	@Override
	public String get(Locale locale, String... args) {
		try {
			// Same as the tenant variant, except that the caller's locale is handed to
			// MessageManager.getMessage, so the text is resolved for that locale rather than by
			// the tenant lookup.
			return MessageManager.getInstance().getMessage(locale, key, args);
		} catch (AccessSecurityException e){
			// Wrapped the same way as in the tenant variant, so both overloads fail with the same
			// exception type.
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * ログメッセージID付きログメッセージを取得します。
	 * [ログメッセージID] ログメッセージ
	 * @param args パラメータ配列
	 * @return ログメッセージID付きログメッセージ
	 */
	@Override
	public String getWithCode(String... args) {
		try {
			// The prefix is built from the key, then the looked-up text is appended; for the key
			// "E.IWP.ADMIN.ROLE.20001" the result starts with "[E.IWP.ADMIN.ROLE.20001] " followed
			// by the message. If the lookup throws, no partial string is returned.
			return "[" + key + "] " + MessageManager.getInstance().getTenantMessage(key, args);
		} catch (AccessSecurityException e){
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/**
	 * ログメッセージID付きログメッセージを取得します。
	 * [ログメッセージID] ログメッセージ
	 *
	 * @param locale ロケール
	 * @param args パラメータ配列
	 * @return ログメッセージID付きログメッセージ
	 */
	@Override
	public String getWithCode(Locale locale, String... args) {
		try {
			// Locale-specific form of the bracketed message; the prefix is identical to the tenant
			// variant, and only the text after the space depends on the locale.
			return "[" + key + "] " + MessageManager.getInstance().getMessage(locale, key, args);
		} catch (AccessSecurityException e){
			throw new AccessSecurityRuntimeException(e);
		}
	}
}
