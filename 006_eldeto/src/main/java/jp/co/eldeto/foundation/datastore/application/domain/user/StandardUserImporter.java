/*
 * Reads an XML stream and imports every child of its root element as a user. For each one it adds
 * a User built from user-code, notes, sort-key and profile-term children. It then imports that
 * user's company memberships, at most one main department entry and the public group memberships
 * through helper importers. The login user and group are stored first and passed to each helper's
 * init every time that helper is used; the helpers and the term reader are created on first need
 * and reused across users.
 */
package jp.co.eldeto.foundation.datastore.application.domain.user;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.user.UserManagerComponent;

import org.xml.sax.SAXException;

/** User の標準インポータークラスです。 */
public class StandardUserImporter implements UserImporter {

    /**
     * Login user and group used to initialise each helper importer; setLoginInfo must set them
     * before any helper init runs.
     */
    private String user = null;
    private String group = null;
    /**
     * Helpers start null and are created on first need, then kept for later users of the same
     * import.
     */
    private CompanyAttachXmlImporter companyImp = null;
    private DepartmentMainXmlImporter departmentMainImp = null;
    private PublicGroupAttachXmlImporter publicGroupImp = null;
    private UserTermXmlReader reader = null;

    /**
     * 対象ユーザ用に XMLデータフラットファイルを インポートします。<div>
     *
     * @param inputStream XMLデータの InputStream
     * @param user 対象ユーザ
     * @param group 対象ユーザに対するグループ
     * @throws ImportException インポート中に任意の例外が発生した場合
     */
    @Override
    public void doImport(InputStream inputStream, String user, String group)
            throws ImportException {
        try {
            // This must come first, because the helper init methods read these fields rather than
            // the method parameters.
            setLoginInfo(user, group);

            // One user component serves every user in the stream.
            UserManagerComponent manager = new UserManagerComponent(user, group);

            // Each direct child of the root is treated as one user element; a root with no
            // children imports nothing.
            XmlNode[] node = getRoot(inputStream).getChildNode();
            for (int i = 0; i < node.length; i++) {
                // Users are imported in document order; an exception stops the loop, and users
                // already handled are not revisited.
                importUser(node[i], manager);
            }
        } catch (ImportException e) {
            // Rethrown unchanged so that it is not wrapped a second time by the handler below.
            throw e;
        } catch (ManagerException e) {
            // A ManagerException from any manager or helper surfaces as an ImportException
            // carrying it as the cause.
            throw new ImportException(e);
        }
    }

    /**
     * xml形式のデータストリームより、XMLNodeにパーズしroot要素を返します。
     * @param inputstream xml形式のデータストリーム
     * @return DataStore 要素
     * @throws ImportException
     */
    private XmlNode getRoot(InputStream inputstream) throws ImportException {
        try {
            // Any NullPointerException, IOException or SAXException raised while building the
            // document becomes an ImportException, so callers see one exception type for parse
            // failures.
            return new XmlNode(DOMBuilder.newInstance(inputstream).getRootNode());
        } catch (NullPointerException e) {
            throw new ImportException(e);
        } catch (IOException e) {
            throw new ImportException(e);
        } catch (SAXException e) {
            throw new ImportException(e);
        }
    }

    /**
     * ユーザをインポートします。
     * @param node xmlの要素
     * @param manager ユーザマネージャー
     * @throws ManagerException
     * @throws ImportException
     */
    private void importUser(XmlNode node, UserManagerComponent manager)
            throws ManagerException, ImportException {
        // ユーザを追加
        manager.addUser(getUser(node));
        // 所属会社をインポート
        importCompanyAttach(getCode(node), getCompanyAttachNode(node));
        // 名寄せ部署をインポート
        importDepartmentMainAttach(getCode(node), getDepartmentMainNode(node));
        // 所属公開グループをインポート
        importPublicGroupAttach(getCode(node), getPublicGroupAttachNode(node));
    }

    /**
     * XMLの要素よりユーザのDtoを返します。
     * @param node xmlの要素
     * @return ユーザDto
     */
    private User getUser(XmlNode node) {
        // The user code is read here and again by importUser for each attachment import; both read
        // the same user-code element.
        User user = new User();
        user.setUserCode(getCode(node));
        user.setNotes(getNotes(node));
        user.setSortKey(getSortKey(node));
        addUserTerminable(user, node);
        return user;
    }

    /**
     * 対象ユーザに対し、所属会社情報がある場合にインポートを行います。
     * @param userCode ユーザのコード
     * @param node 所属会社情報
     * @throws ManagerException
     */
    private void importCompanyAttach(String userCode, XmlNode[] node)
            throws ManagerException {
        // The helper is only created and initialised when the user has at least one company-member
        // element.
        if (node.length > 0) {
            initCompanyAttachImporter();
            companyImp.doImport(userCode, node);
        }
    }

