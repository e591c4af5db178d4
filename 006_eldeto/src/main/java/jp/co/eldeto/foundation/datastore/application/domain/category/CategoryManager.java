package jp.co.eldeto.foundation.datastore.application.domain.category;

import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * Instances come only from getCategoryManager, which creates the concrete subclass through
 * ManagerFactory and initialises it before returning it.
 */
public abstract class CategoryManager {
    
    /**
     * 初期処理
     * 
     * @param user ユーザ
     * @param group グループ
     * @throws ManagerException マネージャ関連の例外
     */
    protected abstract void init(String user, String group) throws ManagerException;
    
    /**
     * CategoryManagerのオブジェクトを取得します。
     * 
     * @param user ユーザ
     * @param group グループ
     * @return CategoryManager
     * @throws ManagerException マネージャ関連の例外
     */
    public static CategoryManager getCategoryManager(String user, String group) throws ManagerException {
        // A new factory is made on each call, so each call returns a separate manager.
        ManagerFactory factory = new ManagerFactory();
        CategoryManager manager = factory.createCategoryManager();
        // init must run before the manager is handed out, because the abstract operations depend
        // on the user and group set here. A ManagerException here means no manager is returned.
        manager.init(user, group);
        return manager;
    }
    
    /**
     * 当社分類コード・分類コードを指定し、分類追加
     * 
     * @param detail CategoryDetail
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void addCategoryDetail(CategoryDetail detail) throws ManagerException;
    
    /**
     * 当社分類コード・分類コードを指定し、分類変更
     * 
     * @param detail CategoryDetail
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void updateCategoryDetail(CategoryDetail detail) throws ManagerException;
    
    /**
     * 当社分類コード・分類コード・利用形態を指定し、分類削除
     * 
     * @param detail CategoryDetail
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract void deleteCategoryDetail(CategoryDetail detail) throws ManagerException;
    
    /**
     * 全てのサービスの分類情報一覧を返す。
     * @return CategoryDetail[] 分類内容定義DTO一覧
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract CategoryDetail[] getCategoryDetails() throws ManagerException;
    
    /**
     * サービスの分類情報一覧を返す。
     * @param systemId サービスID(システムID)
     * @return CategoryDetail[] 分類定義DTO一覧
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract CategoryDetail[] getCategoryDetails(final String systemId) throws ManagerException;
    
    /**
     * サービスの分類情報を取得する。
     * @param systemId サービスID(システムID)
     * @param only 分類コード
     * @return CategoryDetail 分類定義DTO
     * @throws ManagerException マネージャ関連の例外
     */
    public abstract CategoryDetail getCategoryDetail(final String systemId, final String only) throws ManagerException;
    
}
