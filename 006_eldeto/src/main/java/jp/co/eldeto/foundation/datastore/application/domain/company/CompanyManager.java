package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.util.Date;
import java.util.Locale;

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
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * This is the abstract entry point for company, department, membership, category, version and post
 * operations. Callers obtain instances through getCompanyManager and not by subclassing directly.
 * The concrete type is chosen by ManagerFactory, and every instance is initialised with a user and
 * group before use. The Date overloads restrict results to that point in time, and the overloads
 * without a Date cover all periods.
 */
public abstract class CompanyManager {
    
    /**
     * 初期処理
     * 
     * @param user ユーザ
     * @param group グループ
     * @throws ManagerException マネージャ関連の例外
     */
    protected abstract void init(String user, String group) throws ManagerException;
    
    /**
     * CompanyManagerのオブジェクトを取得します。
     * 
     * @param user ユーザ
     * @param group グループ
     * @return CompanyManager
     * @throws ManagerException マネージャ関連の例外
     */
    public static CompanyManager getCompanyManager(String user, String group) throws ManagerException {
        // A new factory and a new manager are created per call. Managers are not shared between
        // callers.
        ManagerFactory factory = new ManagerFactory();
        CompanyManager manager = factory.createCompanyManager();
        // init runs before the manager is returned, so a returned manager is always initialised.
        // If init throws ManagerException, the caller gets no instance.
        manager.init(user, group);
        return manager;
    }
    
    /**
     * 部署を取得します。
     * @param departmentCode 部署コード
     * @param userCode ユーザコード
     * @return 部署情報
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract Department getDepartment(final String departmentCode, final String userCode) throws ManagerException;
    
    /**
     * 企業情報を登録<br>
     * 既に登録されている場合は例外となります。
     * @param company 企業情報
     * @throws ManagerException マネージャ関連の例外 
     */
    public abstract void addCompany(final Company company) throws ManagerException;
    
    /**
     * 企業を削除<br>
     * 既に部署等が登録されている場合は例外となります。
     * @param company 企業情報
     * @throws ManagerException マネージャ関連の例外 
     */
    public abstract void deleteCompany(final Company company) throws ManagerException;
    
    /**
     * 部署を登録
     * @param department 部署情報
     * @throws ManagerException マネージャ関連の例外 
     */
    public abstract void addDepartment(final Department department) throws ManagerException;
    
    /**
     * 部署を更新
     * @param department 部署情報
     * @throws ManagerException  マネージャ関連の例外 
     */
    public abstract void updateDepartment(final Department department) throws ManagerException;
    
    /**
     * 部門を削除します。<br>
     * 指定部門に配属しているユーザがいる場合は例外が発生します。
     * @param department 部門情報
     * @throws ManagerException  マネージャ関連の例外
     */
    public abstract void deleteDepartment(final Department department) throws ManagerException;
    
    /**
     * ユーザを部門に配属します。<br>
     * @param companyCode 企業コード
     * @param departmentCode 部門コード
     * @param userCode ユーザコード
     * @param notes メモ
     * @throws ManagerException　マネージャ関連の例外
     */
    public abstract void joinDepartment(final String companyCode, final String departmentCode, final String userCode, final String notes) throws ManagerException;
    
    /**
     * ユーザを部門に移動します。<br>
     * @param companyCode 企業コード
     * @param departmentCode 部門コード
     * @param userCode ユーザコード
     * @param notes メモ
     * @throws ManagerException　マネージャ関連の例外
     */
    public abstract void moveDepartment(final String companyCode, final String departmentCode, final String userCode, final String notes) throws ManagerException;
    
    /**
     * ユーザを部門から脱退します。<br>
     * @param companyCode 企業コード
     * @param departmentCode 部門コード
     * @param userCode ユーザコード
     * @throws ManagerException　マネージャ関連の例外
     */
    public abstract void leaveDepartment(final String companyCode, final String departmentCode, final String userCode) throws ManagerException;
    
