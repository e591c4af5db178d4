package jp.co.eldeto.foundation.datastore.application.model.public_group.attach;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 共有グループ所属のデータモデルインターフェイス。
 */
public interface PublicGroupAttachBaseModel extends BaseModel {
    /** エンティティパラメータ名 ユーザコード */
    String USER_CODE = "userCode";
    /** エンティティパラメータ名 共有グループセットコード */
    String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";
    /** エンティティパラメータ名 共有グループコード */
    String PUBLIC_GROUP_CODE = "publicGroupCode";
    /** エンティティパラメータ名 ソートキー */
    String SORT_KEY = "sortKey";
    /** エンティティパラメータ名 登録ユーザコード */
    String RECORD_USER_CODE = "recordUserCode";
    /** エンティティパラメータ名 登録日時 */
    String RECORD_DATE = "recordDate";


    /**
     * ユーザーコードを戻します。
     *
     * @return ユーザーコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getUserCode() throws AccessorException;

    /**
     * 共有グループセットコードを戻します。
     *
     * @return 共有グループセットコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getPublicGroupSetCode() throws AccessorException;

    /**
     * 共有グループコードを戻します。
     *
     * @return 共有グループコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getPublicGroupCode() throws AccessorException;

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
