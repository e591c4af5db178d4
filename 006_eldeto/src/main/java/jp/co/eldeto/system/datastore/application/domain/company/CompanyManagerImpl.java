package jp.co.eldeto.system.datastore.application.domain.company;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyManager;
import jp.co.eldeto.foundation.datastore.application.domain.company.DepartmentStruct;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.PlainCompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;

/**
 * The company manager named by manager_config (key "company"). Changes go through
 * {@link CompanyManagerComponent} (which tells the listeners), or, for the version changes it lacks,
 * through {@link CompanyManagerUtil} followed by the listener handler in the same way; reads go
 * through {@link CompanyManagerUtil}. Arguments are passed on in the order the script API gives
 * them.
 */
public class CompanyManagerImpl extends CompanyManager {

	/**
	 * Changes that tell listeners go through component. Reads and the version update, delete and
	 * copy go through util.
	 */
	private CompanyManagerComponent component = null;
	private CompanyManagerUtil util = null;
	private CompanyVersionDtoMapper versionMapper = null;
	private CompanyListenerHandler listenerHandler = null;
	/**
	 * Set last in init and passed as the first argument of every listener call, so listeners see
	 * the group this manager was created for.
	 */
	private String groupId = null;

	protected void init(String user, String group) throws ManagerException {
		component = new CompanyManagerComponent(user, group);
		util = new CompanyManagerUtil();
		util.init(user, group);
		versionMapper = new CompanyVersionDtoMapper();
		// Errors from the mapper are turned into a ManagerException by ManagerErrorUtil. If this
		// throws, listenerHandler and groupId stay null.
		try {
			versionMapper.init(user, group);
		} catch (DataStoreApplicationException e) {
			throw ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		listenerHandler = new CompanyListenerHandler(user);
		groupId = group;
	}

	public Department getDepartment(String companyCode, String departmentCode) throws ManagerException {
		return util.getDepartment(companyCode, departmentCode);
	}

	public void addCompany(Company company) throws ManagerException {
		component.addCompany(company);
	}

	public void deleteCompany(Company company) throws ManagerException {
		component.deleteCompany(company);
	}

	public void addDepartment(Department department) throws ManagerException {
		component.addDepartment(department);
	}

	public void updateDepartment(Department department) throws ManagerException {
		component.updateDepartment(department);
	}

	public void deleteDepartment(Department department) throws ManagerException {
		component.deleteDepartment(department);
	}

	public void joinDepartment(String companyCode, String parentDepartmentCode, String departmentCode, String versionCode)
			throws ManagerException {
		component.joinDepartment(companyCode, parentDepartmentCode, departmentCode, versionCode);
	}

	public void moveDepartment(String companyCode, String parentDepartmentCode, String departmentCode, String versionCode)
			throws ManagerException {
		component.moveDepartment(companyCode, parentDepartmentCode, departmentCode, versionCode);
	}

	public void leaveDepartment(String companyCode, String departmentCode, String versionCode) throws ManagerException {
		component.leaveDepartment(companyCode, departmentCode, versionCode);
	}

	public void setCategoryDetail(CompanyCategory category) throws ManagerException {
		component.setCategoryDetail(category);
	}

	public void removeCategoryDetail(CompanyCategory category) throws ManagerException {
		component.removeCategoryDetail(category);
	}

	public void setMember(DepartmentAttach departmentAttach) throws ManagerException {
		component.setMember(departmentAttach);
	}

	public void deleteMember(DepartmentAttach departmentAttach) throws ManagerException {
		component.deleteMember(departmentAttach);
	}

	public User[] getMember(String companyCode, String departmentCode) throws ManagerException {
		return util.getMember(companyCode, departmentCode);
	}

	public User[] getMember(String companyCode, String departmentCode, Date date) throws ManagerException {
		return util.getMember(companyCode, departmentCode, date);
	}

	public void setMain(DepartmentMain main) throws ManagerException {
		component.setMain(main);
	}

	public void removeMain(DepartmentMain main) throws ManagerException {
		component.removeMain(main);
	}

	public void addVersion(CompanyVersion version) throws ManagerException {
		component.addVersion(version);
	}

	/**
	 * The order matters: store first, then notify. The listener runs only if util.updateVersion
	 * returned normally. If the listener then fails, this method does not undo the update itself.
	 */
	public void updateVersion(CompanyVersion version) throws ManagerException {
		try {
			util.updateVersion(version);
			listenerHandler.versionUpdated(groupId, version);
		} catch (ChangedListenerException e) {
			// A listener failure reaches the caller as a DataStoreSystemException that keeps the
			// ChangedListenerException as its cause.
			throw new DataStoreSystemException(e);
		}
	}

	public void deleteVersion(CompanyVersion version) throws ManagerException {
		try {
			util.deleteVersion(version);
			// Notified only after the delete returned normally, with the same version object that
			// was deleted.
			listenerHandler.versionDeleted(groupId, version);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	public void copyVersion(String companyCode, String copySrcVersionCode, String copyDestVersionCode, Term copyDestTerm)
			throws ManagerException {
		try {
			util.copyVersion(companyCode, copySrcVersionCode, copyDestVersionCode, copyDestTerm);
			// The listener gets exactly the arguments the copy used, including the destination
			// term.
			listenerHandler.versionCopied(groupId, companyCode, copySrcVersionCode, copyDestVersionCode, copyDestTerm);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	public DepartmentStruct[] getDepartmentStructs(String companyCode, String versionCode, Date date, Locale locale)
			throws ManagerException {
		return util.getDepartmentStructs(companyCode, versionCode, date, locale);
	}

	public Department[] getAttachedDepartments(String userCode) throws ManagerException {
		return util.getAttachedDepartments(userCode);
	}

	public Department[] getAttachedDepartments(String userCode, Date date) throws ManagerException {
		return util.getAttachedDepartments(userCode, date);
	}

	public DepartmentAttach getDepartmentAttach(String userCode, String companyCode, String departmentCode)
			throws ManagerException {
		return util.getDepartmentAttach(userCode, companyCode, departmentCode);
	}

	public DepartmentMain getDepartmentMain(String userCode) throws ManagerException {
		return util.getDepartmentMain(userCode);
	}

	/**
	 * These post reads, unlike the other reads here, declare no ManagerException.
	 */
	public PlainCompanyPost[] getPostsInCompany(String companyCode) {
		return util.getPostsInCompany(companyCode);
	}

	public PlainCompanyPost[] getPostsInCompany(String companyCode, Date date) {
		return util.getPostsInCompany(companyCode, date);
	}

	public PlainCompanyPost[] getPostsInCompany(String companyCode, Locale locale) {
		return util.getPostsInCompany(companyCode, locale);
	}

	public PlainCompanyPost[] getPostsInCompany(String companyCode, Date date, Locale locale) {
		return util.getPostsInCompany(companyCode, date, locale);
	}

	public PlainCompanyPost[] getPostsOfUser(String companyCode, String userCode) {
		return util.getPostsOfUser(companyCode, userCode);
	}

	public PlainCompanyPost[] getPostsOfUser(String companyCode, String userCode, Date date) {
		return util.getPostsOfUser(companyCode, userCode, date);
	}

	public PlainCompanyPost[] getPostsOfUser(String companyCode, String userCode, Locale locale) {
		return util.getPostsOfUser(companyCode, userCode, locale);
	}

	public PlainCompanyPost[] getPostsOfUser(String companyCode, String userCode, Date date, Locale locale) {
		return util.getPostsOfUser(companyCode, userCode, date, locale);
	}

	public void addPost(CompanyPost post) throws ManagerException {
		component.addPost(post);
	}

	public void updatePost(CompanyPost post) throws ManagerException {
		component.updatePost(post);
	}

	public void deletePost(CompanyPost post) throws ManagerException {
		component.deletePost(post);
	}

	/** the version of the company with that code, at the default date */
	public CompanyVersion getVersion(String companyCode, String versionCode) throws ManagerException {
		// The date comes from ManagerDatabaseUtil at each call, not once at init.
		return getVersion(companyCode, versionCode, ManagerDatabaseUtil.getDefaultDate());
	}

	/**
	 * The version of the company with that code if it applies on the date (its start date on or
	 * before it, its end date after it, as the version lookup by date compares them), else null.
	 */
	public CompanyVersion getVersion(String companyCode, String versionCode, Date date) throws ManagerException {
		try {
			// The version is found by its key alone. Whether it applies on the date is checked
			// below, not in the lookup.
			CompanyVersion version = versionMapper.select(companyCode, versionCode);
			// The start date must be non-null here. A null end date means no end. Example: start
			// on day 1 and end on day 10 give the version for dates from day 1 up to just before
			// day 10; day 0 and day 10 give null.
			if (version == null || version.getStartDate().after(date)
					|| (version.getEndDate() != null && !version.getEndDate().after(date))) {
				return null;
			}
			return version;
		} catch (DataStoreApplicationException e) {
			throw ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}

	/**
	 * Unlike the three-argument overload, these leave the date rule to CompanyManagerUtil.
	 */
	public CompanyVersion getVersion(String companyCode) throws ManagerException {
		return util.getVersion(companyCode);
	}

	public CompanyVersion getVersion(String companyCode, Date date) throws ManagerException {
		return util.getVersion(companyCode, date);
	}
}
