/*
 * Imports one version of a public group set. getPublicGroupVersion reads version-code, start-date,
 * end-date and notes from the node. The version is added through the manager, and then each struct
 * child is imported with StructXmlImporter under that version code. The set code comes from init
 * rather than from the XML. init must run first because it sets the node, manager and set code and
 * creates the struct importer, which is null until then.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import java.util.Date;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

/**
 * 集計ツリーバージョンXmlインポータクラス
 *
 */
class VersionXmlImporter{

	/** Xmlノード */
	private XmlNode node = null;

	/** 集計ツリーコンポーネント */
	private PublicGroupManagerComponent manager = null;

	/** 集計ツリーセットコード */
	private String publicGroupSetCode = null;

	/** 集計ツリー構造Xmlインポータ */
	private StructXmlImporter structImporter = null;

	/**
	 * コンストラクタ
	 */
	VersionXmlImporter(){
		super();
	}

	/**
	 * 初期化
	 * @param node 集計ツリーバージョンXmlノード
	 * @param manager 集計ツリーコンポーネント
	 * @param publicGroupSetCode 集計ツリーセットコード
	 */
	void init(XmlNode node, PublicGroupManagerComponent manager, String publicGroupSetCode){
		this.node = node;
		this.manager = manager;
		this.publicGroupSetCode = publicGroupSetCode;
		// A new struct importer per init means each version starts with its own importer. Before
		// any init, structImporter is still null.
		structImporter = new StructXmlImporter();
	}

	/**
	 * 集計ツリーバージョンをインポートする
	 * @throws ManagerException データの登録に失敗
	 */
	void doImport() throws ManagerException{
		PublicGroupVersion version = this.getPublicGroupVersion();
		// The version is added before any of its structures are joined.
		insert(version);

		// The structures receive the version code read from this node's version-code element.
		doImportStruct(version.getVersionCode());
	}

	/**
	 * 集計ツリーバージョンを追加する
	 * @param version 集計ツリーバージョン
	 * @throws ManagerException データの登録に失敗
	 */
	private void insert(PublicGroupVersion version) throws ManagerException{
		manager.addVersion(version);
	}

	/**
	 * 集計ツリー構造をインポートする
	 * @param versionCode 集計ツリーバージョンコード
	 * @throws ManagerException データの登録に失敗
	 */
	private void doImportStruct(String versionCode) throws ManagerException{
		// If select returns an empty array, the version is added with no structure rows.
		XmlNode[] nodes = node.select("struct");
		for(int i = 0 ; i < nodes.length ; i++){
			// One struct importer is reused, and init replaces its node and codes for each struct
			// child.
			structImporter.init(nodes[i], manager, publicGroupSetCode, versionCode);
			structImporter.doImport();
		}
	}

	/**
	 * Xmlより集計ツリーバージョンを取得する
	 * @return 集計ツリーバージョン
	 */
	PublicGroupVersion getPublicGroupVersion() {
		PublicGroupVersion version =new PublicGroupVersion();
		// The set code is the one passed to init, so every version of a set carries the same code.
		version.setPublicGroupSetCode(publicGroupSetCode);
		version.setVersionCode(this.getPublicGroupSetVersionCode());
		version.setStartDate(this.getStartDate());
		version.setEndDate(this.getEndDate());
		version.setNotes(this.getNotes());
		return version;
	}

	/**
	 * Xmlより集計ツリーバージョンコードを取得する
	 * @return 集計ツリーバージョンコード
	 */
	private String getPublicGroupSetVersionCode(){
		return node.getString("version-code");
	}

	/**
	 * Xmlより有効期間を取得する
	 * @return 有効期間
	 */
	private Term getTerm(){
		return ImportXmlUtil.getTerm(node);
	}

	/**
	 * Xmlより有効期間開始日を取得する
	 * @return 有効期間開始日
	 */
	private Date getStartDate(){
		String date = node.getString("start-date");
		// Only a null string skips parsing and yields a null start date. Any non-null text is
		// passed to DateUtil.stringToDate.
		if(date != null){
			return DateUtil.stringToDate(date);
		}else{
			return null;
		}
	}

	/**
	 * Xmlより有効期間終了日を取得する
	 * @return 有効期間終了日
	 */
	private Date getEndDate(){
		String date = node.getString("end-date");
		// Same rule as the start date: a null string from getString gives a null end date, and
		// anything else is parsed.
		if(date != null){
			return DateUtil.stringToDate(date);
		}else{
			return null;
		}
	}

	/**
	 * Xmlより備考を取得する
	 * @return 備考
	 */
	private String getNotes(){
		return node.getString("notes");
	}
}
