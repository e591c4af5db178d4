/*
 * Turns one department XML node into a Department and registers it through the shared
 * CompanyManagerComponent. doImport registers it as an ordinary department; doImportCompany
 * registers the company's own top node as a company. Both paths build the Department the same way,
 * with the company code given to init and terms read by a reused DepartmentTermXmlReader. Both
 * then register each category-class child through a reused CategoryClassXmlImporter. init must be
 * called before either import method, and CompanyXmlImporter re-initialises one instance for every
 * department node.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyConverter;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

/**
 * 組織インポーター<br>
 *
 */
class DepartmentXmlImporter {
	
	// XMLノード
	private XmlNode node = null;
	// マネージャ
	private CompanyManagerComponent manager = null;
	// 会社コード
	private String companyCode = null;
	
	// 組織分類設定インポーター
	private CategoryClassXmlImporter categoryClassImporter
			= new CategoryClassXmlImporter();
	// 組織用語設定読取クラス
	private DepartmentTermXmlReader termReader
			= new DepartmentTermXmlReader();
	
	/**
	 * コンストラクタでは何もしない。
	 */
	DepartmentXmlImporter(){
	}
	
	/**
	 * 組織設定ノードを実際にインポートする。<br>
	 * doImport()の前に実際呼び出してインポートするノードを設定。<br>
	 *
	 * @param departmentNode 組織設定ノード
	 * @param manager 会社用マネージャ
	 * @param　companyCode 会社コード
	 */
	void init(XmlNode departmentNode,
				CompanyManagerComponent manager, String companyCode){
		node = departmentNode;
		this.manager = manager;
		this.companyCode = companyCode;
	}
	
	/**
	 * 組織設定ノードをインポートする。<br>
	 *
	 * @throws ManagerException
	 */
	void doImport() throws ManagerException {
		// The department is added before its category classes, which are registered against its
		// company and department codes.
		Department department = getDepartment();
		// 組織登録
		this.insert(department);
		// 組織分類読み込み
		XmlNode[] categoryClassNodes
				= node.select("category-class");
		for(int i = 0; i < categoryClassNodes.length; i ++) {
			// 組織分類登録
			categoryClassImporter.init(categoryClassNodes[i], manager,
					department.getCompanyCode(), department.getDepartmentCode());
			categoryClassImporter.doImport();
		}
	}
	
	/**
	 * 組織設定ノードを会社情報として登録する。<br>
	 *
	 * @throws ManagerException
	 * @throws ImportException
	 */
	void doImportCompany() throws ManagerException, ImportException {
		// The check runs on the built Department before anything is added, so a mismatch adds
		// neither the company nor its category classes. Example: company code A with
		// department-code A passes; department-code B throws ImportException with the message
		// looked up for ILLEGAL_DEPARTMENT_CODE.
		Department department = getDepartment();
		
		// 検証<br>
		// company-codeとdepartment-codeは同じ値である必要あり！
		if ( !department.getCompanyCode().equals(department.getDepartmentCode()) ) {
			String message = CompanyImporterErrorUtil.getErrorMessage(MessageConstant.ILLEGAL_DEPARTMENT_CODE);
			throw new ImportException(message);
		}
		// 会社テーブルに登録
		this.insertCompany(department);
		// 組織分類読み込み
		XmlNode[] categoryClassNodes
				= node.select("category-class");
		for(int i = 0; i < categoryClassNodes.length; i ++) {
			// 組織分類登録
			categoryClassImporter.init(categoryClassNodes[i], manager,
					department.getCompanyCode(), department.getDepartmentCode());
			categoryClassImporter.doImport();
		}
	}
	
	/**
	 * 組織を登録する。
	 *
	 * @param department　組織
	 * @throws ManagerException
	 */
	private void insert(Department department) throws ManagerException {
		manager.addDepartment(department);
	}
	
	/**
	 * 組織から会社を生成して登録する。
	 *
	 * @param department　組織
	 * @throws ManagerException
	 */
	private void insertCompany(Department department)
			throws ManagerException {
		// The company record is derived from the department by CompanyConverter, not read
		// separately from XML.
		Company company = this.createCompany(department);
		manager.addCompany(company);
	}
	
	/**
	 * 組織のタグ情報を取得
	 *
	 * @return 組織
	 */
	Department getDepartment(){
		
		Department department = new Department();
		// The company code comes from init, not from this node, so every department takes the code
		// of its enclosing company node.
		department.setCompanyCode(companyCode);
		department.setDepartmentCode(getDepartmentCode());
		department.setNotes(getNotes());
		department.setSortKey(getSortKey());
		addDepartmentTerm(department);
		return department;
	}
	
	private String getDepartmentCode() {
		return node.getString("department-code");
	}
	
	private String getNotes() {
		return node.getString("notes");
	}
	
	private int getSortKey() {
		return node.getInteger("sort-key");
	}
	
	private void addDepartmentTerm(Department department) {
		XmlNode[] departmentTermNodes
				= node.select("department-term");
		// For each department-term child, getTerm is evaluated before getDepartmentTerminable, and
		// both read the node just bound. The Department gets one entry per child, keyed by Term.
		for(int i = 0; i < departmentTermNodes.length; i ++) {
			termReader.init(departmentTermNodes[i]);
			department.putDepartmentTerminable(
					termReader.getTerm(), termReader.getDepartmentTerminable());
		}
	}
	
	/**
	 * Departmentクラスの情報からCompanyクラスを生成する。
	 * @param department　組織
	 * @return Company　会社クラス
	 */
	Company createCompany(Department department){
		return CompanyConverter.createCompany(department);
	}
}
