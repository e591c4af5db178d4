/*
 * Wraps workflow database access for admin groups and their child records (access rights, managed
 * targets, organizations), turning bad arguments, short row counts and WorkflowDAOException into
 * WorkflowApplicationException codes passed to WorkflowExceptionDispatcher. Each call builds a
 * fresh UpdateDAOImpl or SelectDao4* reader from the inherited loginGroupId, so no state carries
 * over between calls. The family methods chain the single-table ones: create inserts groups and
 * then the deduplicated nested auth and manage rows; update rewrites groups, deletes those child
 * rows per distinct group id and re-inserts them; delete removes groups plus their auth,
 * organization and manage rows. Locale-aware readers attach child rows and fill in each managed
 * target's display name by its admin type.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupAuthModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageTargetListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageTargetListSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupOrgzModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.AdministrationType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4AdminGroupData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ContentsData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ImBoxTemplateData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4MailTemplateData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4RouteData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * Declares no fields of its own. Every DAO below is built from loginGroupId, which is inherited
 * from AbstractBase, so two instances differ only in that value.
 */
public class AdminGroupManager extends AbstractBase {

	/**<DT>コンストラクタ
	 */
	public AdminGroupManager(){
		// Delegates with a null group id, so DAOs created by a no-arg instance receive null as
		// their loginGroupId.
		this(null);
	}

	public AdminGroupManager(String loginGroupId) {
		// The second super argument is fixed at null. The methods below read the inherited
		// loginGroupId when they build each DAO.
		super(loginGroupId, null);
	}

