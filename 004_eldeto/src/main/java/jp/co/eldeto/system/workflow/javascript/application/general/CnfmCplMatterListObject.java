/*
 * Makes the foundation CnfmCplMatterList callable from scripts as the class CnfmCplMatterList,
 * with each instance wrapping a manager created from a user code and, optionally, a login group
 * and locale. jsConstructor maps the script arguments to a private constructor and falls back to a
 * manager-less instance when they do not fit. Each jsFunction_ method validates its arguments and
 * unwraps the ListSearchCondition from a ListSearchConditionObject. It then calls the matching
 * manager method for the lump list, the lump count, the user-set list or the user-set count.
 * Results go back as WorkflowJsUtil success results, and any Exception goes back as an error
 * result. finishInit exposes every CplMatterCnfmType column on the constructor as a
 * "CplMatterCnfmType::" string, matching the public constants.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.CnfmCplMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterCnfmModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterCnfmType;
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
 * Serializable covers only the non-transient state, so the manager below does not survive
 * serialization.
 */
public class CnfmCplMatterListObject extends ScriptableObject implements Serializable {
	/**
	 * Serialization version tag. A deserialized instance has a null manager, because that field is
	 * transient.
	 */
	private static final long serialVersionUID = 7638299881178661772L;

	/** セパレータ(::)。 */
	private static final String SEPERATOR = "::";

	/** カラムタイプ名。 */
	private static final String COLUMN_TYPE = "CplMatterCnfmType";

	/** クラス名(JavaScript上の). */
	private static final String CLASS_NAME = "CnfmCplMatterList";

	/** 確認/完了フラグ */
	public static final String CONFIRM_CPL_FLAG = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.CONFIRM_CPL_FLAG.toString();
	/** 確認フラグ */
	public static final String CONFIRM_FLAG = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.CONFIRM_FLAG.toString();
	/** 業務到着日 */
	public static final String ARRIVED_DATE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.ARRIVED_DATE.toString();
	/** 業務完了日 */
	public static final String MATTER_CPL_DATE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.MATTER_CPL_DATE.toString();
	/** 優先度レベル */
	public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.PRIORITY_LEVEL.toString();
	/** システム業務ID */
	public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.SYSTEM_MATTER_ID.toString();
	/** ユーザー業務データID */
	public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.USER_DATA_ID.toString();
	/** 業務名称 */
	public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.MATTER_NAME.toString();
	/** 業務番号 */
	public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.MATTER_NUMBER.toString();
	/** ルートID */
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.FLOW_ID.toString();
	/** ルートバージョンID */
	public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.FLOW_VERSION_ID.toString();
	/** ルート名 */
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.FLOW_NAME.toString();
	/** ステータス */
	public static final String STATUS = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.STATUS.toString();
	/** 申請者ユーザーコード */
	public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.APPLY_AUTH_USER_CODE.toString();
	/** 申請者ユーザー名称 */
	public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.APPLY_AUTH_USER_NAME.toString();
	/** 申請実行ユーザーコード */
	public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.APPLY_EXECUTE_USER_CODE.toString();
	/** 申請実行ユーザー名称 */
	public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.APPLY_EXECUTE_USER_NAME.toString();
	/** 代行フラグ */
	public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.APPLY_ACT_FLAG.toString();
	/** 申請日時 */
	public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.APPLY_DATE.toString();
	/** 申請日付 */
	public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.APPLY_BASE_DATE.toString();
	/** 会社コード */
	public static final String COMPANY_CODE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.COMPANY_CODE.toString();
	/** 組織セットコード */
	public static final String ORGZ_SET_CODE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.ORGZ_SET_CODE.toString();
	/** 組織コード */
	public static final String ORGZ_CODE = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.ORGZ_CODE.toString();
	/** 組織名称 */
	public static final String ORGZ_NAME = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.ORGZ_NAME.toString();
	/** ルートグループID */
	public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + CplMatterCnfmType.FLOW_GROUP_ID.toString();

	/** Javaで作成したCnfmCplMatterListインタフェース */
    private transient CnfmCplMatterList manager = null;

    /**
     * コンストラクタ。
     */
    public CnfmCplMatterListObject() {
    }

    /**
     * コンストラクタ。(簡単バージョン)
     * @param userCd ユーザーコード
     * @category コンストラクタ
     */
    private CnfmCplMatterListObject(String userCd){
        // One-argument form: only the user code reaches CnfmCplMatterList, which handles locale
        // and login group itself.
        this.manager = new CnfmCplMatterList(userCd);
    }

    /**
     * コンストラクタ。(ロケール指定あり)
     * @param userCd ユーザーコード
     * @param localeId ロケールID
     * @category コンストラクタ
     */
    private CnfmCplMatterListObject(String userCd, String localeId){
        // Two-argument form. The second script argument is the locale ID, not a login group.
        this.manager = new CnfmCplMatterList(userCd, localeId);
    }

    /**
     * コンストラクタ。
     * @param userCd ユーザーコード
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @category コンストラクタ
     */
    private CnfmCplMatterListObject(String userCd, String loginGroupId, String localeId){
        // Three-argument form. The order is user code, login group ID, then locale ID, so the
        // locale is last here but second in the two-argument form.
        this.manager = new CnfmCplMatterList(userCd, loginGroupId, localeId);
    }

