/*
 * Reads and writes product categories in one application's datastore. The insert, update, delete,
 * replace and getCategory methods use a mapper built from the user and group stored by init, and
 * copy fields between the DTO and a base model. The query methods open a JDBC connection, run SQL
 * built from column and table constants, and close the connection, statement and result set in
 * finally. Categories form a tree within a category type through parent codes, and a category
 * whose code equals its type code is treated as that type's root. isLoop and isEndCategory walk
 * parent links, getItemCategoryStruct rebuilds the tree, and getCategorizedItems lists items
 * attached to given categories on a date.
 */
package jp.co.eldeto.system.datastore.application.domain.item_category;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryStruct;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.item.ItemSelectUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 商品分類を直接操作するためのDtoMapper。
 *
 */
public class ItemCategoryDtoMapper extends AbstractDtoMapper {

	/** ユーザー */
	private String user;

	/** グループ */
	private String group;

	/**
	 * Base table name for the category type entity, resolved once per instance when the field is
	 * initialised, using the fixed application name from getApplicationName.
	 */
	private final String TABLE_B_M_ITEM_CATEGORY_TYPE_B
		= TableConfigUtil.getBaseTableName(getApplicationName(), "ItemCategoryType");

	/**
	 * 初期化処理。
	 * @param user ユーザー
	 * @param group グループ
	 */
	@Override
	public void init(String user, String group)

			throws MapperException {

		// Stored on this instance because getItemCategoryMapper passes group and user to the
		// mapper factory, so init must run before any mapper-based method.
		this.group = group;
		this.user = user;

		super.init(user, group);
	}

	/**
	 * 商品分類を登録する。
	 * @param dto 商品分類
	 * @throws AccessorException アクセッサに関するエラーが発生した場合
	 * @throws MapperException マッピングに関するエラーが発生した場合
	 */
	void insert(ItemCategory dto) throws MapperException, AccessorException {
		// A null DTO raises the unchecked DataStoreSystemException before any mapper is opened, so
		// nothing needs closing in that case.
		checkNull(dto);
		ItemCategoryMapper mapper = null;
		try {
			// Each call creates its own mapper and releases it in finally, so a failed insert
			// still closes it.
			mapper = getItemCategoryMapper();

			//新しいBaseModelを生成して、プロパティを登録する。
			ItemCategoryBaseModel bModel
				= mapper.create(dto.getItemCategoryTypeCode(), dto.getItemCategoryCode());
			// create keys the new model by type code and category code; the converter then copies
			// the remaining DTO properties onto it before the insert.
			ItemCategoryModelDtoConverter.dtoToModel(dto, bModel); //プロパティ登録

			//インサート
			mapper.insert(bModel);
		} finally {
			// Runs whether or not the insert succeeded; mapper is still null here if
			// getItemCategoryMapper itself threw.
			closeMapper(mapper);
		}
	}