	/**<DT>ワークフロー管理グループをワークフローDBに新規登録します。
	 *
	 * @param models 新規登録するワークフロー管理グループ情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2205 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void createAdminGroup(AdminGroupModel... models) throws WorkflowException{
		// An empty varargs call such as createAdminGroup() arrives as a zero-length array and gets
		// the same 2200 code as null. The return makes sure no DAO is built if the dispatcher
		// comes back instead of throwing.
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// A new DAO is created for each call rather than shared, so the connection handling for
		// this insert stays inside this method.
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Insert must report exactly one row per model. For example, 3 models with a returned
			// count of 2 dispatch 2205, even though the DAO has already written some rows.
			int count = dao.insert(models);
			if(count != models.length){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2205"));
				return;
			}
		}catch(WorkflowDAOException e){
			// A DAO exception is wrapped with its cause and uses the same 2205 code as a short
			// count, so callers see one code for every insert failure.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2205", e));
			return;
		}
	}


	/**<DT>ワークフロー管理グループをワークフローDBに登録します。
	 * <br>ワークフロー管理グループのみのテーブルに出力します。
	 *
	 * @param models 更新するワークフロー管理グループ情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2206 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void updateAdminGroup(AdminGroupModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Update needs only one affected row. Passing 3 models where 1 matches counts as
			// success; only a total of 0 dispatches 2206.
			int count = dao.update(models);
			if(count < 1){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2206"));
				return;
			}
		}catch(WorkflowDAOException e){
			// Wraps the DAO failure with its cause under the update code 2206, the same code used
			// for a zero count.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2206", e));
			return;
		}
	}

	/**<DT>ワークフロー管理グループをワークフローDBから削除します。
	 *
	 * @param models 削除するワークフロー管理グループ情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2207 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void deleteAdminGroup(AdminGroupModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// The delete count is not checked, so deleting groups that are not in the table raises
			// no error; only a WorkflowDAOException leads to 2207.
			dao.delete(models,true);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2207", e));
			return;
		}
	}

	/**<DT>ワークフロー管理グループ、管理者をワークフローDBに新規登録します。
	 * <br>本メソッドは指定された管理者情報を利用し、以下のテーブルに出力します。
	 * <br>・ワークフロー管理グループ
	 * <br>・ワークフロー管理グループアクセス権
	 * <br>・ワークフロー管理対象
	 *
	 * @param models 新規登録する管理者情報
	 * @throws WorkflowException WorkflowApplicationException
	 * 		ApiErrorCode:IMW.SRV.ERR.2200 引数がnullの場合
	 *		ApiErrorCode:IMW.SRV.ERR.2205 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void createAdminGroupFamily(AdminGroupModel... models) throws WorkflowException{
		// Holds the element being checked in the validation loop below. It is declared outside the
		// loop but not used after it.
		AdminGroupModel obj = null;
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		//引数チェック
		for(int i = 0 ; i < models.length ; i++){
			obj = models[i];

			String adminGroupId = obj.getAdminGroupId();
			// Each element needs a non-empty adminGroupId and localeId. Either one missing
			// dispatches the same 2200 code used for a null array.
			if(adminGroupId == null || adminGroupId.isEmpty()){
				//存在しない場合はエラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String localeId = obj.getLocaleId();
			if(localeId == null || localeId.isEmpty()){
				//存在しない場合はエラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}


		// The group rows go in first, and the child rows built below are inserted after them.
		createAdminGroup(models);

		//ワークフロー管理グループアクセス権
		AdminGroupAuthModel[] authArray = getEnableAdminGroupAuth(models);

		// createAdminGroupAuth treats an empty array as an error (2200). This guard lets a group
		// with no nested auth rows be created without raising that code.
		if(authArray.length > 0){
			createAdminGroupAuth(authArray);
		}

		//ワークフロー管理対象
		AdminGroupManageModel[] manageArray = getEnableAdminGroupManage(models);
		// Same guard as for auth: createAdminGroupManage would reject a zero-length array with
		// 2200.
		if(manageArray.length > 0){
			createAdminGroupManage(manageArray);
		}
	}

	/**<DT>ワークフロー管理グループ、管理者をワークフローDBに登録します。
	 * <br>本メソッドは指定された管理者情報を利用し、以下のテーブルに出力します。
	 * <br>・ワークフロー管理グループ
	 * <br>・ワークフロー管理グループアクセス権
	 * <br>・ワークフロー管理対象
	 *
	 * @param models 更新する管理者情報
	 * @throws WorkflowException WorkflowApplicationException
	 * 		ApiErrorCode:IMW.SRV.ERR.2200 引数がnullの場合
	 *		ApiErrorCode:IMW.SRV.ERR.2206 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void updateAdminGroupFamily(AdminGroupModel... models) throws WorkflowException{
		AdminGroupModel obj = null;
		// Same argument rules as createAdminGroupFamily. The rows are validated before the group
		// table update that follows.
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		//引数チェック
		for(int i = 0 ; i < models.length ; i++){
			obj = models[i];

			String adminGroupId = obj.getAdminGroupId();
			if(adminGroupId == null || adminGroupId.isEmpty()){
				//存在しない場合はエラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String localeId = obj.getLocaleId();
			if(localeId == null || localeId.isEmpty()){
				//存在しない場合はエラー
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		//本体を更新
		updateAdminGroup(models);

		//本体以外も更新
		//いったんすべて削除して、更新から作成
		HashMap<String, String>groupIdMap = new HashMap<String, String>();
		// Builds the set of distinct group ids from the models. For example, models for G1/ja and
		// G1/en give the single key G1, so that group's child rows are deleted once rather than
		// twice.
		for(AdminGroupModel model : models){
			String groupId = model.getAdminGroupId();

			// The map is used as a set with key and value equal. Only its values are read below.
			if(!groupIdMap.containsKey(groupId)){
				groupIdMap.put(groupId, groupId);
			}
		}
		//普通にループ
		for(String groupId : groupIdMap.values()){
			//ワークフロー管理グループアクセス権
			AdminGroupAuthModel dAuth = new AdminGroupAuthModel();
			// The delete model carries only the group id. All other fields are left at their
			// defaults, and the model is handed to deleteAdminGroupAuth.
			dAuth.setAdminGroupId(groupId);
			deleteAdminGroupAuth(dAuth);

			//ワークフロー管理対象
			AdminGroupManageModel dMng = new AdminGroupManageModel();
			// Organization rows are not cleared here, so an update keeps the group's organization
			// rows; only deleteAdminGroupFamily removes them.
			dMng.setAdminGroupId(groupId);
			deleteAdminGroupManage(dMng);
		}

		//ワークフロー管理グループアクセス権
		AdminGroupAuthModel[] authArray = getEnableAdminGroupAuth(models);

		if(authArray.length > 0){
			createAdminGroupAuth(authArray);
		}

		//ワークフロー管理対象
		AdminGroupManageModel[] manageArray = getEnableAdminGroupManage(models);
		// Same empty-array guard as the create path. A group submitted with no manage rows ends
		// the update with none stored.
		if(manageArray.length > 0){
			createAdminGroupManage(manageArray);
		}
	}

	/**<DT>ワークフロー管理グループ、管理者をワークフローDBから削除します。
	 * <br>本メソッドは指定された管理者情報を利用し、以下のテーブルに出力します。
	 * <br>・ワークフロー管理グループ
	 * <br>・ワークフロー管理対象
	 * <br>・ワークフロー管理グループアクセス権
	 * <br>・ワークフロー管理グループ組織
	 *
	 * @param models 削除する管理者情報
	 * @throws WorkflowException WorkflowApplicationException
	 * 		ApiErrorCode:IMW.SRV.ERR.2200 引数がnullの場合
	 *		ApiErrorCode:IMW.SRV.ERR.2207 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void deleteAdminGroupFamily(AdminGroupModel... models) throws WorkflowException{
		// Only the array itself is checked here; unlike the create and update families, the
		// elements' ids are not validated before deleting.
		if(models == null || models.length == 0){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// The group rows are deleted first through deleteAdminGroup, whose delete count is not
		// checked. The child rows are then deleted per distinct group id.
		deleteAdminGroup(models);

		HashMap<String, String>groupIdMap = new HashMap<String, String>();
		// Collects the distinct group ids, so several locale rows of one group lead to one round
		// of child deletes.
		for(AdminGroupModel model : models){
			String groupId = model.getAdminGroupId();

			if(!groupIdMap.containsKey(groupId)){
				groupIdMap.put(groupId, groupId);
			}
		}
		//普通にループ
		for(String groupId : groupIdMap.values()){
			//ワークフロー管理グループアクセス権
			AdminGroupAuthModel dAuth = new AdminGroupAuthModel();
			// Each of the three child kinds (auth, organization, manage) gets its own delete model
			// that carries only the group id.
			dAuth.setAdminGroupId(groupId);
			deleteAdminGroupAuth(dAuth);

			//ワークフロー管理グループ組織
			AdminGroupOrgzModel dOrgz = new AdminGroupOrgzModel();
			dOrgz.setAdminGroupId(groupId);
			// Organization rows are removed here but not by updateAdminGroupFamily, which keeps
			// them.
			deleteAdminGroupOrgz(dOrgz);

			//ワークフロー管理対象
			AdminGroupManageModel dMng = new AdminGroupManageModel();
			dMng.setAdminGroupId(groupId);
			deleteAdminGroupManage(dMng);
		}
	}

	/**<DT>ワークフロー管理グループアクセス権をワークフローDBに新規登録します。
	 *
	 * @param models 新規登録するワークフロー管理グループアクセス権情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2205 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void createAdminGroupAuth(AdminGroupAuthModel... models) throws WorkflowException{
		// The rule is the same as for the other inserts: null or a zero-length array dispatches
		// 2200 before any DAO is created.
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// The insert count must equal the array length. Two auth models with a returned count
			// of 1 dispatch 2205.
			int count = dao.insert(models);
			if(count != models.length){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2205"));
				return;
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2205", e));
			return;
		}
	}

	/**<DT>ワークフロー管理グループアクセス権をワークフローDBに登録します。
	 * <br>ワークフロー管理グループアクセス権のみのテーブルに出力します。
	 *
	 * @param models 更新するワークフロー管理グループアクセス権情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2206 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void updateAdminGroupAuth(AdminGroupAuthModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Any positive count is accepted, so a partial update of the access rights goes
			// unreported.
			int count = dao.update(models);
			if(count < 1){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2206"));
				return;
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2206", e));
			return;
		}
	}

	/**<DT>ワークフロー管理グループアクセス権をワークフローDBから削除します。
	 *
	 * @param models 削除するワークフロー管理グループアクセス権情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2207 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void deleteAdminGroupAuth(AdminGroupAuthModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// The delete result is ignored. updateAdminGroupFamily and deleteAdminGroupFamily
			// depend on this, because a group with no auth rows must not raise an error while its
			// rows are cleared.
			dao.delete(models,true);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2207", e));
			return;
		}
	}

	/**<DT>ワークフロー管理対象をワークフローDBに新規登録します。
	 *
	 * @param models 新規登録するワークフロー管理対象情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2205 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void createAdminGroupManage(AdminGroupManageModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// The insert must add one row per manage model. createAdminGroupFamily and
			// updateAdminGroupFamily pass deduplicated arrays here, so a repeated key from the
			// caller does not reach this point.
			int count = dao.insert(models);
			if(count != models.length){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2205"));
				return;
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2205", e));
			return;
		}
	}

	/**<DT>ワークフロー管理対象をワークフローDBに登録します。
	 * <br>ワークフロー管理対象のみのテーブルに出力します。
	 *
	 * @param models 更新するワークフロー管理対象情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2206 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void updateAdminGroupManage(AdminGroupManageModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// At least one manage row must be affected. Zero matches dispatch 2206, and so does a
			// DAO exception.
			int count = dao.update(models);
			if(count < 1){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2206"));
				return;
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2206", e));
			return;
		}
	}

	/**<DT>ワークフロー管理対象をワークフローDBから削除します。
	 *
	 * @param models 削除するワークフロー管理対象情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2207 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void deleteAdminGroupManage(AdminGroupManageModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Not checking the count lets the family methods clear manage rows for groups that
			// have none without raising an error.
			dao.delete(models,true);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2207", e));
			return;
		}
	}

	/**<DT>ワークフロー管理対象のうち、ワークフロー管理対象種類、ワークフロー管理対象IDが一致するデータをワークフローDBから削除します。
	 *
	 * @param adminType 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理対象種類</li>
	 *			</ul>
	 * @param adminTargetId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理対象ID</li>
	 *			</ul>
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2207 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void deleteAdminGroupManageWithTarget(String adminType, String adminTargetId) throws WorkflowException{
		// Both strings must be non-null and non-empty. One missing value dispatches 2200, and no
		// DAO is created.
		if(adminType == null || adminType.isEmpty() || adminTargetId == null || adminTargetId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// The model sets only adminType and manageId, leaving adminGroupId unset. The
			// one-argument delete is used here instead of the two-argument form used by the other
			// delete methods.
			AdminGroupManageModel model = new AdminGroupManageModel();
			model.setAdminType(adminType);
			model.setManageId(adminTargetId);

			dao.delete(model);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2207", e));
			return;
		}
	}

	/**<DT>ワークフロー管理グループ情報のうち、指定されたワークフロー管理グループIDの情報を取得します。
	 *
	 * @param adminGroupId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループID</li>
	 *			</ul>
	 * @return ワークフロー管理グループ情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupModel[] getAdminGroup(String adminGroupId) throws WorkflowException{
		// Returns null both for an empty id and for a DAO failure. Callers cannot tell either case
		// apart from a null result that the DAO itself returns.
		if(adminGroupId == null || adminGroupId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupModel[] records = null;

		try{
			// The result is an array, not a single model, so the DAO may return several rows for
			// one group id.
			records = dao.getAdminGroup(adminGroupId);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		return records;
	}

	/**<DT>参加・参照可能なワークフロー管理グループ情報を取得する。
	 *
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @param accessAuths 検索条件
	 *			<ul>
	 *			<li>参加／参照可能</li>
	 *			</ul>
	 * @return TargetModelに該当するワークフロー管理グループ情報が存在しない場合は要素が0の配列が返る。
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupModel[] getAdminGroupWithAccessAuth(String localeId, TargetModel... accessAuths) throws WorkflowException{
		// Needs a non-empty locale and at least one TargetModel. getAdminGroupWithAccessRole
		// relies on this check after it converts its role codes.
		if(localeId == null || localeId.isEmpty() || accessAuths == null || accessAuths.length == 0){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupModel[] adminGroupModels = null;

		try{
			adminGroupModels = dao.getAdminGroupWithAccessRole(localeId, accessAuths);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		return adminGroupModels;
	}

	/**<DT>参加・参照可能なワークフロー管理グループ情報を取得する。
	 *
	 * @param accessRole 検索条件
	 *			<ul>
	 *			<li>参加／参照可能</li>
	 *			</ul>
	 * @return TargetModelに該当するワークフロー管理グループ情報が存在しない場合は要素が0の配列が返る。
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupModel[] getAdminGroupWithAccessRole(String localeId, String... accessRole) throws WorkflowException{
		// Checks the role codes before converting them. An empty varargs call is rejected here,
		// before any TargetModel is built.
		if(localeId == null || localeId.isEmpty() || accessRole == null || accessRole.length == 0){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//ModelArrayに入れ替え
		ArrayList<TargetModel> roleList = new ArrayList<TargetModel>();
		// Wraps each role code as a TargetModel of type ROLE. For example, roles {"r1","r2"}
		// become (ROLE,r1) and (ROLE,r2), in the same order.
		for(int i = 0 ; i < accessRole.length ; i++){
			TargetModel accessModel = new TargetModel();
			accessModel.setTargetType(TargetType.ROLE.toString());
			accessModel.setTargetCode(accessRole[i]);
			roleList.add(accessModel);
		}

		// Passing a presized array lets toArray fill that same array, because the sizes match
		// exactly.
		TargetModel[] targetModels = new TargetModel[roleList.size()];
		targetModels = roleList.toArray(targetModels);

		// Delegates, so localeId is validated a second time, and any DAO failure is reported there
		// under 2208.
		return getAdminGroupWithAccessAuth(localeId, targetModels);
	}

	/**<DT>ワークフロー管理グループ情報のうち、指定されたワークフロー管理グループIDの情報をその下階層情報ごと取得します。
	 *
	 * @param adminGroupId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return ワークフロー管理グループ情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupModel getAdminGroupFamilyWithLocale(String adminGroupId, String localeId) throws WorkflowException{
		// Both the group id and the locale are required. The child lookups below use the same two
		// values.
		if(adminGroupId == null || adminGroupId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		try{
			// Only this query can send a WorkflowDAOException to the catch below. The child
			// lookups catch their own DAO failures, dispatch them, and return null.
			AdminGroupModel adminGroup = dao.getAdminGroupWithLocale(adminGroupId, localeId);
			// An unknown group gives null without dispatching anything, the same null a caller
			// gets after a dispatched error.
			if(adminGroup == null){
				//該当なし
				return null;
			}

			// Access rights are fetched by group id alone, without the locale.
			adminGroup.setAdminGroupAuth(getAdminGroupAuth(adminGroupId));

			// Unlike getAdminGroupListFamilyWithLocale, this single-group read also attaches the
			// organization rows.
			adminGroup.setAdminGroupOrgz(getAdminGroupOrgz(adminGroupId));

			// Manage rows come back with targetName filled in for the given locale by
			// getAdminGroupManageFamilyWithLocale.
			adminGroup.setAdminGroupManage(getAdminGroupManageFamilyWithLocale(adminGroupId, localeId));

			return adminGroup;
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
		}

		// Reached only after a dispatched DAO error, if the dispatcher returns instead of
		// throwing.
		return null;
	}

	/**<DT>ワークフロー管理グループ情報のうち、指定された言語IDの情報を、その下階層情報ごと取得します。
	 *
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return ワークフロー管理グループ情報の配列
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupModel[] getAdminGroupListFamilyWithLocale(String localeId) throws WorkflowException{
		// The locale is the only filter. Every group row for that locale is loaded, together with
		// its child rows.
		if(localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupModel[] records = null;

		try{
			// Each record below triggers further queries, so a result of n groups costs 2n more
			// lookups, plus one name lookup per managed target.
			records = dao.getAdminGroupList(localeId);

			for(AdminGroupModel record : records){
				// Only auth and manage rows are attached here. Organization rows are not loaded
				// for list entries.
				record.setAdminGroupAuth(getAdminGroupAuth(record.getAdminGroupId()));

				record.setAdminGroupManage(getAdminGroupManageFamilyWithLocale(record.getAdminGroupId(), localeId));
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		return records;
	}

	/**<DT>ワークフロー管理グループ情報のうち、指定されたワークフロー管理グループIDで始まり、指定された言語IDと一致するワークフロー管理グループの個数を返します。
	 *
	 * @param adminGroupId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return ワークフロー管理グループ数
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public int getAdminGroupCount(String adminGroupId, String localeId) throws WorkflowException{
		// Returns 0 for a bad argument and for a DAO failure, so callers cannot tell these apart
		// from a real count of zero.
		if(adminGroupId == null || adminGroupId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		int count = 0;

		try{
			// The DAO receives the id and locale unchanged; the matching rule is the DAO's own.
			count = dao.getAdminGroupCount(adminGroupId, localeId);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return 0;
		}

		return count;
	}

	/**<DT>ワークフロー管理グループアクセス権を取得します。
	 * 
	 * @param adminGroupId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループID</li>
	 *			</ul>
	 * @return ワークフロー管理グループアクセス権の配列
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupAuthModel[] getAdminGroupAuth(String adminGroupId) throws WorkflowException{
		// Used by both family readers. Here the null return after a dispatched error ends up
		// stored as the group's auth array.
		if(adminGroupId == null || adminGroupId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupAuthModel[] models = null;

		try{
			// A DAO failure is dispatched as 2208 with its cause and turns into a null return.
			models = dao.getAdminGroupAuth(adminGroupId);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		return models;
	}

	/**<DT>ワークフロー管理対象を取得します。
	 *
	 * @param adminGroupId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループID</li>
	 *			</ul>
	 * @return ワークフロー管理対象の配列
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupManageModel[] getAdminGroupManage(String adminGroupId) throws WorkflowException{
		// Returns manage rows without target names. Use getAdminGroupManageFamilyWithLocale to get
		// the names filled in.
		if(adminGroupId == null || adminGroupId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupManageModel[] models = null;

		try{
			models = dao.getAdminGroupManage(adminGroupId);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		return models;
	}


	/**<DT>ワークフロー管理対象のうち、指定されたワークフロー管理対象IDの情報をすべて取得する。
	 *
	 * @param targetId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理対象ID</li>
	 *			</ul>
	 * @return ワークフロー管理対象の配列
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupManageModel[] getAdminGroupManageWithTargetId(String targetId) throws WorkflowException{
		// Looks up manage rows by target id for all admin types, in contrast to
		// getAdminGroupManageWithAdminTypeTargetId below.
		if(targetId == null || targetId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupManageModel[] models = null;

		try{
			models = dao.getAdminGroupManageWithTargetId(targetId);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		return models;
	}

	/**<DT>ワークフロー管理対象のうち、指定されたワークフロー管理対象ID、ワークフロー管理種類の情報をすべて取得する。
	 *
	 * @param targetId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理対象ID</li>
	 *			</ul>
	 * @param adminType 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理種類</li>
	 *			</ul>
	 * @return ワークフロー管理対象の配列
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupManageModel[] getAdminGroupManageWithAdminTypeTargetId(String adminType, String targetId) throws WorkflowException{
		// Both the admin type and the target id are required. These are the same two values
		// deleteAdminGroupManageWithTarget sets on its delete model.
		if(adminType == null || adminType.isEmpty() || targetId == null || targetId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupManageModel[] models = null;

		try{
			models = dao.getAdminGroupManageWithAdminTypeTargetId(adminType, targetId);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		return models;
	}

	/**<DT>指定されたワークフロー管理グループのワークフロー管理グループ名を取得します。
	 *
	 * @param adminGroupId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return 指定されたワークフロー管理グループのワークフロー管理グループ名
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public String getAdminGroupName(String adminGroupId, String localeId) throws WorkflowException{
		// Reuses the locale-specific group query and keeps only its name field.
		if(adminGroupId == null || adminGroupId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupModel model;

		try{
			// A missing group returns null without any dispatch. This is the same null returned
			// for bad input or a DAO error.
			model = dao.getAdminGroupWithLocale(adminGroupId, localeId);
			if(model == null){
				//該当なし
				return null;
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		// Read after the try block, where model is known to be non-null because the null case and
		// the error case have both returned.
		return model.getAdminGroupName();
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、フロー一覧を取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return フロー一覧
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2244 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupManageTargetListModel[] getFlowDataList(AdminGroupManageTargetListSearchConditionInfo conditionInfo)  throws WorkflowException{
		//引数が無い場合エラー
		if(conditionInfo == null){
			// A null condition object is the only input check. The contents of the condition are
			// passed to the DAO unchecked.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupManageTargetListModel[] rtnObj = null;
		try {
			rtnObj = dao.getFlowDataList(conditionInfo);
		} catch (WorkflowDAOException e) {
			// Flow list failures use 2244, which getFlowName also uses, rather than the general
			// read code 2208.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}

		return rtnObj;
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、ルーティングフロー一覧を取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return ルーティングフロー一覧
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2248 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupManageTargetListModel[] getRouteDataList(AdminGroupManageTargetListSearchConditionInfo conditionInfo) throws WorkflowException{
		//引数が無い場合エラー
		if(conditionInfo == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupManageTargetListModel[] rtnObj = null;
		try {
			rtnObj = dao.getRouteDataList(conditionInfo);
		} catch (WorkflowDAOException e) {
			// Route list failures use 2248, which is shared with getRouteName.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", e));
			return null;
		}

		return rtnObj;
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、コンテンツ一覧を取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return コンテンツ一覧
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2212 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupManageTargetListModel[] getContentsDataList(AdminGroupManageTargetListSearchConditionInfo conditionInfo) throws WorkflowException{
		//引数が無い場合エラー
		if(conditionInfo == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupManageTargetListModel[] rtnObj = null;
		try {
			rtnObj = dao.getContentsDataList(conditionInfo);
		} catch (WorkflowDAOException e) {
			// Contents list failures use 2212, which is shared with getContentsName.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
			return null;
		}

		return rtnObj;
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、メールテンプレート一覧を取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return メールテンプレート一覧
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupManageTargetListModel[] getMailDataList(AdminGroupManageTargetListSearchConditionInfo conditionInfo) throws WorkflowException{

		//引数が無い場合エラー
		if(conditionInfo == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupManageTargetListModel[] rtnObj = null;
		try {
			rtnObj = dao.getMailDataList(conditionInfo);
		} catch (WorkflowDAOException e) {
			// Mail template list failures fall under the general read code 2208.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2208", e));
			return null;
		}

		return rtnObj;
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、ワークフロー管理グループ一覧を取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return ワークフロー管理グループ一覧
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupModel[] getAdminGroupList(AdminGroupManageTargetListSearchConditionInfo conditionInfo) throws WorkflowException{
		//引数が無い場合エラー
		if(conditionInfo == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupModel[] rtnObj = null;
		try {
			// Passes null for the access targets. This is the unfiltered form of the same DAO call
			// that getAdminGroupListWithAccessAuth makes with its targets.
			rtnObj = dao.getAdminGroupList(conditionInfo,null);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2208", e));
			return null;
		}

		return rtnObj;
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、指定されたアクセス権を持っているワークフロー管理グループ一覧を取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return ワークフロー管理グループ一覧
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupModel[] getAdminGroupListWithAccessAuth(AdminGroupManageTargetListSearchConditionInfo conditionInfo, TargetModel... accessAuths) throws WorkflowException{
		//引数が無い場合エラー
		if(conditionInfo == null || accessAuths == null || accessAuths.length == 0){
			// This variant needs at least one access target. An empty array is rejected rather
			// than being treated as "no filter", which is the job of getAdminGroupList.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupModel[] rtnObj = null;
		try {
			// The same DAO method as getAdminGroupList, but with the caller's access targets in
			// place of null.
			rtnObj = dao.getAdminGroupList(conditionInfo,accessAuths);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2208", e));
			return null;
		}

		return rtnObj;

	}

	/**<DT>ワークフロー管理対象一覧情報のうち、指定されたアクセス権を持っているワークフロー管理グループ一覧を取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return ワークフロー管理グループ一覧
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupModel[] getAdminGroupListWithAccessRole(AdminGroupManageTargetListSearchConditionInfo conditionInfo,
																String... accessRole) throws WorkflowException{

		//引数が無い場合エラー
		if(conditionInfo == null || accessRole == null || accessRole.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//ModelArrayに入れ替え
		ArrayList<TargetModel> roleList = new ArrayList<TargetModel>();
		// Each role code becomes a ROLE-typed TargetModel, the same conversion used by
		// getAdminGroupWithAccessRole.
		for(int i = 0 ; i < accessRole.length ; i++){
			TargetModel accessModel = new TargetModel();
			accessModel.setTargetType(TargetType.ROLE.toString());
			accessModel.setTargetCode(accessRole[i]);
			roleList.add(accessModel);
		}

		TargetModel[] targetModels = new TargetModel[roleList.size()];
		targetModels = roleList.toArray(targetModels);

		// Delegates, so the condition object and the converted array are validated again before
		// the DAO call.
		return getAdminGroupListWithAccessAuth(conditionInfo, targetModels);
	}

	/**<DT>ワークフロー管理対象一覧情報のワークフロー管理グループの個数の取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return ワークフロー管理対象一覧情報のワークフロー管理グループの個数
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public int getAdminGroupListCount(AdminGroupManageTargetListSearchConditionInfo conditionInfo)throws WorkflowException{
		//引数が無い場合エラー
		if(conditionInfo == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		int rtnObj = 0;
		try {
			// The null access argument makes this the count for getAdminGroupList's unfiltered
			// query. It returns 0 on a bad argument or a DAO error.
			rtnObj = dao.getAdminGroupListCount(conditionInfo,null);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2208", e));
			return 0;
		}

		return rtnObj;
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、指定されたアクセス権を持っているワークフロー管理グループの個数の取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return ワークフロー管理グループの個数
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public int getAdminGroupListCountWithAccessAuth(AdminGroupManageTargetListSearchConditionInfo conditionInfo, TargetModel... accessAuths) throws WorkflowException{
		//引数が無い場合エラー
		if(conditionInfo == null || accessAuths == null || accessAuths.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		int rtnObj = 0;
		try {
			// Counts with the caller's access targets. This pairs with
			// getAdminGroupListWithAccessAuth for paging over the same filtered set.
			rtnObj = dao.getAdminGroupListCount(conditionInfo,accessAuths);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2208", e));
			return 0;
		}

		return rtnObj;
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、指定されたアクセス権を持っているワークフロー管理グループの個数の取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return ワークフロー管理グループの個数
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public int getAdminGroupListCountWithAccessRole(AdminGroupManageTargetListSearchConditionInfo conditionInfo,
																String... accessRole) throws WorkflowException{
		//引数が無い場合エラー
		if(conditionInfo == null || accessRole == null || accessRole.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		//ModelArrayに入れ替え
		ArrayList<TargetModel> roleList = new ArrayList<TargetModel>();
		// Converts role codes to ROLE TargetModels in input order. For example, {"a"} becomes one
		// target (ROLE,a).
		for(int i = 0 ; i < accessRole.length ; i++){
			TargetModel accessModel = new TargetModel();
			accessModel.setTargetType(TargetType.ROLE.toString());
			accessModel.setTargetCode(accessRole[i]);
			roleList.add(accessModel);
		}

		TargetModel[] targetModels = new TargetModel[roleList.size()];
		targetModels = roleList.toArray(targetModels);
		// The delegate checks the array again and runs the filtered count.
		return getAdminGroupListCountWithAccessAuth(conditionInfo, targetModels);
	}


	/**<DT>ワークフロー管理グループアクセス権のうち、重複がなく、利用されている要素を抽出する
	 *
	 * @param models 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループ</li>
	 *			</ul>
	 * @return ワークフロー管理グループアクセス権
	 */
	private AdminGroupAuthModel[] getEnableAdminGroupAuth(AdminGroupModel... models){
		// Keys are the concatenated group id, target type and target code. The first auth row seen
		// for a key is kept and later ones are ignored.
		HashMap<String, AdminGroupAuthModel> checkMap = new HashMap<String, AdminGroupAuthModel>();

		// One buffer is reused for every key and cleared at the start of each pass, instead of
		// allocating a new builder per row.
		StringBuffer key = new StringBuffer(64);

		for(AdminGroupModel model : models){
			//管理者グループアクセス権
			AdminGroupAuthModel[] authArray = model.getAdminGroupAuth();
			// Models with no nested auth array are skipped, so a group can be created or updated
			// with no access rights.
			if(authArray != null ){
				for(AdminGroupAuthModel auth : authArray){
					//存在しなければ登録
					key.delete(0, key.length());
					// For example, two models for group G1, each carrying (ROLE, r1), produce the
					// same key. Only one auth row is then inserted, which avoids the insert count
					// check failing on a duplicate.
					key.append(auth.getAdminGroupId()).append(auth.getTargetType()).append(auth.getTargetCode());

					// The null check works as a contains test because only non-null auth models
					// are stored as values.
					if(checkMap.get(key.toString()) == null){
						checkMap.put(key.toString(), auth);
					}
				}
			}
		}

		int count = checkMap.values().size();
		// Returns a zero-length array rather than null. The family methods test its length before
		// inserting.
		if(count == 0){
			return new AdminGroupAuthModel[0];
		}
		// HashMap values come out in no set order, so the inserted auth rows need not follow the
		// order of the input.
		return checkMap.values().toArray(new AdminGroupAuthModel[count]);
	}

