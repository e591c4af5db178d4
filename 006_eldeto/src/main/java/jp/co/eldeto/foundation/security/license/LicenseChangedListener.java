package jp.co.eldeto.foundation.security.license;

/**
 * ライセンス変更リスナー
 * 
 * ライセンス変更を受信します。<br>
 * 各メソッドはCallBackなので例外を許可します。
 * 
 */
public interface LicenseChangedListener {

    /**
     * アカウントライセンス登録時にコールされます。
     * 
     * @param groupId ログイングループID
     * @param userId ユーザーID
     * @throws Exception 登録処理に失敗した場合
     */
    public void registeredAccountLicense( String groupId, String userId )
            throws Exception;

    /**
     * アカウントライセンス削除時にコールされます。
     * 
     * @param groupId ログイングループID
     * @param userId ユーザーID
     * @throws Exception 削除処理に失敗した場合
     */
    public void deletedAccountLicense( String groupId, String userId )
            throws Exception;

    /**
     * アプリケーションライセンス登録時にコールされます。
     * 
     * @param groupId ログイングループID
     * @param userId ユーザーID
     * @param applicaionId アプリケーションID
     * @throws Exception 登録処理に失敗した場合
     */
    public void registeredApplicationLicense( String groupId, String userId, String applicaionId )
            throws Exception;

    /**
     * アプリケーションライセンス削除時にコールされます。
     * 
     * @param groupId ログイングループID
     * @param userId ユーザーID
     * @param applicaionId アプリケーションID
     * @throws Exception 削除処理に失敗した場合
     */
    public void deletedApplicationLicense( String groupId, String userId, String applicaionId )
            throws Exception;

}
