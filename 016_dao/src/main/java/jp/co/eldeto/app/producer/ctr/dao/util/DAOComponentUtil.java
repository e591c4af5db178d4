/*
 * Turns DAO component models into Java source text and generated files. Most methods build one
 * fragment of the generated DAO: signatures and argument lists, the return type, Javadoc, the code
 * that maps a ResultSet row to a model, the code that binds parameters and builds the selection
 * key, SQL placeholder rewriting, the SQL selection map, and sorted import sets. Type information
 * flows from each input or output variable name through getTargetDomain, which supplies the column
 * type, model type and format id that decide converter calls and binder classes.
 * genDaoInterfaceAndDataConfigXml drives generation for one package folder: it writes the DAO
 * interface, then for each requested data source it appends a dao-group entry to that source's
 * data-config XML and writes the implementation class. The only shared state is the two static
 * tables, which are filled once in static initializers, and the class-level lock taken by
 * genDataConfigFile.
 */
package jp.co.eldeto.app.producer.ctr.dao.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.eldeto.app.producer.core.codegen.uitl.JavaFormatter;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.sql.SQLUtil;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.DAOInterfaceTemplateHelperBean;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.LoginGroupDataSourceDaoTemplateHelperBean;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.SystemDataSourceDaoTemplateHelperBean;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.impl.DAOInterfaceGen;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.impl.LoginGroupDAOGen;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.impl.SystemDAOGen;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DAOコンポーネント関連ユーティリティクラス
 */
public class DAOComponentUtil {
	
	/** ロギンググループDBデータソース接続用DAO基底クラス */
	public static final String EX_LOGIN_CLASS_NAME = "jp.co.eldeto.framework.base.data.LoginGroupDBDAO";

	/** システムDBデータソース接続用DAO基底クラス */
	public static final String EX_SYS_CLASS_NAME = "jp.co.eldeto.framework.base.data.SystemDBDAO";


	/** LoginGroupDB コネクタ名 */
	public static final String CONNECTOR_NAME_LOGIN_GROUP_DB = "logingroup_db";

	/** SystemDB コネクタ名 */
	public static final String CONNECTOR_NAME_SYSTEM_DB = "system_db";

	
	/** OSにあった改行文字 */
	private static final String NL = System.getProperties().getProperty("line.separator");

	/** デフォルトの新規追加例外リスト */
	private static List<String> DEFAULT_FCEXCEPTIONS = new ArrayList<String>();

	// デフォルトの新規追加例外リストを設定 
	static {
		// createNewDAOComponent copies every entry of this list into each new component's
		// thrown-exception ids, so a component starts with this exception id already declared.
		DEFAULT_FCEXCEPTIONS.add("001CC4721524-1255666780156");
	}

	/** プリミティブ型 - ラッパークラス対応表 */
	private static final Map<String, String> WRAPPER_DATA_MAP = new HashMap<String, String>();

	// プリミティブ型のラッパークラスマップを生成
	static {
		// Primitive names are replaced by their wrapper names wherever a type goes inside
		// List<...> or a for-each header, because generics cannot take primitives; names not in
		// the table pass through unchanged.
		WRAPPER_DATA_MAP.put("boolean", "Boolean");
		WRAPPER_DATA_MAP.put("byte",    "Byte");
		WRAPPER_DATA_MAP.put("double",  "Double");
		WRAPPER_DATA_MAP.put("float",   "Float");
		WRAPPER_DATA_MAP.put("int",     "Integer");
		WRAPPER_DATA_MAP.put("long",    "Long");
		WRAPPER_DATA_MAP.put("short",   "Short");
	}
	
	/** カレントタイム：現在日時 */
	private static final String CURRENT_TIME = "$CURRENT_DATE";

	/**
	 * コンストラクタ
	 */
	private DAOComponentUtil() {}
	
	/**
	 * 新規のDAOコンポーネントを作成します。
	 * @return 新規のDAOコンポーネント
	 */
	public static DAOComponent createNewDAOComponent() {
		// A new component starts in NOT_SELECT_CRUD state with an empty Interfaces container and
		// the "dao" extension that getDaoComponents filters on.
		DAOComponent daoComponent = DaoFactory.eINSTANCE.createDAOComponent();
		daoComponent.setFileExtension("dao");
		daoComponent.setState( DAOComponentState.NOT_SELECT_CRUD );
		daoComponent.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
		// addAll copies the strings into the component's own list, so later edits to a component
		// do not change DEFAULT_FCEXCEPTIONS.
		daoComponent.getThrownExceptionIds().addAll(DEFAULT_FCEXCEPTIONS);
		return daoComponent;
	}
	
	/**
	 * DAOコンポーネントからJavaメソッド名を生成して返します。
	 * 先頭文字を小文字化して返します。
	 * @param component DAOコンポーネント
	 * @return JavaのメソッドID
	 */
	public static String toJavaMethodName( DAOComponent component ){
		// Uses only the simple name taken from the component id, with its first letter lowered, so
		// two components with the same simple name in different packages get the same method name.
		return ModelUtil.decapitalize( ComponentManager.getComponentSimpleName( component.getId() ) );
	}
	
	/**
	 * 先頭文字を大文字にします。
	 * @param str 変換元文字列
	 * @return 変換後文字列
	 */
	public static String capitalize( String str ){
		return ModelUtil.capitalize(str);
	}
	
	/**
	 * 先頭文字を大文字化、アンダースコア文字を削除します
	 * @param str 変換元文字列
	 * @return 変換後文字列
	 */
	public static String capitalizeAndCuttingUnderbar( String str ) {
		// The input is lowercased before ModelUtil removes underscores and capitalizes, so the
		// letter case of the input does not change the outcome.
		return ModelUtil.capitalizeAndCuttingUnderbar( str.toLowerCase());
	}
	
	/**
	 * DAOコンポーネントからJavaメソッドの引数文字列を生成して返します。
	 * データ型と変数名のペアが返却されます。
	 * @param component DAOコンポーネント
	 * @return Javaメソッドの引数文字列
	 */
	public static String toMethodArguments( DAOComponent component ) {
		// Example: a list input ids whose model is int, followed by a String input name, gives
		// "List<Integer> ids, String name"; the separator is empty before the first pair and ", "
		// after that, and no inputs give "".
		StringBuilder methodArguments = new StringBuilder();
		String separator = ""; 
		for( Interface aInterface : component.getInputs() ){
			methodArguments.append( separator );
			if( aInterface.isIsList() ) {
				methodArguments.append( "List<" );
			}
			String type = InterfaceModelManager.getJavaModelName( aInterface.getModel() );
			if( WRAPPER_DATA_MAP.containsKey(type) ) {
				methodArguments.append( WRAPPER_DATA_MAP.get(type) );
			} else {
				methodArguments.append( type );
			}
			if( aInterface.isIsList() ) {
				methodArguments.append( ">" );
			}
			methodArguments.append( " " );
			methodArguments.append( aInterface.getVariableName() );
			
			separator = ", ";
		}
		return methodArguments.toString();
	}

	/**
	 * 入力インターフェースの変数名に対応するJavaモデル名を取得します。
	 * @param component DAOコンポーネント
	 * @param producerId プロデューサID
	 * @param valiableName 変数名
	 * @return Javaモデル名
	 */
	private static String getJavaClass( DAOComponent component, String producerId , String valiableName){
		// Returns the model type of the first input whose variable name equals valiableName; a
		// null name never matches, and no match throws IllegalArgumentException, which aborts the
		// toSetInputStatement call that asked for it.
		for( Interface itf : component.getInputs() ) {
			if(valiableName != null && valiableName.equals(itf.getVariableName())){
				return InterfaceModelManager.getJavaModelName( itf.getModel() );
			}
		}
		throw new IllegalArgumentException("モデルが見つかりませんでした…");
	}

