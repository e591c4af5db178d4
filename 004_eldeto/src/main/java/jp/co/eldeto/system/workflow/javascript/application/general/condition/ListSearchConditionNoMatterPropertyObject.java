/*
 * Exposes a ListSearchConditionNoMatterProperty to scripts so they can add filter conditions and
 * sort orders, pick AND or OR combination, and set a row count and start offset. jsConstructor
 * creates the object, and finishInit defines OP_ and COL_ name constants on the constructor. Each
 * jsFunction_ method first checks that an inner condition is held, then validates and converts its
 * script arguments, then forwards them to the held condition. Each of them ends in one of three
 * ways: a success result, an error result built from a caught exception, or null after dispatching
 * a WorkflowException. Java callers read back the filled condition through getListSearchCondition.
 */
package jp.co.eldeto.system.workflow.javascript.application.general.condition;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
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
 * ListSearchConditionNoMatterProperty をスクリプトから扱うためのオブジェクト
 * 条件の追加、並び順、AND/OR の組み合わせ、取得件数、開始位置を指定できる。
 */
public class ListSearchConditionNoMatterPropertyObject extends ScriptableObject {

  /** 等しい */
  public static final String OP_EQ         = OperatorType.EQ.name();
  /** 以下 */
  public static final String OP_LE         = OperatorType.LE.name();
  /** 以上 */
  public static final String OP_GE         = OperatorType.GE.name();
  /** 未満 */
  public static final String OP_LT         = OperatorType.LT.name();
  /** 超える */
  public static final String OP_GT         = OperatorType.GT.name();
  /** 部分一致 */
  public static final String OP_LIKE       = OperatorType.LIKE.name();

  /** serialVersionUID */
  private static final long serialVersionUID = 7538644351141850181L;

  /** クラスパッケージ名 */
  private static final String PACKAGEE = "jp.co.eldeto.foundation.workflow.application.model.column";

  /** セペレータ */
  private static final String SEPERATOR = "::";

  /** クラス名 */
  private static final String CLASS_NAME = "ListSearchConditionNoMatterProperty";

  /**
   * Stays null when the object comes from the public constructor, so every jsFunction_ method
   * tests it first and reports IMW.SRV.ERR.2768. Being transient, it is also null after Java
   * deserialization.
   */
  protected transient ListSearchConditionNoMatterProperty listSearchCondition = null;

  /**
   * コンストラクタ
   */
  public ListSearchConditionNoMatterPropertyObject() {
    // Leaves listSearchCondition null; jsConstructor returns an object built this way when it is
    // given arguments or when building the inner condition fails.
    super();
  }

  /**
   * コンストラクタ
   * @param listSearchCondition ListSearchConditionNoMatterProperty
   */
  private ListSearchConditionNoMatterPropertyObject(final ListSearchConditionNoMatterProperty listSearchCondition) {
    super();

    // The only path that sets the field; only jsConstructor calls this constructor, and only with
    // a freshly built condition.
    this.listSearchCondition = listSearchCondition;
  }

  /**
   * コンストラクタ
   * @param cx Context
   * @param args Object[]
   * @param ctorObj Function
   * @param inNewExpr boolean
   * @return Object
   */
  public static Object jsConstructor(final Context cx, final Object[] args, final Function ctorObj, final boolean inNewExpr) {
    // A call without new creates nothing and returns null.
    if (!inNewExpr) {
      return null;
    }

    try {
      // Only a call with zero arguments gets a usable inner condition; passing any argument yields
      // an object whose methods all report IMW.SRV.ERR.2768.
      if (args.length == 0) {
        return new ListSearchConditionNoMatterPropertyObject(new ListSearchConditionNoMatterProperty());
      } else {
        return new ListSearchConditionNoMatterPropertyObject();
      }
    } catch (Exception e) {
      // If building the inner condition throws, the caller still gets an object, but one with no
      // condition behind it.
      return new ListSearchConditionNoMatterPropertyObject();
    }
  }

  /**
   * クラス名の取得
   * @return String
   */
  public String getClassName() {
    return CLASS_NAME;
  }

