/*
 * Imports a user's public group memberships from public-group-set-member elements. For each set
 * element it reads the set code once, then turns every public-group-member child into a
 * PublicGroupAttach. That object carries the user code, set code, group code and sort key, plus
 * one period entry per public-group-member-term child, and is passed to
 * PublicGroupManagerComponent.setMember. init must run first to create that component.
 */
package jp.co.eldeto.foundation.datastore.application.domain.user;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttachTerminable;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

class PublicGroupAttachXmlImporter {

    /**
     * Stays null until init; each init call replaces it with a component for the given user and
     * group.
     */
    private PublicGroupManagerComponent manager = null;

    /**
     * 対象のユーザ・グループを指定し、初期化します。
     * @param user ユーザ
     * @param group グループ
     * @throws ManagerException
     */
    protected void init(String user, String group) throws ManagerException {
        manager = new PublicGroupManagerComponent(user, group);
    }

    /**
     * 対象ユーザに公開Group集合情報をインポートします。
     * @throws ManagerException
     */
    protected void doImport(String userCode, XmlNode[] setNodeList) throws ManagerException {
        // Each set element is processed fully before the next; an empty array makes no calls.
        for (int i = 0; i < setNodeList.length; i++) {
            importPublicGroupAttach(userCode, setNodeList[i]);
        }
    }

    /**
     * 対象ユーザに対して公開Group集合情報をインポートします。
     * @throws ManagerException
     */
    protected void importPublicGroupAttach(String userCode, XmlNode node) throws ManagerException {
        // nodeから所属公開グループを取得
        XmlNode[] member = getPublicGroupMemberNode(node);
        // nodeから公開Group集合コードを取得
        String setCode = getSetCode(node);
        // The set code read above is shared by every member of this set: for example, a set with
        // two member children yields two setMember calls, both carrying the same set code.
        for (int i = 0; i < member.length; i++) {
            manager.setMember(getPublicGroupAttach(userCode, setCode, member[i]));
        }
    }

    /**
     * XMLの要素より公開グループ所属のDtoを返します。
     * @param userCode ユーザコード
     * @param setCode 公開グループ集合コード
     * @param node xmlの要素
     * @return 公開グループ所属Dto
     */
    protected PublicGroupAttach getPublicGroupAttach(String userCode, String setCode, XmlNode node) {
        PublicGroupAttach dto = new PublicGroupAttach();
        dto.setUserCode(userCode);
        dto.setPublicGroupSetCode(setCode);
        dto.setPublicGroupCode(getCode(node));
        dto.setSortKey(getSortKey(node));
        // Periods are attached before the DTO is returned, so setMember receives them all in one
        // object.
        addAttachTerminable(dto, node);
        return dto;
    }

    /**
     * 公開グループ所属Dtoに適用期間別の所属Dtoを追加します。
     * @param dto 公開グループ所属Dto
     * @param node xmlの要素
     */
    protected void addAttachTerminable(PublicGroupAttach dto, XmlNode node) {
        XmlNode[] termNode = getTerminableNode(node);
        for (int i = 0; i < termNode.length; i++) {
            // Only the Term comes from the XML; every period value is a fresh, empty
            // PublicGroupAttachTerminable, so the term children contribute dates and nothing else.
            dto.putPublicGroupAttachTerminable(ImportXmlUtil.getTerm(termNode[i]), getAttachTerminable());
        }
    }

    /**
     * 所属グループ集合コードを返します。
     * @param node xmlの要素
     * @return 所属グループ集合コード
     */
    private String getSetCode(XmlNode node) {
        return node.getString("public-group-set-code");
    }

    /**
     * 所属グループを返します。
     * @param node xmlの要素
     * @return 所属グループ
     */
    private XmlNode[] getPublicGroupMemberNode(XmlNode node) {
        // Member elements are read from the set element; a set with none makes no setMember calls.
        return node.select("public-group-member");
    }

    /**
     * 公開グループコードを返します。
     * @param node xmlの要素
     * @return 公開グループコード
     */
    private String getCode(XmlNode node) {
        return node.getString("public-group-code");
    }

    /**
     * ソートキーを返します。
     * @param node xmlの要素
     * @return ソートキー
     */
    private int getSortKey(XmlNode node) {
        return node.getInteger("sort-key");
    }

    /**
     * 適用期間 を返します。
     * @param node xmlの要素
     * @return 適用期間
     */
    private XmlNode[] getTerminableNode(XmlNode node) {
        // Term children are read from the member element, not from the set element.
        return node.select("public-group-member-term");
    }

    /**
     * 公開グループ所属Dtoを返します。
     * @return 公開グループ所属Dto
     */
    private PublicGroupAttachTerminable getAttachTerminable() {
        return new PublicGroupAttachTerminable();
    }
}
