/*
 * Deletes the rows tied to a fixed set of system matter IDs from active, completed, XML and
 * archive workflow tables, removes user-data rows keyed by user data ID, and can drop an archive
 * table. The constructor stores the ID array once. Each matter-keyed delete method asks
 * getModelsWithSysMatterId to build one model per stored ID by reflection, writing the ID (and,
 * for archive tables, the table name) straight into the model's fields, and passes the whole array
 * to a new UpdateDAOImpl delete call. Deleting executable users also runs the authority-delete
 * listener once per ID, logging its failures instead of throwing them. Callers choose which tables
 * to clear and in what order.
 */
package jp.co.eldeto.system.workflow.engine.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.AttachFileDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvUserTargetDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterAttachFileDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterAuthUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterConfirmDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.BeforeTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterAttachFileDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterUserDataDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.MatterUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlExecutableUserModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlFlowModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlHistoryModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlMasterModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlOperationModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlProgressModel;
import jp.co.eldeto.system.workflow.listener.context.WorkflowAuthorityDeletePluginListenerContext;
import jp.co.eldeto.system.workflow.listener.param.WorkflowAuthorityDeletePluginParameter;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * エンジン用の削除DAOクラスです。<br>
 * 主に削除処理で呼び出されます。<br>
 * 
 */
public class DeleteDao4Engine extends WorkflowDAOBase {

	/**
	 * Used only by exeAuthDeleteListener, to record listener failures that are deliberately not
	 * propagated.
	 */
	private static Logger logger = Logger.getLogger(DeleteDao4Engine.class);

	/** 削除対象のシステム申請書ID */
	private final String[] systemMatterId;
	
	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 * @param systemMatterId 削除対象のシステム申請書ID
	 */
	public DeleteDao4Engine(String loginGroupId, String... systemMatterId) {
		super(loginGroupId);
		// The varargs array is kept as passed, without a copy, so a caller that later changes its
		// elements changes what every following delete targets. An empty array makes every
		// matter-keyed delete build zero models. An explicit null array makes the loops that
		// iterate it throw NullPointerException.
		this.systemMatterId = systemMatterId;
	}

	/**
	 * 内部的に{@link #getModelsWithSysMatterId(Class, String)}を呼び出しています。
	 * @param <T> model型
	 * @param clazz model型
	 * @return システム申請書IDを設定したモデルの配列
	 * @throws WorkflowDAOException DAO実行失敗
	 * @see #getModelsWithSysMatterId(Class, String)
	 */
	@SuppressWarnings("unchecked")
	private <T> T[] getModelsWithSysMatterId(Class<T> clazz) throws WorkflowDAOException {
		// A null table name leaves each model's tableName field as its own constructor set it,
		// which is what every non-archive delete method relies on.
		return getModelsWithSysMatterId(clazz, null);
	}
	
