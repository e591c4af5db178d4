/*
 * Imports a user's private group memberships. Every node in the given list becomes a
 * PrivateGroupAttach with owner code, private group code and sort key read from the node. Each one
 * is then sent to a PrivateGroupManagerComponent by setMember. init must be called first to create
 * that component for the acting user and group.
 */
package jp.co.eldeto.foundation.datastore.application.domain.user;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.private_group.PrivateGroupManagerComponent;

class PrivateGroupAttachXmlImporter {

    /**
     * Stays null until init creates it; each later init call replaces it.
     */
    private PrivateGroupManagerComponent manager = null;

    /**
     * 対象のユーザ・グループを指定し、初期化します。
     * @param user ユーザ
     * @param group グループ
     * @throws ManagerException
     */
    protected void init(String user, String group) throws ManagerException {
        manager = new PrivateGroupManagerComponent(user, group);
    }

    /**
     * 対象ユーザに個人Group所属情報をインポートします。
     * @throws ManagerException
     */
    protected void doImport(String userCode, XmlNode[] nodeList) throws ManagerException {
        importPrivateGroupAttach(userCode, nodeList);
    }

    /**
     * 対象ユーザに対して個人Group所属情報をインポートします。
     * @throws ManagerException
     */
    protected void importPrivateGroupAttach(String userCode, XmlNode[] nodeList) throws ManagerException {
        // Makes one setMember call per node, in list order; an empty list makes no calls, and a
        // ManagerException stops the loop after the earlier members have already been passed on.
        for (int i = 0; i < nodeList.length; i++) {
            XmlNode node = nodeList[i];
            //XmlNodeの情報をデータオブジェクトにセット
            PrivateGroupAttach dto = getPrivateGroupAttachDto(userCode, node);
            //データベースに追加
            manager.setMember(dto);
        }
    }

    /**
     * XmlNodeの情報よりPrivateGroupAttachデータオブジェクトを返します。
     * @param userCode ユーザコード
     * @param node xmlの要素
     * @return PrivateGroupAttachデータオブジェクト
     */
    protected PrivateGroupAttach getPrivateGroupAttachDto(String userCode, XmlNode node) {
        // No period entries are added; the membership carries only the codes, the sort key and the
        // user code.
        PrivateGroupAttach dto = new PrivateGroupAttach();
        dto.setOwnerCode(getOwnerCode(node));
        dto.setPrivateGroupCode(getCode(node));
        dto.setSortKey(getSortKey(node));
        dto.setUserCode(userCode);
        return dto;
    }

    /**
     * 個人Groupオーナーを返します。
     * @param node
     * @return 個人Groupオーナー
     */
    private String getOwnerCode(XmlNode node) {
        return node.getString("owner-code");
    }

    /**
     * 個人Groupコードを返します。
     * @param node
     * @return 個人Groupコード
     */
    private String getCode(XmlNode node) {
        return node.getString("private-group-code");
    }

    /**
     * 個人Groupソートキーを返します。
     * @param node
     * @return 個人Groupソートキー
     */
    private int getSortKey(XmlNode node) {
        // The sort key is read as an int from the sort-key child of the membership node.
        return node.getInteger("sort-key");
    }
}
