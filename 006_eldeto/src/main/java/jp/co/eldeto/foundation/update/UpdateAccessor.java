package jp.co.eldeto.foundation.update;

import java.util.Date;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * データ更新情報の取得、設定を行うインターフェース
 */
public interface UpdateAccessor {
    /**
     * 指定したＩＤのグループを取得する。
     * 
     * @param groupId グループＩＤ
     * @return グループ内のキーのリスト
     * @exception FoundationException
     */
    public String[] getKeys(String groupId) throws FoundationException;

    /**
     * 更新情報を登録する。
     * 
     * @param groupId グループＩＤ
     * @param key キー
     * @param date 日付
     * @exception FoundationException
     */
    public void insert(String groupId, String key, Date date)
            throws FoundationException;

    /**
     * 更新情報を更新する。
     * 
     * @param groupId グループＩＤ
     * @param key キー
     * @param date 日付
     * @exception FoundationException
     */
    public void update(String groupId, String key, Date date)
            throws FoundationException;

    /**
     * 更新情報を取得する。
     * 
     * @param groupId グループＩＤ
     * @param key キー
     * @return 日付
     * @exception FoundationException
     */
    public Date select(String groupId, String key) throws FoundationException;

    /**
     * 更新情報を削除する。
     * 
     * @param groupId グループＩＤ
     * @param key キー
     * @exception FoundationException
     */
    public void delete(String groupId, String key) throws FoundationException;

    /**
     * グループ内の更新情報を全て削除する。
     * 
     * @param groupId グループＩＤ
     * @exception FoundationException
     */
    public void deleteAll(String groupId) throws FoundationException;
}
