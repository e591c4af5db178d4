package jp.co.eldeto.foundation.datastore.application.model.item_template.template;

import jp.co.eldeto.foundation.datastore.common.model.InternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 項目テンプレート名称情報管理のデータモデルのインターフェイス。
 */
public interface ItemTemplateInternationalModel extends InternationalModel {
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
}
