/*
 * Exposes a WorkflowMatterFileUtil instance to scripts as the WorkflowMatterFileUtil class, with
 * two operations: updating the exec flow position of an active matter and saving a text file. The
 * script constructor creates the wrapped instance only from exactly two string arguments.
 * Otherwise the object has none, and each operation dispatches a WorkflowException that carries
 * the class name and then returns null. Each operation checks its argument types, forwards the
 * call and returns a success or error result from WorkflowJsUtil.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;
import jp.co.eldeto.system.workflow.util.WorkflowMatterFileUtil;
import jp.co.eldeto.system.workflow.util.model.ExecFlowFileModel;

/**
 * JavaScript ラッパーオブジェクトクラス 
 * 申請ファイル操作支援クラスの WorkflowMatterFileUtil をJavaScriptから利用可能にする
 */
public class WorkflowMatterFileUtilObject extends ScriptableObject implements Serializable
{
	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 6694527648037033144L;
	
	/** JavaScript で生成されるオブジェクトの名前 */
	private static final String CLASS_NAME = "WorkflowMatterFileUtil";
	
	/**
	 * 申請ファイル操作支援クラス
	 */
	private transient WorkflowMatterFileUtil manager = null;
	
	/**
	 * コンストラクタ
	 */
	public WorkflowMatterFileUtilObject()
	{
		// Leaves manager null, so both operations on an object built this way dispatch an error
		// instead of doing any work.
		super();
	}
	
	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 */
	private WorkflowMatterFileUtilObject(String loginGroupId, String localeId)
	{
		// This is the only place the wrapped instance is created. Because the field is transient,
		// a deserialized copy has none.
		manager = new WorkflowMatterFileUtil(loginGroupId, localeId);
	}
	
	/**
	 * JavaScriptのコンストラクタ関数
	 * @param cx コンテキスト
	 * @param args コンストラクタ引数
	 * @param ctorObj Function オブジェクト
	 * @param inNewExpr new 演算子を用いたオブジェクトかどうか
	 * @return 作成したオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
	{
		if (!inNewExpr) {
			return null;
		}
		try {
			// The two strings are cast directly, with no conversion step. new
			// WorkflowMatterFileUtil("g1") or a call with three arguments gets the unusable
			// no-argument object.
			if (args.length == 2 && (args[0] instanceof String) && (args[1] instanceof String)) {
				return new WorkflowMatterFileUtilObject((String)args[0], (String)args[1]);
			} else {
				return new WorkflowMatterFileUtilObject();
			}
		} catch (Exception e) {
			// Any exception while constructing also falls back to the no-argument object, so the
			// script's new still returns something.
			return new WorkflowMatterFileUtilObject();
		}
	}
	
	/**
	 * JavaScriptにコンストラクタとして登録する
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 */
	public static void jsConst_WorkflowMatterFileUtil(String loginGroupId, String localeId) { }
	
	/**
	 * JavaScriptで使用するクラス名を返す
	 * @return クラス名
	 */
	public String getClassName()
	{
		return CLASS_NAME;
	}
	
  	/**
	 * JavaScript : 進行中の申請ファイルの実行フローファイルを更新します。
	 * @param systemMatterId システム申請ID
	 * @param execFlowFile 更新対象実行フローファイル
	 * @return 処理結果
	 */
	public Scriptable jsFunction_updateActvMatterExecFlowPosition(Object systemMatterId, Object execFlowFile)
	{
		try {
			// This missing-instance error passes CLASS_NAME as an extra argument.
			// dispatchException runs inside the try, so anything it throws becomes an error
			// result.
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2029", CLASS_NAME ) );
				return null;
			}
			
			if(!(systemMatterId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			// The exec flow file must be a script object. It is converted to ExecFlowFileModel,
			// and a conversion failure ends in the catch as an error result.
			if(!(execFlowFile instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			ExecFlowFileModel execFlowFileModel
				= (ExecFlowFileModel)JavaScriptUtility.jsToJavaBean(execFlowFile, ExecFlowFileModel.class);
			
			manager.updateActvMatterExecFlowPosition((String)systemMatterId, execFlowFileModel);
			
			return WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
  	/**
	 * JavaScript : テキストファイルを保存します。
	 * @param dirPath ファイルを保存するディレクトリ
	 * @param fileName ファイル名
	 * @param text ファイルに記述するテキスト
	 * @param charset テキストファイルの文字セット
	 * @return 処理結果
	 */
	public Scriptable jsFunction_saveTextFile(Object dirPath, Object fileName, Object text, Object charset)
	{
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2029", CLASS_NAME ) );
				return null;
			}
			
			// All four arguments must be Java Strings and are checked in parameter order. The
			// first one that fails stops the call before anything is saved.
			if(!(dirPath instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			if(!(text instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			if(!(charset instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			
			manager.saveTextFile((String)dirPath, (String)fileName, (String)text, (String)charset);
			
			return WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
}
