/*
 * Stores and reads deals together with their detail rows, using a deal mapper and a detail mapper
 * that init builds with the same user and group codes. init must therefore run before any other
 * method. addDeal and updateDeal first pass the deal through checkDeal, then write the deal row,
 * then the detail rows that DealDetailBaseGetter derives from the deal. updateDeal also reconciles
 * the stored detail rows against the deal's current ones. The read methods funnel into
 * dealMapper.getUsersDealsByKey, with overloads filling in the default date and null filters, and
 * they wrap checked mapper failures in the unchecked DataStoreSystemException.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.DealTerminable;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealBaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * Dealドメインのユーティリティクラス
 */
public class DealManagerUtil {
	/**
	 * User and group codes as given to init; the same pair is passed to both mappers.
	 */
	private String user = null;
	private String group = null;
	/**
	 * Both mappers stay null until init succeeds, so calling any other method first fails on a
	 * null mapper.
	 */
	private DealDtoMapper dealMapper = null;
	private DealDetailDtoMapper detailMapper = null;

	/**
	 * Dealドメインマネージャーを初期化します。
	 *
	 * @param user ユーザーコード
	 * @param group グループコード
	 * @throws ManagerException 初期化失敗
	 */
	public void init(String user, String group) throws ManagerException {
		try {
			this.user = user;
			this.group = group;
			dealMapper = new DealDtoMapper();
			dealMapper.init(user, group);
			detailMapper = new DealDetailDtoMapper();
			detailMapper.init(user, group);
		} catch(MapperException e) {
			String message = SystemExceptionUtil.getMessage("manager.initialize.error");
			throw new DataStoreSystemException(message, e);
		}
	}

