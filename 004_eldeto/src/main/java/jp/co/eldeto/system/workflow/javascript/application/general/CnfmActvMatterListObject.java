/*
 * Makes the foundation CnfmActvMatterList callable from scripts as the class CnfmActvMatterList,
 * with each instance wrapping a manager built from a user code and, optionally, a login group and
 * locale. jsConstructor picks a private constructor from the number and types of the arguments.
 * Each jsFunction_ method first validates its arguments. It then unwraps the ListSearchCondition
 * held by a ListSearchConditionObject and asks the manager for a lump or an individual
 * confirmation list or count. The result is converted with JavaScriptUtility.javaBeanToJS and
 * wrapped as a success result. Any Exception becomes an error result from WorkflowJsUtil.
 * finishInit publishes every ActvMatterCnfmType column as a constructor property, using the same
 * "ActvMatterCnfmType::" strings as the public constants.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.CnfmActvMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterCnfmModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterCnfmType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.ListSearchConditionObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 一覧用ワークフローインタフェース(確認/進行中業務)。<br>
 *
 */
public class CnfmActvMatterListObject extends ScriptableObject implements Serializable {
	/**
	 * Serialization version tag. Because the manager field is transient, a deserialized instance
	 * has a null manager, and its script calls then reach the manager-null branch of the parameter
	 * checks.
	 */
	private static final long serialVersionUID = 8349764241634885076L;

	/** セパレータ(::)。 */
	private static final String SEPERATOR = "::";

	/** カラムタイプ名。 */
	private static final String COLUMN_TYPE = "ActvMatterCnfmType";

	/** 確認/完了フラグ。 */
	public static final String CONFIRM_CPL_FLAG        = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.CONFIRM_CPL_FLAG.toString();
	/** 業務到着日。 */
	public static final String ARRIVED_DATE            = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.ARRIVED_DATE.toString();
	/** 最終処理日。 */
	public static final String LAST_PROCESS_DATE       = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.LAST_PROCESS_DATE.toString();
	/** 優先度レベル。 */
	public static final String PRIORITY_LEVEL          = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.PRIORITY_LEVEL.toString();
	/** システム業務ID。 */
	public static final String SYSTEM_MATTER_ID        = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.SYSTEM_MATTER_ID.toString();
	/** ユーザー業務データID。 */
	public static final String USER_DATA_ID            = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.USER_DATA_ID.toString();
	/** 業務名称。 */
	public static final String MATTER_NAME             = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.MATTER_NAME.toString();
	/** 業務番号。 */
	public static final String MATTER_NUMBER           = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.MATTER_NUMBER.toString();
	/** ルートID。 */
	public static final String FLOW_ID                 = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.FLOW_ID.toString();
	/** ルートバージョンID。 */
	public static final String FLOW_VERSION_ID         = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.FLOW_VERSION_ID.toString();
	/** ルート名。 */
	public static final String FLOW_NAME               = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.FLOW_NAME.toString();
	/** 申請者ユーザーコード。 */
	public static final String APPLY_AUTH_USER_CODE    = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.APPLY_AUTH_USER_CODE.toString();
	/** 申請者ユーザー名称。 */
	public static final String APPLY_AUTH_USER_NAME    = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.APPLY_AUTH_USER_NAME.toString();
	/** 申請実行ユーザーコード。 */
	public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.APPLY_EXECUTE_USER_CODE.toString();
	/** 申請実行ユーザー名称。 */
	public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.APPLY_EXECUTE_USER_NAME.toString();
	/** 代行フラグ。 */
	public static final String APPLY_ACT_FLAG          = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.APPLY_ACT_FLAG.toString();
	/** 申請日時。 */
	public static final String APPLY_DATE              = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.APPLY_DATE.toString();
	/** 申請日付。 */
	public static final String APPLY_BASE_DATE         = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.APPLY_BASE_DATE.toString();
	/** 会社コード */
	public static final String COMPANY_CODE            = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.COMPANY_CODE.toString();
	/** 組織セットコード */
	public static final String ORGZ_SET_CODE           = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.ORGZ_SET_CODE.toString();
	/** 組織コード */
	public static final String ORGZ_CODE               = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.ORGZ_CODE.toString();
	/** 組織名称 */
	public static final String ORGZ_NAME               = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.ORGZ_NAME.toString();
	/** ルートグループID */
	public static final String FLOW_GROUP_ID           = COLUMN_TYPE + SEPERATOR + ActvMatterCnfmType.FLOW_GROUP_ID.toString();

