/*
 * Puts the company, department, version, category, department-inclusion, attachment,
 * main-attachment and post mappers behind one object, so each public method turns a
 * company-structure request into one or more mapper calls. init must run first, because it builds
 * every mapper and gives each the same user and group, and all other methods read those mapper
 * fields. Write methods mostly convert a DataStoreApplicationException into a ManagerException
 * whose message ManagerErrorUtil builds from the key and values. Naming, SQL, existence and access
 * exceptions from lookups are wrapped in DataStoreSystemException. The department hierarchy of
 * each company version is kept in inclusion rows that pair a department with a parent code and a
 * depth: addVersion seeds the root row, joinDepartment, moveDepartment and leaveDepartment add,
 * relink and remove rows, and deleteDepartment and copyVersion build on them.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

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
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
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
 * <p>
 * 所属マネージャ クラス。
 * </p>
 */
public class CompanyManagerUtil {
    
    /**
     * グループID
     */
    private String group = null;

    /**
     * ユーザID
     */
    private String user = null;
    
    /**
     * 会社テーブル マッパ
     */
    private CompanyDtoMapper companyMapper = null;
    
    /**
     * 部署テーブル マッパ
     */
    private DepartmentDtoMapper departmentMapper = null;
    
    /**
     * 会社バージョンテーブル　マッパ
     */
    private CompanyVersionDtoMapper versionMapper = null;
    
    /**
     * 会社分類マスタテーブル　マッパ
     */
    private CompanyCategoryDtoMapper categoryMapper = null;

    /**
     * 部署受け入れ対応テーブル マッパ
     */
    private DepartmentInclusionDtoMapper inclusionMapper = null;
    
    /**
     * 部署所属マスタテーブル マッパ
     */
    private DepartmentAttachDtoMapper attachMapper = null;
    
    /**
     * 部署代表所属マスタテーブル マッパ
     */
    private DepartmentMainDtoMapper mainMapper = null;
    
    /**
     * 発令テーブル マッパ
     */
    private CompanyPostDtoMapper postMapper = null;

    

    /* **************************************************************************************
     * 初期化処理
     ****************************************************************************************/
    /**
     * <p>
     * 初期化を行います。
     * <p>
     * 
     * @param user ユーザID(nullの場合は、セッションのユーザID)
     * @param group グループID(nullの場合は、セッションのグループID)
     * @throws ManagerException マネージャ例外
     */
    public void init(final String user, final String group)
    throws ManagerException {
        // Stores the raw user and group before building the mappers, so getUserId and getGroupId
        // return exactly what was passed, null included, and not any session value a mapper may
        // resolve. Each mapper is created and initialised in turn with the same pair. If one init
        // fails, the mappers assigned before it stay in their fields, and the later fields keep
        // their previous values.
        try {
            this.group = group;
            this.user = user;
            
            this.companyMapper = new CompanyDtoMapper();
            this.companyMapper.init(user, group);
            
            this.departmentMapper = new DepartmentDtoMapper();
            this.departmentMapper.init(user, group);
            
            this.categoryMapper = new CompanyCategoryDtoMapper();
            this.categoryMapper.init(user, group);
            
            this.versionMapper = new CompanyVersionDtoMapper();
            this.versionMapper.init(user, group);

            this.inclusionMapper = new DepartmentInclusionDtoMapper();
            this.inclusionMapper.init(user, group);
            
            this.attachMapper = new DepartmentAttachDtoMapper();
            this.attachMapper.init(user, group);
            
            this.mainMapper = new DepartmentMainDtoMapper();
            this.mainMapper.init(user, group);
            
            this.postMapper = new CompanyPostDtoMapper();
            this.postMapper.init(user, group);
        } catch (MapperException e) {
            // Any MapperException from a mapper init is reported under the message key
            // manager.initialize.error and rethrown as DataStoreSystemException. That exception is
            // unchecked, since this method does not declare it, so the signature shows only
            // ManagerException.
            final String message = SystemExceptionUtil.getMessage("manager.initialize.error");
            throw new DataStoreSystemException(message, e);
        }
    }

