/*
 * Reads one validity-term node into a PublicGroupTerminable and the Term that keys it. The caller
 * calls init with a term node, then getTerm and getPublicGroupTerminable. The latter walks each
 * public-group-term-i18n child and stores its localized names under its locale. One
 * PublicGroupTermI18nXmlReader is reused for every child by re-initializing it on each pass.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * XMLより集計ツリー有効期間を読み込む為のクラス
 *
 */
class PublicGroupTermXmlReader{

	/** Xmlノード */
	private XmlNode node = null;

	/** 国際化情報を読み込む Reader */
	private PublicGroupTermI18nXmlReader termI18nReader = new PublicGroupTermI18nXmlReader();

	/**
	 * コンストラクタ
	 */
	PublicGroupTermXmlReader(){
		super();
	}

	/**
	 * 初期化
	 * @param node 集計ツリー有効期間のノード
	 */
	void init(XmlNode node){
		this.node = node;
	}

	/**
	 * 集計ツリー有効期間を取得する
	 * @return 集計ツリー有効期間
	 */
	PublicGroupTerminable getPublicGroupTerminable(){
		PublicGroupTerminable publicGroupTerminable = new PublicGroupTerminable();
		addPublicGroupTermianbleInternational(publicGroupTerminable);
		return publicGroupTerminable;
	}

	/**
	 * Xmlより有効期間を取得する
	 * @return 有効期間
	 */
	Term getTerm(){
		return ImportXmlUtil.getTerm(node);
	}

	/**
	 * 国際化情報を集計ツリー有効期間に追加する
	 * @param publicGroupTerminable 集計ツリー有効期間
	 */
	void addPublicGroupTermianbleInternational(PublicGroupTerminable publicGroupTerminable){
		// If select returns an empty array, the loop is skipped and the terminable carries no
		// localized names.
		XmlNode[] nodes = node.select("public-group-term-i18n");
		for(int i = 0 ; i < nodes.length ; i++){
			// init must precede getLocale and getPublicGroupTerminableInternational, because both
			// read the node set last on the shared reader.
			termI18nReader.init(nodes[i]);
			publicGroupTerminable.putPublicGroupTerminableInternational(
					termI18nReader.getLocale(), termI18nReader.getPublicGroupTerminableInternational());
		}
	}
}
