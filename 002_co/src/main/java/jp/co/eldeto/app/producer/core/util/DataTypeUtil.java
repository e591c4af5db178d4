/*
 * Static helpers for the DataType model: copying and creating blank instances, loading and saving
 * the list of data types as datatype.xml in the plugin's config folder, normalising length
 * strings, and looking up XSD datatype categories. Loading reads the file into a Document and
 * turns each TYPEITEM under the DATATYPE root into a Properties object, then into a DataType.
 * Saving does the reverse with the same CONFIG_PROP keys and writes UTF-8 text. The only mutable
 * shared state is the lazily built inputLimitList cache. Category lookups are all delegated to
 * ApplicationProducerDatatypeManager.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.melmelor.app.producer.db.dm.ColumnDataType;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.w3c.dom.Document;

public class DataTypeUtil {
	/** データ型XMLファイルパス */
	public static final String DATATYPE_FILE_PATH = PluginUtil.getPluginOSPathString(PluginUtil.getPlugin())
			+ "/" + "config/" + "datatype.xml";

	/**
	 * Prefix handed to EnumeratorUtil.convertToNameList when building inputLimitList.
	 */
	private static final String INPUT_LIMIT_TYPE = "DataTypeInputLimitType_";
	/**
	 * Cache of display names for InputLimitType; null means not built yet, and getInputLimitList
	 * fills it on first use.
	 */
	public static String[] inputLimitList = null;

	/**
	 * Gets a new instance from the factory and copies the fields over, so the clone carries the
	 * same UID as the source.
	 */
	public static DataType cloneDataType(DataType from) {
		DataType to = dmFactoryImpl.init().createDataType();
		copyDataType(from, to);
		return to;
	}

	public static void copyDataType(DataType from, DataType to) {
		// If either side is null, nothing is copied and no error is raised.
		if(from == null || to == null) return;

		to.setName(from.getName());
		to.setLengthLimit(from.getLengthLimit());
		to.setScaleLimit(from.getScaleLimit());
		to.setLengthDefault(from.getLengthDefault());
		to.setUID(from.getUID());
		to.setModelType(from.getModelType());

	}

	/**
	 * Name, default length and model type become empty strings and both limits become NO_NEED. The
	 * UID is not set, so it keeps whatever the factory gives.
	 */
	public static DataType createDefaulDataType(int pos) {
		DataType dataType = dmFactoryImpl.init().createDataType();
		dataType.setName("");
		dataType.setLengthLimit(InputLimitType.NO_NEED);
		dataType.setScaleLimit(InputLimitType.NO_NEED);
		dataType.setLengthDefault("");
		dataType.setModelType("");
		return dataType;
	}

	public static String[] getInputLimitList() {
		if (inputLimitList == null) {
			// Built once; every later call returns the same array.
			inputLimitList = EnumeratorUtil.convertToNameList(InputLimitType.VALUES, INPUT_LIMIT_TYPE);
		}
		return inputLimitList;
	}

	public static String getInputLimitName(InputLimitType limit) {
		if (limit == null) {
			return "";
		}

		// Indexes the cached list by the enum's int value, so the list order must match the values
		// starting at 0; for example, value 2 returns the third name.
		return getInputLimitList()[limit.getValue()];
	}

	/**
	 * Element names and property keys of datatype.xml. Load and save use the same keys, so a saved
	 * list reads back unchanged.
	 */
	public static final String CONFIG_ROOT = "DATATYPE";
	public static final String CONFIG_ITEM = "TYPEITEM";
	public static final String CONFIG_PROP_NAME = "NAME";
	public static final String CONFIG_PROP_UID = "UID";
	public static final String CONFIG_PROP_LEN_TYPE = "LEN-LIMIT";
	public static final String CONFIG_PROP_SCL_TYPE = "SCL-LIMIT";
	public static final String CONFIG_PROP_DEFAULT = "DEFAULT";
	public static final String CONFIG_PROP_MODEL_TYPE = "TYPE";

	/**
	 * ワークスペースに保持しているDataTypeのXMLファイルを読み込み、DataTypeのリストを返す<br>
	 *
	 * @return DataTypeのリスト
	 */
	public static List<DataType> loadConfigData() {
		File file = new File(DATATYPE_FILE_PATH);
		Document doc = XMLUtil.parseXmlFile(file, true);

		return loadConfigData(doc);
	}

	/**
	 *  データ型の設定が含まれるDocumentから、DataTypeのリストを返す
	 *
	 * @param doc : データ型の設定を保持しているDocument
	 * @return DataTypeのリスト
	 */
	public static List<DataType> loadConfigData(Document doc) {
		// Yields one Properties object per TYPEITEM element under the DATATYPE root.
		List<Properties> itemList = XMLUtil.loadFromXML(doc, CONFIG_ROOT, CONFIG_ITEM);
		List<DataType> typeList = new ArrayList<DataType>();
		for (Properties item : itemList) {
			String name = item.getProperty(CONFIG_PROP_NAME);
			String lenType = item.getProperty(CONFIG_PROP_LEN_TYPE);
			String sclType = item.getProperty(CONFIG_PROP_SCL_TYPE);
			String length = item.getProperty(CONFIG_PROP_DEFAULT);
			String uid = item.getProperty(CONFIG_PROP_UID);
			String modelType = item.getProperty(CONFIG_PROP_MODEL_TYPE);

			DataType type = dmFactoryImpl.init().createDataType();
			type.setName(name);
			type.setLengthDefault(length);
			// Integer.parseInt throws NumberFormatException if LEN-LIMIT or SCL-LIMIT is missing
			// or not numeric, which aborts the whole load.
			type.setLengthLimit(InputLimitType.get(Integer.parseInt(lenType)));
			type.setScaleLimit(InputLimitType.get(Integer.parseInt(sclType)));
			type.setModelType(modelType);
			// A missing or empty UID leaves the factory's UID in place.
			if (uid != null && uid.length() > 0) {
				type.setUID(uid);
			}
			typeList.add(type);
		}
		return typeList;
	}

	/**
	 * DataTypeのリストから、XMLの形式の文字列に変換して返す
	 *
	 * @param typeList  : DataTypeのリスト
	 * @return XMLの形式の文字列
	 */
	public static String getSaveConfigData(List<DataType> typeList) {
		// Returns an empty string, not an empty XML document, when there is nothing to save.
		if (typeList == null || typeList.size() == 0) return "";

		List<Properties> dataList = new ArrayList<Properties>();
		for (DataType type : typeList) {
			Properties prop = new Properties();
			prop.setProperty(CONFIG_PROP_NAME, type.getName());
			// Properties rejects null values, so each DataType needs a non-null name, UID, default
			// length and model type here.
			prop.setProperty(CONFIG_PROP_UID, type.getUID());
			// Limits are written as their int values and read back through InputLimitType.get in
			// loadConfigData.
			prop.setProperty(CONFIG_PROP_LEN_TYPE, type.getLengthLimit().getValue() + "");
			prop.setProperty(CONFIG_PROP_SCL_TYPE, type.getScaleLimit().getValue() + "");
			prop.setProperty(CONFIG_PROP_DEFAULT, type.getLengthDefault());
			prop.setProperty(CONFIG_PROP_MODEL_TYPE, type.getModelType());
			dataList.add(prop);
		}

		return XMLUtil.makeXMLFromData(CONFIG_ROOT, CONFIG_ITEM, dataList, "UTF-8");
	}

	/**
	 * dataTypeリストを保存する
	 *
	 * @param typeList : dataTypeのリスト
	 */
	public static void saveConfigData(List<DataType> typeList) {
		// An empty list writes nothing, so the existing file is left as it is.
		if (typeList == null || typeList.size() == 0) return;

		File file = new File(DATATYPE_FILE_PATH);
		String content = getSaveConfigData(typeList);
		FileUtil.saveToFile(file, content, "UTF-8");
	}

	/**
	 * 桁数入力チェック
	 *
	 * @param type : データ型
	 * @param length : 桁数
	 * @return : 桁数が正しい場合、桁数、不正な場合、nullを返す
	 */
	public static String formatLength(DataType type, String length) {
		if (length == null || length.length() == 0 || type == null)  return null;

		// Without a comma the input is a single precision value.
		if (length.indexOf(",") == -1) {

			// More than 10 characters is rejected before parsing.
			if (length.length() > 10) return null;
			Long number = StringUtil.toLong(length);
			// A result of -1 is treated as invalid input.
			if (number == -1) return null;

			// Rewritten from the parsed number. Zero becomes empty; if the type allows or requires
			// a scale, ",0" is appended, so "12" becomes "12,0".
			length = String.valueOf(number);
			if (number == 0) {
				length = "";
			} else {
				if (type.getScaleLimit() == InputLimitType.FREE || type.getScaleLimit() == InputLimitType.MUST) {
					length = length + "," + "0";
				}
			}

		} else if (length.indexOf(",") > 0) {
			// Splits at the first comma, so "12,3" gives "12" and "3". A comma in first position
			// is handled by the final else branch and returns null.
			String preLen = length.substring(0, length.indexOf(","));
			String nextLen = length.substring(length.indexOf(",") + 1, length.length());

			// 「,」が存在するため、フォマットエラー
			if (nextLen.indexOf(",") >= 0) return null;

			// 前半部分
			if (preLen.length() > 10) return null;
			Long preNum = StringUtil.toLong(preLen);
			if (preNum == -1) return null;
			preLen = String.valueOf(preNum);
			if (preNum == 0) preLen = "";

			// 後半部分
			if (nextLen.length() > 10) return null;
			Long nextNum = StringUtil.toLong(nextLen);
			if (nextNum == -1) return null;
			nextLen = String.valueOf(nextNum);
			length = preLen + "," + nextLen;

			// A zero precision blanks the whole result, so "0,5" yields preLen "", then ",5", and
			// finally "". The scale part is kept whatever the type's scale limit is.
			if (preLen.equals("")) length = "";
		} else {
			// Reached only when the comma is the first character.
			return null;
		}
		return length;
	}

	/**
	 * DataTypeを ColumnDataTypeに変換する
	 */
	public static ColumnDataType DataType2ColumnDataType(DataType type) {
		if (type == null)  return null;
		String name = type.getName();
		// The conversion uses only the name; the other DataType fields are ignored.
		return ColumnDataType.getByName(name);
	}

	/**
	 * 指定したカテゴリに属するデータ型リストを取得する。
	 *
	 * @param currCategory カテゴリ名
	 * @return データ型リスト
	 */
	public static String[] getModelTypesByDataCategory(String currCategory) {
		XSDDatatypeCategory category = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByCategoryName(currCategory);
		if (category == null) {
			// An unknown category gives an empty array rather than null.
			return new String[0];
		}
		return category.getXsdDatatypes().toArray(new String[0]);
	}

	/**
	 * データ型リストから、指定したカテゴリのデフォルトデータ型を取得する。
	 *
	 * @param currCategory カテゴリ名
	 * @return データ型
	 */
	public static String getDefaultModelTypeByDataCategory(String currCategory) {
		XSDDatatypeCategory category = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByCategoryName(currCategory);
		if (category == null) {
			// An unknown category gives an empty string.
			return "";
		}
		return category.getDefaultXSDDatatype();
	}


	/**
	 * データ型カテゴリを取得する。
	 *
	 * @param type データ型
	 * @param producerId プロデューサーID
	 * @param columnLength カラムの桁数
	 * @param columnScale カラムの小数点桁数
	 *
	 * @return データ型カテゴリ
	 */
	public static XSDDatatypeCategory DataType2DataCategory(String producerId, DataType type, Integer columnLength, Integer columnScale) {
		if(type == null)  return null;
		// Two steps: the column type name plus length and scale map to an XSD datatype, which then
		// maps to its category.
		String xsdType = ApplicationProducerDatatypeManager.getXSDDatatypeByColumnDatatype(producerId, type.getName(), columnLength, columnScale);
		return ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByXSDDatatype(xsdType);
	}

	/**
	 * データ型カテゴリを取得する。
	 *
	 * @param modelType データ型
	 * @return データ型カテゴリ
	 */
	public static XSDDatatypeCategory getDataCategoryByModelType(String modelType) {
		// Plain delegation; the model type is used directly as the XSD datatype name.
		return ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByXSDDatatype(modelType);
	}

	/**
	 * 指定データ型のデフォルトDataType名を取得する。
	 *
	 * @param modelType データ型
	 * @return デフォルトDataType名
	 */
	public static String getDefaultDataTypeNameByModelType(String modelType) {
		// Plain delegation with no null handling of its own.
		return ApplicationProducerDatatypeManager.getDefaultColumnDatatype(modelType);
	}


}
