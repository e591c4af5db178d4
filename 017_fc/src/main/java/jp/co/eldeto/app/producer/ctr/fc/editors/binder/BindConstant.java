/*
 * Maps the string keys that validation markers carry as their target to the editor widget each key
 * names, so a marker can be shown next to the field it concerns. Six keys exist: four resolve to
 * text controls on the function form part, and two resolve to the tables behind the throws and
 * CRUD form parts.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.binder;

import jp.co.eldeto.app.producer.ctr.fc.editors.figures.section.FunctionSection;

import org.eclipse.swt.widgets.Control;

/**
 * バインドの定数定義.
 */
public class BindConstant {
	/** JavaSrcPath */
	public static final String JAVA_SRC_PATH = "javaSrcPath";
	
	/** JavascriptSrcPath */
	public static final String JAVASCRIPT_SRC_PATH = "javascriptSrcPath";

	/** JavaMethodName */
	public static final String JAVA_METHOD_NAME = "javaMethodName";

	/** JavascriptFunctionName */
	public static final String JAVASCRIPT_FUNCTION_NAME = "javascriptFunctionName";

	/** ThrownExceptions */
	public static final String THROWN_EXCEPTIONS = "thrownExceptions";
	
	/** CRUDテーブル */
	public static final String CRUD_TABLE = "crudTable";

	/**
	 * コンストラクタ.
	 */
	private BindConstant() {}
	
	/**
	 * Bind Key から対応する Control を取得します.
	 * @param bindKey
	 * @param functionSection
	 * @return 対応するControlまたはnull
	 */
	public static Control getControl(final String bindKey, final FunctionSection functionSection) {
		// Each key is compared with equals on the constant, so a null or unknown key fails every
		// test and returns null. For example, "crudTable" reaches the CRUD table and any other
		// string reaches the final null.
		if (JAVA_SRC_PATH.equals(bindKey))
			return functionSection.getFunctionFormPart().getJavaSrcPath();
	
		if (JAVASCRIPT_SRC_PATH.equals(bindKey))
			return functionSection.getFunctionFormPart().getJavascriptSrcPath();

		if (JAVA_METHOD_NAME.equals(bindKey))
			return functionSection.getFunctionFormPart().getJavaFunctionName();

		if (JAVASCRIPT_FUNCTION_NAME.equals(bindKey))
			return functionSection.getFunctionFormPart().getJavascriptFunctionName();

		if (THROWN_EXCEPTIONS.equals(bindKey))
			return functionSection.getThrowsFormPart().getComposite().getTableViewer().getTable();

		if (CRUD_TABLE.equals(bindKey))
			return functionSection.getCrudFormPart().getComposite().getTableViewer().getTable();
		
		return null;
	}
}