	/**
	 * DAOコンポーネントからJavaメソッドの引数文字列を生成して返します。
	 * データ型と変数名のペアが返却されます。
	 * @param component DAOコンポーネント
	 * @return Javaメソッドの引数文字列
	 */
	public static String toExecutableMethodArguments( DAOComponent component ) {
		// Walks input columns rather than inputs, so argument order follows column order, and only
		// columns whose option value is 1 or 2 add an argument; the map records variables already
		// emitted, so a variable bound by several columns appears once.
		StringBuilder methodArguments = new StringBuilder();
		String separator = ""; 
		Map<String,Interface> map = new HashMap<String,Interface>();
		for( InputColumn input : (List<InputColumn>) component.getInputColumns() ) {
			if(!map.containsKey(input.getColumnValiableName())){
				// Columns with any other option value add nothing and are not recorded, so a later
				// column for the same variable with value 1 or 2 can still add it.
				int optionIndex = input.getRuntimeInputOption().getOptionType().getValue();
				if(optionIndex == 1
				|| optionIndex == 2){
					for( Interface aInterface : component.getInputs() ){
						if(aInterface.getVariableName().equals(input.getColumnValiableName())){
							methodArguments.append( separator );
							if( aInterface.isIsList() ) {
								methodArguments.append( "List<" );
							}
							String type = InterfaceModelManager.getJavaModelName( aInterface.getModel() );
							if( WRAPPER_DATA_MAP.containsKey(type) ) {
								methodArguments.append( WRAPPER_DATA_MAP.get(type) );
							} else {
								methodArguments.append( type );
							}
							if( aInterface.isIsList() ) {
								methodArguments.append( ">" );
							}
							methodArguments.append( " " );
							methodArguments.append( aInterface.getVariableName() );
							
							separator = ", ";
							map.put(aInterface.getVariableName(), aInterface);
							break;
						}
					}
				}
			}
		}
		return methodArguments.toString();
	}
	
	/**
	 * DAOコンポーネントからJavaメソッドの引数変数部分を生成して返します。
	 * @param component DAOコンポーネント
	 * @return 引数の変数名の並び
	 */
	public static String toValiableArguments( DAOComponent component ) {
		// Gives just the names in input order, such as "ids, name", so a call forwards arguments
		// in the same order that toMethodArguments declares them.
		StringBuilder methodArguments = new StringBuilder();
		String separator = ""; 
		for( Interface aInterface : component.getInputs() ){
			methodArguments.append( separator );
			methodArguments.append( aInterface.getVariableName() );
			
			separator = ", ";
		}
		return methodArguments.toString();
	}
	
	/**
	 * DAOコンポーネントからJavaメソッドの引数変数部分を生成して返します。
	 * @param component DAOコンポーネント
	 * @return 引数の変数名の並び
	 */
	public static String toExecutableValiableArguments( DAOComponent component ) {
		StringBuilder methodArguments = new StringBuilder();
		String separator = ""; 
		for( Interface aInterface : component.getInputs() ) {
			// Pairs each input with the input column at the same index (indexOf returns the first
			// equal element), so inputColumns must be at least as long as inputs or get throws
			// IndexOutOfBoundsException.
			int optionIndex = component.getInputColumns().get(component.getInputs().indexOf(aInterface)).getRuntimeInputOption().getOptionType().getValue();
			if(optionIndex == 1 || optionIndex == 2){
				methodArguments.append( separator );
				methodArguments.append( aInterface.getVariableName() );
				
				separator = ", ";
				
			}
		}
		return methodArguments.toString();
	}
	
	/**
	 * DAOコンポーネントから返り値のデータ型を返します。
	 * @param component DAOコンポーネント
	 * @return 返り値のデータ型
	 */
	public static String toReturnDataType( DAOComponent component ) {
		// Prints a diagnostic line to standard output when there are no outputs; execution then
		// continues to the get(0) below.
		if( component.getOutputs().size() == 0 ) {
			System.out.println( component.toString() + "IN");
		}
		
		// Only the first output decides the type; a primitive such as long becomes Long, and any
		// other name is returned as the model manager reports it.
		RefModel outputRefModel = component.getOutputs().get(0).getModel();
		String dataType = InterfaceModelManager.getJavaModelName( outputRefModel );
		
		if( WRAPPER_DATA_MAP.containsKey(dataType) ) {
			return WRAPPER_DATA_MAP.get(dataType);
		}else {
			return InterfaceModelManager.getJavaModelName( outputRefModel );
		}
	}
	
	/**
	 * DAOコンポーネントから返り値によってコンストラクタ生成可否を返します。
	 * @param component DAOコンポーネント
	 * @return コンストラクタを生成できる場合にはtrue
	 */
	public static boolean possibleToMakeConstracter( DAOComponent component ) {
		// Returns false only when the first output's type is one of the primitive names in
		// WRAPPER_DATA_MAP; String and model classes give true, and an empty output list throws
		// IndexOutOfBoundsException.
		RefModel outputRefModel = component.getOutputs().get(0).getModel();
		String dataType = InterfaceModelManager.getJavaModelName( outputRefModel );
		
		if( WRAPPER_DATA_MAP.containsKey(dataType) ) {
			return false;
		}else {
			return true;
		}
	}
	/**
	 * Stringとの文字列判定を行う
	 * @param itf インターフェース
	 * @param input 入力カラム
	 * @return インターフェースのデータ型がStringの場合にはtrue
	 */
	private static boolean stringCheck( Interface itf, InputColumn input ){
		// Only the interface's model type is used; true means a fixed value is written as a quoted
		// Java string literal in toSetInputStatement.
		RefModel refModel = itf.getModel();
		String dataType = InterfaceModelManager.getJavaModelName(refModel);
		
		if("String".equals(dataType)){
			return true;
		}
		return false;
	}
	
	/**
	 * 必須項目のバリデータ文字列
	 * @param component DAOコンポーネント
	 * @return 必須列の変数名のリスト
	 */
	public static List<String> getRequiredValiableNameList( DAOComponent component ){
		// Collects the variable names of REQURIED columns, in column order; the map keeps a
		// variable from being listed twice, and columns whose name matches no input interface are
		// skipped.
		List<String> requiredList = new ArrayList<String>();
		List<InputColumn> inputList = component.getInputColumns();

		Map<String,Interface> inputMap = new HashMap<String,Interface>();
		for( InputColumn input : inputList ){
			if(!inputMap.containsKey(input.getColumnValiableName())){
				if( PreparedStatementRuntimeOptionType.REQURIED.equals( input.getRuntimeInputOption().getOptionType() ) ){

					Interface targetInterface = InputOutputUtil.getInputInterface(component, input.getColumnValiableName());
					if(targetInterface != null){
						requiredList.add( targetInterface.getVariableName() );
						inputMap.put( targetInterface.getVariableName() , targetInterface );
					}
					
				}
			}
		}
		return requiredList;
	}
	
	/**
	 * 空のListをnullに置き換えるロジックを生成します。
	 * @param component DAOコンポーネント
	 * @return 生成したロジック文字列
	 */
	public static Object toCheckListSize( DAOComponent component ){
		// For each list-typed input column this emits a guard in the generated method that turns
		// an empty list into null; for a column ids the text is "if( ids != null && ids.size() ==
		// 0 ){ ids = null; }" spread over indented lines, and no list columns give "".
		StringBuilder listChecker = new StringBuilder();
		for( InputColumn input : component.getInputColumns() ){
			if( input.isList() ){
				listChecker.append( NL );
				listChecker.append( "\t\t\tif( " );
				listChecker.append( input.getColumnValiableName() );
				listChecker.append( " != null && " );
				listChecker.append( input.getColumnValiableName() );
				listChecker.append( ".size() == 0 ){" );
				listChecker.append( NL );
				listChecker.append( "\t\t\t\t" );
				listChecker.append( input.getColumnValiableName() );
				listChecker.append( " = null;" );
				listChecker.append( NL );
				listChecker.append( "\t\t\t}" );
				listChecker.append( NL );
				listChecker.append( "\t\t\t" );
			}
		}
		return listChecker.toString();
	}
	
