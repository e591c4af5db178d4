/*
 * Loads the plugin's datatype definition XML into static maps and lists when init() is called,
 * then answers lookups between XSD datatypes, their categories, platform models, ResultSet getter
 * method types and database column datatypes. Every getter reads only these static collections, so
 * init must run before any lookup. The loaders fill the collections in a fixed order and never
 * clear them, so each call to init adds onto what an earlier call loaded. Column datatype answers
 * also depend on the per-producer DataType settings from DataTypePropUtil, matched through each
 * DataType's model type against the getter-method-type mapping.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.fw.producer.core.util.XmlNode;
import jp.co.melmelor.app.producer.db.dm.DataType;

/**
 * 本プラグインで使用する iS LightEnterprise 用のデータ型(XSDデータ型)を管理するためのユーティリティクラス。
 */
public class ApplicationProducerDatatypeManager {
	/**
	 * (配置場所：config/applicationProducerDatatype.xml)
	 */
	public static final String APPLICATION_PRODUCER_DATATYPE_FILE_PATH = PluginUtil.getPluginOSPathString(PluginUtil.getPlugin()) +  "/" + "config/" + "applicationProducerDatatype.xml";
	
	/**
	 * "string" is the one XSD datatype for which getColumnDatatypesByXSDDatatype skips the
	 * mappable-pattern lookup.
	 */
	private static final String XSD_DATATYPE_STRING    = "string";
	
	/**
	 * "number" plays two roles: it is the pattern source checked in
	 * getColumnDatatypesByXSDDatatype, and a DataType model type equal to it triggers the
	 * precision/scale refinement.
	 */
	private static final String XSD_DATATYPE_NUMBER    = "number";

	/**
	 * Producerがサポートする XSD のデータ型(文字列で保持)
	 */
	private static final List<String> xsdDatatypes = new ArrayList<String>();
	
	/**
	 * XSD のデータ型カテゴリの名定義が格納。
	 * keyがデータ型カテゴリ名
	 */
	private static final Map<String, XSDDatatypeCategory> categoryNameKeyXSDDatatypeCategoryMap = new HashMap<String, XSDDatatypeCategory>();
	
	/**
	 * {@link #categoryNameKeyXSDDatatypeCategoryMap} を格納したList
	 */
	private static final List<XSDDatatypeCategory> xsdDatatypeCategoryList = new ArrayList<XSDDatatypeCategory>();
	
	/**
	 * XSD のデータ型カテゴリ名の定義が格納。
	 * keyがデータ型名(string,number 等・・・)
	 */
	private static final Map<String, XSDDatatypeCategory> xsdDatatypeKeyXSDDatatypeCategoryMap = new HashMap<String, XSDDatatypeCategory>();
	
	/**
	 * プリミティブの変数型用 PlatformModel マップ。<br>
	 * データ型ごとに{@link PlatformModel}のキー値は変動する。<br>
	 * 　└プリミティブ型の場合：名前<br>
	 * 　└その他：XSDデータ型、Java の完全限定クラス名、名前のどれか<br>
	 */
	private static final Map<String, PlatformModel> platformModelMap = new HashMap<String, PlatformModel>();

	/**
	 * プリミティブの変数型用 PlatformModel の List。<br>
	 * {@link #platformModelMap}の値をListにして格納。
	 */
	private static final List<PlatformModel> platformModelList = new ArrayList<PlatformModel>();

	/**
	 * 変換可能な XSDデータ型 List マップ。<br>
	 * keyが変換元 XSDデータ型で、valueが変換可能な XSDデータ型の List。
	 */
	private static final Map<String, List<String>> mappablePatternDataTypeList = new HashMap<String, List<String>>();

	/**
	 * ResultSet から値を取得する際の、コール可能なメソッド名 Map。<br>
	 * keyが取得メソッドタイプ名で、valueが対応する XSDデータ型。<br>
	 * ※取得メソッドタイプ名は、java.sql.ResultSet の getXxxx のXxx部分に該当する型名。XSDデータ型ではない。
	 */
	private static final Map<String, String> resultSetGetterMethodTypeKeyMappingXsdDatatypeMap = new HashMap<String, String>();
	/**
	 * Keeps getter method types in file order, including repeats, while the map above keeps only
	 * the last mapping given for a repeated type.
	 */
	private static final List<String> resultSetGetterMethodTypeList = new ArrayList<String>();
	