	/**<DT>ワークフロー管理対象のうち、重複がなく、利用されている要素を抽出する
	 *
	 * @param models 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループ</li>
	 *			</ul>
	 * @return ワークフロー管理対象
	 */
	private AdminGroupManageModel[] getEnableAdminGroupManage(AdminGroupModel... models){
		// Same deduplication as getEnableAdminGroupAuth, but keyed on group id, admin type and
		// manage id.
		HashMap<String, AdminGroupManageModel> checkMap = new HashMap<String, AdminGroupManageModel>();

		StringBuffer key = new StringBuffer(64);

		for(AdminGroupModel model : models){
			//ワークフロー管理対象
			AdminGroupManageModel[] manageArray = model.getAdminGroupManage();
			// Models without a nested manage array add nothing. A family call whose models have no
			// manage rows skips the manage insert.
			if(manageArray != null ){
				for(AdminGroupManageModel manage : manageArray){
					//存在しなければ登録
					key.delete(0, key.length());
					// For example, G1 managing flow F1 twice across two locale models builds one
					// key, so the row is inserted once.
					key.append(manage.getAdminGroupId()).append(manage.getAdminType()).append(manage.getManageId());

					if(checkMap.get(key.toString()) == null){
						checkMap.put(key.toString(), manage);
					}
				}
			}
		}

		int count = checkMap.values().size();
		// An empty result gives a zero-length array, which the callers' length guard turns into no
		// insert.
		if(count == 0){
			return new AdminGroupManageModel[0];
		}
		return checkMap.values().toArray(new AdminGroupManageModel[count]);
	}

