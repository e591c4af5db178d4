/*
 * Exposes box template administration to server-side scripts as a scriptable object that reports
 * its class name as ImBoxTemplateManager, wrapping a Java ImBoxTemplateManager built from an
 * optional login group ID. jsConstructor builds the instance, and each jsFunction_ method then
 * takes the same path: check that the wrapped manager exists, check the shape of the script
 * arguments, convert them to Java beans with JavaScriptUtility.jsToJavaBean, call the matching
 * manager method, and wrap the outcome with WorkflowJsUtil as a success or error result. The
 * manager field is the only instance state the methods share, and because it is transient a
 * deserialised instance has no manager either. Write methods choose between the array and
 * single-model overloads of the manager by whether the argument is a NativeArray.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ImBoxTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * テンプレート情報管理クラス。
 */
public class ImBoxTemplateManagerObject extends ScriptableObject implements Serializable {
	/**
	 * シリアライザID
	 */
	private static final long serialVersionUID = 8585918375418791657L;

	/**
	 * クラス名
	 */
	private static final String CLASS_NAME = "ImBoxTemplateManager";

	/**
	 * ImBoxTemplateManager
	 */
	private transient ImBoxTemplateManager manager = null;

	/**
	 * コンストラクタ。
	 */
	public ImBoxTemplateManagerObject() { };

	/**
	 * コンストラクタ。
	 *
	 * @param loginGroupId 実行ユーザーが所属するグループID
	 */
	private ImBoxTemplateManagerObject(final String loginGroupId) {
		// Only jsConstructor calls this private constructor. When the script supplied no argument,
		// a null loginGroupId is passed through unchanged, and how that null is handled is left to
		// ImBoxTemplateManager.
		manager = new ImBoxTemplateManager(loginGroupId);
	}

	/**
     * このクラスのコンストラクタ
     *
     * @param cx スクリプトのコンテキスト
     * @param args コンストラクタ呼び出しの引数
     * @param ctorObj 関数オブジェクト
     * @param inNewExpr newを使って起動されたか否か
     * @return 作成されたオブジェクト
     */
	public static Object jsConstructor(final Context cx, final Object[] args, final Function ctorObj, final boolean inNewExpr) {
		// When the constructor is called as a plain function rather than with new, no object is
		// built and the script receives null.
		if (inNewExpr == false) {
			return null;
		}
		try {
			// With no arguments the manager is created with a null group ID, so a bare new with
			// empty parentheses in script still yields an instance that has a manager.
			if (args.length == 0) {
				return new ImBoxTemplateManagerObject(null);
			}
			// Exactly one argument that is already a Java String is run through jsToJavaBean for
			// the String type, and the result becomes the login group ID.
			if (args.length == 1 && args[0] instanceof String) {
				return new ImBoxTemplateManagerObject((String) JavaScriptUtility.jsToJavaBean(args[0], String.class));
			}
			// Any other argument shape falls through to the public no-argument constructor, which
			// leaves manager null; one number or two strings are examples. Every later call on
			// that object then takes the IMW.SRV.ERR.2266 branch and returns null, instead of the
			// problem being raised here.
			return new ImBoxTemplateManagerObject();
		} catch (IllegalConversionException e) {
			// A failed conversion of the single String argument is not reported to the script.
			// Like the other checked exceptions caught below, it yields an instance without a
			// manager.
			return new ImBoxTemplateManagerObject();
		} catch (IOException e) {
			return new ImBoxTemplateManagerObject();
		} catch (InstantiationException e) {
			return new ImBoxTemplateManagerObject();
		} catch (IllegalAccessException e) {
			return new ImBoxTemplateManagerObject();
		} catch (IntrospectionException e) {
			return new ImBoxTemplateManagerObject();
		}
	}

	/**
     * スクリプト向けのコンストラクタ定義です。<br>
     * 処理は行いません。
     */
	public static void jsConst_ImBoxTemplateManager() {
	}

	/**
     * スクリプト向けのコンストラクタ定義です。<br>
     * 処理は行いません。
     *
     * @param loginGroupId 実行ユーザーが所属するグループID
     */
	public static void jsConst_ImBoxTemplateManager(final String loginGroupId) {
	}


	/**
     * クラス名を返します。<br>
     * <br>
     * @return クラス名
     */
	public String getClassName() {
		// Returns the fixed script-facing name rather than the Java class name, so scripts see
		// this object as ImBoxTemplateManager.
		return CLASS_NAME;
	}