	/** クラス名(JavaScript上の). */
	private static final String CLASS_NAME    = "CnfmActvMatterList";

	/** Javaで作成したCnfmActvMatterListインタフェース */
    private transient CnfmActvMatterList manager = null;

    /**
     * コンストラクタ。
     */
    public CnfmActvMatterListObject() {
    }

    /**
     * コンストラクタ。(簡単バージョン)
     * @param userCd ユーザーコード
     * @category コンストラクタ
     */
    private CnfmActvMatterListObject(String userCd){
        // One-argument form: only the user code is given, and locale and login group are left to
        // CnfmActvMatterList's own one-argument constructor.
        this.manager = new CnfmActvMatterList(userCd);
    }

    /**
     * コンストラクタ。(ロケール指定あり)
     * @param userCd ユーザーコード
     * @param localeId ロケールID
     * @category コンストラクタ
     */
    private CnfmActvMatterListObject(String userCd, String localeId){
        // Two-argument form, reached from the script call new CnfmActvMatterList(userCd,
        // localeId). The second script argument is the locale ID.
        this.manager = new CnfmActvMatterList(userCd, localeId);
    }

    /**
     * コンストラクタ。
     * @param userCd ユーザーコード
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @category コンストラクタ
     */
    private CnfmActvMatterListObject(String userCd, String loginGroupId, String localeId){
        // Three-argument form. The locale moves from second to third position compared with the
        // two-argument form, because the login group ID sits between the user code and the locale.
        this.manager = new CnfmActvMatterList(userCd, loginGroupId, localeId);
    }

    /**
     * JavaScript コンストラクタ。</br>
     *
     * <pre>
     * new CnfmActvMatterList(userCd);
     * new CnfmActvMatterList(userCd, localeId);
     * new CnfmActvMatterList(userCd, loginGroupId, localeId);
     * </pre>
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
    	// When the constructor is called as a plain function rather than with new, no instance is
    	// created and null goes back to the engine.
    	if (!inNewExpr) {
    		return null;
    	}

    	CnfmActvMatterListObject thisObj = null;
    	try {
    		// The overload is chosen strictly by argument count and by every argument being a Java
    		// String. For example, ("u1", 5) has two arguments, but its numeric second argument is
    		// not a String, so it falls through to the no-argument branch.
    		if (args.length == 1 && args[0] instanceof String){
    			thisObj = new CnfmActvMatterListObject((String)args[0]);
    		}else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String){
    			thisObj = new CnfmActvMatterListObject((String)args[0], (String)args[1]);
    		}else if (args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
    			thisObj = new CnfmActvMatterListObject((String)args[0], (String)args[1], (String)args[2]);
    		}else{
    			// Any other argument list still produces an object, but with a null manager. The
    			// problem only shows later, as an error result from the first jsFunction call.
    			thisObj = new CnfmActvMatterListObject();
    		}
    	}catch(Exception e) {
    		// If a manager constructor throws, the exception is dropped and a manager-less
    		// instance is returned, so construction never fails as seen from the script.
    		thisObj = new CnfmActvMatterListObject();
    	}

    	return thisObj;
    }

    /**
     * JScript コンストラクタ。
     * @param userCd ユーザーコード
     * @param localeId ロケールID
     */
    public static void jsConst_CnfmActvMatterList(String userCd, String localeId) {
    }

    /**
     * JScript コンストラクタ。
     * @param userCd ユーザーコード
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     */
    public static void jsConst_CnfmActvMatterList(String userCd, String loginGroupId, String localeId) {
    }

