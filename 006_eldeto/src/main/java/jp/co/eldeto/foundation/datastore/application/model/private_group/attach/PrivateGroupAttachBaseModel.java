package jp.co.eldeto.foundation.datastore.application.model.private_group.attach;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 個人グループ所属のデータモデルインターフェイス。
 */
public interface PrivateGroupAttachBaseModel extends BaseModel {
    /** エンティティパラメータ名 オーナーコード */
    String OWNER_CODE = "ownerCode";
    /** エンティティパラメータ名 個人グループコード */
    String PRIVATE_GROUP_CODE = "privateGroupCode";
    /** エンティティパラメータ名 ユーザコード */
    String USER_CODE = "userCode";
    /** エンティティパラメータ名 ソートキー */
    String SORT_KEY = "sortKey";
    /** エンティティパラメータ名 登録ユーザコード */
    String RECORD_USER_CODE = "recordUserCode";
    /** エンティティパラメータ名 登録日時 */
    String RECORD_DATE = "recordDate";


    /**
     * オーナーコードを戻します。
     *
     * @return オーナーコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getOwnerCode() throws AccessorException;

    /**
     * 個人グループコードを戻します。
     *
     * @return 個人グループコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getPrivateGroupCode() throws AccessorException;

    /**
     * ユーザコードを戻します。
     *
     * @return ユーザコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getUserCode() throws AccessorException;

    /**
     * ソートキーを戻します。
     *
     * @return ソートキー
     * @throws AccessorException アクセサは使用できません。
     */
    int getSortKey() throws AccessorException;

    /**
     * ソートキーをセットします。
     *
     * @param sortKey ソートキー。
     * @throws AccessorException アクセサは使用できません。
     */
    void setSortKey( int sortKey ) throws AccessorException;


    /**
     * 登録ユーザコードを戻します。
     *
     * @return 登録ユーザコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getRecordUserCode() throws AccessorException;

    /**
     * 登録日時を戻します。
     *
     * @return 登録日時
     * @throws AccessorException アクセサは使用できません。
     */
    Date getRecordDate() throws AccessorException;
}
