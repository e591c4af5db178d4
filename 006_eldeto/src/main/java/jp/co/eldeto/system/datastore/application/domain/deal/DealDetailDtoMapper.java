/*
 * Stores, changes and removes DealDetailBase records through a DealDetailMapper taken from the
 * mapper factory for each call, and lists a deal's item codes with a direct JDBC query. init must
 * run first, because the mapper is requested with the user and group it records. Insert builds a
 * new model from the four codes and lets DealDetailModelDtoConverter copy the terms in. Update and
 * delete first select the stored model and throw a MapperException when it is absent. Every path
 * releases its mapper or JDBC resources in a finally block.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.model.deal.detail.DealDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.detail.DealDetailMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * DealDetailBaseと伝票明細Entityのマッピング用Mapper
 */
public class DealDetailDtoMapper extends AbstractDtoMapper {


	/** DealDetailMapperの取得に必要なユーザー情報 */
	private String user;

	/** DealDetailMapperの取得に必要なグループ情報 */
	private String group;


	/**
	 * 初期化処理.
	 * @param user ユーザ
	 * @param group グループ
	 */
	@Override
	public void init(final String user, final String group) throws MapperException {
		// getDealDetailMapper reads these fields, so calling insert, update or delete before init
		// requests a mapper with null user and group.
		this.group = group;
		this.user = user;
		super.init(user, group);
	}


	/**
	 * 登録処理.
	 * @param dto 登録する内容 DealDetailBase
	 * @throws MapperException Mapperで例外
	 * @throws AccessorException アクセッサで例外
	 */
	void insert(final DealDetailBase dto) throws MapperException, AccessorException {
		// Rejects null with an unchecked DataStoreSystemException before any mapper is obtained.
		checkNull(dto);

		DealDetailMapper mapper = null;

		// mapper is still null if getDealDetailMapper throws, and closeMapper then receives null.
		try {
			mapper = getDealDetailMapper();
			// The customer company, customer department, deal and item codes together identify the
			// new record.
			DealDetailBaseModel bModel = mapper.create(
											dto.getCustomerCompanyCode(), dto.getCustomerDepartmentCode(),
												dto.getDealCode(), dto.getItemCode());
			// Adds one terminable model per term held by the DTO before the insert runs.
			DealDetailModelDtoConverter.dtoToModel(dto, bModel);
			mapper.insert(bModel);
		} finally {
			closeMapper(mapper);
		}
	}



	/**
	 * 更新処理.
	 * @param dto 更新する内容 DealDetailBase
	 * @throws MapperException Mapperで例外
	 * @throws AccessorException アクセッサで例外
	 */
	void update(final DealDetailBase dto) throws MapperException, AccessorException {
		checkNull(dto);

		DealDetailMapper mapper = null;

		try {
			mapper = getDealDetailMapper();
			// Loads the stored record so that the converter can reuse its existing terms instead
			// of building a new model.
			DealDetailBaseModel bModel = mapper.select(
									dto.getCustomerCompanyCode(), dto.getCustomerDepartmentCode(),
										dto.getDealCode(), dto.getItemCode());
			// A missing record is reported under the not.found.update_model key with the entity,
			// rather than being inserted.
			if(bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				throw e;
			}
			DealDetailModelDtoConverter.dtoToModel(dto, bModel);
			mapper.update(bModel);
		} finally {
			closeMapper(mapper);
		}
	}


	/**
	 * 削除処理.
	 * @param dto 削除する内容 DealDetailBase
	 * @throws MapperException Mapperで例外
	 */
	void delete(final DealDetailBase dto) throws MapperException {
		checkNull(dto);
		DealDetailMapper mapper = null;
		try {
			mapper = getDealDetailMapper();
			// Only the four codes are used, and the DTO's terms play no part in a delete.
			DealDetailBaseModel bModel = mapper.select(
									dto.getCustomerCompanyCode(), dto.getCustomerDepartmentCode(),
										dto.getDealCode(), dto.getItemCode());
			if(bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}
			mapper.delete(bModel);
		} finally {
			closeMapper(mapper);
		}
	}