    /**
     * 会社情報に対し分類を設定（既に同じ情報が登録されている場合は更新）
     * @param category 会社情報に対する分類
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void setCategoryDetail(final CompanyCategory category) throws ManagerException;
    
    /**
     * 会社情報に対する分類を削除<br>
     * @param category 会社情報に対する分類
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void removeCategoryDetail(final CompanyCategory category) throws ManagerException;

    /**
     * ユーザーと部課の関連を設定します。<br>
     * ・指定した部課には他社の部課は設定できません。
     * @param departmentAttach 部課アタッチ
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void setMember(final DepartmentAttach departmentAttach) throws ManagerException;
    
    /**
     * 指定部課に指定メンバーが登録されていたら削除します。
     * @param departmentAttach 部課アタッチ
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void deleteMember(final DepartmentAttach departmentAttach) throws ManagerException;
    
    /**
     * 部課に所属するメンバーの一覧を取得します。<br>
     * 指定した部課に対し指定会社の部課でない部課を指定した場合は例外を返します。
     * @param companyCode 当社コード
     * @param departmentCode 部課コード
     * @return メンバー一覧
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract User[] getMember(final String companyCode, final String departmentCode) throws ManagerException;
    
    /**
     * 指定日付時点での部課に所属するメンバーの一覧を取得します。<br>
     * @param companyCode 当社コード
     * @param departmentCode 部課コード
     * @param date 日付
     * @return メンバーの一覧
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract User[] getMember(final String companyCode, final String departmentCode, final Date date) throws ManagerException;
    
    /**
     * ユーザーと主務の関連を設定します。<br>
     * ・指定した主務には他社の主務は設定できません。
     * @param main 主務
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void setMain(final DepartmentMain main) throws ManagerException;
    
    /**
     * main-codeに対してmainを削除します。<br>
     * 削除出来ない場合は例外を返します。<br>
     * 例）<br>
     * ・指定したmainと異なる会社の主務を削除しようとした場合<br>
     * ・main-codeが重複していた場合<br>
     * @param main 主務
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void removeMain(final DepartmentMain main) throws ManagerException;
    
    /**
     * バージョンを登録します。
     * @param version バージョン
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void addVersion(final CompanyVersion version) throws ManagerException;

    /**
     * バージョンを更新します。
     * @param version バージョン
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void updateVersion(final CompanyVersion version) throws ManagerException;

    /**
     * バージョンを削除します。
     * @param version バージョン
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void deleteVersion(final CompanyVersion version) throws ManagerException;
    
    /**
     * バージョンを複製します。
     * @param copySrcVersionCode コピー元バージョンコード
     * @param copyDestVersionCode コピー先バージョンコード
     * @param copyDestVersionName コピー先バージョン名
     * @param copyDestTerm コピー先期間
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void copyVersion(final String copySrcVersionCode, final String copyDestVersionCode, final String copyDestVersionName, final Term copyDestTerm) throws ManagerException;
    
    /**
     * 組織構成を取得します。
     * @param companyCode 当社コード
     * @param versionCode バージョンコード
     * @param date 日付
     * @param locale ロケール
     * @return 組織構成
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract DepartmentStruct[] getDepartmentStructs(final String companyCode, final String versionCode, final Date date, final Locale locale) throws ManagerException;

    /**
     * ユーザに属する部課一覧を取得します。<br>
     * @param userCode ユーザコード
     * @return 部課一覧
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract Department[] getAttachedDepartments(final String userCode) throws ManagerException;
    
    /**
     * 指定日時点のユーザに属する部課一覧を取得します。<br>
     * @param userCode ユーザコード
     * @param date 日付
     * @return 部課一覧
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract Department[] getAttachedDepartments(final String userCode, final Date date) throws ManagerException;
    /**
     * 部課アタッチを取得します。<br>
     * @param companyCode 当社コード
     * @param departmentCode 部課コード
     * @param userCode ユーザコード
     * @return 部課アタッチ
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract DepartmentAttach getDepartmentAttach(final String companyCode, final String departmentCode, final String userCode) throws ManagerException;
    
    /**
     * 主務を取得します。<br>
     * @param userCode ユーザコード
     * @return 主務
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract DepartmentMain getDepartmentMain(final String userCode) throws ManagerException;
    
    /**
     * 企業内すべての役職情報を返す(ロケールデフォルト、全期間)
     * 当社コード指定
     * @param companyCode 当社コード
     * @return 企業内すべての役職情報
     */
    public abstract PlainCompanyPost[] getPostsInCompany(final String companyCode);
    
