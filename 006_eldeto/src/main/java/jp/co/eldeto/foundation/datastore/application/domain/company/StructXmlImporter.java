/*
 * Registers a tree of struct nodes for one company version by walking it depth first. For each
 * node it calls joinDepartment with the company code, its parent's code, its own department-code
 * and the version code. init sets the root node and the codes and must precede doImport.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

/**
 * 所属会社設定インポーター<br>
 *
 */
class StructXmlImporter {
	// XMLノード
	private XmlNode node = null;
	// 会社用マネージャ
	private CompanyManagerComponent manager = null;
	// 会社コード
	private String companyCode = null;
	// バージョンコード
	private String versionCode = null;
	
	/**
	 * コンストラクタでは何もしない。
	 */
	StructXmlImporter(){
	}
	
	/**
	 * 所属会社設定ノードを、doImport()で<br>
	 * 実際にインポートする準備。<br>
	 *
	 * @param structNode 所属会社設定ノード
	 * @param manager 会社用マネージャ
	 * @param companyCode 会社コード
	 * @param versionCode バージョンコード
	 */
	void init(XmlNode structNode,
				CompanyManagerComponent manager,
				String companyCode, String versionCode){
		node = structNode;
		this.manager = manager;
		this.companyCode = companyCode;
		this.versionCode = versionCode;
	}
	
	/**
	 * このノードを登録する。<br>
	 *
	 * @throws ManagerException 
	 */
	void doImport() throws ManagerException{
		// The top struct node's parent is the company code itself.
		insert(node, this.companyCode);
	}
	
	/**
	 * 所属会社設定のノードを、子のstructノードも含めて登録する。
	 *
	 * @param structNode 所属会社設定ノード
	 * @param parentCode 親組織コード
	 * @throws ManagerException 
	 */
	private void insert(XmlNode structNode, String parentCode)
			throws ManagerException {
		String departmentCode = getDepartmentCode(structNode);
		manager.joinDepartment(this.companyCode,
				parentCode, departmentCode, this.versionCode);
		
		// Children join under this node's department-code. Example: struct A holding B, which
		// holds C, joins A under the company code, B under A and C under B. A parent is joined
		// before any of its children.
		XmlNode[] structNodes = structNode.select("struct");
		for(int i = 0; i < structNodes.length; i ++) {
			this.insert(structNodes[i], departmentCode);
		}
	}
	
	private String getDepartmentCode(XmlNode structNode) {
		return structNode.getString("department-code");
	}
}