	/**
	 * Number型の場合のメソッドマップ。<br>
	 * keyが Number型のXSDデータ型、valueがResultSet の getXxxx のXxx部分に該当する型名。
	 */
	private static final Map<String, String> resultSetGetterMethodNumberTypeMap = new HashMap<String, String>();
	
	/**
	 * XSDデータ型にマップするデフォルトのカラムのデータ型Map<br>
	 * パターンによっては複数のカラムのデータ型にマップすることもできるが、その場合最もメインとするこでマップしていくためのMap
	 */
	private static final Map<String, String> xsdDatatypeKeyDefaultColumnDatatypeMap = new HashMap<String, String>();
	
	/**
	 * getXSDDatatypeCategoryByCategoryName returns null for any of these names that the XML does
	 * not define.
	 */
	public static final String XSD_DATATYPE_CATEGORY_STRING   = "String";
	
	public static final String XSD_DATATYPE_CATEGORY_NUMBER   = "Number";
	
	public static final String XSD_DATATYPE_CATEGORY_DECIMAL  = "Decimal";
	
	public static final String XSD_DATATYPE_CATEGORY_DATETIME = "DateTime";
	
	public static final String XSD_DATATYPE_CATEGORY_FLAG     = "Flag";
	
	/**
	 * ファイルをロードして初期化する
	 */
	public static synchronized void init() {
		// The path is fixed once, at class load, from the plugin's OS path. Parsing happens
		// outside the try block, so a parse failure reaches the caller instead of being logged.
		File file = new File(APPLICATION_PRODUCER_DATATYPE_FILE_PATH);
		// Each loader below looks up its own child section under this root element.
		XmlNode xmlRootNode = new XmlNode(XMLUtil.parseXmlFile(file, false)).lookup("applicationProducerDatatype");
		
		// A failure in any loader is logged and skips every loader after it. Collections filled by
		// later loaders stay empty, or hold whatever an earlier init put there.
		try {
			loadXSDDatatypes(xmlRootNode);
			loadXSDDatatypeCategorys(xmlRootNode);
			loadPlatformModel(xmlRootNode);
			loadMappablePatternDataTypeList(xmlRootNode);
			loadResultSetGetterMethods(xmlRootNode);
			loadResultSetGetterMethodNumberTypeMap(xmlRootNode);
			loadDefaultColumnDatatypes(xmlRootNode);
			
			
		} catch(Exception e) {
			// The error is only logged, so init returns normally even when loading stopped part
			// way.
			LogUtil.logError("jp.co.eldeto.app.producer.core", e);
		}
	}
	
	/**
	 * Maps each child's xsdDatatype to its columnDatatype; a repeated xsdDatatype keeps the last
	 * columnDatatype read.
	 */
	private static void loadDefaultColumnDatatypes(XmlNode xmlRootNode) {
		XmlNode xmlNode = xmlRootNode.lookup("defaultColumnDatatypes");
		XmlNode[] childNodes = xmlNode.getChildNode();
		
		for(XmlNode xsdDatatypeNode : childNodes) {
			String xsdDatatype = xsdDatatypeNode.getString("xsdDatatype");
			String columnDatatype = xsdDatatypeNode.getString("columnDatatype");
			xsdDatatypeKeyDefaultColumnDatatypeMap.put(xsdDatatype, columnDatatype);
		}
	}
	
	/**
	 * Each child adds a getter-type-to-XSD-type entry and appends the getter type to the ordered
	 * list.
	 */
	private static void loadResultSetGetterMethods(XmlNode xmlRootNode) {
		XmlNode xmlNode = xmlRootNode.lookup("resultSetGetterMethodTypes");
		XmlNode[] childNodes = xmlNode.getChildNode();
		
		for(XmlNode xsdDatatypeNode : childNodes) {
			String type = xsdDatatypeNode.getString("type");
			String mappingXsdDatatype = xsdDatatypeNode.getString("mappingXsdDatatype");
			resultSetGetterMethodTypeKeyMappingXsdDatatypeMap.put(type, mappingXsdDatatype);
			resultSetGetterMethodTypeList.add(type);
		}
	}
	
