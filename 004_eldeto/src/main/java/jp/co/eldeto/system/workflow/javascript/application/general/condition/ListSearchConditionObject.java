/*
 * Exposes a ListSearchCondition to scripts as the script type ListSearchCondition. Each
 * jsFunction_ method checks its arguments, forwards them to the wrapped condition, and returns the
 * object from WorkflowJsUtil.getSuccessResult, or from getErrorResult when an exception is caught.
 * Only jsConstructor called as a new expression with no arguments attaches a condition; any other
 * instance fails the null check that opens each jsFunction_ method. finishInit publishes the OP_
 * and COL_ name constants on the constructor. After the script has configured the object, Java
 * code reads the result back through getListSearchCondition.
 */
package jp.co.eldeto.system.workflow.javascript.application.general.condition;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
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
 * [r]一覧検索条件オブジェクト
 * 
 * <p>
 * 一覧検索条件を格納するためのオブジェクトです。<br>
 * メンバーとして、下記の変数を持ちます。
 * </p>
 * <ui>
 * <li>定数として、OperatorType で使用可能な演算子名が追加されます。</li>
 * <li>定数として、ColumnType で使用可能なカラム型名が追加されます。</li>
 * </ui>
 * 
 * <p>
 * 作成例：<br>
 * <pre>
 * <%
 *     // 一覧検索条件オブジェクトを生成 
 *     var condition = new ListSearchCondition();
 * 
 *     // 一覧検索条件を設定 
 *     var result = condition.addColumnByMatterProp("CREATE_DATETIME");
 *     var result = condition.addConditionByMatterProp("CREATE_DATETIME", "2004-01-01", ListSearchCondition.OP_GE, ListSearchCondition.COL_TIMESTAMP);
 * %>
 * </pre>
 * </p>
 * 
 */
public class ListSearchConditionObject extends ScriptableObject {

	/**
	 * =
	 */
	public static final String OP_EQ = OperatorType.EQ.name();
	/**
	 * <=
	 */
	public static final String OP_LE = OperatorType.LE.name();
	/**
	 * >=
	 */
	public static final String OP_GE = OperatorType.GE.name();
	/**
	 * <
	 */
	public static final String OP_LT = OperatorType.LT.name();
	/**
	 * >
	 */
	public static final String OP_GT = OperatorType.GT.name();
	/**
	 * 前方または後方一致
	 */
	public static final String OP_LIKE = OperatorType.LIKE.name();

	/**
	 * 可変長文字
	 */
	public static final String COL_VARCHAR = ColumnType.VARCHAR.name();
	/**
	 * 日付
	 */
	public static final String COL_DATE = ColumnType.DATE.name();
	/**
	 * 日時
	 */
	public static final String COL_TIMESTAMP = ColumnType.TIMESTAMP.name();
	/**
	 * 数値
	 */
	public static final String COL_NUMBER = ColumnType.NUMBER.name();

	private static final long serialVersionUID = 1170818880940208247L;
	
	/**
	 * Prefix joined with the part before "::" to form a fully qualified class name; ColumnType
	 * lives in this package, so "ColumnType::VARCHAR" resolves to ColumnType.VARCHAR.
	 */
	private static final String PACKAGEE = "jp.co.eldeto.foundation.workflow.application.model.column";
	
	/**
	 * String.split treats this as a regular expression, but "::" has no special characters, so it
	 * splits on the literal text.
	 */
	private static final String SEPERATOR = "::";
	
	/**
	 * Returned by getClassName, and matches the name the class javadoc example uses with new.
	 */
	private static final String CLASS_NAME = "ListSearchCondition";

	/** 一覧検索条件オブジェクト */
	protected transient ListSearchCondition listSearchCondition;

	/**
	 * コンストラクター
	 */
	public ListSearchConditionObject() {
	}

	/**
	 * コンストラクター
	 * @param listSearchCondition 一覧検索条件
	 */
	private ListSearchConditionObject(ListSearchCondition listSearchCondition) {
		// Reached only from jsConstructor, which is the only place a wrapped condition is
		// attached.
		this.listSearchCondition = listSearchCondition;
	}

