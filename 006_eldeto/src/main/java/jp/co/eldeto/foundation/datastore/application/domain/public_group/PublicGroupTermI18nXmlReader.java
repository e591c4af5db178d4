/*
 * Reads one localized entry of a validity term from an XML node: init stores the node, and
 * getLocale and getPublicGroupTerminableInternational then read from whichever node was set last,
 * so init must come first. The name, English name and reading come from the child elements name,
 * name-english and name-syllabary.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminableInternational;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * XMLより集計ツリー有効期間の国際化情報を読み込む為のクラス
 *
 */
class PublicGroupTermI18nXmlReader{

	/** Xmlノード */
	private XmlNode node = null;

	/**
	 * コンストラクタ
	 */
	PublicGroupTermI18nXmlReader(){
		super();
	}

	/**
	 * 初期化
	 * @param node 集計ツリー有効期間の国際化情報のノード
	 */
	void init(XmlNode node){
		this.node = node;
	}

	/**
	 * 集計ツリー有効期間の国際化情報を取得する
	 * @return 集計ツリー有効期間の国際化情報
	 */
	PublicGroupTerminableInternational getPublicGroupTerminableInternational(){
		// A new object is built on each call, so a result already handed out does not change when
		// the reader is later re-initialized with another node.
		PublicGroupTerminableInternational pgti = new PublicGroupTerminableInternational();
		pgti.setName(this.getName());
		pgti.setNameEnglish(this.getNameEng());
		pgti.setNameSyllabary(this.getNameSyll());
		return pgti;
	}

	/**
	 * ロケールを取得する
	 * @return ロケール
	 */
	Locale getLocale(){
		// The locale is read by ImportXmlUtil from the same node, and the caller uses it as the
		// map key for the names built below.
		return ImportXmlUtil.getLocale(node);
	}

	/**
	 * Xmlより名称を取得する
	 * @return 名称
	 */
	private String getName(){
		return node.getString("name");
	}

	/**
	 * Xmlより英語の名称を取得する
	 * @return 英語の名称
	 */
	private String getNameEng(){
		return node.getString("name-english");
	}

	/**
	 * Xmlより名称の読みを取得する
	 * @return 名称の読み
	 */
	private String getNameSyll(){
		return node.getString("name-syllabary");
	}

}