    /**
     * 企業内すべての役職情報を返す(ロケールデフォルト、指定時点)
     * 当社コード指定
     * @param companyCode 当社コード
     * @return 企業内すべての役職情報
     */
    public abstract PlainCompanyPost[] getPostsInCompany(final String companyCode, final Date date);
    
    /**
     * 企業内すべての役職情報を返す(指定ロケール、全期間)
     * 当社コード指定
     * @param companyCode 当社コード
     * @return 企業内すべての役職情報
     */
    public abstract PlainCompanyPost[] getPostsInCompany(final String companyCode, final Locale locale);
    
    /**
     * 企業内すべての役職情報を返す(指定ロケール、指定時点)
     * 当社コード指定
     * @param companyCode 当社コード
     * @return 企業内すべての役職情報
     */
    public abstract PlainCompanyPost[] getPostsInCompany(final String companyCode, final Date date, final Locale locale);
    
    /**
     * 指定ユーザの担当する役職情報を返す(ロケールデフォルト、全期間)
     * @param companyCode 当社コード
     * @param userCode ユーザコード
     * @return すべての役職情報
     */
    public abstract PlainCompanyPost[] getPostsOfUser(final String companyCode, final String userCode);
    
    /**
     * 指定ユーザの担当する役職情報を返す(ロケールデフォルト、指定時点)
     * @param companyCode 当社コード
     * @param userCode ユーザコード
     * @return すべての役職情報
     */
    public abstract PlainCompanyPost[] getPostsOfUser(final String companyCode, final String userCode, final Date date);
    
    /**
     * 指定ユーザの担当する役職情報を返す(指定ロケール、全期間)
     * @param companyCode 当社コード
     * @param userCode ユーザコード
     * @return すべての役職情報
     */
    public abstract PlainCompanyPost[] getPostsOfUser(final String companyCode, final String userCode, final Locale locale);
    
    /**
     * 指定ユーザの担当する役職情報を返す(指定ロケール、指定時点)
     * @param companyCode 当社コード
     * @param userCode ユーザコード
     * @return すべての役職情報
     */
    public abstract PlainCompanyPost[] getPostsOfUser(final String companyCode, final String userCode, final Date date, final Locale locale);
    
    /**
     * 会社役職を登録する。
     * @param post 会社役職
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void addPost(final CompanyPost post) throws ManagerException;
    
    /**
     * 会社役職を更新する。
     * @param post 会社役職
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void updatePost(final CompanyPost post) throws ManagerException;
    
    /**
     * 会社役職を削除する。
     * @param post 会社役職
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void deletePost(final CompanyPost post) throws ManagerException;
    
    /**
     * 会社バージョンを取得する。
     * @param companyCode 当社コード
     * @param versionCode 会社バージョンコード
     * @return 会社バージョン
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract CompanyVersion getVersion(final String companyCode, final String versionCode) throws ManagerException;
    
    /**
     * 会社バージョンを取得する。(指定時点)<br>
     * @param companyCode 当社コード
     * @param versionCode 会社バージョンコード
     * @param date 日付
     * @return 会社バージョン
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract CompanyVersion getVersion(final String companyCode, final String versionCode, final Date date) throws ManagerException;
    
    /**
     * 既定の日付で適用されている会社バージョンを取得する。
     * @param companyCode 会社コード
     * @return 会社バージョン
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract CompanyVersion getVersion(final String companyCode) throws ManagerException;
    
    /**
     * 指定した日付に適用されている会社バージョンを取得する。
     * @param companyCode 会社コード
     * @param date 日付
     * @return 会社バージョン
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract CompanyVersion getVersion(final String companyCode, final Date date) throws ManagerException;
    
}
