package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleAccessor;

/**
 * Keeps roles in three stores per group: role data, each role's parent IDs and each role's child
 * IDs. A role is expected in all three; several methods cast or iterate store values without null
 * checks.
 */
public class StubStoredRoleAccessorImpl implements RoleAccessor {

	private static String VALUE_TRUE = "true";
	private static String ID_PERMANENT = "permanent";


	private StubGroupDataStore roleStore = null;
	private StubGroupDataStore parentSummary = null;
	private StubGroupDataStore subRoleSummary = null;


	/**
	 * ロールの新規追加
	 * @param groupId : グループID(必須)
	 * @param role : ロール情報(必須)
	 * @throws AccessSecurityWriteException
	 */
	@Override
	public void createRole(String groupId, Role role) throws AccessSecurityWriteException {

		String roleId = role.getRoleId();

		// Empty parent and child sets are written before the role itself, so later lookups and
		// iterations over these sets find a set, not null.
		createParentIdAtDataStore(groupId, roleId, new HashSet());
		createSubIdAtDataStore(groupId, roleId, new HashSet());

		createRoleAtDataStore(groupId, roleId,role);
	}

	/**
	 * カテゴリの削除
	 * @param groupId : グループID(必須)
	 * @throws AccessSecurityWriteException
	 */
	@Override
	public void deleteCategory(String groupId) throws AccessSecurityWriteException {

		// Every role in the group gets an empty category, whatever its current value.
		Set set = roleStore.getGroup(groupId).keySet();
    	Object[] obj = set.toArray();
    	Role[] roles = new Role[obj.length];
    	for(int i=0; i<roles.length; i++) {
    		String roleId = (String)obj[i];

    		// The group is fetched again on each pass; the role IDs were copied into an array
    		// first, so the writes below never change the collection being walked.
    		Role role = (Role)roleStore.getGroup(groupId).getObject(roleId);
    		role.setCategory(StringUtil.EMPTY_STRING);
    		updateRoleOfDataStore(groupId, roleId, role);
    	}
	}

	/**
	 * カテゴリの削除
	 * @param groupId : グループID(必須)
	 * @param category : 削除対象のカテゴリ(必須)
	 * @throws AccessSecurityWriteException
	 */
	@Override
	public void deleteCategory(String groupId, String category) throws AccessSecurityWriteException {

		Set set = roleStore.getGroup(groupId).keySet();
    	Object[] obj = set.toArray();
    	Role[] roles = new Role[obj.length];
    	for(int i=0; i<roles.length; i++) {
    		String roleId = (String)obj[i];

    		Role role = (Role)roleStore.getGroup(groupId).getObject(roleId);
    		// 指定したカテゴリが設定されていた場合は空文字に更新
    		if(role.getCategory().equals(category)) {
    			role.setCategory(StringUtil.EMPTY_STRING);
    			updateRoleOfDataStore(groupId, roleId, role);
    		}
    	}
	}

	/**
	 * ロールの削除
	 * @param groupId : グループID(必須)
	 * @throws AccessSecurityWriteException
	 */
	@Override
	public void deleteRole(String groupId) throws AccessSecurityWriteException {

		// IDs are copied to an array first because deleteRole(groupId, roleId) removes entries
		// from this same group while the loop runs.
		Set set = roleStore.getGroup(groupId).keySet();
		Object[] obj = set.toArray();
		Role[] role = new Role[obj.length];
		for(int i=0; i<role.length; i++) {
			String roleId = (String)obj[i];
			deleteRole(groupId, roleId);
		}
	}