	/**
	 * ResultSetから出力モデルへ値を設定するロジックを生成します。
	 * @param component DAOコンポーネント
	 * @return 生成したロジック文字列
	 */
	public static String toMapLogic( DAOComponent component ){
		// With two or more output columns each one becomes a model.setXxx(...) call, with exactly
		// one column the read value is assigned to model itself (a scalar result), and with none
		// the result is "".
		StringBuilder mapLogic = new StringBuilder();
		// JDBC column indexes start at 1, and the index follows output column order, so the select
		// list must match that order.
		int columnIndex = 1; //カラムインデックス
		if( component.getOutputColumns().size() > 1 ) {
			for( OutputColumn output : component.getOutputColumns() ) {
				String resValName		= output.getColumnValiableName();									//カラム変数名、モデル変数名
				String dmDataType		= getColumnDataType( component, output.getColumnValiableName() );	//カラムのデータ型
				String valDataType	= getValiableDataType( component, output.getColumnValiableName() );	//変数のデータ型
				
				//ModelMapperUtil.getXxxxx( ResultSet , xx );
				StringBuilder mapperUtilMethod = new StringBuilder( "ModelMapperUtil.get" );
				// Builds the ModelMapperUtil getter call from the column's getter type; for the
				// third column with getter type T the text is ModelMapperUtil.get followed by T
				// capitalized, then "( resultSet, 3 )".
				mapperUtilMethod.append( ModelUtil.capitalize(dmDataType) );
				mapperUtilMethod.append( "( resultSet, " );
				mapperUtilMethod.append( Integer.toString(columnIndex) );
				mapperUtilMethod.append( " )" );
				
				mapLogic.append( "\t\t\t\tmodel.set" );
				mapLogic.append( ModelUtil.capitalize(resValName) );	//モデル変数名
				mapLogic.append( "( " );
			
				// The getter type is mapped back to its XSD type and compared exactly with the
				// model field's type; a match passes the getter call directly, otherwise it is
				// wrapped in a SimpleDataTypeConverter call from the column type to the model
				// type, using the domain's format pattern.
				String xsdDatatype	= ApplicationProducerDatatypeManager.getXSDDatatypeByResultSetGetterMethodType( dmDataType );	// カラムデータ型(dm型)
				
				if( xsdDatatype.equals( valDataType ) ){
					mapLogic.append( mapperUtilMethod.toString() );
				}else {
					String format = getFormat( component, output.getColumnValiableName() );
					mapLogic.append( toConvertMethod(
						 ApplicationProducerDatatypeManager.toSimpleDatatype(xsdDatatype)
					  ,ApplicationProducerDatatypeManager.toSimpleDatatype(valDataType)
					  ,mapperUtilMethod.toString()
					  ,format )
				   );
				}
				mapLogic.append( " );" );
				mapLogic.append( NL );
				columnIndex++;
			}
		}else if( component.getOutputColumns().size() == 1 ){
			// A single output column fills the model variable directly, matching the scalar return
			// type that toReturnDataType gives for a primitive or simple output.
			OutputColumn output	= component.getOutputColumns().get(0);
			String dmDataType	= getColumnDataType( component, output.getColumnValiableName() );
			String valDataType	= getValiableDataType( component, output.getColumnValiableName() );
			
			StringBuilder mapperUtilMethod = new StringBuilder( "ModelMapperUtil.get" );
			mapperUtilMethod.append( ModelUtil.capitalize(dmDataType) );
			mapperUtilMethod.append( "( resultSet, " );
			mapperUtilMethod.append( Integer.toString(columnIndex) );
			mapperUtilMethod.append( " )" );
			
			mapLogic.append( "\t\t\t\tmodel = " );
			String xsdDatatype	= ApplicationProducerDatatypeManager.getXSDDatatypeByResultSetGetterMethodType( dmDataType );	// カラムデータ型
			
			if( xsdDatatype.equals( valDataType ) ){
				mapLogic.append( mapperUtilMethod.toString() );
			}else {
				String format = getFormat( component, output.getColumnValiableName() );
				
				mapLogic.append( toConvertMethod(
						 ApplicationProducerDatatypeManager.toSimpleDatatype(xsdDatatype)
						,ApplicationProducerDatatypeManager.toSimpleDatatype(valDataType)
						,mapperUtilMethod.toString()
						,format )
				);
			}
			
			mapLogic.append( ";" );
			mapLogic.append( NL );
		}
		return mapLogic.toString();
	}
	
	/**
	 * データ型変換のロジック
	 * @param dmDataType		モデルのデータ型
	 * @param domainDataType	PreparedStatementに設定時のデータ型
	 * @param valiableName		入力値の変数名orResultSetのgetメソッド
	 * @param format			日付フォーマット
	 * @return 変換後文字列
	 */
	private static String toConvertMethod( String dmDataType, String domainDataType, String valiableName, String format ){
		// The first argument is the source type and the second the target: toMapLogic passes
		// column type then model type, while toSetInputStatement passes model type then column
		// type. With source "string", target "date" and format F, the text is
		// SimpleDataTypeConverter.convert + capitalized source + "To" + capitalized target + "(
		// value, \"F\" )".
		StringBuilder convertLogic = new StringBuilder();
		convertLogic.append("SimpleDataTypeConverter");
		convertLogic.append(".");
		convertLogic.append("convert");
		convertLogic.append(ModelUtil.capitalize(dmDataType));
		convertLogic.append("To");
		convertLogic.append(ModelUtil.capitalize(domainDataType));
		convertLogic.append( "( " );
		convertLogic.append( valiableName );
		
		// The format is added only when it is non-empty, at least one side is "string" ignoring
		// case, and the two type names differ exactly, since a pattern is needed only to parse or
		// print text.
		if( format != null && !"".equals(format) 
				&& ("string".equalsIgnoreCase(dmDataType) || "string".equalsIgnoreCase(domainDataType) )
				&& !dmDataType.equals(domainDataType)){
			convertLogic.append( ", \"" );
			convertLogic.append( format );
			convertLogic.append( "\"" );
		}
		
		convertLogic.append( " )" );
		return convertLogic.toString();
	}
	
	/**
	 * 一致判定(ConvertするかしないかのBooleanを返す)
	 * @param dmDataType
	 * @param domainDataTypeName
	 * @return 変換が必要な場合にはtrue
	 */
	private static boolean isNecessarytoConvert( String dmDataType, String domainDataTypeName ){
		// The comparison ignores case, so "String" against "string" needs no conversion and the
		// raw value is bound.
		if( dmDataType.equalsIgnoreCase( domainDataTypeName ) ){
			return false;
		}else {
			return true;
		}
	}
	
	/**
	 * JavadocをJava向けのコメント形式にして返します。
	 * @param component DAOコンポーネント
	 * @return Javadoc
	 */
	public static String toMethodJavaDoc( DAOComponent component ){
		// Returns only the body lines of a Javadoc, each starting with a tab and " * ", without
		// the opening and closing markers: the component name, a <br/> line, one <dl> per
		// description, then one @params line per input followed by its domain's logical name.
		StringBuilder javadoc = new StringBuilder();
		javadoc.append( "	 * " );
		javadoc.append( component.getName() );
		javadoc.append( "。<br/>" );
		javadoc.append( "\n" );
		javadoc.append( "	 * <br/>" );
		for ( Description description : component.getDescriptions() ) {
			javadoc.append( "\n" );
			javadoc.append( "	 * <dl><dt>" );
			javadoc.append( description.getSection() );
			javadoc.append( " </dt><dd> " );
			javadoc.append( description.getContents() );
			javadoc.append( "</dd></dl>" );
		}
		
		for( Interface itf : component.getInputs() ){
			javadoc.append( "\n" );
			javadoc.append( "	 * @params ");
			javadoc.append( itf.getVariableName() );
			IDomain domain = getTargetDomain( component, itf.getVariableName() );
			if( domain != null ){
				javadoc.append( " ");
				javadoc.append( domain.getLogicalName() );
			}
		}
		return javadoc.toString();
	}
	
