/*
 * Supplies a do-nothing base for the user, company/department, public-group and role-deletion
 * callbacks, so a subclass overrides only the events it reacts to and every other event returns
 * without effect. Every callback here has an empty body, throws nothing and ignores its arguments.
 * Two protected helpers serve subclasses. addMessage appends column=value pairs to a per-instance
 * StringBuilder. printTraceLog writes one info line built from the runtime class name, a
 * MethodType label and a caller-supplied string. The messages buffer and the logger are
 * per-instance state shared by all calls on that instance, and this class never reads or clears
 * messages, so pairs a subclass appends stay until it resets the buffer itself.
 */
package jp.co.eldeto.system.workflow.sync;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.common.model.ProvideListenerRemoveKeyModel;
import jp.co.eldeto.foundation.master.company.CompanyListener;
import jp.co.eldeto.foundation.master.company.model.Company;
import jp.co.eldeto.foundation.master.company.model.CompanyPost;
import jp.co.eldeto.foundation.master.company.model.Department;
import jp.co.eldeto.foundation.master.company.model.DepartmentCtg;
import jp.co.eldeto.foundation.master.company.model.DepartmentCtgItm;
import jp.co.eldeto.foundation.master.company.model.DepartmentSet;
import jp.co.eldeto.foundation.master.company.model.ICompanyBizKey;
import jp.co.eldeto.foundation.master.company.model.ICompanyPostBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentCtgBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentCtgItmBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentSetBizKey;
import jp.co.eldeto.foundation.master.public_group.PublicGroupListener;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupCtgBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupCtgItmBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupSetBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroup;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupCtg;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupCtgItm;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRole;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupSet;
import jp.co.eldeto.foundation.master.user.UserListener;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.master.user.model.IUserCtgBizKey;
import jp.co.eldeto.foundation.master.user.model.IUserCtgItmBizKey;
import jp.co.eldeto.foundation.master.user.model.User;
import jp.co.eldeto.foundation.master.user.model.UserCtg;
import jp.co.eldeto.foundation.master.user.model.UserCtgItm;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.system.workflow.listener.IWorkflowRoleDeleteProcedure;

/**
 * ユーザ・組織・パブリックグループの追加、更新、削除を連携するリスナーの空実装と、ログ出力の補助を持つアダプタクラス
 */
public class ExternalEventWorkflowAdapter implements UserListener, CompanyListener, PublicGroupListener, IWorkflowRoleDeleteProcedure {

	/**
	 * Start and end markers for the trace lines described in printTraceLog's javadoc; nothing in
	 * this class passes them, so a subclass supplies them as the data argument, giving for a
	 * subclass Foo the line "----- Foo - updateUser START -----".
	 */
	protected static final String START = "START";
	protected static final String END = "END";
	/**
	 * Accumulates column=value pairs across every addMessage call on this instance; the class
	 * never reads, logs or empties it, so a subclass that reuses one instance for several events
	 * still holds earlier pairs unless it sets the length back to zero itself.
	 */
	protected StringBuilder messages = new StringBuilder();
	/**
	 * Looked up with the runtime class rather than ExternalEventWorkflowAdapter.class, so an
	 * instance of a subclass passes its own class to getLogger.
	 */
	protected Logger logger = Logger.getLogger(this.getClass());

	/**
	 * ロガーに出力するためのメッセージを追加
	 * @param column 項目名
	 * @param value 値
	 */
	protected void addMessage(String column, String value) {
		// The separator goes only between pairs: the first call on an empty buffer writes no
		// leading comma, so calls with ("userCd","U1") then ("termCd","T1") yield "userCd=U1,
		// termCd=T1".
		if (this.messages.length() > 0) {
			this.messages.append(", ");
		}
		// Appended through StringBuilder.append(String), so a null column or value shows up as the
		// text null instead of raising an exception.
		this.messages.append(column);
		this.messages.append("=");
		this.messages.append(value);
	}

