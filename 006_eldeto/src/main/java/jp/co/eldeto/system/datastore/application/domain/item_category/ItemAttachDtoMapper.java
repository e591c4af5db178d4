/*
 * Writes item-to-category attachment records, keyed by category type code, category code and item
 * code, through an ItemAttachMapper, and counts attachments per category with direct SQL. init
 * must run first, since it stores the user and group that getItemAttachMapper hands to the mapper
 * factory. insert, update, delete and replace each null-check the DTO, obtain a fresh mapper, find
 * or create the model by its three key codes, and close the mapper in a finally block. The DTO
 * holds only keys, so dtoToModel merely refreshes the model.
 */
package jp.co.eldeto.system.datastore.application.domain.item_category;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.foundation.datastore.application.model.item_category.attach.ItemAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_category.attach.ItemAttachMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

public class ItemAttachDtoMapper extends AbstractDtoMapper {

	private String user;
	private String group;

	/**
	 * Names are resolved per instance in field initializers through the private name methods,
	 * which return literals and so work during construction.
	 */
	private final String COLUMN_ITEM_CATEGORY_TYPE_CD = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "itemCategoryTypeCode");
	private final String COLUMN_ITEM_CATEGORY_CD = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "itemCategoryCode");

	private final String TABLE_B_M_ITEM_ATTACH_B = TableConfigUtil.getBaseTableName(getApplicationName(), getEntityName());

	@Override
	public void init(String user, String group) throws MapperException{
		// user and group are kept before delegating so later mapper creation uses the same
		// identity as the superclass.
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	/**
	 * DTO に該当するレコードを新規に登録する。
	 *
	 * @param dto 登録したい情報を保持しているDTO
	 */
	void insert(ItemAttach dto) throws MapperException, AccessorException {

		checkNull(dto);

		ItemAttachMapper mapper = null;
		try {
			// Each operation creates its own mapper, so no mapper state is shared between calls.
			mapper = getItemAttachMapper();

			// (1) モデルの作成
			ItemAttachBaseModel bModel = mapper.create(dto.getItemCategoryTypeCode(), dto.getItemCategoryCode(), dto.getItemCode());

			// (2) モデルの設定
			ItemAttachModelDtoConverter.dtoToModel(dto, bModel);

			// (3) モデルの登録
			mapper.insert(bModel);

		} finally {
			// The mapper is closed even when create, conversion or insert throws.
			closeMapper(mapper);
		}
	}

	/**
	 * DTO に該当するレコードを更新する。
	 *
	 * @param dto  登録したい情報を保持しているDTO
	 * @throws AccessorException
	 */
	void update(ItemAttach dto) throws MapperException, AccessorException {

		checkNull(dto);

		ItemAttachMapper mapper = null;
		try {
			mapper = getItemAttachMapper();

			// (1) モデルの取得
			ItemAttachBaseModel bModel = mapper.select(dto.getItemCategoryTypeCode(), dto.getItemCategoryCode(), dto.getItemCode());
			// A missing record is reported as a MapperException carrying the key
			// "not.found.update_model" and the entity, instead of creating the row.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				throw e;
			}

			// (2) モデルの設定
			ItemAttachModelDtoConverter.dtoToModel(dto, bModel);

			// (3) モデルの更新
			mapper.update(bModel);

		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * DTO に該当するレコードを物理削除する。
	 *
	 * @param dto  DTO
	 */
	void delete(ItemAttach dto) throws MapperException {

		checkNull(dto);

		ItemAttachMapper mapper = null;
		try {
			mapper = getItemAttachMapper();

			// (1) モデルの取得
			ItemAttachBaseModel bModel = mapper.select(dto.getItemCategoryTypeCode(), dto.getItemCategoryCode(), dto.getItemCode());
			// Delete likewise fails with "not.found.delete_model" rather than silently succeeding
			// when nothing matches.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}

			// (2) モデルの削除(物理削除)
			mapper.delete(bModel);

		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * DTO に該当するレコードを更新する。存在しなければ新規に登録する。
	 *
	 * @param dto 登録したい情報を保持しているDTO
	 * @throws AccessorException
	 */
	void replace(ItemAttach dto) throws MapperException, AccessorException {

		checkNull(dto);

		ItemAttachMapper mapper = null;
		try {
			// replace decides between insert and update by the select result, e.g. no row for the
			// three codes leads to create plus insert.
			mapper = getItemAttachMapper();

			// (1) モデルの取得
			ItemAttachBaseModel bModel = mapper.select(dto.getItemCategoryTypeCode(), dto.getItemCategoryCode(), dto.getItemCode());

			//-- 存在しない record の場合は新規登録
			if (bModel == null) {
				// (2.1) モデルの作成
				bModel = mapper.create(dto.getItemCategoryTypeCode(), dto.getItemCategoryCode(), dto.getItemCode());

				// (2.2) モデルの設定
				ItemAttachModelDtoConverter.dtoToModel(dto, bModel);

				// (2.3) モデルの登録
				mapper.insert(bModel);

			} else {
				// (2.1) モデルの設定
				ItemAttachModelDtoConverter.dtoToModel(dto, bModel);

				// (2.2) モデルの更新
				mapper.update(bModel);
			}

		} finally {
			// Both branches share this finally, so the mapper is closed whichever path ran.
			closeMapper(mapper);

		}
	}
	/**
	 * Mapperを取得する。
	 *
	 * @throws MapperException
	 */
	private ItemAttachMapper getItemAttachMapper() throws MapperException {
		// The factory picks the mapper by application and entity name; the cast assumes it returns
		// an ItemAttachMapper for this entity.
		return (ItemAttachMapper) getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
	}


	/**
	 * 自信の格納されている Entity を取得する。
	 *
	 * @return Entity
	 */
	private Entity getEntity() {
		// The Entity looked up here supplies context for the not-found error keys.
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}

	//-- Entity name
	private String getApplicationName() {
		// The same application name is used by ItemAttachSelectUtil, so both resolve identical
		// table and column names.
		return "jp.co.melmelor.foundation.datastore.common";
	}

	private String getEntityName() {
		return "ItemAttach";
	}

	//-----------------------------------------------------------------------------------
	//-- private Methods
	//-----------------------------------------------------------------------------------
	/**
	 * null check
	 */
	private void checkNull(ItemAttach dto) {
		if (dto == null) {
			// A null DTO is rejected with an unchecked exception before any mapper or connection
			// is opened.
			throw new DataStoreSystemException("argument is null");
		}
	}

	/**
	 * 指定された商品カテゴリ種別コード、商品カテゴリコードに該当する商品があるかどうか調べる。
	 *
	 * @param itemCategoryTypeCode 商品カテゴリ種別コード
	 * @param itemCategoryCode 商品カテゴリコード
	 * @return 存在すれば true
	 * @throws NotExistException
	 * @throws AccessSecurityException
	 * @throws NamingException
	 * @throws SQLException
	 */
	boolean hasItem(String itemCategoryTypeCode, String itemCategoryCode)
		throws NotExistException, AccessSecurityException, NamingException, SQLException {

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			//-- コネクションの取得
			con = getConnection();

			//-- SQL 文作成
			StringBuffer sql = new StringBuffer();
			// The count covers every item attached to the category pair, regardless of item code.
			sql.append("SELECT ");
			sql.append(" COUNT(*)");
			sql.append(" FROM ");
			sql.append(TABLE_B_M_ITEM_ATTACH_B);
			sql.append(" WHERE ");
			// Both codes are bound as parameters, not concatenated into the SQL text.
			sql.append(COLUMN_ITEM_CATEGORY_TYPE_CD).append("= ?");
			sql.append(" AND ");
			sql.append(COLUMN_ITEM_CATEGORY_CD).append("= ?");

			statement = con.prepareStatement(sql.toString());
			statement.setString(1, itemCategoryTypeCode);
			statement.setString(2, itemCategoryCode);

			resultSet = statement.executeQuery();
			// COUNT(*) normally returns one row; this guard returns false if none arrives.
			if (!resultSet.next()) {
				return false;
			}
			// A count of 3 gives true and a count of 0 gives false.
			if (resultSet.getInt(1) <= 0) {
				return false;
			}

			return true;

		} finally {
			// Connection, statement and result set are released here on every exit path, including
			// the early returns.
			close(con, statement, resultSet);
		}

	}
}