	/**
	 * 入力パラメータを List&lt;IValueTypeBinder&gt; に設定するロジックと
	 * キー文字列の生成ロジックを生成します。
	 * 
	 * @param component DAOコンポーネント
	 * @return 生成したロジック文字列
	 */
	public static String toSetInputStatement( DAOComponent component ){
		// For each input column this emits code that adds a typed ValueTypeBinder to params and
		// appends one character per runtime-option column to a key variable declared elsewhere in
		// the generated method: "0" when the value is bound, including a fixed value, and "1" when
		// an OPTIONAL or TO_ISNULL value is absent. Example: columns A (OPTIONAL, runtime option
		// on) and B (REQURIED, runtime option off) give a one-character key, "0" or "1", while B
		// is always bound without a null guard.
		final StringBuilder statementStrBuilder = new StringBuilder("");
		// Stays true when no column appends to the key, and then a single "0" is appended at the
		// end so the generated key is never empty; this also covers a component with no inputs.
		boolean noKeyFlg	= true;
		String producerId	= component.getProducerId(); //プロデューサID
		if( component.getInputs().size() > 0 ) {
			// params is declared only when there are inputs; a component without inputs gets only
			// the trailing key append.
			statementStrBuilder.append( "List<IValueTypeBinder> params = new ArrayList<IValueTypeBinder>();" + NL + NL);

			//ListかListじゃないか対応付け用のMap
			Map<String, Interface> itfMap = new HashMap<String, Interface>();	//変数名とインターフェースの対応
			// Maps each variable name to its interface so each column can look up the nillable
			// flag and the String check by its variable name.
			for( Interface aInterface : component.getInputs() ) {
				itfMap.put( aInterface.getVariableName(), aInterface );
			}
			for( InputColumn input : component.getInputColumns() ){
				String valiableName = input.getColumnValiableName();
				String valDataType = getValiableDataType( component, input.getColumnValiableName() );
				String dmDataType = null;
				// A column with an empty or null column name has no database column, so the model
				// type doubles as the bind type and no domain column type is read.
				if("".equals(input.getColumnName()) || input.getColumnName() == null){
					dmDataType	= valDataType;
				}else{
					dmDataType	= getColumnDataType( component, input.getColumnValiableName() );
				}

				// The binder class is chosen from the type before the renaming below, while the
				// rename only affects whether a converter call is emitted and its target type; a
				// blob column keeps a Blob-based binder but converts to hexBinary.
				String setterType	= ModelUtil.capitalize( dmDataType );

				//if nil is useful
				if(itfMap.containsKey(input.getColumnValiableName()) && itfMap.get(input.getColumnValiableName()).isNillable()){
					// Every type except REQURIED wraps the binding in an if( var != null ) guard
					// whose block is closed, or given an else, further down.
					if( !PreparedStatementRuntimeOptionType.REQURIED.equals( input.getRuntimeInputOption().getOptionType() ) ){
						statementStrBuilder.append( "\t\t\t" );
						statementStrBuilder.append( "if( " );
						statementStrBuilder.append( input.getColumnValiableName() );
						statementStrBuilder.append( " != null ){" );
						statementStrBuilder.append( NL );
					}
					
					//データ型変換有無の判定
					if( "blob".equals(dmDataType) || "bytes".equals(dmDataType)){
						// Renaming puts the column type and model type into the converter's naming
						// scheme, such as blob or bytes becoming hexBinary, so matching pairs emit
						// no converter call.
						dmDataType	= "hexBinary";
					}else if( "clob".equals(dmDataType) ){
						dmDataType	= "string";
					}else if( "time".equals(dmDataType) ){
						dmDataType	= "date";
					}else if( "integer".equals(dmDataType) ){
						dmDataType	= "bigInteger";
					}
					
					if( "dateTime".equals( valDataType ) ){
						valDataType	= "date";
					}else if( "decimal".equals( valDataType ) ){
						// A decimal model field takes the column's type name, so
						// isNecessarytoConvert sees them as equal and no converter call is emitted
						// for it.
						valDataType	= dmDataType;
					}else if( "integer".equals( valDataType ) ){
						valDataType	= "bigInteger";
					}
					
					if( input.isList() ){
						// A list input is bound element by element; the loop variable is "a"
						// followed by the capitalized variable name, so for ids it is "a" plus the
						// capitalized form of ids.
						String monoValName = "a" + ModelUtil.capitalize( valiableName );
						statementStrBuilder.append( "\t\t\t\t" );
						statementStrBuilder.append( "for (" );
						// The element type is the input's model type boxed through
						// WRAPPER_DATA_MAP, matching the List<Integer> style parameter from
						// toMethodArguments; getJavaClass throws when the column's variable is not
						// an input name.
						if( WRAPPER_DATA_MAP.containsKey(getJavaClass( component, producerId, valiableName )) ) {
							statementStrBuilder.append( WRAPPER_DATA_MAP.get( getJavaClass( component, producerId, valiableName )) );
						} else {
							statementStrBuilder.append( getJavaClass( component, producerId, valiableName ) );
						}
						statementStrBuilder.append( " " );
						statementStrBuilder.append( monoValName );
						statementStrBuilder.append( " : " );
						statementStrBuilder.append( valiableName );
						statementStrBuilder.append( "){" );
						statementStrBuilder.append( NL );
						statementStrBuilder.append( "\t\t\t\t\t" );
						statementStrBuilder.append( "params.add( new " );
						statementStrBuilder.append( setterType );
						statementStrBuilder.append( "ValueTypeBinder(" );
						//データ型変換有無の判定
						if( !isNecessarytoConvert( dmDataType, valDataType ) ){
							statementStrBuilder.append( monoValName );
						}else {
							String format = getFormat( component, valiableName );
							statementStrBuilder.append( toConvertMethod( valDataType, dmDataType, monoValName, format ) );
						}
						
						statementStrBuilder.append( " ));" );
						statementStrBuilder.append( NL );
						statementStrBuilder.append( "\t\t\t\t" );
						statementStrBuilder.append( "}" );
						statementStrBuilder.append( NL );
						statementStrBuilder.append( NL );
					}else {
						statementStrBuilder.append( "params.add( new " );
						statementStrBuilder.append( setterType );
						statementStrBuilder.append( "ValueTypeBinder(" );
						//データ型変換有無の判定
						if( !isNecessarytoConvert( dmDataType, valDataType ) ){
							statementStrBuilder.append( valiableName );
						}else {
							String format = getFormat( component, valiableName );
							statementStrBuilder.append( toConvertMethod( valDataType, dmDataType, valiableName, format ) );
						}
						statementStrBuilder.append( " ));" );
						statementStrBuilder.append( NL );
					}
					
					// A runtime-option column records "0" when its value is present and bound.
					if( input.isEnableRuntimeOption() ){
						statementStrBuilder.append( "\t\t\t\tkey.append(\"0\");" + NL );
						noKeyFlg	= false;
					}
					
					// For FIXED_VALUE the null guard gets an else that binds the fixed value:
					// quoted text for String fields, the current time for $CURRENT_DATE, or
					// otherwise the fixed value copied verbatim as Java expression text.
					if( PreparedStatementRuntimeOptionType.FIXED_VALUE.equals( input.getRuntimeInputOption().getOptionType() ) ){
						statementStrBuilder.append( "\t\t\t} else {" );
						statementStrBuilder.append( NL );
						statementStrBuilder.append( "params.add( new " );
						statementStrBuilder.append( setterType );
						statementStrBuilder.append( "ValueTypeBinder(" );
						
						String fixValName	= "";
						
						//データ型変換有無の判定
						if ( stringCheck(itfMap.get(input.getColumnValiableName()), input)) {
							StringBuilder fixedBuilder = new StringBuilder();
							fixedBuilder.append("\"");
							fixedBuilder.append(input.getRuntimeInputOption().getFixedValue());
							fixedBuilder.append("\"");
							
							fixValName	= fixedBuilder.toString();
						}else {
							StringBuilder sb = new StringBuilder();
							// In this branch $CURRENT_DATE becomes new java.util.Date(...) for
							// date fields, which include renamed dateTime fields, and new
							// java.sql.Timestamp(...) for timestamp fields.
							if(CURRENT_TIME.equals(input.getRuntimeInputOption().getFixedValue()) ){
								if("date".equals(valDataType)){
									sb.append("new java.util.Date(");
								}else if("timestamp".equals(valDataType)){
									sb.append("new java.sql.Timestamp(");
								}
								sb.append("System.currentTimeMillis()");
								sb.append(")");
							}else{
								sb.append(input.getRuntimeInputOption().getFixedValue());
							}
							
							fixValName	= sb.toString();
						}
						// This check runs after quoting, so "$CUSTOM:null" binds a Java null even
						// for String fields instead of the quoted text.
						if("$CUSTOM:null".equals(input.getRuntimeInputOption().getFixedValue())){
							fixValName	= "null";
						}
						if( !isNecessarytoConvert( dmDataType, valDataType ) ){
							statementStrBuilder.append( fixValName );
						}else {
							String format = getFormat( component, valiableName );
							statementStrBuilder.append( toConvertMethod( valDataType, dmDataType, fixValName, format ) );
						}
						statementStrBuilder.append( "));" );
						
						if( input.isEnableRuntimeOption() ){
							statementStrBuilder.append( "\t\t\t\tkey.append(\"0\");" + NL );
							noKeyFlg	= false;
						}
						
					}else if( PreparedStatementRuntimeOptionType.OPTIONAL.equals( input.getRuntimeInputOption().getOptionType() ) || 
							  PreparedStatementRuntimeOptionType.TO_ISNULL.equals( input.getRuntimeInputOption().getOptionType() ) ){
						// OPTIONAL and TO_ISNULL bind nothing when the value is null; only the key
						// records "1" so the absent value is still counted.
						statementStrBuilder.append( "\t\t\t} else {" + NL );
						
						if( input.isEnableRuntimeOption() ){
							statementStrBuilder.append( "\t\t\t\tkey.append(\"1\");" + NL );
							noKeyFlg	= false;
						}
					}
					
					// Closes the null guard or its else; REQURIED columns opened no guard, so no
					// brace is written for them.
					if( !PreparedStatementRuntimeOptionType.REQURIED.equals( input.getRuntimeInputOption().getOptionType() ) ){
						statementStrBuilder.append( "\t\t\t}" );
					}
					statementStrBuilder.append( NL );
					
				} else {
					if( !PreparedStatementRuntimeOptionType.REQURIED.equals( input.getRuntimeInputOption().getOptionType() ) ){
						statementStrBuilder.append( "\t\t\t" );
						statementStrBuilder.append( "if( " );
						statementStrBuilder.append( input.getColumnValiableName() );
						statementStrBuilder.append( " != null ){" );
					}
					
					statementStrBuilder.append( NL );
					
					if( input.isList() ){
						String monoValName = "a" + ModelUtil.capitalize( valiableName );
						statementStrBuilder.append( "\t\t\t\t" );
						statementStrBuilder.append( "for (" );
						if( WRAPPER_DATA_MAP.containsKey(getJavaClass( component, producerId, valiableName )) ) {
							statementStrBuilder.append( WRAPPER_DATA_MAP.get( getJavaClass( component, producerId, valiableName )) );
						} else {
							statementStrBuilder.append( getJavaClass( component, producerId, valiableName ) );
						}
						statementStrBuilder.append( " " );
						statementStrBuilder.append( monoValName );
						statementStrBuilder.append( " : " );
						statementStrBuilder.append( valiableName );
						statementStrBuilder.append( "){" );
						statementStrBuilder.append( NL );
						statementStrBuilder.append( "\t\t\t\t\t" );
						statementStrBuilder.append( "params.add( new " );
						statementStrBuilder.append( setterType );
						statementStrBuilder.append( "ValueTypeBinder(" );
						//データ型変換有無の判定
						if( !isNecessarytoConvert( dmDataType, valDataType ) ){
							statementStrBuilder.append( monoValName );
						}else {
							String format = getFormat( component, valiableName );
							statementStrBuilder.append( toConvertMethod( valDataType, dmDataType, monoValName, format ) );
						}
						
						statementStrBuilder.append( " ));" );
						statementStrBuilder.append( NL );
						statementStrBuilder.append( "\t\t\t\t" );
						statementStrBuilder.append( "}" );
						statementStrBuilder.append( NL );
						statementStrBuilder.append( NL );
					}else {
						statementStrBuilder.append( "params.add( new " );
						statementStrBuilder.append( setterType );
						statementStrBuilder.append( "ValueTypeBinder(" );
						//データ型変換有無の判定
						if( !isNecessarytoConvert( dmDataType, valDataType ) ){
							statementStrBuilder.append( valiableName );
						}else {
							String format = getFormat( component, valiableName );
							statementStrBuilder.append( toConvertMethod( valDataType, dmDataType, valiableName, format ) );
						}
						statementStrBuilder.append( " ));" );
						statementStrBuilder.append( NL );
					}
					
					if( input.isEnableRuntimeOption() ){
						statementStrBuilder.append( "\t\t\t\tkey.append(\"0\");" + NL );
						noKeyFlg	= false;
					}
					
					if( PreparedStatementRuntimeOptionType.FIXED_VALUE.equals( input.getRuntimeInputOption().getOptionType() ) ){
						statementStrBuilder.append( "\t\t\t} else {" );
						statementStrBuilder.append( NL );
						statementStrBuilder.append( "params.add( new " );
						statementStrBuilder.append( setterType );
						statementStrBuilder.append( "ValueTypeBinder(" );
						
						String fixValName	= "";
						
						//データ型変換有無の判定
						if ( stringCheck(itfMap.get(input.getColumnValiableName()), input)) {
							StringBuilder fixedBuilder = new StringBuilder();
							fixedBuilder.append("\"");
							fixedBuilder.append(input.getRuntimeInputOption().getFixedValue());
							fixedBuilder.append("\"");
							
							fixValName	= fixedBuilder.toString();
						}else {
							StringBuilder sb = new StringBuilder();
							if(CURRENT_TIME.equals(input.getRuntimeInputOption().getFixedValue()) ){
								// Without the renaming step dateTime stays dateTime here, so it is
								// tested explicitly to produce a java.util.Date.
								if("date".equals(valDataType) || "dateTime".equals(valDataType)){
									sb.append("new java.util.Date(");
								}else if("timestamp".equals(valDataType)){
									sb.append("new java.sql.Timestamp(");
								}
								sb.append("System.currentTimeMillis()");
								sb.append(")");
							}else{
								sb.append(input.getRuntimeInputOption().getFixedValue());
							}
							fixValName	= sb.toString();
						}
						if("$CUSTOM:null".equals(input.getRuntimeInputOption().getFixedValue())){
							fixValName	= "null";
						}
						
						if( !isNecessarytoConvert( dmDataType, valDataType ) ){
							statementStrBuilder.append( fixValName );
						}else {
							String format = getFormat( component, valiableName );
							statementStrBuilder.append( toConvertMethod( valDataType, dmDataType, fixValName, format ) );
						}
						statementStrBuilder.append( "));" );
						
						if( input.isEnableRuntimeOption() ){
							statementStrBuilder.append( "\t\t\t\tkey.append(\"0\");" + NL );
							noKeyFlg	= false;
						}
						
					}else if( PreparedStatementRuntimeOptionType.OPTIONAL.equals( input.getRuntimeInputOption().getOptionType() ) || 
							  PreparedStatementRuntimeOptionType.TO_ISNULL.equals( input.getRuntimeInputOption().getOptionType() ) ){
						statementStrBuilder.append( "\t\t\t} else {" + NL );
						
						if( input.isEnableRuntimeOption() ){
							statementStrBuilder.append( "\t\t\t\tkey.append(\"1\");" + NL );
							noKeyFlg	= false;
						}
					}
					
					if( !PreparedStatementRuntimeOptionType.REQURIED.equals( input.getRuntimeInputOption().getOptionType() ) ){
						statementStrBuilder.append( "\t\t\t}" );
					}
					statementStrBuilder.append( NL );
				}
			}
		}
		
		// See noKeyFlg: the fallback "0" is appended only when no column contributed to the key.
		if( noKeyFlg ){
			statementStrBuilder.append( "\t\t\t\tkey.append(\"0\");" + NL );
		}
		return statementStrBuilder.toString();
	}
	
