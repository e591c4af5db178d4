package jp.co.eldeto.foundation.datastore.application.domain.user;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttachTerminable;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

/**
 * Writes one DepartmentAttach per department-member element under each company-member node; init
 * must run before doImport, because manager starts out null.
 */
class CompanyAttachXmlImporter {

    private CompanyManagerComponent manager = null;

    /**
     * 対象のユーザ・グループを指定し、初期化します。
     * @param user ユーザ
     * @param group グループ
     * @throws ManagerException
     */
    protected void init(String user, String group) throws ManagerException {
        // A fresh component is created on every init, so the login user and group in use are
        // always the latest ones passed.
        manager = new CompanyManagerComponent(user, group);
    }

    /**
     * 対象ユーザに所属会社情報をインポートします。
     * @throws ManagerException
     */
    protected void doImport(String userCode, XmlNode[] node) throws ManagerException {
        for (int i = 0; i < node.length; i++) {
            importCompanyAttach(userCode, node[i]);
        }
    }

    /**
     * 対象ユーザに対して所属情報をインポートします。
     * @throws ManagerException
     */
    protected void importCompanyAttach(String userCode, XmlNode node) throws ManagerException {
        // nodeから所属部署を取得
        XmlNode[] dept = getDepartmentMemeber(node);
        // nodeから所属会社コードを取得
        String companyCode = getCompanyCode(node);
        // Every department in the node is given the same company code; with no department-member
        // children nothing is written.
        for (int i = 0; i < dept.length; i++) {
            manager.setMember(getDepartmentAttach(userCode, companyCode, dept[i]));
        }
    }

    /**
     * XMLの要素より所属部署のDtoを返します。
     * @param userCode ユーザコード
     * @param companyCode 所属会社コード
     * @param node xmlの要素
     * @return 所属部署
     */
    protected DepartmentAttach getDepartmentAttach(String userCode, String companyCode, XmlNode node) {
        DepartmentAttach dto = new DepartmentAttach();
        dto.setUserCode(userCode);
        dto.setCompanyCode(companyCode);
        dto.setDepartmentCode(getDepartmentCode(node));
        dto.setSortKey(getSortKey(node));
        // Terms are added after the code fields are set; with no term elements the attach has an
        // empty term map.
        addAttachTerminable(dto, node);
        return dto;
    }

    /**
     * 所属部署Dtoに所属Dtoを追加します。
     * @param dto 所属部署Dto
     * @param node xmlの要素
     */
    protected void addAttachTerminable(DepartmentAttach dto, XmlNode node) {
        XmlNode[] termNode = getTerminableNode(node);
        for (int i = 0; i < termNode.length; i++) {
            // Each term element is read twice: once for its Term key and once for the post code
            // stored under it.
            dto.putDepartmentAttachTerminable(
                    ImportXmlUtil.getTerm(termNode[i]),
                    getAttachTerminable(
                            termNode[i]));
        }
    }

    /**
     * XMLの要素より所属Dtoを返します。
     * @param node xmlの要素
     * @return 所属Dto
     */
    protected DepartmentAttachTerminable getAttachTerminable(XmlNode node) {
        DepartmentAttachTerminable dto = new DepartmentAttachTerminable();
        dto.setPostCode(getPostCode(node));
        return dto;
    }

    /**
     * 所属会社コードを返します。
     * @param node xmlの要素
     * @return 所属会社コード
     */
    private String getCompanyCode(XmlNode node) {
        return node.getString("company-code");
    }

    /**
     * 所属部署を返します。
     * @param node xmlの要素
     * @return 所属部署
     */
    private XmlNode[] getDepartmentMemeber(XmlNode node) {
        return node.select("department-member");
    }

    /**
     * 所属部署コードを返します。
     * @param node xmlの要素
     * @return 所属部署コード
     */
    private String getDepartmentCode(XmlNode node) {
        return node.getString("department-code");
    }

    /**
     * ソートキーを返します。
     * @param node xmlの要素
     * @return ソートキー
     */
    private int getSortKey(XmlNode node) {
        // Reads the sort-key element as an integer through XmlNode.getInteger.
        return node.getInteger("sort-key");
    }

    /**
     * 適用期間 を返します。
     * @param node xmlの要素
     * @return 適用期間
     */
    private XmlNode[] getTerminableNode(XmlNode node) {
        return node.select("department-member-term");
    }

    /**
     * ポストコードを返します。
     * @param node xmlの要素
     * @return ポストコード
     */
    private String getPostCode(XmlNode node) {
        return node.getString("post-code");
    }
}