	/**
	 * コンストラクタのシステム申請書ID配列をもとに、
	 * システム申請書IDフィールドを設定したDataModelインスタンスを生成します。<br>
	 * <br>
	 * （anotherTableNameにnull以外の値が設定されている場合）<br>
	 * さらにテーブル名フィールドにanotherTableNameで指定された値を設定します。<br>
	 * （anotherTableNameがnullの場合は直接は何もしません）
	 * @param <T> model型
	 * @param clazz model型
	 * @param anotherTableName テーブル名（アーカイブ用）
	 * @return システム申請書IDを設定したモデルの配列
	 * @throws WorkflowDAOException DAO実行失敗
	 */
	@SuppressWarnings("unchecked")
	private <T> T[] getModelsWithSysMatterId(Class<T> clazz, String anotherTableName) throws WorkflowDAOException {

		// When the class is not accepted as a PARAMETER mapping, this returns null instead of an
		// empty array, and the public delete methods hand that null to UpdateDAO.delete unchanged.
		if (!super.checkWorkflowDaoMappingClass(clazz, MappingType.PARAMETER)) {
			return null;
		}
		
		List<T> rtnList = new ArrayList<T>();
		for (String systemMatterId : this.systemMatterId) {
			T newInstance = null;
			try {
				// Requires a no-argument constructor of any visibility. If it is missing, or
				// construction fails, the exception is wrapped in WorkflowDAOException and the
				// whole batch is abandoned, so no partial array is returned.
				Constructor<T> constructor = clazz.getDeclaredConstructor();
				constructor.setAccessible(true);
				newInstance = constructor.newInstance();
				
				// 私的フィールド（getter,setterを経由しない）を設定する
				try {
					// The field is looked up on the model's own class first. When it is declared
					// only on the parent, setFieldValue throws and the catch retries one level up.
					// If neither class declares it, setSuperFieldValue's exception reaches the
					// outer catch and is wrapped a second time.
					this.setFieldValue(newInstance, "systemMatterId", systemMatterId);
				} catch (Exception e) {
					this.setSuperFieldValue(newInstance, "systemMatterId", systemMatterId);
				}
				// setFieldValue runs only when a name is given, so the superclass fallback below
				// can only be reached with a non-null table name.
				try {
					if (anotherTableName != null) {
						this.setFieldValue(newInstance, "tableName", anotherTableName);
					}
				} catch (Exception e) {
					this.setSuperFieldValue(newInstance, "tableName", anotherTableName);
				}
				rtnList.add(newInstance);
			} catch (Exception e) {
				throw new WorkflowDAOException(e);
			}
		}

		// Array.newInstance gives the array the runtime component type clazz. A plain Object[]
		// cast to T[] would make callers that assign it to, say, ActvMatterDataModel[] fail with
		// ClassCastException. Example: IDs {"A","B"} give a length-2 array whose models carry "A"
		// and "B" in that order.
		T[] retArray = (T[])Array.newInstance(clazz, rtnList.size());
		try {
			// Because the target array is exactly the list's size, toArray fills it in place, so
			// retArray needs no reassignment. ArrayStoreException cannot normally occur, since
			// every element was created from clazz.
			rtnList.toArray(retArray);
		} catch (ArrayStoreException e) {
			throw new WorkflowDAOException(e);
		}
		
		return retArray;
	}
	
	/**
	 * 引数のobjに対してフィールド値を設定します。<br>
	 * 疑似・擬似的に値を設定するので、このオブジェクトのクラスがgetterやsetterを実装している場合は、
	 * そちらが実行されることはありません。<br>
	 * フィールドに直接、値が設定されます。
	 * @param obj 値を設定したいインスタンス
	 * @param fieldName フィールド名
	 * @param fieldValue 設定値
	 * @throws WorkflowDAOException リフレクションスローエラー
	 * 
	 */
	private void setFieldValue(Object obj, String fieldName, String fieldValue) throws WorkflowDAOException {
		try {
			// getDeclaredField sees only fields declared by the exact runtime class, not inherited
			// ones, which is why the superclass variant exists.
			Field field = obj.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			// Writes the field directly, bypassing any setter logic. A field whose type cannot
			// hold a String raises IllegalArgumentException, which is wrapped like any other
			// reflection failure.
			field.set(obj, fieldValue);
		} catch (Exception e) {
			throw new WorkflowDAOException(e);
		}
	}
	
	/**
	 * 引数のobjのスーパークラスに対してフィールド値を設定します。<br>
	 * 疑似・擬似的に値を設定するので、このオブジェクトのクラスがgetterやsetterを実装している場合は、
	 * そちらが実行されることはありません。<br>
	 * フィールドに直接、値が設定されます。
	 * @param obj 値を設定したいインスタンス
	 * @param fieldName フィールド名
	 * @param fieldValue 設定値
	 * @throws WorkflowDAOException リフレクションスローエラー
	 * 
	 */
	private void setSuperFieldValue(Object obj, String fieldName, String fieldValue) throws WorkflowDAOException {
		try {
			// Searches only the immediate superclass, so a field declared two or more levels up is
			// still not found and ends in WorkflowDAOException.
			Field field = obj.getClass().getSuperclass().getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(obj, fieldValue);
		} catch (Exception e) {
			throw new WorkflowDAOException(e);
		}		
	}
	
