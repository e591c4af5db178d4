/*
 * Exposes four list-pattern search condition field names to scripts as a ScriptableObject
 * subclass. getClassName reports a fixed name. The static finishInit copies each public string
 * constant onto the supplied constructor as a property whose name and value are both that
 * constant's string, so code holding the constructor can read the field names from it.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class ListPatternSearchConditionInfoObject extends ScriptableObject
{
	/** リストページ種類名。	 */
	public static final String LIST_PAGE_TYPE = "listPageType";

	/** パターン名。	 */
	public static final String PATTERN_NAME = "patternName";

	/** デフォルトフラグ。 */
	public static final String DEFAULT_FLAG = "defaultFlag";

	/** 備考。	 */
	public static final String NOTE = "note";

	private static final long serialVersionUID = 6684702308288729904L;

	/** クラス名。 */
	private static final String CLASS_NAME = "ListPatternSearchConditionInfo";

	/**
	 * クラス名を取得します。
	 * 
	 * @return クラス名
	 */
	@Override
	public String getClassName()
	{
		// The returned name is the Java class name without its trailing Object.
		return CLASS_NAME;
	}

	
	/**
	 * 属性の設定を行います。 
	 *
	 * @param scope JavaScriptのスコープ
	 */
	@SuppressWarnings("PMD.UnusedFormalParameter")
	public static void finishInit(final Scriptable scope, final FunctionObject constructor, final Scriptable prototype)
	{
		// JS側で定数として扱うプロパティ属性
		int attr = 5;
		// Only constructor is read; scope and prototype go unused. Each call passes one constant
		// as both name and value, with the same attr.
		constructor.defineProperty(LIST_PAGE_TYPE, LIST_PAGE_TYPE, attr);
		constructor.defineProperty(PATTERN_NAME, PATTERN_NAME, attr);
		constructor.defineProperty(DEFAULT_FLAG, DEFAULT_FLAG, attr);
		constructor.defineProperty(NOTE, NOTE, attr);
	}
}