	/**
	 * Maps a number XSD type, as chosen from precision and scale, to the getter method type used
	 * for it; a repeated key keeps the last value.
	 */
	private static void loadResultSetGetterMethodNumberTypeMap(XmlNode xmlRootNode) {
		XmlNode xmlNode = xmlRootNode.lookup("resultSetGetterMethodNumberTypeMap");
		XmlNode[] childNodes = xmlNode.getChildNode();
		
		for(XmlNode mapNode : childNodes) {
			String xsdNumberDatatype = mapNode.getString("xsdNumberDatatype");
			String mappingXsdDatatype = mapNode.getString("resultSetGetterMethodType");
			resultSetGetterMethodNumberTypeMap.put(xsdNumberDatatype, mappingXsdDatatype);
		}
	}
	
	/**
	 * Collects datatype names in file order; getColumnDatatypesByXSDDatatype uses this list as its
	 * membership check.
	 */
	private static void loadXSDDatatypes(XmlNode xmlRootNode) {
		XmlNode xmlNode = xmlRootNode.lookup("xsdDatatypes");
		XmlNode[] childNodes = xmlNode.getChildNode();
		
		for(XmlNode xsdDatatypeNode : childNodes) {
			xsdDatatypes.add(xsdDatatypeNode.getString("name"));
		}
	}
	
	/**
	 * Builds one category per child and indexes it two ways: by category name, and by each XSD
	 * datatype it lists.
	 */
	private static void loadXSDDatatypeCategorys(XmlNode xmlRootNode) {
		XmlNode xmlNode = xmlRootNode.lookup("xsdDatatypeCategorys");
		XmlNode[] childNodes = xmlNode.getChildNode();
		
		for(XmlNode xsdDatatypeCategoryNode : childNodes) {
			
			String name = xsdDatatypeCategoryNode.getString("name");
			XSDDatatypeCategory category = ModelFactory.eINSTANCE.createXSDDatatypeCategory();
			category.setName(name);
			category.setDefaultLabel(xsdDatatypeCategoryNode.getString("defaultLabel"));
			category.setDefaultXSDDatatype(xsdDatatypeCategoryNode.getString("defaultXSDDatatype"));
			// The comma split does no trimming, so "string, token" would register "string" and "
			// token", with a leading space that exact lookups would not match.
			category.getXsdDatatypes().addAll(Arrays.asList( xsdDatatypeCategoryNode.getString("xsdDatatypes").split(",")));
			
			// The check runs before anything is stored, so a duplicate name throws without adding
			// that child, while categories from earlier children stay registered.
			if(categoryNameKeyXSDDatatypeCategoryMap.containsKey(name)) {
				throw new ApplicationProducerCoreRuntimeException("applicationProducerDatatype.xml の定義がおかしい...");
			}
			
			categoryNameKeyXSDDatatypeCategoryMap.put(name, category);
			xsdDatatypeCategoryList.add(category);
			
			// A datatype listed in two categories ends up mapped to the category read later.
			for(String xsdDatatype : category.getXsdDatatypes()) {
				xsdDatatypeKeyXSDDatatypeCategoryMap.put(xsdDatatype, category);
			}
		}
	}
	
	/**
	 * {@link PlatformModel}をロードする。<br>
	 * 基本的にはプリミティブの型についてのみのロードするが、プリミティブでない型について一部のデータをロードしておいたりもする。<br>
	 * @param xmlRootNode
	 */
	private static void loadPlatformModel(XmlNode xmlRootNode) {
		XmlNode xmlNode = xmlRootNode.lookup("platformModels");
		XmlNode[] childNodes = xmlNode.getChildNode();
		
		for(XmlNode platformModelNode : childNodes) {
			
			String name = platformModelNode.getString("name");
			PlatformModel platformModel = ModelFactory.eINSTANCE.createPlatformModel();
			// Every model gets the "pla" extension and uses its XSD datatype as its id, so models
			// that share an XSD datatype share an id.
			platformModel.setFileExtension("pla");
			
			String xsdDatatype = platformModelNode.getString("xsdDatatype");
			platformModel.setId(xsdDatatype);
			
			String javaClassName = platformModelNode.getString("javaClassName");
			platformModel.setJavaClassName(javaClassName);
			
			String scriptObjectName = platformModelNode.getString("scriptObjectName");
			platformModel.setScriptObjectName(scriptObjectName);
			
			platformModel.setName(name);
			
			// Boolean.parseBoolean gives true only for "true", case ignored; any other value makes
			// the model non-primitive.
			boolean primitive = Boolean.parseBoolean(platformModelNode.getString("primitive"));
			platformModel.setPrimitive(primitive);
			
			platformModel.setUpdateFlag(false);
			
			// A primitive model is stored under its name and replaces any earlier entry with that
			// name. A non-primitive model only takes keys that are still free, so for each key the
			// first model loaded wins. Example: if two non-primitive models both have xsdDatatype
			// "string", the first keeps the "string" key and the second can only be found by its
			// class name or name.
			if(primitive) {
				//プリミティブの場合は、名前はkeyにする
				platformModelMap.put(name, platformModel);
			} else {
				//プリミティブ以外は、下記の順にkeyにする
				//1. id(XSDデータ型[string,number等...])
				//2. Java完全限定クラスパス名
				//3. 名前
				if(!platformModelMap.containsKey(xsdDatatype)) {
					platformModelMap.put(xsdDatatype, platformModel);
				}
				if(!platformModelMap.containsKey(javaClassName)) {
					platformModelMap.put(javaClassName, platformModel);
				}
				if(!platformModelMap.containsKey(name)) {
					platformModelMap.put(name, platformModel);
				}
			}
			// Every model, primitive or not, is appended here in file order; this is the list
			// getPrimitivePlatformModelList returns.
			platformModelList.add(platformModel);
		}
	}
	