	/**
	 * トレースログの出力
	 * 開始・終了のログを出力する。
	 * @param methodType 対象のメソッド
	 * @param data 出力する内容
	 */
	protected void printTraceLog(MethodType methodType, String data) {
		// Builds the whole line in a local builder before the single logger call, so the shared
		// messages buffer is neither read nor changed here; data is appended as given, so a null
		// prints as null.
		StringBuilder sb = new StringBuilder();
		sb.append("----- ");
		// getSimpleName of the runtime class names the concrete subclass; for a subclass Foo,
		// REMOVE_USER and data "START" the result is "----- Foo - removeUser START -----".
		sb.append(this.getClass().getSimpleName());
		sb.append(" - ");
		// Relies on MethodType.toString returning the lowerCamel label; without that override the
		// line would show REMOVE_USER instead of removeUser.
		sb.append(methodType.toString());
		sb.append(" ");
		sb.append(data);
		sb.append(" -----");

		// The level is fixed at info; no other logger level is used anywhere in this class.
		this.logger.info(sb.toString());
	}

	/**
	 * Labels for trace lines, each carrying a lowerCamel name that printTraceLog reads through
	 * toString. Labels exist for only some callbacks (none for createUser, for example), and some
	 * match no single method here: the attach labels give separate names to the department and
	 * public-group overloads that share the names removeUserAttach and createUserAttach.
	 */
	public enum MethodType {
		/**
		 * REMOVE_COMPANY, REMOVE_DEPARTMENT_SET and REMOVE_PUBLIC_GROUP_SET match callbacks that
		 * take a bare key, while the other remove callbacks named here take a
		 * ProvideListenerRemoveKeyModel; POST_DELETE_ROLE matches postDeleteRole, which takes
		 * plain codes.
		 */
		REMOVE_USER("removeUser")
		, REMOVE_COMPANY("removeCompany")
		, REMOVE_DEPARTMENT_SET("removeDepartmentSet")
		, REMOVE_DEPARTMENT("removeDepartment")
		, REMOVE_COMPANY_POST("removeCompanyPost")
		, REMOVE_PUBLIC_GROUP_SET("removePublicGroupSet")
		, REMOVE_PUBLIC_GROUP("removePublicGroup")
		, REMOVE_PUBLIC_GROUP_ROLE("removePublicGroupRole")
		, POST_DELETE_ROLE("postDeleteRole")

		, UPDATE_USER("updateUser")
		, UPDATE_USER_TERM("updateUserTerm")
		, UPDATE_DEPARTMENT("updateDepartment")
		, UPDATE_DEPARTMENT_TERM("updateDepartmentTerm")
		, UPDATE_COMPANY_POST("updateCompanyPost")
		, UPDATE_COMPANY_POST_TERM("updateCompanyPostTerm")
		, UPDATE_PUBLIC_GROUP("updatePublicGroup")
		, UPDATE_PUBLIC_GROUP_TERM("updatePublicGroupTerm")
		, UPDATE_PUBLIC_GROUP_ROLE("updatePublicGroupRole")
		, UPDATE_PUBLIC_GROUP_ROLE_TERM("updatePublicGroupRoleTerm")

		// User-部署
		, REMOVE_USER_ATTACH_DEPARTMENT("removeUserAttachDepartment")
		// CompanyPost-部署
		, REMOVE_COMPANY_POST_ATTACH("removeCompanyPostAttach")

		// User-パブリックグループ
		, REMOVE_USER_ATTACH_PUBLIC_GROUP("removeUserAttachPublicGroup")
		// パブリックグループロール-パブリックグループ
		, REMOVE_PUBLIC_GROUP_ROLE_ATTACH("removePublicGroupRoleAttach")

		// User-部署
		, CREATE_USER_ATTACH_DEPARTMENT("createUserAttachDepartment")
		// CompanyPost-部署
		, CREATE_COMPANY_POST_ATTACH("createCompanyPostAttach")

		// User-パブリックグループ
		, CREATE_USER_ATTACH_PUBLIC_GROUP("createUserAttachPublicGroup")
		// パブリックグループロール-パブリックグループ
		, CREATE_PUBLIC_GROUP_ROLE_ATTACH("createPublicGroupRoleAttach")
		;

