/*
 * Looks up approval and confirmation user-affiliation records for user codes through a
 * SelectDao4AuthUserOrgzData that each call creates with the inherited loginGroupId, passing the
 * inherited localeId to every query. Each query method first validates its argument and reports a
 * missing one as error IMW.SRV.ERR.2027 through WorkflowExceptionDispatcher. A
 * WorkflowDAOException is rewrapped with a code specific to the method (2707, 2708 or 2709). If
 * dispatching returns instead of throwing, the method yields null. Apart from the arguments, the
 * only inputs are the two ids fixed when the object is constructed.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4AuthUserOrgzData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 一括ユーザー所属情報管理マネージャ Api
 * ユーザー所属情報を一括処理する Api です。
 *
 */
public class LumpAuthUserOrgzManager extends AbstractBase {
    /**
     * コンストラクタ
     */
    public LumpAuthUserOrgzManager() {
        this(null, null);
    }

    /**
     * コンストラクタ
     * @param localeId ロケールID
     */
    public LumpAuthUserOrgzManager(String localeId) {
        this(null, localeId);
    }

    /**
     * コンストラクタ
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     */
    public LumpAuthUserOrgzManager(String loginGroupId, String localeId) {
        // The loginGroupId and localeId that the query methods read come from this base-class
        // call, so they stay fixed for the life of the manager.
        super(loginGroupId, localeId);
    }

    /**
     * 指定したユーザの承認ユーザ所属情報を取得します。<br/>
     * <br/>
     * @param authUserCds ユーザコード <br/>
     * @return 承認ユーザ所属情報列
     * @throws WorkflowException Api例外
     */
	public AuthUserOrgzModel[] getProcAuthUserOrgz(String[] authUserCds) throws WorkflowException {
		try {
			// A null array and an empty array are treated the same way: both report 2027, and
			// neither returns an empty result.
			if (authUserCds == null || authUserCds.length == 0) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
						LevelType.ERROR, "IMW.SRV.ERR.2027"));
				// This line is reached only if the dispatcher returns without throwing.
				return null;
			}

			SelectDao4AuthUserOrgzData sd = new SelectDao4AuthUserOrgzData(loginGroupId);
			List<AuthUserOrgzModel> result = new ArrayList<AuthUserOrgzModel>();
			// One DAO query runs per code, in input order, and the hits are concatenated. For
			// codes {"A","B"} with 2 and 0 hits, the result has length 2, and a repeated code adds
			// its records twice.
			for (String m : authUserCds) {
				AuthUserOrgzModel[] search = sd.getProcAuthUserOrgzData(m, localeId);
				// A null search result is skipped, so a user with no records does not stop the
				// loop for the remaining codes.
				if(search != null) for (AuthUserOrgzModel n : search) result.add(n);
			}

			// When no code matches, the result is an empty array, not null.
			return result.toArray(new AuthUserOrgzModel[0]);
		} catch (WorkflowDAOException e) {
			// A DAO failure partway through the loop discards the records already gathered.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2707", e));
		}
		return null;
	}

    /**
     * 指定したユーザが管理することができる確認ユーザー所属情報を取得します。<br/>
     * アクティビティ単位で承認・確認が行われた際に使用します。<br/>
     * <br/>
     * @param authUserCd ユーザコード <br/>
     * @return 確認ユーザー所属情報列
     * @throws WorkflowException Api例外
     */
    public AuthUserOrgzModel[] getCnfmAuthUserOrgzForActvMtr(String authUserCd) throws WorkflowException {
        try {
        	// Only null is rejected here; an empty string is passed on to the DAO.
        	if (authUserCd == null) {
        		WorkflowExceptionDispatcher.dispatchException(
        				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
        		return null;
        	}
            SelectDao4AuthUserOrgzData sd = new SelectDao4AuthUserOrgzData(loginGroupId);
            // The DAO's array is returned unchanged, so it can be null or empty.
            return sd.getCnfmAuthUserOrgzData4Actv(authUserCd, localeId);
        } catch (WorkflowDAOException e) {
           	WorkflowExceptionDispatcher.dispatchException(
        			new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2708", e));
       }
       return null;
    }

    /**
     * 指定したユーザが管理することができる確認ユーザー所属情報を取得します。<br/>
     * マター単位で完結が行われた際に使用します。<br/>
     * <br/>
     * @param authUserCd ユーザコード
     * @return 確認ユーザー所属情報列
     * @throws WorkflowException Api例外
     */
    public AuthUserOrgzModel[] getCnfmAuthUserOrgzForCplMtr(String authUserCd) throws WorkflowException {
        try {
        	if (authUserCd == null) {
        		WorkflowExceptionDispatcher.dispatchException(
        				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
        		return null;
        	}

            SelectDao4AuthUserOrgzData sd = new SelectDao4AuthUserOrgzData(loginGroupId);
            // This is the same flow as the activity-level lookup but uses the matter-completion
            // query, and its failures are reported as 2709.
            return sd.getCnfmAuthUserOrgzData4Cpl(authUserCd, localeId);
        } catch (WorkflowDAOException e) {
        	WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2709", e));
		}
		return null;
	}
}
