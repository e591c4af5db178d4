/*
 * Reads one department-term XML node into a new DepartmentTerminable. Contact fields such as
 * telephone, fax, extension, country, zip, e-mail and URL come from child elements, and each
 * department-term-i18n child adds a localised entry keyed by its locale. getTerm derives, via
 * ImportXmlUtil, the Term key under which DepartmentXmlImporter files the result. One instance
 * serves every department-term node of a department, so init must precede each pair of getTerm and
 * getDepartmentTerminable calls.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * 会社マスタインポーター 組織用語設定
 *
 */
class DepartmentTermXmlReader {
	/** 組織用語ノード */
	private XmlNode node = null;
	/** 組織用語(国際化)読取クラス */
	private DepartmentTermI18nXmlReader termI18nReader
				= new DepartmentTermI18nXmlReader();
	
	/**
	 * 会社マスタインポーター。<br>
	 *
	 */
	DepartmentTermXmlReader() {
	}
	
	/**
	 * 会社マスタインポーター。<br>
	 *
	 * @param departmentTermNode	組織用語設定ノード
	 */
	void init(XmlNode departmentTermNode) {
		node = departmentTermNode;
	}
	
	/**
	 * 組織用語設定情報取得
	 *
	 * @return 組織用語設定情報DTO
	 */
	DepartmentTerminable getDepartmentTerminable() {
		DepartmentTerminable departmentT = new DepartmentTerminable();
		departmentT.setTelephoneNumber(getTelephoneNumber());
		departmentT.setFaxNumber(getFaxNumber());
		departmentT.setExtensionNumber(getExtensionNumber());
		departmentT.setExtensionFaxNumber(getExtensionFaxNumber());
		departmentT.setCountryCode(getCountryCode());
		departmentT.setZipCode(getZipCode());
		departmentT.setEmailAddress1(getEmailAddress1());
		departmentT.setEmailAddress2(getEmailAddress2());
		departmentT.setUrl(getUrl());
		// The i18n children are read from the node bound now, so this call must come before init
		// is called again with another node.
		addDepartmentTermianbleInternational(departmentT);
		return departmentT;
	}
	
	/**
	 * 用語情報の取得<br>
	 *
	 * @return 用語情報DTO
	 */
	Term getTerm() {
		return ImportXmlUtil.getTerm(node);
	}
	
	/**
	 * 組織用語設定情報DTOに組織用語(国際化)設定情報を加える。<br>
	 *
	 * @param departmentTerminable 組織用語設定情報DTO
	 */
	void addDepartmentTermianbleInternational(
					DepartmentTerminable departmentTerminable) {
		XmlNode[] termI18nNodes
				= node.select("department-term-i18n");
		// The shared i18n reader is rebound for each child. The arguments are evaluated left to
		// right, so the locale and the DTO both come from the child just bound. Example: ja and en
		// children give two entries; no children leave the DTO without international data.
		for (int i = 0; i < termI18nNodes.length; i ++) {
			termI18nReader.init(termI18nNodes[i]);
			departmentTerminable.putDepartmentTerminableInternational(
					termI18nReader.getLocale(),
					termI18nReader.getDepartmentTerminableInternational());
		}
	}
	
	/**
	 * 電話番号を取得する。
	 *
	 * @return 電話番号
	 */
	private String getTelephoneNumber() {
		return node.getString("telephone-number");
	}
	
	/**
	 * FAX番号を取得する。
	 *
	 * @return FAX番号
	 */
	private String getFaxNumber() {
		return node.getString("fax-number");
	}
	
	/**
	 * 内線番号を取得する。
	 *
	 * @return 内線番号
	 */
	private String getExtensionNumber() {
		return node.getString("extension-number");
	}
	
	/**
	 * 内線FAX番号を取得する。
	 *
	 * @return 内線FAX番号
	 */
	private String getExtensionFaxNumber() {
		return node.getString("extension-fax-number");
	}
	
	/**
	 * 国コードを取得する。
	 *
	 * @return 国コード
	 */
	private String getCountryCode() {
		return node.getString("country-code");
	}
	
	/**
	 * 郵便番号を取得する。
	 *
	 * @return 郵便番号
	 */
	private String getZipCode() {
		return node.getString("zip-code");
	}
	
	/**
	 * メールアドレス１を取得する。
	 *
	 * @return メールアドレス１
	 */
	private String getEmailAddress1() {
		return node.getString("email-address1");
	}
	
	/**
	 * メールアドレス２を取得する。
	 *
	 * @return メールアドレス２
	 */
	private String getEmailAddress2() {
		return node.getString("email-address2");
	}
	
	/**
	 * URLを取得する。
	 *
	 * @return URL
	 */
	private String getUrl() {
		return node.getString("url");
	}
}
