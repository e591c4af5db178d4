/*
 * Imports the categories under one category-class XML node. init stores the node, the manager
 * component and the company and department codes. doImport then reads the class code once and
 * hands each category child node to one reused CategoryXmlImporter. init must run before doImport,
 * because doImport reads the node and the importer that init sets.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

/**
 * 分類クラス取込機能です。
 * 
 * <p>
 * 渡されたノードから、会社分類クラスの取込を行います。<br>
 * 属性名は、主なところで以下の通りです。
 * 
 *
 * [分類クラス] 
 *  {@value jp.co.eldeto.foundation.datastore.application.domain.company.CompanyImporterlConst#CATEGORY_CLASS_CD} 分類クラスコード(String型)
 *  {@value jp.co.eldeto.foundation.datastore.application.domain.company.CompanyImporterlConst#CATEGORY} 分類
 *  
 * [分類] 
 *  {@value jp.co.eldeto.foundation.datastore.application.domain.company.CompanyImporterlConst#CATEGORY_CODE} 分類コード(String型)
 *  {@value jp.co.eldeto.foundation.datastore.application.domain.company.CompanyImporterlConst#CATEGORY_TERM} 期間(Term型)
 *  
 *
 */
class CategoryClassXmlImporter {
    
    /**
     * 対象のcategory-classノード
     */
    private XmlNode node = null;
    
    /** マネージャ */
    private CompanyManagerComponent manager = null;
    
    /** 当社コード */
    private String companyCode;
    
    /** 部課コード */
    private String departmentCode;

    /** 分類の取込クラス */
    private CategoryXmlImporter categoryImporter;
    
    /**
     * 初期化します。
     * 
     * @param node 対象のcategory-classノード
     * @param manager マネージャ
     * @param companyCode 当社コード
     * @param departmentCode 部課コード
     */
    void init(XmlNode node, CompanyManagerComponent manager, String companyCode, String departmentCode) {
        this.node = node;
        this.manager = manager;
        this.companyCode = companyCode;
        this.departmentCode = departmentCode;
        // One category importer is created per init and re-initialized for each child, so after
        // doImport it still holds the last child's values.
        categoryImporter = new CategoryXmlImporter();
    }
    
    /**
     * 取込処理を行います。
     * @throws ManagerException マネージャ関連の例外
     */
    void doImport() throws ManagerException {
        String categoryClassCode = getCategoryClassCode();
        // If there are no category children, the loop does nothing and nothing is written.
        XmlNode[] nodes = node.select(CompanyImporterlConst.CATEGORY);
        for (int i = 0; i < nodes.length; i++) {
            // Every child gets the same company, department and class code; only the node differs.
            categoryImporter.init(nodes[i], manager, companyCode, departmentCode, categoryClassCode);
            categoryImporter.doImport();
        }

    }
    
    /**
     * 分類クラスコードを取得
     * @return 分類クラスコード
     */
    private String getCategoryClassCode() {
        // The class code is read once per doImport call and shared by all children, not read again
        // for each child.
        return node.getString(CompanyImporterlConst.CATEGORY_CLASS_CD);
    }
}
