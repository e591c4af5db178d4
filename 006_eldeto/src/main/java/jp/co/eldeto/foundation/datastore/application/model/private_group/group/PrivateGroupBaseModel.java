package jp.co.eldeto.foundation.datastore.application.model.private_group.group;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 個人グループのデータモデルインターフェイス。
 */
public interface PrivateGroupBaseModel extends BaseModel {
    /** エンティティパラメータ名 オーナーコード */
    String OWNER_CODE = "ownerCode";
    /** エンティティパラメータ名 個人グループコード */
    String PRIVATE_GROUP_CODE = "privateGroupCode";
    /** エンティティパラメータ名 名称 */
    String NAME = "name";
    /** エンティティパラメータ名 名称(読み) */
    String NAME_SYLLABARY = "nameSyllabary";
    /** エンティティパラメータ名 名称(英語) */
    String NAME_ENGLISH = "nameEnglish";
    /** エンティティパラメータ名 備考 */
    String NOTES = "notes";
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
     * 個人グループのコードを戻します。
     *
     * @return 個人グループのコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getPrivateGroupCode() throws AccessorException;

    /**
     * 個人グループの名称を戻します。
     *
     * @return 個人グループの名称
     * @throws AccessorException アクセサは使用できません。
     */
    String getName() throws AccessorException;

    /**
     * 個人グループの名称をセットします。
     *
     * @param name 個人グループの名称
     * @throws AccessorException アクセサは使用できません。
     */
    void setName( String name ) throws AccessorException;

    /**
     * 個人グループの名称(読み)を戻します。
     *
     * @return 個人グループの名称(読み)
     * @throws AccessorException アクセサは使用できません。
     */
    String getNameSyllabary() throws AccessorException;

    /**
     * 個人グループの名称(読み)をセットします。
     *
     * @param nameSyllabary 個人グループの名称(読み)
     * @throws AccessorException アクセサは使用できません。
     */
    void setNameSyllabary( String nameSyllabary ) throws AccessorException;

    /**
     * 個人グループの名称(英語)を戻します。
     *
     * @return 個人グループの名称(英語)
     * @throws AccessorException アクセサは使用できません。
     */
    String getNameEnglish() throws AccessorException;

    /**
     * 個人グループの名称(英語)をセットします。
     *
     * @param nameEnglish 個人グループの名称(英語)
     * @throws AccessorException アクセサは使用できません。
     */
    void setNameEnglish( String nameEnglish ) throws AccessorException;

    /**
     * 個人グループに関する備考を戻します。
     *
     * @return 個人グループに関する備考
     * @throws AccessorException アクセサは使用できません。
     */
    String getNotes() throws AccessorException;

    /**
     * 個人グループに関する備考をセットします。
     *
     * @param notes 個人グループに関する備考
     * @throws AccessorException アクセサは使用できません。
     */
    void setNotes( String notes ) throws AccessorException;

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