	private static void loadMappablePatternDataTypeList(XmlNode xmlRootNode) {
		XmlNode xmlNode = xmlRootNode.lookup("mappablePatterns");
		XmlNode[] childNodes = xmlNode.getChildNode();
		
		for(XmlNode mappablePatternNode : childNodes) {
			String type = mappablePatternNode.getString("xsdDatatype");
			String mappableDatatypes = mappablePatternNode.getString("mappableDatatypes");
			
			// A repeated xsdDatatype replaces the earlier list. Arrays.asList gives a fixed-size
			// list, so callers cannot add to or remove from it.
			mappablePatternDataTypeList.put(type, Arrays.asList(mappableDatatypes.split(",")));
		}
	}
	
	/**
	 * 引数のデータ型がマップ可能なデータ型 List を返す。
	 * @param datatype プラグイン独自の型（XSDデータ型）
	 * @return マップ可能なデータ型 List
	 */
	public static List<String> getMappablePatternDataTypeList(String datatype) {
		// An unknown datatype throws instead of giving an empty list, and the stored list itself
		// is returned.
		if(mappablePatternDataTypeList.containsKey(datatype)) {
			return mappablePatternDataTypeList.get(datatype);
		} else {
			throw new ApplicationProducerCoreRuntimeException("[e Builder Bug] データ型は '" + datatype + "' はサポートされていません。。");
		}
		
	}

	/**
	 * 引数２のデータ型が、引数１のデータ型にマップ可能かどうかを調べる。
	 * @param sourceDatatype マップ元の XSDデータ型
	 * @param targetDatatype マップ先の XSDデータ型
	 * @return マップ可能な場合は true、マップ不可能な場合は false
	 */
	public static boolean mappableDataType(String sourceDatatype, String targetDatatype) {
		// Matching is exact string equality against the split entries; an unknown source type
		// throws.
		if(mappablePatternDataTypeList.containsKey(sourceDatatype)) {
			return mappablePatternDataTypeList.get(sourceDatatype).contains(targetDatatype);
		} else {
			throw new ApplicationProducerCoreRuntimeException("[e Builder Bug] データ型は '" + sourceDatatype + "' はサポートされていません。。");
		}
	}
	
	/**
	 * プリミティブの型 List を返す。
	 * @return primitive 型 List
	 */
	public static List<PlatformModel> getPrimitivePlatformModelList() {
		// Returns the static list itself, so a caller's changes would be seen by every later
		// caller.
		return platformModelList;
	}
	
	/**
	 * 引数から PlatformModel の ID を元に primitive の型(PlatformModel) を取得する。
	 * @param platformModelId プラットフォームモデルのID（複数の意味を持つことになる。）
	 * @return 引数に該当するprimitiveの型(PlatformModel)。該当するものがない場合は null。
	 */
	public static PlatformModel getPrimitivePlatformModel(String platformModelId) {
		// Looks the id up among all keys loadPlatformModel registered: names, XSD datatypes and
		// Java class names.
		return platformModelMap.get(platformModelId);
	}
	
