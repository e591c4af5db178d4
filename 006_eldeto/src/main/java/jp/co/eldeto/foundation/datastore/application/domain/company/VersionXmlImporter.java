/*
 * Imports one company-version XML node. It builds a CompanyVersion with the company code from init
 * and the version code, start and end dates and notes from the node, and adds it through the
 * manager. It then registers every struct child under that version's code. init must be called
 * before doImport; it also creates a fresh StructXmlImporter, which is re-initialised for each
 * struct child.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.util.Date;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

/**
 * バージョン単位インポーター<br>
 * company-versionタグ単位<br>
 *
 */
class VersionXmlImporter {
	// XMLノード
	private XmlNode node = null;
	// 会社設定用マネージャー
	private CompanyManagerComponent manager = null;
	// 会社コード
	private String companyCode = null;
	
	// 所属会社情報設定インポーター
	private StructXmlImporter structImporter = null;
	
	/**
	 * コンストラクタではなにもしない。
	 */
	VersionXmlImporter(){}
	
	/**
	 * バージョンノードをインポートする準備。<br>
	 *
	 * @param versionNode バージョンノード
	 * @param manager 会社設定用マネージャー
	 * @param companyCode 会社コード
	 */
	void init(XmlNode versionNode,
			CompanyManagerComponent manager,
			String companyCode){
		node = versionNode;
		this.manager = manager;
		this.companyCode = companyCode;
		structImporter = new StructXmlImporter();
	}
	
	/**
	 * バージョンノードを登録する。<br>
	 *
	 * @throws ManagerException 
	 */
	void doImport() throws ManagerException {
		CompanyVersion version = getVersion();
		// The version is added before its struct nodes are joined. The version code passed on is
		// the one stored in the object, so every struct row refers to the version just added.
		this.insert(version);
		this.doImportStruct(
				version.getVersionCode());
	}
	
	/**
	 * バージョン設定を登録する。
	 * 
	 * @param version バージョン設定クラス
	 * @throws ManagerException 
	 */
	private void insert(CompanyVersion version)
			throws ManagerException {
		manager.addVersion(version);
	}
	
	/**
	 * struct情報を登録する。
	 *
	 * @param versionCode バージョンコード
	 * @throws ManagerException 
	 */
	private void doImportStruct(String versionCode)
			throws ManagerException {
		XmlNode[] structs = node.select("struct");
		for(int i = 0; i < structs.length; i ++) {
			// Each top-level struct node starts its own tree; structs nested deeper are handled by
			// StructXmlImporter's recursion, not here.
			structImporter.init(structs[i], manager, this.companyCode, versionCode);
			structImporter.doImport();
		}
	}
	
	/**
	 * company-versionノードの値を取得する。
	 *
	 * @return CompanyVersion バージョン設定クラス
	 */
	CompanyVersion getVersion(){
		CompanyVersion version = new CompanyVersion();
		version.setCompanyCode(companyCode);
		version.setVersionCode(getVersionCode());
		version.setStartDate(getStartDate());
		version.setEndDate(getEndDate());
		version.setNotes(getNotes());
		return version;
	}
	
	private String getVersionCode() {
		return node.getString("version-code");
	}
	
	@SuppressWarnings("unused")
	private Term getTerm() {
		return ImportXmlUtil.getTerm(node);
	}
	
	/**
	 * 有効期間(開始)を取得。<br>
	 * 	
	 * @return 有効期間(開始)日
	 */
	private Date getStartDate() {
		String value = node.getString("start-date");
		// When getString gives null, the start date stays null instead of being passed to
		// DateUtil.stringToDate.
		if (value != null) {
			return DateUtil.stringToDate(value);
		} else {
			return null;
		}
	}
	
	/**
	 * 有効期間(終了)を取得。<br>
	 * 	
	 * @return 有効期間(終了)日
	 */
	private Date getEndDate() {
		String value = node.getString("end-date");
		// The end date follows the same rule: null stays null, and any other string is converted.
		if (value != null) {
			return DateUtil.stringToDate(value);
		} else {
			return null;
		}
	}
	
	/**
	 * 備考を取得するメソッド
	 *
	 * @return String 備考
	 */
	private String getNotes() {
		return node.getString("notes");
	}
}

//end of class VersionXmlImporter
