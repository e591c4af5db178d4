/*
 * Builds one PublicGroupCategory from a category XML node and the codes passed to init, then
 * passes it to the manager's setCategoryDetail. The set, group and class codes come from the
 * caller. Only the category code and the term keys are read from the node itself. init must run
 * before doImport.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategoryTerminable;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

/**
 * カテゴリを読み込む
 *
 */
class CategoryXmlImporter {

    private XmlNode node = null;
    private PublicGroupManagerComponent manager = null;
    private String publicGroupSetCode = null;
    private String publicGroupCode = null;
    private String categtoryClassCode = null;
    
    void init(XmlNode cateoryClassNode, PublicGroupManagerComponent manager, String publicGroupSetCode, String publicGroupCode, String categoryClassCode){
        this.node = cateoryClassNode;
        this.manager = manager;
        this.publicGroupSetCode = publicGroupSetCode;
        this.publicGroupCode = publicGroupCode;
        this.categtoryClassCode = categoryClassCode;
    }
    
    /**
     * Builds the whole category object first, so the manager receives it with its terms already
     * attached.
     */
    void doImport() throws ManagerException{
        
        //カテゴリ詳細取得
        PublicGroupCategory category =  getCategory();
        
        //インポート
        insert(category);
    }
    
    private void insert(PublicGroupCategory category) throws ManagerException{
        manager.setCategoryDetail(category);
    }

    /**
     * カテゴリ詳細の取得
     * @return
     */
    PublicGroupCategory getCategory(){

        // The three parent codes come from init, not from this node.
        PublicGroupCategory category = new PublicGroupCategory();
        category.setPublicGroupSetCode(publicGroupSetCode);
        category.setPublicGroupCode(publicGroupCode);
        category.setCategoryClassCode(categtoryClassCode);
        
        category.setCategoryCode(getCategoryCode());

        //カテゴリ期間
        addCategoryTerm(category);
        
        return category;
    }
    
    //カテゴリコード
    private String getCategoryCode(){
        return node.getString(PublicGroupImporterConst.CATEGORY_CODE);
    }

    private void addCategoryTerm(PublicGroupCategory category){
        // With zero category-term nodes the category is passed on with no terms added.
        XmlNode[] categoryTermNodes = node.select(PublicGroupImporterConst.CATEGORY_TERM);
        for(int i=0;i<categoryTermNodes.length;i++){
            // Each term gets a fresh, empty PublicGroupCategoryTerminable. Only the term key
            // returned by ImportXmlUtil.getTerm carries data from the XML.
            category.putPublicGroupCategoryTerminable(
                    ImportXmlUtil.getTerm(categoryTermNodes[i])
                    ,new PublicGroupCategoryTerminable());
        }
    }
}