	/**
	 * 申請書削除処理<br>
	 * 指定された申請書IDをもとに申請書情報を削除します。
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_ACTV_MATTER() throws WorkflowDAOException {
		// Each matter-keyed delete follows the same pattern: one model per stored ID, and a fresh
		// UpdateDAOImpl bound to the same login group as this DAO, which deletes the whole array
		// in one call.
		ActvMatterDataModel[] model = this.getModelsWithSysMatterId(ActvMatterDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_ACTV_MATTER_LOCALE() throws WorkflowDAOException {
		ActvMatterLocaleDataModel[] model = this.getModelsWithSysMatterId(ActvMatterLocaleDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_ACTV_MATTER_ATACHE_FILE() throws WorkflowDAOException {
		AttachFileDataModel[] model = this.getModelsWithSysMatterId(AttachFileDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_ACTV_MATTER_HANDLE_USER() throws WorkflowDAOException {
		ActvMatterHandleUserDataModel[] model = this.getModelsWithSysMatterId(ActvMatterHandleUserDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_ACTV_TASK() throws WorkflowDAOException {
		ActvTaskDataModel[] model = this.getModelsWithSysMatterId(ActvTaskDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	/**
	 * 申請書削除<br>
	 * DELETEメソッドから呼び出され指定された申請書IDの実行可能ユーザ情報を削除します。
	 * @throws WorkflowException
	 */
	public void deleteDB_IMW_T_ACTV_EXECUTABLE_USER() throws WorkflowException {
		// Reflection and delete failures surface here as WorkflowDAOException, a subtype of the
		// declared WorkflowException.
		ActvExecutableUserDataModel[] model = this.getModelsWithSysMatterId(ActvExecutableUserDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
		
		// 権限情報削除時のリスナを実行する
		this.exeAuthDeleteListener();
	}

	/**
	 * 権限情報削除時のリスナを実行します。
	 */
	private void exeAuthDeleteListener() {
		// Each stored ID gets its own parameter and context instance, so listener state is never
		// shared between IDs.
		for (String systemMatterId : this.systemMatterId) {
			WorkflowAuthorityDeletePluginParameter parameter = new WorkflowAuthorityDeletePluginParameter();
			
			parameter.setLoginGroupId(super.loginGroupId);
			parameter.setSystemMatterId(systemMatterId);
			
			WorkflowAuthorityDeletePluginListenerContext context = new WorkflowAuthorityDeletePluginListenerContext();
			// Catching Throwable, which includes Errors, means one failing plugin neither stops
			// the remaining IDs nor undoes the rows already deleted. The failure is only logged.
			try {
				context.execute(parameter);
			} catch (Throwable e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	public void deleteDB_IMW_T_ACTV_USER_ORGZ() throws WorkflowDAOException {
		ActvUserOrgzDataModel[] model = this.getModelsWithSysMatterId(ActvUserOrgzDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}
	
	/**
	 * 申請書削除<br>
	 * DELETEメソッドから呼び出され指定された申請書IDのユーザ情報を削除します。
	 * @throws WorkflowException
	 */
	public void deleteDB_IMW_T_ACTV_USER_TARGET() throws WorkflowException {

		// Same model-per-ID pattern. The wider WorkflowException in the signature adds no separate
		// error path.
		ActvUserTargetDataModel[] model = this.getModelsWithSysMatterId(ActvUserTargetDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	/**
	 * 申請書削除<br>
	 * DELETEメソッドから呼び出され指定された申請書IDの前タスク情報を削除します。<br>
	 * 
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_BEFORE_TASK() throws WorkflowDAOException {

		BeforeTaskDataModel[] model = this.getModelsWithSysMatterId(BeforeTaskDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_TASK() throws WorkflowDAOException {
		// This uses ActvCplTaskDataModel, not the CplMatterTaskDataModel used by
		// deleteDB_IMW_T_CPL_MATTER_TASK, so the two methods delete through different models.
		ActvCplTaskDataModel[] model = this.getModelsWithSysMatterId(ActvCplTaskDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_USER() throws WorkflowDAOException {
		// Uses ActvCplUserDataModel, distinct from the CplMatterUserDataModel in
		// deleteDB_IMW_T_CPL_MATTER_USER.
		ActvCplUserDataModel[] model = this.getModelsWithSysMatterId(ActvCplUserDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}
	
	/**
	 * 申請書削除処理<br>
	 * 確認対象ユーザーを削除します。<br>
	 * 
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_CONFIRM_USER() throws WorkflowDAOException {
		// The model class here is ConfirmEnableUserDataModel, while the method name refers to
		// CONFIRM_USER; the method name is not an alias for the model.
		ConfirmEnableUserDataModel[] model = this.getModelsWithSysMatterId(ConfirmEnableUserDataModel.class);
		UpdateDAO dao = new UpdateDAOImpl(super.loginGroupId);
		dao.delete(model);
	}

	/**
	 * 申請書削除処理
	 * 確認対象組織を削除します。
	 * 
	 * @throws WorkflowDAOException DB実行失敗
	 */
	public void deleteDB_IMW_T_CONFIRM_ORGZ() throws WorkflowDAOException {
		ConfirmEnableUserOrgzDataModel[] model = this.getModelsWithSysMatterId(ConfirmEnableUserOrgzDataModel.class);
		UpdateDAO dao = new UpdateDAOImpl(super.loginGroupId);
		dao.delete(model);
	}

	/**
	 * 申請書削除処理<br>
	 * 確認情報を削除します。<br>
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_CONFIRM() throws WorkflowDAOException {

		ConfirmDataModel[] model = this.getModelsWithSysMatterId(ConfirmDataModel.class);
		
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER() throws WorkflowDAOException {
		// The CPL_MATTER methods below repeat the same pattern, each with its own Cpl* model
		// class.
		CplMatterDataModel[] model = this.getModelsWithSysMatterId(CplMatterDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER_LOCALE() throws WorkflowDAOException {
		CplMatterLocaleDataModel[] model = this.getModelsWithSysMatterId(CplMatterLocaleDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER_ATTACH_FILE() throws WorkflowDAOException {
		CplMatterAttachFileDataModel[] model = this.getModelsWithSysMatterId(CplMatterAttachFileDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER_HANDLE_USER() throws WorkflowDAOException {
		CplMatterHandleUserDataModel[] model = this.getModelsWithSysMatterId(CplMatterHandleUserDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER_TASK() throws WorkflowDAOException {
		CplMatterTaskDataModel[] model = this.getModelsWithSysMatterId(CplMatterTaskDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER_USER() throws WorkflowDAOException {
		CplMatterUserDataModel[] model = this.getModelsWithSysMatterId(CplMatterUserDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER_CONFIRM_USER() throws WorkflowDAOException {
		CplMatterConfirmUserDataModel[] model = this.getModelsWithSysMatterId(CplMatterConfirmUserDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER_CONFIRM_ORGZ() throws WorkflowDAOException {
		CplMatterConfirmOrgzDataModel[] model = this.getModelsWithSysMatterId(CplMatterConfirmOrgzDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_IMW_T_CPL_MATTER_CONFIRM() throws WorkflowDAOException {
		CplMatterConfirmDataModel[] model = this.getModelsWithSysMatterId(CplMatterConfirmDataModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	//以下、アーカイブ用
	public void deleteDB_ARC_MATTER(String tableName) throws WorkflowDAOException {
		// The archive variants pass tableName into every model, so one call clears the given IDs
		// from the named archive table. A null tableName leaves each model's default table name in
		// place.
		ArcMatterDataModel[] model = this.getModelsWithSysMatterId(ArcMatterDataModel.class, tableName);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_ARC_MATTER_LOCALE(String tableName) throws WorkflowDAOException {
		ArcMatterLocaleDataModel[] model = this.getModelsWithSysMatterId(ArcMatterLocaleDataModel.class, tableName);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_ARC_MATTER_ATTACH_FILE(String tableName) throws WorkflowDAOException {
		ArcMatterAttachFileDataModel[] model = this.getModelsWithSysMatterId(ArcMatterAttachFileDataModel.class, tableName);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_ARC_MATTER_AUTH_USER(String tableName) throws WorkflowDAOException {
		ArcMatterAuthUserDataModel[] model = this.getModelsWithSysMatterId(ArcMatterAuthUserDataModel.class, tableName);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_ARC_MATTER_TASK(String tableName) throws WorkflowDAOException {
		ArcMatterTaskDataModel[] model = this.getModelsWithSysMatterId(ArcMatterTaskDataModel.class, tableName);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	public void deleteDB_ARC_MATTER_CONFIRM(String tableName) throws WorkflowDAOException {
		ArcMatterConfirmDataModel[] model = this.getModelsWithSysMatterId(ArcMatterConfirmDataModel.class, tableName);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}

	
	/**
	 * 申請書削除処理<br>
	 * 指定されたユーザデータIDのユーザデータを削除します。<br>
	 * @param userDataIds ユーザデータID
	 * @throws WorkflowDAOException DB実行失敗
	 */
	public void deleteDB_IMW_T_USER_DATA(String... userDataIds) throws WorkflowDAOException {
		// Unlike the matter-keyed methods, this builds models with public setters and keys them by
		// user data ID rather than system matter ID. The PARAMETER mapping check is skipped, and
		// an empty argument list yields an empty array.
		List<MatterUserDataModel> modelList = new ArrayList<MatterUserDataModel>();
		MatterUserDataModel model = null;
		for (String userDataId : userDataIds) {
			model = new MatterUserDataModel();
			model.setUserDataId(userDataId);
			modelList.add(model);
		}
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		// toArray with a zero-length typed array allocates a correctly typed MatterUserDataModel[]
		// of the list's size.
		deleteDao.delete(modelList.toArray(new MatterUserDataModel[0]));
	}
	
	/**
	 * 申請書削除<br>
	 * 指定されたユーザデータIDの完了案件のユーザデータを削除します。<br>
	 * @param userDataIds ユーザデータID
	 * @throws WorkflowDAOException DB実行失敗
	 */
	public void deleteDB_IMW_T_CPL_MATTER_USER_DATA(String... userDataIds) throws WorkflowDAOException {
		// Same construction as deleteDB_IMW_T_USER_DATA, but with the completed-matter user data
		// model.
		List<CplMatterUserDataDataModel> modelList = new ArrayList<CplMatterUserDataDataModel>();
		CplMatterUserDataDataModel model = null;
		for (String userDataId : userDataIds) {
			model = new CplMatterUserDataDataModel();
			model.setUserDataId(userDataId);
			modelList.add(model);
		}
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(modelList.toArray(new CplMatterUserDataDataModel[0]));
	}
	
	/**
	 * ユーザデータ削除処理(アーカイブ)<br>
	 * 指定されたユーザデータIDのユーザデータをアーカイブテーブルから削除します。<br>
	 * 
	 * @param tableName テーブル名
	 * @param userDataIds ユーザデータID
	 * @throws WorkflowDAOException DB実行失敗
	 */
	public void deleteDB_ARC_MATTER_USER_DATA(String tableName, String[] userDataIds) throws WorkflowDAOException {
		List<ArcMatterUserDataModel> modelList = new ArrayList<ArcMatterUserDataModel>();
		ArcMatterUserDataModel model = null;
		// A null userDataIds array throws NullPointerException here, before any DAO is created.
		for (String userDataId : userDataIds) {
			model = new ArcMatterUserDataModel();
			// Every model gets the same archive table name, so all user data IDs in one call are
			// deleted from a single archive table.
			model.setTableName(tableName);
			model.setUserDataId(userDataId);
			modelList.add(model);
		}
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(modelList.toArray(new ArcMatterUserDataModel[0]));
	}
	
	/**
	 * テーブル削除<br>
	 * テーブル削除を行います。<br>
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException
	 */
	public void dropDB_ARCHIVE(String tableName) throws WorkflowDAOException {
		// The SQL template is looked up under the key drop.archive. Its table-name placeholder is
		// then replaced with the caller's text, because JDBC cannot bind a table identifier as a
		// statement parameter. The value is inserted verbatim, so it must already be the exact
		// table name.
		String sql = super.getSQLString("drop.archive");
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);

		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);

			// The update count is ignored, so success means only that the statement ran without an
			// SQLException.
			stmt.executeUpdate();

		}
		catch (SQLException e) {
			// Only SQLException is converted, with this fixed message code. Runtime exceptions
			// from getSQLString or replace propagate unchanged.
			throw new WorkflowDAOException("IMW.SRV.ERR.0340", e);

		} finally {
			// The statement is closed on every path, even when prepareStatement failed and stmt is
			// still null.
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				// Outside server mode, the connection obtained from getConnection is still open
				// when this method returns.
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 申請書削除処理<br>
	 * 申請書フロー定義情報を削除します。<br>
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_ACTV_XML_FLOW() throws WorkflowDAOException{
		// The XML-model deletes follow the same model-per-ID pattern, one model class per XML
		// table.
		XmlFlowModel[] model = this.getModelsWithSysMatterId(XmlFlowModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}
	
	/**
	 * 申請書削除<br>
	 * 指定された申請書IDの申請書進捗情報を削除します。<br>
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_ACTV_XML_PROGRESS() throws WorkflowDAOException {
		// Each call builds a fresh model array from the stored IDs, so several XML deletes can run
		// in sequence on the same DAO instance.
		XmlProgressModel[] model = this.getModelsWithSysMatterId(XmlProgressModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}
	
	/**
	 * 申請書削除<br>
	 * 指定された申請書IDの申請書履歴情報を削除します。<br>
	 * @throws WorkflowDAOException	
	 */
	public void deleteDB_IMW_T_ACTV_XML_HISTORY() throws WorkflowDAOException {
		XmlHistoryModel[] model = this.getModelsWithSysMatterId(XmlHistoryModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}
	
	/**
	 * 申請書削除<br>
	 * 指定された申請書IDの申請書実行可能ユーザ情報を削除します。<br>
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_ACTV_XML_EXE_USER() throws WorkflowDAOException {
		XmlExecutableUserModel[] model = this.getModelsWithSysMatterId(XmlExecutableUserModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}
	
	/**
	 * 申請書削除<br>
	 * 指定された申請書IDの申請書マスタ情報を削除します。<br>
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_ACTV_XML_MASTER() throws WorkflowDAOException{
		XmlMasterModel[] model = this.getModelsWithSysMatterId(XmlMasterModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}
	
	/**
	 * 申請書削除<br>
	 * 指定された申請書IDの申請書操作情報を削除します。<br>
	 * @throws WorkflowDAOException
	 */
	public void deleteDB_IMW_T_ACTV_XML_OPERATION() throws WorkflowDAOException {
		// Like the other methods, this throws WorkflowDAOException if a model cannot be built,
		// before any delete is attempted.
		XmlOperationModel[] model = this.getModelsWithSysMatterId(XmlOperationModel.class);
		UpdateDAO deleteDao = new UpdateDAOImpl(super.loginGroupId);
		deleteDao.delete(model);
	}
}
