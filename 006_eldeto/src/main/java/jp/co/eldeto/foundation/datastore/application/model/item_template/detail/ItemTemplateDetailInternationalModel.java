package jp.co.eldeto.foundation.datastore.application.model.item_template.detail;

import jp.co.eldeto.foundation.datastore.common.model.InternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 項目テンプレート詳細名称情報管理のデータモデルのインターフェイス。
 */
public interface ItemTemplateDetailInternationalModel extends InternationalModel {
    /**
     * テンプレート詳細名称を戻します。
     *
     * @return テンプレート詳細名称
     * @throws AccessorException アクセサは使用できません。
     */
    String getTemplateDetailName() throws AccessorException;

    /**
     * テンプレート詳細名称をセットします。
     *
     * @param templateDetailName テンプレート詳細名称
     * @throws AccessorException アクセサは使用できません。
     */
    void setTemplateDetailName( String templateDetailName ) throws AccessorException;
}
