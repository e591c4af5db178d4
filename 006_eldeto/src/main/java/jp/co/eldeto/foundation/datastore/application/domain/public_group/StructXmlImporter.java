package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

/**
 * 集計ツリー構造Xmlインポータクラス
 *
 */
class StructXmlImporter{

	/** Xmlノード */
	private XmlNode node = null;

	/** 集計ツリーコンポーネント */
	private PublicGroupManagerComponent manager = null;

	/** 集計ツリーセットコード */
	private String publicGroupSetCode = null;

	/** 集計ツリーバージョンコード */
	private String versionCode = null;

	/**
	 * コンストラクタ
	 */
	StructXmlImporter(){
		super();
	}

	/**
	 * 初期化
	 * @param node 集計ツリー構造XMLノード
	 * @param manager 集計ツリーコンポーネント
	 * @param publicGroupSetCode 集計ツリーセットコード
	 * @param versionCode 集計ツリーバージョンコード
	 */
	void init(XmlNode node, PublicGroupManagerComponent manager,
						 String publicGroupSetCode, String versionCode){
		this.node = node;
		this.manager = manager;
		this.publicGroupSetCode = publicGroupSetCode;
		this.versionCode = versionCode;
	}

	/**
	 * 集計ツリー構造をインポートする
	 * @throws ManagerException データの登録に失敗
	 */
	void doImport() throws ManagerException{
		// The top struct is joined with the set code as its parent, so the set code acts as the
		// root of the tree.
		this.insert(this.node, publicGroupSetCode);
	}

	/**
	 * 集計ツリー構造を追加する
	 * @param node 集計ツリー構造Xmlノード
	 * @param parentGroupCode 親集計ツリーコード
	 * @throws ManagerException データの登録に失敗
	 */
	private void insert(XmlNode node, String parentGroupCode) throws ManagerException{
		String groupCode = this.getPublicGroupCode(node);
		// Each node is joined before its children, so a child's parent is already present when the
		// child is joined.
		manager.joinPublicGroup(this.publicGroupSetCode,
				parentGroupCode, groupCode, this.versionCode);
		XmlNode[] nodes = node.select("struct");
		for(int i = 0 ; i < nodes.length ; i++){
			// Recursion goes as deep as the struct nesting in the XML, and each child uses this
			// node's code as its parent.
			insert(nodes[i], groupCode);
		}
	}

	/**
	 * Xmlより集計ツリーコードを取得する
	 * @param node 集計ツリー構造Xmlノード
	 * @return 集計ツリーコード
	 */
	private String getPublicGroupCode(XmlNode node){
		return node.getString("public-group-code");
	}
}
