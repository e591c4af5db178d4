package jp.co.eldeto.system.admin.tenant.javascript;

import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.admin.tenant.TenantInfoManager;
import jp.co.eldeto.foundation.admin.tenant.model.TenantInfo;
import jp.co.eldeto.foundation.log.MessageCodeLogger;
import jp.co.eldeto.system.admin.tenant.javascript.message.AdminTenantJsLog;
import jp.co.eldeto.system.admin.tenant.javascript.model.TenantInfoObject;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ResultObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.annotations.JSFunction;
import jp.co.eldeto.system.javascript.annotations.JavascriptAPI;
import jp.co.eldeto.system.javascript.exchange.ConversionUtil;

/**
 * テナント情報マネージャーオブジェクト
 */
@JavascriptAPI(componentCategory="basic",
name="TenantInfoManager")
public class TenantInfoManagerObject extends ScriptableObject {
    /** SerialUID */
	private static final long serialVersionUID = -6367797116482921780L;
	/** ロガー */
	private static final MessageCodeLogger LOGGER
	= MessageCodeLogger.getLogger(TenantInfoManagerObject.class);
	/** JavaScript上のクラス名 */
	private static final String CLASS_NAME = "TenantInfoManager";
	/** IMAPIマネージャーオブジェクト */
	private transient TenantInfoManager manager;

	/**
	 * デフォルトコンストラクタ
	 * Scriptableの要請により定義。
	 */
	public TenantInfoManagerObject() {
	}

    /**
     * コンストラクタ
     * @param manager IMAPIマネージャーオブジェクト
     */
	private TenantInfoManagerObject(final TenantInfoManager manager) {
		this.manager = manager;
	}

	/**
	 * コンストラクタの定数を設定します。
	 */
	public static void jsConst_TenantInfoManager() {
	}

	/**
	 * TenantInfoManagerオブジェクトを生成します。
	 * @param cx コンテキスト
	 * @param args コンストラクタがとる値
	 * @param funObj 関数オブジェクト
	 * @param inNewExpr new演算子で呼び出された場合true
	 * @return TenantInfoManagerオブジェクト
	 * @throws IllegalArgumentException new演算子以外で生成しようとした場合
	 */
	public static Object jsConstructor(final Context cx,
			final Object[] args, final Function funObj,
			final boolean inNewExpr) {
		if (!inNewExpr) {
		    // Calling without new is rejected so every instance used from script has a manager.
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20015.getWithCode());
		}
		// Only this path sets manager; an instance made with the public no-argument constructor
		// keeps it null.
		return new TenantInfoManagerObject(new TenantInfoManager());
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.Scriptable#getClassName()
	 */
	@Override
	public String getClassName() {
		return CLASS_NAME;
	}

	/**
	 * テナント情報を取得します。<br>
	 * <br>
	 * 各サービスのインストール情報等を取得するには、本メソッドを使用する際にisFillをtrueとします。<br>
	 * isFillがundefinedの場合は、サービスのインストール情報等は取得しません。<br>
	 * <br>
	 * 　　　true　：サービスのインストール情報等も取得<br>
	 * 　　　false ：サービスのインストール情報等は取得しない<br>
	 *
	 * @param isFill 各種サービスのインストール情報を取得するか
	 * @return エラー以外は、結果オブジェクトのデータ欄にIMAPITenantInfoObjectオブジェクトを返します。
	 * @annotation
	 * exception:
	 * - ex: AdminException
	 *   desc:
	 *   - テナント情報の取得に失敗した場合
	 * imports:
	 * - /IMJS/System/Admin/Tenant/TenantInfo.js
	 * @throws IllegalArgumentException 引数がBoolean、undefined以外の場合
	 * @example
	 * ▼使用例
	 * <font color="blue">var</font><font color="black"> </font><font color="black">tenantManager</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="maroon">new</font><font color="black"> </font><font color="black">TenantInfoManager</font><font color="black">(</font><font color="black">)</font><font color="black">;</font><br>
	 * <font color="blue">var</font><font color="black"> </font><font color="black">result</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="black">tenantManager</font><font color="black">.</font><font color="black">getTenantInfo</font><font color="black">(</font><font color="black">true</font><font color="black">)</font><font color="black">;</font><br>
	 * <font color="blue">var</font><font color="black"> </font><font color="black">tenantInfo</font><font color="black"> </font><font color="black">=</font><font color="black"> </font><font color="black">result</font><font color="black">.</font><font color="black">getData</font><font color="black">(</font><font color="black">)</font><font color="black">;</font><br>
	 * <br>
	 *
	 */
	@JSFunction
	public Scriptable getTenantInfo(final Object isFill) {
		// undefined means isFill was omitted and is handled as the lighter call without service
		// install info.
		if(isFill instanceof Undefined ) {
			return getTenantInfo();
		}

		// Only a real Boolean is accepted; truthy values such as 1 or "true" throw.
		if (!(isFill instanceof Boolean)) {
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20016.getWithCode());
		}
		// The value is already a Boolean, so this conversion only unboxes it.
		boolean isFillConvert = ConversionUtil.jsToJava(isFill, Boolean.class);
		try {
			return new ResultObject(TenantInfoObject.createTenantInfoObject(this,
					manager.getTenantInfo(isFillConvert)), this);
		} catch (AdminException e) {
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20017, e);
			return new ResultObject(e, this);
		}
	}

	/**
	 * Scriptable引数用のダミーのオーバーロードです。常にnullを返します。
	 * @param dummy 未使用
	 * @return null
	 */
	public Scriptable getTenantInfo(final Scriptable dummy) {
	    // This overload ignores its argument and always returns null, never a ResultObject.
	    return null;
	}

	/**
	 * テナント情報を更新します。<br>
	 * <br>
	 *
	 * @param tenantInfo IMAPITenantInfoObjectオブジェクト
	 * @return エラー以外は、結果オブジェクトのデータ欄にundefinedを返します。
	 * @annotation
	 * exception:
	 * - ex: AdminException
	 *   desc:
	 *   - テナント情報の更新に失敗した場合
	 * imports:
	 * - /IMJS/System/Admin/Tenant/TenantInfo.js
	 * @throws IllegalArgumentException 引数がScriptable以外の場合
	 */
	@JSFunction
	public Scriptable updateTenantInfo(final Object tenantInfo) {
		// Same rule as elsewhere: anything that is not an object throws before the manager is
		// called.
		if (!(tenantInfo instanceof Scriptable)) {
		    throw new IllegalArgumentException(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20018.getWithCode());
		}
		TenantInfo tenantInfoConvert = TenantInfoObject.createTenantInfo((Scriptable) tenantInfo);
		try {
			// The data field is undefined on success; only AdminException is turned into an error
			// result.
			manager.updateTenantInfo(tenantInfoConvert);
			return new ResultObject(Scriptable.NOT_FOUND, this);
		} catch (AdminException e) {
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20019, e);
			return new ResultObject(e, this);
		}
	}

	/**
	 * テナント情報を取得します。<br>
	 * <br>
	 * 各サービスのインストール情報等は取得されません。
	 *
	 * @return 結果オブジェクト
	 */
	private Scriptable getTenantInfo() {
		try {
			// This uses the no-argument getTenantInfo on the manager and logs failures under its
			// own code, separate from the isFill path.
			return new ResultObject(TenantInfoObject.createTenantInfoObject(this, manager.getTenantInfo()), this);
		} catch (AdminException e) {
			LOGGER.write(AdminTenantJsLog.E_IWP_ADMIN_TENANT_20020, e);
			return new ResultObject(e, this);
		}
	}
}