	/**
	 * ロール情報の削除
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @throws AccessSecurityWriteException ロール情報の読み込みに失敗した場合
	 */
	@Override
	public void deleteRole(String groupId, String roleId) throws AccessSecurityWriteException {

		// ロールを削除(子ロールの親ロールへの影響)
		Set set = getSubIdFromDataStore(groupId, roleId);

		// Each child drops this role from its parent set. A new set is written rather than the
		// stored one being edited.
		Iterator ite = set.iterator();
		while(ite.hasNext()) {
			String subRoleId = (String)ite.next();

			Set parentSet = getParentIdFromDataStore(groupId, subRoleId);
			Set newSet = removeKeyFromSet(parentSet, roleId);

			createParentIdAtDataStore(groupId, subRoleId, newSet);
		}

		// ロールを削除(親ロールの子ロールへの影響)
		try {
			// Scans every role in the group, not only the recorded parents, so a stale child link
			// pointing at this role is also removed.
			Role[] refRoles = getRoleData(groupId);
			for(int i=0; i<refRoles.length; i++) {
				Set setSubRole = getSubIdFromDataStore(groupId, refRoles[i].getRoleId());
				if(setSubRole.contains(roleId)) {
					Set setNew = removeKeyFromSet(setSubRole, roleId);
					createSubIdAtDataStore(groupId, refRoles[i].getRoleId(), setNew);
				}
			}
		}
		catch(AccessSecurityReadException e) {
			// The read failure is rethrown as a write failure, and its cause is not kept.
			throw new AccessSecurityWriteException(AccessSecurityMessageBundle.getMessage(""));
		}


		// ロールを削除（データ更新）
		// 1.自身のロールの親ロールから
		Set setDel = getParentIdFromDataStore(groupId, roleId);
		// The stored set is emptied before its entry is removed, so any other holder of the same
		// set object also sees it empty.
		setDel.clear();
		parentSummary.getGroup(groupId).remove(roleId);
		// 2.自身の子ロールから
		Set subSet = getSubIdFromDataStore(groupId, roleId);
		subSet.clear();
		subRoleSummary.getGroup(groupId).remove(roleId);
		// 3.ロール情報本体から
		deleteRoleFromDataStore(groupId, roleId);
	}

	/**
	 * すべての親ロールIDの取得
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールのID(必須)
	 * @return String[] : ロールID(無し⇒ サイズ0の配列)
	 * @throws AccessSecurityReadException
	 */
	@Override
	public String[] getAllParentRoleIds(String groupId, String roleId) throws AccessSecurityReadException {

		// Collects ancestors at every depth, not only direct parents; order of the returned IDs
		// follows the HashSet.
		Set parentSet = selectParentRoleIdByNestedLoop(groupId, roleId);
		return convertSetToArray(parentSet);
	}

	/**
	 * すべての子ロールIDの取得
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールのID(必須)
	 * @return String[] : ロールID(無し⇒ サイズ0の配列)
	 * @throws AccessSecurityReadException
	 */
	@Override
	public String[] getAllSubRoleIds(String groupId, String roleId) throws AccessSecurityReadException {

		Set set = selectSubRoleIdByNestedLoop(groupId, roleId);
		return convertSetToArray(set);
	}

	/**
	 * カテゴリ情報の取得
	 * @param groupId : グループID(必須)
	 * @return String[] : カテゴリ(無し⇒ サイズ0の配列)
	 * @throws AccessSecurityReadException
	 */
	@Override
	public String[] getCategories(String groupId)	throws AccessSecurityReadException {

		Set set = roleStore.getGroup(groupId).keySet();

		Role[] roles = new Role[set.size()];
		// Duplicate categories collapse into one entry; a role with an empty category contributes
		// the empty string.
		Set categoriesSet = new HashSet();
		Object[] obj = set.toArray();
		for(int i=0; i<obj.length; i++) {
			roles[i] = getRoleData(groupId, (String)obj[i]);
			categoriesSet.add(roles[i].getCategory());
		}

		return (String[])categoriesSet.toArray(new String[0]);
	}

	/**
	 * 親ロールIDの取得
	 * @param groupId : グループID(必須)
	 * @param roleId : 子ロールID(必須)
	 * @return String[] : ロールID(無し⇒ サイズ0の配列)
	 * @throws AccessSecurityReadException
	 */
	@Override
	public String[] getParentRoleIds(String groupId, String roleId) throws AccessSecurityReadException {

		Set set = getParentIdFromDataStore(groupId, roleId);
		// A role with no parent entry gives an empty array rather than null.
		if(set == null) {
			return new String[0];
		}

		Object[] obj = set.toArray();
		String[] role = new String[obj.length];
		for(int i=0; i<obj.length; i++) {
			role[i] = (String)obj[i];
		}
		return role;
	}