	/**<DT>ワークフロー管理対象情報をその下階層情報ごと取得します。
	 *
	 * @param adminGroupId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return ワークフロー管理対象情報の配列
	 */
	private AdminGroupManageModel[] getAdminGroupManageFamilyWithLocale(String adminGroupId, String localeId) throws WorkflowException{
		// The checks match those of the public callers, so when reached from the family readers
		// this check does not fail for inputs those callers have already accepted.
		if(adminGroupId == null || adminGroupId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		try{
			// Manage rows are loaded by group id only; the locale is used only for the name
			// lookups below.
			AdminGroupManageModel adminGroupManages[] = dao.getAdminGroupManage(adminGroupId);
			for(AdminGroupManageModel model : adminGroupManages){
				String targetName = null;
				// The name comes from a different store depending on admin type: flow, route,
				// contents, mail template or iMBox. Any other type leaves targetName null.
				if(model.getAdminType().equals(AdministrationType.adminTyp_Flow.toString())){
					targetName = getFlowName(model.getManageId(), localeId);
				}else if(model.getAdminType().equals(AdministrationType.adminTyp_Route.toString())){
					targetName = getRouteName(model.getManageId(), localeId);
				}else if(model.getAdminType().equals(AdministrationType.adminTyp_Contents.toString())){
					targetName = getContentsName(model.getManageId(), localeId);
				}else if(model.getAdminType().equals(AdministrationType.adminTyp_MailTemplate.toString())){
					targetName = getMailName(model.getManageId(), localeId);
				}else if(model.getAdminType().equals(AdministrationType.adminTyp_ImBoxTemplate.toString())){
					targetName = getImBoxName(model.getManageId(), localeId);
				}
				// Each row's name is set on the same model objects that are returned, so the array
				// holds the filled-in names.
				model.setTargetName(targetName);
			}

			return adminGroupManages;
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
		}

		// Reached only after a dispatched DAO error on the manage query, if the dispatcher
		// returns.
		return null;
	}

	/**<DT>フロー名を取得します。
	 *
	 * @param flowId 検索条件
	 *			<ul>
	 *			<li>フローID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return フロー名
	 */
	private String getFlowName(String flowId, String localeId) throws WorkflowException{
		// Invalid input returns null, a DAO error returns null after dispatching 2244, and a flow
		// with no row for the locale returns "". Callers can tell "not found" apart from a
		// failure.
		if(flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(this.loginGroupId);

		FlowDataModel[] flowModel;
		String flowName = "";

		try {
			flowModel = dao.getFlowDataWithLocale(flowId, localeId);
		    // Takes the first row only. If the DAO returns several rows for one flow id and
		    // locale, the later ones are ignored.
		    if(flowModel.length != 0){
		       flowName = flowModel[0].getFlowName();
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}

        return flowName;

	}

	/**<DT>ルーティングフロー名を取得します。
	 *
	 * @param routeId 検索条件
	 *			<ul>
	 *			<li>ルーティングフローID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return ルーティングフロー名
	 */
	private String getRouteName(String routeId, String localeId) throws WorkflowException{
		// Same return rules as getFlowName: null for bad input or an error, "" when no route row
		// matches the locale.
		if(routeId == null || routeId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4RouteData dao = new SelectDao4RouteData(this.loginGroupId);

		RouteDataModel[] routeModel;
		String routeName = "";

		try {
			routeModel = dao.getRouteDataWithLocale(routeId, localeId);
		    // Only the first row's name is used, in the same way as for flows.
		    if(routeModel.length != 0){
		    	routeName = routeModel[0].getRouteName();
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", e));
			return null;
		}

        return routeName;

	}

	/**<DT>コンテンツ名を取得します。
	 *
	 * @param contentsId 検索条件
	 *			<ul>
	 *			<li>コンテンツID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return コンテンツ名
	 */
	private String getContentsName(String contentsId, String localeId) throws WorkflowException{
		// Returns "" when no contents row exists for the locale, and null on bad input or a 2212
		// DAO error.
		if(contentsId == null || contentsId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);

		ContentsDataModel[] contentsModel;
		String contentsName = "";

		try {
			contentsModel = dao.getContentsDataWithLocale(contentsId, localeId);
		    // The DAO returns an array here, and only index 0 is read.
		    if(contentsModel.length != 0){
		    	contentsName = contentsModel[0].getContentsName();
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
			return null;
		}

        return contentsName;

	}

	/**<DT>メールテンプレート名を取得します。
	 *
	 * @param mailId 検索条件
	 *			<ul>
	 *			<li>メールテンプレートID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return メールテンプレート名
	 */
	private String getMailName(String mailId, String localeId) throws WorkflowException{
		// Unlike the flow, route and contents lookups, the mail DAO returns a single model, so
		// null instead of an empty array means not found.
		if(mailId == null || mailId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4MailTemplateData dao = new SelectDao4MailTemplateData(this.loginGroupId);

		MailTemplateDataModel mailModel;
		String mailName = "";

		try {
			mailModel = dao.getMailTemplateDataWithLocale(mailId, localeId);
		    // A null model leaves mailName as "", so targetName becomes an empty string rather
		    // than null for an unknown template.
		    if(mailModel != null){
		    	mailName = mailModel.getMailName();
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2208", e));
			return null;
		}

        return mailName;

	}

	/**<DT>ワークフロー管理グループ組織をワークフローDBに新規登録します。
	 *
	 * @param models 新規登録するワークフロー管理グループ組織情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2205 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void createAdminGroupOrgz(AdminGroupOrgzModel... models) throws WorkflowException{
		// Same null, empty and count rules as the other inserts. No family method calls this
		// insert.
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// The insert must return one row per organization model. For example, 2 models with a
			// count of 2 succeed, and any other count dispatches 2205.
			int count = dao.insert(models);
			if(count != models.length){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2205"));
				return;
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2205", e));
			return;
		}
	}

	/**<DT>ワークフロー管理グループ組織をワークフローDBに登録します。
	 * <br>ワークフロー管理グループ組織のみのテーブルに出力します。
	 *
	 * @param models 更新するワークフロー管理グループ組織情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2206 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void updateAdminGroupOrgz(AdminGroupOrgzModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Any positive count is enough, as with the other update methods.
			int count = dao.update(models);
			if(count < 1){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2206"));
				return;
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2206", e));
			return;
		}
	}

	/**<DT>ワークフロー管理グループ組織をワークフローDBから削除します。
	 *
	 * @param models 削除するワークフロー管理グループ組織情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2207 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public void deleteAdminGroupOrgz(AdminGroupOrgzModel... models) throws WorkflowException{
		if(models == null || models.length == 0){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Used by deleteAdminGroupFamily with a model that carries only the group id. The
			// count is not checked, so groups without organization rows delete without error.
			dao.delete(models,true);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2207", e));
			return;
		}
	}

	/**<DT>ワークフロー管理グループ組織情報のうち、指定されたワークフロー管理グループIDの情報を取得します。
	 *
	 * @param adminGroupId 検索条件
	 *			<ul>
	 *			<li>ワークフロー管理グループID</li>
	 *			</ul>
	 * @return ワークフロー管理グループ組織情報
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupOrgzModel[] getAdminGroupOrgz(String adminGroupId) throws WorkflowException{
		// getAdminGroupFamilyWithLocale uses this. A null return after a dispatched error is
		// stored as the group's organization array.
		if(adminGroupId == null || adminGroupId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupOrgzModel[] models = null;

		try{
			models = dao.getAdminGroupOrgz(adminGroupId);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
					"IMW.SRV.ERR.2208", e));
			return null;
		}

		return models;
	}

	/**<DT>ワークフロー管理対象一覧情報のうち、iMBox一覧を取得します。
	 *
	 * @param conditionInfo 検索条件
	 * @return iMBox一覧
	 * @throws WorkflowException WorkflowApplicationException
	 *			ApiErrorCode:IMW.SRV.ERR.2200 用引数にnullが渡された場合
	 *			ApiErrorCode:IMW.SRV.ERR.2208 DB接続エラーが発生した場合
	 * @throws WorkflowException WorkflowSystemException
	 * @throws WorkflowException WorkflowFatalException
	 */
	public AdminGroupManageTargetListModel[] getImBoxDataList(AdminGroupManageTargetListSearchConditionInfo conditionInfo) throws WorkflowException {

		//引数が無い場合エラー
		if(conditionInfo == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AdminGroupData dao = new SelectDao4AdminGroupData(loginGroupId);

		AdminGroupManageTargetListModel[] rtnObj = null;
		try {
			// iMBox list failures are reported under the general read code 2208.
			rtnObj = dao.getImBoxDataList(conditionInfo);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2208", e));
			return null;
		}

		return rtnObj;
	}

	/**<DT>iMBox名を取得します。
	 *
	 * @param imBoxId 検索条件
	 *			<ul>
	 *			<li>iMBoxID</li>
	 *			</ul>
	 * @param localeId 検索条件
	 *			<ul>
	 *			<li>言語ID</li>
	 *			</ul>
	 * @return iMBox名
	 */
	private String getImBoxName(String imBoxId, String localeId) throws WorkflowException{
		// Works like getMailName: a single model comes back, null means not found, and that gives
		// "" rather than null.
		if(imBoxId == null || imBoxId.isEmpty() || localeId == null || localeId.isEmpty()){
			//nullの場合エラー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(this.loginGroupId);

		ImBoxTemplateDataModel imBoxModel;
		String imBoxName = "";

		try {
			// DAO failures are reported as 2208 and give null, which
			// getAdminGroupManageFamilyWithLocale stores as the row's targetName.
			imBoxModel = dao.getImBoxTemplateDataWithLocale(imBoxId, localeId);
		    if(imBoxModel != null){
		    	imBoxName = imBoxModel.getImBoxName();
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2208", e));
			return null;
		}

        return imBoxName;
	}

}
