/*
 * Exposes a SortConditionForAuthUser to scripts, and only for ordering and paging: addOrder,
 * setCount and setOffset. Each of these checks its arguments, forwards them to the wrapped
 * condition, and returns a success or error result object from WorkflowJsUtil. Only jsConstructor
 * called as a new expression with no arguments attaches a condition, so each method first checks
 * that the field is set. finishInit adds the OP_ and COL_ constants to the constructor, and Java
 * code reads the configured condition through getSortConditionForAuthUser.
 */
package jp.co.eldeto.system.workflow.javascript.application.general.condition;

import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.column.ColumnType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * [r]権限付きユーザ情報ソート条件オブジェクト
 * 
 * <p>
 * 権限付きユーザ情報の一覧取得にて利用するソート条件を格納するためのオブジェクトです。<br>
 * メンバーとして、下記の変数を持ちます。
 * </p>
 * <ui>
 * <li>定数として、OperatorType で使用可能な演算子名が追加されます。</li>
 * <li>定数として、ColumnType で使用可能なカラム型名が追加されます。</li>
 * </ui>
 */
public class SortConditionForAuthUserObject extends ScriptableObject {
	
	private static final long serialVersionUID = 8107441399200664151L;

	/**
	 * Joined with the text before "::" to name the enum class that addOrder loads.
	 */
	private static final String PACKAGEE = "jp.co.eldeto.foundation.workflow.application.model.column";
	
	private static final String SEPERATOR = "::";
	
	/**
	 * Returned by getClassName as this object's script class name.
	 */
	private static final String CLASS_NAME = "SortConditionForAuthUser";

	/** 権限付きユーザ情報ソート条件オブジェクト */
	protected transient SortConditionForAuthUser sortConditionForAuthUser = null;

	/**
	 * コンストラクタ
	 */
	public SortConditionForAuthUserObject() {}

	/**
	 * コンストラクタ
	 * @param sortConditionForAuthUser 権限付きユーザ情報ソート条件
	 */
	private SortConditionForAuthUserObject(SortConditionForAuthUser sortConditionForAuthUser) {
		// Only jsConstructor can attach a condition, through this private constructor.
		this.sortConditionForAuthUser = sortConditionForAuthUser;
	}

	/**
	 * コンストラクタ
	 * <pre>
	 * 
	 * new 式以外で呼ばれた場合は null を返す
	 * 
	 * </pre>
	 * 
	 * @param cx コンテキスト
	 * @param args コンストラクタの引数
	 * @param ctorObj コンストラクタ
	 * @param inNewExpr 呼出の形式(newで始まるかどうか)
	 * @return オブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Without new, the script gets null instead of an object.
		if(!inNewExpr) {
			return null;
		}
		try {
			// 引数無しの場合は、通常のConstructor
			if(args.length == 0) {
				// Any argument count other than zero yields a wrapper with no condition, so each
				// later method reports error 2768.
				return new SortConditionForAuthUserObject(new SortConditionForAuthUser());
			}
			// それ以外は、ソート条件を持たないオブジェクトを生成
			return new SortConditionForAuthUserObject();
		}
		catch(Exception e) {
			return new SortConditionForAuthUserObject();
		}
	}

	/**
	 * クラス名を取得する
	 * <pre>
	 * 
	 * ScriptableObjectに準じる
	 * 
	 * </pre>
	 * 
	 * @return クラス名
	 */
	public String getClassName() {
		return CLASS_NAME;
	}