	/**
	 * ロール情報の取得
	 * @param groupId : グループID(必須)
	 * @return Role[] : ロール(無し⇒ サイズ0の配列)
	 * @throws AccessSecurityReadException
	 */
	@Override
	public Role[] getRoleData(String groupId) throws AccessSecurityReadException {

		Set set = roleStore.getGroup(groupId).keySet();

		Role[] roles = new Role[set.size()];
		Object[] obj = set.toArray();
		for(int i=0; i<obj.length; i++) {
			roles[i] = getRoleData(groupId, (String)obj[i]);
		}
		return roles;
	}

	/**
	 * ロール情報の取得
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @return Role : ロール
	 * @throws AccessSecurityReadException
	 */
	@Override
	public Role getRoleData(String groupId, String roleId) throws AccessSecurityReadException {

		return getRoleStoreFromDataStore(groupId, roleId);
	}

	/**
	 * 指定カテゴリに適応するロール情報の取得
	 * @param groupId : グループID(必須)
	 * @param category : カテゴリ(必須)
	 * @return Role[] : ロール(無し⇒ サイズ0の配列)
	 * @throws AccessSecurityReadException
	 */
	@Override
	public Role[] getRoleDataByCategory(String groupId, String category)
			throws AccessSecurityReadException {

		Set set = roleStore.getGroup(groupId).keySet();
		// keySet() on a map does not return null, so this branch does not run; an empty group
		// falls through to an empty array.
		if(set == null) return null;

		Role[] roles = new Role[set.size()];
		Object[] object = set.toArray();
		Set roleSet = new HashSet();

		for(int i=0; i<roles.length; i++) {
			roles[i] = getRoleData(groupId, (String)object[i]);

			// Matching uses equals on the role's category, so a null category throws
			// NullPointerException.
			if(roles[i].getCategory().equals(category)) {
				roleSet.add(roles[i]);
			}
		}
		return (Role[])roleSet.toArray(new Role[0]);
	}

	/**
	 * 初期化
	 * @param params : 初期化パラメータ
	 * 　　パラメータ名　　　：　permanent
	 * 　　パラメータ説明　　：　永続化の有無(true=>永続化ストアを使用)
	 */
	@Override
	public void init(Map params) {

		// Persistent stores are used only when the "permanent" parameter is exactly the string
		// "true"; any other value, or none, gives the non-persistent stores. Comparing from the
		// constant side means a missing value gives false, not an exception.
		if(VALUE_TRUE.equals(params.get(ID_PERMANENT))) {
			roleStore = new StubPermanentGroupDataStoreImpl("roles");
			parentSummary = new StubPermanentGroupDataStoreImpl("role_parent_summary");
			subRoleSummary = new StubPermanentGroupDataStoreImpl("role_child_summary");
		}
		else {
			roleStore = new StubGroupDataStoreImpl();
			parentSummary = new StubGroupDataStoreImpl();
			subRoleSummary = new StubGroupDataStoreImpl();
		}
	}

	/**
	 * 既存カテゴリの更新
	 * @param groupId : グループID(必須)
	 * @param oldCategory カテゴリ(必須)
	 * @param newCategory カテゴリ(必須)
	 * @throws AccessSecurityWriteException
	 */
	@Override
	public void updateCategory(String groupId, String oldCategory, String newCategory)
			throws AccessSecurityWriteException {

		Set set = roleStore.getGroup(groupId).keySet();

		Role[] roles = new Role[set.size()];
		Object[] obj = set.toArray();
		for(int i=0; i<obj.length; i++) {
			roles[i] = getRoleStoreFromDataStore(groupId, (String)obj[i]);

			// Only an exact match is renamed; the updated role is written back under its own role
			// ID.
			if(roles[i].getCategory().equals(oldCategory)) {
				roles[i].setCategory(newCategory);
				updateRoleOfDataStore(groupId, roles[i].getRoleId(), roles[i]);
			}
		}
	}