	/**
	 * 商品分類を更新する。
	 * @param dto 商品分類
	 * @throws AccessorException アクセッサに関するエラーが発生した場合
	 * @throws MapperException マッピングに関するエラーが発生した場合
	 */
	void update(ItemCategory dto) throws MapperException, AccessorException {
		checkNull(dto);
		ItemCategoryMapper mapper = null;
		try {
			mapper = getItemCategoryMapper();

			//BaseModelを取得
			ItemCategoryBaseModel bModel
				= mapper.select(dto.getItemCategoryTypeCode(),
											dto.getItemCategoryCode());
			// Update only applies to an existing row: a missing row raises MapperException with
			// key "not.found.update_model" and this entity's config, and nothing is written.
			if(bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				throw e;
			}

			//プロパティを登録。
			ItemCategoryModelDtoConverter.dtoToModel(dto, bModel);

			//アップデート
			mapper.update(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * 商品分類を削除する。
	 * @param dto 商品分類
	 * @throws MapperException マッピングに関するエラーが発生した場合
	 */
	void delete(ItemCategory dto) throws MapperException {
		checkNull(dto);
		ItemCategoryMapper mapper = null;
		try {
			mapper = getItemCategoryMapper();

			//BaseModelを取得
			ItemCategoryBaseModel bModel = mapper.select(dto.getItemCategoryTypeCode(),
																dto.getItemCategoryCode());

			//モデルがnullの場合エラー
			if(bModel == null) {
				// Same guard as update, using key "not.found.delete_model", so deleting a category
				// that is not there fails rather than doing nothing.
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}

			//削除
			mapper.delete(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * 商品分類を登録/更新する。
	 * @param dto 商品分類
	 * @throws AccessorException アクセッサに関するエラーが発生した場合
	 * @throws MapperException マッピングに関するエラーが発生した場合
	 */
	void replace(ItemCategory dto) throws MapperException, AccessorException {
		checkNull(dto);
		ItemCategoryMapper mapper = null;
		try {
			mapper = getItemCategoryMapper();

			//既存のBaseModelを取得
			ItemCategoryBaseModel bModel
				= mapper.select(dto.getItemCategoryTypeCode(),
											dto.getItemCategoryCode());
			// Chooses the write by lookup: for type "T" and code "C", no existing row means
			// create, fill and insert; an existing row is overwritten with the DTO's properties
			// and updated. Both the lookup and the write use the same mapper.
			if(bModel == null) {
				//新規登録
				bModel = mapper.create(dto.getItemCategoryTypeCode(), dto.getItemCategoryCode());
				ItemCategoryModelDtoConverter.dtoToModel(dto, bModel); //プロパティ登録

				//インサート
				mapper.insert(bModel);
			} else {
				//更新
				//プロパティを登録。
				ItemCategoryModelDtoConverter.dtoToModel(dto, bModel);

				//アップデート
				mapper.update(bModel);
			}

		} finally {
			closeMapper(mapper);
		}

	}

	//============================================
	//Private
	//============================================

	private ItemCategoryMapper getItemCategoryMapper() throws MapperException {
		// Asks the factory for the mapper of this application and the "ItemCategory" entity,
		// scoped by the group and user saved in init, and casts it to the category mapper type.
		return (ItemCategoryMapper) getMapperFactory().createMapper(getApplicationName(), getEntityName(),
															group, user);
	}

	/**
	 * Entity config is used only as context when attaching error keys to MapperException.
	 */
	private Entity getEntity() {
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}

	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common";
	}

	private String getEntityName() {
		return "ItemCategory";
	}

	private void checkNull(ItemCategory dto) {
		if(dto == null) {
			// Unchecked, so callers of the mapper-based methods are not forced to declare it.
			throw new DataStoreSystemException("argument is null");
		}
	}

	/**
	 * 商品分類のループチェックを行う。
	 * @param itemCategoryTypeCode 商品分類種別コード
	 * @param itemCategoryCode 商品分類コード
	 * @param parentItemCategoryCode 親商品分類コード
	 * @return ループする場合<code>true</code>
	 */
	boolean isLoop(String itemCategoryTypeCode,
							  String itemCategoryCode,
							  String parentItemCategoryCode)
		throws NotExistException,
				  AccessSecurityException,
				  NamingException,
				  SQLException {
		boolean flag = false;
		String p_ParentItemCategoryCode = parentItemCategoryCode;
		// Walks up the parent chain one query at a time until a parent is missing or matches the
		// category itself. Example: checking "C" with proposed parent "B", where B's parent is "A"
		// and A has none, ends with false; if A's parent were "C" the loop stops with true. Each
		// step opens a fresh connection through getParentCategoryCode.
		for(; p_ParentItemCategoryCode != null; ) {

			//ループチェック
			if(itemCategoryCode.equals(p_ParentItemCategoryCode)) {
				flag = true;
				break;
			}

			//親分類の親分類コードを取得。
			p_ParentItemCategoryCode
			= getParentCategoryCode(itemCategoryTypeCode, p_ParentItemCategoryCode);

		}
		return flag;
	}

	/**
	 * 親分類コードを取得する。
	 * @param itemCategoryTypeCode 商品分類種別コード
	 * @param itemCategoryCode 商品分類コード
	 * @return 親分類コード
	 * @throws NotExistException データが存在しない場合
	 * @throws AccessSecurityException データベース接続に失敗した場合
	 * @throws NamingException Datasourceの名前解決に失敗した場合
	 * @throws SQLException SQL文の発行に失敗した場合
	 */
	private String getParentCategoryCode(String itemCategoryTypeCode,
												 String itemCategoryCode)
		throws NotExistException,
					AccessSecurityException,
					NamingException,
					SQLException {

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;

		try {
			//コネクションを取得
			con = getConnection();

			//SQL生成して親分類を取得
			StringBuffer sql = new StringBuffer();
			// Selects the parent code of the single row matching both type code and category code.
			sql.append("SELECT ");
			sql.append(ItemCategorySelectUtil.COLUMN_PARENT_ITEM_CATEGORY_CD);
			sql.append(" FROM ");
			sql.append(ItemCategorySelectUtil.TABLE_B);
			sql.append(" WHERE ");
			sql.append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD).append("= ?");
			sql.append(" AND ");
			sql.append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_CD).append("= ?");


			//親分類を取得
			statement = con.prepareStatement(sql.toString());
			statement.setString(1, itemCategoryTypeCode);
			statement.setString(2, itemCategoryCode);
			resultSet = statement.executeQuery();

			// A missing row yields null, which ends the isLoop walk in the same way as a null
			// parent column.
			if(!resultSet.next()) {
				//存在しない場合はnull
				return null;
			}

			// Read by column name rather than index, using the same constant that was placed in
			// the SELECT list.
			return resultSet.getString(ItemCategorySelectUtil.COLUMN_PARENT_ITEM_CATEGORY_CD);
		} finally {
			// Connection, statement and result set are closed even when the query or a return path
			// above exits early.
			close(con, statement, resultSet);
		}
	}

	/**
	 * 指定された商品分類が末端の分類かを検索する。
	 * @param itemCategoryTypeCode 商品分類種別コード
	 * @param itemCategoryCode 商品分類コード
	 * @return 末端の分類の場合<code>true</code>
	 * @throws NotExistException データが存在しない場合
	 * @throws AccessSecurityException データベース接続に失敗した場合
	 * @throws NamingException Datasourceの名前解決に失敗した場合
	 * @throws SQLException SQL文の発行に失敗した場合
	 */
	boolean isEndCategory(String itemCategoryTypeCode, String itemCategoryCode)
		throws NotExistException, AccessSecurityException, NamingException, SQLException {
		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;

		try {
			//コネクションを取得
			con = getConnection();
			//SQL生成して、子分類の数を確認

			StringBuffer sql = new StringBuffer();
			// Counts the rows in the same type whose parent code is the given category, that is,
			// its direct children.
			sql.append("SELECT ");
			sql.append(" COUNT(*)");
			sql.append(" FROM ");
			sql.append(ItemCategorySelectUtil.TABLE_B);
			sql.append(" WHERE ");
			sql.append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD).append("= ?");
			sql.append(" AND ");
			sql.append(ItemCategorySelectUtil.COLUMN_PARENT_ITEM_CATEGORY_CD).append("= ?");

			statement = con.prepareStatement(sql.toString());
			statement.setString(1, itemCategoryTypeCode);
			statement.setString(2, itemCategoryCode);
			resultSet = statement.executeQuery();

			// COUNT(*) normally returns exactly one row; this guard treats no row as not a leaf.
			if(resultSet.next() == false) {
				//結果が無い場合はfalse
				return false;
			}

			// Example: a count of 2 returns false; a count of 0 returns true. A category code that
			// does not exist also counts 0 and so returns true.
			if(resultSet.getInt(1) != 0) {
				//子分類を持っているので末端ではない
				return false;
			}

			//子分類が存在しない場合はtrue
			return true;
		} finally {
			close(con, statement, resultSet);
		}
	}

	/**
	 * システムの全ての商品分類種別を取得する。
	 *
	 * @param locale ロケール
	 * @return システム上の全ての商品分類種別を含んだ配列
	 * @throws NotExistException データが存在しない場合
	 * @throws AccessSecurityException データベース接続に失敗した場合
	 * @throws NamingException Datasourceの名前解決に失敗した場合
	 * @throws SQLException SQL文の発行に失敗した場合
	 */
	public ItemCategory[] getItemCategoryTypes(Locale locale)
		throws NotExistException, AccessSecurityException, NamingException, SQLException {

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;

		// locale.toString() gives the locale id compared in the join, for example "ja_JP"; a null
		// locale throws NullPointerException before any connection is opened.
		String localeString = locale.toString();

		try {
			//コネクションを取得
			con = getConnection();
			//SQLを生成
			statement = con.prepareStatement(getItemCategoryTypesSQL());
			// The only placeholder is the locale id inside the join condition.
			statement.setString(1, localeString);

			resultSet = statement.executeQuery();
			// Row-to-DTO conversion is left to the select helper, which also receives the locale.
			return ItemCategorySelectUtil.getSimpleItemCategories(resultSet, locale);
		} finally {
			close(con, statement, resultSet);
		}
	}

	/**
	 * Builds a query that returns only root rows, one per type whose root exists: the WHERE
	 * compares a row's type code with its own category code. The localized table is left-joined
	 * for the requested locale, so a root without a name in that locale is still returned with
	 * null name columns.
	 */
	private String getItemCategoryTypesSQL() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("SELECT ");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD).append(",");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_CD).append(",");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_PARENT_ITEM_CATEGORY_CD).append(",");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_NOTES).append(",");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_SORT_KEY).append(",");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_LOCALE_ID_I).append(",");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_NAME);
		buffer.append(" FROM ").append(ItemCategorySelectUtil.TABLE_B).append(" category_b ");
		buffer.append("LEFT OUTER JOIN ");
		buffer.append(ItemCategorySelectUtil.TABLE_I).append(" category_i");
		buffer.append(" ON ");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD);
		buffer.append(" = ");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD);
		buffer.append(" AND ");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_CD);
		buffer.append(" = ");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_CD);
		buffer.append(" AND ");
		// The locale filter sits in the ON clause, not the WHERE, so that a missing translation
		// does not remove the base row.
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_LOCALE_ID_I);
		buffer.append("=");
		buffer.append("?");
		// Both sides of this comparison are columns of the same base row, so this WHERE takes no
		// parameter.
		buffer.append(" WHERE ");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD);
		buffer.append(" = ");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_CD);


		return buffer.toString();
	}

	/**
	 * 指定された商品分類種別コードの階層構造を取得する。
	 *
	 * @param categoryTypeCode 商品分類種別コード
	 * @param locale ロケール
	 * @return 階層構造ItemCategoryStruct
	 * @throws NotExistException データが存在しない場合
	 * @throws AccessSecurityException データベース接続に失敗した場合
	 * @throws NamingException Datasourceの名前解決に失敗した場合
	 * @throws SQLException SQL文の発行に失敗した場合
	 */
	public ItemCategoryStruct getItemCategoryStruct(
																String categoryTypeCode,
																Locale locale)
		throws NotExistException, AccessSecurityException, NamingException, SQLException {

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;

		// Two parameters in SQL order: the locale for the join condition, then the category type
		// code for the WHERE.
		String localeString = locale.toString();

		try {
			//コネクションを取得
			con = getConnection();
			statement = con.prepareStatement(getItemCategoryStructSQL());
			statement.setString(1, localeString);
			statement.setString(2, categoryTypeCode);

			//商品分類からのItemCategoryStructImplを構築。
			resultSet = statement.executeQuery();
			// Delegates to the private overload, which consumes the result set before finally
			// closes it.
			return getItemCategoryStruct(resultSet, locale);
		} finally {
			close(con, statement, resultSet);
		}
	}

	/**
	 * Same columns and locale join as the type query, but filtered by a type code parameter and
	 * ordered by sort key ascending, so children are added to each parent in sort-key order.
	 */
	private String getItemCategoryStructSQL() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("SELECT ");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD).append(",");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_CD).append(",");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_PARENT_ITEM_CATEGORY_CD).append(",");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_NOTES).append(",");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_SORT_KEY).append(",");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_LOCALE_ID_I).append(",");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_NAME);
		buffer.append(" FROM ").append(ItemCategorySelectUtil.TABLE_B).append(" category_b ");
		buffer.append("LEFT OUTER JOIN ");
		buffer.append(ItemCategorySelectUtil.TABLE_I).append(" category_i");
		buffer.append(" ON ");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD);
		buffer.append(" = ");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD);
		buffer.append(" AND ");
		buffer.append("category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_CD);
		buffer.append(" = ");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_CD);
		buffer.append(" AND ");
		buffer.append("category_i.").append(ItemCategorySelectUtil.COLUMN_LOCALE_ID_I);
		buffer.append(" = ");
		buffer.append("?");
		buffer.append(" WHERE ");
		buffer.append(" category_b.").append(ItemCategorySelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD);
		buffer.append(" = ");
		buffer.append(" ?");
		buffer.append(" ORDER BY ");
		buffer.append(" category_b.").append(ItemCategorySelectUtil.COLUMN_SORT_KEY).append(" ASC");

		return buffer.toString();

	}

	/**
	 * ResultSetから商品分類の階層構造を構築する。
	 * @param resultSet ResultSet
	 * @param defaultLocale デフォルトロケール
	 * @return ルートの階層構造
	 * @throws SQLException SQL文の発行に失敗した場合
	 */
	private ItemCategoryStruct getItemCategoryStruct(ResultSet resultSet, Locale defaultLocale)
		throws SQLException {

		// Stays null if no row satisfies isRoot, and the caller then receives null.
		ItemCategoryStructImpl root = null;

		// Maps category code to tree node; a node can be created before its own row is read, when
		// a child row arrives first.
		HashMap map = new HashMap();

		while(resultSet.next()) {

			//商品分類を取得
			ItemCategory category =
				ItemCategorySelectUtil.getSimpleItemCategory(resultSet, defaultLocale);

			//構造体を取得
			ItemCategoryStructImpl struct =
				(ItemCategoryStructImpl)map.get(category.getItemCategoryCode());

			//もし構造体を配列に登録済みでなければ新しく生成して配列に登録
			if(struct == null) {
				// Only reached when no child has yet referred to this code; otherwise the
				// placeholder made for the parent is reused and filled by setItemCategory below.
				// Example: child "C1" with parent "R" read before "R" creates R's node and adds
				// C1; the later R row finds that node.
				struct = new ItemCategoryStructImpl();
				map.put(category.getItemCategoryCode(), struct);
			}

			//構造体に商品分類を設定する。
			struct.setItemCategory(category);

			//ルートの場合格納。
			if(isRoot(category)) {
				// If several rows qualify as root, the last one read is returned.
				root = struct;
			} else {
				//ルートではない場合は親グループ取得
				ItemCategoryStructImpl parentStruct =
					(ItemCategoryStructImpl)map.get(category.getParentItemCategoryCode());

				//もし親グループ設定無い場合新しく生成して配列に登録
				if(parentStruct == null) {
					// Placeholder for a parent whose row has not been read yet; it gets its
					// category when that row arrives.
					parentStruct = new ItemCategoryStructImpl();
					map.put(category.getParentItemCategoryCode(), parentStruct);
				}

				//親グループに子供を追加
				parentStruct.addChild(struct);
			}
		}

		return root;
	}

	/**
	 * 商品分類からルートかどうかを返す。
	 * @param category 商品分類
	 * @return ルートの場合<code>true</code>
	 */
	private boolean isRoot(ItemCategory category) {
		//商品分類種別とコードが同じ場合はルート
		if(category.getItemCategoryTypeCode().equals(category.getItemCategoryCode())) {
			// Example: type "T" with code "T" is a root; code "C1" in type "T" is not.
			return true;
		}

		return false;
	}

	/**
	 * 商品分類を取得する。
	 * @param categoryTypeCode 商品分類種別コード
	 * @param categoryCode 商品分類コード
	 * @param defaultLocale デフォルトロケール
	 * @return 商品分類
	 * @throws AccessorException アクセッサに関するエラーが発生した場合
	 * @throws MapperException マッピングに関するエラーが発生した場合
	 */
	public ItemCategory getCategory(String categoryTypeCode,
												String categoryCode,
												Locale defaultLocale)
		throws MapperException, AccessorException {

		ItemCategoryMapper mapper = null;
		try {
			mapper = getItemCategoryMapper();

			//BaseModelを取得
			ItemCategoryBaseModel bModel = mapper.select(categoryTypeCode, categoryCode);
			// Unlike update and delete, a missing row here gives null rather than an exception.
			if(bModel == null) {
				return null;
			}

			//DTO取得
			ItemCategory dto = new ItemCategory();
			// Copies model properties into a fresh DTO, then attaches the caller's locale to that
			// DTO.
			ItemCategoryModelDtoConverter.modelToDTO(bModel, dto);
			dto.setDefaultLocale(defaultLocale);

			return dto;
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * 指定された商品分類に帰属する商品を取得する。
	 * @param categoryTypeCode 商品分類種別コード
	 * @param categoryCodes 商品分類コード
	 * @param date 日付
	 * @param locale ロケール
	 * @param allItem 帰属するすべての商品を返す場合<code>true</code>
	 * @return 帰属する商品
	 * @throws NotExistException データが存在しない場合
	 * @throws AccessSecurityException データベース接続に失敗した場合
	 * @throws NamingException Datasourceの名前解決に失敗した場合
	 * @throws SQLException SQL文の発行に失敗した場合
	 */
	public Item[] getCategorizedItems(String categoryTypeCode,
												String[] categoryCodes,
												Date date,
												Locale locale,
												boolean allItem)
		throws NotExistException, AccessSecurityException, NamingException, SQLException {

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;

		//ロケール・日付変換
		String localeString = locale.toString();
		// The same formatted date string fills both ends of the validity check in the SQL.
		String dateString = DateUtil.dateToString(date);

		try {
			//コネクションを取得。
			con = getConnection();
			// allItem picks the query that also returns items lacking a term row valid on the
			// date; both queries share the same placeholder order.
			if(allItem) {
				//SQL作成
				statement = con.prepareStatement(getAllCategorizedItemsSQL(categoryCodes));
			} else {
				statement = con.prepareStatement(getCategorizedItemsSQL(categoryCodes));
			}

			//パラメータ設定
			statement.setString(1, dateString);
			// Parameters 1 and 2 are the date for start <= date and end > date, so the start is
			// inclusive and the end exclusive; 3 is the locale for the name join and 4 is the type
			// code.
			statement.setString(2, dateString);
			statement.setString(3, localeString);
			statement.setString(4, categoryTypeCode);
			//商品分類コードのパラメータ設定
			for(int i = 0; i < categoryCodes.length; i++) {
				// Category codes fill the IN list from index 5: for {"X","Y"} they go to 5 and 6,
				// matching the two placeholders the SQL builders emit for a two-element array.
				statement.setString(i + 5, categoryCodes[i]);
			}

			//商品取得
			resultSet = statement.executeQuery();
			// Rows are turned into items by the item select helper, using the requested date and
			// locale.
			return ItemSelectUtil.getSimpleItems(resultSet, date, locale);
		} finally {
			close(con, statement, resultSet);
		}
	}

	/**
	 * Returns only items with a term row valid on the date, because that table is inner-joined
	 * with the date range in its ON clause. DISTINCT removes duplicates when one item is attached
	 * to several of the requested categories.
	 */
	private String getCategorizedItemsSQL(String[] categoryCodes) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("SELECT ");
		buffer.append("DISTINCT item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD).append(",");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_PRODUCT_MODEL_CD).append(",");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_NOTES).append(",");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_SALES_UNIT_PRICE).append(",");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_PURCHASE_UNIT_PRICE).append(",");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_START_DATE).append(",");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_END_DATE).append(",");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_NAME).append(",");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_CAPTION).append(",");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_LOCALE_ID_T_I);
		buffer.append(" FROM ").append(ItemAttachSelectUtil.TABLE_B).append(" attach_b ");
		buffer.append("INNER JOIN ");
		buffer.append(ItemSelectUtil.TABLE_B).append(" item_b");
		buffer.append(" ON (");
		buffer.append("attach_b.").append(ItemAttachSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" = ");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD).append(")");
		buffer.append(" INNER JOIN ");
		buffer.append(ItemSelectUtil.TABLE_T).append(" item_t");
		buffer.append(" ON (");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" = ");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" AND (");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_START_DATE);
		buffer.append(" <= ");
		buffer.append("?");
		buffer.append(" AND ");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_END_DATE);
		buffer.append(" > ");
		buffer.append("? ))");
		buffer.append(" LEFT OUTER JOIN ");
		buffer.append(ItemSelectUtil.TABLE_T_I).append(" item_t_i");
		buffer.append(" ON (");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" = ");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" AND ");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_TERM_CD_T);
		buffer.append(" = ");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_TERM_CD_T_I);
		buffer.append(" AND ");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_LOCALE_ID_T_I);
		// The locale filter is in the ON clause, so an item without a name in this locale is still
		// returned with null name and caption.
		buffer.append(" = ? )");
		buffer.append(" WHERE ");
		buffer.append("attach_b.").append(ItemAttachSelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD);
		buffer.append(" = ?");
		buffer.append(" AND ");
		buffer.append("attach_b.").append(ItemAttachSelectUtil.COLUMN_ITEM_CATEGORY_CD);
		buffer.append(" IN (");
		// Emits one placeholder per code, comma-separated; the count must match the parameter loop
		// in getCategorizedItems.
		for(int i = 0; i < categoryCodes.length; i++) {
			if(i != 0) {
				buffer.append(",");
			}
			buffer.append("?");
		}
		buffer.append(")");
		buffer.append(" ORDER BY ");
		// Results are sorted by item code ascending.
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD).append(" ASC");

		return buffer.toString();

	}

	/**
	 * Identical to getCategorizedItemsSQL except that the term table is left-joined. Items
	 * attached to the categories are therefore returned even without a term row valid on the date,
	 * with null price, period and name columns.
	 */
	private String getAllCategorizedItemsSQL(String[] categoryCodes) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("SELECT ");
		buffer.append("DISTINCT item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD).append(",");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_PRODUCT_MODEL_CD).append(",");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_NOTES).append(",");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_SALES_UNIT_PRICE).append(",");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_PURCHASE_UNIT_PRICE).append(",");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_START_DATE).append(",");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_END_DATE).append(",");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_NAME).append(",");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_CAPTION).append(",");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_LOCALE_ID_T_I);
		buffer.append(" FROM ").append(ItemAttachSelectUtil.TABLE_B).append(" attach_b ");
		buffer.append("INNER JOIN ");
		buffer.append(ItemSelectUtil.TABLE_B).append(" item_b");
		buffer.append(" ON (");
		buffer.append("attach_b.").append(ItemAttachSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" = ");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD).append(")");
		// The outer join keeps base item rows whose term row fails the date range in the ON
		// clause.
		buffer.append(" LEFT OUTER JOIN ");
		buffer.append(ItemSelectUtil.TABLE_T).append(" item_t");
		buffer.append(" ON (");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" = ");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" AND (");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_START_DATE);
		buffer.append(" <= ");
		buffer.append("?");
		buffer.append(" AND ");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_END_DATE);
		buffer.append(" > ");
		buffer.append("? ))");
		buffer.append(" LEFT OUTER JOIN ");
		buffer.append(ItemSelectUtil.TABLE_T_I).append(" item_t_i");
		buffer.append(" ON (");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" = ");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" AND ");
		buffer.append("item_t.").append(ItemSelectUtil.COLUMN_TERM_CD_T);
		buffer.append(" = ");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_TERM_CD_T_I);
		buffer.append(" AND ");
		buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_LOCALE_ID_T_I);
		buffer.append(" = ? )");
		buffer.append(" WHERE ");
		buffer.append("attach_b.").append(ItemAttachSelectUtil.COLUMN_ITEM_CATEGORY_TYPE_CD);
		buffer.append(" = ?");
		buffer.append(" AND ");
		buffer.append("attach_b.").append(ItemAttachSelectUtil.COLUMN_ITEM_CATEGORY_CD);
		buffer.append(" IN (");
		for(int i = 0; i < categoryCodes.length; i++) {
			if(i != 0) {
				buffer.append(",");
			}
			buffer.append("?");
		}
		buffer.append(")");
		buffer.append(" ORDER BY ");
		buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD).append(" ASC");

		return buffer.toString();
	}
}
