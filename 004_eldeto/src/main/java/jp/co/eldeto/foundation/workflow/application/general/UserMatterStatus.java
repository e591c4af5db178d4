/*
 * Looks up a user's workflow matter by system matter ID or by user data ID, returning its summary
 * status, its detailed status with properties, or its property status. Each public method runs the
 * same cascade and stops at the first hit: it searches active rows, then completed rows if the
 * search level is "1" or "2", then monthly archive tables if the level is "2". Private helpers
 * load SQL by key through getSQLString, bind the ID (plus the locale ID for detail queries), and
 * run executeSearch. The archive helpers first get the archive months from getArchiveMonths,
 * newest first, and put each month into the SQL's placeholder until a match turns up. DAO failures
 * become WorkflowApiExceptions, which the public methods pass to WorkflowExceptionDispatcher
 * before returning null.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyStatusModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusDetailModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * ユーザーが所有するメッセージと状況:現在アクティブなもの、または現在アクティブなもので最も新しくアーカイブされているもののみが返される
 * 
 * 
 */
public class UserMatterStatus extends AbstractListDaoBase {

	/**
	 * Values compared with searchLevel: "1" extends each public lookup from active rows to
	 * completed rows, and "2" extends it further to the archive tables. Any other value, including
	 * null, limits the lookup to active rows, because equals on these constants returns false.
	 */
	private final static String SEARCH_LEVEL_COMPLETED = "1";
	private final static String SEARCH_LEVEL_ARCHIVE = "2";
	
	/**
	 * Type codes passed to the private lookups to choose the SQL key: "1" picks the query keyed by
	 * system matter ID and "2" picks the ".userdataid" variant. Any other code leaves the SQL
	 * string empty, and the lookup yields null.
	 */
	private final static String SEARCH_TYPE_SYSTEM_MATTER_ID = "1";
	private final static String SEARCH_TYPE_USER_DATA_ID = "2";
	
	
	/**
	 * ユーザーが所有するメッセージと状況:現在アクティブなもの、または現在アクティブなもので最も新しくアーカイブされているもののみが返される
	 * 
	 * @param searchLevel 検索レベル
	 */
	public UserMatterStatus(String searchLevel) {
		// Passes null for the login group and the locale, so the detail queries bind null in their
		// locale slot for instances built here.
		this(null, null, searchLevel);
	}

	/**
	 * ユーザーが所有するメッセージと状況:現在アクティブなもの、または現在アクティブなもので最も新しくアーカイブされているもののみが返される
	 * 
	 * @param localeId ロケールID
	 * @param searchLevel 検索レベル
	 */
	public UserMatterStatus(String localeId, String searchLevel) {
		this(null, localeId, searchLevel);
	}

	/**
	 * ユーザーが所有するメッセージと状況:現在アクティブなもの、または現在アクティブなもので最も新しくアーカイブされているもののみが返される
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param searchLevel 検索レベル
	 */
	public UserMatterStatus(String loginGroupId, String localeId, String searchLevel) {
		// The superclass keeps loginGroupId, which getArchiveMonths reads to open
		// SelectDao4Engine, and localeId, which the detail lookups read back as this.localeId.
		super(null, loginGroupId, localeId);
		this.searchLevel = searchLevel;
	}

	/**
	 * 検索レベル
	 */
	private final String searchLevel;

