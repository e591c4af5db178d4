/*
 * Fills a CompanyPost from one company-post XML node. read copies the post code, notes and sort
 * key, then adds one CompanyPostTerminable for each company-post-term child, keyed by the Term
 * that the term reader derives. The caller sets the company code beforehand and passes in the
 * object, which read returns after filling it.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminable;

/**
 * 会社役職マスタインポーター 会社役職マスタ設定
 *
 */
class CompanyPostXmlReader {
	/** 会社役職ノード */
	private XmlNode node = null;
	/** 会社役職用語読取クラス */
	private CompanyPostTermXmlReader termReader = new CompanyPostTermXmlReader();

	/**
	 * 会社役職マスタインポーター。<br>
	 *
	 */
	CompanyPostXmlReader() {
	}

	/**
	 * 会社役職マスタインポーター。<br>
	 *
	 * @param baseNode			会社役職ノード
	 */
	void init(XmlNode baseNode) {
		node = baseNode;
	}

	/**
	 * 会社役職マスタ情報の取得<br>
	 *
	 * @param base		会社役職マスタ情報
	 * @return 値を設定した会社役職マスタ情報
	 */
	CompanyPost read(CompanyPost base) {
		base.setPostCode(getPostCode());
		base.setNotes(getNotes());
		base.setSortKey(getSortKey());
		addCompanyPostTerminable(base);
		
		return base;
	}

	/**
	 * 役職コードの取得
	 *
	 * @return 役職コード
	 */
	public String getPostCode() {
		return node.getString(CompanyPostImporterConst.POST_CODE);
	}
	/**
	 * 備考の取得
	 *
	 * @return 備考
	 */
	public String getNotes() {
		return node.getString(CompanyPostImporterConst.NOTES);
	}
	/**
	 * 表示順キーの取得
	 *
	 * @return 表示順キー
	 */
	public int getSortKey() {
		return node.getInteger(CompanyPostImporterConst.SORT_KEY);
	}
	
	/**
	 * One term reader instance serves every child; init rebinds it so that getTerm and read see
	 * the same node. For example, two company-post-term children give the post two entries, one
	 * per Term key.
	 */
	private void addCompanyPostTerminable(CompanyPost dto) {
		XmlNode[] termNodes = node.select(CompanyPostImporterConst.COMPANY_POST_TERM);

		for( int i = 0; i < termNodes.length; i ++ ) {
			CompanyPostTerminable dtoT = new CompanyPostTerminable();
			termReader.init( termNodes[i] );
			termReader.read( dtoT );
			dto.putCompanyPostTerminable( termReader.getTerm(), dtoT );
		}
	}
}