   /**
    * [Json] 一括確認のリストを取得する。
    * @method
    *
    * @param noOrgzConditionFlag 組織指定なし条件フラグ
    * @param cond 一覧取得用の条件
    * @return ActvMatterCnfmModel[] 一括確認リスト
    */
    public Scriptable jsFunction_getLumpCnfmList(Object noOrgzConditionFlag, Object cond) {
        try{
            // Validation must run before both casts below. It checks the manager, then that the
            // flag is a Boolean, then that the condition is a ListSearchConditionObject.
            parameterCheck2(noOrgzConditionFlag, cond);

            // Unwraps the Java search condition from its script wrapper. Its type parameter ties
            // it to ActvMatterCnfmType columns, such as those named by this class's constants.
            ListSearchCondition<ActvMatterCnfmType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

            // The flag is unboxed as it is passed, and it selects whether the manager's lump
            // search runs without an organization condition.
            ActvMatterCnfmModel[] model = this.manager.getLumpCnfmList((Boolean)noOrgzConditionFlag, condition);

            // The model array is converted to a script value and wrapped as a success result, so
            // script callers inspect the returned object instead of catching exceptions.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }catch(Exception e){
            // An Exception from validation, a cast or the manager is turned into an error result
            // here.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

   /**
    * [Json] 一括確認の件数を取得する。
    * @method
    *
    * @param noOrgzConditionFlag 組織指定なし条件フラグ
    * @param cond 取得用の条件
    * @return int 一括確認件数
    */
    public Scriptable jsFunction_getLumpCnfmListCount(Object noOrgzConditionFlag, Object cond) {
        try{
            parameterCheck2(noOrgzConditionFlag, cond);

            ListSearchCondition<ActvMatterCnfmType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

            int rstInt = this.manager.getLumpCnfmListCount((Boolean)noOrgzConditionFlag, condition);

            // The int count is boxed before conversion because javaBeanToJS is given an object.
            // For example, a count of 3 becomes Integer 3 and then a script value inside the
            // success result.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

   /**
    * [Json] 個別の確認リストを取得する。
    * @method
    *
    * @param cond 一覧取得用の条件
    * @return ActvMatterCnfmModel[] 個別確認リスト
    */
    public Scriptable jsFunction_getCnfmList(Object cond) {
        try{
            // Individual lists take no organization flag, so only the manager and the condition
            // type are checked.
            parameterCheck(cond);

            ListSearchCondition<ActvMatterCnfmType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

            // Individual, non-lump confirmation list for the same kind of condition.
            ActvMatterCnfmModel[] model = this.manager.getCnfmList(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

   /**
    * [Json] 個別の件数を取得する。
    * @method
    *
    * @param cond 取得用の条件
    * @return int 個別確認件数
    */
    public Scriptable jsFunction_getCnfmListCount(Object cond) {
        try{
            parameterCheck(cond);

            ListSearchCondition<ActvMatterCnfmType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

            // Count counterpart of getCnfmList. It takes the same condition, so a script can page
            // with getCnfmList and show the total from this call.
            int rstInt = this.manager.getCnfmListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 利用している引数が正しいか検証する。
     * @param condition 条件
     * @throws WorkflowException 無効な型の引数を利用した場合
     */
    private void parameterCheck(Object condition) throws WorkflowException {
        // The manager check comes first, so an instance built by a fallback branch of
        // jsConstructor is reported under this code even when the condition argument is valid.
        if (this.manager == null) {
            // The exception carries the script class name alongside the error code.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "CnfmActvMatterList"));
            // Each failing check dispatches one exception and returns, so later checks are not
            // evaluated. A WorkflowException thrown from here is caught by the calling jsFunction
            // method.
            return;
        }

        // null fails this test too, since instanceof is false for null.
        if(!(condition instanceof ListSearchConditionObject)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
    }

    /**
     * 利用している引数が正しいか検証する。
     * @param noOrgzConditionFlag 組織指定なし条件フラグ
     * @param condition 条件
     * @throws WorkflowException 無効な型の引数を利用した場合
     */
    private void parameterCheck2(Object noOrgzConditionFlag ,Object condition) throws WorkflowException {
        // Same manager check as parameterCheck, so the two-argument methods report a manager-less
        // instance the same way.
        if (this.manager == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "CnfmActvMatterList"));
            return;
        }

        // A null flag or a non-Boolean flag, such as the String "true", fails here, ahead of the
        // (Boolean) cast in the caller.
        if(!(noOrgzConditionFlag instanceof Boolean)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // The condition is checked last, and both type failures dispatch the same error code.
        if(!(condition instanceof ListSearchConditionObject)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
    }

    /**
     * プロパティ定義。
     *
     * @param scope
     * @param ctor
     * @param proto
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto){
		// Attribute flags given unchanged to every property defined in the loop.
		int attr = 5;

		// Runs once per ActvMatterCnfmType constant, so a column added to that enum appears as a
		// constructor property without any change here.
		for(ActvMatterCnfmType columnType : ActvMatterCnfmType.values()){
			// The property name is the enum's toString, and its value is "ActvMatterCnfmType::"
			// plus the same text. For PRIORITY_LEVEL, the value equals the PRIORITY_LEVEL constant
			// above, so scripts and Java name columns by identical strings.
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}
    }

    /**
     * クラス名を返す。<br>
     *
     * @category  システム依存（原則書き換え禁止）
     *
     */
    public String getClassName() {
        // Returns the name scripts use in new CnfmActvMatterList(...). It lacks the Object suffix
        // of the Java class name.
        return CLASS_NAME;
    }

}