		/**
		 * Set once by the constructor and returned by toString; name() still yields the constant
		 * name, so code that needs REMOVE_USER rather than removeUser must call name().
		 */
		private String methodName;
		private MethodType(String name) {
			this.methodName = name;
		}
		/**
		 * Overrides Enum.toString, so string concatenation and printTraceLog show the label;
		 * valueOf still expects the constant name, so MethodType.valueOf("removeUser") throws
		 * IllegalArgumentException.
		 */
		public String toString() {
			return this.methodName;
		}
	}

	/**
	 * User callbacks start here. Like every callback in this class the body is empty, so any
	 * arguments, including a null or empty userList, are ignored and nothing is thrown. The throws
	 * BizApiException clause is what lets a subclass override throw that checked exception;
	 * without it, overrides could not declare it.
	 */
	@Override
	public void createUser(IAppCmnInfo appCmnInfo, List<User> userList) throws BizApiException {}

	@Override
	public void createUserCategory(IAppCmnInfo appCmnInfo, UserCtg userCtg) throws BizApiException {}

	@Override
	public void createUserCategoryItem(IAppCmnInfo appCmnInfo, UserCtgItm userCtgItm) throws BizApiException {}

	@Override
	public void createUserCategoryItemAttach(IAppCmnInfo appCmnInfo, IUserBizKey userBizKey, IUserCtgItmBizKey userCtgItmBizKey) throws BizApiException {}

	@Override
	public void createUserTerm(IAppCmnInfo appCmnInfo, IUserBizKey userBizKey, List<ITerm> termList) throws BizApiException {}

	/**
	 * User, category and category-item removals receive keys wrapped in a
	 * ProvideListenerRemoveKeyModel, while attach and term removals receive bare keys plus a term
	 * code or term list; the adapter ignores both shapes.
	 */
	@Override
	public void removeUser(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IUserBizKey> userBizKeyRemovePack) throws BizApiException {}

	@Override
	public void removeUserCategory(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IUserCtgBizKey> userCtgBizKeyRemovePack) throws BizApiException {}

	@Override
	public void removeUserCategoryItem(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IUserCtgItmBizKey> userCtgItmBizKeyRemovePack) throws BizApiException {}

	@Override
	public void removeUserCategoryItemAttach(IAppCmnInfo appCmnInfo, IUserBizKey userBizKey, IUserCtgItmBizKey userCtgItmBizKey, String attachStartTermCd) throws BizApiException {}

	@Override
	public void removeUserTerm(IAppCmnInfo appCmnInfo, IUserBizKey userBizKey, List<ITerm> termList) throws BizApiException {}

	/**
	 * Update callbacks receive the whole changed model (User, UserCtg, UserCtgItm) rather than a
	 * key; a subclass can feed its fields to addMessage and then call printTraceLog with
	 * UPDATE_USER.
	 */
	@Override
	public void updateUser(IAppCmnInfo appCmnInfo, User user) throws BizApiException {}

	@Override
	public void updateUserCategory(IAppCmnInfo appCmnInfo, UserCtg userCtg) throws BizApiException {}

	@Override
	public void updateUserCategoryItem(IAppCmnInfo appCmnInfo, UserCtgItm userCtgItm) throws BizApiException {}

	@Override
	public void updateUserCategoryItemAttach(IAppCmnInfo appCmnInfo, IUserBizKey userBizKey, IUserCtgItmBizKey userCtgItmBizKey, ITerm term) throws BizApiException {}

	/**
	 * UPDATE_USER_TERM is the trace label for this callback; the category updates above it have no
	 * label.
	 */
	@Override
	public void updateUserTerm(IAppCmnInfo appCmnInfo, IUserBizKey userBizKey, List<ITerm> insertTermList) throws BizApiException {}

	/**
	 * Company, post and department callbacks begin here; createCompanyPostAttach links a
	 * department, a user and a post key over a list of terms and has the
	 * CREATE_COMPANY_POST_ATTACH label.
	 */
	@Override
	public void createCompanyPost(IAppCmnInfo appCmnInfo, List<CompanyPost> companyPostList) throws BizApiException {}

