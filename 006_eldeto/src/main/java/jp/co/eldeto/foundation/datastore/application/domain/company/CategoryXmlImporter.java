/*
 * Turns one category XML node into a CompanyCategory and saves it through the manager component.
 * init sets the node and the company, department and category-class codes. doImport builds the
 * category with getCategory: the codes come from those fields and the category code comes from the
 * node. It attaches one CompanyCategoryTerminable for each category-term child, keyed by the term
 * that ImportXmlUtil.getTerm reads, then passes the result to setCategoryDetail.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategoryTerminable;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

/**
 * 分類の取込を行います。<br>
 * <p>
 * 渡されたnodeから、会社分類の取込を行います。<br>
 * 属性名は、主なところで以下の通りです。
 * 
 * [分類] 
 *  {@value jp.co.eldeto.foundation.datastore.application.domain.company.CompanyImporterlConst#CATEGORY_CODE} 分類コード(String型)
 *  {@value jp.co.eldeto.foundation.datastore.application.domain.company.CompanyImporterlConst#CATEGORY_TERM} 期間(Term型)
 * 
 * 
 *
 */
class CategoryXmlImporter {
    
    /** 分類ノード */
    private XmlNode node = null;
    
    /** マネージャ */
    private CompanyManagerComponent manager = null;
     
    /** 当社コード */
    private String companyCode = null;
    
    /** 部課コード */
    private String departmentCode = null;
    
    /** 分類クラスコード */
    private String categtoryClassCode = null;
    
    /**
     * 初期化します。
     * @param cateoryNode 対象のcategoryノード
     * @param manager マネージャ
     * @param companyCode 企業コード
     * @param departmentCode 部課コード
     * @param categoryClassCode 分類クラスコード
     */
    void init(XmlNode cateoryNode, CompanyManagerComponent manager, String companyCode, String departmentCode, String categoryClassCode) {
        this.node = cateoryNode;
        this.manager = manager;
        this.companyCode = companyCode;
        this.departmentCode = departmentCode;
        this.categtoryClassCode = categoryClassCode;
    }
    
    /**
     * 取込処理を行います。
     * @throws ManagerException マネージャ関連の例外
     */
    void doImport() throws ManagerException {
        // The whole object is built before the single manager call, so each doImport makes exactly
        // one write, after all terms are read.
        CompanyCategory category = getCategory();
        insert(category);
    }
    
    /**
     * 企業分類登録
     * @param category 企業分類
     * @throws ManagerException マネージャ関連の例外
     */
    private void insert(CompanyCategory category) throws ManagerException {
        // Any ManagerException thrown by the manager passes unchanged up through doImport to its
        // caller.
        manager.setCategoryDetail(category);
    }
    
    /**
     * 企業分類を返します。
     * @return 企業分類
     */
    CompanyCategory getCategory() {
        // getCategory has package access and writes nothing, so it can build the object without
        // saving it.
        CompanyCategory category = new CompanyCategory();
        category.setCompanyCode(companyCode);
        category.setDepartmentCode(departmentCode);
        category.setCategoryClassCode(categtoryClassCode);
        category.setCategoryCode(getCategoryCode());
        addCategoryTerm(category);
        return category;
    }
    
    /**
     * 分類コードを返します。
     * @return 分類コード
     */
    private String getCategoryCode() {
        return node.getString(CompanyImporterlConst.CATEGORY_CODE);
    }
    
    /**
     * 分類に期間を設定します。
     * @param category 分類
     */
    private void addCategoryTerm(CompanyCategory category) {
        // With zero category-term children the category has no terms, but it is still saved.
        XmlNode[] nodes = node.select(CompanyImporterlConst.CATEGORY_TERM);
        for (int i = 0; i < nodes.length; i++) {
            // Each term gets its own new, empty CompanyCategoryTerminable; only the term itself
            // comes from the XML.
            category.putCompanyCategoryTerminable(ImportXmlUtil.getTerm(nodes[i]) , new CompanyCategoryTerminable());
        }
        
    }
}
