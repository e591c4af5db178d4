/*
 * Creates, copies and describes the indexes of an entity. cloneIndex and createDefaultIndex build
 * new indexes from the model factory, and getIndexColumnsName turns an index's column UID list
 * into comma-joined column display names. getIndexTypeList builds the index type labels once into
 * a public static array, which getInputLimitName reads by the type's value.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.IndexType;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EnumeratorUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

/**
 * Application Produceデータモデル インデックスUtil
 */
public class IndexUtil {
	/**インデックス種類の接頭辞*/
	private static final String INDEX_TYPE = "IndexType_";

	/**インデックス種類表示リスト*/
	public static String[] indexTypeList = null;

	/**
	 * エンティティにインデックスを追加する
	 * @param entity エンティティ
	 * @param index  インデックス
	 */
	@SuppressWarnings("unchecked")
	public static void addNewIndex(final Entity entity, final Index index) {
		// A null entity or index is ignored; the index is appended at the end without a duplicate
		// check.
		if ( entity == null || index == null ) {
			return ;
		}

		entity.getIndexList().add( index );
	}

	/**
	 * 複写インデックス
	 * @param from ソース
	 * @return コピーインデックス
	 */
	public static Index cloneIndex(final Index from) {
		// A null source still gives a new empty index, because copyIndex returns early.
		final Index to = dmFactoryImpl.init().createIndex();
		copyIndex(from, to);
		return to;
	}

	/**
	 * インデックスの属性をコピーする
	 * @param from ソースオブジェクト
	 * @param to コピー先
	 */
	public static void copyIndex(final Index from, final Index to ) {
		if ( from == null ) {
			return ;
		}

		if ( to == null ) {
			return ;
		}

		to.setAlias(from.getAlias() );
		to.setName(from.getName() );
		to.setIndexType(from.getIndexType() );
		to.setDescription(from.getDescription() );
		to.setDelay(from.isDelay());
		to.setIndexColumnIdList(from.getIndexColumnIdList());
	}

	/**
	 * デフォルトのインデックスを作成する
	 * @param pos 未使用
	 * @return インデックス初期値
	 */
	public static Index createDefaultIndex(final int pos ) {
		// New indexes default to UNIQUE_KEY, with an empty alias and name and no column IDs.
		final Index index = dmFactoryImpl.init().createIndex();
		index.setAlias("");
		index.setName("");
		index.setIndexType(IndexType.UNIQUE_KEY );
		index.setIndexColumnIdList(null);

		return index;
	}

	/**
	 * インデックスのカラム名をカンマ区切りで取得する
	 * @param entity エンティティ
	 * @param indexCol インデックス
	 * @return インデックスのカラム名
	 */
	public static String getIndexColumnsName(final Entity entity, final Index indexCol) {
		if(entity == null || indexCol == null) {
			return "";
		}

		// The index's column UIDs are resolved against the entity's columns; when none resolve,
		// the result is an empty string.
		final List<NamedItem> itemList = NamedItemUtil.findItemListByUIDList(entity.getColumnList(), indexCol.getIndexColumnIdList() );
		if ( itemList.size() == 0 ) {
			return "";
		}

		String[] colNames = NamedItemUtil.getDisplayNameList(itemList, false );

		// Names are joined with "," and no spaces, for example "id,code".
		return StringListUtil.join(colNames, ",");
	}

	/**
	 * インデックス種類表示リストを返す
	 * @return インデックス種類リスト
	 */
	public static String[] getIndexTypeList() {
		// Built lazily on the first call from IndexType.VALUES with the INDEX_TYPE prefix, then
		// reused by every later call.
		if ( indexTypeList == null ) {
			indexTypeList = EnumeratorUtil.convertToNameList(IndexType.VALUES, INDEX_TYPE);
		}

		return indexTypeList;
	}

	/**
	 * インデックス種類表示名を取得する
	 * @param type インデックス種類
	 * @return  インデックス種類表示名
	 */
	public static String getInputLimitName(final IndexType type) {
		if(type == null ){
			return "";
		}

        // Called for its side effect of filling indexTypeList before the lookup.
        getIndexTypeList();

		// The type's integer value is used directly as the array position.
		return indexTypeList[type.getValue()];
	}
}