	/**
	 * フォーマット文字列の取得
	 * @param component DAOコンポーネント
	 * @param valiableName 変数名
	 * @return フォーマット文字列 (取得できない場合にはnull)
	 */
	private static String getFormat( DAOComponent component, String valiableName ){
		// The variable name is decapitalized before the domain lookup, and the domain's format id
		// is resolved to the producer's format pattern. Any NullPointerException while resolving
		// it becomes a null result, which makes toConvertMethod omit the format argument; a
		// missing domain still throws from getTargetDomain.
		try{
			return ApplicationProducerProjectManager.getFormatPattern( 
					component.getProducerId(), 
					getTargetDomain( component, ModelUtil.decapitalize( valiableName ) ).getFormatid() ).getPattern();
		}catch( NullPointerException e ){
			return null;
		}
	}

	
	/**
	 * SQLのコメント部分(Listの場合 / it size )を置換するロジックを生成する
	 * 
	 * @param component
	 * @return
	 */
	public static String toReplaceSQLComment( DAOComponent component ){
		final StringBuilder replaceString = new StringBuilder();
		for( InputColumn input : component.getInputColumns() ) {
			if( input.isList() ){
				replaceString.append( "if( " + input.getColumnValiableName() + " != null){"				+ NL
							+ "\t\t\t\tsql = jp.co.eldeto.product.eb.jdbc.SqlUtil.replaceListSQL(sql, \"/* "
							+ input.getColumnValiableName() + " */\", " + input.getColumnValiableName() + ".size());"			+ NL
							+ "\t\t\t}"
							);
				if( PreparedStatementRuntimeOptionType.FIXED_VALUE.equals( input.getRuntimeInputOption().getOptionType() ) ){
					replaceString.append( " else { "		+ NL
						+ "\t\t\t\tsql = jp.co.eldeto.product.eb.jdbc.SqlUtil.replaceListSQL(sql, \"/* "
						+ input.getColumnValiableName() + " */\",1);" 			+ NL
						+ "\t\t\t}"
						);
				}
			}
		}
		return replaceString.toString();
	}
	