	/**
	 * ロールの更新
	 * @param groupId : グループID(必須)
	 * @param role : ロール情報(必須)
	 * @throws AccessSecurityWriteException
	 */
	@Override
	public void updateRole(String groupId, Role role) throws AccessSecurityWriteException {

		String roleId = role.getRoleId();
		updateRoleOfDataStore(groupId, roleId, role);
	}

	/**
	 * 子ロールの追加
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @param subRoleId : 子要素にしたいロールID(必須)
	 * @throws AccessSecurityWriteException ロールが存在しない場合、またはループが発生する場合
	 */
	@Override
	public void insertSubRole(String groupId, String roleId, String subRoleId) throws AccessSecurityWriteException {

		// Checks run in order: parent exists, child exists, no loop. Links are written only after
		// all three pass, so a rejected call changes nothing.
		try {
			// 子ロール追加可能なロールID内容か
			Role role = getRoleData(groupId, roleId);
			if(role == null) {
				throw new AccessSecurityWriteException(AccessSecurityMessageBundle.getMessage(""));
			}

			// 自身に親ロールを追加可能な対象ロールID内容か
			if(!checkExistSubRole(groupId, subRoleId)) {
				throw new AccessSecurityWriteException(AccessSecurityMessageBundle.getMessage(""));
			}

			// 親子関係を逆転・・・ループしないか
			try {
				// Rejects a link that would make a role its own ancestor, for example making A a
				// child of B while B already lies below A.
				roopCheck(groupId, roleId, subRoleId);
			}
			catch(AccessSecurityReadException e) {
				throw new AccessSecurityWriteException(AccessSecurityMessageBundle.getMessage(""));
			}

			// 親ロール反映
			Set parentSet = getParentIdFromDataStore(groupId, subRoleId);
			// The parent side is written before the child side; if the second write fails, the two
			// stores disagree.
			parentSet.add(roleId);
			createParentIdAtDataStore(groupId, subRoleId, parentSet);

			// 子ロール反映
			Set setDS = getSubIdFromDataStore(groupId, roleId);
			setDS.add(subRoleId);
			createSubIdAtDataStore(groupId, roleId, setDS);
		}
		catch(AccessSecurityReadException e) {
			throw new AccessSecurityWriteException(AccessSecurityMessageBundle.getMessage(""));
		}
	}

	/**
	 * 子ロールの削除
	 * @param groupId : グループID(必須)
	 * @param roleID : ロールID(必須)
	 * @param subRoleId : 削除対象のロールID(必須)
	 * @throws AccessSecurityWriteException
	 */
	@Override
	public void deleteSubRole(String groupId, String roleID, String subRoleId)
			throws AccessSecurityWriteException {

		// Both directions are unlinked: the child leaves the parent's child set, and the parent
		// leaves the child's parent set.
		Set Subset = getSubIdFromDataStore(groupId, roleID);
		Set subNewSet = removeKeyFromSet(Subset, subRoleId);
		createSubIdAtDataStore(groupId, roleID, subNewSet);

		Set parentSet = getParentIdFromDataStore(groupId, subRoleId);
		Set parentNewset = removeKeyFromSet(parentSet, roleID);
		createParentIdAtDataStore(groupId, subRoleId, parentNewset);
	}

	/**
	 * 子ロールの削除
	 * @param groupId : グループID(必須)
	 * @param roleID : ロールID(必須)
	 * @throws AccessSecurityWriteException
	 */
	@Override
	public void deleteSubRole(String groupId, String roleID) throws AccessSecurityWriteException {

		Set set = getSubIdFromDataStore(groupId, roleID);

		// Iterates the set read before the loop; deleteSubRole stores a new set rather than
		// editing this one, so the iterator stays valid.
		Iterator ite = set.iterator();
		while(ite.hasNext()) {
			String delId = (String)ite.next();

			deleteSubRole(groupId, roleID, delId);
		}
	}

