package jp.co.eldeto.foundation.datastore.application.model.item_category.type;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 項目カテゴリタイプのデータモデルインターフェイス。
 */
public interface ItemCategoryTypeBaseModel extends BaseModel {
    /** エンティティパラメータ名 項目カテゴリタイプコード */
    String ITEM_CATEGORY_TYPE_CODE = "itemCategoryTypeCode";
    /** エンティティパラメータ名 登録ユーザコード */
    String RECORD_USER_CODE = "recordUserCode";
    /** エンティティパラメータ名 登録日時 */
    String RECORD_DATE = "recordDate";

    /**
     * 項目カテゴリタイプコードを戻します。
     *
     * @return 項目カテゴリタイプコード
     * @throws AccessorException アクセサは使用できません。
     */
    String getItemCategoryTypeCode() throws AccessorException;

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