	/**
	 * 明細内のアイテムコード一覧Setを返す
	 * @param customerCompanyCode 顧客会社コード
	 * @param customerDepartmentCode 顧客組織コード
	 * @param dealCode 伝票コード
	 * @return アイテムコード一覧Set
	 * @throws NotExistException コネクションプールが存在しない
	 * @throws AccessSecurityException DataSource取得時にログイン情報が不正だった
	 * @throws NamingException リソースに関する設定に問題がある場合
	 * @throws SQLException SQLでエラー
	 */
	Set getDetailItemCodeSet(final String customerCompanyCode, final String customerDepartmentCode, final String dealCode)
	throws NotExistException, AccessSecurityException, NamingException, SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			// The connection, statement and result set are all closed together in the finally
			// block, including when preparing or executing the query fails.
			con = getConnection();
			stmt = con.prepareStatement(getDetailItemCodeSetSQL());

			// The bind order follows the placeholders built by getDetailItemCodeSetSQL: company,
			// department, then deal.
			stmt.setString(1, customerCompanyCode);
			stmt.setString(2, customerDepartmentCode);
			stmt.setString(3, dealCode);
			resultSet = stmt.executeQuery();

			// The set is filled here, before the finally block closes the result set it reads
			// from.
			return getDetailItemCodeSet(resultSet);
		} finally {
			ManagerDatabaseUtil.close(con, stmt, resultSet);
		}
	}


	/**
	 * 明細内のアイテムコード一覧SQLを組み立てて返す.
	 * @return 明細内のアイテムコード一覧SQL
	 */
	private String getDetailItemCodeSetSQL() {
		// Builds SELECT item FROM base table detail_b WHERE company=? AND department=? AND deal=?,
		// with the column and table names taken from DealDetailSelectUtil.
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT ");
		buffer.append(DealDetailSelectUtil.COLUMN_ITEM_CD);
		buffer.append(" FROM ");
		buffer.append(DealDetailSelectUtil.TABLE_B).append(" detail_b");
		buffer.append(" WHERE ");
		buffer.append(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buffer.append("=?");
		buffer.append(" AND ");
		buffer.append(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buffer.append("=?");
		buffer.append(" AND ");
		buffer.append(DealDetailSelectUtil.COLUMN_DEAL_CD);
		buffer.append("=?");
		return buffer.toString();
	}


	/**
	 * 明細内のアイテムコード一覧SQLの実行結果からアイテムコード一覧Setを組み立てて返す.
	 * @param resultSet 明細内のアイテムコード一覧SQLの実行結果
	 * @return 明細内のアイテムコード一覧Set
	 */
	private Set getDetailItemCodeSet(final ResultSet resultSet) throws SQLException {
		// The HashSet drops repeated item codes, and a deal with no rows yields an empty set.
		Set set = new HashSet();
		while(resultSet.next()){
			set.add(resultSet.getString(DealDetailSelectUtil.COLUMN_ITEM_CD));
		}
		return set;
	}


	/**
	 * データストアユーティリティから DealDetailMapper を取得する.
	 * @return 伝票明細Mapper
	 * @throws MapperException Mapperで例外
	 */
	private DealDetailMapper getDealDetailMapper() throws MapperException {
		// Creates a new mapper on every call, and each caller closes it in its own finally block.
		return (DealDetailMapper)getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
	}


	/**
	 * 対応する Entity を返す.
	 * @return 対応する Entity
	 */
	private Entity getEntity() {
		// Used only to attach the entity to the not-found error keys.
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}


	/**
	 * Entityが属するApplicationの名前を返す.
	 * @return Entityが属するApplicationの名前
	 */
	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common";
	}


	/**
	 * Entityの名前を返す.
	 * @return Entityの名前
	 */
	private String getEntityName() {
		return "DealDetail";
	}


	/**
	 * 引数のnullチェックをする.
	 *
	 * @param dto DealDetailBase
	 */
	private void checkNull(final DealDetailBase dto) {
		// Unchecked, so callers need not declare it.
		if (dto == null) {
			throw new DataStoreSystemException("argument is null");
		}
	}


}
