/*
 * Loads and stores deal master records for the group and user given to init. Writes (insert,
 * update, delete, replace) go through a DealMapper from the mapper factory, with
 * DealModelDtoConverter copying DTO fields into the model. Reads (getDeal, getUsersDealsByKey) run
 * JDBC queries whose SQL is assembled here with StringBuffer over the deal base, deal terminable
 * and deal detail terminable tables. They build each Deal from a base row, add one DealTerminable
 * per period keyed by a Term, and fill it with DealDetail rows. init must run first, because
 * mapper creation and connection lookup both read the stored group and user. getUsersDealsByKey
 * narrows deals by an item or customer key query and by the user's department, public group and
 * role grants at a date, and rejects result counts above a configured maximum.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.DealTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.deal.detail.DealDetail;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.company.DepartmentAttachSelectUtil;
import jp.co.eldeto.system.datastore.application.domain.company.DepartmentSelectUtil;
import jp.co.eldeto.system.datastore.application.domain.item.ItemSelectUtil;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupAttachSelectUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * 取引マスタクラスマッパ
 * 取引マスタDTO経由で取引マスタモデルを操作可能にする
 * 現在のところ、変換へのデータロジックはない
 * 
 */
public class DealDtoMapper extends AbstractDtoMapper {

	/** ユーザ名 */
	private String user;
		
	/** グループ名 */
	private String group;
	
	/** アイテム検索最大件数を設定するシステム設定ファイルのパラメータキー値 */
	private static String parameterKey = "item.search.max.count";	
	
	/**
	 * Map keys for the three-code key maps built from permission rows. Two such HashMaps with
	 * equal entries are equal, so keyMapSet holds a deal only once even when several grants reach
	 * it.
	 */
	private static final String KEY_CUSTOMER_COMPANY_CD = "customer_company_cd";
	private static final String KEY_CUSTOMER_DEPARTMENT_CD = "customer_department_cd";
	private static final String KEY_DEAL_CD = "deal_cd";

	/**
	 * マッパーの初期化<br>
	 * 
	 * @param user ユーザコード
	 * @param group 会社コード
	 * @throws MapperException 各種例外
	 */
	public void init(String user, String group) throws MapperException{
		// Both fields are stored before super.init. getDealMapper and
		// ManagerDatabaseUtil.getConnection(group) read them later, so any call made before init
		// passes null group and user.
		this.group = group;
		this.user = user;
		super.init(user, group);
	}
	
	/**
	 * 取引マスタを作成する。<br>
	 * 
	 * @param dto 作成するエンティティDTO
	 * @throws MapperException 各種例外
	 * @throws AccessorException セッターでの例外
	 */
	void insert(Deal dto) throws MapperException, AccessorException {
		
		// NULLチェック
		checkNull(dto);
		
		// Declared outside the try so the finally block can close whatever was obtained. If
		// getDealMapper throws, mapper is still null when closeMapper runs.
		DealMapper mapper = null;
		try {
			// マッパーの取得とレコードの作成
			mapper = getDealMapper();
			// create only builds a model keyed by the three codes. The converter then copies the
			// remaining DTO fields, and mapper.insert writes the row.
			DealBaseModel bModel = mapper.create(
					dto.getCustomerCompanyCode(),
					dto.getCustomerDepartmentCode(),
					dto.getDealCode()
			);

			// DTO -> Model 変換
			DealModelDtoConverter.dtoToModel(dto, bModel);

			// 追加
			mapper.insert(bModel);

		} finally {
			// Runs on every exit, including an AccessorException from the converter, so the mapper
			// is released whether or not the insert happened.
			closeMapper(mapper);
		}
	}
	
