package jp.co.eldeto.system.admin.tenant.javascript;

import java.util.List;

import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.admin.tenant.AdministratorManager;
import jp.co.eldeto.foundation.admin.tenant.model.Administrator;
import jp.co.eldeto.foundation.log.MessageCodeLogger;
import jp.co.eldeto.system.admin.tenant.javascript.message.AdminTenantJsLog;
import jp.co.eldeto.system.admin.tenant.javascript.model.AdministratorObject;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ResultObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.annotations.JSFunction;
import jp.co.eldeto.system.javascript.annotations.JavascriptAPI;
import jp.co.eldeto.system.javascript.exchange.ConversionUtil;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 管理者マネージャーオブジェクト
 */
@JavascriptAPI(componentCategory="basic",
name="AdministratorManager")
public class AdministratorManagerObject extends ScriptableObject {
	/** シリアルUID */
	private static final long serialVersionUID = -5358331368105719774L;
	/** ロガー */
	private static final MessageCodeLogger LOGGER
	= MessageCodeLogger.getLogger(AdministratorManagerObject.class);
	/** JavaScript上のクラス名 */
	private static final String CLASS_NAME = "AdministratorManager";
	/** IMAPIマネージャーオブジェクト */
	private transient AdministratorManager manager;

	/**
	 * デフォルトコンストラクタ
	 * Scriptableの要請により定義。
	 */
	public AdministratorManagerObject() {
	}

    /**
     * コンストラクタ
     * @param manager IMAPIマネージャーオブジェクト
     */
	private AdministratorManagerObject(final AdministratorManager manager) {
		this.manager = manager;
	}

	/**
	 * コンストラクタの定数を設定します。
	 */
	public static void jsConst_AdministratorManager() {
	}