	/**
	 * BOXテンプレートデータ(ファミリー)の作成を行う。
	 *
	 * @param models BOXテンプレートデータ(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_createImBoxTemplateDataFamily(final Object models) {
		// Stays null if an early return is taken; otherwise it ends as either the success result
		// or the error result built in the catch.
		Scriptable objRet = null;
		try {
			// The manager is null when the instance came from the public no-argument constructor,
			// from an unexpected constructor argument, or from deserialisation, since the field is
			// transient.
			if (manager == null) {
				// Because this dispatch sits inside the try, any Exception it throws is caught
				// below and turned into an error result; if it returns normally, the method
				// returns null.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			// The argument must be a script object or a script array. A string, number or null
			// fails both instanceof tests and is reported as IMW.SRV.ERR.2200 before any
			// conversion is attempted.
			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The NativeArray test picks the overload: an array argument is converted into an
			// ImBoxTemplateDataModel[] and passed as one array, while a single object is converted
			// to one model.
			if (models instanceof NativeArray) {
				ImBoxTemplateDataModel[] modelsConvert = (ImBoxTemplateDataModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel[].class);

				manager.createImBoxTemplateDataFamily(modelsConvert);
			} else {
				ImBoxTemplateDataModel modelsConvert = (ImBoxTemplateDataModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel.class);

				manager.createImBoxTemplateDataFamily(modelsConvert);
			}

			// Reached only when conversion and the manager call both return normally; for write
			// operations the success result carries no data.
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * BOXテンプレートデータの作成を行う。
	 *
	 * @param models BOXテンプレートデータ(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_createImBoxTemplateData(final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The argument checks and the choice of overload by NativeArray match the family
			// variant above; the difference is that the models go to createImBoxTemplateData.
			if (models instanceof NativeArray) {
				ImBoxTemplateDataModel[] modelsConvert = (ImBoxTemplateDataModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel[].class);

				manager.createImBoxTemplateData(modelsConvert);
			} else {
				ImBoxTemplateDataModel modelsConvert = (ImBoxTemplateDataModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel.class);

				manager.createImBoxTemplateData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * BOXテンプレートタイプを作成する。
	 *
	 * @param models BOXテンプレートタイプモデル(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_createImBoxTemplateTypeData(final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Entries are converted to ImBoxTemplateTypeModel rather than ImBoxTemplateDataModel,
			// so the script objects must carry that type model's bean properties for jsToJavaBean
			// to fill them.
			if (models instanceof NativeArray) {
				ImBoxTemplateTypeModel[] modelsConvert = (ImBoxTemplateTypeModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateTypeModel[].class);

				manager.createImBoxTemplateTypeData(modelsConvert);
			} else {
				ImBoxTemplateTypeModel modelsConvert = (ImBoxTemplateTypeModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateTypeModel.class);

				manager.createImBoxTemplateTypeData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * IMボックステンプレートデータ(ファミリー)の更新を行う。
	 *
	 * @param models IMボックステンプレートデータモデル(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_updateImBoxTemplateDataFamily(final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// An array argument calls the array overload of updateImBoxTemplateDataFamily even
			// when it holds a single element, so [x] and x reach different manager methods.
			if (models instanceof NativeArray) {
				ImBoxTemplateDataModel[] modelsConvert = (ImBoxTemplateDataModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel[].class);

				manager.updateImBoxTemplateDataFamily(modelsConvert);
			} else {
				ImBoxTemplateDataModel modelsConvert = (ImBoxTemplateDataModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel.class);

				manager.updateImBoxTemplateDataFamily(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * IMボックステンプレートデータの更新を行う。
	 *
	 * @param models IMボックステンプレートデータ(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_updateImBoxTemplateData(final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if (models instanceof NativeArray) {
				ImBoxTemplateDataModel[] modelsConvert = (ImBoxTemplateDataModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel[].class);

				manager.updateImBoxTemplateData(modelsConvert);
			} else {
				ImBoxTemplateDataModel modelsConvert = (ImBoxTemplateDataModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel.class);

				manager.updateImBoxTemplateData(modelsConvert);
			}

			// A success result here says only that updateImBoxTemplateData returned without
			// throwing; no count of updated rows is passed back to the script.
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * IMボックステンプレートタイプを更新する。
	 *
	 * @param models IMボックステンプレートタイプモデル(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_updateImBoxTemplateTypeData(final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// The argument check runs after the manager check. A script that calls an instance
			// without a manager and also passes bad arguments therefore gets IMW.SRV.ERR.2266, not
			// 2200, and the same order holds in every method.
			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if (models instanceof NativeArray) {
				ImBoxTemplateTypeModel[] modelsConvert = (ImBoxTemplateTypeModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateTypeModel[].class);

				manager.updateImBoxTemplateTypeData(modelsConvert);
			} else {
				ImBoxTemplateTypeModel modelsConvert = (ImBoxTemplateTypeModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateTypeModel.class);

				manager.updateImBoxTemplateTypeData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * BOXテンプレートデータ(ファミリー)の削除を行う。
	 *
	 * @param models IMボックステンプレートデータ(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_deleteImBoxTemplateDataFamily(final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Deletion receives whole converted models, not bare IDs, so the script must pass
			// objects; an ID string alone is rejected by the check above.
			if (models instanceof NativeArray) {
				ImBoxTemplateDataModel[] modelsConvert = (ImBoxTemplateDataModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel[].class);

				manager.deleteImBoxTemplateDataFamily(modelsConvert);
			} else {
				ImBoxTemplateDataModel modelsConvert = (ImBoxTemplateDataModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel.class);

				manager.deleteImBoxTemplateDataFamily(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * BOXテンプレートデータの削除を行う。
	 *
	 * @param models IMボックステンプレートデータ(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_deleteImBoxTemplateData(final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if (models instanceof NativeArray) {
				ImBoxTemplateDataModel[] modelsConvert = (ImBoxTemplateDataModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel[].class);

				manager.deleteImBoxTemplateData(modelsConvert);
			} else {
				ImBoxTemplateDataModel modelsConvert = (ImBoxTemplateDataModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateDataModel.class);

				manager.deleteImBoxTemplateData(modelsConvert);
			}

			// Both branches converge here, and objRet is assigned the success result only after
			// the delete call has returned.
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * BOXテンプレートタイプを削除する。
	 *
	 * @param models IMボックステンプレートタイプモデル(単一または配列)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_deleteImBoxTemplateTypeData(final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// A NativeArray leads to ImBoxTemplateTypeModel[] and the array overload of
			// deleteImBoxTemplateTypeData. Anything else that passed the check is treated as one
			// type model.
			if (models instanceof NativeArray) {
				ImBoxTemplateTypeModel[] modelsConvert = (ImBoxTemplateTypeModel[]) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateTypeModel[].class);

				manager.deleteImBoxTemplateTypeData(modelsConvert);
			} else {
				ImBoxTemplateTypeModel modelsConvert = (ImBoxTemplateTypeModel) JavaScriptUtility
						.jsToJavaBean(models, ImBoxTemplateTypeModel.class);

				manager.deleteImBoxTemplateTypeData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * BOXテンプレートデータ一覧を取得します。
	 *
	 * @param condition 検索条件モデル
	 * @return 処理結果(BOXテンプレートデータ一覧)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataList(final Object condition) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			// There is no separate array branch for the condition: it is always converted to a
			// single ImBoxTemplateSearchConditionInfo.
			if ((condition instanceof ScriptableObject) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			ImBoxTemplateSearchConditionInfo conditionConvert = (ImBoxTemplateSearchConditionInfo) JavaScriptUtility
					.jsToJavaBean(condition, ImBoxTemplateSearchConditionInfo.class);

			// The returned array is turned back into a script value by javaBeanToJS and carried as
			// the payload of the success result.
			ImBoxTemplateDataListModel[] ret = manager.getImBoxTemplateDataList(conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * BOXテンプレートデータ一覧の件数を取得します。
	 *
	 * @param condition 検索条件モデル
	 * @return 処理結果(BOXテンプレートデータ一覧の件数)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataListCount(final Object condition) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((condition instanceof ScriptableObject) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			ImBoxTemplateSearchConditionInfo conditionConvert = (ImBoxTemplateSearchConditionInfo) JavaScriptUtility
					.jsToJavaBean(condition, ImBoxTemplateSearchConditionInfo.class);

			// The primitive count is autoboxed to Integer when handed to javaBeanToJS, and scripts
			// read it from the success payload rather than from the return value itself.
			int ret = manager.getImBoxTemplateDataListCount(conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * アクセス権のあるBOXテンプレートデータ一覧を取得します。
	 *
	 * @param condition 検索条件モデル
	 * @param models 依頼先モデル(単一または配列)
	 * @return 処理結果(BOXテンプレートデータ一覧)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataListWithAccessAuth(final Object condition, final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			// The condition is checked first and the target argument second, both before either is
			// converted, so a bad argument is reported as IMW.SRV.ERR.2200 without any conversion
			// work.
			if ((condition instanceof ScriptableObject) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The condition is converted once, outside the branch, and the same bean is shared by
			// both overload calls.
			ImBoxTemplateSearchConditionInfo conditionConvert = (ImBoxTemplateSearchConditionInfo) JavaScriptUtility
					.jsToJavaBean(condition, ImBoxTemplateSearchConditionInfo.class);

			// Assigned in both branches below, so this null start value reaches javaBeanToJS only
			// if the manager itself returns null.
			ImBoxTemplateDataListModel[] ret = null;
			// Target models may be a single object or an array, which selects the single or array
			// overload of getImBoxTemplateDataListWithAccessAuth.
			if (models instanceof NativeArray) {
				TargetModel[] targetModelConvert = (TargetModel[]) JavaScriptUtility
						.jsToJavaBean(models, TargetModel[].class);

				ret = manager.getImBoxTemplateDataListWithAccessAuth(conditionConvert, targetModelConvert);
			} else {
				TargetModel targetModelConvert = (TargetModel) JavaScriptUtility
						.jsToJavaBean(models, TargetModel.class);

				ret = manager.getImBoxTemplateDataListWithAccessAuth(conditionConvert, targetModelConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * アクセス権のあるBOXテンプレートデータ一覧の件数を取得します。
	 *
	 * @param condition 検索条件モデル
	 * @param models 依頼先モデル(単一または配列)
	 * @return 処理結果(BOXテンプレートデータ一覧の件数)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataListCountWithAccessAuth(final Object condition, final Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((condition instanceof ScriptableObject) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ((models instanceof ScriptableObject) == false && (models instanceof NativeArray) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			ImBoxTemplateSearchConditionInfo conditionConvert = (ImBoxTemplateSearchConditionInfo) JavaScriptUtility
					.jsToJavaBean(condition, ImBoxTemplateSearchConditionInfo.class);

			// Starts at 0 but is overwritten by whichever overload runs. If a conversion throws,
			// the catch returns an error result and this value is never reported.
			int ret = 0;
			if (models instanceof NativeArray) {
				TargetModel[] targetModelConvert = (TargetModel[]) JavaScriptUtility
						.jsToJavaBean(models, TargetModel[].class);

				ret = manager.getImBoxTemplateDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			} else {
				TargetModel targetModelConvert = (TargetModel) JavaScriptUtility
						.jsToJavaBean(models, TargetModel.class);

				ret = manager.getImBoxTemplateDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * 指定したIMボックスIDのテンプレートデータ(ファミリー)を取得する。
	 *
	 * @param imBoxId IMボックスID
	 * @return 処理結果(IMボックステンプレートデータ一覧)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataFamily(final Object imBoxId) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			// The ID must already be a Java String. A number such as 123 fails this test and
			// produces IMW.SRV.ERR.2200, because no jsToJavaBean conversion is tried for IDs.
			if ((imBoxId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// A direct cast is enough here because the instanceof check above has already
			// guaranteed the type.
			String imBoxIdConvert = (String) imBoxId;

			ImBoxTemplateDataModel[] ret = manager.getImBoxTemplateDataFamily(imBoxIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * 指定したIMボックスIDのテンプレートデータを取得する。
	 *
	 * @param imBoxId IMボックスID
	 * @return 処理結果(IMボックステンプレートデータ一覧)
	 */
	public Scriptable jsFunction_getImBoxTemplateData(final Object imBoxId) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((imBoxId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String imBoxIdConvert = (String) imBoxId;

			// Unlike the family lookup, this calls getImBoxTemplateData, though both return an
			// ImBoxTemplateDataModel[] for the same ID argument.
			ImBoxTemplateDataModel[] ret = manager.getImBoxTemplateData(imBoxIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * 指定したIMボックスIDのテンプレートデータの件数を取得する。
	 *
	 * @param imBoxId IMボックスID
	 * @return 処理結果(件数)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataCount(final Object imBoxId) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((imBoxId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String imBoxIdConvert = (String) imBoxId;

			// The count for the given ID goes through javaBeanToJS like the list results, so
			// scripts read it from the success payload.
			int ret = manager.getImBoxTemplateDataCount(imBoxIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * 指定したIMボックスIDとロケールのテンプレートデータの件数を取得する。
	 *
	 * @param imBoxId IMボックスID
	 * @param localeId ロケールID
	 * @return 処理結果(件数)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataCountWithLocale(final Object imBoxId, final Object localeId) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			// Each of the two IDs is checked separately, and the first one that is not a String
			// ends the call. Both checks report the same IMW.SRV.ERR.2200, so the code gives no
			// sign of which argument was wrong.
			if ((imBoxId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ((localeId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String imBoxIdConvert = (String) imBoxId;
			String localeIdConvert = (String) localeId;

			int ret = manager.getImBoxTemplateDataCountWithLocale(imBoxIdConvert, localeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * 指定したIMボックスIDとロケールのテンプレートデータ(ファミリー)を取得する。
	 *
	 * @param imBoxId IMボックスID
	 * @param localeId ロケールID
	 * @return 処理結果(IMボックステンプレートデータ)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataFamilyWithLocale(final Object imBoxId, final Object localeId) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((imBoxId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ((localeId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String imBoxIdConvert = (String) imBoxId;
			String localeIdConvert = (String) localeId;

			// With a locale the manager returns one ImBoxTemplateDataModel rather than an array,
			// so the payload is a single converted object.
			ImBoxTemplateDataModel ret = manager.getImBoxTemplateDataFamilyWithLocale(imBoxIdConvert, localeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * 指定したIMボックスIDとロケールのテンプレートデータを取得する。
	 *
	 * @param imBoxId IMボックスID
	 * @param localeId ロケールID
	 * @return 処理結果(IMボックステンプレートデータ)
	 */
	public Scriptable jsFunction_getImBoxTemplateDataWithLocale(final Object imBoxId, final Object localeId) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((imBoxId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ((localeId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String imBoxIdConvert = (String) imBoxId;
			String localeIdConvert = (String) localeId;

			// Has the same single-model result shape as the family-with-locale lookup, but the
			// result comes from getImBoxTemplateDataWithLocale.
			ImBoxTemplateDataModel ret = manager.getImBoxTemplateDataWithLocale(imBoxIdConvert, localeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * 指定したIMボックスIDのテンプレートタイプの情報を取得する。
	 *
	 * @param imBoxId IMボックスID
	 * @return 処理結果(IMボックステンプレートタイプモデル一覧)
	 */
	public Scriptable jsFunction_getImBoxTemplateTypeData(final Object imBoxId) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if ((imBoxId instanceof String) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String imBoxIdConvert = (String) imBoxId;

			// Returns type models for the box ID; the Java array is converted as a whole by
			// javaBeanToJS before wrapping.
			ImBoxTemplateTypeModel[] ret = manager.getImBoxTemplateTypeData(imBoxIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * IMボックス用テンプレートの使用状況一覧を取得する。
	 *
	 * @param condition 検索条件
	 * @return 処理結果(テンプレート使用状態モデル一覧)
	 */
	public Scriptable jsFunction_getImBoxTemplateUseStatusList(final Object condition) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if ((condition instanceof ScriptableObject) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The usage status search uses a different condition bean,
			// ContentsVersionViewDataSearchConditionInfo. The script object's properties must
			// therefore match that class, not ImBoxTemplateSearchConditionInfo.
			ContentsVersionViewDataSearchConditionInfo conditionConvert = (ContentsVersionViewDataSearchConditionInfo) JavaScriptUtility
					.jsToJavaBean(condition, ContentsVersionViewDataSearchConditionInfo.class);

			// The results are ContentsVersionViewDataModel entries, converted to script values
			// before being wrapped as the success payload.
			ContentsVersionViewDataModel[] ret = manager.getImBoxTemplateUseStatusList(conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * IMボックス用テンプレートの使用状況一覧の件数を取得する。
	 *
	 * @param condition 検索条件
	 * @return 処理結果(テンプレート使用状態モデルの件数)
	 */
	public Scriptable jsFunction_getImBoxTemplateUseStatusListCount(final Object condition) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if ((condition instanceof ScriptableObject) == false) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			ContentsVersionViewDataSearchConditionInfo conditionConvert = (ContentsVersionViewDataSearchConditionInfo) JavaScriptUtility
					.jsToJavaBean(condition, ContentsVersionViewDataSearchConditionInfo.class);

			// Takes the same condition bean as the usage-status list, so one script condition
			// object can serve both the list and its count.
			int ret = manager.getImBoxTemplateUseStatusListCount(conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
}
