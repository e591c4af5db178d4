/*
 * Lets scripts build a stamp list search condition. jsConstructor wraps a fresh
 * StampListSearchCondition in the inherited listSearchCondition field. The condition, order,
 * combination, count and offset functions are overridden only to delegate to the parent class. The
 * class gives the parent its own JavaScript class name and the package of the stamp column models.
 */
package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.general.condition;

import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.ListSearchConditionNoMatterPropertyObject;

/**
 * スタンプ一覧検索条件オブジェクト<br>
 * JavaScript側から検索条件を設定するためのオブジェクト
 *
 */
public class StampListSearchConditionObject extends ListSearchConditionNoMatterPropertyObject {

	/** serialVersionUID */
	private static final long serialVersionUID = 5449553369733343881L;

	/** パッケージ */
	private static final String PACKAGEE = "jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column";

	/** クラス名 */
	private static final String CLASS_NAME = "StampListSearchCondition";

	/**
     * コンストラクタ
     */
	public StampListSearchConditionObject(){
		super();
	}

	/**
	 * コンストラクタ
	 * @param listSearchCondition 一覧検索条件
	 */
	private StampListSearchConditionObject(StampListSearchCondition listSearchCondition){
		super();
		// Stores the condition in the field inherited from the parent; the public constructor does
		// not assign it here.
		this.listSearchCondition = listSearchCondition;
	}

	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto){
		// Initialization is left entirely to the parent's finishInit.
		ListSearchConditionNoMatterPropertyObject.finishInit(scope, ctor, proto);
	}

	/**
     * jsConstructor
     */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

		// Without new the call yields null. With new, only a call with no arguments gets a
		// condition; any argument, or an exception while building, gives an instance whose
		// condition this class never sets.
		if (inNewExpr == false) {
			return null;
		}

		try {
			if (args.length == 0) {
				return new StampListSearchConditionObject(new StampListSearchCondition());
			} else {
				return new StampListSearchConditionObject();
			}
		} catch (Exception e) {
			return new StampListSearchConditionObject();
		}
	}

	@Override
	public String getClassName() {
		return CLASS_NAME;
	}

	@Override
	protected String getPackagee() {
		// The package of the stamp column models, handed to the parent through this override.
		return PACKAGEE;
	}

	@Override
	public Scriptable jsFunction_addCondition(Object column, Object value, Object operatorType) {
		// Each of these overrides passes its arguments unchanged to the parent and returns the
		// parent's result.
		return super.jsFunction_addCondition(column, value, operatorType);
	}

	@Override
	public Scriptable jsFunction_addOrder(Object column, Object isASC) {
		return super.jsFunction_addOrder(column, isASC);
	}

	@Override
	public Scriptable jsFunction_setAndCombination(Object isAndCombination) {
		return super.jsFunction_setAndCombination(isAndCombination);
	}

	@Override
	public Scriptable jsFunction_setCount(Object count) {
		return super.jsFunction_setCount(count);
	}

	@Override
	public Scriptable jsFunction_setOffset(Object offset) {
		return super.jsFunction_setOffset(offset);
	}

}