    /* *********************************************************************************
     * 会社情報変更
     ***********************************************************************************/
    /**
     * <p>
     * 会社情報を追加します。
     * </p>
     * 
     * <p>
     * 名称・省略名称・初日 のいずれかが未設定だった場合、例外を発生させます。
     * </p>
     * 
     * <p>
     * 会社に対応する部署を追加します。
     * </p>
     * 
     * @param company 会社情報
     * @throws ManagerException 会社追加失敗
     */
    public void addCompany(final Company company) throws ManagerException {
        // Inserts the company row first, then a department row that
        // CompanyConverter.createDepartment derives from the same Company. The department insert
        // runs only after the company insert returned normally. Validation failures from either
        // mapper arrive as DataStoreApplicationException and are rethrown as ManagerException,
        // with a localised message built from the exception's key and values.
        try {
            // 会社情報を追加します。
            this.companyMapper.insert(company);

            // 部署情報を追加します。
            final Department department = CompanyConverter.createDepartment(company);
            this.departmentMapper.insert(department);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch(DataStoreSystemException e) {
            // System-level failures are not wrapped here; they are handed to
            // ManagerErrorUtil.handleDataStoreSystemException, and what happens next depends on
            // that helper.
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }
    
    /**
     * <p>
     * 指定した会社を削除します。
     * </p>
     * 
     * <p>
     * この会社に対するバージョンをすべて削除します。
     * </p>
     * 
     * <p>
     * 会社コードを未設定の場合、例外を発生させます。
     * </p>
     * 
     * @param company 会社
     * @throws ManagerException 削除失敗例外
     */
    public void deleteCompany(final Company company) throws ManagerException {
        // Removes every version of the company one at a time, then deletes the company row itself.
        // versionMapper.select by company code returns an array, so a company with no versions
        // goes straight to the company delete.
        try {
            // 引数チェック
            this.checkNull(company);
            // checkNull throws DataStoreSystemException rather than ManagerException, so a null
            // company or company code is reported as a system fault, not as a business error.
            this.checkNull("companyCode", company.getCompanyCode());

            // 会社バージョン情報を取得します。
            final CompanyVersion[] versions = this.versionMapper.select(company.getCompanyCode());
            for(int i=0; i < versions.length; i++) {
                // すべてのバージョンを削除します。
                this.versionMapper.delete(versions[i]);
            }

            // 会社を削除します。
            this.companyMapper.delete(company);
        } catch(DataStoreApplicationException e) {
            // Validation failures from the version or company delete become ManagerException. The
            // four checked lookup exceptions below are each wrapped in DataStoreSystemException
            // without a message of their own.
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        }
    }

    
    /**
     * <p>
     * 引数チェックを行います。
     * </p>
     * 
     * @param company 会社情報
     */
    private void checkNull(final Company company) {
        // Null guard for a Company argument. It raises the unchecked DataStoreSystemException with
        // a fixed message, so callers need no extra throws clause.
        if (company == null) {
            throw new DataStoreSystemException("argument is null");
        }
    }
    

    /* *********************************************************************************
     * 部署情報変更
     ***********************************************************************************/
    /**
     * <p>
     * 部署情報を追加します。
     * </p>
     * 
     * 
     * <p>
     * 初日・終日 の入力値が正しくない場合、名称・省略名称 の 指定を行っていない場合、
     * 分類コード の 指定を行っていない場合には、エラーとし例外を発生させます。
     * </p>
     * 
     * @param department 部署
     * @throws ManagerException 部署追加失敗
     */
    public void addDepartment(final Department department) throws ManagerException {
        // Pure pass-through to the department mapper; this method adds no check of its own, so the
        // date, name and category rules described above rest on departmentMapper.insert. Its
        // DataStoreApplicationException is converted to ManagerException here.
        try {
            // 部署を追加します。
            this.departmentMapper.insert(department);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch(DataStoreSystemException e) {
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }

    /**
     * <p>
     * 部署情報を更新します。 
     * </p>
     * 
     * <p>
     * 会社コードや初日が 未設定・不正な場合、例外を発生させます。
     * </p>
     *  
     * @param department 部署
     * @throws ManagerException 部署更新失敗
     */
    public void updateDepartment(final Department department) throws ManagerException {
        // Same error handling as addDepartment: validation failures become ManagerException, and
        // system failures go to ManagerErrorUtil.handleDataStoreSystemException.
        try {
            // 部署を更新します。
            this.departmentMapper.update(department);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch(DataStoreSystemException e) {
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }

    /**
     * <p>
     * 部署を削除します。
     * </p>
     * 
     * <p>
     * <ul>
     * <li>会社コードが部署コードと同じ場合、例外を発生させます。</li>
     * <li>部署に所属するユーザが1人でもいる場合には、例外が発生します。</li>
     * <li>この部署を親部署とした場合を削除します。</li>
     * <li>子部署が存在したとしても、削除可能です。</li>
     * <li>子部署を所属しているユーザは、その部署を削除します。</li>
     * </ul>
     * </p>
     * 
     * @param department 部署コード、会社コード
     * @throws ManagerException 部署削除失敗
     */
    public void deleteDepartment(final Department department) throws ManagerException {
        // Validates the argument, detaches the department from the hierarchy of every version,
        // then deletes the department row. The detach runs first so that no inclusion row in any
        // version still names the department once its row is gone.
        try {
            // 引数チェック
            this.checkNull(department);
            this.checkNull("departmentCode", department.getDepartmentCode());
            this.checkNull("companyCode", department.getCompanyCode());
            
            // A department whose code equals its company code is the root that addVersion
            // registers in each version, so deleting it is refused with not.delete.set. Example:
            // department C of company C is rejected, while department D1 of company C passes.
            if (department.getDepartmentCode().equals(department.getCompanyCode())) {
                final String message = ManagerErrorUtil.getMessage("not.delete.set", "Company");
                throw new ManagerException(message);
            }

            // 会社バージョン情報を取得します。
            final CompanyVersion[] versions = this.versionMapper.select(department.getCompanyCode());
            // Loops over every version of the company, because inclusion rows are kept per
            // version. With versions V1 and V2, the department is detached from both hierarchies.
            for(int i=0; i < versions.length; i++) {
                // すべての会社バージョンから復帰させます。
                try {
                    // leaveDepartment throws ManagerException when the department has no inclusion
                    // rows in that version, and also when a mapper validation fails there. Both
                    // are swallowed, so a department absent from some versions can still be
                    // deleted. A DataStoreSystemException still propagates and stops the delete.
                    this.leaveDepartment(versions[i].getCompanyCode(), department.getDepartmentCode(), versions[i].getVersionCode());
                } catch (ManagerException e) {
                    // 所属しないエラーは、無視します。
                }
            }

            // 部署を削除します。
            this.departmentMapper.delete(department);
        } catch(ManagerException e) {
            // Lets the ManagerException from the root check pass through unchanged, before the
            // broader handlers below can see it.
            throw e;
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    
    /**
     * <p>
     * 引数チェックをします。
     * </p>
     * 
     * @param arg 引数名
     * @param obj 引数
     */
    private void checkNull(final String arg, final Object obj) {
        // General null guard for codes, dates, locales and terms. The name given in arg becomes
        // part of the message, so a null department code is reported as departmentCode is null.
        if (obj == null) {
            throw new DataStoreSystemException(arg + " is null");
        }
    }

    
    /**
     * <p>
     * 引数チェックをします。
     * </p>
     * 
     * @param department 部署情報 
     */
    private void checkNull(final Department department) {
        // Overload for Department, with the same fixed message as the Company guard; overload
        // resolution picks it for deleteDepartment's argument.
        if (department == null) {
            throw new DataStoreSystemException("argument is null");
        }
    }


    /* *********************************************************************************
     * 部署受け入れ
     ***********************************************************************************/
    /**
     * <p>
     * 部署を所属します。
     * </p>
     * 
     * <p>
     * 親部署(parentDepartmentCode)または、所属する部署(departmentCode)に
     * ヌル値・バージョンが存在しない場合、例外を発生させます。
     * </p>
     * 
     * <p>
     * バージョン指定の所属しようとする部署がすでに受け入れ可能だった場合、例外を発生させます。
     * </p>
     * 
     * 
     * @param company 会社
     * @param parentDepartment 親部署
     * @param department 所属する部署
     * @param version バージョン
     * @throws ManagerException 所属する部署に失敗
     */
    public void joinDepartment(final String company, final String parentDepartment,
            final String department, final String version)
    throws ManagerException {
        // Adds a department under a parent in one version in two steps. First it copies the
        // parent's inclusion rows with the new department as the child. Then it inserts the
        // department's own row, with itself as parent. All four codes are required, and every
        // check runs before the first insert, so a join refused by these checks writes nothing.
        try {
            // 引数チェック
            this.checkNull("companyCode", company);
            this.checkNull("parentDepartmentCode", parentDepartment);
            this.checkNull("departmentCode", department);
            this.checkNull("versionCode", version);
            
            // The company code names the root department, so it cannot be joined under another
            // department.
            if (company.equals(department)) {
                final String message = ManagerErrorUtil.getMessage("not.join.set", "Company");
                throw new ManagerException(message);
            }
            
            // すでに同じバージョンで存在しているかどうかのチェック
            if (this.inclusionMapper.existDepartment(company, version, department)) {
                // existDepartment reports that the department already has rows in this version, so
                // joining it a second time is refused with not.join.exist.department. An existing
                // department is relinked through moveDepartment, which requires exactly this
                // condition.
                final String message = ManagerErrorUtil.getMessage("not.join.exist.department", "Company");
                throw new ManagerException(message);
            }
    
            // 所属する親部署を取得します。
            final DepartmentInclusion[] inclusions = this.inclusionMapper.selectParent(company, version, parentDepartment);
            // An empty result from selectParent leaves no rows to copy from, so the join is
            // refused with not.found.parent.inclusion before anything is inserted. Otherwise the
            // private overload copies the rows with depth plus 1.
            if (inclusions.length == 0) {
                // 見つからないため、エラーとします。指定した親部署が会社に所属していません。
                final String message = ManagerErrorUtil.getMessage("not.found.parent.inclusion", "Company");
                throw new ManagerException(message);
            }
            
            // 所属します。
            this.joinDepartment(inclusions, department, 1);
    
            // 自分を親にした情報を追加します。
            final DepartmentInclusion newInclusion = new DepartmentInclusion();
            // The self row is inserted after the copied rows. Its depth is not set here, so it
            // keeps whatever DepartmentInclusion starts with; addVersion's root row, by contrast,
            // sets depth 0 explicitly.
            newInclusion.setCompanyCode(company);
            newInclusion.setVersionCode(version);
            newInclusion.setDepartmentCode(department);
            newInclusion.setParentDepartmentCode(department);
            this.inclusionMapper.insert(newInclusion);
        } catch(ManagerException e) {
            // Passes the ManagerException from the checks above through unchanged.
            throw e;
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    /**
     * <p>
     * 部署を所属(下位メソッド)。
     * </p>
     * 
     * <p>
     * 親部署受け入れ対応情報 を繰り返して、親部署から所属させます。
     * </p>
     * 
     * @param parentInclusions 親部署受け入れ対応情報
     * @param department 所属する部署
     * @param addDepth 親部署受け入れ対応の階層に加算する深さ
     * @throws MapperException マッパ例外
     * @throws AccessorException アクセス例外
     */
    private void joinDepartment(final DepartmentInclusion[] parentInclusions,
            final String department, final int addDepth)
    throws MapperException, AccessorException {
        // Writes one new row per parent row. Company, version and parent code are copied, the
        // child becomes department, and the depth grows by addDepth. Example: parent rows with
        // depths 0 and 1 and addDepth 1 produce rows with depths 1 and 2 for the new department.
        for(int i=0; i < parentInclusions.length; i++) {
            // joinDepartment passes 1 here. moveDepartment passes a child's depth plus 1: for a
            // child at depth 2 and a parent row at depth 0, the new row gets depth 3.
            final int newDepth = parentInclusions[i].getDepth() + addDepth;
            final DepartmentInclusion newInclusion = new DepartmentInclusion();
            newInclusion.setCompanyCode(parentInclusions[i].getCompanyCode());
            newInclusion.setVersionCode(parentInclusions[i].getVersionCode());
            newInclusion.setParentDepartmentCode(parentInclusions[i].getParentDepartmentCode());
            newInclusion.setDepartmentCode(department);
            newInclusion.setDepth(newDepth);
            
            // Each row is inserted as soon as it is built. MapperException and AccessorException
            // are not caught here; they reach the public method, whose handlers convert them.
            this.inclusionMapper.insert(newInclusion);
        }
    }

    /**
     * <p>
     * 部署の移動 。
     * </p>
     * 
     * <p>
     * 親部署(parentDepartmentCode)または、所属する部署(departmentCode)にヌル値・バージョンが存在しない場合、例外を発生させます。
     * </p>
     * 
     * <p>
     * バージョン指定の親部署に所属させようとする部署について、所属しようとする部署に配下子部署をすでに所属させていた場合、例外を発生させます。 こうなると再帰的になります。
     * </p>
     * 
     * <p>
     * 変更しようとする部署がすでに親部署に子の部署を所属させていた場合、その所属種別を削除します。ただし、部署をふくむ配下に存在している部署は削除しません。
     * </p>
     * 
     * 
     * @param company
     *            会社
     * @param parentDepartment
     *            親部署
     * @param department
     *            所属する部署
     * @param version
     *            バージョン
     * @throws ManagerException
     *             所属する部署に失敗
     */
    public void moveDepartment(final String company, final String parentDepartment,
            final String department, final String version) throws ManagerException {
        // Relinks an existing department under a new parent in one version. Every refusal is
        // checked first. Then the rows returned by selectChildReferedByParent are deleted, and
        // each department in the earlier childSummary is joined again to the new parent's rows.
        try {
            // 引数チェック
            this.checkNull("companyCode", company);
            this.checkNull("parentDepartmentCode", parentDepartment);
            this.checkNull("departmentCode", department);
            this.checkNull("versionCode", version);
            
            // The root department, whose code equals the company code, cannot be moved.
            if (company.equals(department)) {
                final String message = ManagerErrorUtil.getMessage("not.move.set", "Company");
                throw new ManagerException(message);
            }
            
            // 存在するかどうかのチェック
            if (!this.inclusionMapper.existDepartment(company, version, department)) {
                // Unlike joinDepartment, this requires the department to have rows in this version
                // already; moving a department without them is refused with
                // not.move.not.exist.department.
                final String message = ManagerErrorUtil.getMessage("not.move.not.exist.department", "Company");
                throw new ManagerException(message);
            }
    
            // 移動先の親部署が自分の配下の部署ではないかをチェックします。
            final DepartmentInclusion[] childSummary = this.inclusionMapper.selectChild(company, version, department);
            // Scans every row selectChild returns for the department. If the requested parent
            // appears among them as a child, the department would end up below itself, so
            // not.move.loop is raised. Example: with A above B, moving A under B is refused
            // because B is among A's children.
            for(int i=0; i < childSummary.length; i++) {
                // 自分を親にもつ部署をループして、その中に指定した親部署がないかをチェックします。
                if (childSummary[i].getDepartmentCode().equals(parentDepartment)) {
                    final String message = ManagerErrorUtil.getMessage("not.move.loop", "Company");
                    throw new ManagerException(message);
                }
            }

            // 所属する親部署を取得します。
            final DepartmentInclusion[] newParentSummary = this.inclusionMapper.selectParent(company, version, parentDepartment);
            // This check comes before the deletions below, so a parent with no rows in this
            // version aborts the move without removing anything.
            if (newParentSummary.length == 0) {
                // 見つからないため、エラーとします。移動しようとする先が会社に所属していません。
                final String message = ManagerErrorUtil.getMessage("not.found.parent.inclusion", "Company");
                throw new ManagerException(message);
            }
    
            // 所属しようとする部署を親部署にしている参照サマリを取得します。
            final DepartmentInclusion[] childReferedByParent = this.inclusionMapper.selectChildReferedByParent(company, version, department);
            // Deletes every row selectChildReferedByParent returns before any re-insertion, so the
            // rows added next cannot be among those removed. The re-join loop then reuses the
            // childSummary and newParentSummary read earlier. Each child is linked to every new
            // parent row with its own depth plus 1 added to that row's depth.
            for(int i=0; i < childReferedByParent.length; i++) {
                // 所属する部署に対するサマリは削除します。
                this.inclusionMapper.delete(childReferedByParent[i]);
            }
    
            // 所属しようとする部署を親に持っている部署を所属させます。
            for(int i=0; i < childSummary.length; i++) {
                // 所属します。
                this.joinDepartment(newParentSummary, childSummary[i].getDepartmentCode(), childSummary[i].getDepth() + 1);
            }
        } catch(ManagerException e) {
            throw e;
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    
    /**
     * <p>
     * 部署復帰
     * </p>
     * 
     * <p>
     * 部署とその配下とのつながりを削除します。
     * </p>
     * 
     * @param company 会社
     * @param department 復帰させる部署
     * @param version バージョン
     * @throws ManagerException 部署復帰失敗
     */
    public void leaveDepartment(final String company, final String department,
            final String version)
    throws ManagerException {

        // Detaches a department in one version by deleting every row selectChildRefered returns
        // for it. Only inclusion rows are touched; the department row itself is kept.
        try {
            // まず引数チェック
            this.checkNull("companyCode", company);
            this.checkNull("departmentCode", department);
            this.checkNull("versionCode", version);
            
            // The root department, whose code equals the company code, cannot leave its own
            // hierarchy.
            if (company.equals(department)) {
                final String message = ManagerErrorUtil.getMessage("not.leave.set", "Company");
                throw new ManagerException(message);
            }
            
            // 子部署を受け入れされているサマリ情報を取得します。
            final DepartmentInclusion[] inclusions = this.inclusionMapper.selectChildRefered(company, version, department);
            // No rows means there is nothing to remove, which is reported as not.join.department.
            // deleteDepartment receives this ManagerException for versions lacking the department
            // and ignores it.
            if (inclusions.length == 0) {
                // すでに復帰した部署のため、エラーとします。
                final String message = ManagerErrorUtil.getMessage("not.join.department");
                throw new ManagerException(message);
            }
            
            // 復帰させます。
            for (int i = 0; i < inclusions.length; i++) {
                // Every returned row is deleted in order. The loop stops at the first failing
                // delete, whose exception is converted by the handlers below.
                this.inclusionMapper.delete(inclusions[i]);
            }
        } catch(ManagerException e) {
            throw e;
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }

    
    
    /* *********************************************************************************
     * 会社分類変更
     ***********************************************************************************/
    /**
     * <p>
     * 会社分類の登録変更を行います。
     * 
     * <ol>
     * <li>会社分類コードがヌル値の場合、例外を発生させます。
     * </ol>
     * </p>
     * 
     * @param category 会社分類
     * @throws ManagerException 会社分類追加変更失敗
     */
    public void setCategoryDetail(final CompanyCategory category)
    throws ManagerException {
        
        // Delegates to categoryMapper.replace. Only DataStoreApplicationException is converted to
        // ManagerException; any other exception from the mapper leaves this method as thrown. The
        // null-code rule above is not checked in this method.
        try {
            this.categoryMapper.replace(category);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()),
                    e);
        }
    }
    
    
    /**
     * <p>
     * 会社分類の登録削除を行います。
     * 
     * <ol>
     * <li>会社分類コードがヌル値の場合、例外を発生させます。
     * </ol>
     * </p>
     * 
     * @param category 会社分類
     * @throws ManagerException 会社分類削除失敗
     */
    public void removeCategoryDetail(final CompanyCategory category)
    throws ManagerException {

        // Same single conversion as setCategoryDetail, applied to categoryMapper.delete.
        try {
            this.categoryMapper.delete(category);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()),
                    e);
        }
    }
        

    /* *********************************************************************************
     * ユーザ所属変更
     ***********************************************************************************/
    /**
     * <p>
     * ユーザの所属部署の変更・追加を行います。
     * 
     * <p>
     * すでに同じ種別・所属部署がある場合は上書きとなります。
     * </p>
     * <p>
     * 会社コード、種別、所属部署 のいずれかあるいはすべてが未設定の場合、例外を発生させます。
     * </p>
     * 
     * @param attach 所属
     * @throws ManagerException 所属変更失敗
     */
    public void setMember(final DepartmentAttach attach)
    throws ManagerException {

        try {
            // This method adds no checks of its own, so the overwrite and required-field rules
            // described above rest on attachMapper.replace. Only its DataStoreApplicationException
            // is converted here.
            this.attachMapper.replace(attach);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()),
                    e);
        }
    }

    
    /**
     * <p>
     * ユーザの所属部署の削除を行います。
     * </p>
     * 
     * 
     * <p>
     * 会社コード、種別、所属部署 のいずれかあるいはすべてが未設定の場合、例外を発生させます。
     * </p>
     * 
     * <p>
     * <ul>
     * <li>ユーザの最後の所属を削除する場合は、例外が発生します。</li>
     * <li>ユーザの代表を削除した場合、所属の先頭を次の代表に設定します。</li>
     * </ul>
     * </p>
     * 
     * @param attach 所属
     * @throws ManagerException 所属削除失敗
     */
    public void deleteMember(final DepartmentAttach attach)
    throws ManagerException {

        try {
            // Nothing here enforces the last-attachment refusal or picks a next main department as
            // described above; any such rule lies in attachMapper.delete. Only validation failures
            // are converted.
            this.attachMapper.delete(attach);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()),
                    e);
        }
    }
    

    /* *********************************************************************************
     * ユーザ代表所属変更
     ***********************************************************************************/
    /**
     * <p>
     * ユーザに対して部署の代表設定を行います。
     * </p>
     * 
     * 
     * <p>
     * ユーザコード、代表所属部署情報 が未設定の場合、情報を変更できないためエラーとします。 例外を発生させます。
     * </p>
     * 
     * <p>
     * ユーザに対して代表設定されていない部署を設定した場合、その部署を代表とします。
     * </p>
     * 
     * @param main ユーザコード、代表所属部署情報
     * @throws ManagerException 代表所属設定失敗
     */
    public void setMain(final DepartmentMain main) throws ManagerException {
        try {
            // Thin wrapper over mainMapper.replace, with the same single conversion of
            // DataStoreApplicationException to ManagerException.
            this.mainMapper.replace(main);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()),
                    e);
        }
    }
    

    /**
     * <p>
     * ユーザの代表所属部署を削除します。
     * </p>
     * 
     *<p>
     * ユーザコードが未設定の場合、情報を削除できないため、例外を発生させます。
     * </p>
     * 
     * <p>
     * ユーザの代表所属部署を削除した場合、所属の先頭を次の代表に設定します。
     * </p>
     * 
     * @param main ユーザコード
     * @throws ManagerException 所属削除失敗
     */
    public void removeMain(final DepartmentMain main)
    throws ManagerException {

        try {
            // Wraps mainMapper.delete. Choosing the next main department, if it happens at all, is
            // not done in this method.
            this.mainMapper.delete(main);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()),
                    e);
        }
    }
    


    /* **************************************************************************************
     * バージョン情報変更
     ****************************************************************************************/
    /**
     * <p>
     * 指定したバージョンを追加します。
     * </p>
     * 
     * 
     * <p>
     * 代表会社コード・バージョンコード・初日・終日 のいずれかが未設定だった場合、例外を発生させます。
     * </p>
     * 
     * @param version バージョン情報
     * @throws ManagerException 会社バージョン追加失敗
     */
    public void addVersion(final CompanyVersion version) throws ManagerException {
        //会社 バージョン テーブル
        try {
            //会社 バージョン テーブルに登録
            this.versionMapper.insert(version);
            
            // ルートの部署を受け入れ可能にします。
            final DepartmentInclusion inclusion = new DepartmentInclusion();
            // After the version row is inserted, this seeds the root inclusion row for the
            // version, with the company code as both department and parent at depth 0. Example:
            // adding version V for company C inserts a row for company C, version V, department C,
            // parent C, depth 0.
            inclusion.setCompanyCode(version.getCompanyCode());
            inclusion.setVersionCode(version.getVersionCode());
            inclusion.setDepartmentCode(version.getCompanyCode());
            inclusion.setParentDepartmentCode(version.getCompanyCode());
            inclusion.setDepth(0);
            this.inclusionMapper.insert(inclusion);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch(DataStoreSystemException e) {
            // System failures from either insert go to
            // ManagerErrorUtil.handleDataStoreSystemException, as in addCompany.
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }
    
    
    /**
     * <p>
     * 会社バージョン情報の内容を更新します。
     * </p>
     * 
     * <p>
     * 初日・終日 が未設定だった場合、例外を発生させます。
     * </p>
     * 
     * @param version バージョン
     * @throws ManagerException バージョン更新失敗
     */
    public void updateVersion(final CompanyVersion version)
    throws ManagerException {
        
        // Delegates to versionMapper.update with the same two-way error handling as addVersion,
        // but touches no inclusion rows.
        try {
            //会社 バージョン テーブルを更新
            this.versionMapper.update(version);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch(DataStoreSystemException e) {
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }


    /**
     * <p>
     * 指定したバージョンを削除します。
     * </p>
     * 
     * @param version バージョン情報
     * @throws ManagerException 会社バージョン削除失敗
     */
    public void deleteVersion(final CompanyVersion version)
    throws ManagerException {
        // Only the version row is passed to the mapper; this method does not remove the inclusion
        // rows that addVersion seeded or copyVersion copied. Only validation failures are
        // converted, and there is no system-exception branch.
        try {
            //会社バージョン テーブルから削除します。
            this.versionMapper.delete(version);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        }
    }


    /**
     * <p>
     * 会社バージョンをコピーします。
     * </p>
     * 
     * <p>
     * 会社、元バージョンコード、先バージョンコード、期間 のいずれかが未設定だった場合、例外を発生させます。
     * </p>
     * 
     * 
     * @param company 会社コード
     * @param srcVersion コピー元バージョンコード
     * @param destVersion コピー先バージョンコード
     * @param term 有効期間
     * @throws ManagerException 会社バージョン複製失敗
     */
    public void copyVersion(final String company, final String srcVersion,
            final String destVersion, final Term term)
    throws ManagerException {

        // Creates destVersion from srcVersion. Both version arguments are null-checked under the
        // same name, versionCode, so the message does not say which of the two was null.
        try {
            // 引数チェック
            this.checkNull("companyCode", company);
            this.checkNull("versionCode", srcVersion);
            this.checkNull("versionCode", destVersion);
            this.checkNull("term", term);

            // コピー元の会社バージョンエンティティを取得します。
            final CompanyVersion version = this.versionMapper.select(company, srcVersion);
            // A null from versionMapper.select means the source version was not found. This check
            // runs before any insert, so a missing source writes nothing.
            if (version == null) {
                // バージョンが存在しないため、エラーとします。
                final String message = ManagerErrorUtil.getMessage("illegal.source.version", "Company");
                throw new ManagerException(message);
            }
    
            // 新しく会社バージョンを登録します。
            final CompanyVersion newVersion = new CompanyVersion();
            newVersion.setCompanyCode(company);
            newVersion.setVersionCode(destVersion);
            newVersion.setNotes(version.getNotes());
            // The dates come from term, not from the source version: getActivationDate becomes the
            // start and getExpirationDate the end, while the notes are taken from the source.
            newVersion.setStartDate(term.getActivationDate());
            newVersion.setEndDate(term.getExpirationDate());
            this.versionMapper.insert(newVersion);
    
            // 部署受け入れ対応情報を取得し、コピー先バージョンとして登録します。
            final DepartmentInclusion[] sourceInclusions = this.inclusionMapper.select(company, srcVersion);
            // The fetched source rows are changed in place: each object gets destVersion as its
            // version code and is passed to insert. The copied hierarchy therefore has the same
            // parents, children and depths as the source at the moment of copying.
            for(int i=0; i < sourceInclusions.length; i++) {
                sourceInclusions[i].setVersionCode(destVersion);
                this.inclusionMapper.insert(sourceInclusions[i]);
            }
        } catch (ManagerException e) {
            throw e;
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        }
    }

    
    /**
     * <p>
     * 部署情報を取得します。
     * </p>
     * 
     * <p>
     * 会社コード・部署コード・日付・ロケールのいずれかが null の場合、例外を発生させます。
     * </p>
     * 
     * <p>
     * 対象日付に対して該当するバージョンがない場合、例外を発生させます。
     * </p>
     * 
     * @param company 会社コード
     * @param department 部署コード
     * @param date 対象日付
     * @param locale ロケール
     * @return DepartmentStruct 部署情報エンティティ
     * @throws ManagerException 部署情報取得失敗
     */
    public DepartmentStruct[] getDepartmentStructs(final String company,
            final String department, final Date date, final Locale locale)
    throws ManagerException {
        // Finds the version in force on date, then asks the inclusion mapper for the department
        // structures of that version, passing the original date and locale on.
        try {
            // まず引数チェック
            this.checkNull("companyCode", company);
            this.checkNull("departmentCode", department);
            this.checkNull("date", date);
            this.checkNull("locale", locale);
            
            // 対象日付のバージョンを取得します。
            final CompanyVersion version = this.versionMapper.select(company, date);
            // A date not covered by any version is reported as not.found.version, not as a null or
            // empty result. This method has no DataStoreApplicationException handler, unlike the
            // write methods.
            if (version == null) {
                final String message = ManagerErrorUtil.getMessage("not.found.version", "Company");
                throw new ManagerException(message);
            }

            return this.inclusionMapper.selectDepartmentStructs(company, version.getVersionCode(),
                    department, date, locale);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        }
    }
    

    /* *********************************************************************************
     * 発令情報変更
     ***********************************************************************************/
    /**
     * <p>
     * 発令を登録します。
     * </p>
     * 
     * <p>
     * 初日・終日 が未設定だった場合、例外を発生させます。
     * </p>
     * 
     * @param post 発令
     * @throws ManagerException 発令登録失敗
     */
    public void addPost(final CompanyPost post) throws ManagerException {
        try {
            // Delegates to postMapper.insert. Validation failures become ManagerException, and
            // system failures go to ManagerErrorUtil.handleDataStoreSystemException.
            this.postMapper.insert(post);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (DataStoreSystemException e) {
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }
    
    
    /**
     * <p>
     * 発令を更新します。
     * </p>
     * 
     * 
     * <p>
     * 初日・終日 が未設定だった場合、例外を発生させます。
     * </p>
     * 
     * @param post 発令
     * @throws ManagerException 発令更新失敗
     */
    public void updatePost(final CompanyPost post) throws ManagerException {
        
        try {
            // Same handling as addPost, applied to postMapper.update.
            this.postMapper.update(post);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch(DataStoreSystemException e) {
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }
    
    
    /**
     * <p>
     * 発令を削除します。
     * </p>
     * 
     * <p>
     * 会社・発令コード が未設定だった場合、例外を発生させます。
     * </p>
     * 
     * @param post 発令
     * @throws ManagerException 削除失敗
     */
    public void deletePost(final CompanyPost post) throws ManagerException {
        try {
            // Only validation failures are converted here; unlike addPost and updatePost, there is
            // no system-exception branch.
            this.postMapper.delete(post);
        } catch(DataStoreApplicationException e) {
            throw new ManagerException(
                    ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        }
    }

    
    /* *********************************************************************************
     * 発令情報取得
     ***********************************************************************************/
    /**
     * <p>
     * 指定された会社における現在の発令を取得します。<br>
     * なお、以下の場合、エラーとし例外を発生させます。<br>
     * <ul>
     *  <li>会社指定なし</li>
     * </ul>
     * </p>
     * 
     * @param company 会社
     * @return 発令情報
     */
    public PlainCompanyPost[] getPostsInCompany(final String company) {
        // Uses the current clock time from Calendar, not ManagerDatabaseUtil.getDefaultDate as the
        // getters further down do. Together with the default locale, it then defers to the
        // three-argument overload.
        final Date date = Calendar.getInstance().getTime();
        final Locale locale = ManagerDatabaseUtil.getDefaultLocale(); 
        
        return this.getPostsInCompany(company, date, locale);
    }
    
    
    /**
     * <p>
     * 指定された会社における指定日付の発令を取得します。<br>
     * なお、以下の場合、エラーとし例外を発生させます。<br>
     * <ul>
     *  <li>会社指定なし</li>
     *  <li>日付指定なし</li>
     * </ul>
     * </p>
     * 
     * @param company 会社
     * @param date 日付
     * @return 発令情報
     */
    public PlainCompanyPost[] getPostsInCompany(final String company, final Date date) {
        // Fills in only the default locale; a null date is still rejected by the three-argument
        // overload.
        final Locale locale = ManagerDatabaseUtil.getDefaultLocale(); 
        
        return this.getPostsInCompany(company, date, locale);
    }

    
    /**
     * <p>
     * 指定された会社における現在の発令を取得します。<br>
     * なお、以下の場合、エラーとし例外を発生させます。<br>
     * <ul>
     *  <li>会社指定なし</li>
     *  <li>ロケール指定なし</li>
     * </ul>
     * 
     * @param company 会社
     * @param locale ロケール
     * @return 発令情報
     */
    public PlainCompanyPost[] getPostsInCompany(final String company, final Locale locale) {
        // Fills in only the current clock time; a null locale is still rejected by the
        // three-argument overload.
        final Date date = Calendar.getInstance().getTime();
        
        return this.getPostsInCompany(company, date, locale);
    }

    
    /**
     * <p>
     * 指定された会社における指定日付の発令を取得します。<br>
     * なお、以下の場合、エラーとし例外を発生させます。<br>
     * <ul>
     *  <li>会社指定なし</li>
     *  <li>日付指定なし</li>
     *  <li>ロケール指定なし</li>
     * </ul>
     * 
     * @param company 会社
     * @param date 日付
     * @param locale ロケール
     * @return 発令情報
     */
    public PlainCompanyPost[] getPostsInCompany(
            final String company, final Date date, final Locale locale) {
        // Null-checks all three arguments and returns the result of postMapper.getPostsInCompany
        // unchanged. The method declares no checked exception, so failed checks and every wrapped
        // lookup exception reach the caller as DataStoreSystemException.
        try {
            // ***** 整合性検証
            this.checkNull("companyCode", company);
            this.checkNull("date", date);
            this.checkNull("locale", locale);

            //検索を行います。
            return this.postMapper.getPostsInCompany(company, date, locale);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
        
    }


    /**
     * <p>
     * 指定されたユーザに対して、現在適用されている会社の発令を取得します。<br>
     * なお、以下の場合、エラーとし例外を発生させます。<br>
     * <ul>
     *  <li>会社指定なし</li>
     *  <li>ユーザ指定なし</li>
     * </ul>
     * </p>
     * 
     * @param company 会社
     * @param user ユーザ
     * @return 発令情報
     */
    public PlainCompanyPost[] getPostsOfUser(final String company, final String user) {
        // Fills in the current clock time and the default locale, then defers to the four-argument
        // overload, as getPostsInCompany does.
        final Date date = Calendar.getInstance().getTime();
        final Locale locale = ManagerDatabaseUtil.getDefaultLocale(); 

        return this.getPostsOfUser(company, user, date, locale);
    }


    /**
     * <p>
     * 指定されたユーザに対して、指定した日付時点で適用されている会社の発令を取得します。<br>
     * なお、以下の場合、エラーとし例外を発生させます。<br>
     * <ul>
     *  <li>会社指定なし</li>
     *  <li>ユーザ指定なし</li>
     *  <li>日付指定なし</li>
     * </ul>
     * </p>
     * 
     * @param company 会社
     * @param user ユーザ
     * @param date 日付
     * @return 発令情報
     */
    public PlainCompanyPost[] getPostsOfUser(final String company, final String user, final Date date) {
        // Supplies only the default locale; the date stays the caller's and is null-checked by the
        // four-argument overload.
        final Locale locale = ManagerDatabaseUtil.getDefaultLocale(); 

        return this.getPostsOfUser(company, user, date, locale);
    }


    /**
     * <p>
     * 指定されたユーザに対して、現在適用されている会社の発令を取得します。<br>
     * なお、以下の場合、エラーとし例外を発生させます。<br>
     * <ul>
     *  <li>会社指定なし</li>
     *  <li>ユーザ指定なし</li>
     *  <li>ロケール指定なし</li>
     * </ul>
     * </p>
     * 
     * @param company 会社
     * @param user ユーザ
     * @param locale ロケール
     * @return 発令情報
     */
    public PlainCompanyPost[] getPostsOfUser(final String company, final String user, final Locale locale) {
        // Supplies only the current clock time; the locale stays the caller's and is null-checked
        // by the four-argument overload.
        final Date date = Calendar.getInstance().getTime();

        return this.getPostsOfUser(company, user, date, locale);
    }


    /**
     * <p>
     * 指定されたユーザに対して、指定した日付時点で適用されている会社の発令を取得します。<br>
     * なお、以下の場合、エラーとし例外を発生させます。<br>
     * <ul>
     *  <li>会社指定なし</li>
     *  <li>ユーザ指定なし</li>
     *  <li>日付指定なし</li>
     *  <li>ロケール指定なし</li>
     * </ul>
     * </p>
     * 
     * @param company 会社
     * @param user ユーザ
     * @param date 日付
     * @param locale ロケール
     * @return 発令情報
     */
    public PlainCompanyPost[] getPostsOfUser(
            final String company, final String user, final Date date, final Locale locale) {
        // Checks company, user, date and locale for null, each under its own name in the message.
        // It then returns the result of postMapper.getPostsOfUser as it is, and every failure
        // surfaces as the unchecked DataStoreSystemException.
        try {
            // ***** 整合性検証
            this.checkNull("companyCode", company);
            this.checkNull("userCode", user);
            this.checkNull("date", date);
            this.checkNull("locale", locale);


            //検索を行います。
            return this.postMapper.getPostsOfUser(company, user, date, locale);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }

    /* **********************************************************************************************
     * 取得系
     ************************************************************************************************/
    /**
     * <p>
     * 部署を取得します。
     * <p>
     * 
     * @param company 会社コード
     * @param department 部署コード
     * @return 部署
     * @throws ManagerException 取得失敗
     */
    public Department getDepartment(final String company, final String department)
    throws ManagerException {
        
        // Reads the department at ManagerDatabaseUtil's default date and locale; the caller cannot
        // choose either. A DataStoreApplicationException is passed to
        // ManagerErrorUtil.handleDataStoreApplicationException, and the exception that helper
        // returns is thrown.
        try {
            // null判定および整合性検証
            this.checkNull("companyCode", company);
            this.checkNull("departmentCode", department);
            
            final Date date = ManagerDatabaseUtil.getDefaultDate();
            final Locale locale = ManagerDatabaseUtil.getDefaultLocale();
            
            //検索します。
            return this.departmentMapper.select(company, department, date, locale);
        } catch(DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        }
    }

    
    /**
     * <p>
     * 既定の日付で適用されている会社バージョンを取得します。
     * <p>
     * 
     * @param company 会社コード
     * @return 会社バージョン
     * @throws ManagerException 取得失敗
     */
    public CompanyVersion getVersion(final String company)
    throws ManagerException {
     
        // Defers with ManagerDatabaseUtil's default date, which the overload below then
        // null-checks.
        return this.getVersion(company, ManagerDatabaseUtil.getDefaultDate());
    }

    
    /**
     * <p>
     * 指定した日付に対する会社バージョンを取得します。
     * <p>
     * 
     * @param company 会社コード
     * @param date 会社バージョンを取得する対象日付
     * @return 会社バージョン
     * @throws ManagerException 取得失敗
     */
    public CompanyVersion getVersion(final String company, final Date date)
    throws ManagerException {
        // Returns the result of versionMapper.select for the date as it is. getDepartmentStructs
        // treats a null from this same call as not found, so a caller here may receive null when
        // no version covers the date.
        try {
            // null判定および整合性検証
            this.checkNull("companyCode", company);
            this.checkNull("date", date);
            
            // 取得します。
            return this.versionMapper.select(company, date);
        } catch(NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    
    /**
     * <p>
     * 指定した会社の部署に所属するユーザ(既定の日付)を取得します。
     * <p>
     * 
     * @param company 会社コード
     * @param department 部署コード
     * @return 所属ユーザ
     * @throws ManagerException 取得失敗
     */
    public User[] getMember(final String company, final String department)
    throws ManagerException {
        
        // Defers with ManagerDatabaseUtil's default date.
        return this.getMember(company, department, ManagerDatabaseUtil.getDefaultDate());
    }

    
    /**
     * <p>
     * 指定した会社の部署に所属するユーザを取得します。
     * <p>
     * 
     * @param company 会社コード
     * @param department 部署コード
     * @param date 所属ユーザを取得する対象日付
     * @return 所属ユーザ
     * @throws ManagerException 取得失敗
     */
    public User[] getMember(final String company, final String department,
            final Date date)
    throws ManagerException {
        // Null-checks company, department and date, then lists members through
        // attachMapper.selectMember using the default locale, which the caller cannot override.
        try {
            // null判定および整合性検証
            this.checkNull("companyCode", company);
            this.checkNull("departmentCode", department);
            this.checkNull("date", date);

            // 取得します。
            final Locale locale = ManagerDatabaseUtil.getDefaultLocale();
            return this.attachMapper.selectMember(company, department, date, locale);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }
    

    /**
     * <p>
     * ユーザに対して既定の日付で所属している部署リストを取得します。
     * <p>
     * 
     * @param user ユーザコード
     * @return 所属部署
     * @throws ManagerException 取得失敗
     */
    public Department[] getAttachedDepartments(final String user)
    throws ManagerException {
        
        // Defers with ManagerDatabaseUtil's default date.
        return this.getAttachedDepartments(user, ManagerDatabaseUtil.getDefaultDate());
    }

    
    /**
     * <p>
     * ユーザに対して指定した日付時点で所属している部署リストを取得します。
     * <p>
     * 
     * @param user ユーザコード
     * @param date 所属部署を取得する対象日付
     * @return 所属部署
     * @throws ManagerException 取得失敗
     */
    public Department[] getAttachedDepartments(final String user, final Date date)
    throws ManagerException {
        // The lookup is keyed by user and date only, with no company. In this method the locale is
        // always the default one.
        try {
            // null判定および整合性検証
            this.checkNull("userCode", user);
            this.checkNull("date", date);

            // 取得します。
            final Locale locale = ManagerDatabaseUtil.getDefaultLocale();
            return this.attachMapper.selectAttachedDepartments(user, date, locale);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }

    
    /**
     * <p>
     * 部署所属(既定の日付)を取得します。
     * <p>
     * 
     * @param user ユーザコード
     * @param company 会社コード
     * @param department 部署コード
     * @return 部署所属
     * @throws ManagerException 取得失敗
     */
    public DepartmentAttach getDepartmentAttach(final String user, final String company,
            final String department)
    throws ManagerException {
        // All three codes are required. The date is always the default one, and no locale is
        // passed to attachMapper.select.
        try {
            // null判定および整合性検証
            this.checkNull("userCode", user);
            this.checkNull("companyCode", company);
            this.checkNull("departmentCode", department);
            
            // 取得します。
            final Date date = ManagerDatabaseUtil.getDefaultDate();
            return this.attachMapper.select(user, company, department, date);
        } catch(DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        }
    }


    /**
     * <p>
     * 指定したユーザに対して、代表所属(既定の日付)に対する部署所属を取得します。
     * <p>
     * 
     * @param user ユーザID
     * @return 部署所属情報
     * @throws ManagerException 取得失敗
     */
    public DepartmentMain getDepartmentMain(final String user)
    throws ManagerException {
        // Only the user code is checked. The main attachment is read at the default date, and
        // application errors go through ManagerErrorUtil.handleDataStoreApplicationException.
        try {
            //null判定および整合性検証
            this.checkNull("userCode", user);
            
            //検索します。
            final Date date = ManagerDatabaseUtil.getDefaultDate();
            return this.mainMapper.select(user, date);
        } catch(DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        }
    }

    

    /* **********************************************************************************************
     * ユーザID・グループIDの取得
     ************************************************************************************************/
    public String getGroupId() {
        // Returns the group passed to init, possibly null, not a value resolved from the session.
        return this.group;
    }
    /**
     * Returns the user passed to init, likewise unresolved and possibly null.
     */
    public String getUserId() {
        return this.user;
    }
    
}
