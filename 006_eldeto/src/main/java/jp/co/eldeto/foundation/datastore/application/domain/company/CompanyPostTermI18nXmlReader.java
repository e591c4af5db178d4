/*
 * Reads one company-post-term-i18n XML node. init binds the node, read copies its name into a
 * CompanyPostTerminableInternational, and getLocale gives the locale under which the caller files
 * that object. CompanyPostTermXmlReader reuses one instance, so init must be called for each node
 * before read or getLocale.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminableInternational;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * 会社役職マスタインポーター 会社役職用語(国際化)設定
 *
 */
class CompanyPostTermI18nXmlReader {
	/** 会社役職用語(国際化)ノード */
	private XmlNode node = null;

	/**
	 * 会社役職用語(国際化)マスタインポーター。<br>
	 *
	 */
	CompanyPostTermI18nXmlReader() {
	}

	/**
	 * 会社役職用語(国際化)マスタインポーター。<br>
	 *
	 * @param termI18nNode			会社役職用語(国際化)ノード
	 */
	void init(XmlNode termI18nNode) {
		// Only the node is replaced, so one reader can serve a list of sibling nodes; getLocale
		// and getName always reflect the most recent init.
		node = termI18nNode;
	}

	/**
	 * 会社役職用語(国際化)情報の取得<br>
	 *
	 * @param  dtoTI			会社役職用語(国際化)情報DTO
	 */
	void read(CompanyPostTerminableInternational dtoTI) {
		dtoTI.setName( getName() );
	}
	
	/** 
	 * ロケール情報を取得<br>
	 *
	 * @return					   ロケール
	 */
	Locale getLocale() {
		return ImportXmlUtil.getLocale(node);
	}
	
	/**
	 * 役職名の取得
	 *
	 * @return 役職名
	 */
	public String getName() {
		return node.getString(CompanyPostImporterConst.NAME);
	}
}