	/**
	 * 取引マスタを更新する。<br>
	 * 
	 * @param dto 更新するエンティティDTO
	 * @throws MapperException  各種例外
	 * @throws AccessorException  セッターでの例外
	 */
	void update(Deal dto) throws MapperException, AccessorException {

		// NULLチェック
		checkNull(dto);

		// Same lifecycle as insert: obtain, select by the three codes, convert, write, then close
		// in finally.
		DealMapper mapper = null;

		// The existing model is loaded first, so the converter overwrites fields on the stored
		// record instead of a fresh one.
		try {
			// マッパーの取得
			mapper = getDealMapper();
			
			// 更新対象のレコードの取得
			DealBaseModel bModel = mapper.select(
					dto.getCustomerCompanyCode(),
					dto.getCustomerDepartmentCode(),
					dto.getDealCode()
			);
			
			// 更新対象レコードが存在しない場合
			if (bModel == null) {
				// A missing record becomes a MapperException and nothing is written. The finally
				// block still closes the mapper.
				MapperException e = new MapperException();
				// The error key and the entity from getEntity let ManagerErrorUtil attach a
				// message that identifies this entity.
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				// Thrown before dtoToModel, so the DTO is never converted when the key does not
				// exist.
				throw e;
			}
			
			// DTO -> Model 変換
			DealModelDtoConverter.dtoToModel(dto, bModel);
			
			// 更新
			mapper.update(bModel);

		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * 取引マスタを削除する。<br>
	 * 
	 * @param dto 削除するエンティティDTO
	 * @throws MapperException 各種例外
	 */
	void delete(Deal dto) throws MapperException {

		// NULLチェック
		checkNull(dto);

		// Only the three key codes of the DTO are read. Other fields play no part in a delete.
		DealMapper mapper = null;
		
		// The record is selected before deletion so that a missing key can be reported instead of
		// silently deleting nothing.
		try {
			// マッパーの取得
			mapper = getDealMapper();
			
			// 削除対象のレコードの取得
			DealBaseModel bModel = mapper.select(
					dto.getCustomerCompanyCode(),
					dto.getCustomerDepartmentCode(),
					dto.getDealCode()
			);
			// 削除対象レコードが存在しない場合
			if (bModel == null) {
				// Same not-found handling as update, with the delete-specific error key.
				MapperException e = new MapperException();
				// The key "not.found.delete_model" separates this failure from the update case
				// when messages are resolved.
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}
			
			// 削除
			mapper.delete(bModel);

		} finally {
			// Releases the mapper even after the not-found exception.
			closeMapper(mapper);
		}
	}
	
	/**
	 * 取引マスタを上書き保存する。<br>
	 * 対象が存在しない場合は作成し、存在する場合は更新する。
	 * 
	 * @param dto 対象エンティティDTO
	 * @throws MapperException  各種例外
	 * @throws AccessorException  セッターでの例外
	 */
	void replace(Deal dto) throws MapperException, AccessorException {
		
		// パラメータチェック
		checkNull(dto);
		
		// A single select decides the branch. Unlike update, a missing record is not an error
		// here; it is created and inserted instead.
		DealMapper mapper = null;
		
		// Both branches run the converter before writing, so the DTO fields land on the model in
		// either case.
		try {
			// マッパーの作成
			mapper = getDealMapper();
			
			// 対象のレコードを取得する
			DealBaseModel bModel = mapper.select(
					dto.getCustomerCompanyCode(),
					dto.getCustomerDepartmentCode(),
					dto.getDealCode()
			);
			
			// 存在しない場合
			if (bModel == null) {
				
				// 作成
				bModel = mapper.create(
						dto.getCustomerCompanyCode(),
						dto.getCustomerDepartmentCode(),
						dto.getDealCode()
				);
				
				// DTO -> Model 変換
				DealModelDtoConverter.dtoToModel(dto, bModel);
				
				// 追加
				mapper.insert(bModel);
				
			// 存在する場合
			} else {
				
				// DTO -> Model 変換
				DealModelDtoConverter.dtoToModel(dto, bModel);
				
				// 更新
				mapper.update(bModel);
			}

		} finally {
			// マッパーのクローズ
			closeMapper(mapper);
		}
	}
	


	// ================================================================================
	// 以下プライベートメソッド
	// ================================================================================


	/**
	 * 取引マスタモデルインスタンスを取得する。<br>
	 * 
	 * @return 取引マスタモデルインスタンス
	 */
	private DealMapper getDealMapper() throws MapperException {
		// The cast assumes the factory returns a DealMapper for the application and entity names
		// below. A new mapper is created per call, and each public write method closes its own.
		return (DealMapper)getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
	}
	
	/**
	 * 取引周りのエンティティオブジェクトを取得する。<br>
	 * 
	 * @return 取引エンティティオブジェクト
	 * 
	 */
	private Entity getEntity() {
		// Looks up the entity configuration under the same application and entity names used to
		// create the mapper, so error messages and mapper stay consistent.
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}

	/**
	 * アプリケーション名を取得する。<br>
	 * 
	 * @return 取引アプリケーション名
	 * 
	 */
	private String getApplicationName() {
		// Passed both to the mapper factory and to EntityConfigUtil, so changing it changes both
		// lookups together.
		return "jp.co.melmelor.foundation.datastore.common";
	}

	/**
	 * 取引エンティティ名を取得する。<br>
	 * 
	 * @return 取引エンティティ名
	 * 
	 */
	private String getEntityName() {
		// The entity name shared by mapper creation and entity lookup.
		return "Deal";
	}
	
	/**
	 * DTOがnullでないかチェックする
	 * 
	 * @param dto 取引DTO
	 */
	private void checkNull(Deal dto) {
		// A null DTO raises the unchecked DataStoreSystemException, not MapperException, so it
		// passes through callers that only catch the declared exceptions.
		if(dto == null) {
			throw new DataStoreSystemException("argument is null");
		}
	}

	/**
	 * 取得レコード件数を取得する<br>
	 * 
	 * @param resultSet 結果セット
	 * @return 件数
	 */
	private int getRowSize(ResultSet resultSet) throws SQLException, MapperException {

		// Counts rows by jumping to the last row and reading its number. Three rows make getRow
		// return 3; an empty set leaves no current row and getRow returns 0.
		int rowSize;

		// 最終行に移動
		resultSet.last();

		// 現在行番号を取得
		rowSize = resultSet.getRow();

		// 最初の行の直前に移動
		resultSet.beforeFirst();

		// beforeFirst has already restored the cursor, so the caller can still iterate from the
		// start.
		return rowSize;
	}

	/**
	 * 取得レコード件数を取得し、システムで設定されている件数以内でない場合は例外を発生させます。
	 * 
	 * @param resultSet 結果セット
	 * 
	 * @throws SQLException
	 * @throws MapperException
	 */
	private void checkRowSize(ResultSet resultSet) throws SQLException, MapperException
	{
		// Same counting as getRowSize. It needs a scrollable result set, and every statement in
		// this class that feeds it is created with TYPE_SCROLL_INSENSITIVE.
		int rowSize;

		// 最終行に移動
		resultSet.last();

		// 現在行番号を取得
		rowSize = resultSet.getRow();

		// 最初の行の直前に移動
		resultSet.beforeFirst();

		// The limit is read from the system setting named by parameterKey. Only a count strictly
		// above it fails: with a limit of 100, 100 rows pass and 101 rows throw.
		if(rowSize > ManagerDatabaseUtil.getSearchMaxCount(parameterKey)){
			// The actual row count is passed as the message value, so the error can report how
			// many rows came back.
			MapperException e = new MapperException();
			e.setValues(new String[] {
					Integer.toString(rowSize)
			});
			// Uses the same "too.many.row" key as the list overload, so both checks give the same
			// kind of error.
			ManagerErrorUtil.setKey(e, "too.many.row", getEntity());
			throw e;
		}

	}

	/**
	 * 取得レコード件数を取得し、システムで設定されている件数以内でない場合は例外を発生させます。
	 * 
	 * @param list 取得結果のリスト
	 * 
	 * @throws SQLException
	 * @throws MapperException
	 */
	private void checkRowSize(List list) throws SQLException, MapperException
	{
		// Counts Deal objects already assembled, not database rows. A deal with several covering
		// periods can therefore count more than once.
		int rowSize;

		// 取得したリストのサイズを取得する
		rowSize = list.size();

		// Same limit and comparison as the ResultSet overload.
		if(rowSize > ManagerDatabaseUtil.getSearchMaxCount(parameterKey)){
			MapperException e = new MapperException();
			e.setValues(new String[] {
					Integer.toString(rowSize)
			});
			// The row count is set as the message value before the key is attached, the same as
			// the other overload.
			ManagerErrorUtil.setKey(e, "too.many.row", getEntity());
			throw e;
		}

	}


	/**
	 * 主キーから、取引DTOを取得する。<br>
	 * @param customerCompanyCode 顧客会社コード(主キー)
	 * @param customerDepartmentCode 顧客部門コード(主キー)
	 * @param dealCode 取引コード(主キー)
	 * @return 取引DTO
	 * @throws NotExistException
	 * @throws AccessSecurityException
	 * @throws NamingException
	 * @throws MapperException
	 * @throws SQLException
	 */
	public Deal getDeal(
			String customerCompanyCode,
			String customerDepartmentCode,
			String dealCode)
			throws NotExistException, AccessSecurityException, NamingException, MapperException, SQLException {

		// 結果用変数作成
		Connection connection = null;
		// Only stmt and dealTerminableSet are passed to the closing call in finally.
		PreparedStatement stmt = null;
		ResultSet baseSet = null;
		ResultSet dealTerminableSet = null;
		Deal deal = null;

		// One connection from the user's group serves the base, terminable and detail queries.
		try {
			// 取引DTO取得
			connection = ManagerDatabaseUtil.getConnection(group);
			// The three placeholders of getDealBaseSql are company, department and deal code, in
			// that order.
			stmt = connection.prepareStatement(getDealBaseSql(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// 各引数をセット
			stmt.setString(1, customerCompanyCode);
			// Parameter indexes follow the WHERE clause order of getDealBaseSql.
			stmt.setString(2, customerDepartmentCode);
			stmt.setString(3, dealCode);
			// In the loop that follows, each base row replaces deal, so the last row wins. If no
			// row matches, deal stays null.
			baseSet = stmt.executeQuery();

			// 取引DTOに取得値をセット
			while(baseSet.next()) {
				// Deal設定
				deal = getDealBaseObject(baseSet);
			}

			// 取引Terminable取得
			dealTerminableSet = getDealTerminable(connection, customerCompanyCode, customerDepartmentCode, dealCode);

			// Terminable rows are copied into maps so the terminable result set can be closed
			// before the detail statement runs on the same connection.
			List dealDetailList = new ArrayList();
			// getDealTerminable already ran checkRowSize, which restores the cursor to before the
			// first row, so this loop sees every row.
			while(dealTerminableSet.next()) {
				Map dealDetailMap = new HashMap();

				dealDetailMap.put(DealDetailSelectUtil.COLUMN_START_DATE, dealTerminableSet.getString(DealDetailSelectUtil.COLUMN_START_DATE));
				dealDetailMap.put(DealDetailSelectUtil.COLUMN_END_DATE, dealTerminableSet.getString(DealDetailSelectUtil.COLUMN_END_DATE));
				// getDouble returns 0 for SQL NULL, so a missing unit price becomes 0.0 here.
				dealDetailMap.put(DealSelectUtil.COLUMN_UNIT_PRICE, new Double(dealTerminableSet.getDouble(DealSelectUtil.COLUMN_UNIT_PRICE)));

				dealDetailList.add(dealDetailMap);
			}

			// Closed once all rows are copied, before any detail query executes.
			dealTerminableSet.close();

			//SQL準備
			PreparedStatement dealDetailStmt = connection.prepareStatement(getDealDetailSQL());;

			// 期間ごとに取引Detailを取得
			for(int i = 0; i < dealDetailList.size(); i++)
			{
				// Each map holds one period's start, end and unit price, in the order the
				// terminable query returned them.
				Map dealDetailMap = (Map)dealDetailList.get(i);

				String startDate = (String)dealDetailMap.get(DealDetailSelectUtil.COLUMN_START_DATE);
				String endDate = (String)dealDetailMap.get(DealDetailSelectUtil.COLUMN_END_DATE);
				// Each period gets its own DealTerminable that carries that period's unit price.
				DealTerminable dealTerminable = getDealTerminableObject((Double)dealDetailMap.get(DealSelectUtil.COLUMN_UNIT_PRICE));


				// パラメータ初期化
				dealDetailStmt.clearParameters();

				// 各引数をセット
				dealDetailStmt.setString(1, customerCompanyCode);
				// The five parameters match the five equality conditions of getDealDetailSQL: the
				// three key codes, then the period bounds.
				dealDetailStmt.setString(2, customerDepartmentCode);
				dealDetailStmt.setString(3, dealCode);
				// Start and end are bound as the strings read from the terminable row, so detail
				// rows match only if their date text is identical.
				dealDetailStmt.setString(4, startDate);
				dealDetailStmt.setString(5, endDate);

				// A new result set per period; it is closed after its rows are added.
				ResultSet rs = dealDetailStmt.executeQuery();

				// This initial instance is replaced on every row and only added inside the loop,
				// so a period with no details adds nothing.
				DealDetail dealDetail = new DealDetail();
				while(rs.next()) {
					dealDetail = getDealDetailObject(rs);

					// Details accumulate on the period's DealTerminable in query order.
					dealTerminable.addDetail(dealDetail);
				}

				// ResultSetClose
				rs.close();

				// Termオブジェクト生成
				Term term = new Term(DateUtil.stringToDate(startDate), DateUtil.stringToDate(endDate));

				// The Term built from the parsed start and end strings is the key, and
				// putDealTerminable runs once per period row.
				deal.putDealTerminable(term, dealTerminable);
			}

		} finally {
			// コネクションのclose
			ManagerDatabaseUtil.close(connection, stmt, dealTerminableSet);
		}
		// Returns null when the base query found no row and there were no terminable rows.
		return deal;
	}

	/**
	 * 取引Terminableを取得する。<br>
	 * @param connection コネクション
	 * @param customerCompanyCode 顧客会社コード(主キー)
	 * @param customerDepartmentCode 顧客部門コード(主キー)
	 * @param dealCode 取引コード(主キー)
	 * @return 取引Terminable
	 * @throws MapperException
	 * @throws SQLException
	 */
	private ResultSet getDealTerminable(
			Connection connection,
			String customerCompanyCode,
			String customerDepartmentCode,
			String dealCode) throws MapperException, SQLException
	{
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		// The scrollable type is required because checkRowSize moves to the last row and back
		// before the caller reads.
		stmt = connection.prepareStatement(getDealTerminableSql(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

		// 引数をセット
		stmt.setString(1, customerCompanyCode);
		stmt.setString(2, customerDepartmentCode);
		stmt.setString(3, dealCode);
		// The three placeholders are the key codes in the order of getDealTerminableSql's WHERE
		// clause.
		resultSet = stmt.executeQuery();

		// 結果セットの行数を確認
		checkRowSize(resultSet);

		// Returned still open and positioned before the first row. The caller reads and closes it;
		// this statement is not closed here.
		return resultSet;
	}

	/**
	 * ユーザの持つ取引を取得する。<br>
	 * @param userCode ユーザコード
	 * @param itemCode 取引詳細のアイテムコード
	 * @param companyCode 顧客会社コード
	 * @param departmentCode 顧客部門コード
	 * @param date 適用日
	 * @return 主キーが条件を満たす取引DTO配列
	 * @throws NamingException
	 * @throws MapperException
	 * @throws SQLException
	 */
	public Deal[] getUsersDealsByKey(
			String userCode,
			String itemCode,
			String companyCode,
			String departmentCode,
			Date date) throws NotExistException, AccessSecurityException, NamingException, MapperException, SQLException {
		// 結果用変数作成
		Connection connection = null;
		// Every statement and result set is declared before the try so the finally block can close
		// whichever were opened.
		PreparedStatement dealKeyStmt = null;
		PreparedStatement dealStmt = null;
		PreparedStatement departmentPermissionStmt = null;
		PreparedStatement publidGroupPermissionStmt = null;
		PreparedStatement rolePermissionStmt = null;
		PreparedStatement detailStmt = null;

		ResultSet dealSet =null;
		ResultSet departmentPermissionSet = null;
		ResultSet publidGroupPermissionSet = null;
		ResultSet rolePermissionSet = null;

		// Role grants are copied into maps here because the role statement is re-executed per
		// role, and each execution replaces the previous result set.
		List roleValidityList = new ArrayList();
		// A set of three-code maps, so a deal reached through more than one grant is kept once.
		Set keyMapSet = new HashSet();
		// Holds the assembled Deals. The branches either replace it or append to it.
		List allList = new ArrayList();

		try {
			// 取引DTO取得
			connection = ManagerDatabaseUtil.getConnection(group);

			//STEP1: 取引主キーSQLにより取引主キーのリストを取得する。
			int index = 0;
			// Returns an empty string when both itemCode and companyCode are blank. That length
			// later chooses between the filtered and unfiltered paths.
			String dealKeySQL = getDealKeySQL(itemCode, companyCode);
			// 取引主キー情報
			List dealList = new ArrayList();
			// The key query runs only when at least one search condition was given.
			if(dealKeySQL.length() > 0) {
				dealKeyStmt = connection.prepareStatement(dealKeySQL, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				// The placeholder index continues across both blocks. With both conditions, 1–6 go
				// to the item subquery and 7–10 to the department subquery, matching their order
				// in getDealKeySQL.
				if(isBlank(itemCode) == false) {
					index++;
					// Placeholders 1 and 2 are the detail period bounds in getItemSQL, both given
					// the same date string.
					dealKeyStmt.setString(index, DateUtil.dateToString(date));	// 1 start
					index++;
					dealKeyStmt.setString(index, DateUtil.dateToString(date));	// 2 end
					index++;
					// The same item code goes to both the item code and the product model code
					// comparisons, so a match on either column qualifies.
					dealKeyStmt.setString(index, itemCode);
					index++;
					dealKeyStmt.setString(index, itemCode);
					index++;
					// Placeholders 5 and 6 are the item terminable period bounds.
					dealKeyStmt.setString(index, DateUtil.dateToString(date));	// 5 start
					index++;
					dealKeyStmt.setString(index, DateUtil.dateToString(date));	// 6 end
				}
				if(isBlank(companyCode) == false) {
					index++;
					// The department terminable period bounds come first in getDepartmentSQL, then
					// the company and department codes.
					dealKeyStmt.setString(index, DateUtil.dateToString(date));	// start
					index++;
					dealKeyStmt.setString(index, DateUtil.dateToString(date));	// end
					index++;
					dealKeyStmt.setString(index, companyCode);
					index++;
					// departmentCode is bound as given and compared with = in the department SQL.
					// Under standard SQL comparison a null value matches no row.
					dealKeyStmt.setString(index, departmentCode);
				}

				ResultSet rs = null;
				// Inner try so the key result set is closed even if checkRowSize throws.
				try {
					// 取引主キーリストを取得
					rs = dealKeyStmt.executeQuery();

					// 結果セットの行数を確認
					checkRowSize(rs);

					while(rs.next()) {
						Map dealMap = new HashMap();
						// Each map holds one candidate key under the DealSelectUtil column names.
						// getKeyList reads it back with those same names.
						dealMap.put(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD, rs.getString(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
						dealMap.put(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD, rs.getString(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
						dealMap.put(DealSelectUtil.COLUMN_DEAL_CD, rs.getString(DealSelectUtil.COLUMN_DEAL_CD));
						dealList.add(dealMap);
					}
				} finally {
					// ResultSetのクローズ
					if (rs != null) rs.close();
				}
			}

			// Permission queries run only for a non-blank user. Otherwise both permission result
			// sets stay null and the role list stays empty.
			if(!isBlank(userCode) ) {
				// ユーザの部門権限準備
				departmentPermissionStmt = connection.prepareStatement(getUserDepartmentPermissionSQL(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				// Four dates then the user: the deal_t period, the department attach period, then
				// the user code, in the SQL's placeholder order.
				departmentPermissionStmt.setString(1, DateUtil.dateToString(date));		// [deal_t.start]
				departmentPermissionStmt.setString(2, DateUtil.dateToString(date));		// [deal_t.end]
				departmentPermissionStmt.setString(3, DateUtil.dateToString(date));		// [department_attach_t.start]
				departmentPermissionStmt.setString(4, DateUtil.dateToString(date));		// [department_attach_t.end]
				departmentPermissionStmt.setString(5, userCode);
				// Left open and scrollable because the five-argument getKeyList rewinds it with
				// beforeFirst for every candidate deal.
				departmentPermissionSet = departmentPermissionStmt.executeQuery();

				// ユーザの公開グループ権限準備
				publidGroupPermissionStmt = connection.prepareStatement(getUserPublicGroupPermissionSQL(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				// Same layout as the department query, with the public group attach period in
				// placeholders 3 and 4.
				publidGroupPermissionStmt.setString(1, DateUtil.dateToString(date));		// [deal_t.start]
				publidGroupPermissionStmt.setString(2, DateUtil.dateToString(date));		// [deal_t.end]
				publidGroupPermissionStmt.setString(3, DateUtil.dateToString(date));		// [public_group_attach_t.start]
				publidGroupPermissionStmt.setString(4, DateUtil.dateToString(date));		// [public_group_attach_t.end]
				publidGroupPermissionStmt.setString(5, userCode);
				// Also kept open and scrollable for repeated rewinding in getKeyList.
				publidGroupPermissionSet = publidGroupPermissionStmt.executeQuery();

				// ロール権限準備。ロールIDをSTMTでループさせる
				String[] roles = null;
				// Repeats the enclosing check, so roles is always assigned inside this block.
				if(!isBlank(userCode)) {
					// The role ids include every parent role, with duplicates removed.
					roles = getRoleIds(userCode, date);
				}
				// One prepared statement is reused for all roles. Each execution binds the date
				// twice and the role id once.
				rolePermissionStmt = connection.prepareStatement(getUserRolePermissionSQL(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				for(int i = 0; i < roles.length; i++) {
					rolePermissionStmt.setString(1, DateUtil.dateToString(date));		// [deal_t.start]
					rolePermissionStmt.setString(2, DateUtil.dateToString(date));		// [deal_t.end]
					// Only the role id changes between executions. Each result is drained into
					// roleValidityList before the next one runs.
					rolePermissionStmt.setString(3, roles[i]);	// [dealer_role_b.role_id]

					rolePermissionSet = rolePermissionStmt.executeQuery();
					while (rolePermissionSet.next()) {
						Map map = new HashMap();
						// Entries are stored under the KEY_ constants.
						map.put(KEY_CUSTOMER_COMPANY_CD, rolePermissionSet.getString(DealerRoleSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
						map.put(KEY_CUSTOMER_DEPARTMENT_CD, rolePermissionSet.getString(DealerRoleSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
						map.put(KEY_DEAL_CD, rolePermissionSet.getString(DealerRoleSelectUtil.COLUMN_DEAL_CD));

						roleValidityList.add(map);
					}
					// Closed per role because the next executeQuery replaces it.
					rolePermissionSet.close();
				}
			}

			// Prepared once and handed to getDealList, which re-binds it for every period it looks
			// up.
			detailStmt = connection.prepareStatement(getDealDetailSQL(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// ************
			// ----- ユーザ権限により対象条件の取引リストを保存
			// ************
			// 条件のキーリストがない場合はすべての取引マスタのレコードから取得
			if(dealKeySQL.length() == 0 && isBlank(userCode)) {
				// 取引SQL準備
				dealStmt = connection.prepareStatement(getDealsByKeySQL(false), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				// 取引SQLのパラメータ(日付)の設定
				dealStmt.clearParameters();
				// With neither search condition nor user, getDealsByKeySQL(false) has only these
				// two date placeholders and returns every deal whose period covers the date.
				dealStmt.setString(1, DateUtil.dateToString(date));		// [deal_t.start]1
				dealStmt.setString(2, DateUtil.dateToString(date));		// [deal_t.end]2
				// 全て
				dealSet = dealStmt.executeQuery();
				// Replaces allList outright. The final checkRowSize(allList) sits in the else
				// branch, so it is not applied on this path.
				allList = getDealList(dealSet, detailStmt);
			} else {
				// 取引SQL準備
				dealStmt = connection.prepareStatement(getDealsByKeySQL(true), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

				// 検索条件(アイテム・顧客)が指定されている場合
				if(dealKeySQL.length() > 0) {
					// ユーザ権限による参照範囲指定が無いなら、条件の取引主キーを返す
					if(isBlank(userCode)) {
						// No user means no permission filtering: each key from the search is
						// fetched directly with the five-placeholder SQL.
						for(int i = 0; i < dealList.size(); i++) {
							Map dealMap = (Map)dealList.get(i);
							// 取引SQLのパラメータの設定
							dealStmt.clearParameters();
							// The date binds deal_t's period, and placeholders 3–5 are the three
							// key codes from the search row.
							dealStmt.setString(1, DateUtil.dateToString(date));		// [deal_t.start]1
							dealStmt.setString(2, DateUtil.dateToString(date));		// [deal_t.end]2
							// キーリストによる条件あり
							dealStmt.setString(3, (String)dealMap.get(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));		// [deal_b.customer_company_cd]3
							dealStmt.setString(4, (String)dealMap.get(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));		// [deal_b.customer_department_cd]4
							dealStmt.setString(5, (String)dealMap.get(DealSelectUtil.COLUMN_DEAL_CD));		// [deal_b.deal_cd]5

							// Each execution may return several rows, one per covering period, and
							// getDealList turns each row into its own Deal.
							dealSet = dealStmt.executeQuery();
							allList.addAll(getDealList(dealSet, detailStmt));
						}
					}
					// ユーザ権限による参照権の指定がある場合
					else {
						// Each candidate key is kept only if a department, public group or role
						// grant has the same three codes.
						for(int i = 0; i < dealList.size(); i++) {
							getKeyList((Map)dealList.get(i), departmentPermissionSet, publidGroupPermissionSet, roleValidityList, keyMapSet);
						}

						// ResultSetClose
						if(departmentPermissionSet != null) {departmentPermissionSet.close();}
						// Closed here because all permission matching for this branch is finished.
						// The finally block checks for null again.
						if(publidGroupPermissionSet != null) {publidGroupPermissionSet.close();}
						// The list is dropped only when it held entries; an empty list is left as
						// is.
						if(roleValidityList.size() > 0) roleValidityList = null;

						// keyMapから認可済みの取引を取得
						if(keyMapSet.size() > 0) {
							// Copied to a list for indexed access. HashSet iteration order is
							// unspecified, so the order of the returned deals is too.
							List keyMapList = new ArrayList(keyMapSet);

							for(int i = 0; i < keyMapList.size(); i++) {
								// 顧客・取引を指定取得
								Map keyMap = (Map)keyMapList.get(i);
								// 顧客・部門コード・取引コードの取得
								String customerCompanyCode = (String)keyMap.get(KEY_CUSTOMER_COMPANY_CD);
								String customerDepartmentCode = (String)keyMap.get(KEY_CUSTOMER_DEPARTMENT_CD);
								String dealCode = (String)keyMap.get(KEY_DEAL_CD);

								// 取引SQLのパラメータの設定
								dealStmt.clearParameters();
								// Same binding as the unfiltered loop, but the key codes come from
								// the authorised key maps.
								dealStmt.setString(1, DateUtil.dateToString(date));		// [deal_t.start]1
								dealStmt.setString(2, DateUtil.dateToString(date));		// [deal_t.end]2
								// キーリストによる条件あり
								dealStmt.setString(3, customerCompanyCode);		// [deal_b.customer_company_cd]3
								dealStmt.setString(4, customerDepartmentCode);		// [deal_b.customer_department_cd]4
								dealStmt.setString(5, dealCode);		// [deal_b.deal_cd]5

								// Results from every authorised key are appended into allList.
								dealSet = dealStmt.executeQuery();
								allList.addAll(getDealList(dealSet, detailStmt));
							}
							keyMapList = null;
						}
					}

				} else {

					// With no search condition but a user given, the result is everything the user
					// can see through department, public group or role grants at the date.
					getKeyList(departmentPermissionSet, publidGroupPermissionSet, roleValidityList, keyMapSet);

					// Nothing is queried when the user has no grant, and allList stays empty.
					if(keyMapSet.size() > 0) {
						// As above, the set order determines the result order, and that order is
						// unspecified.
						List keyMapList = new ArrayList(keyMapSet);

						for(int i = 0; i < keyMapList.size(); i++) {
							// 顧客・取引を指定取得
							Map keyMap = (Map)keyMapList.get(i);
							// 顧客・部門コード・取引コードの取得
							String customerCompanyCode = (String)keyMap.get(KEY_CUSTOMER_COMPANY_CD);
							String customerDepartmentCode = (String)keyMap.get(KEY_CUSTOMER_DEPARTMENT_CD);
							String dealCode = (String)keyMap.get(KEY_DEAL_CD);

							// 取引SQLのパラメータの設定
							dealStmt.clearParameters();
							// The date again binds the deal_t period, and the key codes from the
							// grant fill placeholders 3–5.
							dealStmt.setString(1, DateUtil.dateToString(date));		// [deal_t.start]1
							dealStmt.setString(2, DateUtil.dateToString(date));		// [deal_t.end]2
							// キーリストによる条件あり
							dealStmt.setString(3, customerCompanyCode);		// [deal_b.customer_company_cd]3
							dealStmt.setString(4, customerDepartmentCode);		// [deal_b.customer_department_cd]4
							dealStmt.setString(5, dealCode);		// [deal_b.deal_cd]5

							// One query per granted key; each covering period adds a Deal.
							dealSet = dealStmt.executeQuery();
							allList.addAll(getDealList(dealSet, detailStmt));
						}
						keyMapList = null;
					}
				}
				// 結果の件数を確認
				checkRowSize(allList);
			}
		}
		finally {
			// ResultSetClose
			if(dealSet != null) dealSet.close();
			// Each resource is closed only if it was opened, so an early failure does not trigger
			// a NullPointerException here.
			if(departmentPermissionSet != null) departmentPermissionSet.close();
			if(publidGroupPermissionSet != null) publidGroupPermissionSet.close();
			if(rolePermissionSet != null) rolePermissionSet.close();
			if(dealKeyStmt != null) dealKeyStmt.close();
			if(dealStmt != null) dealStmt.close();
			if(departmentPermissionStmt != null) departmentPermissionStmt.close();
			if(publidGroupPermissionStmt != null) publidGroupPermissionStmt.close();
			// The role statement is closed along with the others; its per-role result sets were
			// closed inside the loop.
			if(rolePermissionStmt != null) rolePermissionStmt.close();
			// The shared detail statement is closed only after every getDealList call has
			// finished.
			if(detailStmt != null) detailStmt.close();
			// コネクションのclose
			if(connection != null) connection.close();
		}

		// Returns an empty array, not null, when no deal matched.
		return (Deal[])allList.toArray(new Deal[allList.size()]);
	}


	/*
	 * Dealの取得するリストを取得する
	 */
	private List getDealList(ResultSet dealSet, PreparedStatement detailStmt) throws SQLException {

		// 作成用
		final String DEAL_BASE = "DEAL_BASE_OBJECT"; // Dealのクラスを格納
		
		// All rows are read into maps before any detail query, so dealSet is fully consumed before
		// detailStmt executes.
		List dealList = new ArrayList();

		// 取引DTOに取得値をセット
		while(dealSet.next()) {
			// 結果を取得
			Map dealMap = new HashMap();
			dealMap.put(DealSelectUtil.COLUMN_START_DATE, dealSet.getString(DealSelectUtil.COLUMN_START_DATE));
			dealMap.put(DealSelectUtil.COLUMN_END_DATE, dealSet.getString(DealSelectUtil.COLUMN_END_DATE));
			// getDouble yields 0 for SQL NULL, so a null unit price becomes 0.0.
			dealMap.put(DealSelectUtil.COLUMN_UNIT_PRICE, new Double(dealSet.getDouble(DealSelectUtil.COLUMN_UNIT_PRICE)));	// Doubleに変換
			// A new Deal is built per row, so a key with two covering periods yields two separate
			// Deal objects, each with one period.
			dealMap.put(DEAL_BASE, getDealBaseObject(dealSet));

			dealList.add(dealMap);
		}

		List list = new ArrayList();

		// 取引ごとに取引Detailを取得
		for(int j = 0; j < dealList.size(); j++)
		{
			// Each entry pairs a row's Deal with that row's period columns.
			Deal deal = (Deal)((Map)dealList.get(j)).get(DEAL_BASE);
			String startDate = (String)((Map)dealList.get(j)).get(DealSelectUtil.COLUMN_START_DATE);
			String endDate = (String)((Map)dealList.get(j)).get(DealSelectUtil.COLUMN_END_DATE);
			Double unitPrice = (Double)((Map)dealList.get(j)).get(DealSelectUtil.COLUMN_UNIT_PRICE);

			// 日付情報がある場合(1対多結合によるnullでないことを意味する)
			if(isBlank(startDate) == false)
			{
				// A deal with a blank start date, which a LEFT JOIN row without a terminable match
				// would give, skips this block and gets no DealTerminable.
				DealTerminable dealTerminable = getDealTerminableObject(unitPrice);

				// Parameters are cleared and re-bound, because the same statement was used for the
				// previous period.
				detailStmt.clearParameters();
				detailStmt.setString(1, deal.getCustomerCompanyCode());		//customer_company_cd
				detailStmt.setString(2, deal.getCustomerDepartmentCode());		//customer_department_cd
				detailStmt.setString(3, deal.getDealCode());		//deal_cd
				detailStmt.setString(4, startDate);		//start_date
				// The dates are bound as the raw strings from the deal row, so detail periods must
				// match them exactly.
				detailStmt.setString(5, endDate);		//end_date

				// This result set is closed after its rows are added.
				ResultSet dealDetailSet = detailStmt.executeQuery();

				DealDetail dealDetail;
				while(dealDetailSet.next()) {
					dealDetail = getDealDetailObject(dealDetailSet);


					// Each detail row adds one DealDetail to this period.
					dealTerminable.addDetail(dealDetail);
				}
				// ResultSetClose
				dealDetailSet.close();

				// Termオブジェクト生成
				Term term = new Term(DateUtil.stringToDate(startDate), DateUtil.stringToDate(endDate));
				// The period is stored under a Term made from the parsed start and end.
				deal.putDealTerminable(term, dealTerminable);
			}


			// The deal is added whether or not it received a period.
			list.add(deal);
		}

		return list;
	}


	/**
	 * 取引基底Logic処理クラス<br>
	 * @param resultSet 結果セット
	 * @return 取引DTO
	 * @throws SQLException SQLException
	 */
	private Deal getDealBaseObject(ResultSet resultSet) throws SQLException
	{
		// Reads only base columns, so it works on result sets from both getDealBaseSql and
		// getDealsByKeySQL.
		Deal deal = new Deal();

		// DealBase用
		deal.setCustomerCompanyCode(resultSet.getString(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
		deal.setCustomerDepartmentCode(resultSet.getString(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
		deal.setDealCode(resultSet.getString(DealSelectUtil.COLUMN_DEAL_CD));
		deal.setDealName(resultSet.getString(DealSelectUtil.COLUMN_DEAL_NAME));
		// getInt returns 0 for SQL NULL, so a missing type becomes 0.
		deal.setDealType(resultSet.getInt(DealSelectUtil.COLUMN_DEAL_TYPE));	// intで取得
		deal.setCurrencyCode(resultSet.getString(DealSelectUtil.COLUMN_CURRENCY_CD));
		deal.setNotes(resultSet.getString(DealSelectUtil.COLUMN_NOTES));
		// The default date comes from ManagerDatabaseUtil, not from the row.
		deal.setDefaultDate(ManagerDatabaseUtil.getDefaultDate());


		return deal;
	}

	/**
	 * 取引Terminableのインスタンスを取得<br>
	 * @param unitPrice 単価
	 * @return 取引Terminableインスタンス
	 */
	private DealTerminable getDealTerminableObject(Double unitPrice) throws SQLException
	{
		// Holds only the unit price; callers add details and register it under a Term.
		DealTerminable dealTerminable = new DealTerminable();
		dealTerminable.setUnitPrice(unitPrice);

		return dealTerminable;
	}


	/**
	 * 取引Detailのインスタンス生成<br>
	 * @param resultSet 結果セット
	 * @return 取引Detailインスタンス
	 */
	private DealDetail getDealDetailObject(ResultSet resultSet) throws SQLException
	{
		// Maps one detail row to a DealDetail.
		DealDetail dealDetail = new DealDetail();
		dealDetail.setItemCode(resultSet.getString(DealDetailSelectUtil.COLUMN_ITEM_CD));
		// getInt turns a NULL amount into 0.
		dealDetail.setAmount(resultSet.getInt(DealDetailSelectUtil.COLUMN_AMOUNT));
		dealDetail.setUnitCode(resultSet.getString(DealDetailSelectUtil.COLUMN_UNIT_CD));
		// The detail's own unit price, separate from the period-level price on DealTerminable.
		dealDetail.setUnitPrice(resultSet.getDouble(DealDetailSelectUtil.COLUMN_UNIT_PRICE));
		
		return dealDetail;
	}

	/**
	 * [getDeal]取引pStmtSQLを取得する<br>
	 * @return 取引pStmtSQL
	 */
	private String getDealBaseSql() {

		// Three placeholders, in the order company, department, deal code, bound in the same order
		// by getDeal.
		StringBuffer buf = new StringBuffer();

		// 取引SQLの作成
		buf.append(" SELECT ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_NAME);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_TYPE);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_CURRENCY_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_NOTES);
		buf.append(" FROM ");
		buf.append(DealSelectUtil.TABLE_B);	// 取引基本テーブル
		buf.append(" deal_b");
		buf.append(" WHERE deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" = ? ");
		buf.append(" AND deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" = ? ");
		buf.append(" AND deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" = ? ");

		// No date condition, so the base row is found regardless of any period.
		return buf.toString();
	}

	/**
	 * [getDealTerminable]取引pStmtSQLを取得する<br>
	 * @return 取引pStmtSQL
	 */
	private String getDealTerminableSql() {

		// Three key placeholders. All periods of the deal are returned, with no date filter.
		StringBuffer buf = new StringBuffer();

		// 取引SQLの作成
		buf.append(" SELECT ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_START_DATE);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_END_DATE);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_UNIT_PRICE);
		buf.append(" FROM ");
		buf.append(DealSelectUtil.TABLE_T);	// 取引Terminableテーブル
		buf.append(" deal_t");
		buf.append(" WHERE deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" = ? ");
		buf.append(" AND deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" = ? ");
		buf.append(" AND deal_t.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" = ? ");

		return buf.toString();
	}

	/**
	 * [getDeal, getUsersDealsByKey]取引DetailのpStmtSQLを取得する<br>
	 * @return 取引DetailのpStmtSQL
	 */
	private String getDealDetailSQL() {
		// Five placeholders: the three key codes, then the exact start and end of one period.
		StringBuffer buf = new StringBuffer();

		// 取引DetailSQLの作成
		buf.append(" SELECT ");
		buf.append(" deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_ITEM_CD);
		buf.append(", ");
		buf.append(" deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_UNIT_CD);
		buf.append(", ");
		buf.append(" deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_AMOUNT);
		buf.append(", ");
		buf.append(" deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_UNIT_PRICE);
		// Reads from the detail terminable table named by DealDetailSelectUtil.
		buf.append(" FROM ").append(DealDetailSelectUtil.TABLE_T);	// 取引DetailTerminableテーブル
		buf.append(" deal_detail_t");
		// 抽出条件
		buf.append(" WHERE deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" = ? ");
		buf.append(" AND deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" = ? ");
		buf.append(" AND deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_DEAL_CD);
		buf.append(" = ? ");
		buf.append(" AND deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_START_DATE);
		buf.append(" = ? ");
		buf.append(" AND deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_END_DATE);
		buf.append(" = ? ");

		return buf.toString();
	}

	/**
	 * [getUsersDealsByKey] 取引のpStmtSQLを取得する<br>
	 * @param conditional 取引主キーによる条件の有無
	 * @return 取引pStmtSQL
	 */
	private String getDealsByKeySQL(boolean conditional) {

		// Shared by both paths. conditional decides whether placeholders 3–5 for the key codes
		// exist.
		StringBuffer buf = new StringBuffer();

		// 取引SQLの作成
		buf.append(" SELECT ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_NAME);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_TYPE);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_CURRENCY_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_NOTES);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_UNIT_PRICE);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_START_DATE);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_END_DATE);
		// 取引SQL (加えて、条件の取引リストにより結合)
		buf.append(" FROM ");
		buf.append(DealSelectUtil.TABLE_B);	// 取引基本テーブル
		buf.append(" deal_b");
		// 結合用の部分
		buf.append(" LEFT JOIN ");
		buf.append(DealSelectUtil.TABLE_T);	// 取引Terminableテーブル
		buf.append(" deal_t");
		buf.append(" ON (deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" = deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(") ");
		buf.append(" AND (deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" = deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(") ");
		buf.append(" AND (deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" = deal_t.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(") ");
		
		// The period is half-open: start ≤ date and end > date. A period whose end equals the date
		// is excluded.
		buf.append(" WHERE (deal_t.");
		buf.append(DealSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");
		buf.append(" AND  deal_t.");
		buf.append(DealSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?)  ");

		// Adds the three key equality conditions, bringing the placeholder count from 2 to 5.
		if (conditional == true) {
			buf.append(" AND (deal_b.");
			buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
			buf.append(" = ?) ");	// customer_company_cd
			buf.append(" AND (deal_b.");
			buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
			buf.append(" = ?) ");	// customer_department_cd
			buf.append(" AND (deal_b.");
			buf.append(DealSelectUtil.COLUMN_DEAL_CD);
			buf.append(" = ?) ");	// deal_cd
		}

		return buf.toString();
	}

	/**
	 * ユーザの持つ取引を取得するpStmtSQLのアイテムコード参照SQLを取得する<br>
	 * @return 取引Terminableのアイテム参照pStmtSQL
	 */
	private String getItemSQL() {

		// DISTINCT collapses several matching detail rows of one deal into one key row.
		StringBuffer buf = new StringBuffer();

		// 取引主キーSQLの作成
		buf.append(" SELECT DISTINCT");
		buf.append(" deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" AS ");
		buf.append(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(", ");
		buf.append(" deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" AS ");
		buf.append(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(", ");
		buf.append(" deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_DEAL_CD);
		buf.append(" AS ");
		buf.append(DealDetailSelectUtil.COLUMN_DEAL_CD);
		buf.append(" FROM ");
		buf.append(DealDetailSelectUtil.TABLE_T);	// 取引DetailTerminableテーブル
		buf.append(" deal_detail_t");
		// The item join carries the detail period condition and the item code condition in its ON
		// clause.
		buf.append(" INNER JOIN ");
		buf.append(ItemSelectUtil.TABLE_B);	// アイテム基本テーブル
		buf.append(" item_b");
		//  -- 取引Detail と アイテム基本の結合条件
		buf.append(" ON (deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_ITEM_CD);
		buf.append(" = item_b.");
		buf.append(ItemSelectUtil.COLUMN_ITEM_CD);
		buf.append(") ");
		buf.append(" AND (deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");	// 取引Detail テーブル検索日付
		buf.append(" AND  deal_detail_t.");
		buf.append(DealDetailSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?) ");	// 取引Detail テーブル検索日付
		// One code can match either the item code or the product model code, so callers bind it
		// twice.
		buf.append(" AND (item_b.");
		buf.append(ItemSelectUtil.COLUMN_ITEM_CD);
		buf.append(" = ? ");	// 条件のアイテムコード列指定
		buf.append(" OR item_b.");
		buf.append(ItemSelectUtil.COLUMN_PRODUCT_MODEL_CD);
		buf.append(" = ?) ");	// 条件のアイテムコード（アイテム型番コード列にも同じ値を指定）
		//---- 取引Detail と アイテム基本の結合条件ここまで
		buf.append(" INNER JOIN ");
		buf.append(ItemSelectUtil.TABLE_T);	// アイテムTerminableテーブル
		buf.append(" item_t");
		//  -- アイテム基本と アイテムTerminableの結合条件
		buf.append(" ON (item_b.");
		buf.append(ItemSelectUtil.COLUMN_ITEM_CD);
		buf.append(" = item_t.");
		buf.append(ItemSelectUtil.COLUMN_ITEM_CD);
		buf.append(") ");
		// The item terminable period is the fifth and sixth placeholder.
		buf.append(" AND (item_t.");
		buf.append(ItemSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");	// アイテム Terminable テーブル検索日付
		buf.append(" AND  item_t.");
		buf.append(ItemSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?) ");	// アイテム Terminable テーブル検索日付
		
		return buf.toString();
	}

	/**
	 * ユーザの持つ取引を取得するpStmtSQLの顧客参照SQLを取得する<br>
	 * @return 取引Terminableの顧客参照pStmtSQL
	 */
	private String getDepartmentSQL() {

		// Four placeholders: the department period bounds, then the company and department codes.
		StringBuffer buf = new StringBuffer();

		// 取引主キーSQLの作成
		buf.append(" SELECT ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" AS ");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" AS ");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(", ");
		buf.append(" deal_b.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" AS ");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" FROM ");
		buf.append(DealSelectUtil.TABLE_B);	// 取引基本テーブル
		buf.append(" deal_b");
		// Without DISTINCT, a deal yields one key row per matching department_t row.
		buf.append(" INNER JOIN ");
		buf.append(DepartmentSelectUtil.TABLE_T);	// 部門Terminableテーブル
		buf.append(" department_t");
		// 取引基本と顧客・部門テーブルとの結合
		buf.append(" ON (deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" = department_t.");
		buf.append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
		buf.append(") ");
		buf.append(" AND (deal_b.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" = department_t.");
		buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
		buf.append(") ");
		// 取引基本と顧客・部門テーブルとの結合（日付条件）
		buf.append(" AND (department_t.");
		buf.append(DepartmentSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");	// 顧客部門 Terminable テーブル検索日付
		buf.append(" AND  department_t.");
		buf.append(DepartmentSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?) ");	// 顧客部門 Terminable テーブル検索日付
		// 取引基本と部門テーブルとの結合 条件構文        
		buf.append(" AND (department_t.");
		buf.append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
		buf.append(" = ?) ");	// 条件の顧客会社コード列指定
		buf.append(" AND (department_t.");
		buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
		buf.append(" = ?) ");	// 条件の顧客部門コード列指定
		
		return buf.toString();
	}

	/**
	 * ユーザの持つ取引を取得するpStmtSQLの部門権限参照SQLを取得する<br>
	 * @return 取引Terminableの部門権限参照pStmtSQL
	 */
	private String getUserDepartmentPermissionSQL() {
		// Five placeholders: the deal_t period bounds, the department attach period bounds, then
		// the user code.
		StringBuffer buf = new StringBuffer();

		// 取引主キーSQLの作成
		buf.append(" SELECT ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" FROM ").append(DealSelectUtil.TABLE_T);
		buf.append(" deal_t ");
		// 取引Terminableと取引Departmentとの結合
		buf.append(" INNER JOIN ");
		buf.append(DealerDepartmentSelectUtil.TABLE_B);
		buf.append(" dealer_department_b ");
		buf.append(" ON (deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" = dealer_department_b.");
		buf.append(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(") ");
		buf.append(" AND (deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" = dealer_department_b.");
		buf.append(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(") ");
		buf.append(" AND (deal_t.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" = dealer_department_b.");
		buf.append(DealerDepartmentSelectUtil.COLUMN_DEAL_CD);
		buf.append(") ");
		buf.append(" AND (deal_t.");
		buf.append(DealSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");	// 取引 Terminable テーブル検索日付
		buf.append(" AND  deal_t.");
		buf.append(DealSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?) ");	// 取引 Terminable テーブル検索日付
		// 取引Departmentと部門Attachとの結合
		buf.append(" INNER JOIN ");
		buf.append(DepartmentAttachSelectUtil.TABLE_T);
		buf.append(" department_attach_t ");
		buf.append(" ON (dealer_department_b.");
		buf.append(DealerDepartmentSelectUtil.COLUMN_COMPANY_CD);
		buf.append(" = department_attach_t.");
		buf.append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD);
		buf.append(") ");
		buf.append(" AND (dealer_department_b.");
		buf.append(DealerDepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
		buf.append(" = department_attach_t.");
		buf.append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
		buf.append(") ");
		buf.append(" AND (department_attach_t.");
		buf.append(DepartmentAttachSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");	// 部門Attach テーブル検索日付
		buf.append(" AND  department_attach_t.");
		buf.append(DepartmentAttachSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?) ");	// 部門Attach テーブル検索日付
		// 部門Attachの条件
		buf.append(" AND (department_attach_t.");
		buf.append(DepartmentAttachSelectUtil.COLUMN_USER_CD);
		buf.append(" = ?) ");	// 条件のユーザコード列指定
		return buf.toString();
	}

	/**
	 * ユーザの持つ取引を取得するpStmtSQLの公開グループ権限参照SQLを取得する
	 * @return 取引Terminableの公開グループ権限参照pStmtSQL
	 */
	private String getUserPublicGroupPermissionSQL() {
		// Same five-placeholder layout as the department permission SQL, with the public group
		// attach period instead.
		StringBuffer buf = new StringBuffer();

		// 取引主キーSQLの作成
		buf.append(" SELECT ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" FROM ").append(DealSelectUtil.TABLE_T);
		buf.append(" deal_t ");
		// 取引Terminableと取引PublicGroupとの結合
		buf.append(" INNER JOIN ");
		buf.append(DealerPublicGroupSelectUtil.TABLE_B);
		buf.append(" dealer_public_group_b ");
		buf.append(" ON (deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" = dealer_public_group_b.");
		buf.append(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(") ");
		buf.append(" AND (deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" = dealer_public_group_b.");
		buf.append(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(") ");
		buf.append(" AND (deal_t.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" = dealer_public_group_b.");
		buf.append(DealerPublicGroupSelectUtil.COLUMN_DEAL_CD);
		buf.append(") ");
		buf.append(" AND (deal_t.");
		buf.append(DealSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");	// 取引 Terminable テーブル検索日付
		buf.append(" AND  deal_t.");
		buf.append(DealSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?) ");	// 取引 Terminable テーブル検索日付
		// 取引PublicGroupと公開グループAttachとの結合
		buf.append(" INNER JOIN ");
		buf.append(PublicGroupAttachSelectUtil.TABLE_T);
		buf.append(" public_group_attach_t ");
		buf.append(" ON (dealer_public_group_b.");
		buf.append(DealerPublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buf.append(" = public_group_attach_t.");
		buf.append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buf.append(") ");
		buf.append(" AND (dealer_public_group_b.");
		buf.append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buf.append(" = public_group_attach_t.");
		buf.append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buf.append(") ");
		buf.append(" AND (public_group_attach_t.");
		buf.append(PublicGroupAttachSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");	// 公開グループAttach テーブル検索日付
		buf.append(" AND  public_group_attach_t.");
		buf.append(PublicGroupAttachSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?) ");	// 公開グループAttach テーブル検索日付
		// 公開グループAttachの条件
		buf.append(" AND (public_group_attach_t.");
		buf.append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);
		buf.append(" = ?) ");	// 条件のユーザコード列指定
		return buf.toString();
	}

	/**
	 * ユーザの持つ取引を取得するpStmtSQLのロール権限参照SQLを取得する<br>
	 * @return 取引Terminableのロール権限参照pStmtSQL
	 */
	private String getUserRolePermissionSQL() {
		// Three placeholders: the deal_t period bounds and one role id. It is executed once per
		// role.
		StringBuffer buf = new StringBuffer();

		// 取引主キーSQLの作成
		buf.append(" SELECT  ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(", ");
		buf.append(" deal_t.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" FROM ");
		buf.append(DealSelectUtil.TABLE_T);
		buf.append(" deal_t ");
		// 取引Terminableと取引Dealerロールとの結合
		buf.append(" INNER JOIN ");
		buf.append(DealerRoleSelectUtil.TABLE_B);
		buf.append(" dealer_role_b");
		buf.append(" ON (deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(" = dealer_role_b.");
		buf.append(DealerRoleSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		buf.append(") ");
		buf.append(" AND (deal_t.");
		buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(" = dealer_role_b.");
		buf.append(DealerRoleSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		buf.append(") ");
		buf.append(" AND (deal_t.");
		buf.append(DealSelectUtil.COLUMN_DEAL_CD);
		buf.append(" = dealer_role_b.");
		buf.append(DealerRoleSelectUtil.COLUMN_DEAL_CD);
		buf.append(") ");
		// 取引Dealerロールの条件
		buf.append(" WHERE (deal_t.");
		buf.append(DealSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ? ");	// 取引 Terminable テーブル検索日付
		buf.append(" AND  deal_t.");
		buf.append(DealSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?) ");	// 取引 Terminable テーブル検索日付
		buf.append(" AND dealer_role_b.");
		buf.append(DealerRoleSelectUtil.COLUMN_ROLE_ID);
		buf.append(" = ?");	// 条件のロールID列指定
		return buf.toString();
	}


	/**
	 * 検索条件に該当する取引主キーのリストを取得するpStmtSQLを取得する<br>
	 * アイテムコード・顧客会社コードのいずれも指定されていない場合は空文字列を返す。<br>
	 * @param itemCode アイテムコード
	 * @param companyCode 顧客会社コード
	 * @return 取引主キー取得pStmtSQL
	 */
	private String getDealKeySQL(String itemCode, String companyCode) {
		// Four cases: both blank returns an empty string, company only uses getDepartmentSQL, item
		// only uses getItemSQL, and both join the two subqueries.
		StringBuffer buf = new StringBuffer();

		// 指定された条件に応じて、それだけのSQLを作成する
		if(isBlank(itemCode) && isBlank(companyCode)) {
			// いずれもブランクな場合
			return new String();

		} else if(isBlank(itemCode) && isBlank(companyCode) == false) {
			// 顧客コードのみの場合
			buf.append(getDepartmentSQL());

		} else if(isBlank(itemCode) == false && isBlank(companyCode)) {
			// アイテムコードのみの場合
			buf.append(getItemSQL());

		} else {

			// Selects the three key columns from query1, aliased to the DealSelectUtil column
			// names so the caller reads them the same way in all cases.
			buf.append(" SELECT ");
			buf.append(" query1.");
			buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
			buf.append(" AS ");
			buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
			buf.append(", ");
			buf.append(" query1.");
			buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
			buf.append(" AS ");
			buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
			buf.append(", ");
			buf.append(" query1.");
			buf.append(DealSelectUtil.COLUMN_DEAL_CD);
			buf.append(" AS ").append(DealSelectUtil.COLUMN_DEAL_CD);

			// どちらの条件もブランクでない場合、のみ
			if(isBlank(itemCode) == false && isBlank(companyCode) == false) {
				buf.append(" FROM ");

				// The item subquery comes first, so its six placeholders precede the department
				// subquery's four, matching the binding order in getUsersDealsByKey.
				buf.append(" ( ");
				buf.append(getItemSQL());
				buf.append(" ) query1 ");

				buf.append(" INNER JOIN  ");
				buf.append(" ( ");
				buf.append(getDepartmentSQL());
				buf.append(" ) query2 ");

				// The inner join on all three codes keeps only deals that match both the item and
				// the customer condition.
				buf.append(" ON ");

				buf.append("( query1.");
				buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
				buf.append(" = query2.");
				buf.append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
				buf.append(") ");

				buf.append(" AND ");

				buf.append(" (query1.");
				buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
				buf.append(" = query2.");
				buf.append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
				buf.append(") ");

				buf.append(" AND ");

				buf.append(" (query1.");
				buf.append(DealSelectUtil.COLUMN_DEAL_CD);
				buf.append(" = query2.");
				buf.append(DealSelectUtil.COLUMN_DEAL_CD);
				buf.append(") ");
			}
		}

		// Either one of the single-condition queries or the combined query.
		return buf.toString();
	}


	/**
	 * 指定ユーザが所属するロール群のロールID一覧を取得します。
	 * @param user ユーザコード
	 * @param date 参照日付
	 * @return 指定ユーザが所属するロール群のロールID一覧
	 */
	private String[] getRoleIds(String user, Date date) {
		// 戻り値用変数
		String[] roles = null;

		// 重複するロールを排除するためのセット
		Set set = new HashSet();

		// The user parameter shadows the field, so the roles looked up are those of the given user
		// code.
		try {
			// Direct roles at the date come from AccountManager for the current group.
			AccountManager accountManager = new AccountManager(group);
			roles = accountManager.getRoleIds(user, date);

			RoleManager roleManager = new RoleManager(group);
			// Each direct role and all its parents are added. For example, direct role A with
			// parents P and Q gives {A, P, Q}, and a role reached twice appears once.
			for(int i = 0; i < roles.length; i++) {
				String[] subRoleIds = roleManager.getAllParentRoleIds(roles[i]);
				set.add(roles[i]);
				for(int j = 0; j < subRoleIds.length; j++) {
					set.add(subRoleIds[j]);
				}
			}

		} catch(AccessSecurityException e) {
			// Wrapped in the unchecked DataStoreSystemException, so the caller does not declare
			// it.
			throw new DataStoreSystemException(e);
		}
		// Converted from a HashSet, so the order of role ids is unspecified.
		return (String[])set.toArray(new String[set.size()]);
	}

	/** 文字列がnullまたは空文字列かどうかチェックします。<br>
	 * @param text 文字列
	 * @return 文字列がnullである、または0桁の文字列の場合は true。
	 */
	private boolean isBlank(String text) {
		// Only null or length 0 counts as blank. A string of spaces is not blank.
		if(text == null || text.length() == 0) return true;
		return false;
	}

	/**
	 * 各種権限からキーリストを作ります
	 */
	private Set getKeyList(Map dealMap, ResultSet departmentPermissionSet, ResultSet publidGroupPermissionSet, List roleValidityList, Set keyMapSet) throws SQLException{
		// Reads the candidate key under the DealSelectUtil names used when dealList was filled.
		String dealCustomerCompanyCd = (String)dealMap.get(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
		String dealCustomerDepartmentCd = (String)dealMap.get(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
		String dealDealCd = (String)dealMap.get(DealSelectUtil.COLUMN_DEAL_CD);

		// 部門権限判定
		if(departmentPermissionSet != null) {
			// 取引ごとに呼ばれるため先頭から読み直す
			departmentPermissionSet.beforeFirst();
			// Scans every department grant row, which the preceding beforeFirst makes possible on
			// each call.
			while (departmentPermissionSet.next()) {
				// 取引Terminableの顧客・部門・取引コードと、部門権限の顧客・部門・取引コードが一致する場合
				if(
						dealCustomerCompanyCd.equals(departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_COMPANY_CD)) &&
						dealCustomerDepartmentCd.equals(departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD)) &&
						dealDealCd.equals(departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_DEAL_CD))
				  )
				{
					// The key map takes its codes from the grant row, which equal the candidate's
					// codes when this branch runs.
					Map keyMap = new HashMap();
					keyMap.put(KEY_CUSTOMER_COMPANY_CD, departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
					keyMap.put(KEY_CUSTOMER_DEPARTMENT_CD, departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
					keyMap.put(KEY_DEAL_CD, departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_DEAL_CD));

					// Adding an equal map again leaves the set unchanged.
					keyMapSet.add(keyMap);
				}
			}
		}

		// 公開グループ権限判定
		if(publidGroupPermissionSet != null) {
			// 取引ごとに呼ばれるため先頭から読み直す
			publidGroupPermissionSet.beforeFirst();
			while (publidGroupPermissionSet.next()) {
				// 取引Terminableの顧客・部門・取引コードと、公開グループ権限の顧客・部門・取引コードが一致する場合
				if(
						dealCustomerCompanyCd.equals(publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_COMPANY_CD)) &&
						dealCustomerDepartmentCd.equals(publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD)) &&
						dealDealCd.equals(publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_DEAL_CD))
				  )
				{
					// Same matching and key-building as the department block, using public group
					// grant rows.
					Map keyMap = new HashMap();
					keyMap.put(KEY_CUSTOMER_COMPANY_CD, publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
					keyMap.put(KEY_CUSTOMER_DEPARTMENT_CD, publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
					keyMap.put(KEY_DEAL_CD, publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_DEAL_CD));

					keyMapSet.add(keyMap);
				}
			}
		}

		// ロール権限判定
		if(roleValidityList.size() > 0) {
			// Role grants were already copied into maps, so no cursor needs rewinding here.
			for(int j = 0; j < roleValidityList.size(); j++) {
				Map roleValidity = (Map)roleValidityList.get(j);
				// 各コード設定
				String customerCompanyCode = (String)roleValidity.get(DealerRoleSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
				String customerDepartmentCode = (String)roleValidity.get(DealerRoleSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
				String dealCode = (String)roleValidity.get(DealerRoleSelectUtil.COLUMN_DEAL_CD);

				// 取引Terminableの顧客・部門・取引コードと、ロール権限の顧客・部門・取引コードが一致する場合
				if(
						dealCustomerCompanyCd.equals(customerCompanyCode) &&
						dealCustomerDepartmentCd.equals(customerDepartmentCode) &&
						dealDealCd.equals(dealCode)
				  )
				{
					// Built from the role entry's values, the same shape as the other key maps.
					Map keyMap = new HashMap();
					keyMap.put(KEY_CUSTOMER_COMPANY_CD, customerCompanyCode);
					keyMap.put(KEY_CUSTOMER_DEPARTMENT_CD, customerDepartmentCode);
					keyMap.put(KEY_DEAL_CD, dealCode);

					keyMapSet.add(keyMap);
				}
			}
		}

		// Returns the set passed in, now possibly larger. Callers use the set argument and ignore
		// the return value.
		return keyMapSet;
	}

	/**
	 * 各種権限からキーリストを作ります(アイテムや顧客コード指定の無い場合のキーリスト用)
	 */
	private Set getKeyList(ResultSet departmentPermissionSet, ResultSet publidGroupPermissionSet, List roleValidityList, Set keyMapSet) throws SQLException{

		// 部門権限判定
		if(departmentPermissionSet != null) {
			// No beforeFirst: each set is read once from its current position, which is before the
			// first row after executeQuery.
			while (departmentPermissionSet.next()) {
				Map keyMap = new HashMap();
				keyMap.put(KEY_CUSTOMER_COMPANY_CD, departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
				keyMap.put(KEY_CUSTOMER_DEPARTMENT_CD, departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
				keyMap.put(KEY_DEAL_CD, departmentPermissionSet.getString(DealerDepartmentSelectUtil.COLUMN_DEAL_CD));
				keyMapSet.add(keyMap);
			}
		}


		// 公開グループ権限判定
		if(publidGroupPermissionSet != null) {
			// Every public group grant row is taken as authorised, with no candidate key to
			// compare.
			while (publidGroupPermissionSet.next()) {
				Map keyMap = new HashMap();
				keyMap.put(KEY_CUSTOMER_COMPANY_CD, publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
				keyMap.put(KEY_CUSTOMER_DEPARTMENT_CD, publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
				keyMap.put(KEY_DEAL_CD, publidGroupPermissionSet.getString(DealerPublicGroupSelectUtil.COLUMN_DEAL_CD));
				keyMapSet.add(keyMap);
			}
		}


		// ロール権限判定
		if(roleValidityList.size() > 0) {
			for(int j = 0; j < roleValidityList.size(); j++) {
				Map roleValidity = (Map)roleValidityList.get(j);
				// 各コード設定
				String customerCompanyCode = (String)roleValidity.get(DealerRoleSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
				String customerDepartmentCode = (String)roleValidity.get(DealerRoleSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
				String dealCode = (String)roleValidity.get(DealerRoleSelectUtil.COLUMN_DEAL_CD);

				// Every role grant entry becomes a key; the set removes duplicates across the
				// three sources.
				Map keyMap = new HashMap();
				keyMap.put(KEY_CUSTOMER_COMPANY_CD, customerCompanyCode);
				keyMap.put(KEY_CUSTOMER_DEPARTMENT_CD, customerDepartmentCode);
				keyMap.put(KEY_DEAL_CD, dealCode);

				keyMapSet.add(keyMap);
			}
		}
		// The same set object the caller passed in.
		return keyMapSet;
	}
}
