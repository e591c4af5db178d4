/*
 * Exposes seven route search condition field names to scripts as a ScriptableObject subclass.
 * getClassName reports a fixed name. The static finishInit defines each public string constant on
 * the supplied constructor as a property whose name and value are both that string, and it uses
 * neither scope nor prototype.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class RouteDataSearchConditionInfoObject extends ScriptableObject
{
	/** フローID。	 */
	public static final String ROUTE_ID = "routeId";

	/** フロー名。	 */
	public static final String ROUTE_NAME = "routeName";

	/** フロー種別。	 */
	public static final String ROUTE_TYPE = "routeType";

	/** 備考。	 */
	public static final String NOTE = "note";

	/** 明細(開始年月日)。	 */
	public static final String START_DATE = "startDate";

	/** 明細(有効期限)。	 */
	public static final String LIMIT_DATE = "limitDate";
	
	/** バージョン状態。	 */
	public static final String VERSION_STATUS = "versionStatus";

	private static final long serialVersionUID = 5393766660823362034L;
	
	/** クラス名。 */
	private static final String CLASS_NAME = "RouteDataSearchConditionInfo";

	/**
	 * クラス名を取得します。
	 * 
	 * @return クラス名
	 */
	@Override
	public String getClassName()
	{
		// Returns RouteDataSearchConditionInfo, the Java class name minus its trailing Object.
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
		// Each property's name and value are the same string; for example, ROUTE_ID yields
		// property routeId holding routeId.
		constructor.defineProperty(ROUTE_ID, ROUTE_ID, attr);
		constructor.defineProperty(ROUTE_NAME, ROUTE_NAME, attr);
		constructor.defineProperty(ROUTE_TYPE, ROUTE_TYPE, attr);
		constructor.defineProperty(NOTE, NOTE, attr);
		// startDate and limitDate are published only as name strings here; this class holds and
		// checks no date values.
		constructor.defineProperty(START_DATE, START_DATE, attr);
		constructor.defineProperty(LIMIT_DATE, LIMIT_DATE, attr);
		constructor.defineProperty(VERSION_STATUS, VERSION_STATUS, attr);
	}
}
