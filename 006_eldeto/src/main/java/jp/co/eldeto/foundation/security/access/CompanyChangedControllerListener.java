/*
 * Keeps access controllers in step with the organisation data when a company, department or post
 * is deleted, by removing the matching department or post entries through an
 * AccessControllerManager opened on the event's rootContext. Company deletion scans every
 * controller and matches on company code alone. Department and post deletion instead look up the
 * controllers that hold the exact code pair and remove only that pair. Every other event is left
 * empty. Any exception is wrapped in ChangedListenerException, and the loop stops at the first
 * failure, so controllers later in the list are not visited.
 */
package jp.co.eldeto.foundation.security.access;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.PostInfo;

/**
 * <p>
 * 会社・部署・役職が削除された際に、アクセスコントローラのデータを更新するリスナ<br/>
 */
public class CompanyChangedControllerListener implements CompanyChangedListener {

	// 本クラスでは利用しない。
	@Override
	public void init(Map map) {
	}

	// 本クラスでは利用しない。
	@Override
	public void setUserId(String userId) {	}

	// ----------------------------------------------- リスナー本来の役割

	@Override
	public void companyAdded(String rootContext, Company company) throws ChangedListenerException {
	}

	/**
	 * 会社を削除したとき
	 */
	@Override
	public void companyDeleted(String rootContext, Company company) throws ChangedListenerException {
		// Catches Exception, so runtime errors such as a null company code in the comparison below
		// are also wrapped.
		try {
			// A new manager is built per event; its calls here take no group ID, only the
			// controller ID.
			AccessControllerManager manager = new AccessControllerManager(rootContext);
			// The handler reads every controller ID and walks each one, so its cost grows with the
			// number of controllers times their entries.
			String[] controllerIds = manager.getControllerIds();
			for (int i=0; i < controllerIds.length; i++) {
				// アクセスコントローラの所属情報取得
				DepartmentInfo[] departmentinfos = manager.getControllerDepartments(controllerIds[i]);
				// This loop walks the array fetched before any deletion, so removing an entry does
				// not shift it. Matching uses only the company code: if company C1 is deleted and
				// a controller holds (C1,D1), (C1,D2) and (C2,D1), the first two are removed and
				// (C2,D1) is kept.
				for (int j=0; j < departmentinfos.length; j++) {
					// 同じ会社の部署があれば削除
					if (departmentinfos[j].getCompanyCode().equals(company.getCompanyCode())) {
						// 所属のみ削除
						manager.deleteControllerDepartment(controllerIds[i], departmentinfos[j]);
					}
				}
				
				// アクセスコントローラの役職情報取得
				PostInfo[] postInfos = manager.getControllerPosts(controllerIds[i]);
				// Posts follow the same rule: every post entry whose company code equals the
				// deleted company's is removed, whatever its post code.
				for (int j=0; j < postInfos.length; j++) {
					// 同じ会社の役職があれば削除
					if (postInfos[j].getCompanyCode().equals(company.getCompanyCode())) {
						// 所属のみ削除
						manager.deleteControllerPost(controllerIds[i], postInfos[j]);
					}
				}
			}
		} catch (Exception e) {
			// Keeps the original exception as the cause; the message is whatever e.getMessage()
			// returns, which may be null.
			throw new ChangedListenerException(e.getMessage(), e);
		}
	}

	/**
	 * Additions and updates change no controller entry, so these handlers do nothing.
	 */
	@Override
	public void departmentAdded(String rootContext, Department department) throws ChangedListenerException {
	}

	@Override
	public void departmentUpdated(String rootContext, Department department) throws ChangedListenerException {
	}

	/**
	 * 部署を削除したとき
	 */
	@Override
	public void departmentDeleted(String rootContext, Department department) throws ChangedListenerException {
		// Any failure in the lookup or the deletions below is wrapped the same way as in
		// companyDeleted.
		try {
			// Unlike companyDeleted, this handler asks the manager only for the controllers that
			// hold the deleted pair, so it does not scan every controller.
			AccessControllerManager manager = new AccessControllerManager(rootContext);
			
			// 削除したい所属情報
			DepartmentInfo info = new DepartmentInfo(department.getCompanyCode(), department.getDepartmentCode());
			
			// 削除部署が含まれるコントローラIDをすべて取得
			String[] menuIds = manager.getControllerIdsByDepartment(new DepartmentInfo[] {info});
			
			// Removes only the exact (company, department) pair: deleting (C1,D1) leaves a
			// controller's (C1,D2) in place.
			for (int i=0; i < menuIds.length; i++) {
				// 所属のみ削除
				manager.deleteControllerDepartment(menuIds[i], info);
			}
		} catch (Exception e) {
			// Wraps the failure as companyDeleted does; deletions already done before the failure
			// are not undone here.
			throw new ChangedListenerException(e.getMessage(), e);
		}
	}

	/**
	 * Joining, moving and leaving keep the same company and department codes, so controller
	 * entries are left as they are.
	 */
	@Override
	public void departmentJoined(String rootContext, String company, String parentDepartment, String department,
			String version) throws ChangedListenerException {
	}

	@Override
	public void departmentMoved(String rootContext, String company, String parentDepartment, String department,
			String version) throws ChangedListenerException {
	}

	@Override
	public void departmentLeft(String rootContext, String company, String department, String version)
			throws ChangedListenerException {
	}

	@Override
	public void categoryDetailSet(String rootContext, CompanyCategory category) throws ChangedListenerException {
	}

	@Override
	public void categoryDetailRemoved(String rootContext, CompanyCategory category) throws ChangedListenerException {
	}

	@Override
	public void memberSet(String rootContext, DepartmentAttach attach) throws ChangedListenerException {
	}

	@Override
	public void memberDeleted(String rootContext, DepartmentAttach attach) throws ChangedListenerException {
	}

	@Override
	public void mainSet(String rootContext, DepartmentMain main) throws ChangedListenerException {
	}

	@Override
	public void mainRemoved(String rootContext, DepartmentMain main) throws ChangedListenerException {
	}

	/**
	 * Version events do nothing here; controller entries do not refer to a version.
	 */
	@Override
	public void versionAdded(String rootContext, CompanyVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionUpdated(String rootContext, CompanyVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionDeleted(String rootContext, CompanyVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionCopied(String rootContext, String company, String srcVersion, String destVersion, Term term)
			throws ChangedListenerException {
	}

	// ----------------------- 役職
	
	@Override
	public void postAdded(String rootContext, CompanyPost post) throws ChangedListenerException {
	}

	@Override
	public void postUpdated(String rootContext, CompanyPost post) throws ChangedListenerException {
	}

	/**
	 * 役職を削除したとき
	 */
	@Override
	public void postDeleted(String rootContext, CompanyPost post) throws ChangedListenerException {
		// Follows the same steps as departmentDeleted, with a (company, post) pair in place of a
		// (company, department) pair.
		try {
			AccessControllerManager manager = new AccessControllerManager(rootContext);
			
			// 削除したい役職情報
			PostInfo info = new PostInfo(post.getCompanyCode(), post.getPostCode());
			
			// 削除役職が含まれるコントローラIDをすべて取得
			String[] menuIds = manager.getControllerIdsByPost(new PostInfo[] {info});
			
			// Only the deleted post's pair is removed; the same controller's other posts in that
			// company stay.
			for (int i=0; i < menuIds.length; i++) {
				// 所属のみ削除
				manager.deleteControllerPost(menuIds[i], info);
			}
		} catch (Exception e) {
			// Wraps any failure in ChangedListenerException with the original as its cause.
			throw new ChangedListenerException(e.getMessage(), e);
		}
	}
}