	/**
	 * 実行SQLの条件判定部分を生成します。
	 * @param executableSql 解析済SQL
	 * @param inputColumns 入力カラム
	 * @param keys 入力カラム数に応じたキー配列
	 * @param currentIndex カレントのインデックス
	 * @param sqlIndex 実行時ID
	 * @param mapName sqlを格納するMap変数名
	 * @return 実行SQL判定ロジック
	 */
	public static String makeLogicOfSQL( List<String> executableSql 
			, List<InputColumn> inputColumns , List<String> keys
			, int currentIndex, int sqlIndex, String mapName ){
		// Recurses over the input columns and writes mapName.put(key, sql) lines. The last column
		// writes the entry at base sqlIndex*3, plus base+optionValue when its option value is 1 or
		// 2. An earlier column recurses on the next column with sqlIndex*3, plus
		// sqlIndex*3+optionValue for 1 or 2. Example: two columns where the first has value 1 and
		// the second some other value, starting at sqlIndex 0, give entries for key and SQL index
		// 0 and index 3.
		StringBuilder ifLogic = new StringBuilder();
		if( inputColumns.size() == 0 ){
			// With no input columns there is exactly one entry: the first key with the untrimmed
			// SQL at sqlIndex*3.
			return ifLogic.append("\t\t\t"+mapName+".put(\"" + keys.get(0) + "\", \"" + executableSql.get((sqlIndex * 3)) + "\");").toString();
		}
		int optionValue = inputColumns.get(currentIndex).getRuntimeInputOption().getOptionType().getValue();
		
		if( currentIndex == ( inputColumns.size() -1 ) ){
			if( optionValue == 1 || optionValue == 2 ){
					ifLogic.append("\t\t\t"+ mapName + ".put( \"" + keys.get((sqlIndex * 3)) + "\", \"" + SQLUtil.trimSql(executableSql.get((sqlIndex * 3))) + "\" );" + NL
							);
					ifLogic.append("\t\t\t"+ mapName + ".put( \"" + keys.get(((sqlIndex * 3)+optionValue)) + "\", \"" + SQLUtil.trimSql(executableSql.get(((sqlIndex * 3)+optionValue))) + "\" );" + NL
							);
			}else {
				// Any exception while looking up a key or SQL, such as an index past the end of
				// either list, is swallowed after the columns are printed, and that put is left
				// out of the result.
				try{
					ifLogic.append( 
							"\t\t\t" + mapName + ".put( \"" 
							+ keys.get( (sqlIndex*3) ) + "\", \"" 
							+ SQLUtil.trimSql( executableSql.get( (sqlIndex*3) ) ) + "\" );" );
				}catch( Exception e ){
					for( InputColumn column : inputColumns ) {
						System.out.println( column.toString() );
					}
				}
			}
		}else{
			currentIndex++;
			
			if( optionValue == 1 || optionValue == 2 ){
				ifLogic.append(makeLogicOfSQL(executableSql , inputColumns , keys , currentIndex ,  (sqlIndex*3) ,mapName));
				ifLogic.append(makeLogicOfSQL(executableSql , inputColumns , keys , currentIndex ,  ( (sqlIndex*3)+optionValue ) ,mapName));
				
			}else {
				ifLogic.append(makeLogicOfSQL(executableSql , inputColumns , keys , currentIndex ,  (sqlIndex*3) ,mapName));
			}
		}
		return ifLogic.toString();
	}

	
	/**
	 * 指定したパッケージにあるDAOを取得しDAOのリストを返す
	 * @param producerId プロデューサID
	 * @param daoComponentPackgeName DAOコンポーネントのパッケージ名
	 * @return DAOコンポーネントのリスト
	 */
	public static List<DAOComponent> getDaoComponents(  String producerId, String daoComponentPackgeName ){
		// The package name becomes a folder path ("a.b" to "a/b") under the project's dao
		// component folder; only .dao files directly in that folder are loaded, and subfolders are
		// not searched.
		List<DAOComponent> daoComponsnts	= new ArrayList<DAOComponent>();
		
		IFolder daoComponentStoredRootFolder = ComponentManager.getComponentFolder( 
				ApplicationProducerProjectManager.getProjectByProducerId( producerId ), "dao" );
		IFolder daoComponentStoredFolder = daoComponentStoredRootFolder.getFolder( daoComponentPackgeName.replaceAll( "\\.", "/" ) );
		try {
			for( IResource aResource : daoComponentStoredFolder.members() ) {
				if ( aResource instanceof IFile && "dao".equals(aResource.getFileExtension()) ) {
					daoComponsnts.add((DAOComponent)ComponentManager.getComponent( (IFile) aResource ));
				}
			}
		} catch (CoreException e) {
			throw new ApplicationProducerProductUnexpectedException( "DAOの一覧取得中に失敗...", e );
		}
		return daoComponsnts;
		
	}
	
	/**
	 * DAO向けの基本クラスインポートリストを取得します。
	 * @param daoComponents DAOコンポーネントリスト
	 * @return import文クラス名のセット (Javaソースのimport文を生成のために利用)
	 */
	public static Set<String> getImportPrimitveWrapperClassNames( List<DAOComponent> daoComponents ){
		// TreeSet keeps import names sorted and unique. Three framework classes are always added,
		// followed by the non-java.lang platform classes of every input and output.
		Set<String> importClassNames = new TreeSet<String>();
		// OrderByClause, SystemException, DataConnector の import
		importClassNames.add( "jp.co.eldeto.product.eb.model.dao.OrderByClause" );
		importClassNames.add( "jp.co.eldeto.framework.system.exception.SystemException" );
		importClassNames.add( "jp.co.eldeto.framework.base.data.DataConnector" );

		
		for( DAOComponent aDAOComponent : daoComponents ){
			importClassNames.addAll( _getImportClassNames( aDAOComponent.getInputs() ) );
			importClassNames.addAll( _getImportClassNames( aDAOComponent.getOutputs() ) );
			
			// Multi-result components return a List, so List is always needed; single-result
			// components need it only when an input is a list.
			if( aDAOComponent.isSingleResult() ){
				boolean flg	= false;
				//SingleResultのとき、Listプロパティを持っているかチェック
				for( Interface itf : aDAOComponent.getInputs() ){
					if( itf.isIsList() ){
						flg	= true;
						break;
					}
				}
				
				if( flg ) {
					importClassNames.add( "java.util.List" );
				}
				
			}else {
				importClassNames.add( "java.util.List" );
			}
		}
		return importClassNames;
	}
	
	/**
	 * DaoImpl向けの基本クラスインポートリストを取得します。
	 * @return import文クラス名のセット (Javaソースのimport文を生成のために利用)
	 */
	private static Set<String> getImportDaoImplPrimitveWrapperClassNames(){
		// The common import set for every generated implementation class: converter, JDBC binding
		// types, result mapping, message bundle, SQL exceptions and collections.
		Set<String> importClassNames = new TreeSet<String>();
		// SimpleDataTypeConverterクラスを追加
		importClassNames.add( "jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter" );
		importClassNames.add( "jp.co.eldeto.product.eb.jdbc.types.*" );
		importClassNames.add( "jp.co.eldeto.product.eb.jdbc.JdbcManager" );
		importClassNames.add( "jp.co.eldeto.product.eb.jdbc.ModelMapperUtil" );
		importClassNames.add( "jp.co.eldeto.product.eb.message.EBMessageBundle" );

		importClassNames.add( "jp.co.eldeto.framework.base.data.DataConnectException" );
		importClassNames.add( "java.sql.SQLException" );
		importClassNames.add( "java.sql.ResultSet" );
		importClassNames.add( "java.sql.SQLException" );
		importClassNames.add( "java.util.ArrayList" );
		importClassNames.add( "java.util.Map" );
		importClassNames.add( "java.util.HashMap" );
		
		if( !importClassNames.contains("java.util.List") ){
			importClassNames.add( "java.util.List" );
		}

		
		return importClassNames;
	}
	
	/**
	 * LoginGroupDBDaoImpl向けの基本クラスインポートリストを取得します。
	 * @param interfaceName インターフェース名
	 * @return import文クラス名のセット (Javaソースのimport文を生成のために利用)
	 */
	public static Set<String> getImportLoginDaoImplPrimitveWrapperClassNames( String interfaceName ){
		// The LoginGroup implementation extends the login-group base DAO, so that class is added
		// to the common implementation imports.
		Set<String> importClassNames = new TreeSet<String>();
		importClassNames.add( "jp.co.eldeto.framework.base.data.LoginGroupDBDAO" );

		importClassNames.addAll( getImportDaoImplPrimitveWrapperClassNames() );
		return importClassNames;
	}
	
	/**
	 * SystemDBDaoImpl向けの基本クラスインポートリストを取得します。
	 * @param interfaceName インターフェース名
	 * @return import文クラス名のセット (Javaソースのimport文を生成のために利用)
	 */
	public static Set<String> getImportSystemDaoImplPrimitveWrapperClassNames( String interfaceName ){
		// The System DB implementation adds its own base DAO class to the same common imports.
		Set<String> importClassNames = new TreeSet<String>();
		importClassNames.add( "jp.co.eldeto.framework.base.data.SystemDBDAO" );
		
		importClassNames.addAll( getImportDaoImplPrimitveWrapperClassNames() );
		return importClassNames;
	}
	