	/**
	 * Returns null; the lookups here instead fetch complete SQL by key through getSQLString and
	 * run it with executeSearch.
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		return null;
	}

	/**
	 * Returns null as well; property rows are loaded by the dedicated property queries and the
	 * property-value helpers below.
	 */
	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
		return null;
	}
	
	/**
	 * ユーザー保持データIDからメッセージIDを取得する
	 * 
	 * @param userDataId ユーザー保持データID
	 * @return メッセージID
	 * @throws WorkflowException
	 */
	public String getSystemMatterId(String userDataId) throws WorkflowException {
		
		// Same active, completed and archive cascade as getMatterStatusWithUserDataId, but it
		// returns only the system matter ID of the found row. Null means either no single match at
		// any enabled level or a failure that was passed to the dispatcher.
		try {
			UserMatterStatusModel matter = null;
	
			// アクティブなメッセージを取得
			matter = getMatterStatusActive(userDataId, SEARCH_TYPE_USER_DATA_ID);
	
			// 完了したメッセージを取得
			if (matter == null && (SEARCH_LEVEL_COMPLETED.equals(searchLevel) || SEARCH_LEVEL_ARCHIVE.equals(searchLevel))) {
				matter = getMatterStatusCompleted(userDataId, SEARCH_TYPE_USER_DATA_ID);
			}
	
			// 最も新しくアーカイブされたメッセージを取得
			if (matter == null && SEARCH_LEVEL_ARCHIVE.equals(searchLevel)) {
				matter = getMatterStatusArchive(userDataId, SEARCH_TYPE_USER_DATA_ID);
			}
			
			if (matter == null) {
				return null;
			}
	
			return matter.getSystemMatterId();
			
		} catch (WorkflowException e) {
			// Any WorkflowException from the helpers is wrapped at ERROR level and handed to the
			// dispatcher. If dispatch returns normally, the caller receives null, the same result
			// as no match.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2665", e));
			return null;
		}
	}

	/**
	 * メッセージIDからメッセージの状態を取得する
	 * 
	 * @param systemMatterId メッセージID
	 * @return ユーザーが所有するメッセージの状況
	 * @throws WorkflowException
	 */
	public UserMatterStatusModel getMatterStatus(String systemMatterId) throws WorkflowException {
		
		// Searches by system matter ID. A row found at an earlier level hides any rows at later
		// levels; for example, with level "2", an active hit means the completed and archive
		// tables are never queried.
		try {
			UserMatterStatusModel matter = null;
	
			// アクティブなメッセージを取得
			matter = getMatterStatusActive(systemMatterId, SEARCH_TYPE_SYSTEM_MATTER_ID);
	
			// 完了したメッセージを取得
			if (matter == null && (SEARCH_LEVEL_COMPLETED.equals(searchLevel) || SEARCH_LEVEL_ARCHIVE.equals(searchLevel))) {
				matter = getMatterStatusCompleted(systemMatterId, SEARCH_TYPE_SYSTEM_MATTER_ID);
			}
	
			// 最も新しくアーカイブされたメッセージを取得
			if (matter == null && SEARCH_LEVEL_ARCHIVE.equals(searchLevel)) {
				matter = getMatterStatusArchive(systemMatterId, SEARCH_TYPE_SYSTEM_MATTER_ID);
			}
	
			// Only rows from getMatterStatusArchive have their archive month set; rows from the
			// active and completed paths are returned as executeSearch built them.
			return matter;
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2665", e));
			return null;
		}
	}

	/**
	 * ユーザー保持データIDからメッセージの状態を取得する
	 * 
	 * @param userDataId ユーザー保持データID
	 * @return ユーザーが所有するメッセージの状況
	 * @throws WorkflowException
	 */
	public UserMatterStatusModel getMatterStatusWithUserDataId(String userDataId) throws WorkflowException {
		
		// Same cascade as getMatterStatus, keyed by user data ID through the ".userdataid" SQL
		// variants.
		try {
			UserMatterStatusModel matter = null;
	
			// アクティブなメッセージを取得
			matter = getMatterStatusActive(userDataId, SEARCH_TYPE_USER_DATA_ID);
	
			// 完了したメッセージを取得
			if (matter == null && (SEARCH_LEVEL_COMPLETED.equals(searchLevel) || SEARCH_LEVEL_ARCHIVE.equals(searchLevel))) {
				matter = getMatterStatusCompleted(userDataId, SEARCH_TYPE_USER_DATA_ID);
			}
	
			// 最も新しくアーカイブされたメッセージを取得
			if (matter == null && SEARCH_LEVEL_ARCHIVE.equals(searchLevel)) {
				matter = getMatterStatusArchive(userDataId, SEARCH_TYPE_USER_DATA_ID);
			}
	
			return matter;
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2665", e));
			return null;
		}
	}


	/**
	 * メッセージIDからアクティブなメッセージの状態を取得する
	 * 
	 * @param id メッセージID或いはユーザー保持データID
	 * @param type 1:メッセージIDから 2:ユーザー保持データIDから
	 * @return ユーザーが所有するメッセージの状況
	 * @throws WorkflowException
	 */
	private UserMatterStatusModel getMatterStatusActive(String id, String type) throws WorkflowException {
		
		UserMatterStatusModel[] models;
		
		try {
			// Starts empty so that an unknown type code falls through to the empty check below and
			// returns null without running a query.
			String sqlString = "";
			
			if (SEARCH_TYPE_SYSTEM_MATTER_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getactive");
			} else if (SEARCH_TYPE_USER_DATA_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getactive.userdataid");
			}
			
			if (sqlString.equals("")) {
				return null;
			}

			List<Object> bindList = new ArrayList<Object>();
			// The ID is the only bind value, so each SQL loaded here must contain exactly one
			// placeholder.
			bindList.add(id);

			models = super.executeSearch(UserMatterStatusModel.class, sqlString, bindList);

		} catch (WorkflowDAOException e) {
			// DAO failures are rethrown as WorkflowApiException carrying this lookup's own code.
			throw new WorkflowApiException("IMW.SRV.ERR.2557", e);
		}
		// Zero rows and more than one row both count as not found, so the caller moves on to the
		// completed tables; for example, two active rows for one user data ID give null here.
		if (models.length != 1) {
			return null;	// ビジネスロジックまでは例外を送出しない
		}
		return models[0];
	}

	/**
	 * メッセージIDから完了したメッセージの状態を取得する
	 * 
	 * @param id メッセージID或いはユーザー保持データID
	 * @param type 1:メッセージIDから 2:ユーザー保持データIDから
	 * @return ユーザーが所有するメッセージの状況
	 * @throws WorkflowException
	 */
	private UserMatterStatusModel getMatterStatusCompleted(String id, String type) throws WorkflowException {
		
		// Mirrors getMatterStatusActive against the completed-table queries, with its own error
		// code.
		UserMatterStatusModel[] models;

		try {
			String sqlString = "";
			
			if (SEARCH_TYPE_SYSTEM_MATTER_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getcompleted");
			} else if (SEARCH_TYPE_USER_DATA_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getcompleted.userdataid");
			}
				
			if (sqlString.equals("")) {
				return null;
			}

			List<Object> bindList = new ArrayList<Object>();
			bindList.add(id);

			models = super.executeSearch(UserMatterStatusModel.class, sqlString, bindList);
	
		} catch (WorkflowDAOException e) {
			throw new WorkflowApiException("IMW.SRV.ERR.2558", e);
		}
		// As in the active lookup, only exactly one row counts as a match.
		if (models.length != 1) {
			return null;	// ビジネスロジックまでは例外を送出しない
		}
		return models[0];
	}

	/**
	 * メッセージIDから最も新しくアーカイブされたメッセージの状態を取得する
	 * 
	 * @param id メッセージID或いはユーザー保持データID
	 * @param type 1:メッセージIDから 2:ユーザー保持データIDから
	 * @return ユーザーが所有するメッセージの状況
	 * @throws WorkflowException
	 */
	private UserMatterStatusModel getMatterStatusArchive(String id, String type) throws WorkflowException {
		// Months arrive newest first, so the first month with exactly one row wins. For months C,
		// B and A in descending order, with matches in both B and A, B is returned and A is never
		// queried.
		String[] archiveMonths = getArchiveMonths();	// archive_month文字列

		for (int i=0; i<archiveMonths.length; i++) {
			// アーカイブ月ごとに処理を実施
			UserMatterStatusModel[] models = getMatterArchive(id, type, archiveMonths[i]);
			// Null means no SQL was resolved for this type code. A month with more than one row is
			// skipped, and the next older month is tried.
			if (models != null && models.length == 1) {
				// The month is copied onto the model because it is known only from which
				// substituted table matched.
				models[0].setArchiveMonth(archiveMonths[i]);
				return models[0];
			}
		}

		return null;
	}

	/**
	 * メッセージIDから指定アーカイブ月のメッセージの状態を取得する
	 * 
	 * @param id メッセージID或いはユーザー保持データID
	 * @param type 1:メッセージIDから 2:ユーザー保持データIDから
	 * @param archiveMonth アーカイブ月
	 * @return ユーザーが所有するメッセージの状況
	 * @throws WorkflowException
	 */
	private UserMatterStatusModel[] getMatterArchive(String id, String type, String archiveMonth) throws WorkflowException {
		// Stays null when the type code is unknown, and getMatterStatusArchive checks for that.
		UserMatterStatusModel[] models = null;

		try {
			String sqlString = "";
			
			if (SEARCH_TYPE_SYSTEM_MATTER_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getarchive");
			} else if (SEARCH_TYPE_USER_DATA_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getarchive.userdataid");
			}

			if (!sqlString.equals("")) {
				// The month becomes part of the SQL text, since the months come from table names,
				// while the ID is still passed as a bind value.
				sqlString = sqlString.replace("%%%ARCHIVE_MONTH%%%", archiveMonth);

				List<Object> bindList = new ArrayList<Object>();
				bindList.add(id);

				models = super.executeSearch(UserMatterStatusModel.class, sqlString, bindList);
			}
			
		} catch (WorkflowDAOException e) {
			throw new WorkflowApiException("IMW.SRV.ERR.2559", e);
		}

		return models;
	}


	/**
	 * ユーザーが所有するメッセージの詳細状況:現在アクティブなもの、または現在アクティブなもので最も新しくアーカイブされているもののみが返される
	 * 
	 * @param systemMatterId ユーザーが所有するメッセージID
	 * @return ユーザーが所有するメッセージの詳細状況
	 * @throws WorkflowException
	 */
	public UserMatterStatusDetailModel getMatterStatusDetail(String systemMatterId) throws WorkflowException {

		// Same cascade as getMatterStatus, but each level also attaches the matter's property list
		// from the matching active, completed or archive source. The instance's localeId is bound
		// into every query.
		try {
			UserMatterStatusDetailModel matter = null;
	
			// アクティブなメッセージを取得
			matter = getMatterStatusDetailActive(systemMatterId, SEARCH_TYPE_SYSTEM_MATTER_ID, this.localeId);
	
			// 完了したメッセージを取得
			if (matter == null && (SEARCH_LEVEL_COMPLETED.equals(searchLevel) || SEARCH_LEVEL_ARCHIVE.equals(searchLevel))) {
				matter = getMatterStatusDetailCompleted(systemMatterId, SEARCH_TYPE_SYSTEM_MATTER_ID, this.localeId);
			}
	
			// 最も新しくアーカイブされたメッセージを取得
			if (matter == null && SEARCH_LEVEL_ARCHIVE.equals(searchLevel)) {
				matter = getMatterStatusDetailArchive(systemMatterId, SEARCH_TYPE_SYSTEM_MATTER_ID, this.localeId);
			}
			
			return matter;
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2811", e));
			return null;
		}
	}

	/**
	 * ユーザーが所有するメッセージの詳細状況:現在アクティブなもの、または現在アクティブなもので最も新しくアーカイブされているもののみが返される
	 * 
	 * @param userDataId ユーザー保持データID
	 * @return ユーザーが所有するメッセージの詳細状況
	 * @throws WorkflowException
	 */
	public UserMatterStatusDetailModel getMatterStatusDetailWithUserDataId(String userDataId) throws WorkflowException {

		// User-data-ID counterpart of getMatterStatusDetail, using the ".userdataid" detail
		// queries.
		try {
			UserMatterStatusDetailModel matter = null;
	
			// アクティブなメッセージを取得
			matter = getMatterStatusDetailActive(userDataId, SEARCH_TYPE_USER_DATA_ID, this.localeId);
	
			// 完了したメッセージを取得
			if (matter == null && (SEARCH_LEVEL_COMPLETED.equals(searchLevel) || SEARCH_LEVEL_ARCHIVE.equals(searchLevel))) {
				matter = getMatterStatusDetailCompleted(userDataId, SEARCH_TYPE_USER_DATA_ID, this.localeId);
			}
	
			// 最も新しくアーカイブされたメッセージを取得
			if (matter == null && SEARCH_LEVEL_ARCHIVE.equals(searchLevel)) {
				matter = getMatterStatusDetailArchive(userDataId, SEARCH_TYPE_USER_DATA_ID, this.localeId);
			}
			
			return matter;
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2811", e));
			return null;
		}
	}


	/**
	 * メッセージIDからアクティブなメッセージの詳細状況を取得する
	 * 
	 * @param id メッセージID或いはユーザー保持データID
	 * @param type 1:メッセージIDから 2:ユーザー保持データIDから
	 * @param localeId ロケールID
	 * @return ユーザーが所有するメッセージの詳細状況
	 * @throws WorkflowException
	 */
	private UserMatterStatusDetailModel getMatterStatusDetailActive(String id, String type, String localeId)
			throws WorkflowException {

		UserMatterStatusDetailModel[] models;

		try {
			String sqlString = "";
			
			if (SEARCH_TYPE_SYSTEM_MATTER_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getactivedetail");
			} else if (SEARCH_TYPE_USER_DATA_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getactivedetail.userdataid");
			}

			if (sqlString.equals("")) {
				return null;
			}

			List<Object> bindList = new ArrayList<Object>();
			bindList.add(id);
			// The bind order is ID then locale, so the detail SQL must place its placeholders in
			// that order.
			bindList.add(localeId);

			models = super.executeSearch(UserMatterStatusDetailModel.class, sqlString, bindList);

			// Only a single matching row goes on to property loading; zero or several rows return
			// null before any property query runs.
			if (models.length != 1) {
				return null;	// ビジネスロジックまでは例外を送出しない
			}

			UserMatterStatusDetailModel model = models[0];

			UserActvMatterPropertyValue propValManager = new UserActvMatterPropertyValue();
			// Properties are looked up by the row's own user data ID rather than by the input, so
			// this works for both search types. Any WorkflowDAOException raised inside this try,
			// including in this step, is reported under this lookup's code.
			model.setMatterProperty(propValManager.getMatterPropertyList(model.getUserDataId()));
			
			return model;
	
		} catch (WorkflowDAOException e) {
			throw new WorkflowApiException("IMW.SRV.ERR.2805", e);
		}
	}

	/**
	 * メッセージIDから完了したメッセージの詳細状況を取得する
	 * 
	 * @param id メッセージID或いはユーザー保持データID
	 * @param type 1:メッセージIDから 2:ユーザー保持データIDから
	 * @param localeId ロケールID
	 * @return ユーザーが所有するメッセージの詳細状況
	 * @throws WorkflowException
	 */
	private UserMatterStatusDetailModel getMatterStatusDetailCompleted(String id, String type, String localeId)
			throws WorkflowException {

		UserMatterStatusDetailModel[] models;

		try {
			String sqlString = "";
			
			if (SEARCH_TYPE_SYSTEM_MATTER_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getcompleteddetail");
			} else if (SEARCH_TYPE_USER_DATA_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getcompleteddetail.userdataid");
			}
			
			if (sqlString.equals("")) {
				return null;
			}

			List<Object> bindList = new ArrayList<Object>();
			bindList.add(id);
			bindList.add(localeId);

			models = super.executeSearch(UserMatterStatusDetailModel.class, sqlString, bindList);

			if (models.length != 1) {
				return null;	// ビジネスロジックまでは例外を送出しない
			}

			UserMatterStatusDetailModel model = models[0];

			UserCplMatterPropertyValue propValManager = new UserCplMatterPropertyValue();
			// Completed matters take their properties from UserCplMatterPropertyValue, in parallel
			// with the active case.
			model.setMatterProperty(propValManager.getMatterPropertyList(model.getUserDataId()));
			
			return model;
			
		} catch (WorkflowDAOException e) {
			throw new WorkflowApiException("IMW.SRV.ERR.2806", e);
		}
	}

	/**
	 * メッセージIDから最も新しくアーカイブされたメッセージの詳細状況を取得する
	 * 
	 * @param id メッセージID或いはユーザー保持データID
	 * @param type 1:メッセージIDから 2:ユーザー保持データIDから
	 * @param localeId ロケールID
	 * @return ユーザーが所有するメッセージの詳細状況
	 * @throws WorkflowException
	 */
	private UserMatterStatusDetailModel getMatterStatusDetailArchive(String id, String type, String localeId)
			throws WorkflowException {

		// Newest month first; the first month with exactly one detail row is used.
		String[] archiveMonths = getArchiveMonths();

		for (int i=0; i<archiveMonths.length; i++) {
			// アーカイブ月ごとに処理を実施
			UserMatterStatusDetailModel[] models = getMatterDetailArchive(id, type, archiveMonths[i], localeId);
			if (models != null && models.length == 1) {
				models[0].setArchiveMonth(archiveMonths[i]);
				// 取得したmatterに紐づくプロパティ(アーカイブ)を取得して格納する
				models[0].setMatterProperty(getArcMatterProperty(models[0].getUserDataId(), archiveMonths[i]));
				return models[0];
			}
		}

		return null;
	}

	/**
	 * メッセージIDから指定アーカイブ月のメッセージの詳細状況を取得する
	 * 
	 * @param id メッセージID或いはユーザー保持データID
	 * @param type 1:メッセージIDから 2:ユーザー保持データIDから
	 * @param archiveMonth アーカイブ月
	 * @param localeId ロケールID
	 * @return ユーザーが所有するメッセージの詳細状況
	 * @throws WorkflowException
	 */
	private UserMatterStatusDetailModel[] getMatterDetailArchive(String id, String type, String archiveMonth,
			String localeId) throws WorkflowException {

		// Stays null when the type code is unknown, and getMatterStatusDetailArchive checks for
		// that before using the result.
		UserMatterStatusDetailModel[] models = null;

		try {	
			String sqlString = "";
			
			if (SEARCH_TYPE_SYSTEM_MATTER_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getarchivedetail");
			} else if (SEARCH_TYPE_USER_DATA_ID.equals(type)) {
				sqlString = super.getSQLString("search.matterstatus.getarchivedetail.userdataid");
			}

			if (!sqlString.equals("")) {
				// The month is spliced into the SQL text while the ID and locale stay bind values.
				sqlString = sqlString.replace("%%%ARCHIVE_MONTH%%%", archiveMonth);

				List<Object> bindList = new ArrayList<Object>();
				bindList.add(id);
				// Same ID-then-locale bind order as the active and completed detail queries.
				bindList.add(localeId);

				models = super.executeSearch(UserMatterStatusDetailModel.class, sqlString, bindList);
			}

		} catch (WorkflowDAOException e) {
			throw new WorkflowApiException("IMW.SRV.ERR.2807", e);
		}

		return models;
	}

	/**
	 * 取得した最新のメッセージに紐づくアーカイブプロパティを取得する
	 * 
	 * @param userDataId ユーザー保持データID
	 * @param archiveMonth アーカイブ月
	 * @return ユーザーが所有するメッセージのアーカイブプロパティ情報
	 * @throws WorkflowException
	 */
	private UserMatterPropertyModel[] getArcMatterProperty(String userDataId, String archiveMonth) throws WorkflowException {
		// A new UserArcMatterPropertyValue is built for each call with the given month, so each
		// call targets that month's property data.
		UserArcMatterPropertyValue matterPropValManager = new UserArcMatterPropertyValue(archiveMonth);
		return matterPropValManager.getMatterPropertyList(userDataId);
	}

	
	/**
	 * ユーザーが所有するメッセージのプロパティの状況
	 * アクティブ、完了済み、アーカイブの順番に取得する。取得できる最初のプロパティテーブルを返す
	 * 
	 * @param userDataId ユーザー保持データID
	 * @return ユーザーが所有するメッセージのプロパティの状況
	 * @throws WorkflowException
	 */
	public UserMatterPropertyStatusModel getMatterPropertyStatus(String userDataId) throws WorkflowException {
		
		// Unlike the matter lookups, each level here succeeds with one or more property rows
		// rather than exactly one matter row. The returned model carries the status code of the
		// level that matched.
		try {
			UserMatterPropertyStatusModel matter = null;
			// アクティブなメッセージを取得
			matter = getMatterPropertyStatusActive(userDataId);
	
			// 完了したメッセージを取得
			if (matter == null && (SEARCH_LEVEL_COMPLETED.equals(searchLevel) || SEARCH_LEVEL_ARCHIVE.equals(searchLevel))) {
				matter = getMatterPropertyStatusCompleted(userDataId);
			}
	
			// 最も新しくアーカイブされたメッセージを取得
			if (matter == null && SEARCH_LEVEL_ARCHIVE.equals(searchLevel)) {
				matter = getMatterPropertyStatusArchive(userDataId);
			}
	
			return matter;
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2812", e));
			return null;
		}
	}


	/**
	 * ユーザーが所有するメッセージのアクティブプロパティの状況
	 * 
	 * @param userDataId ユーザー保持データID
	 * @return ユーザーが所有するメッセージのプロパティの状況
	 * @throws WorkflowException
	 */
	private UserMatterPropertyStatusModel getMatterPropertyStatusActive(String userDataId) throws WorkflowException {
		
		UserMatterPropertyModel[] models;
		
		try {
			String sqlString = super.getSQLString("search.matterstatus.getactiveproperty");
			
			// リストにbindデータを設定
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(userDataId);
			
			models = super.executeSearch(UserMatterPropertyModel.class, sqlString, bindList);
			
			// No property rows counts as not found, so the cascade moves on; any positive count,
			// even several rows, is accepted.
			if (models.length <= 0) {
				return null;
			}
			
			UserMatterPropertyStatusModel statusModel = new UserMatterPropertyStatusModel();
			// The archive month stays null for active results, and only the archive path fills it
			// in; together with the status code, this shows the caller which source matched.
			statusModel.setArchiveMonth(null);
			statusModel.setMatterProperty(models);
			// The status code is the toString of the MatterStatus constant, so it follows however
			// that enum renders matSts_Active.
			statusModel.setMatterStatusCode(MatterStatus.matSts_Active.toString());
			statusModel.setUserDataId(userDataId);
			
			return statusModel;
			
		} catch (WorkflowDAOException e) {
			throw new WorkflowApiException("IMW.SRV.ERR.2808", e);
		}
		
	}

	/**
	 * ユーザーが所有するメッセージの完了済みプロパティの状況
	 * 
	 * @param userDataId ユーザー保持データID
	 * @return ユーザーが所有するメッセージのプロパティの状況
	 * @throws WorkflowException
	 */
	private UserMatterPropertyStatusModel getMatterPropertyStatusCompleted(String userDataId) throws WorkflowException {
		
		UserMatterPropertyModel[] models;

		try {
			String sqlString = super.getSQLString("search.matterstatus.getcompletedproperty");

			// リストにbindデータを設定
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(userDataId);

			models = super.executeSearch(UserMatterPropertyModel.class, sqlString, bindList);
			
			if (models.length <= 0) {
				return null;	// ビジネスロジックまでは例外を送出しない
			}
			
			UserMatterPropertyStatusModel statusModel = new UserMatterPropertyStatusModel();
			statusModel.setArchiveMonth(null);
			statusModel.setMatterProperty(models);
			// Same shape as the active result, differing only in the status code.
			statusModel.setMatterStatusCode(MatterStatus.matSts_Complete.toString());
			statusModel.setUserDataId(userDataId);
			
			return statusModel;

		} catch (WorkflowDAOException e) {
			throw new WorkflowApiException("IMW.SRV.ERR.2809", e);
		}
	}

	/**
	 * 各アーカイブごとのメッセージプロパティ状態を取得する
	 * 
	 * @param userDataId ユーザー保持データID
	 * @return ユーザーが所有するメッセージのプロパティの状況
	 * @throws WorkflowException
	 */
	private UserMatterPropertyStatusModel getMatterPropertyStatusArchive(String userDataId)
			throws WorkflowException {
		// Months are fetched again on every call, then scanned newest first.
		String[] archiveMonths = getArchiveMonths();
		
		for (int i=0; i<archiveMonths.length; i++) {
			// アーカイブ月ごとに処理を実施
			UserMatterPropertyModel[] props = getMatterPropertyArchive(userDataId, archiveMonths[i]);
			// Any non-empty result ends the scan, so older months that also hold rows for this
			// user data ID are never read.
			if (props.length > 0) {
				UserMatterPropertyStatusModel model = new UserMatterPropertyStatusModel();
				model.setMatterStatusCode(MatterStatus.matSts_Archived.toString());
				model.setUserDataId(userDataId);
				model.setArchiveMonth(archiveMonths[i]);
				model.setMatterProperty(props);

				return model;
			}
		}
		
		return null;
	}
	
	/**
	 * 各アーカイブごとのメッセージプロパティを取得する
	 * 
	 * @param userDataId ユーザー保持データID
	 * @param archiveMonth アーカイブ月
	 * @return ユーザーが所有するメッセージのプロパティ状態
	 * @throws WorkflowException
	 */
	private UserMatterPropertyModel[] getMatterPropertyArchive(String userDataId, String archiveMonth) throws WorkflowException {
		
		UserMatterPropertyModel[] models;
		
		try {
			String sqlString = super.getSQLString("search.matterstatus.getarchiveproperty");
			// No type branch here: the property SQL is keyed by user data ID only, and the month
			// is put into its text before the ID is bound.
			sqlString = sqlString.replace("%%%ARCHIVE_MONTH%%%", archiveMonth);
			
			// リストにbindデータを設定
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(userDataId);
	
			models = super.executeSearch(UserMatterPropertyModel.class, sqlString, bindList);
			
		} catch (WorkflowDAOException e) {
			throw new WorkflowApiException("IMW.SRV.ERR.2810", e);
		}
		
		return models;
	}
	
	/**
	 * 存在する全てのarchive month に関して新しいものから古いものへ array にして返す
	 * 
	 * @return archive month
	 * @throws WorkflowException
	 */
	private String[] getArchiveMonths() throws WorkflowException {
		
		// Daoをインスタンス化
		SelectDao4Engine selectDao = new SelectDao4Engine(super.loginGroupId);

		// アーカイブ月を全部取得する
		String[] tableNames = selectDao.getArchiveTableNames(EngineArchiveUtil.Name.IMW_A.toString().toLowerCase());

		// Months are gathered from the archive table names that SelectDao4Engine returns for the
		// login group when given the lowercased IMW_A name.
		List<String> archiveMonthList = new ArrayList<String>();
		for (int i=0; i<tableNames.length; i++) {
			// Only names ending in "_matter" (checked case-insensitively) contribute, so months
			// without a matter table are never searched.
			if (tableNames[i].toLowerCase().endsWith("_matter")) {
				// The month is the six characters at indexes 5 to 10 of the table name; a name
				// shorter than 11 characters would throw StringIndexOutOfBoundsException here.
				archiveMonthList.add(tableNames[i].substring(5, 11));
			}
		}

		// Every month string is exactly six characters, and reverse String order sorts them
		// descending; the archive scans treat the first entry as the newest.
		Collections.sort(archiveMonthList, Collections.reverseOrder());	// 降順に並び替える

		// Returns an empty array when no matter tables exist, and then every archive search
		// returns null without running a query.
		return archiveMonthList.toArray(new String[0]);
	}
	
}
