/*
 * Gives per-producer-id access to the data type list stored as XML in the project property
 * "data_type_list". getInstance caches one instance per producer id in a shared table, and each
 * instance loads its list on first use. When the property is blank it falls back to the
 * DataTypeUtil defaults and saves them. Lookups load the list first if it is null, then search by
 * index, UID, name or model type. saveDataType replaces the cached list and rebuilds the cached
 * name array, and because instances are shared, one caller's changes are seen by every caller with
 * the same producer id.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.melmelor.app.producer.db.dm.DataType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * データタイププロパティアクセサ
 *
 */
public final class DataTypePropUtil
{

	//　指定プロジェクト
	private IProject mProject = null;

	//　モデルタイプ名 一覧
	private String []mModelTypeNames = null;
	//　データタイプ名 一覧
	private String []mDataTypeNames = null;

	/**
	 * Null until the first successful load; after saveDataType it is the very list passed in.
	 */
	private List<DataType> mDataTypeList = null;

	private static final String DEFAULT_TYPE = "VARCHAR";
	/**
	 * Entries are never removed, so each instance stays cached for as long as the class is loaded.
	 */
	private static Map<String, DataTypePropUtil> utilsMap = new Hashtable<String, DataTypePropUtil>();

	/**
	 * ファクトリメソッド
	 *
	 * @param _producerId
	 * @return　インスタンス
	 */
	public static DataTypePropUtil getInstance(String _producerId)
	{
		// A null or empty id gives null instead of an instance.
		if( null == _producerId || 0 == _producerId.length() ) {
			return null;
		}
		// 取得
		if ( utilsMap.containsKey(_producerId) ) {
			return utilsMap.get(_producerId);
		}
		// 生成
		DataTypePropUtil util = new DataTypePropUtil(_producerId);
		utilsMap.put(_producerId, util);
		return util;
	}

	/**
	 * コンストラクタ
	 * @param _producerId
	 */
	private DataTypePropUtil(String _producerId)
	{
		// The project is resolved once here and kept for the instance's lifetime.
		mProject = ApplicationProducerProjectManager.getProjectByProducerId(_producerId);
	}

	/**
	 * 対象プロジェクトの製造id取得
	 *
	 * @return　対象プロジェクトの製造id
	 */
	public String getProducerId()
	{
		return ApplicationProducerProjectManager.getProducerId(mProject);
	}

