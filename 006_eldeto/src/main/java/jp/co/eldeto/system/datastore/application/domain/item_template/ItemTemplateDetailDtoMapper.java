package jp.co.eldeto.system.datastore.application.domain.item_template;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.item.ItemAttributeSelectUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * <div lang="ja">
 * {@link ItemTemplateDetail}のドメインオブジェクト (DTO)とモデルを相互変換しAccessorを利用して入出力処理を行うクラスです。<br>
 * </div>
 * 
 * <div lang="en">
 * This class to accesses {@link ItemTemplateDetail}-domain object (DTO) to I/O operation in the model using the Accessor.<br>
 * </div>
 * 
 */
public class ItemTemplateDetailDtoMapper extends AbstractDtoMapper {

	/**
	 * <div lang="ja">
	 * ユーザー名
	 * </div>
	 * 
	 * <div lang="en">
	 * UserName
	 * </div>
	 */
	private String user;

	/** <div lang="ja">
	 * グループID
	 * </div>
	 * 
	 * <div lang="en">
	 * GroupID
	 * </div>
	 */
	private String group;
	

	/**
	 * <div lang="ja">
	 * Mapperを初期化します。
	 * </div>
	 *  
	 * <div lang="en">
	 * Initializes Mappers.
	 * </div>
	 *  
	 * @param user 
	 * <div lang="ja">
	 * User
	 * </div>
	 *  
	 * <div lang="en">
	 * User
	 * </div>
	 *  
	 * @param group 
	 * <div lang="ja">
	 * GroupID
	 * </div>
	 *  
	 * <div lang="en">
	 * GroupID
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 */
	@Override
	public void init(String user, String group) throws MapperException {
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	/**
	 * <div lang="ja">
	 * Accessorへインサートします。
	 * </div>
	 *  
	 * <div lang="en">
	 * Insert into Accessor.
	 * </div>
	 *  
	 * @param dto 
	 * <div lang="ja">
	 * ドメインオブジェクト
	 * </div>
	 *  
	 * <div lang="en">
	 * Domain Object
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 *         AccessorException
	 * <div lang="ja">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 */
	void insert(ItemTemplateDetail dto) throws MapperException,
	AccessorException {
		// Throws before a mapper is opened, so a null DTO never reaches closeMapper with a live
		// mapper.
		checkNull(dto);

		ItemTemplateDetailMapper mapper = null;

		try {
			mapper = getItemTemplateDetailMapper();

			// データの作成
			ItemTemplateDetailBaseModel bModel = mapper.create(dto
					.getTemplateCode(), dto.getTemplateDetailCode());

			ItemTemplateDetailModelDtoConverter
			.dtoToModel(dto, bModel);

			mapper.insert(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * <div lang="ja">
	 * Accessorへアップデートします。
	 * </div>
	 *  
	 * <div lang="en">
	 * Update the Accessor.
	 * </div>
	 *  
	 * @param dto 
	 * <div lang="ja">
	 * ドメインオブジェクト
	 * </div>
	 *  
	 * <div lang="en">
	 * Domain Object
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 *         AccessorException
	 * <div lang="ja">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 */
	void update(ItemTemplateDetail dto) throws MapperException,
	AccessorException {
		checkNull(dto);

		ItemTemplateDetailMapper mapper = null;

		try {
			mapper = getItemTemplateDetailMapper();

			// データの取得
			ItemTemplateDetailBaseModel bModel = mapper.select(dto
					.getTemplateCode(), dto.getTemplateDetailCode());
			// The lookup uses the composite key of template code and template detail code; both
			// must match an existing row or the update fails.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model",
						getEntity());
				throw e;
			}

			ItemTemplateDetailModelDtoConverter
			.dtoToModel(dto, bModel);

			mapper.update(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * <div lang="ja">
	 * Accessorから削除します。
	 * </div>
	 *  
	 * <div lang="en">
	 * Delete from Accessor.
	 * </div>
	 *  
	 * @param dto 
	 * <div lang="ja">
	 * ドメインオブジェクト
	 * </div>
	 *  
	 * <div lang="en">
	 * Domain Object
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 */
	void delete(ItemTemplateDetail dto) throws MapperException {
		checkNull(dto);

		ItemTemplateDetailMapper mapper = null;
		try {
			mapper = getItemTemplateDetailMapper();

			// データの取得
			ItemTemplateDetailBaseModel bModel = mapper.select(dto
					.getTemplateCode(), dto.getTemplateDetailCode());
			// A missing row makes deletion fail with "not.found.delete_model" instead of being
			// silently ignored.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model",
						getEntity());
				throw e;
			}

			mapper.delete(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * <div lang="ja">
	 * Accessorへインサート(なかった場合)、アップデート(あった場合)します。
	 * </div>
	 *  
	 * <div lang="en">
	 * Insert, if not exist and update, if exist into Accessor.
	 * </div>
	 *  
	 * @param dto 
	 * <div lang="ja">
	 * ドメインオブジェクト
	 * </div>
	 *  
	 * <div lang="en">
	 * Domain Object
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 *         AccessorException
	 * <div lang="ja">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 */
	void replace(ItemTemplateDetail dto) throws MapperException,
	AccessorException {
		checkNull(dto);

		ItemTemplateDetailMapper mapper = null;
		try {
			mapper = getItemTemplateDetailMapper();

			// データの取得
			ItemTemplateDetailBaseModel bModel = mapper
					.select(dto.getTemplateCode(), dto
							.getTemplateDetailCode());

			// データが存在しなかった場合は新規作成する
			if (bModel == null) {
				// The insert branch creates the model from the same composite key used for the
				// select, so the new row matches what the lookup searched for.
				bModel = mapper.create(dto.getTemplateCode(), dto
						.getTemplateDetailCode());
				ItemTemplateDetailModelDtoConverter.dtoToModel(dto,
						bModel);
				mapper.insert(bModel);

				// データが存在した場合は変更する
			} else {
				ItemTemplateDetailModelDtoConverter.dtoToModel(dto,
						bModel);
				mapper.update(bModel);
			}
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * <div lang="ja">
	 * Application名{@link #getApplicationName()}とEntity名{@link #getEntityName()}でMapperを取得します。
	 * </div>
	 *  
	 * <div lang="en">
	 * By Application name {@link #getApplicationName()} and Entity name {@link #getEntityName()}, It obtains Mapper.
	 * </div>
	 *  
	 * @return 
	 * <div lang="ja">
	 * Mapper
	 * </div>
	 *  
	 * <div lang="en">
	 * Mapper
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 */
	private ItemTemplateDetailMapper getItemTemplateDetailMapper()
	throws MapperException {
		// Group comes before user in this call, the reverse of init's parameters.
		return (ItemTemplateDetailMapper) getMapperFactory().createMapper(
				getApplicationName(), getEntityName(), group, user);
	}

	/**
	 * <div lang="ja">
	 * {@link ItemTemplateDetail}の{@link Entity}を取得します。
	 * </div>
	 *  
	 * <div lang="en">
	 * It obtains the {@link Entity} of {@link ItemTemplateDetail}.
	 * </div>
	 *  
	 * @return 
	 * <div lang="ja">
	 * {@link Entity}
	 * </div>
	 *  
	 * <div lang="en">
	 * {@link Entity}
	 * </div>
	 */
	private Entity getEntity() {
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}

	/**
	 * <div lang="ja">
	 * AP名を取得します。
	 * </div>
	 *  
	 * <div lang="en">
	 * It obtains AP name.
	 * </div>
	 *  
	 * @return 
	 * <div lang="ja">
	 * AP名
	 * </div>
	 *  
	 * <div lang="en">
	 * AP name
	 * </div>
	 */
	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common";
	}

	/**
	 * <div lang="ja">
	 * Entity名を取得します。
	 * </div>
	 *  
	 * <div lang="en">
	 * It obtains Entity name.
	 * </div>
	 *  
	 * @return 
	 * <div lang="ja">
	 * Entity名
	 * </div>
	 *  
	 * <div lang="en">
	 * Entity name
	 * </div>
	 */
	private String getEntityName() {
		return "ItemTemplateDetail";
	}

	/**
	 * <div lang="ja">
	 * ドメインオブジェクト{@link ItemTemplateDetail}がnullである事をチェックします。<br>
	 * nullの場合、{@link DataStoreSystemException}を発行します。引数に渡された場合は通常ありえないため
	 * システムの異常とみなします。
	 * </div>
	 *  
	 * <div lang="en">
	 * It checks that the domain object {@link ItemTemplateDetail} is null.
	 * In null, {@link DataStoreSystemException} is generated.
	 * It deems it to be system error, since it is not maybe normal, when null is passed in an argument.
	 * </div>
	 *  
	 * @param dto 
	 * <div lang="ja">
	 * ドメインオブジェクト{@link ItemTemplateDetail}
	 * </div>
	 *  
	 * <div lang="en">
	 * Domain Object {@link ItemTemplateDetail}
	 * </div>
	 */
	private void checkNull(ItemTemplateDetail dto) {
		if (dto == null) {
			throw new DataStoreSystemException("argument is null");
		}
	}

	/**
	 * <div lang="ja">
	 * 一意のキーを指定して項目詳細を取得します。<br>
	 * その他のキーで取得する場合は、{@link ItemTemplateDetailSelectUtil}
	 * を利用して取得を行って下さい。
	 * </div>
	 *  
	 * <div lang="en">
	 * By unique key, It obtains item detail.
	 * When obtaining with other key, Please obtain using {@link ItemTemplateDetailSelectUtil}.
	 * </div>
	 *  
	 * @param templateCode 
	 * <div lang="ja">
	 * テンプレートコード
	 * </div>
	 *  
	 * <div lang="en">
	 * Template code
	 * </div>
	 *  
	 * @param templateDetailCode 
	 * <div lang="ja">
	 * 項目詳細コード
	 * </div>
	 *  
	 * <div lang="en">
	 * Item detail code
	 * </div>
	 *  
	 * @return
	 * <div lang="ja">
	 * ItemTemplateDetail object (存在しない場合はnull)
	 * </div>
	 *  
	 * <div lang="en">
	 * ItemTemplateDetail object, or null if not found
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * @throws AccessorException
	 * <div lang="ja">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 */
	public ItemTemplateDetail getItemTemplateDetail(String templateCode,
			String templateDetailCode)
	throws MapperException, AccessorException {

		ItemTemplateDetailMapper mapper = null;
		try {
			mapper = getItemTemplateDetailMapper();

			ItemTemplateDetailBaseModel bModel = mapper.select(
					templateCode, templateDetailCode);
			if (bModel == null) {
				return null;
			}

			ItemTemplateDetail dto = new ItemTemplateDetail();
			ItemTemplateDetailModelDtoConverter.modelToDTO(bModel,
					dto);

			// デフォルトロケールを設定
			dto.setDefaultLocale(ManagerDatabaseUtil.getDefaultLocale());

			return dto;
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * <div lang="ja">
	 * テンプレートコードで項目詳細を並び順に取得します。
	 * </div>
	 *  
	 * <div lang="en">
	 * By template code, It obtains the item details in sort order.
	 * </div>
	 *  
	 * @param templateCode 
	 * <div lang="ja">
	 * テンプレートコード
	 * </div>
	 *  
	 * <div lang="en">
	 * Template code
	 * </div>
	 *  
	 * @return 
	 * <div lang="ja">
	 * ItemTemplateDetail[]
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * @throws AccessorException
	 * <div lang="ja">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 *  
	 * @throws SQLException
	 * <div lang="ja">
	 * This exception occurs in processing for the processing between the database.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing for the processing between the database.
	 * </div>
	 */
	public ItemTemplateDetail[] getItemTemplateDetails(String templateCode)
	throws NotExistException, AccessSecurityException, NamingException,
	MapperException, AccessorException, SQLException {
		// SQL：テンプレートコード,項目詳細コードの取得
		Connection con = null;
		// The connection, statement and result set start as null so the finally block can close
		// whatever was opened before a failure.
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = getConnection();

			// The query only yields the key columns; each row is loaded again through the mapper,
			// giving one extra select per detail.
			statement = con.prepareStatement(getItemTemplateDetailsSQL(),
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			// SQLにバインド変数を設定する
			statement.setString(1, templateCode);

			// SQLを実行して、ResultSetを取得する
			resultSet = statement.executeQuery();

			// The array is built before the finally block closes the result set, so all rows are
			// read while it is still open.
			return getItemTemplateDetailArrays(resultSet);

		} finally {
			close(con, statement, resultSet);
		}
	}

	/**
	 * <div lang="ja">
	 * ResultSetから、項目詳細オブジェクトを取得します。
	 * </div>
	 *  
	 * <div lang="en">
	 * From ResultSet, It obtains the item detail object.
	 * </div>
	 *  
	 * @param resultSet 
	 * <div lang="ja">
	 * ResultSet
	 * </div>
	 *  
	 * <div lang="en">
	 * ResultSet
	 * </div>
	 *  
	 * @return 
	 * <div lang="ja">
	 * 項目詳細DTOの配列
	 * </div>
	 *  
	 * <div lang="en">
	 * Array of item detail DTO
	 * </div>
	 *  
	 * @throws SQLException
	 * <div lang="ja">
	 * This exception occurs in processing for the processing between the database.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing for the processing between the database.
	 * </div>
	 *  
	 * @throws MapperException
	 * <div lang="ja">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Mapper.
	 * </div>
	 *  
	 * @throws AccessorException
	 * <div lang="ja">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 *  
	 * <div lang="en">
	 * This exception occurs in processing between the Accessor.
	 * </div>
	 */
	private ItemTemplateDetail[] getItemTemplateDetailArrays(
			ResultSet resultSet) throws SQLException, MapperException,
			AccessorException {
		// Rows keep the sort-key order from the SQL. A key deleted between the query and its
		// lookup gives a null element, since getItemTemplateDetail returns null for a missing row.
		List list = new ArrayList();
		while (resultSet.next()) {
			String templateCode = resultSet.getString(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_CD);
			String detailCode = resultSet.getString(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_DETAIL_CD);

			list.add(this.getItemTemplateDetail(templateCode, detailCode));
		}

		return (ItemTemplateDetail[]) list.toArray(new ItemTemplateDetail[list
		                                                                  .size()]);
	}

	/**
	 * Returns -1 when no row matches. If several rows match, the last one read wins.
	 */
	public int getDataType(String templateCode, String templateDetailCode)
			throws MapperException, AccessorException, NotExistException,
			AccessSecurityException, NamingException, SQLException {
		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		// -1 is what callers receive when the join finds no row.
		int dataType = -1;
		try {
			con = getConnection();

			statement = con.prepareStatement(getDataTypeSQL());

			// SQLにバインド変数を設定する
			statement.setString(1, templateCode);
			statement.setString(2, templateDetailCode);

			// SQLを実行して、ResultSetを取得する
			resultSet = statement.executeQuery();
			// The inner join needs a matching attribute row. A template detail with no attribute
			// row yields no result, so -1 is returned even though the detail exists.
			while (resultSet.next()) {
				dataType = resultSet.getInt(ItemTemplateDetailSelectUtil.COLUMN_DATA_TYPE);
			}
			return dataType;

		} finally {
			close(con, statement, resultSet);
		}
	}

	private String getDataTypeSQL() {
		// Only the table and column names are concatenated, and these come from configuration; the
		// two codes are bound as parameters.
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT ");
		buf.append(" template.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_DATA_TYPE);
		buf.append(" FROM ");
		buf.append(ItemTemplateDetailSelectUtil.TABLE_B);
		buf.append(" template ");
		buf.append(" INNER JOIN ");
		buf.append(ItemAttributeSelectUtil.TABLE_B);
		buf.append(" attribute ");
		buf.append(" ON (template.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_CD);
		buf.append(" = attribute.");
		buf.append(ItemAttributeSelectUtil.COLUMN_TEMPLATE_CD);
		buf.append(") ");
		// The join condition needs both key columns to match, template code and template detail
		// code, so an attribute row for another detail of the same template does not match.
		buf.append(" AND  (template.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_DETAIL_CD);
		buf.append(" = attribute.");
		buf.append(ItemAttributeSelectUtil.COLUMN_TEMPLATE_DETAIL_CD);
		buf.append(") ");
		buf.append(" WHERE template.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_CD);
		buf.append(" = ? ");
		buf.append(" AND  template.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_DETAIL_CD);
		buf.append(" = ? ");
		return buf.toString();
	}

	/**
	 * <div lang="ja">
	 * 取得用のSQLを作成します。戻り値により、項目詳細オブジェクトを他の項目やFK解決した値が欲しい場合は MapperFactory経由で取得してください
	 * </div>
	 *  
	 * <div lang="en">
	 * The SQL for the acquisition is created.
	 * When the value resolved other item and FK of the item detail object by the return is desired, Please obtain it via MapperFactory.
	 * </div>
	 *  
	 * @return
	 * <div lang="ja">
	 * SQL：テンプレートコード,項目詳細コードを返します
	 * </div>
	 *  
	 * <div lang="en">
	 * SQL：Returns the template code and the item detail code.
	 * </div>
	 */
	private String getItemTemplateDetailsSQL() {
		StringBuffer buf = new StringBuffer();

		buf.append(" SELECT ");
		buf.append(" detail_b.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_CD);
		buf.append(", ");
		buf.append(" detail_b.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_DETAIL_CD);
		buf.append(" FROM ");
		buf.append(ItemTemplateDetailSelectUtil.TABLE_B);
		buf.append(" detail_b ");
		buf.append(" WHERE detail_b.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_TEMPLATE_CD);
		buf.append(" = ? ");
		// The ordering by sort key is what gives getItemTemplateDetails its order; removing it
		// leaves the order up to the database.
		buf.append(" ORDER BY detail_b.");
		buf.append(ItemTemplateDetailSelectUtil.COLUMN_SORT_KEY);

		return buf.toString();
	}

}
