/*
 * Exposes workflow delegation settings to server-side scripts as a JavaScript class named
 * ActConfig, whose instances hold an ActConfig manager created by jsConstructor. Each jsFunction_
 * method follows the same path: it checks that the manager exists, checks the argument types,
 * converts script values to Java beans, calls the matching manager method, and wraps the outcome
 * with WorkflowJsUtil. A missing manager is reported with code IMW.SRV.ERR.2029 and wrong argument
 * types with IMW.SRV.ERR.2027, each followed by a null return. Exceptions thrown during conversion
 * or by the manager become an error result object instead.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ActConfig;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigModel;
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
 * ワークフロー代行設定(ActConfig)JavaScriptオブジェクトクラスです。<br>
 * ワークフロー代行設定(ActConfig)のインスタンスを生成及びワークフロー代行設定の操作機能を提供します。
 * 
 * 【ActConfigの使い方】
 * 
 * 1.インスタンス生成
 *   グループIDを指定しない場合
 *      var ac = new ActConfig();
 *   グループIDを指定する場合
 *      var ac = new ActConfig(グループID);
 * 
 * 
 * 2.メソッド実行
 * （1）代行設定取得
 * 　　var result = ac.getActConfig(No, 申請者ユーザコード);
 * 
 * （２）代行設定追加
 *   var result = ac.createActConfig(処理モデルリスト,true,コメント)
 * 
 * （３）代行設定更新
 *   var result = ac.updateActConfig(処理モデルリスト,true,コメント)
 * 
 * （４）代行設定削除
 *   var result = ac.deleteActConfig(処理モデルリスト)
 * 
 * （５）代行可能ユーザチェック
 *   var result = ac.isActAuthorityUser(ユーザコード);
 * 
 * 
 */
public class ActConfigObject extends ScriptableObject implements Serializable {
	/**
	 * Fixed serial version for the Serializable contract; the manager field is transient, so a
	 * deserialized instance has a null manager and every script method then reports
	 * IMW.SRV.ERR.2029.
	 */
	private static final long serialVersionUID = 686751118437912974L;
	
    // クラス名
	private static final String CLASS_NAME = "ActConfig";
	
	// ワークフロー代行設定マネージャ（未生成の場合はnull）
	private transient ActConfig manager = null;
	
	/**
	 * コンストラクタ
	 */
	public ActConfigObject(){
		// This constructor leaves manager null, so an object built this way answers every script
		// call with the IMW.SRV.ERR.2029 report.
		super();
	}

	/**
	 * コンストラクタ
	 * @param loginGroupId グループID
	 */
	private ActConfigObject(final String loginGroupId){
		// Only jsConstructor reaches this constructor, and it is the only place a manager is
		// created; the group ID may be null when the script passes no arguments.
		this.manager = new ActConfig(loginGroupId);
	}
	
