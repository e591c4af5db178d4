/*
 * Stores, changes, deletes and looks up list display patterns and their selected column lists,
 * using DAOs created per call with the inherited loginGroupId. Each public data method first
 * checks its input, either directly or through the method it delegates to. Bad input is reported
 * through WorkflowExceptionDispatcher, and if that call returns, the method returns null, 0 or
 * nothing. DAO failures are wrapped with a fixed code per kind of work: 2250 for inserts, 2251 for
 * updates, 2252 for deletes and 2253 for lookups. The family methods join pattern and column work
 * in a set order, and every pattern create or update first clears the previous default of each
 * affected list page type through updDefaultFlagDisable.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import java.util.HashMap;

import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternColumnDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternSelectedColumnListDataModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ListDisplayPatternData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <code>ListDisplayPatternManager</code>一覧用表示パターンを管理する
 * 
 */
public class ListDisplayPatternManager extends AbstractBase {

	/**
	 * コンストラクタ。
	 * 
	 */
	public ListDisplayPatternManager() {
		// Passes null as the login group ID, so each DAO this instance creates later is built with
		// whatever the base class keeps for that null.
		this(null);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param _loginGroupId ログイングループID
	 */
	public ListDisplayPatternManager(final String _loginGroupId) {
		// The ID goes to AbstractBase; every method below reads the inherited loginGroupId when it
		// builds a DAO, and this class always passes null as the second base argument.
		super(_loginGroupId, null);
	}

	/**
	 * 一覧用表示パターンデータオブジェクトをIMBOXに登録する。
	 * 
	 * @param _listPatternDataModels 一覧用表示パターンデータAPI用DTO
	 * @throws WorkflowException
	 */
	public void createListPatternData(final ListPatternDataModel... _listPatternDataModels) throws WorkflowException {

		// Reached for an empty varargs call or an explicit null array; the check comes before the
		// default-flag reset, so nothing is written for such input.
		if (_listPatternDataModels == null || _listPatternDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// Only reached if the dispatcher returns instead of throwing; no row has been touched
			// yet.
			return;
		}

		// 一覧ページ種類毎にデフォルト一覧用表示パターン時のフラグの更新
		updDefaultFlagDisable(_listPatternDataModels);

		// Old defaults were cleared just above, before this insert, so the new rows are not yet
		// stored and cannot be found and disabled by that search.
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			int count = dao.insert(_listPatternDataModels);
			// The insert must report exactly one row per model; for three models a count of 2 is
			// reported with code 2250, the same code used when the DAO throws.
			if (count != _listPatternDataModels.length) {
				// 登録失敗の場合例外スロー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2250"));
			}
		} catch (WorkflowDAOException exception) {
			// The DAO exception is kept as the cause of the wrapped application exception.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2250", exception));
		}
	}

