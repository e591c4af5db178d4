/*
 * Exposes five mail template search condition field names to scripts as a ScriptableObject
 * subclass. getClassName reports a fixed name. The static finishInit places each public string
 * constant on the supplied constructor as a property whose name and value are both that constant's
 * string, and it ignores its scope and prototype arguments.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class MailTemplateSearchConditionInfoObject extends ScriptableObject
{
	/** メールID。	 */
	public static final String MAIL_ID = "mailId";

	/** メール区分。	 */
	public static final String MAIL_CLASSIFY = "mailType";

	/** メールテンプレート名。	 */
	public static final String MAIL_TEMPLATE_NAME = "mailName";

	/** 備考。	 */
	public static final String NOTE = "note";

	/** デフォルトフラグ。 */
	public static final String DEFAULT_FLAG = "defaultFlag";

	private static final long serialVersionUID = 1177142399049263197L;

	/** クラス名。 */
	private static final String CLASS_NAME = "MailTemplateSearchConditionInfo";

	/**
	 * クラス名を取得します。
	 * 
	 * @return クラス名
	 */
	@Override
	public String getClassName()
	{
		// Returns MailTemplateSearchConditionInfo, the Java class name minus its trailing Object.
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
		constructor.defineProperty(MAIL_ID, MAIL_ID, attr);
		// Properties are keyed by the string values, not by the constant names. MAIL_CLASSIFY
		// becomes property mailType with value mailType, and MAIL_TEMPLATE_NAME becomes mailName.
		constructor.defineProperty(MAIL_CLASSIFY, MAIL_CLASSIFY, attr);
		constructor.defineProperty(MAIL_TEMPLATE_NAME, MAIL_TEMPLATE_NAME, attr);
		constructor.defineProperty(NOTE, NOTE, attr);
		constructor.defineProperty(DEFAULT_FLAG, DEFAULT_FLAG, attr);
	}
}
