/*
 * Imports one public group from its XML node. getPublicGroup builds the group from the set code
 * given to init, the public-group-code, notes and sort-key elements, and every public-group-term
 * child. doImport adds that group through the shared PublicGroupManagerComponent. doImportSet
 * requires the group code to equal the set code and adds a PublicGroupSet derived from the group
 * instead. Both then hand each category-class child to a reused CategoryClassXmlImporter. init
 * must be called before either import method, since the node, manager and set code are all read
 * from fields.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupConverter;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

/**
 * 集計ツリーXMLインポータクラス
 *
 */
class PublicGroupXmlImporter{

	/** XMLノード */
	private XmlNode node = null;

	/** 集計ツリーコンポーネント */
	private PublicGroupManagerComponent manager = null;

	/** 集計ツリーセットコード */
	private String publicGroupSetCd = null;

	/** 表示区分リストインポータ */
	private CategoryClassXmlImporter categoryClassImporter = new CategoryClassXmlImporter();

	/** 集計ツリー有効期間リーダ */
	private PublicGroupTermXmlReader termReader = new PublicGroupTermXmlReader();

	/**
	 * コンストラクタ
	 */
	PublicGroupXmlImporter(){

	}

	/**
	 * 初期化
	 * @param node 集計ツリー情報のXMLノード
	 * @param manager 集計ツリーコンポーネント
	 * @param publicGroupSetCode 集計ツリーセットコード
	 */
	void init(XmlNode node, PublicGroupManagerComponent manager, String publicGroupSetCode){
		this.node = node;
		this.manager = manager;
		this.publicGroupSetCd = publicGroupSetCode;
		// A new category importer is made on every init, so each group starts with its own
		// importer instead of the one created with the field.
		categoryClassImporter = new CategoryClassXmlImporter();
	}

	/**
	 * 集計ツリー情報をインポートする
	 * @throws ManagerException 集計ツリーの追加に失敗
	 */
	void doImport() throws ManagerException{
		// The group is added before the category-class loop runs, and the loop takes its codes
		// from this same object.
		PublicGroup pg = this.getPublicGroup();
		insert(pg);

		XmlNode[] nodes = node.select("category-class");
		for(int i = 0 ; i < nodes.length ; i++){
			// The set and group codes come from the group just built, so each category class is
			// attached to that group.
			categoryClassImporter.init(nodes[i] , manager
					, pg.getPublicGroupSetCode() , pg.getPublicGroupCode());
			categoryClassImporter.doImport();
		}
	}

	/**
	 * 集計ツリーセットと一緒に集計ツリー情報をインポートする
	 * @throws ManagerException 集計ツリーの追加に失敗
	 * @throws ImportException 集計ツリーセットと集計ツリーのコードが違う場合
	 */
	void doImportSet() throws ManagerException, ImportException{
		PublicGroup pg = this.getPublicGroup();
		// Example: set code S1 with group code S1 passes. Group code G2 under set S1 throws
		// ImportException before anything is written through the manager.
		if(! pg.getPublicGroupCode().equals(pg.getPublicGroupSetCode())){
			String message
			= PublicGroupImporterErrorUtil.getErrorMessage("illegal.publicGroup.code");
			throw new ImportException(message);
		}

		// On this path only the set converted from the group is added. addPublicGroup is not
		// called.
		insertSet(pg);

		XmlNode[] nodes = node.select("category-class");
		for(int i = 0 ; i < nodes.length ; i++){
			categoryClassImporter.init(nodes[i] , manager
					, pg.getPublicGroupSetCode() , pg.getPublicGroupCode());
			categoryClassImporter.doImport();
		}
	}

	/**
	 * 集計ツリーを追加する
	 * @param publicGroup 集計ツリー情報
	 * @throws ManagerException 集計ツリーの追加に失敗
	 */
	private void insert(PublicGroup publicGroup) throws ManagerException{
		manager.addPublicGroup(publicGroup);
	}

	/**
	 * 集計ツリーセットと一緒に集計ツリーを追加する
	 * @param publicGroup 集計ツリー情報
	 * @throws ManagerException 集計ツリーの追加に失敗
	 */
	private void insertSet(PublicGroup publicGroup) throws ManagerException{
		PublicGroupSet set = this.createPublicGroupSet(publicGroup);
		manager.addGroupSet(set);
	}

	/**
	 * XMLより集計ツリー情報を読み込む
	 * @return 集計ツリー情報
	 */
	PublicGroup getPublicGroup(){
		PublicGroup publicGroup = new PublicGroup();
		// The set code comes from init, not from the XML node.
		publicGroup.setPublicGroupSetCode(publicGroupSetCd);
		publicGroup.setPublicGroupCode(this.getPublicGroupCd());
		publicGroup.setNotes(this.getNotes());
		publicGroup.setSortKey(this.getSortKey());

		addPublicGroupTerm(publicGroup);
		return publicGroup;
	}

	/**
	 * XMLより集計ツリーコードを読み込む
	 * @return 集計ツリーコード
	 */
	private String getPublicGroupCd(){
		return node.getString("public-group-code");
	}

	/**
	 * XMLより備考を読み込む
	 * @return 備考
	 */
	private String getNotes(){
		return node.getString("notes");
	}

	/**
	 * XMLよりソートキーを読み込む
	 * @return ソートキー
	 */
	private int getSortKey(){
		return node.getInteger("sort-key");
	}

	/**
	 * XMLより有効期間を読み込む
	 * @param publicGroup 集計ツリー
	 */
	private void addPublicGroupTerm(PublicGroup publicGroup){
		// Each public-group-term child becomes one entry on the group. With no such children, the
		// group has no terms.
		XmlNode[] nodes = node.select("public-group-term");
		for(int i = 0 ; i < nodes.length ; i++){
			// The single term reader is reused, so init must come before getTerm and
			// getPublicGroupTerminable on each pass.
			termReader.init(nodes[i]);
			// Each terminable is stored under its Term. What happens when two nodes give an equal
			// Term depends on putPublicGroupTerminable.
			publicGroup.putPublicGroupTerminable(termReader.getTerm(),
										termReader.getPublicGroupTerminable());
		}
	}

	/**
	 * 集計ツリーセットを作成する
	 * @param pg 集計ツリー
	 * @return 集計ツリーセット
	 */
	PublicGroupSet createPublicGroupSet(PublicGroup pg){
		// Conversion is delegated to PublicGroupConverter. insertSet uses the result as the set it
		// adds.
		return PublicGroupConverter.createPublicGroupSet(pg);
	}
}