	/**
	 * Registers a new deal. Validation runs before the first insert, so a deal that fails
	 * checkDeal writes nothing. Errors from the mappers are passed to ManagerErrorUtil by kind.
	 */
	public void addDeal(Deal deal) throws ManagerException {
		try {
			// 取引の内容をチェック
			checkDeal(deal);
			dealMapper.insert(deal);
			// The deal row is inserted before its details, and each element of the derived array
			// gets its own insert, in array order.
			DealDetailBase dealDetails[] = DealDetailBaseGetter.getDealDetailBase(deal);
			for(int i = 0; i < dealDetails.length; i++) {
				detailMapper.insert(dealDetails[i]);
			}
		} catch(DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch(DataStoreSystemException e) {
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}

	/* ****************************************************************
	 * 取引登録／更新時の取引区分チェック
	 * @param deal 取引
	 * @throws ManagerException 段階明細登録／更新時の例外
	 ******************************************************************/
	private void checkDealType(Deal deal) throws ManagerException {
		// 取引区分は買いまたは売りのみ許可
		if(deal.getDealType() != DealBaseModel.DEAL_TYPE_BUY && deal.getDealType() != DealBaseModel.DEAL_TYPE_SELL) {
			// Any deal type other than the buy and sell constants is rejected, whatever its value.
			String message = ManagerErrorUtil.getMessage("illegal.deal.deal_type");
			throw new ManagerException(message);
		}
	}

	/* ****************************************************************
	 * 取引登録／更新時の取引終端管理チェック
	 * @param deal 取引
	 * @throws ManagerException 段階明細登録／更新時の例外
	 ******************************************************************/
	private void checkHasDealTerminable(Deal deal) throws ManagerException {
		Term[] terms = deal.getTerms();
		// A deal with no terms at all is rejected before the per-term detail count check runs.
		if(terms.length == 0) {
			String message = ManagerErrorUtil.getMessage("illeal.deal.term");
			throw new ManagerException(message);
		}
	}

	/* ****************************************************************
	 * 取引登録／更新時の段階明細数チェック
	 * @param deal 取引
	 * @throws ManagerException 段階明細登録／更新時の例外
	 ******************************************************************/
	private void checkDealDetailSize(Deal deal) throws ManagerException {
		Term[] terms = deal.getTerms();
		for(int i = 0; i < terms.length; i++) {
			// Each term must have at least one detail; the first term whose detail array is empty
			// stops the check with a ManagerException.
			DealTerminable dealT = deal.getDealTerminable(terms[i]);
			if(dealT.getDetails().length == 0) {
				String message = ManagerErrorUtil.getMessage("deal.detail.size.zero");
				throw new ManagerException(message);
			}
		}
	}


	/**
	 * Updates a deal and brings its detail rows in line with the deal: details already stored are
	 * updated, new ones are inserted, and stored ones the deal no longer holds are deleted.
	 */
	public void updateDeal(Deal deal) throws ManagerException {
		try {
			checkDeal(deal);
			dealMapper.update(deal);
			// DBに登録されていた明細を取得します。
			Set detailItemCodeSet = detailMapper
					.getDetailItemCodeSet(
							deal.getCustomerCompanyCode(), deal.getCustomerDepartmentCode(), deal.getDealCode());
			DealDetailBase details[] = DealDetailBaseGetter.getDealDetailBase(deal);
			// Set.remove both tests whether an item code is stored and takes it out of the set, so
			// once the loop ends only stored codes missing from the deal remain. Example: stored
			// {A, B, C} and deal details {B, D} give an update of B, an insert of D, and leftovers
			// {A, C}.
			for(int i = 0; i < details.length; i++) {
				// DBに登録済みの品目かどうかをチェック
				boolean removed = detailItemCodeSet.remove(details[i].getItemCode());
				// DBに登録済みの品目ならUPDATEを利用
				if(removed) {
					detailMapper.update(details[i]);
				} else {
					// 未登録ならINSERTを利用
					detailMapper.insert(details[i]);
				}
			}
			// DBに登録されているがDealオブジェクトが保持していない明細が存在する場合は削除します。
			for(Iterator ite = detailItemCodeSet.iterator(); ite.hasNext();) {
				// The set is raw, so each element is cast to String; a non-String element would
				// throw ClassCastException.
				String itemCode = (String)ite.next();
				// The delete argument carries only the three deal key values and the item code; no
				// other detail field is set.
				DealDetailBase removeDetail = new DealDetailBase();
				removeDetail.setCustomerCompanyCode(deal.getCustomerCompanyCode());
				removeDetail.setCustomerDepartmentCode(deal.getCustomerDepartmentCode());
				removeDetail.setDealCode(deal.getDealCode());
				removeDetail.setItemCode(itemCode);
				detailMapper.delete(removeDetail);
			}
		} catch(DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch(NotExistException e) {
			// Exceptions thrown from these catch blocks are not caught by the sibling
			// DataStoreSystemException catch below, so the wrapped ones reach the caller without
			// passing through ManagerErrorUtil.
			throw new DataStoreSystemException(e);
		} catch(AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch(NamingException e) {
			throw new DataStoreSystemException(e);
		} catch(SQLException e) {
			throw new DataStoreSystemException(e);
		} catch(DataStoreSystemException e) {
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}

	/* ****************************************************************
	 * 取引登録／更新処理の前提条件チェック<br>
	 * CheckList<br>
	 * <ol>
	 * <li>取引がnullでないか</li>
	 * <li>取引区分の値は正しいか</li>
	 * <li>取引終端管理は1件以上あるか</li>
	 * <li>段階明細数が0件でないか</li>
	 * </ol>
	 *
	 * @param deal 取り扱う顧客取引
	 * @throws ManagerException 取引登録／更新時の例外
	 ******************************************************************/
	private void checkDeal(Deal deal) throws ManagerException {
		// The null check runs first so that the later checks never dereference a null deal; a null
		// deal raises DataStoreSystemException rather than ManagerException.
		checkNull(deal);
		checkDealType(deal);
		checkHasDealTerminable(deal);
		checkDealDetailSize(deal);
	}

	/**
	 * Only the deal row goes through dealMapper.delete; detailMapper is not called and checkDeal
	 * does not run here.
	 */
	public void deleteDeal(Deal deal) throws ManagerException {
		try {
			dealMapper.delete(deal);
		} catch(DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}

	/**
	 * Declares no checked exceptions: every checked failure from the mapper is wrapped in
	 * DataStoreSystemException, so callers see only runtime exceptions.
	 */
	public Deal getDeal(String customerCompanyCode, String customerDepartmentCode, String dealCode) {
		try {
			return dealMapper.getDeal(customerCompanyCode, customerDepartmentCode, dealCode);
		} catch(NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch(AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch(NamingException e) {
			throw new DataStoreSystemException(e);
		} catch(SQLException e) {
			throw new DataStoreSystemException(e);
		} catch(MapperException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/* ****************************************************************
	 * デフォルト日付を対象期間として全ての取引(Deal)を取得<br>
	 * ※ユーザーによるフィルタリングは行わない<br>
	 *
	 * @return Deal[]
	 * @throws ManagerException 全顧客取引取得時の例外
	 ******************************************************************/
	public Deal[] getDeals() throws ManagerException {
		// Null item, company and department codes mean no filter; the date comes from
		// ManagerDatabaseUtil.getDefaultDate().
		return getDealsByKey(null, null, null, ManagerDatabaseUtil.getDefaultDate());
	}

	/* ****************************************************************
	 * 対象期間を指定して全ての取引(Deal)を取得<br>
	 * ※ユーザーによるフィルタリングは行わない<br>
	 *
	 * @param date 取引適用日
	 * @return Deal[]
	 * @throws ManagerException 全顧客取引取得時の例外
	 ******************************************************************/
	public Deal[] getDeals(Date date) throws ManagerException {
		try {
			// Only this overload rejects a null date here; getDealsByKey with a date and
			// getUsersDeals with a date pass date on unchecked.
			checkNull(date);
		} catch(ManagerException e) {
			throw new DataStoreSystemException(e);
		}

		return getDealsByKey(null, null, null, date);
	}

	/* ****************************************************************
	 * デフォルト日付を対象期間として条件指定による取引(Deal)を取得<br>
	 * ※ユーザーによるフィルタリングは行わない<br>
	 *
	 * @param itemCode 品目コード<br>
	 *					null指定する場合フィルタリングが行われなくなる
	 * @param companyCode 販売先企業コード<br>
	 *					ただし、販売先部門とセットで指定する場合のみ有効
	 * @param departmentCode 販売先部門コード<br>
	 *					ただし、販売先企業とセットで指定する場合のみ有効
	 * @return Deal[]
	 * @throws ManagerException 取引取得時の例外
	 ******************************************************************/
	public Deal[] getDealsByKey(String itemCode, String companyCode, String departmentCode)
	 		throws ManagerException {
		return getDealsByKey(itemCode, companyCode, departmentCode, ManagerDatabaseUtil.getDefaultDate());
	}

	/* ****************************************************************
	 * 対象期間を指定して条件指定による取引(Deal)を取得<br>
	 * ※ユーザーによるフィルタリングは行わない<br>
	 *
	 * @param itemCode 品目コード<br>
	 *					null指定する場合フィルタリングが行われなくなる
	 * @param companyCode 販売先企業コード<br>
	 *					ただし、販売先部門とセットで指定する場合のみ有効
	 * @param departmentCode 販売先部門コード<br>
	 *					ただし、販売先企業とセットで指定する場合のみ有効
	 * @param date 取引適用日
	 * @return Deal[]
	 * @throws ManagerException 取引取得時の例外
	 ******************************************************************/
	public Deal[] getDealsByKey(String itemCode, String companyCode, String departmentCode, Date date)
	 		throws ManagerException {
		try {
			// Company and department codes must be both null or both set, so ("C1", null) throws
			// while (null, null) means no customer filter.
			checkNull(companyCode, departmentCode);
			// Shares the mapper query with getUsersDealsByKey and differs only in passing a null
			// user code.
			return dealMapper.getUsersDealsByKey(null, itemCode, companyCode, departmentCode, date);
		} catch(NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch(AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch(NamingException e) {
			throw new DataStoreSystemException(e);
		} catch(SQLException e) {
			throw new DataStoreSystemException(e);
		} catch(MapperException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/* ****************************************************************
	 * デフォルト日付を対象期間としてログイン済みユーザが使える取引(Deal)を取得<br>
	 * ※ユーザー(ロール)によるフィルタリングが行われる<br>
	 *
	 * @param userCode ユーザーコード
	 * @return Deal[]
	 * @throws ManagerException 取引取得時の例外
	 ******************************************************************/
	public Deal[] getUsersDeals(String userCode) throws ManagerException {
		return getUsersDealsByKey(userCode, null, null, null, ManagerDatabaseUtil.getDefaultDate());
	}

	/* ****************************************************************
	 * 対象期間を指定してログイン済みユーザが適用できる取引(Deal)を取得<br>
	 * ※ユーザー(ロール)によるフィルタリングが行われる<br>
	 *
	 * @param userCode ユーザーコード
	 * @param date 取引適用日
	 * @return Deal[]
	 * @throws ManagerException 取引取得時の例外
	 ******************************************************************/
	public Deal[] getUsersDeals(String userCode, Date date) throws ManagerException {
		// Like getUsersDeals(String), but with the caller's date in place of the default date.
		return getUsersDealsByKey(userCode, null, null, null, date);
	}

	/* ****************************************************************
	 * デフォルト日付を対象期間として条件を指定し、ログイン済みユーザが適用できる取引(Deal)を取得<br>
	 * ※ユーザー(ロール)によるフィルタリングが行われる<br>
	 *
	 * @param userCode ユーザーコード
	 * @param itemCode 品目コード<br>
	 *					null指定する場合フィルタリングが行われなくなる
	 * @param companyCode 販売先企業コード<br>
	 *					ただし、販売先部門とセットで指定する場合のみ有効
	 * @param departmentCode 販売先部門コード<br>
	 *					ただし、販売先企業とセットで指定する場合のみ有効
	 * @return Deal[]
	 * @throws ManagerException 取引取得時の例外
	 ******************************************************************/
	public Deal[] getUsersDealsByKey(String userCode, String itemCode, String companyCode, String departmentCode)
	 		throws ManagerException {
		return getUsersDealsByKey(
				userCode, itemCode, companyCode, departmentCode, ManagerDatabaseUtil.getDefaultDate());
	}

	/* ****************************************************************
	 * 対象期間を指定して条件を指定し、ログイン済みユーザが適用できる取引(Deal)を取得<br>
	 * ※ユーザー(ロール)によるフィルタリングが行われる<br>
	 *
	 * @param userCode ユーザーコード
	 * @param itemCode 品目コード<br>
	 *					null指定する場合フィルタリングが行われなくなる
	 * @param companyCode 販売先企業コード<br>
	 *					ただし、販売先部門とセットで指定する場合のみ有効
	 * @param departmentCode 販売先部門コード<br>
	 *					ただし、販売先企業とセットで指定する場合のみ有効
	 * @param date 取引適用日
	 * @return Deal[]
	 * @throws ManagerException 取引取得時の例外
	 ******************************************************************/
	public Deal[] getUsersDealsByKey(String userCode, String itemCode, String companyCode, String departmentCode,
			Date date) throws ManagerException {
		try {
			// The same pairing rule for company and department applies; userCode itself is not
			// null-checked.
			checkNull(companyCode, departmentCode);
			return dealMapper.getUsersDealsByKey(
					userCode, itemCode, companyCode, departmentCode, date);
		} catch(NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch(MapperException e) {
			throw new DataStoreSystemException(e);
		} catch(AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch(NamingException e) {
			throw new DataStoreSystemException(e);
		} catch(SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/* ****************************************************************
	 * 渡されるオブジェクトがnullの場合SystemExceptionをスロー<br>
	 *
	 * @param argument チェックするオブジェクト
	 * @throws DataStoreSystemException
	 ******************************************************************/
	private void checkNull(Object argument) throws ManagerException {
		// A null argument raises DataStoreSystemException with the "argument.error" message, even
		// though the method declares ManagerException.
		if(argument == null) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage("argument.error"));
		}
	}

	/* ****************************************************************
	 * 企業コードと部門コードの一方のみがnullの場合SystemExceptionをスロー<br>
	 *
	 * @param companyCode チェックする企業コード
	 * @param departmentCode チェックする部門コード
	 * @throws DataStoreSystemException
	 ******************************************************************/
	private void checkNull(Object companyCode, Object departmentCode) throws ManagerException {
		// Throws when exactly one of the two is null. Examples: (null, "D1") throws, ("C1", "D1")
		// passes, (null, null) passes.
		if((companyCode != null && departmentCode == null) || (companyCode == null && departmentCode != null)) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage("argument.error"));
		}
	}
}
