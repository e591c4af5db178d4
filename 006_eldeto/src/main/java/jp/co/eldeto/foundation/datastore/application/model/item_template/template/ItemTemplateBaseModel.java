package jp.co.eldeto.foundation.datastore.application.model.item_template.template;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 項目テンプレートのデータモデルインターフェイス。
 */
public interface ItemTemplateBaseModel extends BaseModel {
    /** エンティティパラメータ名 項目テンプレートコード */
    String TEMPLATE_CODE = "templateCode";
    /** エンティティパラメータ名 テンプレート名称 */
    String TEMPLATE_NAME = "templateName";
    /** エンティティパラメータ名 備考 */
    String NOTES = "notes";
    /** エンティティパラメータ名 登録ユーザコード */
    String RECORD_USER_CD = "recordUserCd";
    /** エンティティパラメータ名 登録日時 */
    String RECORD_DATE = "recordDate";

    /**
     * 項目テンプレートコードを戻します。
     *
     * @return 項目テンプレートコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getTemplateCode() throws AccessorException;

    /**
     * テンプレート名称を戻します。
     *
     * @return テンプレート名称
     * @throws AccessorException アクセサは使用できません。
     */
    String getTemplateName() throws AccessorException;

    /**
     * テンプレート名称をセットします。
     *
     * @param itemTemplateName テンプレート名称
     * @throws AccessorException アクセサは使用できません。
     */
    void setTemplateName( String itemTemplateName ) throws AccessorException;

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
}