	/**
	 * 子ロールIDの取得
	 * @param groupId : グループID(必須)
	 * @param roleID : 親ロールID(必須)
	 * @return String[] : 子ロールID(無し⇒ サイズ0の配列)
	 * @throws AccessSecurityReadException
	 */
	@Override
	public String[] getSubRoleIds(String groupId, String roleID) throws AccessSecurityReadException {

		Set set = getSubIdFromDataStore(groupId, roleID);

		String[] subRoleSummary = convertSetToArray(set);

		return subRoleSummary;
	}

	/**
	 * ネストループ(子ロールID用の再帰処理)
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @return Set : 子ロールIDのセット
	 * @throws AccessSecurityReadException ネストループ処理時の例外
	 */
	private Set selectSubRoleIdByNestedLoop(String groupId, String roleId) throws AccessSecurityReadException {

		Set set = new HashSet();
		Set subRole = getSubIdFromDataStore(groupId, roleId);
		Iterator it = subRole.iterator();

		while(it.hasNext()) {
			String id = (String)it.next();

			set.add(id);

			Set subSet = getSubIdFromDataStore(groupId, id);
			// A leaf child is added but not recursed into.
			if(subSet.size() == 0) continue;

			// The recursion has no visited set and relies on the graph being acyclic, which
			// insertSubRole enforces through roopCheck; a cycle in stored data would recurse until
			// the stack overflows.
			subSet = selectSubRoleIdByNestedLoop(groupId, id);
			if(subSet == null) {
				System.out.println("subSet == null");
				break;
			}

			set.addAll(subSet);
		}
		return set;
	}

	/**
	 * ネストループ(親ロールID用の再帰処理)
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @return 親ロールIDのセット
	 * @throws AccessSecurityReadException ネストループ処理時の例外
	 */
	private Set selectParentRoleIdByNestedLoop(String groupId, String roleId) throws AccessSecurityReadException {

		Set set = new HashSet();
		Set parentSet = getParentIdFromDataStore(groupId, roleId);
		Iterator ite = parentSet.iterator();

		while(ite.hasNext()) {
			String parentRoleId = (String)ite.next();

			set.add(parentRoleId);

			Set pParentSet = getParentIdFromDataStore(groupId, parentRoleId);
			// A root parent is added but not recursed into; like the child walk, this assumes no
			// cycles.
			if(pParentSet.size() == 0) continue;

			pParentSet = selectParentRoleIdByNestedLoop(groupId, parentRoleId);
			if(pParentSet == null) {
				System.out.println("pParentSet == null");
				break;
			}

			set.addAll(pParentSet);
		}
		return set;
	}

	/**
	 * 指定のロールID同士で親子関係を逆転させた場合にループしないかどうかを判定
	 * @param groupId
	 * @param roleId //自身のロールID
	 * @param addId //追加対象のロールID
	 * @throws AccessSecurityReadException ループする場合
	 */
	private void roopCheck(String groupId, String roleId, String addId) throws AccessSecurityReadException {

		// 自身を子ロールにするとループする
		if(addId.equals(roleId)) {
			// A role made its own child would at once form a loop of length one.
			throw new AccessSecurityReadException(AccessSecurityMessageBundle.getMessage(""));
		}

		// A loop would form if the new child is already an ancestor of the parent, or if the
		// parent is already a descendant of the new child. Both sides are checked.
		String[] parentId = getAllParentRoleIds(groupId, roleId);
		String[] subId = getAllSubRoleIds(groupId, addId);

		for(int i=0; i<parentId.length; i++) {
			if(parentId[i].equals(addId)) {
				throw new AccessSecurityReadException(AccessSecurityMessageBundle.getMessage(""));
			}
		}

		for(int i=0; i<subId.length; i++) {
			if(subId[i].equals(roleId)) {
				throw new AccessSecurityReadException(AccessSecurityMessageBundle.getMessage(""));
			}
		}
	}

