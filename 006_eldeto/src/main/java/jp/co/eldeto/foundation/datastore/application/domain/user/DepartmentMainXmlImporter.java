/*
 * Turns one profile-main XML element into a DepartmentMain for a user and hands it to a
 * CompanyManagerComponent through setMain. Each main-term child becomes one entry, keyed by the
 * Term that ImportXmlUtil builds from it and holding that child's company and department codes.
 * init must run before doImport, since it creates the manager component that the import writes
 * through.
 */
package jp.co.eldeto.foundation.datastore.application.domain.user;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMainTerminable;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

/**
 * 名寄せ部署に対してインポートを行うクラスです。
 */
class DepartmentMainXmlImporter {

    /**
     * Stays null until init, which must be called before any import.
     */
    private CompanyManagerComponent manager = null;

    /**
     * 対象のユーザ・グループを指定し、初期化します。
     * @param user ユーザ
     * @param group グループ
     * @throws ManagerException
     */
    protected void init(String user, String group) throws ManagerException {
        // Replaces the component on every call, so each init gets a fresh component bound to the
        // given user and group.
        manager = new CompanyManagerComponent(user, group);
    }

    /**
     * 対象ユーザに名寄せ部署情報をインポートします。
     * @throws ManagerException
     */
    protected void doImport(String userCode, XmlNode node) throws ManagerException {
        importDepartmentMain(userCode, node);
    }

    /**
     * 対象ユーザに対して名寄せ情報をインポートします。
     * @throws ManagerException
     */
    protected void importDepartmentMain(String userCode, XmlNode node) throws ManagerException {
        // The whole DepartmentMain, with all its periods, is built before the single setMain call
        // for the user.
        manager.setMain(getDepartmentMain(userCode,node));
    }

    /**
     * XMLの要素より名寄せ部署のDtoを返します。
     * @param userCode ユーザコード
     * @param node xmlの要素
     * @return 名寄せ部署
     */
    protected DepartmentMain getDepartmentMain(String userCode, XmlNode node){
        // Only the user code and the periods are set here; company and department codes live in
        // each period entry.
        DepartmentMain dto = new DepartmentMain();
        dto.setUserCode(userCode);
        addAttachTerminable(dto, node);
        return dto;
    }

    /**
     * 名寄せ部署Dtoに名寄せDtoを追加します。
     * @param dto 名寄せ部署Dto
     * @param node xmlの要素
     */
    protected void addAttachTerminable(DepartmentMain dto, XmlNode node) {
        XmlNode [] termNode = getTerminableNode(node);
        for (int i = 0; i < termNode.length; i++) {
            // The Term key comes from ImportXmlUtil and the value from the same child element, so
            // each child's dates and codes stay paired.
            dto.putDepartmentMainTerminable(
                ImportXmlUtil.getTerm(termNode[i]),
                getAttachTerminable(termNode[i]));
        }
    }

    /**
     * XMLの要素より名寄せDtoを返します。
     * @param node xmlの要素
     * @return 名寄せDto
     */
    protected DepartmentMainTerminable getAttachTerminable(XmlNode node) {
        // Reads company-code and department-code from the main-term element itself, not from its
        // profile-main parent.
        DepartmentMainTerminable dto = new DepartmentMainTerminable();
        dto.setCompanyCode(getCompanyCode(node));
        dto.setDepartmentCode(getDepartmentCode(node));
        return dto;
    }

    /**
     * xmlNodeから適用期間を表す要素を返します。
     * @param node xmlの要素
     * @return 適用期間を表す要素
     */
    private XmlNode [] getTerminableNode(XmlNode node){
        // An element with no main-term children yields a DepartmentMain with no period entries.
        return node.select("main-term");
    }

    /**
     * 所属会社コードを返します。
     * @param node xmlの要素
     * @return 所属会社コード
     */
    private String getCompanyCode(XmlNode node){
        return node.getString("company-code");
    }

    /**
     * 所属部署コードを返します。
     * @param node xmlの要素
     * @return 所属部署コード
     */
    private String getDepartmentCode(XmlNode node){
        return node.getString("department-code");
    }
}