	/**
	 * インターフェースの javaClass部分のインポート用クラス名を取得します。
	 * @param interfaces インターフェースリスト
	 * @return import文クラス名のセット (Javaソースのimport文を生成のために利用)
	 */
	private static Set<String> _getImportClassNames( List<Interface> interfaces ) {
		// Only PlatformModel references add imports, and only when they are neither primitive nor
		// in java.lang; java.util.Date would be added, java.lang.String would not, and other
		// RefModel kinds add nothing here.
		Set<String> importClassNames = new TreeSet<String>();
		for( Interface aInterface : interfaces ){
			RefModel aModel = aInterface.getModel();
			if( aModel instanceof PlatformModel ) {
				PlatformModel aPlatformModel = (PlatformModel)aModel;
				if( !aPlatformModel.isPrimitive()
						&& !aPlatformModel.getJavaClassName().startsWith("java.lang.") ) {
					importClassNames.add( aPlatformModel.getJavaClassName() );
				}
			}
		}
		return importClassNames;
	}
	
	/**
	 * 指定したフォルダより直下のJavaインターフェースを生成します。
	 * @param daoComponentStoredfolder 探索対象のフォルダ
	 * @throws CoreException 処理中にエラーが発生した場合
	 */
	public static void genDaoInterfaceAndDataConfigXml( IFolder daoComponentStoredfolder ) throws CoreException{
		
		//●DAOインターフェースの生成
		if("".equals(PluginUtil.getProperty(daoComponentStoredfolder.getProject(), "applicaiton.id"))){
			// Nothing is generated when the project property "applicaiton.id" is an empty string;
			// a null property does not stop generation here.
			return;
		}
		DAOInterfaceGen daoInterfaceGen = new DAOInterfaceGen();
		DAOInterfaceTemplateHelperBean bean = new DAOInterfaceTemplateHelperBean();
		String daoComponentPackageName = ComponentManager.getComponentPackageName( daoComponentStoredfolder, "dao" );
		// The bean loads the package's DAO components for this producer; its interface name, dao
		// key and component list drive everything below.
		bean.parse( 
				ApplicationProducerProjectManager.getProducerId( daoComponentStoredfolder.getProject() ),
				daoComponentPackageName );
		
		String producerId	= ApplicationProducerProjectManager.getProducerId( daoComponentStoredfolder.getProject() );
		
		// A package with no DAO components produces no interface, no implementation and no
		// data-config change.
		if( bean.getDAOComponents().size() > 0 ){
			List<Object> args = new ArrayList<Object>();
			args.add( bean );
			
			IFolder genTargetRootFolder	= ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(
					daoComponentStoredfolder.getProject(), "program-src-main-model" );
			
			// The interface file path comes from the bean's qualified interface name with dots
			// turned into folders under program-src-main-model.
			IFile interfaceFile = genTargetRootFolder.getFile( bean.getInterfaceName().replaceAll("\\.", "/") + ".java" );

			String content = daoInterfaceGen.generate( args );
			
			//                                                  ファイル             コンテンツ  文字コード
			JavaFormatter.doFormat( interfaceFile.getRawLocation().toString(), content, "UTF8" );
			interfaceFile.refreshLocal( IResource.DEPTH_ZERO, null );
			
			// The flags are ORed over all components, so if any one component requests an
			// implementation, one is generated for the whole package.
			boolean isGenLoginGroupDBDAOImpl	= false;
			boolean isGenSystemDBDAOImpl		= false;
			for( DAOComponent aDAOComponent : bean.getDAOComponents() ) {
				isGenLoginGroupDBDAOImpl		= isGenLoginGroupDBDAOImpl		|| aDAOComponent.isGenLoginGroupDBDAOImpl();
				isGenSystemDBDAOImpl			= isGenSystemDBDAOImpl			|| aDAOComponent.isGenSystemDBDAOImpl();
			}
			if(isGenLoginGroupDBDAOImpl){
				//data-config.xmlへの追記
				String daoClassName = DAOUtil.toLoginGroupDBDAOImplClassName(producerId, daoComponentPackageName);
				// The data-config entry is written before the implementation class, and each data
				// source has its own config file and connector name.
				genDataConfigFile( DAOComponentUtil.getLoginGroupDBDataConfigXMLFile(producerId) , bean , daoClassName , DAOComponentUtil.CONNECTOR_NAME_LOGIN_GROUP_DB);

				//●DBDAOImplクラスの生成
				LoginGroupDAOGen loginGroupDAOGen = new LoginGroupDAOGen();
				LoginGroupDataSourceDaoTemplateHelperBean loginBean = new LoginGroupDataSourceDaoTemplateHelperBean();
				loginBean.parse( 
						ApplicationProducerProjectManager.getProducerId( daoComponentStoredfolder.getProject() ),
						daoComponentPackageName );
				// The same args list is reused, so it is cleared to hand the generator only the
				// implementation bean.
				args.clear();
				args.add( loginBean );
				
				IFolder genLoginDAOTargetRootFolder	= ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(
						daoComponentStoredfolder.getProject(), "program-src-main-model" );
				
				IFile loginDaoFile = genLoginDAOTargetRootFolder.getFile( loginBean.getLoginDaoName().replaceAll("\\.", "/") + ".java" );

				String loginContent = loginGroupDAOGen.generate( args );
				
				//             ファイル         コンテンツ  文字コード
				JavaFormatter.doFormat( loginDaoFile.getRawLocation().toString(), loginContent, "UTF8" );
				loginDaoFile.refreshLocal( IResource.DEPTH_ZERO, null );
			}
			if(isGenSystemDBDAOImpl){
				//data-config.xmlへの追記
				String daoClassName = DAOUtil.toSystemDBDAOImplClassName(producerId, daoComponentPackageName);
				genDataConfigFile( DAOComponentUtil.getSystemDBDataConfigXMLFile(producerId) , bean , daoClassName , DAOComponentUtil.CONNECTOR_NAME_SYSTEM_DB);
				
				SystemDAOGen systemDAOGen = new SystemDAOGen();
				SystemDataSourceDaoTemplateHelperBean sysBean = new SystemDataSourceDaoTemplateHelperBean();
				sysBean.parse( 
						ApplicationProducerProjectManager.getProducerId( daoComponentStoredfolder.getProject() ),
						daoComponentPackageName );
				args.clear();
				args.add( sysBean );
				
				IFolder genSystemDAOTargetRootFolder	= ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(
						daoComponentStoredfolder.getProject(), "program-src-main-model" );
				
				IFile systemDaoFile = genSystemDAOTargetRootFolder.getFile( sysBean.getSystemDaoName().replaceAll("\\.", "/") + ".java" );
				String loginContent = systemDAOGen.generate( args );
				
				//             ファイル         コンテンツ  文字コード
				JavaFormatter.doFormat( systemDaoFile.getRawLocation().toString(), loginContent, "UTF8" );
				systemDaoFile.refreshLocal( IResource.DEPTH_ZERO, null );
			}
		}
	}
	
	
	/**
	 * 同期を採り、data-config-<アプリケーションID>.xml ファイルを生成します。
	 * @param dataConfigFile data-config-<アプリケーションID>.xml ファイル
	 * @param bean DAOインターフェース生成のためのTemplateHelperBean
	 * @param daoClassName DAO実装クラス名
	 * @param connectorName [logingroup_db] or [system_db] のいずれかが格納される予定
	 * @throws CoreException XMLの作成/保存に失敗した場合
	 */
	private synchronized static void genDataConfigFile(IFile dataConfigFile , DAOInterfaceTemplateHelperBean bean , String daoClassName , String connectorName ) throws CoreException {
		// Marked synchronized static, so calls for both data sources share the class lock and each
		// read-modify-write of a config file runs alone within this JVM.
		File dataConfigJavaFile	= dataConfigFile.getRawLocation().toFile();
		boolean fileExists			= FileUtil.existFile( dataConfigJavaFile.getAbsolutePath() );
		// A workspace entry with no file on disk is deleted, ignoring any failure, before the file
		// is recreated below.
		if( dataConfigFile.exists() && !fileExists ){
			try{
				dataConfigFile.delete( true, false, null );
			}catch( CoreException ignore ){}
		}

		Document doc	= null;
		XMLDocumentImpl xmlImpl;
		// An existing file is parsed; otherwise an empty file is created on disk and a new
		// document with a data-config root is built, and any failure becomes a CoreException with
		// an ERROR status.
		if( fileExists ){
			try{
				xmlImpl = new XMLDocumentImpl(dataConfigJavaFile);
				
				doc	= xmlImpl.getDocument();
			} catch (Exception e) {
				IStatus status = new Status(
							IStatus.ERROR,
							"jp.co.eldeto.app.producer.ctr.dao",
							"次の data-config.xmlファイルの読み込みに失敗しました。 " + dataConfigFile.toString(), e );
				throw new CoreException( status );
			}
		}else{
			DocumentBuilderFactory factory	= DocumentBuilderFactory.newInstance();
			try{
				FileUtil.createNewFile( dataConfigJavaFile );
				DocumentBuilder builder	= factory.newDocumentBuilder();
				doc			= builder.newDocument();
				xmlImpl = new XMLDocumentImpl(doc);
				Element rootNode	= doc.createElement( "data-config" );
				doc.appendChild( rootNode );
			}catch( Exception e ){
				IStatus status = new Status(
						IStatus.ERROR,
						"jp.co.eldeto.app.producer.ctr.dao",
						"次の data-config.xml ファイルの作成に失敗しました。 " + dataConfigFile.toString(), e );
				throw new CoreException( status );
			}
		}

		//dao-group ノードの追加
		addDaoGroupNode( doc, bean, daoClassName, connectorName);
		
		try {
			// The whole document is written back to disk and then refreshed, so the workspace sees
			// the updated file.
			xmlImpl.writeToFile(dataConfigJavaFile) ;
			
			dataConfigFile.refreshLocal( IResource.DEPTH_ZERO, null );
		} catch ( Exception e ){
			IStatus status = new Status(
					IStatus.ERROR,
					"jp.co.eldeto.app.producer.ctr.dao",
					"次の data-config.xml ファイルの保存に失敗しました。 " + dataConfigFile.toString(), e );
			throw new CoreException( status );
		}
	}
	