	/**
	 * 引数のIDがプリミティブな型かどうかを判定する。
	 * @param platformModelId プラットフォームモデルのID
	 * @return プリミティブの場合は true
	 */
	public static boolean isPrimitiveTypeByPlatformModelId(String platformModelId) {
		// Checks only that the key is present, so any registered name, XSD datatype or class name
		// gives true, whatever the model's primitive flag is.
		return platformModelMap.containsKey(platformModelId);
	}
	
	/**
	 * 引数の名前値を解析して、XSD のデータ型カテゴリ定義を取得する。
	 * @param categoryName
	 */
	public static XSDDatatypeCategory getXSDDatatypeCategoryByCategoryName(String categoryName) {
		// Returns null for a name the XML did not define.
		return categoryNameKeyXSDDatatypeCategoryMap.get(categoryName);
	}

	/**
	 * 引数の XSDデータ型から、XSD のデータ型カテゴリ定義を取得する。
	 * @param xsdDatatype
	 */
	public static XSDDatatypeCategory getXSDDatatypeCategoryByXSDDatatype(String xsdDatatype) {
		// Returns null for a datatype that no category lists.
		return xsdDatatypeKeyXSDDatatypeCategoryMap.get(xsdDatatype);
	}
	
	/**
	 * 引数の XSD のデータ型に対応付けできるデータソースDBからのカラムのデータ型 List を返す。<br>
	 * 設定に基づいた内容（データソースプロパティで設定した有効なデータ型）を返す。
	 * 
	 * @param producerId プロデューサID
	 * @param xsdDatatype
	 */
	public static List<String> getColumnDatatypesByXSDDatatype(String producerId, String xsdDatatype) {
		// Rejects types missing from the loaded datatype list before any pattern lookup, so the
		// lookups below cannot fail for this argument.
		if(!xsdDatatypes.contains(xsdDatatype)) {
			throw new ApplicationProducerCoreRuntimeException("XSDデータ型 '" + xsdDatatype + "' はサポートされていない型です。。");
		}
		
		/*引数のデータ型にマップ可能なデータベースデータ型の Map*/
		Map<String, String> columnDatatypes = new TreeMap<String, String>();
		// The candidate list always starts with the requested type itself.
		List<String> mappableXsdDatatypes = new ArrayList<String>();
		mappableXsdDatatypes.add(xsdDatatype);
		
		// For every type other than "string", getMappablePatternDataTypeList throws if the XML
		// gave that type no pattern entry.
		if(!XSD_DATATYPE_STRING.equals(xsdDatatype)) {
			mappableXsdDatatypes.addAll(getMappablePatternDataTypeList(xsdDatatype));
		}
		
		// This throws if "number" has no pattern entry. Example: with number → "int,long", a
		// request for "int" collects "int", the types int maps to, and "number". A type can appear
		// twice in the list; the TreeMap below removes the repeats.
		if(mappableDataType(XSD_DATATYPE_NUMBER,xsdDatatype)) {
			// Number型から変換可能な場合は number も対象にする
			mappableXsdDatatypes.add(XSD_DATATYPE_NUMBER);
		}
		
		/*データソースDBプロパティ*/
		List<DataType> dataTypeList = DataTypePropUtil.getInstance(producerId).getDataTypeList();
		// XML から読み込んでいるカラムのデータ型情報が基準となる
		for(String aMappableXsdDatatypes : mappableXsdDatatypes) {
			// Holds the getter method types whose mapped XSD type equals the current candidate;
			// the map is used as a set, with null values.
			Map<String, Object> resultSetGetterMethodTypes = new HashMap<String, Object>();
			for(String aResultSetGetterMethodType : resultSetGetterMethodTypeKeyMappingXsdDatatypeMap.keySet()) {
				String aXsdDatatype = resultSetGetterMethodTypeKeyMappingXsdDatatypeMap.get(aResultSetGetterMethodType);
				if(aXsdDatatype.equals(aMappableXsdDatatypes)) {
					resultSetGetterMethodTypes.put(aResultSetGetterMethodType, null);
				}
			}
			
			// Each configured DataType whose model type is one of those getter types contributes
			// its name; keying by name removes repeats and sorts the names.
			for(DataType aDataType : dataTypeList) {
				if(resultSetGetterMethodTypes.containsKey(aDataType.getModelType())) {
					columnDatatypes.put(aDataType.getName(), aDataType.getName());
				}
			}
		}
		
		// Names come back in natural string order, for example CHAR before VARCHAR, as a
		// fixed-size list.
		return Arrays.asList(columnDatatypes.values().toArray(new String[columnDatatypes.size()]));
	}
	
