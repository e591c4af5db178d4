/*
 * Imports one category-class XML node: it reads the class code, then imports each category child
 * node in turn. A single CategoryXmlImporter is reused for every child and re-initialised with the
 * node and the set, group and class codes before each doImport. init must run before doImport.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

/**
 * カテゴリクラスを読み込む
 *
 */
class CategoryClassXmlImporter {

    private XmlNode node = null;
    private PublicGroupManagerComponent manager = null;
    private String publicGroupSetCode;
    private String publicGroupCode;
    
    private CategoryXmlImporter categoryImporter = null;
    
    void init(XmlNode categoryClassNode, PublicGroupManagerComponent manager, String publicGroupSetCode, String publicGroupCode){
        this.node = categoryClassNode;
        this.manager = manager;
        this.publicGroupSetCode = publicGroupSetCode;
        this.publicGroupCode = publicGroupCode;
        // Created once per init and reused across the loop. Its init overwrites all five of its
        // fields, so no state carries over from one category to the next.
        categoryImporter = new CategoryXmlImporter();
    }
    
    void doImport() throws ManagerException{

        String categoryClassCode = getCategoryClassCode();
        
        // The class code is read once above and shared by every category below it.
        XmlNode[] categoryNodes = node.select(PublicGroupImporterConst.CATEGORY);
        for(int i=0;i<categoryNodes.length;i++){
            categoryImporter.init(categoryNodes[i],manager,publicGroupSetCode,publicGroupCode,categoryClassCode);
            categoryImporter.doImport();
        }
    }

    //カテゴリクラスコード
    private String getCategoryClassCode(){
        return node.getString(PublicGroupImporterConst.CATEGORY_CLASS_CD);
    }
}
