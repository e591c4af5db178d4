package jp.co.eldeto.foundation.datastore.application.model.item_template.detail;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * 項目テンプレート詳細のデータモデルインターフェイス。
 */
public interface ItemTemplateDetailBaseModel extends BaseModel {
    /** エンティティパラメータ名 項目テンプレートコード */
    String TEMPLATE_CODE = "templateCode";
    /** エンティティパラメータ名 項目テンプレート詳細コード */
    String TEMPLATE_DETAIL_CODE = "templateDetailCode";
    /** エンティティパラメータ名 項目データタイプ */
    String DATA_TYPE = "dataType";
    /** エンティティパラメータ名 ソートキー */
    String SORT_KEY = "sortKey";
    /** エンティティパラメータ名 備考 */
    String NOTES = "notes";
    /** エンティティパラメータ名 登録ユーザコード */
    String RECORD_USER_CD = "recordUserCd";
    /** エンティティパラメータ名 登録日時 */
    String RECORD_DATE = "recordDate";
    /** エンティティパラメータ名 テンプレート詳細名称 */
    String TEMPLATE_DETAIL_NAME = "templateDetailName";


    /** 項目データタイプ：数値 */
    int DATA_TYPE_NUMBER = 0;
    /** 項目データタイプ：文字列 */
    int DATA_TYPE_STRING = 1;


    /**
     * 項目テンプレートコードを戻します。
     *
     * @return 項目テンプレートコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getTemplateCode() throws AccessorException;

    /**
     * 項目テンプレート詳細コードを戻します。
     *
     * @return 項目テンプレート詳細コード
     * @throws AccessorException アクセサは使用できません。
     */
    String getTemplateDetailCode() throws AccessorException;

    /**
     * 項目データタイプを戻します。
     *
     * @return 項目データタイプ
     * @throws AccessorException アクセサは使用できません。
     */
    int getDataType() throws AccessorException;

    /**
     * 項目データタイプをセットします。
     *
     * @param dataType 項目データタイプ
     * @throws AccessorException アクセサは使用できません。
     */
    void setDataType( int dataType ) throws AccessorException;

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
     * @param sortKey ソートキー
     * @throws AccessorException アクセサは使用できません。
     */
    void setSortKey( int sortKey ) throws AccessorException;

    /**
     * 備考を戻します。
     *
     * @return 備考
     * @throws AccessorException アクセサは使用できません。
     */
    String getNotes() throws AccessorException;

    /**
     * 備考をセットします。
     *
     * @param notes 備考
     * @throws AccessorException アクセサは使用できません。
     */
    void setNotes( String notes ) throws AccessorException;

    /**
     * 登録ユーザコードを戻します。
     *
     * @return 登録ユーザコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getRecordUserCd() throws AccessorException;

    /**
     * 登録日時を戻します。
     *
     * @return 登録日時
     * @throws AccessorException アクセサは使用できません。
     */
    Date getRecordDate() throws AccessorException;

    /**
     * テンプレート詳細名称を戻します。
     *
     * @return テンプレート詳細名称
     * @throws AccessorException アクセサは使用できません。
     */
    String getTemplateDetailName() throws AccessorException;

    /**
     * 引数のロケール情報から、該当するロケールの名称を戻します。
     *
     * @param targetLocale ロケール
     * @return テンプレート詳細名称
     * @exception AccessorException アクセサは使用できません。
     */
    String getTemplateDetailName( Locale targetLocale ) throws AccessorException;

    /**
     * テンプレート詳細名称をセットします。
     *
     * @param templateDetailName テンプレート詳細名称
     * @throws AccessorException アクセサは使用できません。
     */
    void setTemplateDetailName( String templateDetailName ) throws AccessorException;

    /**
     * 引数のロケール情報から、該当するロケールの名称をセットします。
     *
     * @param name テンプレート詳細名称
     * @param targetLocale 既存のロケール
     * @exception AccessorException アクセサは使用できません。
     */
    void setTemplateDetailName( String name, Locale targetLocale ) throws AccessorException;


    /**
     * 引数のロケール情報から、該当するロケールの名称情報を管理する、国際化モデルを戻します。
     *
     * @param targetLocale ロケール
     * @return ロケールの名称情報を管理するモデル
     * @exception IllegalLocaleException 無効なロケールが指定されました。
     */
    ItemTemplateDetailInternationalModel selectItemTemplateDetailInternationalModel( Locale targetLocale ) throws IllegalLocaleException;
}
