/*
 * Exposes eight matter property search condition field names to scripts as a ScriptableObject
 * subclass. getClassName reports a fixed name. The static finishInit defines each public string
 * constant on the given constructor as a property whose name and value are both that constant's
 * string, and it reads neither scope nor prototype.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/** 
 * 案件プロパティデータ検索条件のJSラッパー
 */
public class MatterPropertyDataSearchConditionInfoObject extends ScriptableObject
{
	/** プロパティキー */
	public static final String MATTER_PROPERTY_KEY = "matterPropertyKey";
	
	/** プロパティ名称 */
	public static final String DISPLAY_NAME = "matterPropertyName";

	/** プロパティキータイプ */
	public static final String KEY_TYPE = "matterPropertyModelType";

	/** 明細テーブル */
	public static final String DETAIL_TABLE_FLAG = "matterPropertyTypeListPattern";
	
	/** メールテンプレート */
	public static final String MAIL_FLAG = "matterPropertyTypeMailTemplate";
	
	/** IMBOXテンプレート */
	public static final String IMBOX_FLAG = "matterPropertyTypeImBoxTpl";
	
	/** ルール */
	public static final String RULE_FLAG = "matterPropertyTypeRule";
	
	/** 備考 */
	public static final String NOTE = "note";
	
	private static final long serialVersionUID = -6530962690990387875L;
	
	/** クラス名 */
	private static final String CLASS_NAME = "MatterPropertyDataSearchConditionInfo";

	/**
	 * クラス名を取得します。
	 * @return クラス名
	 */
	@Override
	public String getClassName()
	{
		// Returns MatterPropertyDataSearchConditionInfo, the Java class name minus its trailing
		// Object.
		return CLASS_NAME;
	}

	/**
	 * 属性の設定を行います。 
	 * @param scope スコープ
	 * @param constructor コンストラクタ
	 * @param prototype プロトタイプオブジェクト
	 */
	@SuppressWarnings("PMD.UnusedFormalParameter")
	public static void finishInit(final Scriptable scope, final FunctionObject constructor, final Scriptable prototype) {
		// JS側で定数として扱うプロパティ属性
		int attr = 5;
		// The script-side name is the string value, not the constant name: KEY_TYPE appears as
		// matterPropertyModelType and DETAIL_TABLE_FLAG as matterPropertyTypeListPattern. Changing
		// a value therefore changes the name scripts must use.
		constructor.defineProperty(MATTER_PROPERTY_KEY, MATTER_PROPERTY_KEY, attr);
		constructor.defineProperty(DISPLAY_NAME, DISPLAY_NAME, attr);
		constructor.defineProperty(KEY_TYPE, KEY_TYPE, attr);
		constructor.defineProperty(DETAIL_TABLE_FLAG, DETAIL_TABLE_FLAG, attr);
		// The three flag-like names that follow are defined exactly like the others, as plain
		// strings with the same attr, and nothing here gives them a boolean value.
		constructor.defineProperty(MAIL_FLAG, MAIL_FLAG, attr);
		constructor.defineProperty(IMBOX_FLAG, IMBOX_FLAG, attr);
		constructor.defineProperty(RULE_FLAG, RULE_FLAG, attr);
		constructor.defineProperty(NOTE, NOTE, attr);
	}
}