	/**
	 * ResultSetから値を取得するメソッドタイプに対して、マップ可能な XSDデータ型(iS LightEnterprise用のデータ型)を取得する。<br>
	 * 
	 * @param resultSetGetterMethodType
	 */
	public static String getXSDDatatypeByResultSetGetterMethodType(String resultSetGetterMethodType) {
		// Throws instead of returning null, so callers always get a mapped XSD type.
		String xsdDatatype = resultSetGetterMethodTypeKeyMappingXsdDatatypeMap.get(resultSetGetterMethodType);
		
		if(xsdDatatype == null) {
			throw new ApplicationProducerCoreRuntimeException("ResultSetから取得するメソッドのタイプに '" 
					+ resultSetGetterMethodType + "' はありません。");
		}
		
		return xsdDatatype;
	}
	
	/**
	 * 引数のカラムデータ型がマップ可能な XSDデータ型(iS LightEnterprise用のデータ型)を取得する。<br>
	 * 
	 * @param columnDatatype
	 * @return iS LightEnterprise用のデータ型
	 */
	public static String getXSDDatatypeByColumnDatatype(String producerId, String columnDatatype, Integer precision, Integer scale) {
		/*引数のカラムデータ型に対応するデータ型定義*/
		DataType datatype = DataTypePropUtil.getInstance(producerId).getDataTypeByName(columnDatatype);

		// The model type is a getter method type; the generic "number" value is refined below.
		String resultSetGetterMethodType = datatype.getModelType();
		
		/*指定しないとNumber型になるのでその場合の詳細型を取得する*/
		if(XSD_DATATYPE_NUMBER.equals(resultSetGetterMethodType)) {
			// Example: precision 8 with no scale gives the number XSD type "int", which the number
			// map turns into a getter type; that getter type is then mapped back to an XSD type.
			resultSetGetterMethodType = getResultSetGetterMethodNumberType(precision, scale);
		}
		
		return getXSDDatatypeByResultSetGetterMethodType(resultSetGetterMethodType);
	}
	
	/**
	 * Uses the same resolution as getXSDDatatypeByColumnDatatype, but returns the getter method
	 * type itself and explains a missing DataType before using it.
	 */
	public static String getResultSetGetterMethodTypeByColumnDatatype(String producerId, String columnDatatype, Integer precision, Integer scale) {
		/*引数のカラムデータ型に対応するデータ型定義*/
		DataType datatype = DataTypePropUtil.getInstance(producerId).getDataTypeByName(columnDatatype);
		// The message depends on the producer id: one for null, one for an empty id, and otherwise
		// one naming the project that owns the producer.
		if(datatype == null) {
			if(producerId == null) {
				throw new ApplicationProducerCoreRuntimeException("引数のプロデューサIDが null です。。");
			} else if(producerId.length() == 0) {
				throw new ApplicationProducerCoreRuntimeException("引数のプロデューサIDが空文字です。。");
			} else {
				String projectName = ApplicationProducerProjectManager.getProjectNameByProducerId(producerId);
				throw new ApplicationProducerCoreRuntimeException("カラムデータ型 '" + columnDatatype + "' はプロジェクト '" + projectName + "' のプロジェクト・プロパティのデータ型設定に定義されていません。。");
			}
		}

		String resultSetGetterMethodType = datatype.getModelType();
		
		/*指定しないとNumber型になるのでその場合の詳細型を取得する*/
		if(XSD_DATATYPE_NUMBER.equals(resultSetGetterMethodType)) {
			resultSetGetterMethodType = getResultSetGetterMethodNumberType(precision, scale);
		}
		
		return resultSetGetterMethodType;
	}
	
	/**
	 * Returns the static list itself, in file order, including any repeats.
	 */
	public static List<String> getResultSetGetterMethodTypeList() {
		return resultSetGetterMethodTypeList;
	}