    /**
     * JavaScript コンストラクタ。</br>
     *
     * <pre>
     * new CnfmCplMatterList(userCd);
     * new CnfmCplMatterList(userCd, localeId);
     * new CnfmCplMatterList(userCd, loginGroupId, localeId);
     * </pre>
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
    	// Without new, the engine gets null and no object is built.
    	if (!inNewExpr) {
    		return null;
    	}

    	// Every path through the try assigns this variable, so a non-null object is always
    	// returned once inNewExpr is true.
    	CnfmCplMatterListObject thisObj = null;
    	try {
    		// Matching requires both the exact count and String arguments. For example, three
    		// arguments with a null login group fail the instanceof test and fall to the
    		// no-argument branch.
    		if (args.length == 1 && args[0] instanceof String){
    			thisObj = new CnfmCplMatterListObject((String)args[0]);
    		}else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String){
    			thisObj = new CnfmCplMatterListObject((String)args[0], (String)args[1]);
    		}else if (args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
    			thisObj = new CnfmCplMatterListObject((String)args[0], (String)args[1], (String)args[2]);
    		}else{
    			// Mismatched arguments still give an object, but without a manager. Each later
    			// jsFunction call then returns the manager-missing error result.
    			thisObj = new CnfmCplMatterListObject();
    		}
    	}catch(Exception e) {
    		// An exception from a manager constructor is discarded in favour of the same
    		// manager-less object.
    		thisObj = new CnfmCplMatterListObject();
    	}

    	return thisObj;
    }

    /**
   * JScript コンストラクタ。
   * @param userCd ユーザーコード
   * @param localeId ロケールID
   */
  public static void jsConst_CnfmCplMatterList(String userCd, String localeId) {
  }

  /**
   * JScript コンストラクタ。
   * @param userCd ユーザーコード
   * @param loginGroupId ログイングループID
   * @param localeId ロケールID
   */
  public static void jsConst_CnfmCplMatterList(String userCd, String loginGroupId, String localeId) {
  }

  /**
   * [Json] 一括確認の一覧を取得する。
   * @method
   *
   * @param noOrgzConditionFlag 組織指定なし条件フラグ
   * @param cond 一覧取得用の条件
   * @return CplMatterCnfmModel[] 一括確認リスト
   */
  public Scriptable jsFunction_getLumpCnfmList(Object noOrgzConditionFlag, Object cond) {
    try{
      // The checks precede the (ListSearchConditionObject) and (Boolean) casts. A failure raised
      // here lands in the catch below.
      parameterCheck2(noOrgzConditionFlag, cond);

      // The script wrapper supplies the Java condition, typed to CplMatterCnfmType columns such as
      // this class's constants name.
      ListSearchCondition<CplMatterCnfmType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

      // The unboxed flag tells the manager whether the lump search runs without an organization
      // condition.
      CplMatterCnfmModel[] model = this.manager.getLumpCnfmList((Boolean)noOrgzConditionFlag, condition);

      // The converted CplMatterCnfmModel array is returned inside a success result rather than as
      // a bare value.
      return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
    }catch(Exception e){
      // Validation, cast and manager exceptions all end here as an error result.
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

      ListSearchCondition<CplMatterCnfmType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

      int rstInt = this.manager.getLumpCnfmListCount((Boolean)noOrgzConditionFlag, condition);

      // The count is boxed to Integer for javaBeanToJS. For example, 0 matching items gives a
      // success result holding 0, not an error.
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
   * @return CplMatterCnfmModel[] 個別確認リスト
   */
  public Scriptable jsFunction_getCnfmUserSetList(Object cond) {
    try{
      // Only the manager and the condition are validated, because the user-set methods take no
      // organization flag.
      parameterCheck(cond);

      ListSearchCondition<CplMatterCnfmType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

      // Delegates to the manager's user-set confirmation list for the given condition.
      CplMatterCnfmModel[] model = this.manager.getCnfmUserSetList(condition);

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
    public Scriptable jsFunction_getCnfmUserSetListCount(Object cond) {
        try{
            parameterCheck(cond);

            ListSearchCondition<CplMatterCnfmType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

            // Same condition type as getCnfmUserSetList, so a list page and its total can share
            // one condition object.
            int rstInt = this.manager.getCnfmUserSetListCount(condition);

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
        // Checked before the argument, so a manager-less instance reports this error even when the
        // condition is valid.
        if (this.manager == null) {
            // The error carries the script class name with its code.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "CnfmCplMatterList"));
            // Each failing check dispatches one exception and returns, skipping the rest. A thrown
            // WorkflowException is caught by the calling jsFunction method.
            return;
        }

        // null and any non-wrapper object both fail this instanceof test.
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
        // Repeats the manager check so that the two-argument methods report a missing manager the
        // same way.
        if (this.manager == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "CnfmCplMatterList"));
            return;
        }

        // Rejects null and non-Boolean flags before the caller casts to Boolean.
        if(!(noOrgzConditionFlag instanceof Boolean)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // The condition type is checked last, and it shares its error code with the flag check.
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
		// Attribute flags applied as given to each property defined below.
		int attr = 5;

		// One property per CplMatterCnfmType constant, so enum additions need no change here.
		for(CplMatterCnfmType columnType : CplMatterCnfmType.values()){
			// The property is named by the enum's toString, and its value is "CplMatterCnfmType::"
			// plus that text. For STATUS, the value equals the STATUS constant above.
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
        // The name scripts construct, CnfmCplMatterList, without the Object suffix of the Java
        // class name.
        return CLASS_NAME;
    }

}
