/*
 * Holds the locale-specific name of a template detail. ItemTemplateDetail keeps one of these per
 * Locale and reads the name through getTemplateDetailName.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_template.detail;

import java.io.Serializable;

/**
 * <p>項目書テンプレート詳細国際化ＤＴＯ
 * 
 */
public class ItemTemplateDetailInternational implements Serializable{
    
    /** 項目書テンプレート詳細名称 */
    private String templateDetailName;
    
    // ============================================= [ accessor ] ===============================================
    /**
     * <p>項目書テンプレート詳細名称 を取得する。
     * 
     * @return 項目書テンプレート詳細名称
     */
    public String getTemplateDetailName() {
        return templateDetailName;
    }
    /**
     * <p>項目書テンプレート詳細名称 を設定する。
     * 
     * @param templateDetailName 項目書テンプレート詳細名称
     */
    public void setTemplateDetailName(String templateDetailName) {
        this.templateDetailName = templateDetailName;
    }
}