	/**
	 * Number型の XSDデータ型のマップ元となる ResultSetから値を取得する際には、
	 * getXxxx メソッドのXxx部分の具体的な型(string ⇒ String etc...)を返す。
	 * @param precision カラムに設定された precision
	 * @param scale カラムに設定されたscale
	 */
	private static String getResultSetGetterMethodNumberType(Integer precision, Integer scale) {
		// Runs two steps: precision and scale choose a number XSD type, then the map loaded from
		// resultSetGetterMethodNumberTypeMap turns it into a getter type.
		String xsdDatatype = getXSDDatatypeFromResultSetGetterMethodNumberType(precision, scale);
		
		return getResultSetGetterMethodNumberType(xsdDatatype);
	}
	
	private static String getResultSetGetterMethodNumberType(String xsdNumberDatatype) {
		String resultSetGetterMethodNumberType = resultSetGetterMethodNumberTypeMap.get(xsdNumberDatatype);
		
		// Throws when the XML gave no getter type for the chosen number XSD type.
		if(resultSetGetterMethodNumberType == null) {
			throw new ApplicationProducerCoreRuntimeException(
					"Number型のXSDデータ型 '" + xsdNumberDatatype + "' からResultSetから取得するメソッドにマップできる型はありません。。");
		}
		
		return resultSetGetterMethodNumberType;
	}
	
	
	/**
	 * Number型の ResultSetから値を取得するメソッドタイプの詳細タイプを取得する。<br>
	 * decimal, int, etc... 
	 * @param precision
	 * @param scale
	 */
	private static String getXSDDatatypeFromResultSetGetterMethodNumberType(Integer precision, Integer scale) {
		// Precision must be at least 1, and scale must be null or at least 0 and below precision.
		// Example: precision 5 with scale 5 is rejected.
		if (precision == null || precision < 1) {
			throw new IllegalArgumentException("precision には 1 以上の値を設定してください。 precision : " + precision + ", scale : " + scale);
		} else if (scale != null) {
			if (scale < 0) {
				throw new IllegalArgumentException("scale には 0 以上の値を設定してください。 precision : " + precision + ", scale : " + scale);
			} else if (precision <= scale) {
				throw new IllegalArgumentException("scale は precision より小さい値を設定してください。 precision : " + precision + ", scale : " + scale);
			}
		}
		
		// Any positive scale gives "decimal". Otherwise precision decides: 1 to 9 gives "int", 10
		// to 18 gives "long", and 19 or more gives "integer". Example: precision 12 with scale 0
		// gives "long".
		if(scale != null && scale > 0) {
			//小数点計算があるので、decimal型
			return "decimal";
		} else if (precision < 5) {
			//short型のデータ型
			return "int";
		} else if (precision < 10) {
			return "int";
		} else if (precision < 19) {
			return "long";
		} else {
			return "integer";
		}
	}

	/**
	 * Producer がサポートする XSDデータ型カテゴリ(挙動が同じか似ているデータ型を大きくまとめた単位)の List を返す。<br>
	 * @return the xsdDatatypeCategoryList
	 */
	public static List<XSDDatatypeCategory> getXSDDatatypeCategoryList() {
		// Returns the static list itself, with categories in file order.
		return xsdDatatypeCategoryList;
	}
	
	/**
	 * 引数が Statement,PreparedStatement の setXxx の型タイプに対応付ける場合に
	 * デフォルトのカラムのデータ型を取得するための Map から取得する。<br>
	 * もし対象がない場合は、例外が発生する。
	 * 
	 * @param xsdDatatype xsdデータ型
	 */
	public static String getDefaultColumnDatatype(String xsdDatatype) {
		// A missing entry throws, so this never returns null.
		String defaultColumnDatatype = xsdDatatypeKeyDefaultColumnDatatypeMap.get(xsdDatatype);
		if(defaultColumnDatatype == null) {
			throw new ApplicationProducerCoreRuntimeException("XSDデータ型 '" + xsdDatatype + "' に対するデフォルトのカラムデータ型が定義されていません...");
		}
		return defaultColumnDatatype;
	}

	/**
	 * 引数の XSDデータ型 を シンプルなデータ型 に変換する。
	 * 
	 * @param xsdDatatype xsdデータ型
	 */
	public static String toSimpleDatatype(String xsdDatatype) {
		// Only three names are renamed; any other value, including null, comes back unchanged.
		// Example: "decimal" becomes "bigDecimal".
		if("dateTime".equals(xsdDatatype)) {
			return "date";
		} else if("decimal".equals(xsdDatatype)) {
			return "bigDecimal";
		} else if("integer".equals(xsdDatatype)) {
			return "bigInteger";
		}
		return xsdDatatype;
	}
	
}