	/**
	 * 指定したスコープにオブジェクトクラスを定義
	 * <pre>
	 * 
	 * ScriptableObjectに準じる
	 * OperatorTypeとColumnTypeの状態を反映する
	 * 
	 * </pre>
	 * 
	 * @param scope スコープ
	 * @param ctor コンストラクタ
	 * @param proto プロトタイプオブジェクト
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
		// OperatorTypeとColumnTypeから参照変数を追加
		int attr = 5;														// プロパティ属性
		// Property values come straight from the enum names, for example OP_LT with value "LT" and
		// COL_DATE with value "DATE".
		for (OperatorType op:OperatorType.values()) {
			ctor.defineProperty("OP_" + op.name(), op.name(), attr);
		}
		for (ColumnType co:ColumnType.values()) {
			ctor.defineProperty("COL_" + co.name(), co.name(), attr);
		}
	}

	/**
	 * [r]一覧表示の順序を設定します
	 * 
	 * @param column 取得列（"列挙クラス名::列挙子名"）
	 * @param isASC trueの場合には昇順、falseの場合には降順で表示されます
	 */
	public Scriptable jsFunction_addOrder(Object column, Object isASC) {
		// A failed precondition passes a WorkflowException to WorkflowExceptionDispatcher and
		// returns null; exceptions raised during the work are returned as an error result.
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(sortConditionForAuthUser == null) {
				// この関数はインスタンスが初期化されていないと動作できません
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
				return null;
			}
	
			// 引数のチェック
			if(!(column instanceof String)
					|| !(isASC instanceof Boolean)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
	
			String columnText = (String)column;
			if (columnText.indexOf(SEPERATOR) == -1) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			// Exactly two parts must come out: "A::B::C" gives 3 and "A::" gives 1, and both are
			// rejected.
			String[] columnInfo = columnText.split(SEPERATOR);
			
			if(columnInfo.length != 2) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			// For example, "ColumnType::NUMBER" loads ColumnType from PACKAGEE through the
			// thread's context class loader.
			String className = getPackagee() + "." + columnInfo[0];
			Class clazz = null;
	        try {
	        	ClassLoader loader = Thread.currentThread().getContextClassLoader();
                clazz = loader.loadClass(className);
                
	        } catch (ClassNotFoundException e) {
	        	return WorkflowJsUtil.getErrorResult(e);
	        }
			
			boolean isAscValue = (Boolean)isASC;
			
			// An unknown constant or a class that is not an enum makes Enum.valueOf throw
			// IllegalArgumentException, which the catch below turns into an error result.
			sortConditionForAuthUser.addOrder(Enum.valueOf(clazz,columnInfo[1]), isAscValue);
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * [r]取得対象の最大数を設定します
	 * 
	 * @param count 取得最大数
	 */
	public Scriptable jsFunction_setCount(Object count) {
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(sortConditionForAuthUser == null) {
				// この関数はインスタンスが初期化されていないと動作できません
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
				return null;
			}
	
			// 引数のチェック
			if(!(count instanceof String)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
	
			String countText = (String)count;
	
			if (WorkflowUtil.isNull(countText)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			int countInt = 0;
			try {
				// The count must be int text such as "100". Text that is not an integer, or is out
				// of int range, returns an error result before setCount is called, and a negative
				// value passes unchecked.
				countInt = Integer.parseInt(countText);
			}
	        catch (NumberFormatException e) {
	        	return WorkflowJsUtil.getErrorResult(e);
	        }
	        
			sortConditionForAuthUser.setCount(countInt);
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * [r]取得する一覧データの開始点を設定します
	 * 
	 * @param offset 一覧データの開始点
	 */
	public Scriptable jsFunction_setOffset(Object offset) {
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(sortConditionForAuthUser == null) {
				// この関数はインスタンスが初期化されていないと動作できません
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
				return null;
			}
	
			// 引数のチェック
			if(!(offset instanceof String)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
	
			String offsetText = (String)offset;
			if (WorkflowUtil.isNull(offsetText)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			int offsetInt = 0;
			try {
				// Parsed the same way as setCount: "0" gives 0, and "abc" returns an error result.
				offsetInt = Integer.parseInt(offsetText);
			}
	        catch (NumberFormatException e) {
	        	return WorkflowJsUtil.getErrorResult(e);
	        }
			
			sortConditionForAuthUser.setOffset(offsetInt);
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * 権限付きユーザ情報ソート条件オブジェクトをJavaに渡す
	 * 
	 * @return 権限付きユーザ情報ソート条件
	 */
	public <T extends SortConditionForAuthUser> T getSortConditionForAuthUser() {
		// The cast is unchecked, so a mismatched T fails with ClassCastException at the caller.
		// The result is null when the object was constructed with arguments.
		return (T)sortConditionForAuthUser;
	}

	/**
	 * Overridable package used by addOrder to resolve the class part of "Class::Constant".
	 */
	protected String getPackagee() {
		return PACKAGEE;
	}
}
