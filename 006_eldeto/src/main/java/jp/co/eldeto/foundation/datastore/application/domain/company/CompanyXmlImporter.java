/*
 * Imports one company XML node through a CompanyManagerComponent in three steps that share the
 * company code read from the node. The department node returned by lookup is registered as the
 * company itself, the remaining department nodes are registered as departments, and each
 * company-version node is registered as a version with its structure. init must be called before
 * doImport. The department and version importers are single instances that are re-initialised for
 * every child node.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

/**
 * 会社設定ノード単位インポート処理
 *
 */
class CompanyXmlImporter {
	// XMLノード
	private XmlNode node = null;
	// 会社用マネージャ
	private CompanyManagerComponent manager = null;
	
	// 組織設定インポーター
	private DepartmentXmlImporter departmentImporter = new DepartmentXmlImporter();
	// バージョン設定インポーター
	private VersionXmlImporter versionImporter = new VersionXmlImporter();
	/**
	 * コンストラクタでは何もしない
	 */
	CompanyXmlImporter(){
	}
	
	/**
	 * 設定ノードを実際にインポートする、<br>
	 * doImport()の前に一度呼び出す。
	 *
	 * @param companyNode	会社設定ノード
	 * @param manager		会社用マネージャ
	 */
	void init(XmlNode companyNode, CompanyManagerComponent manager){
		node = companyNode;
		this.manager = manager;
	}
	
	/**
	 * 会社設定ノードを登録する
	 *
	 * @throws ManagerException
	 * @throws ImportException
	 */
	void doImport() throws ManagerException, ImportException {
		String companyCode = getCompanyCode();
		doImportCompany(companyCode);
		doImportDepartment(companyCode);
		doImportVersion(companyCode);
	}
	
	/**
	 * 組織情報を登録する<br>
	 * 最初のdepartmentノードの設定のみ、<br>
	 * 会社情報として登録する。<br>
	 *
	 * @param companyCode 会社コード
	 * @throws ManagerException 
	 * @throws ImportException 
	 */
	private void doImportCompany(String companyCode)
			throws ManagerException, ImportException {
		// 最初のノードはcompanyCodeと同じくdepartmentCodeの設定になっているはず
		XmlNode departmentNode
				= node.lookup("department");
		
		// With no department child, no company record is created, but the department and version
		// steps still run.
		if(departmentNode == null) {
			return;
		}
		// 会社登録
		departmentImporter.init(departmentNode, manager, companyCode);
		departmentImporter.doImportCompany();
	}
	
	/**
	 * 最初のdepartmentノード以外の組織情報を登録する
	 *
	 * @param companyCode 会社コード
	 * @throws ManagerException 
	 */
	private void doImportDepartment(String companyCode)
			throws ManagerException {
		XmlNode[] departmentNodes
				= node.select("department");
		// Index 0 is left to doImportCompany. Example: three department nodes give one company and
		// two departments; a single node gives only the company.
		if(departmentNodes.length < 2) {
			return;
		}
		for(int i = 1; i < departmentNodes.length; i ++) {
			departmentImporter.init(departmentNodes[i], manager, companyCode);
			departmentImporter.doImport();
		}
	}
	
	/**
	 * バージョンを登録する<br>
	 *
	 * @param companyCode
	 * @throws ManagerException 
	 */
	private void doImportVersion(String companyCode)
			throws ManagerException {
		XmlNode[] versionNodes
				= node.select("company-version");
		// Versions run last, after the departments whose codes their struct nodes name have been
		// added.
		for(int i = 0; i < versionNodes.length; i ++) {
			versionImporter.init(versionNodes[i], manager, companyCode);
			versionImporter.doImport();
		}
	}
	
	/**
	 * 会社コードを取得する。<br>
	 *
	 * @return 会社コード
	 */
	private String getCompanyCode() {
		return node.getString("company-code");
	}
}