  /**
   * 初期化の終了処理
   * @param scope Scriptable
   * @param ctor FunctionObject
   * @param proto Scriptable
   */
  public static void finishInit(final Scriptable scope, final FunctionObject ctor, final Scriptable proto) {

    // OP_?? OperatorType に規定されている条件を定義
    int attr = ScriptableObject.READONLY | ScriptableObject.PERMANENT;
    // Each OperatorType becomes a read-only, permanent constructor property whose value is its own
    // name, e.g. LE gives OP_LE = "LE". That is the exact text addCondition passes to
    // OperatorType.valueOf.
    for (OperatorType op : OperatorType.values()) {
      ctor.defineProperty("OP_" + op.name(), op.name(), attr);
    }

    // COL_?? ColumnType 登録されている列種別を定義
    for (ColumnType co : ColumnType.values()) {
      // Same scheme for ColumnType, e.g. a constant X gives COL_X = "X".
      ctor.defineProperty("COL_" + co.name(), co.name(), attr);
    }
  }

  /**
   * 設定条件のひっつけ
   * @param column Object カラム種類(ex:BcltColumnType::cre_datetime)
   * @param value Object 値(ex:'2023/04/02')
   * @param operatorType Object OperatorType 名(ex:'LE')
   * @return Scriptable
   */
  public Scriptable jsFunction_addCondition(final Object column
                                   , final Object value
                                   , final Object operatorType
  ) {
    try {
      if (listSearchCondition == null) {
        // インスタンス化されていない
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
        return null;
      }
      // All three arguments must be Strings; any other type is rejected with IMW.SRV.ERR.2769
      // before any parsing.
      if (!(column instanceof String) || !(value instanceof String) || !(operatorType instanceof String)) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }
      
      // カラムの整形（セペレータがなければ不可)
      String columnName = (String)column;
      if (columnName.indexOf(SEPERATOR) == -1) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }
      // Because split drops trailing empty strings, "Type::" yields one part and "A::b::c" yields
      // three, so both are rejected below. "::b" yields ["", "b"], which passes this check and
      // fails later when the class is loaded.
      String[] columnInfo = columnName.split(SEPERATOR);
      if (columnInfo.length != 2) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }
      // The part before "::" is taken as a simple class name under getPackagee(). For example,
      // "BcltColumnType::cre_datetime" loads
      // "jp.co.eldeto.foundation.workflow.application.model.column.BcltColumnType", and the
      // part after "::" names one of its enum constants.
      String className = this.getPackagee() + "." + columnInfo[0];
      Class clazz = null;
      try {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // The context class loader of the current thread resolves the name. A missing class is
        // returned as an error result rather than dispatched.
        clazz = loader.loadClass(className);
      } catch (java.lang.ClassNotFoundException e) {
          return WorkflowJsUtil.getErrorResult(e);
      }

      // 値のチェック
      String valueText = (String)value;
      // An empty value is rejected, as isNullWithoutTrim decides.
      if (WorkflowUtil.isNullWithoutTrim(valueText)) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }

      // 条件の整形
      String operatorName = (String)operatorType;
      // Only emptiness is checked here; an operator text that matches no OperatorType makes
      // valueOf throw, and the catch at 191 handles it.
      if (WorkflowUtil.isNull(operatorName)) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }

      // Enum.valueOf throws IllegalArgumentException for an unknown constant name, or when the
      // loaded class is not an enum, so such input ends in the outer catch as an error result.
      if (Enum.valueOf(clazz, columnInfo[1]) == null) {
        // 指定されたカラム種別の中で存在しない列を指定さされた場合
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }

      // 条件指定
      this.listSearchCondition.addCondition(Enum.valueOf(clazz, columnInfo[1]), valueText, OperatorType.valueOf(operatorName));
    } catch (Exception e) {
      // Turns any failure from the lookups or from addCondition into a script error result, e.g.
      // operator "le" when only "LE" exists.
      return WorkflowJsUtil.getErrorResult(e);
    }

    // Reached only after the condition has been added.
    return WorkflowJsUtil.getSuccessResult();
  }

  /**
   *  並び順の指定
   * @param column Object カラム種別文字列（ex：'BatchjobColumnType::max_retry_count')
   * @param isASC Object boolean 昇順の時true
   * @return Scriptable
   */
  public Scriptable jsFunction_addOrder(final Object column
                                   , final Object isASC
  ) {
    try {
      if (listSearchCondition == null) {
        // インスタンス化されていない
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
        return null;
      }

      // The direction must be a Boolean, so true works while the text "true" is rejected with
      // IMW.SRV.ERR.2769.
      if (!(column instanceof String)
       || !(isASC instanceof Boolean)) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }

      // カラムの整形（セペレータがなければ不可)
      String columnName = (String)column;
      if (columnName.indexOf(SEPERATOR) == -1) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }
      String[] columnInfo = columnName.split(SEPERATOR);
      if (columnInfo.length != 2) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }
      // Column text is resolved the same way as in addCondition, e.g.
      // "BatchjobColumnType::max_retry_count" loads BatchjobColumnType from getPackagee() and
      // takes its max_retry_count constant.
      String className = this.getPackagee() + "." + columnInfo[0];
      Class clazz = null;
      try {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        clazz = loader.loadClass(className);
      } catch (java.lang.ClassNotFoundException e) {
          return WorkflowJsUtil.getErrorResult(e);
      }

      // 値
      boolean ascending = (Boolean)isASC;

      // 並び順の条件指定
      this.listSearchCondition.addOrder(Enum.valueOf(clazz, columnInfo[1]), ascending);
    } catch (Exception e) {
      // There is no separate constant check in this method, so an unknown constant name makes
      // Enum.valueOf throw and lands here.
      return WorkflowJsUtil.getErrorResult(e);
    }

    return WorkflowJsUtil.getSuccessResult();
  }

  /**
   * AND 検索にするかの指定
   * @param isAndCombination Object boolean AND:true
   * @return Scriptable
   */
  public Scriptable jsFunction_setAndCombination(Object isAndCombination) {
    try {
      if (listSearchCondition == null) {
        // インスタンス化されていない
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
        return null;
      }

      // Only a Boolean is accepted; the flag is unboxed and passed on unchanged.
      if (!(isAndCombination instanceof Boolean)) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }

      // 値の確定
      boolean andCombination = (Boolean)isAndCombination;

      this.listSearchCondition.setAndCombination(andCombination);
    } catch (Exception e) {
      return WorkflowJsUtil.getErrorResult(e);
    }

    return WorkflowJsUtil.getSuccessResult();
  }

  /**
   * 取得件数
   * @param count Object String
   * @return Scriptable
   */
  public Scriptable jsFunction_setCount(Object count) {
    try {
      if (listSearchCondition == null) {
        // インスタンス化されていない
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
        return null;
      }

      // The count must arrive as a String, e.g. "20", which is parsed to 20.
      if (!(count instanceof String)) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }

      String countText = (String)count;
      if (WorkflowUtil.isNull(countText)) {
        // 未設定
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }
      int countInt = 0;
      try {
        // Text such as "abc", " 20" (leading space) or "2147483648" (beyond int range) throws
        // NumberFormatException and becomes an error result. "-1" parses and is passed on as is.
        countInt = Integer.parseInt(countText);
      } catch (NumberFormatException e) {
        return WorkflowJsUtil.getErrorResult(e);
      }

      this.listSearchCondition.setCount(countInt);
    } catch (Exception e) {
      return WorkflowJsUtil.getErrorResult(e);
    }

    return WorkflowJsUtil.getSuccessResult();
  }

  /**
   * 検索開始位置
   * @param offset Object String
   * @return Scriptable
   */
  public Scriptable jsFunction_setOffset(Object offset) {
    try {
      if (listSearchCondition == null) {
        // インスタンス化されていない
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2768"));
        return null;
      }

      if (!(offset instanceof String)) {
        // 正しくない引数
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }

      String offsetText = (String)offset;
      if (WorkflowUtil.isNull(offsetText)) {
        // 未設定
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
        return null;
      }
      int offsetInt = 0;
      try {
        // Parsed like the count in setCount, e.g. "40" becomes 40, and the same inputs fail here.
        offsetInt = Integer.parseInt(offsetText);
      } catch (NumberFormatException e) {
        return WorkflowJsUtil.getErrorResult(e);
      }

      this.listSearchCondition.setOffset(offsetInt);
    } catch (Exception e) {
      return WorkflowJsUtil.getErrorResult(e);
    }

    return WorkflowJsUtil.getSuccessResult();
  }

  /**
   * 保持している ListSearchConditionNoMatterProperty を、呼び出し側が指定する型で取得
   * @param <T> ListSearchConditionNoMatterProperty 子クラス
   * @return T ListSearchConditionNoMatterProperty 子クラス
   */
  public <T extends ListSearchConditionNoMatterProperty> T getListSearchCondition() {
    // The unchecked cast is not verified here. If the caller asks for a subclass the held object
    // is not, the ClassCastException appears where the caller assigns the result. The return is
    // null when no condition is held.
    return (T)listSearchCondition;
  }

  /**
   * クラスパッケージ名の取得
   * @return String
   */
  protected String getPackagee () {
    // addCondition and addOrder both prefix the column type name with this package, so a subclass
    // that overrides this method changes where both look up column classes.
    return PACKAGEE;
  }
}
