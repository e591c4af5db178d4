/*
 * Builds one UserTerminable from a single profile term node of the imported XML and exposes that
 * node's validity Term through ImportXmlUtil. After init sets the node, getUserTerminable creates
 * the DTO, adds one UserTerminableInternational per profile-term-i18n child keyed by its Locale,
 * and then copies the eleven contact fields by name. All language entries go through one shared
 * UserTermI18nXmlReader field that is re-initialised for each child, so two concurrent calls on
 * one instance would overwrite each other's nodes.
 */
package jp.co.eldeto.foundation.datastore.application.domain.user;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * ユーザ有効日管理のXMLデータを読み取り、ユーザ有効日管理を保持するDTOを
 * 提供するクラス。
 * 
 * 
 */
class UserTermXmlReader {

    /** コンテンツ */
    private XmlNode node = null;

    /**
     * ユーザ有効日管理における多言語化情報の読み取りを行うクラス。
     */
    private UserTermI18nXmlReader reader =
        new UserTermI18nXmlReader();

    /**
     * XMLデータをセットする。
     * @param node XML
     */
    protected void init(XmlNode node) {
        this.node = node;
    }

    /**
     * ユーザ有効日管理のソースデータから構築された
     * ユーザ有効日管理を保持するDTOを取得する。
     * @return ユーザ有効日管理を保持するDTO
     */
    protected UserTerminable getUserTerminable() {
        // The DTO is always new, so calling this again after a fresh init for another term yields
        // an independent object.
        UserTerminable dto = new UserTerminable();

        // 多言語化情報の設定
        addUserTerminableInternational(dto);

        // 基本情報の設定
        setUserTerminableProperty(dto);

        return (dto);
    }

    /**
     * ユーザ有効日管理における有効日管理情報を取得する。
     * @return 有効日管理情報
     * @see jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil#getTerm(XmlNode)
     */
    protected Term getTerm() {
        // The Term comes from the same node as the DTO, matching the key and value pair that
        // User.putUserTerminable takes.
        return (ImportXmlUtil.getTerm(node));
    }

    // addUserTerminableInternational : UserTerminable -> void
    protected void addUserTerminableInternational(UserTerminable dto) {
        XmlNode[] info =
            node.select(UserImporterConst.PROFILE_TERM_I18N);
        for (int i = 0; i < info.length; i++) {
            // The order is fixed: init first, then getLocale and getUserTerminableInternational,
            // since both read the child node set here.
            reader.init(info[i]);
            dto.putUserTerminableInternational(reader.getLocale(),
                reader.getUserTerminableInternational());
        }
    }

    // setUserTerminableProperty : UserTerminable -> void
    protected void setUserTerminableProperty(UserTerminable dto) {
        // Each field is looked up separately by its constant name, so a missing field affects only
        // its own setter.
        dto.setTelephoneNumber(getTelephoneNumber());
        dto.setMobileNumber(getMobileNumber());
        dto.setFaxNumber(getFaxNumber());
        dto.setExtensionNumber(getExtensionNumber());
        dto.setExtensionFaxNumber(getExtensionFaxNumber());
        dto.setCountryCode(getCountryCode());
        dto.setZipCode(getZipCode());
        dto.setEmailAddress1(getEmailAddress1());
        dto.setEmailAddress2(getEmailAddress2());
        dto.setMobileEmailAddress(getMobileEmailAddress());
        dto.setUrl(getUrl());
    }

    // telephoneNumber : XmlNode -> String
    private String getTelephoneNumber() {
        return (getString(UserImporterConst.TELEPHONE_NUMBER));
    }

    // mobileNumber : XmlNode -> String
    private String getMobileNumber() {
        return (getString(UserImporterConst.MOBILE_NUMBER));
    }

    // faxNumber : XmlNode -> String
    private String getFaxNumber() {
        return (getString(UserImporterConst.FAX_NUMBER));
    }

    // extensionNumber : XmlNode -> String
    private String getExtensionNumber() {
        return (getString(UserImporterConst.EXTENSION_NUMBER));
    }

    // extensionFaxNumber : XmlNode -> String
    private String getExtensionFaxNumber() {
        return (getString(UserImporterConst.EXTENSION_FAX_NUMBER));
    }

    // countryCode : XmlNode -> String
    private String getCountryCode() {
        return (getString(UserImporterConst.COUNTRY_CODE));
    }

    // zipCode : XmlNode -> String
    private String getZipCode() {
        return (getString(UserImporterConst.ZIP_CODE));
    }

    // emailAddress1 : XmlNode -> String
    private String getEmailAddress1() {
        return (getString(UserImporterConst.EMAIL_ADDRESS_1));
    }

    // emailAddress2 : XmlNode -> String
    private String getEmailAddress2() {
        return (getString(UserImporterConst.EMAIL_ADDRESS_2));
    }

    // mobileEmailAddress : XmlNode -> String
    private String getMobileEmailAddress() {
        return (getString(UserImporterConst.MOBILE_EMAIL_ADDRESS));
    }

    // url : XmlNode -> String
    private String getUrl() {
        return (getString(UserImporterConst.URL));
    }

    // getString : XmlNode, String -> String
    private String getString(String name) {
        // This is the one place the contact fields are read from the node, so it depends on init
        // having been called, since node starts as null.
        return (node.getString(name));
    }

}