	//===========================================================================
	//
	//                        コンストラクタ
	//
	//===========================================================================
	/**
	 * JavaScriptコンストラクタ です。<br>
	 * コンストラクタの初期化・設定を行います。
	 * @param   cx			Contextオブジェクト
	 * @param	args		引数
	 * @param   ctorObj 	コンストラクタ
	 * @param   inNewExpr	Newフラグ
	 * @return	初期化されたActConfigオブジェクト
	 */
	@SuppressWarnings("deprecation")
	public static Object jsConstructor(final Context cx, final Object[] args, final Function ctorObj, final boolean inNewExpr) {
		// When the constructor is invoked as a plain function call rather than through new, no
		// object is built and null is returned.
		if (inNewExpr == false){
			return null;
		}
		
		try{
			if (args.length == 0){
				// With no arguments a manager is still created, with a null group ID, so the
				// object is usable.
				return new ActConfigObject(null);
			}else if (args.length == 1 && args[0] instanceof String){
				// A single String argument is converted to a Java String and becomes the manager's
				// group ID.
				return new ActConfigObject((String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
			}else{
				// Any other argument shape, such as two arguments or a non-string value, yields an
				// object without a manager.
				return new ActConfigObject();
			}
		}catch(IllegalConversionException e){
			// Conversion failures fall back to a manager-less object instead of propagating, so
			// later calls report IMW.SRV.ERR.2029.
			return new ActConfigObject();
		} catch (IOException e) {
			return new ActConfigObject();
		} catch (InstantiationException e) {
			return new ActConfigObject();
		} catch (IllegalAccessException e) {
			return new ActConfigObject();
		} catch (IntrospectionException e) {
			return new ActConfigObject();
		}
		
	}

	/**
	 * JavaScriptコンストラクタ定義
	 */
	public static void jsConst_ActConfig(){}

	/**
	 * 
	 * @param loginGroupId グループID
	 */
	public static void jsConst_ActConfig( 
		String loginGroupId
	){}
	
	//===========================================================================
	//
	//                          JavaScriptメソッド
	//
	//===========================================================================
	/**
	 * ワークフロー代行設定一覧取得<br>
	 * ワークフロー代行設定一覧を取得します
	 * @param no ワークフロー代行設定No（ワークフロー代行設定マスタNo）
	 * @param originalActUserCode 申請者ユーザコード
	 * @return ワークフロー代行設定一覧取得結果
	 */
	public Scriptable jsFunction_getActConfig(final Object no, final Object originalActUserCode) {
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}
			
			// Both the number and the applicant user code must already be JavaScript strings;
			// numbers are not coerced.
			if (!(no instanceof String) || !(originalActUserCode instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			
			// The manager's result is converted back into a script value before being wrapped as a
			// success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(manager.getActConfig((String)no, (String)originalActUserCode)));
			
		}catch(Exception e){
			// Any exception from conversion or from the manager is turned into an error result
			// object, not thrown to the script.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ワークフロー代行設定作成<br>
	 * ワークフロー代行設定を作成します。
	 * 複数の場合は、配列で渡す
	 * @param actConfig ワークフロー代行設定オブジェクト（ワークフロー代行マスタモデル）
	 * @param sendMailFlg メール送信をする場合true　それ以外false
	 * @param noticeComment 通知に付加するコメント
	 * @return ワークフロー代行設定作成結果
	 */
	public Scriptable jsFunction_createActConfig(final Object actConfig, final Object sendMailFlg, final Object noticeComment) {
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}
			
			// By Java precedence this reads as (neither ScriptableObject nor NativeArray) or
			// comment not a String, so a valid object with a missing comment is still rejected;
			// sendMailFlg is not checked here.
			if (!(actConfig instanceof ScriptableObject) && !(actConfig instanceof NativeArray) || !(noticeComment instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			
			ActConfigModel[] model = null;
			// The array test comes first, so an array is converted element by element, while a
			// single object becomes a one-element array; the manager always receives an
			// ActConfigModel array.
			if (actConfig instanceof NativeArray) {
				model = (ActConfigModel[])JavaScriptUtility.jsToJavaBean(actConfig, ActConfigModel[].class);
			} else {
				model = new ActConfigModel[] {(ActConfigModel)JavaScriptUtility.jsToJavaBean(actConfig, ActConfigModel.class)};
			}
			
			
			// sendMailFlg is converted to Boolean here, so a value that cannot be converted raises
			// an exception that the catch turns into an error result.
			manager.createActConfig(model, (Boolean)JavaScriptUtility.jsToJavaBean(sendMailFlg, Boolean.class), (String)noticeComment);
			
			// Success carries no payload; only the outcome is reported.
			return WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	/**
	 * ワークフロー代行設定更新<br>
	 * ワークフロー代行設定を更新します。
	 * 複数の場合は、配列で渡す
	 * @param actConfig ワークフロー代行設定オブジェクト（ワークフロー代行マスタモデル）
	 * @param sendMailFlg メール送信をする場合true　それ以外false
	 * @param noticeComment 通知に付加するコメント
	 * @return ワークフロー代行設定更新結果
	 */
	public Scriptable jsFunction_updateActConfig(final Object actConfig, final Object sendMailFlg, final Object noticeComment) {
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}
			
			// Same validation as creation: the settings must be an object or an array and the
			// comment must be a String.
			if (!(actConfig instanceof ScriptableObject) && !(actConfig instanceof NativeArray) || !(noticeComment instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			
			ActConfigModel[] model = null;
			if (actConfig instanceof NativeArray) {
				model = (ActConfigModel[])JavaScriptUtility.jsToJavaBean(actConfig, ActConfigModel[].class);
			} else {
				model = new ActConfigModel[] {(ActConfigModel)JavaScriptUtility.jsToJavaBean(actConfig, ActConfigModel.class)};
			}
			
			
			// Update uses the same array normalization and mail flag conversion as creation before
			// calling the manager.
			manager.updateActConfig(model, (Boolean)JavaScriptUtility.jsToJavaBean(sendMailFlg, Boolean.class), (String)noticeComment);
			
			return WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ワークフロー代行設定削除<br>
	 * ワークフロー代行設定を削除します。
	 * 配列でも渡せる
	 * @param actConfig ワークフロー代行設定オブジェクト（ワークフロー代行マスタモデル）
	 * @return ワークフロー代行設定削除結果
	 */
	public Scriptable jsFunction_deleteActConfig(final Object actConfig) {
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}
			
			// Deletion takes no mail flag or comment, so only the shape of the settings argument
			// is validated.
			if (!(actConfig instanceof ScriptableObject) && !(actConfig instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			
			ActConfigModel[] model = null;
			if (actConfig instanceof NativeArray) {
				model = (ActConfigModel[])JavaScriptUtility.jsToJavaBean(actConfig, ActConfigModel[].class);
			} else {
				model = new ActConfigModel[] {(ActConfigModel)JavaScriptUtility.jsToJavaBean(actConfig, ActConfigModel.class)};
			}
			
			
			// The manager receives the normalized array, whether the script passed one setting or
			// several.
			manager.deleteActConfig(model);
			
			return WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	/**
	 * 代行可能ユーザチェック<br>
	 * 指定したユーザコードのユーザが代行可能ユーザかチェック
	 * @param userCd ユーザコード
	 * @return 代行可能ユーザチェック結果
	 */
	public Scriptable jsFunction_isActAuthorityUser(final Object userCd) {
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}
			
			// The user code must be a JavaScript string; any other type is reported as
			// IMW.SRV.ERR.2027.
			if (!(userCd instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
			
			// The manager's check result is converted to a script value and returned inside a
			// success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(manager.isActAuthorityUser((String)userCd)));
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	/**
	 * オブジェクトのクラス名を取得します。
     * @return ClassName
	 */	
	public String getClassName(){
		// The same name is used as the argument of the IMW.SRV.ERR.2029 report raised by every
		// script method.
		return CLASS_NAME;
	}
}
