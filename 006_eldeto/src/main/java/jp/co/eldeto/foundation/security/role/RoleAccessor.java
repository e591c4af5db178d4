package jp.co.eldeto.foundation.security.role;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;

/**
 * ロールデータの読み込み/更新を行うインターフェースです。
 */
public interface RoleAccessor extends PropertyInitParamable {

    /**
     * ロールデータを作成します。
     * <p>
     * また、親ロールが指定された場合、指定された親ロールのサブロールとしてデータを作成します。
     * 既に同一ロールがある場合、データ更新となります。<br/>
     * すでにロールが存在している場合、指定された親ロールが更新される場合、再帰的に更新対象となります。
     * </p>
     * 
     * @param parentRoleId 親ロールID
     * @param role 更新するロールの情報
     * @throws AccessSecurityWriteException アクセスセキュリティ書き込みロール例外
     */
    public void createRole(String parentRoleId, Role role) throws AccessSecurityWriteException;

    /**
     * カテゴリに属するロールを全て削除します。
     * <p>
     * なお、削除対象のロールが他のロールのサブロールとして存在している場合も削除されます。
     * </p>
     * 
     * @param category カテゴリ
     * @throws AccessSecurityWriteException アクセスセキュリティ書き込みロール例外
     */
    public void deleteCategory(String category) throws AccessSecurityWriteException;

    /**
     * カテゴリに属するロールを全て削除します。
     * <p>
     * 指定したロールIDの配下の全サブロールに対して、指定したカテゴリに属するロールを削除します。
     * また、サブロール中で指定したカテゴリに属さないロールは残します。<br/>
     * なお、削除対象のロールが他のロールのサブロールとして存在している場合も削除されます。
     * </p>
     * 
     * @param category カテゴリ
     * @param roleId 親ロールID
     * @throws AccessSecurityWriteException アクセスセキュリティ書き込みロール例外
     */
    public void deleteCategory(String category, String roleId) throws AccessSecurityWriteException;

    /**
     * 指定カテゴリに属するロールを削除します。
     * <p>
     * また、指定カテゴリに属するロールが更新された場合、そのサブロールも再帰的に削除します。
     * </p>
     * 
     * @param category カテゴリ
     * @param roleId ロールID
     * @throws AccessSecurityWriteException アクセスセキュリティ書き込み例外
     */
    public void deleteRole(String category, String roleId) throws AccessSecurityWriteException;

    /**
     * 指定されたロールを削除します。
     * <p>
     * また、当該ロールがサブロールとして設定されている場合は当該設定を再帰的に削除します。
     * </p>
     * 
     * @param roleId ロールID
     * @throws AccessSecurityWriteException アクセスセキュリティ書き込み例外
     */
    public void deleteRole(String roleId) throws AccessSecurityWriteException;

    /**
     * 指定されたロールの全ての親ロールのロールIDを取得します。
     * 
     * <p>
     * 親ロールIDを取得する際には次のルールに従います。<br />
     * <ul>
     * <li>指定されたカテゴリに親ロールが所属する場合は、親ロールIDを取得する</li>
     * <li>指定されたロールIDが存在しない場合、空配列を戻す</li>
     * <li>指定されたロールIDに所属する親ロールが存在しない場合、空配列を戻す</li>
     * </ul>
     * </p>
     * 
     * @param category カテゴリ
     * @param roleId ロールID
     * @return 親ロールのロールID配列(String[])
     * @throws AccessSecurityReadException アクセスセキュリティ読み込み例外
     */
    public String[] getAllParentRoleIds(String category, String roleId) throws AccessSecurityReadException;

    /**
     * ロールの全てのサブロールIDを順不同で取得します。
     * 
     * <p>
     * なお、サブロールを取得する際には次のルールに従います。
     * <ul>
     * <li>指定されたカテゴリに所属するサブロールIDを取得する</li>
     * <li>指定されたロールが存在しない場合、空配列を戻す</li>
     * <li>指定されたロールIDに所属するサブロールが存在しない場合、空配列を戻す</li>
     * </ul>
     * </p>
     * 
     * @param category カテゴリ
     * @param roleId 親ロールID
     * @return ロールIDの配列(String[])
     * @throws AccessSecurityReadException アクセスセキュリティ読み込み例外
     */
    public String[] getAllSubRoleIds(String category, String roleId) throws AccessSecurityReadException;

    /**
     * ロールデータに登録されているカテゴリの一覧を取得します。
     * 
     * <p>
     * アルファベット順で返却されます。
     * </p>
     * 
     * @param category カテゴリ
     * @return カテゴリ名の配列(String[])
     * @throws AccessSecurityReadException アクセスセキュリティ読み込み例外
     */
    public String[] getCategories(String category) throws AccessSecurityReadException;

    /**
     * 指定したロールの親ロールのロールIDを取得します。
     * 
     * <p>
     * 親ロールIDを取得する際には次のルールに従います。<br />
     * <ul>
     * <li>指定されたカテゴリに親ロールが所属する場合は、親ロールIDを取得する</li>
     * <li>指定されたロールIDが存在しない場合、空配列を戻す</li>
     * <li>指定されたロールIDに所属する親ロールが存在しない場合、空配列を戻す</li>
     * </ul>
     * </p>
     * 
     * @param category カテゴリ
     * @param roleId ロールID
     * @return 親ロールのロールID配列(String[])
     * @throws AccessSecurityReadException アクセスセキュリティ読み込み例外
     */
    public String[] getParentRoleIds(String category, String roleId) throws AccessSecurityReadException;

