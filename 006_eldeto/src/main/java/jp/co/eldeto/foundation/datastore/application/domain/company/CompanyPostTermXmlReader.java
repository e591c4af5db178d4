/*
 * Reads one company-post-term XML node into a CompanyPostTerminable. read adds one international
 * entry for each company-post-term-i18n child, and getTerm derives, via ImportXmlUtil, the Term
 * key under which the caller stores the DTO. CompanyPostXmlReader reuses a single instance and
 * calls init for each node. This reader in turn reuses one CompanyPostTermI18nXmlReader for all of
 * its children.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * 会社役職マスタインポーター 会社役職用語設定
 *
 */
class CompanyPostTermXmlReader {
	/** 会社役職用語ノード */
	private XmlNode node = null;
	/** 会社役職用語(国際化)読取クラス */
	private CompanyPostTermI18nXmlReader termI18nReader
					= new CompanyPostTermI18nXmlReader();

	/**
	 * 会社役職用語マスタインポーター。<br>
	 *
	 */
	CompanyPostTermXmlReader() {
	}

	/**
	 * 会社役職用語マスタインポーター。<br>
	 *
	 * @param termNode			会社役職用語ノード
	 */
	void init(XmlNode termNode) {
		node = termNode;
	}

	/**
	 * 会社役職用語情報の取得<br>
	 *
	 * @param  dtoT		 会社役職用語情報DTO
	 */
	void read(CompanyPostTerminable dtoT) {
		addCompanyPostTerminableInternational(dtoT);
	}
	
	/**
	 * 用語情報の取得<br>
	 *
	 * @return					   用語情報
	 */
	Term getTerm() {
		return ImportXmlUtil.getTerm(node);
	}
	
	private void addCompanyPostTerminableInternational(CompanyPostTerminable dtoT) {
		XmlNode[] termI18nNodes = node.select(CompanyPostImporterConst.COMPANY_POST_TERM_I18N);

		// Each child gets a fresh DTO, but the shared i18n reader is re-initialised first, so the
		// locale key and the name come from the same child. With no children, the DTO is left
		// without entries.
		for( int i = 0; i < termI18nNodes.length; i ++ ) {
			CompanyPostTerminableInternational dtoTI = new CompanyPostTerminableInternational();
			termI18nReader.init( termI18nNodes[i] );
			termI18nReader.read( dtoTI );
			dtoT.putCompanyPostTerminableInternational( termI18nReader.getLocale(), dtoTI );
		}
	}
}