	/**
	 * コンストラクタ
	 * new 式以外で呼ばれた場合は null を返す。
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A call without new gives the script null instead of an object.
		if(!inNewExpr) {
			return null;
		}
		try {
			// 引数無しの場合は、通常のConstructor
			if(args.length == 0) {
				// Zero arguments is the only case that builds a working object; for example, new
				// ListSearchCondition("x") yields a wrapper with no condition, and each of its
				// methods reports error 2768.
				return new ListSearchConditionObject(new ListSearchCondition());
			}
			// それ以外は、検索条件を持たないオブジェクトを生成
			return new ListSearchConditionObject();
		}
		catch(Exception e) {
			// If creating the ListSearchCondition throws, the script still receives an object, but
			// one with no condition, rather than an exception.
			return new ListSearchConditionObject();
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
		// Built from the enum values at each init, so an OperatorType constant added later also
		// appears on the constructor; for example, GE becomes property OP_GE with value "GE". The
		// static OP_ fields of this class are separate, fixed Java constants.
		for (OperatorType op:OperatorType.values()) {
			ctor.defineProperty("OP_" + op.name(), op.name(), attr);
		}
		// The same is done for ColumnType: TIMESTAMP becomes COL_TIMESTAMP with value "TIMESTAMP",
		// the exact text ColumnType.valueOf later expects.
		for (ColumnType co:ColumnType.values()) {
			ctor.defineProperty("COL_" + co.name(), co.name(), attr);
		}
	}

	/**
	 * [r]マターのプロパティ指定の取得列を追加します
	 * 
	 * @param mpKeyName 取得列に設定するマターのプロパティ名を指定します
	 */
	public Scriptable jsFunction_addColumnByMatterProp(Object mpKeyName) {
		// Every jsFunction_ method follows this contract: a failed precondition passes a
		// WorkflowException to WorkflowExceptionDispatcher and returns null, while an exception
		// raised during the work becomes an error result object.
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(listSearchCondition == null) {
				// この関数はインスタンスが初期化されていないと動作できません
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
				return null;
			}

			// 引数のチェック
			if(!(mpKeyName instanceof String)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}

			String str = (String)mpKeyName;
			// A name that WorkflowUtil.isNull reports as null is rejected before it reaches the
			// condition.
			if(WorkflowUtil.isNull(str)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}

			listSearchCondition.addColumnByMatterProp(str);
		}
		catch(Exception e) {
			// Exceptions from the wrapped condition are returned to the script as an error result
			// rather than propagated.
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * [r]検索条件を追加します
	 * 
	 * @param column		対象列（"列挙クラス名::列挙子名"）
	 * @param value			比較する値
	 * @param operatorType	演算子
	 */
	public Scriptable jsFunction_addCondition(Object column, Object value, Object operatorType) {
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(listSearchCondition == null) {
				// この関数はインスタンスが初期化されていないと動作できません
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
				return null;
			}
	
			// 引数のチェック
			if(!(column instanceof String)
					|| !(value instanceof String)
					|| !(operatorType instanceof String)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
	
			String columnText = (String)column;
			// Rejects text without the separator before split; without this check, split would
			// return the whole text as a single element.
			if (columnText.indexOf(SEPERATOR) == -1) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			String[] columnInfo = columnText.split(SEPERATOR);
			
			// Exactly two parts are required. "A::B::C" splits into 3 parts and "A::" into 1
			// (split drops trailing empty strings), so both are rejected. "::B" splits into 2 and
			// passes, but it builds a class name ending in "." that fails to load below.
			if(columnInfo.length != 2) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			// getPackagee is overridable, so a subclass can decide which package the enum class is
			// loaded from.
			String className = getPackagee() + "." + columnInfo[0];
			Class clazz = null;
	        try {
	        	// The thread's context class loader is used, so the enum class must be visible to
	        	// it; a class that is not found returns an error result directly.
	        	ClassLoader loader = Thread.currentThread().getContextClassLoader();
                clazz = loader.loadClass(className);
                
	        } catch (ClassNotFoundException e) {
	        	return WorkflowJsUtil.getErrorResult(e);
	        }
	        
			String valueText = (String)value;
			// The value is tested with isNullWithoutTrim, whereas the name arguments use isNull.
			if (WorkflowUtil.isNullWithoutTrim(valueText)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			String operatorName = (String)operatorType;
			if (WorkflowUtil.isNull(operatorName)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			// Enum.valueOf throws IllegalArgumentException for an unknown constant name or a class
			// that is not an enum, and the outer catch turns that into an error result.
			if (null == Enum.valueOf(clazz,columnInfo[1])) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			// OperatorType.valueOf needs the exact constant name: "GE" (the value of OP_GE) works,
			// while "ge" throws and becomes an error result.
			listSearchCondition.addCondition(Enum.valueOf(clazz,columnInfo[1]), valueText,OperatorType.valueOf(operatorName));
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * [r]マターのプロパティ指定の検索条件を追加します
	 * 
	 * @param mpKeyName		マターのプロパティ名を指定します
	 * @param value			比較する値を指定します
	 * @param operatorType	演算子を指定します
	 * @param type			カラム型を指定します
	 */
	public Scriptable jsFunction_addConditionByMatterProp(Object mpKeyName, Object value, Object operatorType, Object type) {
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(listSearchCondition == null) {
				// この関数はインスタンスが初期化されていないと動作できません
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
				return null;
			}

			// 引数のチェック
			if(!(mpKeyName instanceof String)
					|| !(value instanceof String)
					|| !(operatorType instanceof String)
					|| !(type instanceof String)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}

			String mpKeyNameText = (String)mpKeyName;
			if (WorkflowUtil.isNull(mpKeyNameText)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			String valueText = (String)value;
			if (WorkflowUtil.isNullWithoutTrim(valueText)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			String operatorName = (String)operatorType;
			if (WorkflowUtil.isNull(operatorName)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			String typeName = (String)type;
			if (WorkflowUtil.isNull(typeName)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			// Both names must match constants exactly; for example, ("CREATE_DATETIME",
			// "2004-01-01", "GE", "TIMESTAMP") maps to OperatorType.GE and ColumnType.TIMESTAMP.
			listSearchCondition.addConditionByMatterProp(mpKeyNameText,valueText,OperatorType.valueOf(operatorName),ColumnType.valueOf(typeName));
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * [r]一覧表示の順序を設定します
	 * 
	 * @param column 取得列（"列挙クラス名::列挙子名"）
	 * @param isASC trueの場合には昇順、falseの場合には降順で表示されます
	 */
	public Scriptable jsFunction_addOrder(Object column, Object isASC) {
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(listSearchCondition == null) {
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
			
			String[] columnInfo = columnText.split(SEPERATOR);
			
			if(columnInfo.length != 2) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			// The column is resolved as in addCondition, except that no separate constant check
			// runs before the order is added.
			String className = getPackagee() + "." + columnInfo[0];
			Class clazz = null;
	        try {
	        	ClassLoader loader = Thread.currentThread().getContextClassLoader();
                clazz = loader.loadClass(className);
                
	        } catch (ClassNotFoundException e) {
	        	return WorkflowJsUtil.getErrorResult(e);
	        }
			
			// isASC was already checked to be a Boolean, so unboxing it cannot fail here.
			boolean isAscValue = (Boolean)isASC;
			
			// An unknown constant makes Enum.valueOf throw, which the outer catch reports as an
			// error result.
			listSearchCondition.addOrder(Enum.valueOf(clazz,columnInfo[1]), isAscValue);
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * [r]マターのプロパティ指定の一覧表示の順序を設定します
	 * 
	 * @param mpKeyName 取得列に設定するマターのプロパティ名を指定します
	 * @param isASC trueの場合には昇順、falseの場合には降順で表示されます
	 * @param type カラム型を指定します
	 */
	public Scriptable jsFunction_addOrderByMatterProp(Object mpKeyName, Object isASC, Object type) {
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(listSearchCondition == null) {
				// この関数はインスタンスが初期化されていないと動作できません
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
				return null;
			}
	
			// 引数のチェック
			if(!(mpKeyName instanceof String)
					|| !(isASC instanceof Boolean)
					|| !(type instanceof String)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
	
			String mpKeyNameText = (String)mpKeyName;
			if (WorkflowUtil.isNull(mpKeyNameText)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			// The instanceof Boolean check above ensures this unboxing gets a non-null value.
			boolean isAscValue = (Boolean)isASC;
			
			String typeName = (String)type;
			if (WorkflowUtil.isNull(typeName)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
			
			listSearchCondition.addOrderByMatterProp(mpKeyNameText,isAscValue,ColumnType.valueOf(typeName));
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * [r]取得対象の一覧の組み合わせ条件を設定します
	 * 
	 * @param isAndCombination trueの時はAND、falseの時はOR条件で取得されます
	 */
	public Scriptable jsFunction_setAndCombination(Object isAndCombination) {
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(listSearchCondition == null) {
				// この関数はインスタンスが初期化されていないと動作できません
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
				return null;
			}
	
			// 引数のチェック
			if(!(isAndCombination instanceof Boolean)) {
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
				return null;
			}
	
			boolean isAndValue = (Boolean)isAndCombination;
			// The AND/OR choice is handed to the wrapped condition as is.
			listSearchCondition.setAndCombination(isAndValue);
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
			if(listSearchCondition == null) {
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
				// "50" parses to 50. "5.0" and "3000000000" (beyond int range) throw
				// NumberFormatException. "-1" parses and is passed on, because no range is checked
				// here.
				countInt = Integer.parseInt(countText);
			}
	        catch (NumberFormatException e) {
	        	// Returns the same kind of error result as the outer catch, but stops before
	        	// setCount is reached.
	        	return WorkflowJsUtil.getErrorResult(e);
	        }
			listSearchCondition.setCount(countInt);
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * [r]取得する一覧データの開始点を設定します
	 * 
	 * @param offset 一覧データの開始点 - UI上での表示開始位置
	 */
	public Scriptable jsFunction_setOffset(Object offset) {
		try {
			// 初期化されていないまま呼び出された際は例外をスロー
			if(listSearchCondition == null) {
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
				// Parsed like setCount: "20" gives 20, "-1" passes unchecked, and non-integer text
				// becomes an error result.
				offsetInt = Integer.parseInt(offsetText);
			}
	        catch (NumberFormatException e) {
	        	return WorkflowJsUtil.getErrorResult(e);
	        }
			listSearchCondition.setOffset(offsetInt);
		}
		catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * 一覧検索条件オブジェクトをJavaに渡す
	 * 
	 * @return 一覧検索条件
	 */
	public <T extends ListSearchCondition> T getListSearchCondition() {
		// The cast is unchecked, so the caller chooses T; a T that does not match the stored
		// object fails with ClassCastException at the caller's assignment. The result is null for
		// an instance built with arguments.
		return (T)listSearchCondition;
	}

	/**
	 * Hook used by addCondition and addOrder to locate the enum class named before "::".
	 */
	protected String getPackagee() {
		return PACKAGEE;
	}
}
