package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 * マスター情報が変更された際に外部イベントを受け取るリスナ。
 * 
 */
public interface CompanyChangedListener {
    
    /**
     * 初期化
     * @param settings 設定情報
     */
    public void init(final Map settings);
    
    /**
     * ユーザIDをセットする。
     * @param userId ユーザID
     */
    public void setUserId(final String userId);
    
    /**
     * 当社追加イベント
     * @param userId ユーザID
     * @param company 当社
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void companyAdded(final String userId, final Company company) throws ChangedListenerException;
    
    /**
     * 当社削除イベント
     * @param userId ユーザID
     * @param company 当社
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void companyDeleted(final String userId, final Company company) throws ChangedListenerException;
    
    /**
     * 部署追加イベント
     * @param userId ユーザID
     * @param department 部署
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void departmentAdded(final String userId, final Department department) throws ChangedListenerException;
    
    /**
     * 部署更新イベント
     * @param userId ユーザID
     * @param department 部署
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void departmentUpdated(final String userId, final Department department) throws ChangedListenerException;
    
    /**
     * 部署削除イベント
     * @param userId ユーザID
     * @param department 部署
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void departmentDeleted(final String userId, final Department department) throws ChangedListenerException;
    
    /**
     * 部署所属イベント
     * @param userId ユーザID
     * @param companyCode 企業コード
     * @param departmentCode 部署コード
     * @param userCode ユーザコード
     * @param notes メモ
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void departmentJoined(final String userId, final String companyCode, final String departmentCode, final String userCode, final String notes) throws ChangedListenerException;
    
    /**
     * 部署移動イベント
     *
     * @param userId ユーザID
     * @param companyCode 企業コード
     * @param departmentCode 部署コード
     * @param userCode ユーザコード
     * @param notes メモ
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void departmentMoved(final String userId, final String companyCode, final String departmentCode, final String userCode, final String notes) throws ChangedListenerException;
    
    /**
     * 部署脱退イベント
     * @param userId ユーザID
     * @param companyCode 企業コード
     * @param departmentCode 部署コード
     * @param userCode ユーザコード
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void departmentLeft(final String userId, final String companyCode, final String departmentCode, final String userCode) throws ChangedListenerException;
    
    /**
     * 会社分類設定
     * @param userId ユーザID
     * @param category 会社分類
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void categoryDetailSet(final String userId, final CompanyCategory category) throws ChangedListenerException;
    
    /**
     * 会社分類解除
     * @param userId ユーザID
     * @param category 会社分類
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void categoryDetailRemoved(final String userId, final CompanyCategory category) throws ChangedListenerException;
    
    /**
     * 部課設定
     * @param userId ユーザID
     * @param attach 部課
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void memberSet(final String userId, final DepartmentAttach attach) throws ChangedListenerException;
    
    /**
     * 部課削除
     * @param userId ユーザID
     * @param attach　部課
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void memberDeleted(final String userId, final DepartmentAttach attach) throws ChangedListenerException;
    
    /**
     * 主務設定
     * @param userId ユーザID
     * @param main 主務
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void mainSet(final String userId, final DepartmentMain main) throws ChangedListenerException;
    
    /**
     * 主務解除
     * @param userId ユーザコード
     * @param main 主務
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void mainRemoved(final String userId, final DepartmentMain main) throws ChangedListenerException;
    
    /**
     * バージョン登録イベント
     * @param userId ユーザID
     * @param version バージョン
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void versionAdded(final String userId, final CompanyVersion version) throws ChangedListenerException;
    
    /**
     * バージョン更新イベント
     * @param userId ユーザID
     * @param version バージョン
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void versionUpdated(final String userId, final CompanyVersion version) throws ChangedListenerException;
    
    /**
     * バージョン削除イベント
     * @param userId ユーザID
     * @param version バージョン
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void versionDeleted(final String userId, final CompanyVersion version) throws ChangedListenerException;
    
    /**
     * バージョンコピーイベント
     * @param userId ユーザID
     * @param copySrcVersionCode コピー元バージョンコード
     * @param copyDestVersionCode コピー先バージョンコード
     * @param copyDestVersionName コピー先バージョン名
     * @param copyDestTerm コピー先期間
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void versionCopied(final String userId, final String copySrcVersionCode, final String copyDestVersionCode, final String copyDestVersionName, final Term copyDestTerm) throws ChangedListenerException;
    
    /**
     * 会社役職登録イベント
     * @param userId ユーザID
     * @param post 会社役職
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void postAdded(final String userId, final CompanyPost post) throws ChangedListenerException;
    
    /**
     * 会社役職更新イベント
     * @param userId ユーザID
     * @param post 会社役職
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void postUpdated(final String userId, final CompanyPost post) throws ChangedListenerException;
    
    /**
     * 会社役職削除イベント
     * @param userId ユーザID
     * @param post 会社役職
     * @throws ChangedListenerException リスナ関連の例外
     */
    public void postDeleted(final String userId, final CompanyPost post) throws ChangedListenerException;
}
