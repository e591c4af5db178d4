/*
 * Turns one language entry of a user profile term in the imported XML into a
 * UserTerminableInternational and the Locale it belongs to. init must be called with the entry's
 * node before either getter, because both read the node field, which starts as null.
 * UserTermXmlReader reuses a single instance, calling init and then both getters for each entry,
 * so the reader's state holds only until the next init.
 */
package jp.co.eldeto.foundation.datastore.application.domain.user;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * ユーザ有効日管理における多言語化情報のXMLデータを読み取り、
 * ユーザ有効日管理における多言語化情報を保持するDTOを提供するクラス。
 * 
 * 
 */
class UserTermI18nXmlReader {

    /** コンテンツ */
    private XmlNode node = null;

    /**
     * XMLデータをセットする。
     * @param node XML
     */
    protected void init(XmlNode node) {
        this.node = node;
    }

    /**
     * ユーザ有効日管理のソースデータから構築された
     * ユーザ有効日管理における多言語化情報を保持するDTOを取得する。
     * @return ユーザ有効日管理における多言語化情報を保持するDTO
     */
    protected UserTerminableInternational getUserTerminableInternational() {
        // A new DTO is built on every call, so DTOs already returned do not change when the reader
        // is re-initialised for the next entry.
        UserTerminableInternational dto = new UserTerminableInternational();

        // 基本項目の設定
        dto.setName(getUserName());
        dto.setNameSyllabary(getUserNameSyllabary());
        dto.setNameEnglish(getUserNameEng());
        dto.setAddress(getAddress());

        return (dto);
    }

    /**
     * ユーザ有効日管理における多言語化情報の言語毎のロケールを取得する。
     * @return ユーザ有効日管理における多言語化情報の言語毎のロケール
     * @see jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil#getLocale(XmlNode)
     */
    protected Locale getLocale() {
        return (ImportXmlUtil.getLocale(node));
    }

    // userName : XmlNode -> String
    private String getUserName() {
        return (node.getString(UserImporterConst.USER_NAME));
    }

    // userNameEng : XmlNode -> String
    private String getUserNameEng() {
        return (node.getString(UserImporterConst.USER_NAME_ENGLISH));
    }

    // userNameSyllabary : XmlNode -> String
    private String getUserNameSyllabary() {
        return (node.getString(UserImporterConst.USER_NAME_SYLLABARY));
    }

    // address : XmlNode -> String
    private String getAddress() {
        return (node.getString(UserImporterConst.ADDRESS));
    }

}
