/*
 * Imports one public-group-set node in a fixed order. First the set is imported from the first
 * public-group node. Then the remaining public-group nodes are imported as groups. Then each
 * version node is imported. The set code is read once and passed to all three steps.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

/**
 * 公的グループセットを読み込む
 *
 */
class PublicGroupSetXmlImporter {

    private XmlNode node = null;
    private PublicGroupManagerComponent manager = null;
    
    /**
     * Both importers are created once per instance and re-initialised for every node they handle.
     */
    private PublicGroupXmlImporter publicGroupImporter = new PublicGroupXmlImporter();
    private VersionXmlImporter versionImporter = new VersionXmlImporter();
    
    void init(XmlNode publicGroupSetNode, PublicGroupManagerComponent manager){
        this.node = publicGroupSetNode;
        this.manager = manager;
    }
    
    void doImport() throws ManagerException, ImportException{
        
        String publicGroupSetCode = getPublicGroupSetCode();
        
        //公的グループセット追加
        doImportPublicGroupSet(publicGroupSetCode);
        
        //公的グループ追加
        doImportPublicGroup(publicGroupSetCode);
        
        //公的グループバージョン追加
        doImportVersion(publicGroupSetCode);
    }
    
    /**
     * 公的グループセットの追加
     * @param publicGroupSetCode
     */
    private void doImportPublicGroupSet(String publicGroupSetCode)throws ManagerException, ImportException{

        // A null result means there is no public-group node, so no set is created here.
        XmlNode publicGroupNode = node.lookup(PublicGroupImporterConst.PUBLIC_GROUP);
        if(publicGroupNode == null){
            //公的グループが1つもない場合公的グループセットは作らない
            return;
        }
        
        publicGroupImporter.init(publicGroupNode,manager,publicGroupSetCode);
        publicGroupImporter.doImportSet();
    }

    /**
     * 公的グループの追加
     * @param publicGroupSetCode
     */
    private void doImportPublicGroup(String publicGroupSetCode)throws ManagerException {

        XmlNode[] publicGroupNodes = node.select(PublicGroupImporterConst.PUBLIC_GROUP);
        // A single node was already used by doImportPublicGroupSet. For example, with 3 nodes only
        // indices 1 and 2 go through doImport.
        if(publicGroupNodes.length < 2){
            //公的グループが1つ以下の場合は追加しない
            return;
        }
        
        //先頭の公的グループはセットとして登録済みのため2つ目から
        for(int i=1;i<publicGroupNodes.length;i++){
            publicGroupImporter.init(publicGroupNodes[i],manager,publicGroupSetCode);
            publicGroupImporter.doImport();
        }
    }
    
    private void doImportVersion(String publicGroupSetCode)throws ManagerException{
        // Runs even when doImportPublicGroupSet returned early because there were no group nodes.
        XmlNode[] versionNodes = node.select(PublicGroupImporterConst.PUBLIC_GROUP_SET_VERSION);
        for(int i=0;i<versionNodes.length;i++){
            versionImporter.init(versionNodes[i],manager,publicGroupSetCode);
            versionImporter.doImport();
        }
    }
    
    //公的グループセットコード
    private String getPublicGroupSetCode(){
        return node.getString(PublicGroupImporterConst.PUBLIC_GROUP_SET_CODE);
    }
}