	/**
	 * データタイプリスト取得
	 *
	 * @return　このクラスが対象とするデータタイプリストのキャッシュを返す。
	 */
	public List<DataType> getDataTypeList()
	{
		//　すでに取得済の場合はキャッシュを返す
		if ( null != mDataTypeList ) {
			return mDataTypeList;
		}

		String xml = PluginUtil.getProperty(mProject, "data_type_list");
		if( StringUtil.isNullOrBlank(xml) )	 {
			//　データタイプを未登録の場合はデフォルトを使う
			mDataTypeList = getDefaultDataTypeList();
			//　保存
			saveDataType(mDataTypeList);
			return mDataTypeList;
		}
		try {
			// The stored property is parsed back from its XML string.
			Document doc = XMLDocumentImpl.newDocument(xml).getDocument();
			mDataTypeList = DataTypeUtil.loadConfigData(doc);

			return mDataTypeList;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (SAXException e) {
			e.printStackTrace();
		}
		catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		// On a parse failure a fresh empty list is returned without being cached, so the next call
		// tries the load again.
		return new ArrayList<DataType>();
	}

	/**
	 * データタイプ取得
	 *
	 * @param index
	 * @return　index目のデータタイプ
	 */
	public DataType getDataType(int index)
	{
		if ( null == mDataTypeList ) {
			getDataTypeList();
		}
		int size = mDataTypeList.size();
		// An index at or past the end of the list gives null.
		if ( size > index )
		{
			return mDataTypeList.get(index);
		}
		return null;
	}

	/**
	 * UIDからデータタイプ取得
	 *
	 * @param uid UID
	 * @return uidと一致するデータタイプ
	 */
	public DataType getDataType(String uid)
	{
		if ( null == mDataTypeList ) {
			getDataTypeList();
		}
		// UID指定が無い場合は先頭のデータ型を返す
		if( null == uid || 0 == uid.length()) {
			return mDataTypeList.get(0);
		}

		for(DataType array : mDataTypeList)
		{
			if ( uid.equals(array.getUID()) ) {
				return array;
			}
		}
		// An unknown uid gives null, which getDataTypeName turns into "".
		return null;
	}

	/**
	 * デフォルトデータタイプを取得する
	 *
	 * @return デフォルトデータタイプ
	 */
	public String getDefaultDataTypeId()
	{
		// This is the UID of the type named "VARCHAR", or "" when no type has that name.
		return getTypeIdByName(DEFAULT_TYPE);
	}

	/**
	 * mDataTypeListないのindexを取得する
	 *
	 * @param uid uid
	 * @return uidと一致するindex
	 */
	public int getDataTypeIndex(String uid)
	{
		if ( null == mDataTypeList ) {
			getDataTypeList();
		}
		if( null == uid || 0 == uid.length()) {
			return 0;
		}

		// An unknown uid returns the list size rather than -1, so 5 types with no match give 5; an
		// empty uid gives 0.
		int index = 0;
		for(DataType array : mDataTypeList)
		{
			if ( uid.equals(array.getUID()) ) {
				return index;
			}
			index++;
		}
		return index;
	}

	/**
	 * UIDからデータタイプ名取得
	 *
	 * @param uid uid
	 * @return uidと一致するデータタイプ名
	 */
	public String getDataTypeName(String uid)
	{
		DataType type = getDataType(uid);
		if ( null == type ) {
			return "";
		}

		return type.getName();
	}

	/**
	 * データタイプ名からUIDを取得
	 *
	 * @param typeName データタイプ名
	 * @return データタイプ UID
	 */
	public String getTypeIdByName(String typeName)
	{
		if ( null == mDataTypeList ) {
			getDataTypeList();
		}
		// 要求されたデータ型を返す
		for(DataType array : mDataTypeList)
		{
			// Names are compared exactly and case-sensitively, and the first match wins.
			if (array.getName().equals(typeName)) {
				return array.getUID();
			}
		}
		return "";
	}

	/**
	 * データタイプ名からデータタイプを取得
	 *
	 * @param typeName データタイプ名
	 * @return データタイプ
	 */
	public DataType getDataTypeByName(String typeName)
	{
		if ( null == mDataTypeList ) {
			getDataTypeList();
		}
		// 要求されたデータ型を返す
		for(DataType array : mDataTypeList)
		{
			if (array.getName().equals(typeName)) {
				return array;
			}
		}
		return null;
	}

	/**
	 * モデルタイプからデータタイプUIDを取得
	 *
	 * @param typeName モデルタイプ
	 * @return データタイプ UID
	 */
	public String getTypeIdByModelType(String typeName)
	{
		if ( null == mDataTypeList ) {
			getDataTypeList();
		}
		// When DataTypeUtil maps the model type to a default type name, the lookup is by that
		// name. Otherwise it returns the first type whose model type matches, and "" when nothing
		// matches.
		String defaultTypeName = DataTypeUtil.getDefaultDataTypeNameByModelType(typeName);
		if(null == defaultTypeName) {
			// デフォルト指定が無い場合はモデルタイプで検索
			for(DataType array : mDataTypeList)
			{
				if (array.getModelType().equals(typeName)) {
					return array.getUID();
				}
			}
		}
		else{
			return getTypeIdByName(defaultTypeName);
		}
		return "";
	}

	/**
	 * データタイプ名一覧取得
	 *
	 * @return データタイプ名一覧
	 */
	public String[] getDataTypeNameList()
	{
		// The array is built once and refreshed by saveDataType through updateDataTypeNameList.
		if (null == mDataTypeNames) {
			updateDataTypeNameList();
		}
		return mDataTypeNames;
	}

	/**
	 * データタイプ名一覧更新
	 *
	 */
	public void updateDataTypeNameList()
	{
		if ( null == mDataTypeList ) {
			getDataTypeList();
		}

		int size = mDataTypeList.size();
		// An empty list leaves the previous array in place, which may still be null.
		if ( 0 == size ) {
			return;
		}
		// 領域確保
		mDataTypeNames = new String[size];

		int index = 0;
		for(DataType array : mDataTypeList)
		{
			mDataTypeNames[index++] = array.getName();
		}
	}

	/**
	 * デフォルトデータタイプリスト取得
	 *
	 * @return　デフォルトのデータタイプリスト
	 */
	public List<DataType> getDefaultDataTypeList()
	{
		return DataTypeUtil.loadConfigData();
	}

	/**
	 * データタイプを追加保存
	 *
	 * @param type
	 * @return　処理結果
	 */
	public boolean addDataType(DataType type)
	{
		if ( null == mDataTypeList ) {
			getDataTypeList();
		}
		// The type is appended to the cached list in place, and then the whole list is saved.
		mDataTypeList.add(type);
		return saveDataType(mDataTypeList);
	}

	/**
	 * データタイプ保存
	 *
	 * @param dataTypeList
	 * @return　処理結果
	 */
	public boolean saveDataType(List<DataType> dataTypeList)
	{
		boolean isOk = false;
		// The list is serialized, passed through XMLDocumentImpl and stored as text under
		// "data_type_list".
		String xml = DataTypeUtil.getSaveConfigData(dataTypeList);
		try {
			isOk = ApplicationProducerProjectManager.setProperty(mProject, "data_type_list",
					XMLDocumentImpl.newDocument(xml).toString());
			// The cache and name array are updated only when no exception occurs, even if
			// setProperty returned false.
			mDataTypeList = dataTypeList;
			updateDataTypeNameList();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (SAXException e) {
			e.printStackTrace();
		}
		catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		catch (CoreException e) {
			e.printStackTrace();
		}

		return isOk;
	}

	/**
	 * データタイプカテゴリの取得
	 *
	 * @param producerId ProducerID
	 * @param typeId データタイプUID
	 * @param columnLength カラム長
	 * @param columnScale カラムスケール
	 * @return データタイプカテゴリ
	 */
	public XSDDatatypeCategory DataType2DataCategory(String producerId, String typeId, Integer columnLength, Integer columnScale)
	{
		// The id is resolved by getDataType(String), so a null or empty id picks the first type.
		DataType dataType = getDataType(typeId);
		if (dataType != null) {
			return DataTypeUtil.DataType2DataCategory(producerId, dataType, columnLength, columnScale);
		}
		return null;
	}

	/**
	 * モデルタイプからカラムのデータタイプの一覧を取得する
	 * @param producerId
	 * @param category
	 * @param modelType
	 * @return カラムのデータタイプ一覧
	 */
	public static String[] getColumnTypesByModelType(String producerId, String category, String modelType) {
		// Static, so it does not use the instance cache; it delegates by producer id and model
		// type and converts the result to an array.
		return ApplicationProducerDatatypeManager.getColumnDatatypesByXSDDatatype(producerId, modelType).toArray(new String[0]);
	}


}