    /**
     * 対象ユーザに対し、名寄せ情報がある場合にインポートを行います。
     * 名寄せ情報が複数ある場合はImportExceptionを送出します。
     * @param userCode ユーザのコード
     * @param node 名寄せ情報
     * @throws ImportException
     * @throws ManagerException
     */
    private void importDepartmentMainAttach(String userCode, XmlNode[] node)
            throws ImportException, ManagerException {
        // A single profile-main is imported and none is skipped; two profile-main elements reach
        // the throw below, after addUser and the company import for that user have already been
        // called.
        if (node.length == 1) {
            initDepartmentMainImporter();
            departmentMainImp.doImport(userCode, node[0]);
        } else if (node.length > 1) {
            // Thrown without a message or cause.
            throw new ImportException();
        }
    }

    /**
     * 対象ユーザに対し、所属公開Group情報がある場合にインポートを行います。
     * @param userCode ユーザのコード
     * @param node 所属公開Group情報
     * @throws ManagerException
     */
    private void importPublicGroupAttach(String userCode, XmlNode[] node)
            throws ManagerException {
        if (node.length > 0) {
            initPublicGroupImporter();
            publicGroupImp.doImport(userCode, node);
        }
    }

    /**
     * ログインユーザーの初期化を行います。インポートを行う前に実行する必要があります。
     * @param user ユーザコード
     * @param group ユーザコードに対してのGroup
     */
    private void setLoginInfo(String user, String group) {
        this.user = user;
        this.group = group;
    }

    /**
     * 会社所属インポーター未作成時は新規作成し、login情報をセットします。
     * @throws ManagerException
     */
    private void initCompanyAttachImporter() throws ManagerException {
        // The instance is reused, but init runs on every call, so it gets a new manager component
        // for each user that has company data.
        if (companyImp == null) {
            // インポータを作成
            companyImp = new CompanyAttachXmlImporter();
        }
        // ログインユーザ・グループをセット
        companyImp.init(user, group);
    }

    /**
     * 名寄せ部署インポーター未作成時は新規作成し、login情報をセットします。
     * @throws ManagerException
     */
    private void initDepartmentMainImporter() throws ManagerException {
        // Same create-once, init-every-time pattern, run only for users with exactly one
        // profile-main.
        if (departmentMainImp == null) {
            departmentMainImp = new DepartmentMainXmlImporter();
        }
        departmentMainImp.init(user, group);
    }

    /**
     * 公開Group所属インポーター未作成時は新規作成し、login情報をセットします。
     * @throws ManagerException
     */
    private void initPublicGroupImporter() throws ManagerException {
        if (publicGroupImp == null) {
            // インポータを作成
            publicGroupImp = new PublicGroupAttachXmlImporter();
        }
        // Runs only for users with at least one public-group-set-member element.
        publicGroupImp.init(user, group);
    }

    /**
     * 適用期間リーダーを返します。未作成時は新規作成します。
     */
    private UserTermXmlReader getUserTermXmlReader() {
        // Created on first use and reused for every profile-term of every user.
        if (reader == null) {
            reader = new UserTermXmlReader();
        }
        return reader;
    }

    /**
     * 国際化対応用クラスに国際化情報を追加します。
     * @param user 対象とする Userデータオブジェクト
     * @param node xmlの要素
     */
    private void addUserTerminable(User user, XmlNode node) {
        // The term array and the reader are obtained once, before the loop, and used for all of
        // this user's profile-term elements.
        XmlNode[] term = getUserTerm(node);
        UserTermXmlReader reader = getUserTermXmlReader();
        for (int i = 0; i < term.length; i++) {
            // リーダーに適用期間の要素をセット
            getUserTermXmlReader().init(term[i]);
            // 国際化対応クラスに国際化情報をセット
            user.putUserTerminable(reader.getTerm(), reader.getUserTerminable());
        }
    }

    /**
     * ユーザコードを返します。
     * @param node
     * @return String ユーザコード
     */
    private String getCode(XmlNode node) {
        return node.getString("user-code");
    }

    /**
     * 備考欄を返します。
     * @param node
     * @return 備考欄
     */
    private String getNotes(XmlNode node) {
        return node.getString("notes");
    }

    /**
     * ソートキーを返します。
     * @param node
     * @return ソートキー
     */
    private int getSortKey(XmlNode node) {
        return node.getInteger("sort-key");
    }

    /**
     * The profile-term children of the user element supply the user's periods through the term
     * reader.
     */
    private XmlNode [] getUserTerm(XmlNode node){
        return node.select("profile-term");
    }

    private XmlNode [] getCompanyAttachNode(XmlNode node){
        return node.select("company-member");
    }

    private XmlNode [] getDepartmentMainNode(XmlNode node){
        return node.select("profile-main");
    }

    private XmlNode [] getPublicGroupAttachNode(XmlNode node){
            return node.select("public-group-set-member");
    }

    private XmlNode [] getPrivateGroupAttachNode(XmlNode node){
        return node.select("private-group-member");
    }
}