    /**
     * 指定カテゴリに所属する、指定したロールIDのロールデータを取得します。
     * 
     * @param category カテゴリ
     * @param roleId ロールID
     * @return ロール
     * @throws AccessSecurityReadException アクセスセキュリティ読み込み例外
     */
    public Role getRoleData(String category, String roleId) throws AccessSecurityReadException;

    /**
     * 指定カテゴリに属するすべてのロールのデータをフラットな一次元配列で取得します。
     * 
     * <p>
     * なお、次のルールに従います。
     * <ul>
     * <li>指定したカテゴリに属するすべてのロールが配列ロールされる</li>
     * <li>指定されたカテゴリが存在しない場合、空配列を戻す</li>
     * </ul>
     * </p>
     * 
     * @param category カテゴリ
     * @return ロールの配列(Role[])
     * @throws AccessSecurityReadException アクセスセキュリティ読み込み例外
     */
    public Role[] getRoleData(String category) throws AccessSecurityReadException;

    /**
     * 指定カテゴリに属し、かつ指定したロールをサブロールとして持つロールの一覧を取得します。
     * <p>
     * なお、取得ロールはロールIDのアルファベット順で返却されます。
     * </p>
     * 
     * @param category カテゴリ
     * @param subRoleId サブロールID
     * @return ロールの配列(Role[])
     * @throws AccessSecurityReadException アクセスセキュリティ読み込み例外
     */
	public Role[] getRoleDataByCategory(String category, String subRoleId) throws AccessSecurityReadException;
	
    /**
     * 与えたカテゴリに属するロールのうち、与えた配列のロールIDに該当するロールデータを取得します。
     * <p>
     * なお、取得ロールはロールIDのアルファベット順で返却されます。
     * </p>
     * 
     * @param category カテゴリ
     * @param roleIds ロールIDの配列(String[])。配列の順番は問いません。
     * @return ロールの配列(Role[])
     * @throws AccessSecurityReadException アクセスセキュリティ読み込み例外
     */
    public Role[] getRolesByIds(String category, String[] roleIds) throws AccessSecurityReadException;

    /**
     * カテゴリの情報を更新します。
     * 
     * @param category 更新対象のカテゴリ
     * @param newCategory 更新後のカテゴリ
     * @param description 更新後のカテゴリ説明
     * @throws AccessSecurityWriteException アクセスセキュリティ書き込み例外
     */
    public void updateCategory(String category, String newCategory, String description)
        throws AccessSecurityWriteException;

    /**
     * ロールデータを更新します。
     * <p>
     * また、parentRoleIdが設定された場合、指定された親ロールのサブロールとしてデータを作成します。
     * 既に同一ロールがある場合、データ更新となります。<br/>
     * おなじく登録されているロールがすでに存在している場合、指定された親ロールが更新される場合、再帰的に更新対象となります。
     * </p>
     * 
     * @param parentRoleId 親ロールID
     * @param role 更新するロールの情報
     * @throws AccessSecurityWriteException アクセスセキュリティ書き込み例外
     */
    public void updateRole(String parentRoleId, Role role) throws AccessSecurityWriteException;
    
    /**
     * サブロールを追加します。
     * <p>
     * ロールに対しサブロールを追加します。両者の整合性を取ることが目的のため<br/>
     * 既に追加しようとしているサブロールが登録済みの場合、何も処理しません。
     * </p>
     * @param categoryId カテゴリID
     * @param roleId ロールID
     * @param subRoleId サブロールID
     * @throws AccessSecurityWriteException セキュリティ書き込み例外
     */
    public void insertSubRole(String categoryId, String roleId, String subRoleId)
        throws AccessSecurityWriteException;

    /**
     * サブロールを削除します。
     * <p>
     * ロールに対しサブロールを削除します。両者の整合性を取ることが目的のため<br />
     * 削除しようとしてているサブロールが登録されていない場合、何も処理しません。<br />
     * サブロールが登録されているロールが存在しなくなった場合、そのロールも同時に削除します。
     * </p>
     * @param categoryId カテゴリID
     * @param roleId ロールID
     * @param subRoleId サブロールID
     * @throws AccessSecurityWriteException セキュリティ書き込み例外
     */
    public void deleteSubRole(String categoryId, String roleId, String subRoleId)
    		throws AccessSecurityWriteException;
    
    /**
     * サブロールを削除します。 サブロールとその子孫を削除します。
     * <p>
     * ロールに対しサブロールを削除します。両者の整合性を取ることが目的のため<br />
     * 削除しようとしてているサブロールが登録されていない場合、何も処理しません。<br />
     * </p>
     * <p>
     * 登録されているサブロール・ロールが全く存在しなくなった場合、そのサブロールは削除されません。
     * </p>
     * @param roleId ロールID
     * @param subRoleId サブロールID
     * @throws AccessSecurityWriteException セキュリティ書き込み例外
     */
    public void deleteSubRole(String roleId, String subRoleId)
    		throws AccessSecurityWriteException;

    /**
     * サブロールの一覧を取得します。直下のみ
     * @param category カテゴリー
     * @param roleId 親ロールID
     * @return サブロールID一覧
     * @throws AccessSecurityReadException セキュリティ読み取り例外
     */
	String[] getSubRoleIds(String category, String roleId)
			throws AccessSecurityReadException;
}
