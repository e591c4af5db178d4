/*
 * Reads one department-term-i18n XML node into a new DepartmentTerminableInternational holding the
 * name, English name, reading and two address lines. It also gives, via ImportXmlUtil, the locale
 * under which the caller files that object. DepartmentTermXmlReader reuses one instance, so init
 * must rebind the node before getLocale and getDepartmentTerminableInternational are called for
 * each child.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminableInternational;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * 会社マスタインポーター 組織用語(国際化)設定
 *
 */
class DepartmentTermI18nXmlReader {
	
	/** 組織用語(国際化)ノード */
	private XmlNode node = null;
	
	/**
	 * 会社マスタインポーター。<br>
	 *
	 */
	DepartmentTermI18nXmlReader() {
	}
	
	/**
	 * 会社マスタインポーター。<br>
	 *
	 * @param departmentTermI18nNode	組織用語(国際化)設定ノード
	 */
	void init(XmlNode departmentTermI18nNode) {
		node = departmentTermI18nNode;
	}
	
	/**
	 * 組織用語(国際化)設定情報取得
	 *
	 * @return 組織語(国際化)設定情報DTO
	 */
	DepartmentTerminableInternational getDepartmentTerminableInternational() {
		// A fresh DTO is built on every call, so objects already handed to the caller are not
		// changed when the reader is rebound to the next node.
		DepartmentTerminableInternational departmentTI
					= new DepartmentTerminableInternational();
		departmentTI.setName(getName());
		departmentTI.setNameEnglish(getNameEng());
		departmentTI.setNameSyllabary(getNameSyll());
		departmentTI.setAddress1(getAddress1());
		departmentTI.setAddress2(getAddress2());
		return departmentTI;
	}
	
	/** 
	 * ロケール情報を取得
	 *
	 * @return	ロケール情報
	 */
	Locale getLocale() {
		// The locale comes from the node bound at the time of the call, so it pairs with the DTO
		// only when both are taken between the same two init calls.
		return ImportXmlUtil.getLocale(node);
	}
	
	/**
	 * 名称を取得する。
	 *
	 * @return 名称
	 */
	private String getName() {
		return node.getString("name");
	}
	
	/**
	 * 名称（英語）を取得する。
	 *
	 * @return 名称（英語）
	 */
	private String getNameEng() {
		return node.getString("name-english");
	}
	
	/**
	 * 名称（読み）を取得する。
	 *
	 * @return 名称（読み）
	 */
	private String getNameSyll() {
		return node.getString("name-syllabary");
	}
	
	/**
	 * 住所１を取得する。
	 *
	 * @return 住所１
	 */
	private String getAddress1() {
		return node.getString("address1");
	}
	
	/**
	 * 住所２を取得する。
	 *
	 * @return 住所２
	 */
	private String getAddress2() {
		return node.getString("address2");
	}
}