	/**
	 * 指定の子ロールIDが存在するかチェック
	 * @param groupId : グループID(必須)
	 * @param subRoled : ロールID(必須)
	 * @return true=>存在する/false=>存在しない
	 * @throws AccessSecurityReadException
	 */
	private boolean checkExistSubRole(String groupId, String subRoled)
			throws AccessSecurityReadException {

		// Existence is decided by a linear scan over all roles in the group.
		Role[] Role = getRoleData(groupId);
		String[] RoleId = new String[Role.length];
		for(int i=0; i<RoleId.length; i++) {
			RoleId[i] = Role[i].getRoleId();

			if(subRoled.equals(RoleId[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Setからキーを除外
	 * @param set : 編集したいセット
	 * @param key : 除外したいキー
	 * @return 除外後のセット
	 */
	private Set removeKeyFromSet(Set set, String key) {

		// Returns a new set and leaves the input unchanged; a missing key gives an equal copy.
		Set setNew = new HashSet();
		Iterator ite = set.iterator();
		while(ite.hasNext()) {
			String str = (String)ite.next();

			if(!str.equals(key)) {
				setNew.add(str);
			}
		}
		return setNew;
	}

	/**
	 * Set要素をArrayに変換
	 * @param set : 変換元のSet
	 * @return 変換後の配列
	 */
	private String[] convertSetToArray(Set set) {

		String[] result = new String[set.size()];
		Object[] obj = set.toArray();
		for(int i=0; i<result.length; i++) {
			result[i] = (String)obj[i];
		}
		return result;
	}


	/**
	 * ロール情報をデータストアに新規書き込み
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @param role : ロール情報(必須)
	 */
	private void createRoleAtDataStore(String groupId, String roleId, Role role) {

		roleStore.getGroup(groupId).putObject(roleId, role);
	}

	/**
	 * ロール情報をデータストア上で更新
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @param role : ロール情報(必須)
	 */
	private void updateRoleOfDataStore(String groupId, String roleId, Role role) {

		// 上書き
		roleStore.getGroup(groupId).putObject(roleId, role);
	}

	/**
	 * ロール情報をデータストアから削除
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 */
	private void deleteRoleFromDataStore(String groupId, String roleId) {

		// 削除
		roleStore.getGroup(groupId).remove(roleId);
	}

	/**
	 * ロールID単位でロール情報を取得
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @return ロール情報
	 */
	private Role getRoleStoreFromDataStore(String groupId, String roleId) {

		return (Role)roleStore.getGroup(groupId).getObject(roleId);
	}

	/**
	 * ロールIDに紐づく親ロールIDをデータストアに書き込み
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @param set : 親ロールIDのセット
	 */
	private void createParentIdAtDataStore(String groupId, String roleId, Set set) {

		parentSummary.getGroup(groupId).putObject(roleId, set);
	}

	/**
	 * ロールIDに紐づく親ロールID群を取得
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @return 親ロールID群
	 */
	private Set getParentIdFromDataStore(String groupId, String roleId) {

		return (Set)parentSummary.getGroup(groupId).getObject(roleId);
	}

	/**
	 * ロールIDに紐づく子ロールIDをデータストアに書き込み
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @param set : 子ロールIDのセット
	 */
	private void createSubIdAtDataStore(String groupId, String roleId, Set set) {

		subRoleSummary.getGroup(groupId).putObject(roleId, set);
	}

	/**
	 * ロールIDに紐づく子ロールID群を取得
	 * @param groupId : グループID(必須)
	 * @param roleId : ロールID(必須)
	 * @return 子ロールID群
	 */
	private Set getSubIdFromDataStore(String groupId, String roleId) {

		return (Set)subRoleSummary.getGroup(groupId).getObject(roleId);
	}


    @Override
    public Role[] getRolesByIds(String groupId, String[] roleIds) throws AccessSecurityReadException {
        // IDs with no role are skipped, so the result can be shorter than roleIds and keeps the
        // order of the roleIds that were found.
        ArrayList results = new ArrayList();
        for (int i = 0; i < roleIds.length; i++) {
            Role role = getRoleData(groupId, roleIds[i]);
            if (role != null) {
                results.add(role);
            }
        }
        return (Role[]) results.toArray(new Role[results.size()]);
    }



}