	/**
	 * dao-group ノードを追加します。
	 * @param doc 操作対象XMLドキュメント
	 * @param bean DAOインターフェース生成のためのTemplateHelperBean
	 * @param daoClassName DAO実装クラス名
	 * @param connectorName [logingroup_db] or [system_db] のいずれかが格納される予定
	 */
	private static void addDaoGroupNode(Document doc , DAOInterfaceTemplateHelperBean bean , String daoClassName , String connectorName) {
		
		// Returns without change when any dao-key element in the document already holds this
		// bean's dao key, which makes repeated generation idempotent. Otherwise it appends
		// dao-group, containing dao-key and a dao element that holds dao-class and connector-name,
		// under the root.
		NodeList daoKeyNodeList	= doc.getElementsByTagName( "dao-key" );
		if(daoKeyNodeList != null && daoKeyNodeList.getLength() > 0) {

			Node aDaoKeyNode = null;
			for(int i = 0; i < daoKeyNodeList.getLength(); i++) {
				aDaoKeyNode = daoKeyNodeList.item(i);
				if( aDaoKeyNode != null &&  aDaoKeyNode.getTextContent().equals( bean.getDaoKey() ) ) {
					// すでに登録見なので、Nodeを追加しない
					return;
				}
			}
		}
		Element dataConfigRootElement	= doc.getDocumentElement();
		
		//dao-group用ノード
		Element daoGroupNode = doc.createElement("dao-group");
		dataConfigRootElement.appendChild( daoGroupNode );

		//dao-key 用ノード
		Element daoKeyNode = doc.createElement("dao-key");
		daoGroupNode.appendChild( daoKeyNode );
		daoKeyNode.setTextContent( bean.getDaoKey() );

		//dao 用ノード
		Element daoNode		= doc.createElement( "dao" );
		daoGroupNode.appendChild( daoNode );
		
		//dao-class 用ノード
		Element daoClassNode	= doc.createElement( "dao-class" );
		daoNode.appendChild( daoClassNode );
		daoClassNode.setTextContent( daoClassName );
		
		//connector-name 用ノード
		Element connectorNameNode	= doc.createElement( "connector-name" );
		daoNode.appendChild( connectorNameNode );
		connectorNameNode.setTextContent( connectorName );
	}
	
	/**
	 * 指定したフォルダのDAOコンポーネントに該当するLoginGroupDBデータソース設定ファイルを取得します。
	 * ファイルパス --> モデル管理プロジェクト/program-src-main-model/&lt;プロデューサIDのパス&gt;/conf/data-config-&lt;アプリケーションID&gt;.xml
	 * @param producerId プロデューサID
	 * @return [logingroup_db] のコネクタ設定が格納されたファイル
	 */
	public static IFile getLoginGroupDBDataConfigXMLFile( String producerId ){
		IFolder genTargetRootFolder	= ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(
				ApplicationProducerProjectManager.getProjectByProducerId( producerId ), "program-src-main-model" );
		
		StringBuilder dataConfigFilePath = new StringBuilder();
		// Example: producer id a.b and application id X give a/b/conf/data-config-X.xml relative
		// to the project's program-src-main-model folder.
		dataConfigFilePath.append( producerId.replaceAll("\\.", "/") );
		dataConfigFilePath.append( "/conf/" );
		dataConfigFilePath.append( "data-config-" );
		dataConfigFilePath.append( ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId( producerId ) );
		dataConfigFilePath.append( ".xml" );
		
		return genTargetRootFolder.getFile(
				new Path(  dataConfigFilePath.toString()   ) 
			   );
	}
	
	/**
	 * 指定したフォルダのDAOコンポーネントに該当するSystemDBデータソース設定ファイルを取得します。
	 * ファイルパス --> モデル管理プロジェクト/program-src-main-model/&lt;プロデューサIDのパス&gt;/conf/data-config-&lt;アプリケーションID&gt;_sys.xml
	 * @param producerId プロデューサID
	 * @return [system_db] のコネクタ設定が格納されたファイル
	 */
	public static IFile getSystemDBDataConfigXMLFile( String producerId ){
		IFolder genTargetRootFolder	= ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(
				ApplicationProducerProjectManager.getProjectByProducerId( producerId ), "program-src-main-model" );
		
		StringBuilder dataConfigFilePath = new StringBuilder();
		dataConfigFilePath.append( producerId.replaceAll("\\.", "/") );
		dataConfigFilePath.append( "/conf/" );
		dataConfigFilePath.append( "data-config-" );
		dataConfigFilePath.append( ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId( producerId ) );
		// Differs from the LoginGroup file only by the _sys suffix, giving
		// a/b/conf/data-config-X_sys.xml for the same inputs.
		dataConfigFilePath.append( "_sys" );
		dataConfigFilePath.append( ".xml" );
		
		return genTargetRootFolder.getFile(
				new Path( dataConfigFilePath.toString() ) 
			   );
		
	}
	
	/**
	 * 列情報からDBMS上のデータ型を取得します。
	 * @param component DAOコンポーネント
	 * @param name 物理名
	 * @return DBMS上のデータ型
	 */
	public static String getColumnDataType( DAOComponent component, String name ){
		// The domain's column type, length and scale are mapped to a ResultSet getter type through
		// the producer's datatype rules; that getter type also chooses the ValueTypeBinder class.
		IDomain domain	= getTargetDomain( component, name );
		String columnDatatype	= domain.getColumnType();
		
		return ApplicationProducerDatatypeManager.getResultSetGetterMethodTypeByColumnDatatype( component.getProducerId(), columnDatatype,
					domain.getColumnLength(), domain.getScale() );
	}
	
	/**
	 * 列情報からモデル変数上のデータ型を取得します。
	 * @param component DAOコンポーネント
	 * @param name 物理名
	 * @return モデル変数上のデータ型
	 */
	private static String getValiableDataType( DAOComponent component, String name ){
		// Returns the model-side type name from the domain, which the callers compare with the
		// column-side type to decide whether a converter call is needed.
		return getTargetDomain( component, name ).getModelDataType();
	}
	
	/**
	 * 指定したコンポーネントが編集可能か否かを判定します。<br/>
	 * IDが dm. で開始する場合にはfalseを返却します。
	 * @param component DAOコンポーネント
	 * @return 編集可能である場合にはtrue、そうでない場合にはfalse
	 */
	public static boolean isEditable( DAOComponent component ){
		// Any id starting with "dm." is read-only; every other id counts as editable.
		if( component.getId().startsWith("dm.") ){
			return false;
		}
		return true;
	}
	
	public static String makeDefaultOrderValiableName(DAOComponent component){
		return DAOUtil.makeDefaultOrderValiableName(component);
	}
	
	/**
	 * 物理名に該当するドメインを探し出します。
	 * @param component DAOコンポーネント
	 * @param name 物理名
	 * @return 該当するドメイン
	 */
	private static IDomain getTargetDomain( DAOComponent component , String name ){
		String producerId	= component.getProducerId();
		// The name is looked up as a physical name in the producer's domain definitions; a missing
		// domain stops generation with an unchecked exception naming the variable and the
		// component's references.
		IDomain domain	= DomainDefComponentManager.getElementByPhysicalName( producerId , name );
		
		if( domain == null ){
			throw new ApplicationProducerProductUnexpectedException(
					"次のDAOに設定されたインターフェース '" + name + "' はドメインに登録されていないため、"
				  + "DAOの実装クラスの生成に失敗しました。 " + component.getRefComponents().toString() );
		}

		return domain;
	}
}