	@Override
	public void createCompanyPostAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey, ICompanyPostBizKey companyPostBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void createCompanyPostTerm(IAppCmnInfo appCmnInfo, ICompanyPostBizKey companyPostBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void createDepartment(IAppCmnInfo appCmnInfo, List<Department> departmentList) throws BizApiException {}

	@Override
	public void createDepartmentCategory(IAppCmnInfo appCmnInfo, DepartmentCtg departmentCtg) throws BizApiException {}

	@Override
	public void createDepartmentCategoryItem(IAppCmnInfo appCmnInfo, DepartmentCtgItm departmentCtgItm) throws BizApiException {}

	@Override
	public void createDepartmentCategoryItemAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IDepartmentCtgItmBizKey departmentCtgItmBizKey, ITerm term) throws BizApiException {}

	/**
	 * Inclusion callbacks pass the parent as a plain code string and a single term code, not a key
	 * object or term list.
	 */
	@Override
	public void createDepartmentInclusion(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, String parentDepartmentCd, String termCd) throws BizApiException {}

	@Override
	public void createDepartmentSet(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey departmentSetBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void createDepartmentTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, List<ITerm> termList) throws BizApiException {}

	/**
	 * This createUserAttach takes a department key and a mainFlag; the public-group overload
	 * further down has no flag and one fewer parameter, so calls resolve by arity and
	 * second-argument type. A subclass must override each overload separately to receive both
	 * kinds of event.
	 */
	@Override
	public void createUserAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey, List<ITerm> termList, boolean mainFlag) throws BizApiException {}

	@Override
	public void createUserAttachTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey, List<ITerm> termList) throws BizApiException {}

	/**
	 * removeCompany takes a bare ICompanyBizKey; no createCompany callback is declared in this
	 * class, only updateCompany and removeCompany.
	 */
	@Override
	public void removeCompany(IAppCmnInfo appCmnInfo, ICompanyBizKey companyBizKey) throws BizApiException {}

	@Override
	public void removeCompanyPost(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<ICompanyPostBizKey> companyPostBizKeyRemovePack) throws BizApiException {}

	/**
	 * Post-attach removal identifies the link by department, user and post keys plus one term
	 * code, whereas createCompanyPostAttach takes a term list.
	 */
	@Override
	public void removeCompanyPostAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey, ICompanyPostBizKey companyPostBizKey, String termCd) throws BizApiException {}

	@Override
	public void removeCompanyPostTerm(IAppCmnInfo appCmnInfo, ICompanyPostBizKey companyPostBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void removeDepartment(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IDepartmentBizKey> departmentBizKeyRemovePack) throws BizApiException {}

	@Override
	public void removeDepartmentCategory(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IDepartmentCtgBizKey> departmentCtgBizKeyRemovePack) throws BizApiException {}

	@Override
	public void removeDepartmentCategoryItem(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IDepartmentCtgItmBizKey> departmentCtgItmBizKeyRemovePack) throws BizApiException {}

	@Override
	public void removeDepartmentCategoryItemAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IDepartmentCtgItmBizKey departmentCtgBizKey, String termCd) throws BizApiException {}

	@Override
	public void removeDepartmentInclusion(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, String termCd) throws BizApiException {}

	/**
	 * Department-set removal receives a bare key, like removeCompany, and its term-level
	 * counterpart is removeDepartmentSetTerm.
	 */
	@Override
	public void removeDepartmentSet(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey departmentSetBizKey) throws BizApiException {}

	@Override
	public void removeDepartmentSetTerm(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey departmentSetBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void removeDepartmentTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, List<ITerm> termList) throws BizApiException {}

	/**
	 * Department-side overload of removeUserAttach; the public-group overload near the end differs
	 * only in its second parameter type, which is what the compiler selects on.
	 * REMOVE_USER_ATTACH_DEPARTMENT names this one in trace lines.
	 */
	@Override
	public void removeUserAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey) throws BizApiException {}

	@Override
	public void removeUserAttachTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void updateCompany(IAppCmnInfo appCmnInfo, Company company) throws BizApiException {}

	@Override
	public void updateCompanyPost(IAppCmnInfo appCmnInfo, CompanyPost companyPost) throws BizApiException {}

	@Override
	public void updateCompanyPostAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey, ICompanyPostBizKey companyPostBizKey, String termCd) throws BizApiException {}

	@Override
	public void updateCompanyPostTerm(IAppCmnInfo appCmnInfo, ICompanyPostBizKey companyPostBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void updateDepartment(IAppCmnInfo appCmnInfo, Department department) throws BizApiException {}

	@Override
	public void updateDepartmentCategory(IAppCmnInfo appCmnInfo, DepartmentCtg departmentCtg) throws BizApiException {}

	@Override
	public void updateDepartmentCategoryItem(IAppCmnInfo appCmnInfo, DepartmentCtgItm departmentCtgItm) throws BizApiException {}

	@Override
	public void updateDepartmentCategoryItemAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IDepartmentCtgItmBizKey departmentCtgItmBizKey, ITerm term) throws BizApiException {}

	@Override
	public void updateDepartmentSet(IAppCmnInfo appCmnInfo, DepartmentSet departmentSet) throws BizApiException {}

	@Override
	public void updateDepartmentSetTerm(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey departmentSetBizKey, List<ITerm> addTermList) throws BizApiException {}

	@Override
	public void updateDepartmentTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, List<ITerm> addTermList) throws BizApiException {}

	/**
	 * Department-side updateUserAttach carries a single ITerm and a mainFlag; the public-group
	 * overload takes no flag.
	 */
	@Override
	public void updateUserAttach(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey, ITerm term, boolean mainFlag) throws BizApiException {}

	@Override
	public void updateUserAttachTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey, List<ITerm> addTermList) throws BizApiException {}

	/**
	 * init takes no IAppCmnInfo and declares no checked exception; the params map is ignored here,
	 * so a null or empty map is accepted.
	 */
	@Override
	public void init(Map<String, String> params) {}

	/**
	 * Public-group callbacks mirror the department ones (create, inclusion, set, term, category
	 * item and user attach), plus role callbacks that link a group, user and role key.
	 */
	@Override
	public void createPublicGroup(IAppCmnInfo appCmnInfo, List<PublicGroup> publicGroupList) throws BizApiException {}

	@Override
	public void createPublicGroupCategory(IAppCmnInfo appCmnInfo, PublicGroupCtg publicGroupCtg) throws BizApiException {}

	@Override
	public void createPublicGroupCategoryItem(IAppCmnInfo appCmnInfo, PublicGroupCtgItm publicGroupCtgItm) throws BizApiException {}

	@Override
	public void createPublicGroupCategoryItemAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IPublicGroupCtgItmBizKey publicGroupCtgItmBizKey, ITerm term) throws BizApiException {}

	@Override
	public void createPublicGroupInclusion(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, String parentPublicGroupCd, String termCd) throws BizApiException {}

	@Override
	public void createPublicGroupRole(IAppCmnInfo appCmnInfo, List<PublicGroupRole> publicGroupRoleList) throws BizApiException {}

	/**
	 * Role attach links a group, a user and a role over a term list;
	 * CREATE_PUBLIC_GROUP_ROLE_ATTACH is its trace label.
	 */
	@Override
	public void createPublicGroupRoleAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey, IPublicGroupRoleBizKey publicGroupRoleBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void createPublicGroupRoleTerm(IAppCmnInfo appCmnInfo, IPublicGroupRoleBizKey publicGroupRoleBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void createPublicGroupSet(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey publicGroupSetBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void createPublicGroupTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, List<ITerm> termList) throws BizApiException {}

	/**
	 * Public-group overload of createUserAttach: no mainFlag and four parameters, so a call cannot
	 * resolve to the department version.
	 */
	@Override
	public void createUserAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void createUserAttachTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey, List<ITerm> termList) throws BizApiException {}

	/**
	 * The remove-pack shape is used for groups, categories, category items and roles; sets,
	 * inclusions and attachments get bare keys.
	 */
	@Override
	public void removePublicGroup(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupBizKey> publicGroupRemovePack) throws BizApiException {}

	@Override
	public void removePublicGroupCategory(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupCtgBizKey> publicGroupCtgBizKeyRemovePack) throws BizApiException {}

	@Override
	public void removePublicGroupCategoryItem(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupCtgItmBizKey> publicGroupCtgItmBizKeyRemovePack) throws BizApiException {}

	@Override
	public void removePublicGroupCategoryItemAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IPublicGroupCtgItmBizKey publicGroupCtgItmBizKey, String termCd) throws BizApiException {}

	@Override
	public void removePublicGroupInclusion(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, String termCd) throws BizApiException {}

	@Override
	public void removePublicGroupRole(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupRoleBizKey> publicGroupRoleRemovePack) throws BizApiException {}

	@Override
	public void removePublicGroupRoleAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey, IPublicGroupRoleBizKey publicGroupRoleBizKey, String termCd) throws BizApiException {}

	@Override
	public void removePublicGroupRoleTerm(IAppCmnInfo appCmnInfo, IPublicGroupRoleBizKey publicGroupRoleBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void removePublicGroupSet(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey publicGroupSetBizKey) throws BizApiException {}

	@Override
	public void removePublicGroupSetTerm(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey publicGroupSetBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void removePublicGroupTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, List<ITerm> termList) throws BizApiException {}

	/**
	 * Public-group overload of removeUserAttach, labelled REMOVE_USER_ATTACH_PUBLIC_GROUP in
	 * MethodType.
	 */
	@Override
	public void removeUserAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey) throws BizApiException {}

	@Override
	public void removeUserAttachTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void updatePublicGroup(IAppCmnInfo appCmnInfo, PublicGroup publicGroup) throws BizApiException {}

	@Override
	public void updatePublicGroupCategory(IAppCmnInfo appCmnInfo, PublicGroupCtg publicGroupCtg) throws BizApiException {}

	@Override
	public void updatePublicGroupCategoryItem(IAppCmnInfo appCmnInfo, PublicGroupCtgItm publicGroupCtgItm) throws BizApiException {}

	@Override
	public void updatePublicGroupCategoryItemAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IPublicGroupCtgItmBizKey publicGroupCtgItmBizKey, ITerm term) throws BizApiException {}

	/**
	 * updatePublicGroupCategoryItemAttachTerm has no department or user counterpart in this class.
	 */
	@Override
	public void updatePublicGroupCategoryItemAttachTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IPublicGroupCtgItmBizKey publicGroupCtgItmBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void updatePublicGroupRole(IAppCmnInfo appCmnInfo, PublicGroupRole publicGroupRole) throws BizApiException {}

	/**
	 * Role-attach update passes a single term code string rather than an ITerm, unlike
	 * updateUserAttach below.
	 */
	@Override
	public void updatePublicGroupRoleAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey, IPublicGroupRoleBizKey publicGroupRoleBizKey, String termCd) throws BizApiException {}

	@Override
	public void updatePublicGroupRoleTerm(IAppCmnInfo appCmnInfo, IPublicGroupRoleBizKey publicGroupRoleBizKey, List<ITerm> termList) throws BizApiException {}

	@Override
	public void updatePublicGroupSet(IAppCmnInfo appCmnInfo, PublicGroupSet publicGroupSet) throws BizApiException {}

	@Override
	public void updatePublicGroupSetTerm(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey publicGroupSetBizKey, List<ITerm> addTermList) throws BizApiException {}

	@Override
	public void updatePublicGroupTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, List<ITerm> addTermList) throws BizApiException {}

	/**
	 * Public-group updateUserAttach: same name as the department version but without mainFlag.
	 */
	@Override
	public void updateUserAttach(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey, ITerm term) throws BizApiException {}

	@Override
	public void updateUserAttachTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey, List<ITerm> addTermList) throws BizApiException {}

	/**
	 * postDeleteRole is the only callback here taking plain group and role codes with no
	 * IAppCmnInfo, and it declares AccessSecurityListenerExcpetion instead of BizApiException; its
	 * empty body never throws, and POST_DELETE_ROLE is its label.
	 */
	@Override
	public void postDeleteRole(String publicGroupCd, String roleCd) throws AccessSecurityListenerExcpetion {}

}