	/**
	 * 一覧用表示パターンオブジェクトをIMBOXに更新する。
	 * 
	 * @param _listPatternDataModels 一覧用表示パターンデータAPI用DTO
	 * @throws WorkflowException
	 */
	public void updateListPatternData(final ListPatternDataModel... _listPatternDataModels) throws WorkflowException {

		// Old defaults are cleared before the caller's models are written. A model that was
		// already the default and is saved again with the enable flag is therefore first disabled,
		// with its update count bumped, and then overwritten by the caller's copy.
		if (_listPatternDataModels == null || _listPatternDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// 一覧ページ種類毎にデフォルト一覧用表示パターン時のフラグの更新
		updDefaultFlagDisable(_listPatternDataModels);

		// 一覧用表示パターンデータの更新
		updListPatternData(_listPatternDataModels);
	}

	/**
	 * 一覧用表示パターンデータオブジェクトをIMBOXから削除する。
	 * 
	 * @param _listPatternDataModels 一覧用表示パターンデータAPI用DTO
	 * @throws WorkflowException
	 */
	public void deleteListPatternData(final ListPatternDataModel... _listPatternDataModels) throws WorkflowException {
		// Unlike deleteListPatternDataFamily, no pattern ID check is made here; the models go to
		// the DAO as given.
		if (_listPatternDataModels == null || _listPatternDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			dao.delete(_listPatternDataModels, true);
		} catch (WorkflowDAOException exception) {
			// Delete failures are reported with code 2252, the code every delete in this class
			// uses.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2252", exception));
		}
	}

	/**
	 * 一覧用表示パターンデータ及び選択済み列リストデータオブジェクトをIMBOXに登録する。<br>
	 * <br>
	 * 内部的には優先順番の値を5桁で0埋めにして、IMBOXに登録する。
	 * 
	 * @param _listPatternDataModels 一覧用表示パターンデータAPI用DTO配列
	 * @throws WorkflowException
	 */
	public void createListPatternDataFamily(final ListPatternDataModel... _listPatternDataModels) throws WorkflowException {

		// Same empty-input rule as the single-table methods; the per-model checks below run before
		// any write.
		if (_listPatternDataModels == null || _listPatternDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// 一覧用表示パターンデータのチェック
		for (ListPatternDataModel model : _listPatternDataModels) {
			// Each model needs a non-empty pattern ID and a non-empty locale ID. The first model
			// that fails stops the call before any default reset, column insert or pattern insert
			// happens.
			String patternId = model.getPatternId();
			if (patternId == null || patternId.isEmpty()) {
				// パターンIDが存在しない場合エラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String localeId = model.getLocaleId();
			if (localeId == null || localeId.isEmpty()) {
				// ロケールIDが存在しない場合エラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		// 有効な選択済み列リストデータの取得
		ListPatternSelectedColumnListDataModel[] selectedColumnListDataModels = getEnableListPatternSelectedColumnListData(_listPatternDataModels);

		// Columns come from the models' own selected column lists, deduplicated by pattern ID and
		// column ID. When none are found the insert is skipped, because
		// createSelectedColumnListData would report empty input as an error. Columns are written
		// before pattern rows.
		if (selectedColumnListDataModels.length != 0) {
			// 選択済み列リストデータの登録
			createSelectedColumnListData(selectedColumnListDataModels);
		}

		// 一覧用表示パターンデータの登録
		createListPatternData(_listPatternDataModels);
	}

	/**
	 * 一覧用表示パターンデータ及び選択済み列リストデータオブジェクトをIMBOXに更新する。<br>
	 * <br>
	 * 内部的には優先順番の値を5桁で0埋めにして、IMBOXに登録する。
	 * 
	 * @param _listPatternDataModels 一覧用表示パターンデータAPI用DTO配列
	 * @throws WorkflowException
	 */
	public void updateListPatternDataFamily(final ListPatternDataModel... _listPatternDataModels) throws WorkflowException {

		// All checks finish before any write, so one invalid model anywhere in the array stops the
		// whole update.
		if (_listPatternDataModels == null || _listPatternDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// 一覧用表示パターンデータのチェック
		for (ListPatternDataModel model : _listPatternDataModels) {
			// Pattern ID and locale ID are both required, as in createListPatternDataFamily.
			String patternId = model.getPatternId();
			if (patternId == null || patternId.isEmpty()) {
				// パターンIDが存在しない場合エラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String localeId = model.getLocaleId();
			if (localeId == null || localeId.isEmpty()) {
				// ロケールIDが存在しない場合エラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		// Models are handled one at a time, and each model's column list replaces the stored
		// columns of its pattern. With two locale models of the same pattern, whichever is
		// processed last decides the stored columns.
		for (ListPatternDataModel listPatternDataModel : _listPatternDataModels) {
			// 有効な選択済み列リストデータの取得
			ListPatternSelectedColumnListDataModel[] selectedColumnListDataModels = getEnableListPatternSelectedColumnListData(listPatternDataModel);
			// A model with a null or empty column list clears its pattern's stored columns by
			// deleting with a model that carries only the pattern ID.
			if (selectedColumnListDataModels.length == 0) {
				// 選択済み列リストデータの削除
				ListPatternSelectedColumnListDataModel delListPatternSelectedColumnListDataModel = new ListPatternSelectedColumnListDataModel();
				delListPatternSelectedColumnListDataModel.setPatternId(listPatternDataModel.getPatternId());
				deleteSelectedColumnListData(delListPatternSelectedColumnListDataModel);
			} else {
				// 選択済み列リストデータの更新
				updateSelectedColumnListData(selectedColumnListDataModels);
			}
		}
		// 一覧用表示パターンデータの更新
		updateListPatternData(_listPatternDataModels);
	}

	/**
	 * 一覧用表示パターンデータ及び選択済み列リストデータオブジェクトをIMBOXから削除する。
	 * 
	 * @param _listPatternDataModels 一覧用表示パターンデータAPI用DTO配列
	 * @throws WorkflowException
	 */
	public void deleteListPatternDataFamily(final ListPatternDataModel... _listPatternDataModels) throws WorkflowException {

		// Only the pattern ID is checked here; the locale ID may be missing.
		if (_listPatternDataModels == null || _listPatternDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// Every model is checked before the first delete, so a bad ID anywhere stops the call with
		// nothing removed.
		for (ListPatternDataModel listPatternDataModel : _listPatternDataModels) {
			String patternId = listPatternDataModel.getPatternId();
			if (patternId == null || patternId.isEmpty()) {
				// パターンIDが存在しない場合エラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		// パラメータのデータを削除
		deleteListPatternData(_listPatternDataModels);

		// 有効な選択済み列リストデータの取得
		ListPatternSelectedColumnListDataModel[] selectedColumnListDataModels = getEnableListPatternSelectedColumnListData(_listPatternDataModels);

		// Pattern rows are deleted before this branch so that the count below sees only rows that
		// remain, such as other locales of the same pattern. When the inputs do carry selected
		// columns, exactly those deduplicated column rows are deleted instead and no count is
		// taken.
		if (selectedColumnListDataModels.length == 0) {
			HashMap<String, String> patternIds = new HashMap<String, String>();
			// パターンIDのチェック及びそのパターンIDに紐づく一覧用表示パターンデータがなければ
			// そのパターンIDに紐づく選択済み列リストデータ削除
			for (ListPatternDataModel listPatternDataModel : _listPatternDataModels) {
				String patternId = listPatternDataModel.getPatternId();
				// Each distinct pattern ID is counted once. For example, if pattern P has ja and
				// en rows and only ja is deleted, the count is 1 and P's columns stay; if both are
				// deleted the count is 0 and the columns are removed.
				if (!patternIds.containsKey(patternId)) {
					patternIds.put(patternId, patternId);
					// パターンIDに紐づく一覧用表示パターンデータ件数を取得
					int listPatternDataCount = getListPatternDataCount(patternId);
					if (listPatternDataCount <= 0) {
						// 選択済み列リストデータの削除
						ListPatternSelectedColumnListDataModel delListPatternSelectedColumnListDataModel = new ListPatternSelectedColumnListDataModel();
						delListPatternSelectedColumnListDataModel.setPatternId(patternId);
						deleteSelectedColumnListData(delListPatternSelectedColumnListDataModel);
					}
				}
			}
		} else {
			// もし引数のパラメータで対象の一覧用表示パターンデータ及び選択済み列リストデータがあれば、削除を行う
			deleteSelectedColumnListData(selectedColumnListDataModels);
		}
	}

	/**
	 * 一覧用表示パターンデータオブジェクトを検索条件の「一覧ページ種類」，「パターンID」，「ロケールID」を元に検索する。
	 * 該当するデータが存在しない場合nullが返される。<br>
	 * <br>
	 * 
	 * @param _searchConditionInfo 一覧用表示パターン用検索条件情報
	 * @return 一覧用表示パターンデータ（一ページ分）
	 * @exception WorkflowException
	 */
	public ListPatternDataModel[] getListPatternDataList(final ListPatternSearchConditionInfo _searchConditionInfo) throws WorkflowException {
		// A null condition object is rejected; its fields are passed to the DAO without checks
		// here.
		if (_searchConditionInfo == null) {
			// 検索条件が存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// Only reached if the dispatcher returns; callers then get the same null as for no
			// match.
			return null;
		}

		SelectDao4ListDisplayPatternData dao = new SelectDao4ListDisplayPatternData(loginGroupId);
		ListPatternDataModel[] returnDatas = null;
		try {
			returnDatas = dao.getListPatternDataList(_searchConditionInfo);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		// Holds the DAO result, which per the method's contract is null when nothing matches; it
		// also stays null when the DAO threw and the dispatcher returned.
		return returnDatas;
	}

	/**
	 * 一覧用表示パターンデータオブジェクトをパターンIDを元に検索する。
	 * 該当するデータが存在しない場合nullが返される。<br>
	 * 
	 * @param _patternId パターンID
	 * @return 一覧用表示パターンデータ
	 * @throws WorkflowException
	 */
	public ListPatternDataModel[] getListPatternData(final String _patternId) throws WorkflowException {
		// Null and empty pattern IDs are both rejected.
		if (_patternId == null || (_patternId != null && _patternId.isEmpty())) {
			// パターンIDが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4ListDisplayPatternData dao = new SelectDao4ListDisplayPatternData(loginGroupId);
		ListPatternDataModel[] returnDatas = null;
		try {
			returnDatas = dao.getListPatternData(_patternId);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		return returnDatas;
	}

	/**
	 * 一覧用表示パターンデータオブジェクトをパターンIDとロケールIDを元に検索する。
	 * 該当するデータが存在しない場合nullが返される。<br>
	 * <br>
	 * 
	 * @param _patternId 一覧用表示パターンID
	 * @param _localeId ロケールID
	 * @return 一覧用表示パターンデータ
	 * @throws WorkflowException
	 */
	public ListPatternDataModel getListPatternDataWithLocale(final String _patternId, final String _localeId) throws WorkflowException {

		// Both IDs must be non-empty; either one missing gives the same error code.
		if (_patternId == null || _patternId.isEmpty() || _localeId == null || _localeId.isEmpty()) {
			// パターンIDまたはロケールIDが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4ListDisplayPatternData dao = new SelectDao4ListDisplayPatternData(loginGroupId);
		try {
			// Returns the DAO's single model directly, so no result variable is needed.
			return dao.getListPatternDataWithLocale(_patternId, _localeId);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		// Only reached after a DAO failure whose dispatch returned.
		return null;
	}

	/**
	 * 一覧用表示パターンデータ及び選択済み列リストデータオブジェクトをパターンIDを元に検索する。
	 * 該当するデータが存在しない場合nullが返される。<br>
	 * 
	 * @param _patternId パターンID
	 * @return 一覧用表示パターンデータ配列
	 * @throws WorkflowException
	 */
	public ListPatternDataModel[] getListPatternDataFamily(final String _patternId) throws WorkflowException {
		// Checked here before either lookup below runs, so neither lookup sees an invalid ID.
		if (_patternId == null || (_patternId != null && _patternId.isEmpty())) {
			// パターンIDが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		// 選択済み列リストデータの取得
		ListPatternSelectedColumnListDataModel[] selectedColumnListDataModels = getSelectedColumnListData(_patternId);

		// 一覧用表示パターンデータの取得
		ListPatternDataModel[] returnDatas = getListPatternData(_patternId);

		// Columns are looked up before the pattern rows, and the same column array is attached to
		// every returned locale row. If the column lookup gives null, each row gets null.
		if (returnDatas != null) {
			for (ListPatternDataModel returnData : returnDatas) {
				returnData.setSelectedColumnList(selectedColumnListDataModels);
			}
		}
		return returnDatas;
	}

	/**
	 * 一覧用表示パターンデータ及び選択済み列リストデータオブジェクトをパターンIDとロケールIDを元に検索する。
	 * 該当するデータが存在しない場合nullが返される。<br>
	 * <br>
	 * 
	 * @param _patternId パターンID
	 * @param _localeId ロケールID
	 * @return 一覧用表示パターンデータ
	 * @throws WorkflowException
	 */
	public ListPatternDataModel getListPatternDataFamilyWithLocale(final String _patternId, final String _localeId) throws WorkflowException {

		// 一覧用表示パターンデータの取得
		ListPatternDataModel returnData = getListPatternDataWithLocale(_patternId, _localeId);
		// getListPatternDataWithLocale already checks both IDs, so both invalid input and a
		// missing row end here with null and no column lookup.
		if (returnData == null) {
			// データがなければ、処理を中断する
			return null;
		}

		// 選択済み列リストデータの取得
		ListPatternSelectedColumnListDataModel[] selectedColumnListDataModels = getSelectedColumnListData(_patternId);

		// The column list is looked up by pattern ID only, so every locale of the pattern shares
		// it.
		returnData.setSelectedColumnList(selectedColumnListDataModels);

		return returnData;
	}

	/**
	 * 一覧用表示パターンデータ件数をパターンIDを元に取得する。
	 * 
	 * @param _patternId パターンID
	 * @return 一覧用表示パターンデータの件数
	 * @throws WorkflowException
	 */
	public int getListPatternDataCount(final String _patternId) throws WorkflowException {
		// Null or empty IDs give 0, the same value as a pattern with no rows.
		if (_patternId == null || _patternId.isEmpty()) {
			// パターンIDが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4ListDisplayPatternData selectDao = new SelectDao4ListDisplayPatternData(loginGroupId);
		try {
			// If the DAO throws and the dispatcher returns, 0 is returned below.
			// deleteListPatternDataFamily reads that 0 as no remaining rows and deletes the
			// pattern's columns.
			return selectDao.getListPatternDataCount(_patternId);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		return 0;
	}

	/**
	 * 一覧用表示パターンデータ件数をロケールID及びパターンIDを元に取得する。
	 * 
	 * @param _patternId パターンID
	 * @param _localeId ロケールID
	 * @return 一覧用表示パターンデータの件数
	 * @throws WorkflowException
	 */
	public int getListPatternDataCountWithLocale(final String _patternId, final String _localeId) throws WorkflowException {
		// Both IDs must be non-empty; a missing one returns 0 like an empty result.
		if (_patternId == null || _patternId.isEmpty() || _localeId == null || _localeId.isEmpty()) {
			// パターンIDまたはロケールIDが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4ListDisplayPatternData selectDao = new SelectDao4ListDisplayPatternData(loginGroupId);
		try {
			return selectDao.getListPatternDataCountWithLocale(_patternId, _localeId);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		return 0;
	}

	/**
	 * 一覧用表示パターンデータ件数を検索条件の「一覧ページ種類」，「パターンID」，「ロケールID」を元に取得する。
	 * 
	 * @param _searchConditionInfo 一覧用表示パターン用検索条件情報
	 * @return 一覧用表示パターンデータの件数
	 * @exception WorkflowException
	 */
	public int getListPatternDataListCount(final ListPatternSearchConditionInfo _searchConditionInfo) throws WorkflowException {
		// Counts with the same condition object that getListPatternDataList takes, so callers can
		// pair a count with a page of results.
		if (_searchConditionInfo == null) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4ListDisplayPatternData dao = new SelectDao4ListDisplayPatternData(loginGroupId);
		try {
			return dao.getListPatternDataListCount(_searchConditionInfo);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		return 0;
	}

	/**
	 * 選択済み列リストデータオブジェクトをIMBOXに登録する。<br>
	 * <br>
	 * 内部的には優先順番の値を5桁で0埋めにして、IMBOXに登録する。
	 * 
	 * @param _selectedColumnListDataModels 選択済み列リストデータ用DTO
	 * @throws WorkflowException
	 */
	public void createSelectedColumnListData(final ListPatternSelectedColumnListDataModel... _selectedColumnListDataModels) throws WorkflowException {

		// Rejects empty input before any padding, so no model is changed on error.
		if (_selectedColumnListDataModels == null || _selectedColumnListDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// パラメータにより取得した値をもとに優先順位のコンバートを行う。
		for (ListPatternSelectedColumnListDataModel selectedColumnListDataModel : _selectedColumnListDataModels) {
			// 優先順位の整形
			selectedColumnListDataModel.setDisplaySequence(WorkflowUtil.getZeroPaddingStr(selectedColumnListDataModel.getDisplaySequence(), 5));
			// ソート順の整形
			selectedColumnListDataModel.setSortOrder(WorkflowUtil.getZeroPaddingStr(selectedColumnListDataModel.getSortOrder(), 5));
		}

		// The padding above is done through setters on the caller's models before the insert, so
		// callers see the padded displaySequence and sortOrder afterwards.
		// updateSelectedColumnListData also relies on this method for the padding.
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			int count = dao.insert(_selectedColumnListDataModels);
			// As with pattern inserts, the DAO must report one row per model or code 2250 is
			// dispatched.
			if (count != _selectedColumnListDataModels.length) {
				// 登録失敗の場合例外スロー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2250"));
			}
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2250", exception));
		}
	}

	/**
	 * 一覧用表示パターンデータオブジェクトをIMBOXに更新する。<br>
	 * <br>
	 * 内部的にはパターンID毎にデータを一括削除し、IMBOXに登録する。
	 * 
	 * @param _selectedColumnListDataModels 選択済み列リストデータ用DTO
	 * @throws WorkflowException
	 */
	public void updateSelectedColumnListData(final ListPatternSelectedColumnListDataModel... _selectedColumnListDataModels) throws WorkflowException {

		// Rejects empty input before any delete, so stored columns are left intact on that error.
		if (_selectedColumnListDataModels == null || _selectedColumnListDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// Distinct pattern IDs are collected so that each pattern's stored columns are deleted
		// once, before the full input is inserted; an update is carried out as delete then insert.
		HashMap<String, String> patternIdMap = new HashMap<String, String>();
		String patternIds[] = new String[0];

		// 引数のパラメータからパターンIDのチェック
		for (ListPatternSelectedColumnListDataModel selectedColumnListDataModel : _selectedColumnListDataModels) {
			if (patternIdMap.get(selectedColumnListDataModel.getPatternId()) == null) {
				patternIdMap.put(selectedColumnListDataModel.getPatternId(), selectedColumnListDataModel.getPatternId());
			}
		}

		// パターンID毎に一度削除する
		int patternIdMapsize = patternIdMap.values().toArray().length;
		// The input holds at least one model, so the map has at least one key and patternIds is
		// always filled here.
		if (patternIdMapsize != 0) {
			patternIds = patternIdMap.values().toArray(new String[patternIdMapsize]);
		}

		// パターンID毎データを全件削除
		ListPatternSelectedColumnListDataModel dels[] = new ListPatternSelectedColumnListDataModel[patternIdMapsize];
		// Each delete model carries only a pattern ID. For example, inputs for P1, P1 and P2 give
		// two delete models, P1 and P2, in HashMap order.
		for (int i = 0; i < patternIds.length; i++) {
			dels[i] = new ListPatternSelectedColumnListDataModel();
			dels[i].setPatternId(patternIds[i]);
		}

		// Deletes must run before the insert below, or rows for the same pattern would be inserted
		// and then removed.
		if (dels.length > 0) {
			// 削除行う
			deleteSelectedColumnListData(dels);
		}

		// 登録を行う
		if (_selectedColumnListDataModels.length > 0) {
			// Inserting through createSelectedColumnListData applies the five-digit padding and
			// the exact-row-count check.
			createSelectedColumnListData(_selectedColumnListDataModels);
		}
	}

	/**
	 * 選択済み列リストデータオブジェクトをIMBOXから削除する。
	 * 
	 * @param _selectedColumnListDataModels 選択済み列リストデータ用DTO
	 * @throws WorkflowException
	 */
	public void deleteSelectedColumnListData(final ListPatternSelectedColumnListDataModel... _selectedColumnListDataModels) throws WorkflowException {

		// Also reached from the family methods, which only call this with a non-empty array.
		if (_selectedColumnListDataModels == null || _selectedColumnListDataModels.length == 0) {
			// データが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			// Called with full column models, or with models that carry only a pattern ID, as
			// built by the update and family-delete paths.
			dao.delete(_selectedColumnListDataModels, true);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2252", exception));
		}
	}

	/**
	 * 選択済み列リストデータオブジェクトをパターンIDを元に検索する。
	 * 該当するデータが存在しない場合nullが返される。<br>
	 * <br>
	 * 
	 * @param _patternId 一覧用表示パターンID
	 * @return 選択済み列リストデータ
	 * @throws WorkflowException
	 */
	public ListPatternSelectedColumnListDataModel[] getSelectedColumnListData(final String _patternId) throws WorkflowException {
		// Null or empty pattern IDs are rejected; a valid ID with no columns yields whatever the
		// DAO returns.
		if (_patternId == null || (_patternId != null && _patternId.isEmpty())) {
			// パターンIDが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4ListDisplayPatternData dao = new SelectDao4ListDisplayPatternData(loginGroupId);
		ListPatternSelectedColumnListDataModel[] returnDatas = null;
		try {
			// Callers in this class attach this result to pattern models without checking it for
			// null.
			returnDatas = dao.getSelectedColumnListData(_patternId);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		return returnDatas;
	}

	/**
	 * 一覧用表示パターン用カラムリスト用データオブジェクトを一覧ページ種類を元に取得する。
	 * <br>
	 * 該当するデータが存在しない場合nullが返される。
	 * 
	 * @param _listPageType 一覧ページ種類
	 * @return 一覧用表示パターン用カラムリスト用データオブジェクト配列
	 * @throws WorkflowException
	 */
	public ListPatternColumnDataModel[] getColumnDataListWithListPageType(final String _listPageType) throws WorkflowException {
		// The list page type is the only key for this lookup and must be non-empty.
		if (_listPageType == null || (_listPageType != null && _listPageType.isEmpty())) {
			// 一覧ページ種類が存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4ListDisplayPatternData dao = new SelectDao4ListDisplayPatternData(loginGroupId);
		ListPatternColumnDataModel[] returnDatas = null;
		try {
			// Failures use lookup code 2253 and leave returnDatas null.
			returnDatas = dao.getColumnDataListWithListPageType(_listPageType);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		return returnDatas;
	}

	/**
	 * 指定されたパターンIDの選択済み列リスト用に使用するユーザー定義列の使用件数を取得する。
	 * 
	 * @param _listPageType 一覧ページ種類
	 * @param _patternId パターンID
	 * @return ユーザー定義列の使用件数
	 * @throws WorkflowException
	 */
	public int getUserSelectColumnListDataCountWithListPageTypeAndPatternId(final String _listPageType, final String _patternId) throws WorkflowException {
		// The page type is checked before the pattern ID; each missing value returns 0 with the
		// same error code.
		if (_listPageType == null || (_listPageType != null && _listPageType.isEmpty())) {
			// 一覧ページ種類が存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		if (_patternId == null || (_patternId != null && _patternId.isEmpty())) {
			// パターンIDが存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		SelectDao4ListDisplayPatternData dao = new SelectDao4ListDisplayPatternData(loginGroupId);
		// Starts at 0, so a DAO failure whose dispatch returns also yields 0.
		int returnData = 0;
		try {
			returnData = dao.getUserSelectColumnListDataCountWithListPageTypeAndPatternId(_listPageType, _patternId);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}
		return returnData;
	}

	/**
	 * 一覧用表示パターンデータオブジェクトを一覧ページ種類とデフォルトフラグを元に検索する。
	 * 該当するデータが存在しない場合nullが返される。<br>
	 * 
	 * @param _listPageType 一覧ページ種類
	 * @param _defaultFlag デフォルトフラグ
	 * @return 一覧用表示パターンデータ配列
	 * @throws WorkflowException
	 */
	private ListPatternDataModel[] getListPatternDataWithListPageTypeAndDefaultFlag(final String _listPageType, final String _defaultFlag) throws WorkflowException {

		// Only the page type is checked; _defaultFlag goes to the DAO as given, and the only
		// caller passes the enable flag.
		if (_listPageType == null || (_listPageType != null && _listPageType.isEmpty())) {
			// 一覧ページ種類が存在しない場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4ListDisplayPatternData dao = new SelectDao4ListDisplayPatternData(loginGroupId);
		ListPatternDataModel[] returnDatas = null;
		try {
			// A failure here is dispatched with 2253; if that dispatch throws,
			// updDefaultFlagDisable rewraps it with 2251.
			returnDatas = dao.getListPatternDataWithListPageTypeAndDefaultFlag(_listPageType, _defaultFlag);
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2253", exception));
		}

		return returnDatas;
	}

	/**
	 * 有効な選択済み列リストデータオブジェクトの取得を行う。<br>
	 * 
	 * @param _listPatternDataModels 一覧用表示パターンデータAPI用DTO配列
	 * @return 選択済み列リストデータ用DTO配列
	 */
	private ListPatternSelectedColumnListDataModel[] getEnableListPatternSelectedColumnListData(final ListPatternDataModel... _listPatternDataModels) {
		// 対象のパターンIDと列IDのレコードの重複を排除する
		ListPatternSelectedColumnListDataModel[] selectedColumnListDataModels = new ListPatternSelectedColumnListDataModel[0];
		// Keyed by pattern ID and column ID so that each column of a pattern appears once, even
		// when several locale models of that pattern carry the same list.
		HashMap<String, ListPatternSelectedColumnListDataModel> patternIdAndColumnIdLists = new HashMap<String, ListPatternSelectedColumnListDataModel>();
		String key;

		// One buffer is cleared and reused for every key.
		StringBuffer sb = new StringBuffer(128);
		for (ListPatternDataModel listPatternDataModel : _listPatternDataModels) {
			ListPatternSelectedColumnListDataModel[] selectedColumnListDataModelsList = listPatternDataModel.getSelectedColumnList();
			// Models without a selected column list add nothing.
			if (selectedColumnListDataModelsList != null) {
				for (ListPatternSelectedColumnListDataModel selectedColumnListDataModel : selectedColumnListDataModelsList) {
					// キーの生成
					sb.delete(0, sb.length());
					// The key is the column row's own pattern ID, a tab, then the column ID. For
					// example, P1 and C3 give "P1\tC3"; a null ID is appended as the text null.
					sb.append(selectedColumnListDataModel.getPatternId());
					sb.append("\t");
					sb.append(selectedColumnListDataModel.getColumnId());
					key = sb.toString();
					// The first row seen for a key is kept, and later rows with the same pattern
					// and column are dropped even if their sequence or sort values differ.
					if (patternIdAndColumnIdLists.get(key) == null) {
						patternIdAndColumnIdLists.put(key, selectedColumnListDataModel);
					}
				}
			}
		}
		// When nothing was collected an empty array is returned, never null, and callers test it
		// by length. Otherwise the order follows HashMap iteration, not input order.
		int selectedColumnListDataModelssize = patternIdAndColumnIdLists.values().toArray().length;
		if (selectedColumnListDataModelssize != 0) {
			selectedColumnListDataModels = patternIdAndColumnIdLists.values().toArray(new ListPatternSelectedColumnListDataModel[selectedColumnListDataModelssize]);
		}

		return selectedColumnListDataModels;
	}

	/**
	 * 引数にパラメータで判定した一覧ページ種類内の以前使用されていた一覧用表示パターンデータの更新<br>
	 * 
	 * @param _listPatternDataModels パラメータの一覧用表示パターンデータ用DTO
	 * @throws WorkflowException
	 */
	private void updDefaultFlagDisable(final ListPatternDataModel... _listPatternDataModels) throws WorkflowException {

		// Collects the distinct list page types of incoming models whose default flag is enabled.
		// For each type, every stored row still flagged as default is set to disabled, its update
		// count is advanced, and the row is written back.
		HashMap<String, String> listPageTypes = new HashMap<String, String>();
		String enableFlag = FlagStatus.Enable.toString();
		String disableFlag = FlagStatus.Disable.toString();
		String listPageType[] = new String[0];

		// デフォルトフラグが有効なデータの一覧ページ種類を収集する。
		for (ListPatternDataModel listPatternDataModel : _listPatternDataModels) {
			// Compared as enableFlag.equals(...), so a model with a null default flag counts as
			// not enabled and triggers no reset.
			if (enableFlag.equals(listPatternDataModel.getDefaultFlag())) {
				// 一覧ページ種類のチェック
				String _listPageType = listPatternDataModel.getListPageType();
				// A default model without a page type is skipped, since no page type can be
				// searched for it.
				if (_listPageType == null || _listPageType.isEmpty()) {
					continue;
				} else {
					// キーのチェック
					if (!listPageTypes.containsKey(_listPageType)) {
						listPageTypes.put(_listPageType, _listPageType);
					}
				}
			}
		}

		int listPageTypeSize = listPageTypes.size();
		if (listPageTypeSize != 0) {
			// Left as an empty array when no model qualifies, so the loop below does nothing.
			listPageType = listPageTypes.values().toArray(new String[listPageTypeSize]);
		}

		try {
			// The incoming models play no part in the search; only rows already stored with the
			// enable flag for this page type are changed.
			for (String _listPageType : listPageType) {
				// 以前のデフォルト一覧用表示パターンの取得
				ListPatternDataModel[] returnDatas = getListPatternDataWithListPageTypeAndDefaultFlag(_listPageType, enableFlag);

				if (returnDatas != null) {
					for (ListPatternDataModel _listPatternDataModel : returnDatas) {
						// 更新件数の整形
						String updateCountStr = _listPatternDataModel.getUpdateCount();
						int updateCount = 0;

						int cnt = 0;
						int size = 0;
						if (updateCountStr != null) {
							// 先頭から最大8桁の数字のみを数値として読み取る
							char[] updateCountStrArray = updateCountStr.toCharArray();
							for (char b : updateCountStrArray) {
								cnt += 1;
								// Parsing stops at the ninth character or at the first non-digit,
								// so at most eight digits are read and the value fits in an int.
								// For example, "123abc" gives 123 and "123456789" gives 12345678.
								if (cnt > 8 || b < '0' || '9' < b) {
									break;
								}
								size = (size * 10) + (b - '0');
							}
						}
						// The counter wraps around: a parsed 99999999 becomes 1, 123 becomes 124,
						// and null, empty or non-numeric text becomes 1.
						if (size >= 99999999) {
							updateCount = 1;
						} else {
							updateCount = size + 1;
						}
						// カウント件数をセットする
						_listPatternDataModel.setUpdateCount(Integer.toString(updateCount));
						// デフォルトフラグを未使用に変更
						_listPatternDataModel.setDefaultFlag(disableFlag);

					}
					// 引数のパラメータを処理済みのレコードを更新する
					if (returnDatas.length > 0) {
						// All disabled rows of this page type are written in one update call; the
						// length check skips an empty result.
						updListPatternData(returnDatas);
					}
				}
			}
        } catch (WorkflowException exception) {
            // Any WorkflowException thrown by the search or the update is wrapped again with code
            // 2251, with the original kept as its cause.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2251", exception));
        }

	}

	/**
	 * 一覧用表示パターンデータオブジェクトをIMBOXに更新する。
	 * 
	 * @param _listPatternDataModels 一覧用表示パターンデータAPI用DTO
	 * @throws WorkflowException
	 */
	private void updListPatternData(final ListPatternDataModel... _listPatternDataModels) throws WorkflowException {

		// Shared by updateListPatternData and updDefaultFlagDisable; it does no input checks of
		// its own, because both callers build or validate the array first.
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {

			int count = dao.update(_listPatternDataModels);
			// An update counts as successful when at least one row changed, unlike inserts, which
			// need one row per model. For three models a count of 1 passes, and only 0 or less
			// dispatches code 2251.
			if (count < 1) {
				// 更新失敗の場合例外スロー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2251"));
			}
		} catch (WorkflowDAOException exception) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2251", exception));
		}
	}

}
