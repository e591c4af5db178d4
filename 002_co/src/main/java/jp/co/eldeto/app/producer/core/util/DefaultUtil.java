/*
 * Converts the default value of a data-model item between three forms: stored markers such as
 * "$NOTHING" or "$CUSTOM:...", labels shown on screen and in combo boxes, and Java source
 * fragments for generated variable declarations. The display methods read project properties (keys
 * built by getPropertyKey) or data-dictionary domains and wrap the result in the fixed labels. For
 * code generation, getPrimitiveDefaultValByClass passes to getPrimitiveDefaultValByType, which
 * picks a marker and hands it to getDefaultValStr; that method builds a statement through
 * getDeclarationValue. getDefaultValueByDataType returns only the initializer expression chosen by
 * the item's DefaultValueType. validate parses user input against the platform type, can open an
 * error dialog, and may reset the model's default value or its default type.
 */
package jp.co.eldeto.app.producer.core.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class DefaultUtil {
	/**
	 * Label for project-property rows; getComboBoxItemLabel also returns it for the "$NOTHING"
	 * marker.
	 */
	public static final String DEFAULT_VALUE_NOTHING_FOR_PROJECT_PROPERTY = "初期値なし";
	public static final String DEFAULT_VALUE_NOTHING = "プロジェクトのデフォルト値を利用：";
	public static final String DEFAULT_VALUE_DOMAIN = "データディクショナリのデフォルト値を利用：";
	
	public static final String DEFAULT_VALUE_CUSTOM = "カスタマイズ（ユーザ入力）";
	public static final String DEFAULT_VALUE_CUSTOM_NULL = "初期値(null)";
	public static final String DEFAULT_VALUE_CUSTOM_TRUE = "初期値(true)";
	public static final String DEFAULT_VALUE_CUSTOM_FALSE = "初期値(false)";
	public static final String DEFAULT_VALUE_NEW_INSTANCE = "インスタンス生成";
	public static final String DEFAULT_VALUE_CURRENT_DATE = "現在の時刻"; // 日付型に対応
	
	/**
	 * Markers that are stored as default values; getComboBoxItemLabel maps each one to the
	 * matching DEFAULT_VALUE_* label.
	 */
	public static final String VALUE_NOTHING = "$NOTHING";
	public static final String VALUE_CURRENT_DATE = "$CURRENT_DATE"; // 日付型に対応
	public static final String VALUE_NEW_INSTANCE = "$NEW_INSTANCE";
	public static final String VALUE_CUSTOM_NULL = "$CUSTOM:null";
	public static final String VALUE_CUSTOM_TRUE = "$CUSTOM:true";
	public static final String VALUE_CUSTOM_FALSE = "$CUSTOM:false";
	/**
	 * This prefix also begins the null, true and false markers, so getUserDefineDeclare strips it
	 * from them too, e.g. "$CUSTOM:true" becomes "true".
	 */
	public static final String VALUE_CUSTOM = "$CUSTOM:";
	
	public static final String DEFAULT_ATTR = "im:default";
	
	/**
	 *
	 * プロジェクト設定タイプのデフォルトとデータディクショナリのデフォルトを設定する
	 * 
	 * @param cProject プロジェクト
	 * @param interfaceModel データモデル
	 * @param isProjectProperty プロジェクト設定タイプのデフォルトである場合（単位行、配列行自身）
	 * 
	 * @return 画面表示用デフォルト文字列
	 */
	public static String getProjectDefaultValue(IProject cProject, Interface interfaceModel, boolean isProjectProperty){
		// Project-property rows get the fixed label and no property lookup.
		if(isProjectProperty){
			return DEFAULT_VALUE_NOTHING_FOR_PROJECT_PROPERTY;
		}else{
			// The property key depends on the type id and nillability, e.g. type "decimal" that is
			// not nillable reads "XsdToJavaBuilder.javaee.primitive.decimal.default.value"; the
			// stored marker is then turned into its label.
			String producerId = ApplicationProducerProjectManager.getProducerId(cProject);
			String typeName = interfaceModel.getModel().getId();
			String defaultValue = getProperty(producerId, typeName, interfaceModel.isNillable());
			defaultValue = getComboBoxItemLabel(defaultValue);
			
			// An empty String default is shown as two quotes, so the label reads ("") and not ().
			if(DefaultUtil.isString(typeName) && "".equals(defaultValue)){
				defaultValue = "\"\"";
			}
			return DEFAULT_VALUE_NOTHING + "("+defaultValue+")";
		}
	}
	
	/**
	 * データディクショナリのデフォルト値の画面表示用文字列を返す
	 * 
	 * @param cProject プロジェクト
	 * @param interfaceModel データモデル
	 * @return 画面表示用デフォルト文字列
	 */
	public static String getDataDictionaryDefaultValue(IProject cProject, Interface interfaceModel){
		String variableName = interfaceModel.getVariableName();
		String typeName = interfaceModel.getModel().getId();
		String defaultValue = "（未設定）";
		// The domain is found by the item's variable name, used as the physical name within the
		// project's producer id; if none is found the "not set" text is kept.
		IDomain domain = DomainDefComponentManager.getElementByPhysicalName(
				ApplicationProducerProjectManager.getProducerId(cProject), variableName);
		if(domain != null){
			String defaultVal = domain.getDefaultVal();
			// Same empty-String handling as getProjectDefaultValue, so an empty domain default
			// reads ("").
			if(DefaultUtil.isString(typeName) && "".equals(defaultVal)){
				defaultVal = "\"\"";
			}
			defaultValue = "("+defaultVal+")";
		}
		return DEFAULT_VALUE_DOMAIN + defaultValue;
	}
	
	/**
	 * カスタマイズ分類文字列を返す
	 * 
	 * @param value
	 * @return
	 */
	public static String getUserDefineDeclare(String value){
		// String.replace removes every occurrence of the prefix, not only the leading one; values
		// without the prefix, and null, are returned unchanged.
		if(value != null && value.startsWith(VALUE_CUSTOM)){
			// $CUSTOM:
			return value.replace(VALUE_CUSTOM, "");
		}
		return value;
	}
	
	/**
	 * 初期値なしの場合true そうでない場合false
	 * 
	 * @param defaultValue
	 * @return
	 */
	public static boolean isDeclareNotAnyThing(String defaultValue){
		if(VALUE_NOTHING.equals(defaultValue)){
			return true;
		}
		return false;
	}
	
	/**
	 * null宣言の場合true そうでない場合false
	 * 
	 * @param defaultValue
	 * @return
	 */
	public static boolean isNullDeclare(String defaultValue){
		return VALUE_CUSTOM_NULL.equals(defaultValue);
	}
	
	/**
	 * Maps a stored marker to its combo-box label; null gives "", a bare "null" also gets the null
	 * label, and any other value (a user literal) is returned as it is.
	 */
	public static String getComboBoxItemLabel(String value){
		if(value == null){
			return "";
		}else if(VALUE_NOTHING.equals(value)){
			return DEFAULT_VALUE_NOTHING_FOR_PROJECT_PROPERTY;
		}else if(VALUE_CUSTOM_NULL.equals(value)){
			return DEFAULT_VALUE_CUSTOM_NULL;
			
		}else if(VALUE_NEW_INSTANCE.equals(value)){
			return DEFAULT_VALUE_NEW_INSTANCE;
		}else if(VALUE_CURRENT_DATE.equals(value)){
			return DEFAULT_VALUE_CURRENT_DATE;
		}else if(VALUE_CUSTOM_TRUE.equals(value)){
			return DEFAULT_VALUE_CUSTOM_TRUE;
		}else if(VALUE_CUSTOM_FALSE.equals(value)){
			return DEFAULT_VALUE_CUSTOM_FALSE;
		}else if("null".equals(value)){
			return DEFAULT_VALUE_CUSTOM_NULL;
		}
		return value;
	}
	
	/**
	 * Builds a whole declaration statement. When the item is nillable, javaClassName is first
	 * replaced by the Java class of the matching platform type, and that class's simple name
	 * becomes the declared type.
	 */
	public static String getDefaultValStr(String defaultValue, 
											String variableName,
											String javaClassName,
											String simpleName,
											boolean isNillable
	){
		if(isNillable){
			// Simple name "int" takes the class registered under "Integer", and "integer" in any
			// case takes BigInteger; other names are capitalized and looked up, and they keep the
			// given class if no type is found.
			if(int.class.getName().equals(simpleName)) {
				javaClassName = PlatformModelUtil.getPrimitiveTypeByPropertyName(Integer.class.getSimpleName()).getJavaClassName();
			} else if(Integer.class.getSimpleName().equalsIgnoreCase(simpleName)) {
				javaClassName = BigInteger.class.getName();
			}	else if(PlatformModelUtil.getPrimitiveTypeByPropertyName(ModelUtil.capitalize(simpleName)) != null){
				javaClassName = PlatformModelUtil.getPrimitiveTypeByPropertyName(ModelUtil.capitalize(simpleName)).getJavaClassName();
			}
		}
		// No initializer is written, e.g. non-nillable "int" and "count" give "int count;".
		if(VALUE_NOTHING.equals(defaultValue)){
			if(isNillable){
				return getDeclarationValue(ModelUtil.getSimpleName(javaClassName), variableName, "" , false);
			}else{
				return getDeclarationValue(simpleName, variableName, "" , false);
			}
		}else if(VALUE_CUSTOM_NULL.equals(defaultValue)){
			// The null marker always declares the class's simple name, even when not nillable,
			// because a primitive cannot hold null.
			return getDeclarationValue(ModelUtil.getSimpleName(javaClassName), variableName, "null", true);
			
		}else if(VALUE_CURRENT_DATE.equals(defaultValue)){
			// The initializer depends on simpleName, e.g. "Timestamp" gives "new
			// Timestamp(System.currentTimeMillis())", while the declared type still comes from
			// javaClassName.
			defaultValue = getNewInstanceByDateType(simpleName);
			return getDeclarationValue(ModelUtil.getSimpleName(javaClassName), variableName, defaultValue, true);
		}else if(VALUE_CUSTOM_TRUE.equals(defaultValue)){
			if(isNillable){
				return getDeclarationValue(ModelUtil.getSimpleName(javaClassName), variableName, "true", true);
			}else{
				return getDeclarationValue(simpleName, variableName, "true", true);
			}
		}else if(VALUE_CUSTOM_FALSE.equals(defaultValue)){
			if(isNillable){
				return getDeclarationValue(ModelUtil.getSimpleName(javaClassName), variableName, "false", true);
			}else{
				return getDeclarationValue(simpleName, variableName, "false", true);
			}
		}else{
			// Any other value is treated as a user-entered literal and converted according to the
			// type, e.g. decimal "1.5" becomes "BigDecimal.valueOf(Double.valueOf("1.5"))".
			defaultValue = getDefaultValue4Declaration4NothingORCustomizeValue(defaultValue, simpleName, isNillable, false, DefaultValueType.TYPE_CUSTOMIZE_VALUE);
			if(isNillable){
				return getDeclarationValue(ModelUtil.getSimpleName(javaClassName), variableName, defaultValue , true);
			}else{
				return getDeclarationValue(simpleName, variableName, defaultValue , true);
			}
		}
	}
	
	/**
	 * 変数宣言文字列を生成する。
	 * 
	 * @param type
	 * @param variable
	 * @param value
	 * @param needSubstitute true の場合 " = " を付加する
	 * @return
	 */
	private static String getDeclarationValue(String type, String variable, String value, boolean needSubstitute){
		// For example ("int", "count", "0", true) gives "int count = 0;", and with needSubstitute
		// false and value "" it gives "int count;".
		StringBuilder sb = new StringBuilder();
		sb.append(type);
		sb.append(" ");
		sb.append(variable);
		if(needSubstitute){
			sb.append(" = ");
		}
		sb.append(value);
		sb.append(";");
		return sb.toString();
	}
	
	/**
	 * 
	 * @param producerId アプリケーションプロデューサID
	 * @param variableName メソッド引数名
	 * @param javaClassName プリミティブデータタイプ（javaClass or requiredJavaClass). javaClassはnillableがfalseの場合、requiredJavaClassの場合、nillableがtrueである場合
	 * @param simpleTypeName プリミティブデータタイプ(プラットフォームのタイプ)
	 * @param isNillable true：nillable（Wrappedタイプかつnotnull指定）. false Primitiveタイプまたは Wrappedタイプ+AXFormで設定されるNotNull指定
	 * @return
	 */
	public static String getPrimitiveDefaultValByType(String producerId,
														String variableName,
														String javaClassName,
														String simpleTypeName,
														boolean isNillable)
	{
		
		// プリミティブタイプ、Wrappedであってnullが指定されている場合はどちらもnullに変換する
		if(!isNillable){
			// A non-nillable item still counts as nillable when XSDUtil reports its type as a
			// wrapper type, so it gets the null marker.
			isNillable = XSDUtil.isWrapperType(simpleTypeName, false);
		}
		
		// Nillable items get the null marker, boolean gets false, and any other type gets the
		// literal "0". getDefaultValStr treats that literal as a user value, so a non-wrapper
		// "int" gives "int count = 0;".
		String value = null;
		if(isNillable){
			value = VALUE_CUSTOM_NULL;
		}else if(boolean.class.getSimpleName().equals(simpleTypeName)){
			value = VALUE_CUSTOM_FALSE;
		}else{
			// primitive時でかつ その他型の場合0
			value = "0";
		}
		
		// 引数の項目からタイプを設定
		return getDefaultValStr(value, variableName, javaClassName, simpleTypeName, isNillable);
	}
	
	public static String getProperty(String producerId, String type, boolean isNullable){
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		// Same key scheme that getDefaultValueByDataType reads through
		// ApplicationProducerProjectManager.getProperty.
		return PluginUtil.getProperty(project, getPropertyKey(type, isNullable));
	}
	
	private static String getPropertyKey(String type, boolean isNullable){
		// {1} becomes "wraper" or "primitive" and {2} the type id, e.g. ("decimal", true) gives
		// "XsdToJavaBuilder.javaee.wraper.decimal.default.value".
		String key = "XsdToJavaBuilder.javaee.{1}.{2}.default.value";
		if(isNullable){
			key = key.replace("{1}", "wraper");
		}else{
			key = key.replace("{1}", "primitive");
		}
		key = key.replace("{2}", type);
		return key;
	}

	/**
	 * クラス名からプロパティを取得するみ
	 *  
	 * @param producerId
	 * @param variableName
	 * @param javaClassName
	 * @param isNullable
	 * @return
	 */
	public static String getPrimitiveDefaultValByClass(String producerId,
														String variableName,
														String javaClassName,
														boolean isNullable){
		
		// The first platform model with the same Java class name gives the type id; if none
		// matches, the empty string is passed on as the type.
		String type = "";
		
		List<PlatformModel> primitiveModes = ApplicationProducerDatatypeManager.getPrimitivePlatformModelList();
		
		for(PlatformModel model : primitiveModes){
			if(model.getJavaClassName().equals(javaClassName)){
				type = model.getId();
				break;
			}
		}
		
		return getPrimitiveDefaultValByType(producerId, variableName, javaClassName, type, isNullable);
	}
	
	public static boolean isDateType(String typeName){
		// True only for "dateTime" or "Timestamp", ignoring case; a type id "Date" is not treated
		// as a date here.
		if(!"dateTime".equalsIgnoreCase(typeName) && !Timestamp.class.getSimpleName().equalsIgnoreCase(typeName) ){
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
		
	}

	public static boolean isBoolean(String typeName){
		return Boolean.class.getSimpleName().equalsIgnoreCase(typeName);
	}

	public static boolean isString(String typeName){
		return String.class.getSimpleName().equalsIgnoreCase(typeName);
	}
	
	/**
	 * Returns only the initializer expression, not a declaration: null for a custom null, and ""
	 * for any default type not listed below.
	 */
	public static String getDefaultValueByDataType(String producerId, Interface interfaceModel){
		String type = interfaceModel.getModel().getId();
		boolean isNillable = interfaceModel.isNillable();
		
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		
		if(DefaultValueType.TYPE_NOTHING_VALUE == interfaceModel.getDefaultValueType()){
			// プロジェクトプロパティのデフォルト値
			// プロジェクトプロパティのデフォルト値を利用を選択した場合、デフォルト値を入力
			String defaultValue = ApplicationProducerProjectManager.getProperty(project, DefaultUtil.getPropertyKey(type, isNillable));
			
			// The property holds either a marker or a literal, and initializedValueByDataType
			// converts both kinds.
			return  DefaultUtil.getDefaultValue4Declaration4NothingORCustomizeValue(defaultValue , type, isNillable, false, DefaultValueType.TYPE_NOTHING_VALUE);
		}else if(DefaultValueType.TYPE_CUSTOMIZE_VALUE == interfaceModel.getDefaultValueType()){
			String defaultValue = interfaceModel.getDefaultValue();
			return DefaultUtil.getDefaultValue4Declaration4NothingORCustomizeValue(defaultValue, type, isNillable, false, DefaultValueType.TYPE_CUSTOMIZE_VALUE);
		}else if(DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE == interfaceModel.getDefaultValueType()){
			return null;
		}else if(DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE == interfaceModel.getDefaultValueType()){
			return getNewInstanceByDateType(type);
		}else if(DefaultValueType.TYPE_CUSTOMIZE_TRUE_VALUE == interfaceModel.getDefaultValueType()){
			return Boolean.TRUE.toString();
		}else if(DefaultValueType.TYPE_CUSTOMIZE_FALSE_VALUE == interfaceModel.getDefaultValueType()){
			return Boolean.FALSE.toString();
		}
		
		return "";
	}
	
	/**
	 * Only the project-property and custom-value types are handled; any other DefaultValueType
	 * gives "".
	 */
	private static String getDefaultValue4Declaration4NothingORCustomizeValue(
			String defaultValue , String simpleTypeName, boolean isNillable,
			boolean isFullPacake, DefaultValueType defaultValueType) {
		if(DefaultValueType.TYPE_NOTHING_VALUE == defaultValueType){
			return initializedValueByDataType(defaultValue, simpleTypeName);
		}else if(DefaultValueType.TYPE_CUSTOMIZE_VALUE == defaultValueType){
			// "Integer" is matched ignoring case, but "decimal" must match exactly.
			if(Integer.class.getSimpleName().equalsIgnoreCase(simpleTypeName) || "decimal".equals(simpleTypeName)){
				return getDecimalORIntegerByDefaultValue(defaultValue, simpleTypeName); // 数値タイプに対応
			}else if(isDateType(simpleTypeName)){
				if(Timestamp.class.getSimpleName().equalsIgnoreCase(simpleTypeName)){
					// The value is used as epoch milliseconds with a long suffix, e.g. "1000"
					// gives "new Timestamp(1000L)", and for "dateTime" it gives "new Date(1000L)".
					return "new Timestamp(" + defaultValue + "L)";
				}
				return "new Date(" + defaultValue + "L)";
			}else if(String.class.getSimpleName().equalsIgnoreCase(simpleTypeName)){
				return getDefaultValue4String(defaultValue);
			}else if(Float.class.getSimpleName().equalsIgnoreCase(simpleTypeName)
					|| Double.class.getSimpleName().equalsIgnoreCase(simpleTypeName)
					|| Long.class.getSimpleName().equalsIgnoreCase(simpleTypeName)){
				// For example type "Double" with "2.5" gives "Double.valueOf(\"2.5\")"; other
				// types keep the raw value.
				return ModelUtil.capitalize(simpleTypeName) + ".valueOf(\"" + defaultValue + "\")";
			}
			return defaultValue;
		}
		return "";
	}
	
	/**
	 * データタイプの初期値を取得する。
	 * 
	 * 
	 * @param defaultValue
	 * @param type
	 * @return
	 */
	public static String initializedValueByDataType(String defaultValue, String type){
		
		// Markers are checked first: "$NOTHING" gives "", the null marker gives null, and true or
		// false give their literal; anything else is quoted for String or passed to numeric
		// conversion.
		if(VALUE_NOTHING.equals(defaultValue)){
			return "";
		}else if(VALUE_CUSTOM_NULL.equals(defaultValue)){
			return null;
		}else if(VALUE_CURRENT_DATE.equals(defaultValue)){
			return getNewInstanceByDateType(type);
		}else if(VALUE_CUSTOM_TRUE.equals(defaultValue)){
			return Boolean.TRUE.toString();
		}else if(VALUE_CUSTOM_FALSE.equals(defaultValue)){
			return Boolean.FALSE.toString();
		}
		
		if(String.class.getSimpleName().equalsIgnoreCase(type)){
			return getDefaultValue4String(defaultValue);
		} 
		return getDecimalORIntegerByDefaultValue(defaultValue, type); // 数値とBigDecimal, BigInteger型への対応
	}

	/**
	 * ダブルクォーテーションをエスケープし、文字列リテラルとして返す。
	 * 
	 * @param defaultValue
	 * @return
	 */
	private static String getDefaultValue4String(String defaultValue) {
		// Only double quotes are escaped before the value is wrapped in quotes, e.g. say "hi"
		// becomes "say \"hi\"". The value must not be null.
		if(defaultValue.indexOf("\"") != -1){
			defaultValue = defaultValue.replace("\"", "\\\"");
		}
		
		defaultValue = "\"" + defaultValue + "\"";
		return defaultValue;
	}

	/**
	 * BigDecimalタイプへの対応
	 * 
	 * 
	 * @param defaultValue
	 * @return
	 */
	private static String getDefaultValue4Decimal(String defaultValue) {
		// The parse only checks the value. "1.5" and "5" both give the Double form, e.g.
		// "BigDecimal.valueOf(Double.valueOf(\"1.5\"))".
		try{
			//指定されるdefaultValueはdouble型であることの検証
			Double.valueOf(defaultValue);
			return "BigDecimal.valueOf(Double.valueOf(\"" + defaultValue + "\"))";
			
		}catch(NumberFormatException nfe){
			try{
				// A value that Double rejects is written unquoted inside Long.valueOf, e.g. "5L"
				// gives "BigDecimal.valueOf(Long.valueOf(5L))"; validate accepts this trailing-L
				// form.
				return "BigDecimal.valueOf(Long.valueOf(" + defaultValue + "))";
			}catch(NumberFormatException nnfe){
				return defaultValue;
			}
		}
	}
	
	/**
	 * 数字タイプの場合の初期値を設定する。
	 * 
	 * @param defaultValue
	 * @param type
	 * @return
	 */
	private static String getDecimalORIntegerByDefaultValue(String defaultValue, String type){

		// Any other type, including "int", is returned unchanged.
		if("decimal".equals(type)){
			return getDefaultValue4Decimal(defaultValue);
		}else if(Integer.class.getSimpleName().equalsIgnoreCase(type)){
			// For example "5" becomes "BigInteger.valueOf(Long.valueOf(5L))", so values outside the
			// long range cannot be expressed.
			return "BigInteger.valueOf(Long.valueOf(" + defaultValue + "L))";
		} 
		return defaultValue;
	}
	
	
	/**
	 * 引数の時間タイプに該当する現在時刻を設定する。
	 * 
	 * @param type
	 * @return
	 */
	private static String getNewInstanceByDateType(String type){
		// Every type other than Timestamp, including "dateTime", gets a java.util.Date.
		if(Timestamp.class.getSimpleName().equalsIgnoreCase(type)){
			return "new Timestamp(System.currentTimeMillis())";
		}
		return "new Date()";
	}
	
	/**
	 * 対象文字列はプラットフォームのデータタイプの初期値妥当化をチェックする。
	 * 対象のデータタイプはリターンする
	 * 
	 * @param shell
	 * @param model
	 * @param newValue
	 * @param oldValue
	 * @param isOpenDialog
	 * @return
	 */
	public static String validate(Shell shell, Interface model, String newValue, String oldValue, boolean isOpenDialog) {
		String typeName = model.getModel().getId();
		// プラットフォームデータタイプ別に解析する。
		String errorMsg = "";
		// String types accept any input, so they are returned without a check.
		if(DefaultUtil.isString(typeName)){
			return newValue;
		}
		
		// Each type branch parses the input; on failure it records a message and rethrows, so the
		// outer catch handles every failure. Types not listed pass unchecked.
		try {
			if (Byte.class.getSimpleName().equalsIgnoreCase(typeName)) {
				// Byte
				try {
					Byte.valueOf(newValue);
				} catch (NumberFormatException e) {
					errorMsg = e.getMessage();
					throw e;
				}
			}
			// The Byte check stands alone, not in this else-if chain; no branch of the chain
			// matches a Byte type, so nothing is checked twice.
			if("decimal".equalsIgnoreCase(typeName)) {
				try {
					// "NaN" and "Infinity" pass Double.valueOf, but BigDecimal.valueOf rejects
					// them with NumberFormatException, so they fall through to the long attempt,
					// which rejects them as well.
					double dd = Double.valueOf(newValue).doubleValue();
					BigDecimal.valueOf(dd);
				} catch (NumberFormatException nfe) {
					try{
						String dummyLong = newValue; //newValueはセッターの方へ引き継がれるので変更しないようにするためのダミー
						// One trailing L or l is dropped, so "5L" is accepted, matching the
						// Long.valueOf form that getDefaultValue4Decimal writes.
						if(dummyLong.endsWith("L") || dummyLong.endsWith("l")) {
							dummyLong = dummyLong.substring(0, dummyLong.length()-1);
						}
						long dl = Long.valueOf(dummyLong).longValue();
						BigDecimal.valueOf(dl);
					}catch (NumberFormatException nnfe) {
						errorMsg = "doubleタイプ又はlongタイプの値を入力してください。";
						throw nnfe;
					}
				}
			} else if (Double.class.getSimpleName().equalsIgnoreCase(typeName)) {
				// Double
				try {
					Double.valueOf(newValue);
				} catch (NumberFormatException e) {
					errorMsg = "doubleタイプの値を入力してください。";
					throw e;
				}
			} else if (Float.class.getSimpleName().equalsIgnoreCase(typeName)) {
				// Float
				try {
					Float.valueOf(newValue);
				}catch (NumberFormatException e) {
					errorMsg = "floatタイプの値を入力してください。";
					throw e;
				}
			// intタイプへの対応
			} else if ("int".equalsIgnoreCase(typeName)) {
				// Integer
				try {
					// Lowercase type "int" is limited to the int range, -2147483648 to 2147483647.
					Integer.valueOf(newValue);
				} catch (NumberFormatException e) {
					errorMsg = "Integerタイプの値を入力してください。";
					throw e;
				}
			} else if ("integer".equalsIgnoreCase(typeName)) {
				// BigInteger
				try {
					// "integer" is limited to the long range, because generated code writes it as
					// BigInteger.valueOf(Long.valueOf(...L)).
					long dL = Long.valueOf(newValue).longValue();
					BigInteger.valueOf(dL);
				} catch (NumberFormatException e) {
					errorMsg = "longタイプの値を入力してください。";
					throw e;
				}
			} else if (Long.class.getSimpleName().equalsIgnoreCase(typeName)) {
				// Long
				try {
					Long.valueOf(newValue);
				}catch (NumberFormatException e) {
					errorMsg = "longタイプの値を入力してください。";
					throw e;
				}
			// shortタイプへの対応
			} else if (Short.class.getSimpleName().equalsIgnoreCase(typeName)) {
				// Short
				try {
					Short.valueOf(newValue);
				} catch (NumberFormatException e) {
					errorMsg = "shortタイプの値を入力してください。";
					throw e;
				}
			}
			// 日付型に対応
			else if ("dateTime".equalsIgnoreCase(typeName)) {
				try {
					// Date and Timestamp values are entered as epoch milliseconds, the same form
					// the declaration code writes with an L suffix.
					new Date(Long.valueOf(newValue).longValue());
				} catch (NumberFormatException e) {
					errorMsg = "longタイプの値を入力してください。";
					throw e;
				}
			} else if(Timestamp.class.getSimpleName().equalsIgnoreCase(typeName)){
				try {
					new Timestamp(Long.valueOf(newValue).longValue());
				} catch (NumberFormatException e) {
					errorMsg = "longタイプの値を入力してください";
					throw e;
				}
			}
			return newValue;
		} catch (Exception e) {
			
			// The dialog shows the platform type with this id whose primitiveness fits the item: a
			// non-primitive type when nillable, a primitive type otherwise. If none fits,
			// javaTypeName stays null.
			List<PlatformModel> platformModes = ApplicationProducerDatatypeManager.getPrimitivePlatformModelList();
			String javaTypeName = null;
			for(PlatformModel platform : platformModes){
				if(platform.getId().equals(typeName) && (!platform.isPrimitive() == model.isNillable())){
					javaTypeName = platform.getJavaClassName();
					break;
				}
			}
			
			if(isOpenDialog){
				openErrorDialog(shell, javaTypeName, newValue, errorMsg);
			}
		
			// A previous value is rechecked without a dialog; passing null as its old value keeps
			// the recursion to one level.
			if(oldValue != null && !"".equals(oldValue)){
				// 変更前の値が設定されている場合
				String value = DefaultUtil.validate(shell, model, oldValue, null, Boolean.FALSE);
				if(!oldValue.equals(value)){
					// 指定したデータタイプと変更前の値タイプが異なる場合、モデルの初期値にデフォルト値を設定し、変更前の値を利用、変更後の値を利用しない
					if(!DefaultUtil.isString(model.getModel().getId())){
						model.setDefaultValue("0");
					}else{
						model.setDefaultValue("");
					}
				}
				// The rejected input is dropped and the previous value is kept.
				return oldValue;
			}else{
				// 変更前の値が設定されていない場合、変更前の値が空文字である場合
				// デフォルト値種別をプロジェクトプロパティとして、モデルの初期値に変更後の値を利用する。
				model.setDefaultValueType(DefaultValueType.TYPE_NOTHING_VALUE);
			}
			return newValue;
		}
	}

	/**
	 * エラーメッセージを表示します。
	 * 
	 * @param shell
	 * @param javaTypeName
	 * @param inputValue
	 * @param errorMsg
	 */
	private static void openErrorDialog(Shell shell, String javaTypeName, String inputValue, String errorMsg) {
		// Empty input is shown as a word, so the dialog never shows a blank value.
		if ("".equals(inputValue)) {
			inputValue = "空文字";
		}
		
		// The message part is the exception's own text for Byte and a fixed hint for the other
		// types.
		MessageDialog.openError(shell,
				"デフォルト値設定("+javaTypeName+")",
				javaTypeName
						+ "型には入力した値を代入できません。\n"
						+ "入力値："
						+ inputValue
						+"\n\n"
						+"※参考："
						+errorMsg);
	}
	
}
