package jp.co.eldeto.foundation.datastore.application.domain.user;

import java.util.Map;

import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 * ユーザ情報変更イベントを受け取るリスナインターフェース。
 * 
 * 
 */
public interface UserChangedListener {

    /**
     * リスナの初期化を行う。
     * 
     * @param params パラメータ
     */
    public void init(Map params);

    /**
     * リスナが通知を受けるユーザ情報のユーザコードを設定する。
     * 
     * @param userCode ユーザコード
     */
    public void setUesrId(String userCode);

    /**
     * ユーザ情報を追加したことを通知する。
     * 
     * @param userCode ユーザコード
     * @param dto ユーザ情報
     * 
     * @throws ChangedListenerException リスナ内でエラーが発生した場合
     */
    public void userAdded(String userCode, User dto) throws ChangedListenerException;

    /**
     * ユーザ情報を更新したことを通知する。
     * 
     * @param userCode ユーザコード
     * @param dto ユーザ情報
     * 
     * @throws ChangedListenerException リスナ内でエラーが発生した場合
     */
    public void userUpdated(String userCode, User dto) throws ChangedListenerException;

    /**
     * ユーザ情報を削除したことを通知する。
     * 
     * @param userCode ユーザコード
     * @param dto ユーザ情報
     * 
     * @throws ChangedListenerException リスナ内でエラーが発生した場合
     */
    public void userDeleted(String userCode, User dto) throws ChangedListenerException;

}
