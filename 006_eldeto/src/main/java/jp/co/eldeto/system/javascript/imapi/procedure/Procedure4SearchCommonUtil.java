/*
 * Static lookups of users, departments, public and private groups and roles. Each takes one
 * untyped parameter object, except getKeyList, which takes none. Every method stores null in a
 * local result and returns it, so callers receive null for any parameter, including null. No
 * method touches shared state or depends on call order.
 */
package jp.co.eldeto.system.javascript.imapi.procedure;

/**
 * 従業員・所属・所属グループ・パブリックグループ・ロールの検索を行うユーティリティクラス
 * @see jp.co.eldeto.system.common.SearchCommonUtil
 */
public class Procedure4SearchCommonUtil {
	
	/**
	 * ユーザーコードから従業員の情報を取得します。(DISABLEは除く)
	 */
	public static Object getUser(Object parameter) {
		// The parameter is never read, so a null or empty parameter gives the same null result as
		// a valid user code.
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 所属コードから所属に属する従業員の情報を取得します。(DISABLEは除く)
	 */
	public static Object getUserFromDepartment(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * パブリックグループ (サブロール) コードから 属する従業員の情報を取得します。(DISABLEは除く)
	 */
	public static Object getUserFromPublicGroup(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * プライベートグループコードから、属する従業員の情報を取得します。(DISABLEは除く)
	 */
	public static Object getUserFromPrivateGroup(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * ロールコードから、ロールを持つ従業員の情報を取得します。(DISABLEは除く)
	 */
	public static Object getUserFromRole(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}

	/**
	 * 全所属の所属名を取得します。(DISABLEは除く)
	 */
	public static Object getAllDepartment(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 全パブリックグループ (サブロール) の グループ名を取得します。(DISABLEは除く)
	 */
	public static Object getAllPublicGroup(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 全プライベートグループ (サブロール) の グループ名を取得します。
	 */
	public static Object getAllPrivateGroup(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 所属コードから所属の情報を取得します。(DISABLEは除く)
	 */
	public static Object getDepartmentStruct(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 所属ルートコードから配下の所属の情報を配列で取得します。(DISABLEは除く)
	 */
	public static Object getSubordinateDepartment(Object parameter) {
		// Returns null rather than an array, so callers that iterate the result must check for
		// null first.
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * パブリックグループ (サブロール) コードからグループの情報を取得します。(DISABLEは除く)
	 */
	public static Object getPublicGroupStruct(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * パブリックグループ (サブロール) ルートコードから配下の グループ名の情報を配列で取得します。(DISABLEは除く)
	 */
	public static Object getSubordinatePublicGroup(Object parameter) {
		// Like getSubordinateDepartment, this returns null rather than an array for any root code.
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 全ロールを取得します。(DISABLEは除く)
	 */
	public static Object getRoleList(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 組織ユーザー検索状況設定の内容を公開しているユーザーの CD,NAME を取得します。(DISABLEは除く)
	 */
	public static Object getUserSearchDiscription(Object parameter) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 契約社数分の企業コードを取得します。
	 */
	public static Object getKeyList() {
		// Takes no parameter and returns null, so the number of keys a caller sees is never tied
		// to a contract count.
		Object objResult = null;
		
		return objResult;
		
	}
	
}