	/**
	 * AdministratorManagerオブジェクトを生成します。
	 * @param cx コンテキスト
	 * @param args コンストラクタがとる値
	 * @param funObj 関数オブジェクト
	 * @param inNewExpr new演算子で呼び出された場合true
	 * @return AdministratorManagerオブジェクト
	 * @throws IllegalArgumentException new演算子以外で生成しようとした場合
	 */
	public static Object jsConstructor(final Context cx,
			final Object[] args, final Function funObj,
			final boolean inNewExpr) {
		if (!inNewExpr) {
		    // Calling AdministratorManager() without new is rejected, so every script-side
		    // instance has a manager set.
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20001.getWithCode());
		}
		// Only this path sets manager; an instance made with the public no-argument constructor
		// keeps it null.
		return new AdministratorManagerObject(new AdministratorManager());
	}

	/**
	 * ユーザーリスト情報(List<Administrator>)を、IMAPIAdministratorObjectの配列に変換します。<br>
	 * @param users ユーザーリスト情報(List<Administrator>)
	 * @param scope ファンクションもしくは配列などのクラススコープ
	 * @return IMAPIAdministratorObjectの配列<br>
	 * 			usersがnullの場合はundefinedを返します。
	 */
	protected static Object convertAdministrators(final List<Administrator> users, final Scriptable scope) {
		// A null list gives NOT_FOUND (script undefined) rather than an empty array.
		if (users == null) return Scriptable.NOT_FOUND;
		Object[] adminInfos = new Object[users.size()];
		int index = 0;
		// The array is sized from users.size() beforehand and filled in list order.
		for(Administrator admin : users) {
			// Each element is converted one by one, so a null element depends on what
			// convertAdministrator does with null.
			Object obj = AdministratorObject.convertAdministrator(admin);
			adminInfos[index++] = obj;
		}
		return JsUtil.newArray(scope, adminInfos);
	}
	/**
	 * 引数のオブジェクトから、プロパティ値を取得します。
	 * @param object Scriptableオブジェクト
	 * @param prop プロパティ名
	 * @return プロパティ値<br>
	 * 			プロパティが存在しない場合、nullを返します。
	 */
	protected static Object getPropertyForScriptable(final Scriptable object, final String prop) {
		/* get value */
		if (object.has(prop, object)) {
			// The object itself is passed as start, so the lookup follows its own properties and
			// prototype chain.
			return object.get(prop, object);
		}
		// null here marks an absent property; a property that exists with value null also gives
		// null.
		return null;
	}

	/**
	 * 管理者情報を追加します。<br>
	 * <br>
	 * ユーザーは作成済みのものである必要があります。
	 * 新規ユーザーを作成する場合は,MemberManagerのcreateMemberメソッドを利用してください。
	 * 引数の各項目が空の場合には、システムで補完します。
	 * <table border='1'>
	 * 	<thead>
	 * 		<tr><th>項目名</th><th>初期値(project.xmlによる定義があればその値が優先)</th></tr>
	 * 	</thead>
	 * 	<tbody>
	 * 		<tr><td>ユーザーコード</td><td></td></tr>
	 * 		<tr><td>ユーザータイプ(0:代理管理者,1:Myaccount用)</td><td>1</td></tr>
	 * 		<tr><td>有効期限開始日</td><td>0000-01-01 00:00:00</td></tr>
	 * 		<tr><td>有効期限終了日</td><td>9999-12-31 00:00:00</td></tr>
	 * 		<tr><td>言語の置き場所</td><td>MessageManager.getAcceptableLocale()</td></tr>
	 * 		<tr><td>日付の置き場所</td><td>MessageManager.getAcceptableTimeZone()</td></tr>
	 * 		<tr><td>作成者ID</td><td>テナントの作成者ID</td></tr>
	 * 		<tr><td>更新日時</td><td>現在の日時</td></tr>
	 * 	</tbody>
	 * </table>
	 * 以下に指定できること。
	 * <table border='1'>
	 * 	<thead>
	 * 		<tr>
	 * 			<th>ユーザータイプ</th>
	 * 			<th>ユーザーコード</th>
	 * 			<th>有効期限開始日</th>
	 * 			<th>有効期限終了日</th>
	 * 		</tr>
	 * 	</thead>
	 * 	<tbody style="text-align: center;">
	 * 		<tr><td>0</td><td></td><td>×</td><td>×</td></tr>
	 * 		<tr><td>1</td><td>○</td><td>○</td><td>○</td></tr>
	 * 	</tbody>
	 * </table>
	 *
	 * @param jsInfo IMAPIAdministratorObjectオブジェクト
	 * @return エラー以外は、結果オブジェクトのデータ欄にundefinedを返します。
	 * @throws IllegalArgumentException 引数がScriptable以外の場合
	 * @access jp.co.eldeto.system.javascript.annotations.JSFunction
	 * @annotation
	 * imports:
	 * - /IMJS/System/Admin/Tenant/Administrator.js
	 */
	@JSFunction
	public Scriptable addAdministrator(final Object jsInfo) {
		// The type check comes before any conversion, so a bad argument throws instead of being
		// returned in a ResultObject.
		if (!(jsInfo instanceof Scriptable)) {
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20002.getWithCode());
		}
		Administrator administrator = AdministratorObject.restoreAdministrator((Scriptable) jsInfo);
		try {
			// Only AdminException is turned into an error result; any other exception reaches the
			// script uncaught.
			manager.addAdministrator(administrator);
			// On success the data field holds NOT_FOUND, which script sees as undefined.
			return new ResultObject(Scriptable.NOT_FOUND, this);
		} catch (AdminException e) {
			// The failure is logged and also returned, so the script can inspect the error without
			// a thrown exception.
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20003, e);
			return new ResultObject(e, this);
		}
	}

	/**
	 * 管理者情報を削除します。<br>
	 * <br>
	 * テナント内に登録されている管理者を削除できます。<br>
	 * 動的属性等、削除可能な全データが削除されます。（論理削除）<br>
	 * ただし、ユーザーコードに一致する管理者が存在しない場合は
	 * 取得結果データにundefinedを返します。（処理は成功しています）<br>
	 * <br>
	 *
	 * @param userCd ユーザーコード
	 * @return エラー以外は、結果オブジェクトのデータ欄にundefinedを返します。
	 * @throws IllegalArgumentException 引数がString以外の場合
	 * @access jp.co.eldeto.system.javascript.annotations.JSFunction
	 * @annotation
	 * exception:
	 * - ex: AdminException
	 *   desc:
	 *   - 管理者情報の削除に失敗した場合
	 */
	@JSFunction
	public Scriptable deleteAdministrator(final Object userCd) {
		// A JS string arrives as a Java String here; any other value, numbers included, is
		// rejected.
		if (!(userCd instanceof String)) {
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20004.getWithCode());
		}
		String userCdConvert = (String) userCd;
		try {
			manager.deleteAdministrator(userCdConvert);
			// The data is undefined whether or not a matching administrator existed.
			return new ResultObject(Scriptable.NOT_FOUND, this);
		} catch (AdminException e) {
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20005, e);
			return new ResultObject(e, this);
		}
	}

	/**
	 * 管理者情報を取得します。<br>
	 * <br>
	 * 指定されたユーザーコードの管理者情報を取得します。<br>
	 *
	 * @param userCd ユーザーコード
	 * @return エラー以外は、結果オブジェクトのデータ欄にIMAPIAdministratorObjectオブジェクトを返します。
	 * @annotation
	 * exception:
	 * - ex: AdminException
	 *   desc:
	 *   - 管理者情報の取得に失敗した場合
	 * imports:
	 * - /IMJS/System/Admin/Tenant/Administrator.js
	 * @throws IllegalArgumentException 引数がString以外の場合
	 * @example
	 * ▼使用例
	 * <font color="blue">//js</font>
	 * <font color="green">/</font><font color="green">/---------------------------------</font><font color="green">//</font><br>
	 * <font color="green">//例:管理者情報を取得する</font><br>
	 * <font color="green">/</font><font color="green">/---------------------------------</font><font color="green">//</font><br>
	 * <font color="teal">load</font><font color="black">(</font><font color="silver">"</font><font color="olive">/IMJS/System/Admin/Tenant/Administrator.js</font><font color="silver">"</font><font color="black">)</font><font color="black">;</font><br>
	 * <font color="green">/</font><font color="green">/ 管理者情報を取得する</font><br>
	 * <font color="blue">var</font><font color="black"> </font><font color="black">adminManager</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="maroon">new</font><font color="black"> </font><font color="black">AdministratorManager</font><font color="black">(</font><font color="black">)</font><font color="black">;</font><br>
	 * <font color="blue">var</font><font color="black"> </font><font color="black">result</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="black">adminManager</font><font color="black">.</font><font color="black">getAdministrator</font><font color="black">(</font><font color="silver">"</font><font color="olive">user1</font><font color="silver">"</font><font color="black">)</font><font color="black">;</font><br>
	 * <font color="blue">var</font><font color="black"> </font><font color="black">administrator</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="black">result</font><font color="black">.</font><font color="black">getData</font><font color="black">(</font><font color="black">)</font><font color="black">;</font><br>
	 *
	 */

	@JSFunction
	public Scriptable getAdministrator(final Object userCd) {
		if (!(userCd instanceof String)) {
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20006.getWithCode());
		}
		String userCdConvert = (String) userCd;
		try {
			Administrator result = manager.getAdministrator(userCdConvert);
			// Unlike getAdministrators(), this uses generic ConversionUtil rather than
			// AdministratorObject to build the script value.
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable) this);
		} catch (AdminException e) {
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20007, e);
			return new ResultObject(e, this);
		}
	}

	/**
	 * 管理者件数を取得します。<br>
	 * <br>
	 * データベースに登録されている管理者件数を取得します。<br>
	 * <br>
	 *
	 * @return エラー以外は、結果オブジェクトのデータ欄に管理者数を返します。
	 * @annotation
	 * exception:
	 * - ex: AdminException
	 *   desc:
	 *   - 管理者件数の取得に失敗した場合
	 */
	@JSFunction
	public Scriptable getAdministratorCount() {
		try {
			// The int count is boxed and converted to a script number.
			int result = manager.getAdministratorCount();
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable) this);
		} catch (AdminException e) {
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20008, e);
			return new ResultObject(e, this);
		}
	}

	/**
	 * 管理者情報の一覧を取得します。<br>
	 * <br>
	 * 引数が両方ともundefinedの場合は、全件を取得します。<br>
	 * <br>
	 *
	 * @param phase 取得開始位置
	 * @param row 取得件数
	 * @return エラー以外は、結果オブジェクトのデータ欄にIMAPIAdministratorObjectの配列を返します。
	 * @annotation
	 * exception:
	 * - ex: AdminException
	 *   desc:
	 *   - 管理者情報の一覧取得に失敗した場合
	 * imports:
	 * - /IMJS/System/Admin/Tenant/Administrator.js
	 * @throws IllegalArgumentException 引数の型が数値以外の場合
	 * @example
	 * ▼使用例
	 * <font color="blue">//js</font><br>
	 * <font color="green">/</font><font color="green">/---------------------------------</font><font color="green">//</font><br>
	 * <font color="green">//例:管理者一覧情報を10件取得する</font><br>
	 * <font color="green">/</font><font color="green">/---------------------------------</font><font color="green">//</font><br>
	 * <font color="teal">load</font><font color="black">(</font><font color="silver">"</font><font color="olive">/IMJS/System/Admin/Tenant/Administrator.js</font><font color="silver">"</font><font color="black">)</font><font color="black">;</font><br>
	 * <font color="green">/</font><font color="green">/ 管理者情報一覧を取得する</font><br>
	 * <font color="blue">var</font><font color="black"> </font><font color="black">adminManager</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="maroon">new</font><font color="black"> </font><font color="black">AdministratorManager</font><font color="black">(</font><font color="black">)</font><font color="black">;</font><br>
	 * <font color="blue">var</font><font color="black"> </font><font color="black">result</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="black">adminManager</font><font color="black">.</font><font color="black">getAdministrators</font><font color="black">(</font><font color="black">1</font><font color="black">,</font><font color="black">10</font><font color="black">)</font><font color="black">;</font><br>
	 * <font color="blue">var</font><font color="black"> </font><font color="black">list</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="black">result</font><font color="black">.</font><font color="black">getData</font><font color="black">(</font><font color="black">)</font><font color="black">;</font><br>
	 * <br>
	 *
	 */
	@JSFunction
	public Scriptable getAdministrators(final Object phase, final Object row) {
		// The full-list path is taken only when both arguments are undefined; passing just one
		// falls through to the type checks and throws.
		if(phase instanceof Undefined && row instanceof Undefined ) {
			return getAdministrators();
		}
		// Script numbers arrive as Double, so a Java Integer or a numeric string is rejected.
		if (!(phase instanceof Double)) {
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20009.getWithCode());
		}
		// intValue truncates toward zero, e.g. 1.9 becomes 1, and NaN becomes 0.
		int phaseConvert = ((Double) phase).intValue();

		if (!(row instanceof Double)) {
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20010.getWithCode());
		}
		int rowConvert = ((Double) row).intValue();
		try {
			// The meaning of phase and row, such as whether counting starts at 1, is decided by
			// AdministratorManager.
			List<Administrator> result = manager.getAdministrators(phaseConvert, rowConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable) this);
		} catch (AdminException e) {
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20011, e);
			return new ResultObject(e, this);
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.Scriptable#getClassName()
	 */
	@Override
	public String getClassName() {
		return CLASS_NAME;
	}

	/**
	 * 管理者情報を更新します。<br>
	 * <br>
	 * <br>
	 * 各項目が空の場合は更新前の情報の値を維持します。<br>
	 * <table border='1'>
	 * 	<thead>
	 * 		<tr><th>項目名</th><th>更新可能か</th></tr>
	 * 	</thead>
	 * 	<tbody>
	 * 		<tr><td>ユーザーコード</td><td>×</td></tr>
	 * 		<tr><td>ユーザータイプ</td><td>×</td></tr>
	 * 		<tr><td>有効期限開始日</td><td>○</td></tr>
	 * 		<tr><td>有効期限終了日</td><td>○</td></tr>
	 * 		<tr><td>言語の置き場所</td><td>○</td></tr>
	 * 		<tr><td>日付の置き場所</td><td>○</td></tr>
	 * 		<tr><td>作成者ID</td><td>×</td></tr>
	 * 		<tr><td>更新日時(現在日時が設定されます)</td><td>×</td></tr>
	 * 	</tbody>
	 * </table>
	 *
	 *
	 * @param administrator IMAPIAdministratorObjectオブジェクト
	 * @return エラー以外は、結果オブジェクトのデータ欄にundefinedを返します。
	 * @annotation
	 * exception:
	 * - ex: AdminException
	 *   desc:
	 *   - 管理者情報の更新に失敗した場合
	 * imports:
	 * - /IMJS/System/Admin/Tenant/Administrator.js
	 * @throws IllegalArgumentException 引数がScriptable以外の場合
	 */
	@JSFunction
	public Scriptable updateAdministrator(final Object administrator) {
		// Same rule as addAdministrator: anything that is not an object throws before the manager
		// is called.
		if (!(administrator instanceof Scriptable)) {
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20012.getWithCode());
		}
		Administrator administratorConvert = AdministratorObject.restoreAdministrator((Scriptable) administrator);
		try {
			manager.updateAdministrator(administratorConvert);
			return new ResultObject(Scriptable.NOT_FOUND, this);
		} catch (AdminException e) {
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20013, e);
			return new ResultObject(e, this);
		}
	}

	/**
	 * 管理者情報の一覧を全件取得します。<br>
	 * <br>
	 * <br>
	 *
	 * @return エラー以外は結果オブジェクトのデータ欄にIMAPIAdministratorObjectオブジェクトの配列を返します。
	 */
	private Scriptable getAdministrators() {
		try {
			// The full list is converted through convertAdministrators, so its elements may differ
			// in shape from the paged list built by ConversionUtil.
			return new ResultObject(convertAdministrators(manager.getAdministrators(), this), this);
		} catch (AdminException e) {
			// This has its own message code, separate from paged-list failures, so logs show which
			// path failed.
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20014, e);
			return new ResultObject(e, this);
		}
	}

}
