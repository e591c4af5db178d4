/*
 * Implements MenuAccessor on six StubGroupDataStore instances: one for menu items, one for
 * parent/child inclusions, and one each for the department, post, public group and role
 * permissions attached to a menu. Every operation first selects a partition with getGroup(parent),
 * so data under different parent IDs never meets. Items are keyed by menu ID, inclusions by
 * parentId|childId, and permissions by the menu ID followed by the permission's codes, all joined
 * with SEPARATER. Per-menu reads filter keys by the menuId| prefix, and reverse lookups split keys
 * back into their fields. init must run before any other call, because it creates the stores that
 * every method dereferences.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.PostInfo;
import jp.co.eldeto.foundation.security.PublicGroupInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.menu.MenuAccessor;
import jp.co.eldeto.foundation.security.menu.MenuInclusion;
import jp.co.eldeto.foundation.security.menu.MenuItem;

/**
 * パーミッションストアにグループデータストアを使用した、メニューアクセサクラスです。
 */
public class StubStoredMenuAccessorImpl
implements MenuAccessor {

	/**
	 * メニューアイテムストア
	 */
	private StubGroupDataStore menuItemStore = null;

	/**
	 * メニュー包含関係ストア
	 */
	private StubGroupDataStore menuInclusionStore = null;

	/**
	 * メニュー/DeopartmentInfo ストア
	 */
	private StubGroupDataStore departmentInfoStore = null;

	/**
	 * メニュー/PublicGroupInfo ストア
	 */
	private StubGroupDataStore menuPublicGroupStore = null;

	/**
	 * メニュー/PostInfo ストア
	 */
	private StubGroupDataStore menuPostStore = null;

	/**
	 * メニュー権限ストア
	 */
	private StubGroupDataStore menuRoleStore = null;

	/** 永続化ストアを使用するかを指定する初期化パラメータのキーと値 */
	private static String ID_PERMANENT = "permanent";
	private static String VALUE_TRUE = "true";

	/**
	 * Joins the parts of every composite key. Because "|" is regex alternation, the splits below
	 * pass it through Pattern.quote; a plain split("|") would match the empty string and break a
	 * key into single characters.
	 */
	private static final String SEPARATER = "|";

    /**
     * 部署data store メソッド群
     */
    private DepartmentInfo[] getDepartmentInfoDS(String parent, String menuId) {
        // Copies the partition's key set into a String array, then keeps the stored DepartmentInfo
        // for each key that begins with menuId plus SEPARATER. Including the separator in the
        // prefix stops menu "M1" from picking up "M10|C01|D10" while it still matches
        // "M1|C01|D10".
        String [] datas=null;
        Set key = this.departmentInfoStore.getGroup(parent).keySet();
        Object []temp = key.toArray();
        datas = new String[temp.length];
        for (int i = 0; i < datas.length; i++) {
            datas[i]=(String)temp[i];
        }
        // A HashSet collects the values, so values that are equal to one another come back once,
        // and the array order is unspecified.
        Set set=new HashSet();
        for (int i = 0; i < datas.length; i++) {
            if (!datas[i].startsWith(menuId+SEPARATER)) {
                continue;
            }
            set.add(this.departmentInfoStore.getGroup(parent).getObject(datas[i]));
        }
        // The array is sized to the set, so toArray fills it in place and this same array is
        // returned.
        DepartmentInfo[] ret=new DepartmentInfo[set.size()];
       set.toArray(ret);
       return ret;
    }
    /**
	 * メニュー/包含関係データストアからデータを取得します。(付随メソッド)
	 *
	 *
	 * @param parent グループ ID
	 * @param key 包含関係のキー
	 * @return MenuInclusion メニュー包含関係
	 */
    private MenuInclusion getMenuInclusionStore(String parent, String key){
        // Expects the key in the parentId|childId form built by putMenuInclusionMap; the cast
        // relies on this store holding MenuInclusion values.
        Object object = this.menuInclusionStore.getGroup(parent).getObject(key);
        return (MenuInclusion)object;
    }


    /**
	 * メニュー/アイテムデータストアからデータを取得します。(付随メソッド)
	 *
	 *
	 * @param parent UM のグループ ID
	 * @param key String
	 * @return MenuItem メニューアイテム
	 */
    private MenuItem getMenuItemDS(String parent, String key){
        // Menu items are keyed by their bare ID, so this is a direct lookup; the cast relies on
        // the store holding the MenuItem values that putMenuItemDS writes.
        Object object = this.menuItemStore.getGroup(parent).getObject(key);
        return (MenuItem)object;
    }

    /**
	 * メニュー/権限データストアからデータを取得します。(付随メソッド)
	 *
	 *
	 * @param parent UM のグループ ID
	 * @param menuId メニューのID
	 * @return String[] ロール
	 */
    private String[] getMenuRoleDS(String parent, String menuId){
        // Uses the same prefix scan as the other permission readers, but the values are the role
        // strings themselves, because putMenuRoleDS stores the role as both key suffix and value.
        // For keys "M1|admin" and "M1|user", menuId "M1" yields admin and user in unspecified
        // order.
        String [] datas=null;
        Set key = this.menuRoleStore.getGroup(parent).keySet();
        Object []temp = key.toArray();
        datas = new String[temp.length];
        for (int i = 0; i < datas.length; i++) {
            datas[i]=(String)temp[i];
        }
        Set set=new HashSet();
        for (int i = 0; i < datas.length; i++) {
            if (!datas[i].startsWith(menuId+SEPARATER)) {
                continue;
            }
            set.add(this.menuRoleStore.getGroup(parent).getObject(datas[i]));
        }
        String[] ret=new String[set.size()];
       set.toArray(ret);
       return ret;
    }

    /**
     * 役職data store メソッド群
     */
    private PostInfo[] getPostInfoDS(String parent, String menuId) {
        // Runs the prefix scan over the post store: a key such as "M1|C01|P05" is kept for menuId
        // "M1" and its PostInfo value is collected, with equal values collapsing in the HashSet.
        String [] datas=null;
        Set key = this.menuPostStore.getGroup(parent).keySet();
        Object []temp = key.toArray();
        datas = new String[temp.length];
        for (int i = 0; i < datas.length; i++) {
            datas[i]=(String)temp[i];
        }
        Set set=new HashSet();
        for (int i = 0; i < datas.length; i++) {
            if (!datas[i].startsWith(menuId+SEPARATER)) {
                continue;
            }
            set.add(this.menuPostStore.getGroup(parent).getObject(datas[i]));
        }
        PostInfo[] ret=new PostInfo[set.size()];
        ret=(PostInfo[])set.toArray(ret);
        return ret;
    }

    /**
     * パブリックグループdata store メソッド群
     */
    private PublicGroupInfo[] getPublicGroupInfoDS(String parent, String menuId) {
        // Runs the prefix scan over the public group store, whose keys carry the group code and
        // then the group set code after the menu ID.
        String [] datas=null;
        Set key = this.menuPublicGroupStore.getGroup(parent).keySet();
        Object []temp = key.toArray();
        datas = new String[temp.length];
        for (int i = 0; i < datas.length; i++) {
            datas[i]=(String)temp[i];
        }
        Set set=new HashSet();
        for (int i = 0; i < datas.length; i++) {
            if (!datas[i].startsWith(menuId+SEPARATER)) {
                continue;
            }
            set.add(this.menuPublicGroupStore.getGroup(parent).getObject(datas[i]));
        }
        PublicGroupInfo[] ret=new PublicGroupInfo[set.size()];
        ret=(PublicGroupInfo[])set.toArray(ret);
        return ret;
    }

    /**
	 * 親メニューアイテムがフォルダであるかを確認します。<br>
	 * 現在は確認のみで、挿入を制限しません。
	 *
	 * @param parent グループ ID
	 * @param key 親メニューのID
	 * @param menuItem メニューアイテム
	 *
	 * @exception AccessSecurityReadException 読み込みエラーを表します。
	 */
	private void isInsert(String parent, String key, MenuItem menuItem)
		throws AccessSecurityReadException {
		// Reads the parent through the public getMenuItem, so a missing parent yields null and the
		// type test is skipped; either way insertMenuItem goes on to store the item.
		MenuItem parentMenuItem = this.getMenuItem(parent, key);
		if(parentMenuItem != null && !parentMenuItem.getType().equals("folder")) {
			// 制限は行わない
		}
	}


	/**
	 * フォルダでないメニューアイテムが子を持つかを確認します。<br>
	 * 現在は確認のみで、更新を制限しません。
	 *
	 * @param parent グループ ID
	 * @param menuItem メニューアイテム
	 *
	 * @exception AccessSecurityReadException 読み込みエラーを表します。
	 */
	private void isUpdate(String parent, MenuItem menuItem)
		throws AccessSecurityReadException {
		// The type is compared case-sensitively with "folder". Only a non-folder item triggers the
		// child lookup, which scans the whole inclusion partition through getChildMenuIds.
		String key = menuItem.getId();
		if (!menuItem.getType().equals("folder")) {
			String[] childMenuIds = this.getChildMenuIds(parent, key);
			if(childMenuIds.length > 0) {
				// 制限は行わない
			}
		}
	}

	/**
	 * メニュー/部署パーミッションデータストアへデータを追加します。(付随メソッド)
	 *
	 *
     * @param parent parent ID
	 * @param key 追加しようとするメニューのID
	 * @param department DepartmentInfo データ
	 */
    private void putMenuDepartmentDS(String parent, String key, DepartmentInfo department){
        // The key is menuId|companyCode|departmentCode, for example "M1|C01|D10".
        // getMenuIdsByDepartment later splits it back into these three fields, and
        // removeMenuDepartmentDS rebuilds it from the same two codes.
        String tempvalue = key + SEPARATER + department.getCompanyCode()
        +SEPARATER+department.getDepartmentCode();
        this.departmentInfoStore.getGroup(parent).putObject(tempvalue,department);
    }


    /**
	 * メニュー包含関係データストアへデータを追加します。(付随メソッド)
	 *
	 *
	 * @param parent グループ ID
     * @param menuInclusion add対象となるメニューinclusion
	 */
	private void putMenuInclusionMap(String parent, MenuInclusion menuInclusion) {
		// One parent/child pair maps to exactly one key, so inserting the same pair again
		// addresses the same entry rather than adding a second one.
		String key = menuInclusion.getParentMenuId() + SEPARATER + menuInclusion.getChildMenuId();

		this.menuInclusionStore.getGroup(parent).putObject(key,menuInclusion);
    }

	/**
	 * メニュー/アイテムデータストアへデータを追加します。(付随メソッド)
	 *
	 *
	 * @param parent グループ ID
	 * @param keyedValue メニューのID
	 * @param menuItem MenuItem データ
	 */
    private void putMenuItemDS(String parent, String keyedValue, MenuItem menuItem){
        // Stores the item under the key the caller passes. insertMenuItem and updateMenuItem both
        // pass the item's own ID, and getMenuItem and getMenuIds depend on that.
        this.menuItemStore.getGroup(parent).putObject(keyedValue,menuItem);
    }

    /**
	 * メニュー/役職データストアへデータを追加します。(付随メソッド)
	 *
	 *
	 * @param parent グループ ID
     * @param key 追加しようとするメニューのID
	 * @param postInfo 役職情報のデータ
	 */
    private void putMenuPostDS(String parent, String key, PostInfo postInfo){
        // The key is menuId|companyCode|postCode, the layout that getMenuIdsByPost splits on.
        String tempvalue = key
        + SEPARATER
        + postInfo.getCompanyCode()
        +SEPARATER
        +postInfo.getPostCode();
        this.menuPostStore.getGroup(parent).putObject(tempvalue,postInfo);
    }

    /**
	 * メニュー/パブリックグループデータストアへデータを追加します。(付随メソッド)
	 *
	 *
	 * @param parent グループ ID
     * @param key 追加しようとするメニューのID
	 * @param publicGroupInfo パブリックグループデータ
	 */
    private void putMenuPublicGroupDS(String parent, String key, PublicGroupInfo publicGroupInfo){
        // The key is menuId|groupCode|groupSetCode; getMenuIdsByPublicGroup reads field 1 as the
        // group code and field 2 as the set code.
        String tempvalue = key + SEPARATER + publicGroupInfo.getGroupCode() + SEPARATER + publicGroupInfo.getGroupSetCode();
        this.menuPublicGroupStore.getGroup(parent).putObject(tempvalue,publicGroupInfo);
    }

    /**
	 * メニュー/権限データストアへデータを追加します。(付随メソッド)
	 *
	 *
	 * @param parent グループ ID
     * @param menuId 追加しようとするメニューのID
	 * @param role ロール
	 */
    private void putMenuRoleDS(String parent, String menuId, String role){
        // The key is menuId|role and the value is the role string, so within one partition a menu
        // holds a given role under a single key.
        String tempvalue = menuId + SEPARATER + role;
        this.menuRoleStore.getGroup(parent).putObject(tempvalue,role);
    }

    /**
	 * メニュー/部署パーミッションデータストアからデータを削除します。(付随メソッド)
	 *
	 *
     * @param parent parent ID
	 * @param keyedValue 対象となるメニューID
	 * @param remove 削除対象となる DepartmentInfo データ
	 */
    private void removeMenuDepartmentDS(String parent, String keyedValue, DepartmentInfo remove){
        // Rebuilds the exact key that putMenuDepartmentDS made. The DepartmentInfo passed in must
        // therefore carry the same company and department codes as when it was inserted; its other
        // fields play no part.
        String tempvalue = keyedValue + SEPARATER + remove.getCompanyCode()
        +SEPARATER+remove.getDepartmentCode();
        this.departmentInfoStore.getGroup(parent)
                .remove(tempvalue);
    }

    /**
	 * メニュー包含関係データストアからデータを削除します。(付随メソッド)
	 *
	 *
	 * @param parent parent ID
	 * @param menuInclusion 削除対象となるメニュー包含関係
	 */
    private void removeMenuInclusionStore(String parent, MenuInclusion menuInclusion) {
        // Only the parent and child IDs matter here. Any MenuInclusion with the same pair removes
        // the stored one, which is how deleteMenuItem can use a freshly built instance.
        String key = menuInclusion.getParentMenuId() + SEPARATER + menuInclusion.getChildMenuId();

        this.menuInclusionStore.getGroup(parent).remove(key);
    }

    /**
	 * メニュー/アイテムデータストアからデータを削除します。(付随メソッド)
	 *
	 *
	 * @param parent parent ID
     * @param deleteId 削除対象となるmenuID
	 */
    private void removeMenuItemDS(String parent, String deleteId){
        // Removes only the item entry; the inclusion cleanup happens in deleteMenuItem, and the
        // permission stores are not touched.
        this.menuItemStore.getGroup(parent).remove(deleteId);
    }

    /**
	 * メニュー/役職パーミッションデータストアからデータを削除します。(付随メソッド)
	 *
	 *
     * @param parent parent ID
     * @param keyedValue 対象となるメニューID
	 * @param remove 削除対象となる役職情報
	 */
    private void removeMenuPostDS(String parent, String keyedValue, PostInfo remove){
        // Rebuilds the key from the company and post codes exactly as putMenuPostDS built it.
        String tempvalue = keyedValue
        + SEPARATER
        + remove.getCompanyCode()
        +SEPARATER
        + remove.getPostCode();
        this.menuPostStore.getGroup(parent).remove(tempvalue);
    }

    /**
	 * メニュー/パブリックグループデータストアからデータを削除します。(付随メソッド)
	 *
	 *
     * @param parent parent ID
	 * @param keyedMenuId 対象となるメニューID
     * @param remove 削除対象になるパブリックグループ情報
	 */
    private void removeMenuPublicGroupDS(String parent, String keyedMenuId, PublicGroupInfo remove){
        // Rebuilds the key from the group code and group set code in the same order
        // putMenuPublicGroupDS used.
        String tempvalue = keyedMenuId
        + SEPARATER
        + remove.getGroupCode()
        +SEPARATER
        + remove.getGroupSetCode();
        this.menuPublicGroupStore.getGroup(parent).remove(tempvalue);
    }


    /**
	 * メニュー/権限データストアからデータを削除します。(付随メソッド)
	 *
	 *
     * @param parent parent ID
     * @param keyedMenuId 対象となるメニューID
     * @param remove 削除対象となるロール情報
	 */
    private void removeMenuRoleDS(String parent, String keyedMenuId, String remove){
        // Rebuilds menuId|role, so the role string must match the inserted one exactly, including
        // case.
        String tempvalue = keyedMenuId
        + SEPARATER
        + remove;
        this.menuRoleStore.getGroup(parent).remove(tempvalue);
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuDepartment(String parent, String menuId,
    		                         DepartmentInfo delete)
        throws AccessSecurityWriteException {
        this.removeMenuDepartmentDS(parent, menuId, delete);
    }




    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuDepartments(String parent, String menuId)
        throws AccessSecurityWriteException {
        // Reads the current department permissions first, then removes each one by rebuilding its
        // key from the returned DepartmentInfo. The array is a snapshot, so the removals do not
        // disturb the loop. A menu with no departments gives an empty array, and nothing happens.
        DepartmentInfo[] departmentInfos = this.getDepartmentInfoDS(parent, menuId);
        int size = departmentInfos.length;
        for (int i=0; i < size; i++) {
            this.deleteMenuDepartment(parent, menuId, departmentInfos[i]);
        }
    }




    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuInclusion(String parent, MenuInclusion deleteInclusion)
        throws AccessSecurityWriteException {
        this.removeMenuInclusionStore(parent, deleteInclusion);
    }




    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuItem(String parent, String deleteId)
        throws AccessSecurityWriteException {
        // Removes the item entry first. The inclusion cleanup that follows relies only on the ID,
        // not on the removed item.
        this.removeMenuItemDS(parent, deleteId);
        // Removes every inclusion that names deleteId as a child, including the top-level entry
        // keyed "|" + deleteId; the menu's permission entries stay in their stores.
        MenuInclusion menuInclusion = new MenuInclusion("", deleteId);
        this.removeMenuInclusionStore(parent, menuInclusion);
        // Re-reads the key set after the first removal and copies it to an array, so the loop can
        // remove entries without walking a set it is changing.
        Set keySet = this.menuInclusionStore.getGroup(parent).keySet();
        String []keys = new String[keySet.size()];
        keys = (String[])keySet.toArray(keys);
        for (int i = 0; i < keys.length; i++) {
            MenuInclusion inclusion = this.getMenuInclusionStore(parent, keys[i]);
            // Matches on the child ID only. An inclusion with deleteId as its parent is kept, so
            // any children of the deleted menu keep their inclusions.
            if (deleteId.equals(inclusion.getChildMenuId())) {
                this.removeMenuInclusionStore(parent, inclusion);
            }
        }
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuPost(String parent, String menuId, PostInfo postInfo)
        throws AccessSecurityWriteException {
        this.removeMenuPostDS(parent, menuId, postInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuPosts(String parent, String menuId)
        throws AccessSecurityWriteException {
        // Uses the same snapshot-then-remove pattern as deleteMenuDepartments: each PostInfo read
        // back supplies the codes that rebuild its key.
        PostInfo[] postArray = this.getPostInfoDS(parent, menuId);
        int size = postArray.length;
        for (int i=0; i < size; i++) {
            this.deleteMenuPost(parent, menuId, postArray[i]);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuPublicGroup(String parent, String menuId, PublicGroupInfo publicGroupInfo)
        throws AccessSecurityWriteException {
        this.removeMenuPublicGroupDS(parent, menuId, publicGroupInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuPublicGroups(String parent, String menuId)
        throws AccessSecurityWriteException {
        // Uses the snapshot-then-remove pattern: each PublicGroupInfo read back supplies the group
        // and set codes that rebuild its key.
        PublicGroupInfo[] publicGroupArray = this.getPublicGroupInfoDS(parent, menuId);
        int size = publicGroupArray.length;
        for (int i=0; i < size; i++) {
            this.deleteMenuPublicGroup(parent, menuId, publicGroupArray[i]);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuRole(String parent, String menuId, String role)
        throws AccessSecurityWriteException {
        this.removeMenuRoleDS(parent, menuId, role);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMenuRoles(String parent, String menuId)
        throws AccessSecurityWriteException {
        // The roles read back are the stored values, which are the same strings used in the keys,
        // so each one rebuilds its own menuId|role key.
        String[] roles = this.getMenuRoleDS(parent, menuId);
        int size = roles.length;
        for (int i=0; i < size; i++) {
            this.deleteMenuRole(parent, menuId, roles[i]);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getChildMenuIds(String parent, String menuId)
        throws AccessSecurityReadException {
        // Scans every inclusion in the partition and collects the child ID of each one whose
        // parent ID equals menuId, so the cost grows with the whole store rather than with the
        // number of children. For example, entries A|B, A|C and B|D with menuId A give B and C; a
        // menu without children gives an empty array.
        Set keySet = this.menuInclusionStore.getGroup(parent).keySet();
        String []string = new String[keySet.size()];
        string = (String[])keySet.toArray(string);
        Set menuIds= new HashSet();
        int size = string.length;
        for (int i = 0; i < size; i++) {
            String key = string[i];
            if (menuId.equals((this.getMenuInclusionStore(parent, key)).getParentMenuId())) {
                MenuInclusion inculsion =this.getMenuInclusionStore(parent, key);
                menuIds.add(inculsion.getChildMenuId());
            }
        }
        String[] ret = new String[menuIds.size()];
        ret = (String[])menuIds.toArray(ret);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getFirstMenuIds(String parent)
        throws AccessSecurityReadException {
        // Top-level menus are the children of inclusions whose parent ID equals
        // StringUtil.EMPTY_STRING. A HashSet removes duplicates and leaves the order unspecified.
        Set keySet = this.menuInclusionStore.getGroup(parent).keySet();
        String []string = new String[keySet.size()];
        string = (String[])keySet.toArray(string);
        Set firstMenuIds= new HashSet();
        int size = string.length;
        for (int i = 0; i < size; i++) {
            String key = string[i];
            if ((this.getMenuInclusionStore(parent, key)).getParentMenuId()
                    .equals(StringUtil.EMPTY_STRING)) {
                MenuInclusion inclusion=
                this.getMenuInclusionStore(parent, key);
                firstMenuIds.add(inclusion.getChildMenuId());
            }
        }
        String[] ret = new String[firstMenuIds.size()];
        ret = (String[])firstMenuIds.toArray(ret);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DepartmentInfo[] getMenuDepartments(String parent, String menuId)
        throws  AccessSecurityReadException {
        return this.getDepartmentInfoDS(parent, menuId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getMenuIds(String parent)
        throws AccessSecurityReadException {
        // Returns every key of the item partition. These keys are the menu IDs, because items are
        // stored under their own ID, and their order follows the store's key set.
        Set keySet = this.menuItemStore.getGroup(parent).keySet();
        Object []menuIds = keySet.toArray();
        String[] ret = new String[menuIds.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i]=(String)menuIds[i];
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getMenuIdsByDepartment(String parent, DepartmentInfo[] departments)
        throws AccessSecurityReadException {
        // Walks every department key, splits it into menu ID, company code and department code,
        // and records the menu ID when any given DepartmentInfo matches both codes. For key
        // "M1|C01|D10" and a department with codes C01 and D10, "M1" is added. The break stops
        // checking further departments once one has matched.
        Set key = this.departmentInfoStore.getGroup(parent).keySet();
        Set set=new HashSet();
        for (Iterator i = key.iterator(); i.hasNext();) {
            String element = (String)i.next();
            // A limit of -1 keeps trailing empty fields, so "M1|C01|" still yields three elements
            // with an empty department code instead of only two.
            String []datas = element.split(Pattern.quote(SEPARATER), -1);
            int len = departments.length;
            for (int j = 0; j < len; j++) {
                if (departments[j].getCompanyCode().equals(datas[1])
                        && departments[j].getDepartmentCode().equals(datas[2])) {
                    set.add(datas[0]);
                    break;
                }
            }
        }
        // The HashSet keeps each menu ID once even when several of its departments match, and an
        // empty departments array yields an empty result.
        String[] ret = new String[set.size()];
        ret = (String[])set.toArray(ret);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getMenuIdsByPost(String parent, PostInfo[] posts)
        throws AccessSecurityReadException {
        // Mirrors getMenuIdsByDepartment on post keys: field 1 must equal the company code and
        // field 2 the post code, so "M1|C01|P05" matches a post with codes C01 and P05.
        Set key = this.menuPostStore.getGroup(parent).keySet();
        Set set=new HashSet();
        for (Iterator i = key.iterator(); i.hasNext();) {
            String element = (String)i.next();
            String []datas = element.split(Pattern.quote(SEPARATER), -1);
            int len = posts.length;
            for (int j = 0; j < len; j++) {
                if (posts[j].getCompanyCode().equals(datas[1])
                        && posts[j].getPostCode().equals(datas[2])) {
                    set.add(datas[0]);
                    break;
                }
            }
        }
        String[] ret = new String[set.size()];
        ret = (String[])set.toArray(ret);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getMenuIdsByPublicGroup(String parent, PublicGroupInfo[] publicGroups)
        throws AccessSecurityReadException {
        // Mirrors the department lookup; any one matching public group is enough to include the
        // menu.
        Set key = this.menuPublicGroupStore.getGroup(parent).keySet();
        Set set=new HashSet();
        for (Iterator i = key.iterator(); i.hasNext();) {
            String element = (String)i.next();
        	String []datas = element.split(Pattern.quote(SEPARATER), -1);
            int len = publicGroups.length;
            for (int j = 0; j < len; j++) {
                // キーは メニューID|グループコード|グループセットコード の形式
                if (publicGroups[j].getGroupCode().equals(datas[1])
                        && publicGroups[j].getGroupSetCode().equals(datas[2])) {
                    set.add(datas[0]);
                    break;
                }
            }
        }
        String[] ret = new String[set.size()];
        ret = (String[])set.toArray(ret);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getMenuIdsByRole(String parent, String[] roles)
        throws AccessSecurityReadException {
        // Role keys have only two fields, so only datas[1] is compared. Key "M1|admin" with roles
        // containing "admin" adds "M1".
        Set key = this.menuRoleStore.getGroup(parent).keySet();
        Set set=new HashSet();
        for (Iterator i = key.iterator(); i.hasNext();) {
            String element = (String)i.next();
            String []datas = element.split(Pattern.quote(SEPARATER), -1);
            int len = roles.length;
            for (int j = 0; j < len; j++) {
                if (roles[j].equals(datas[1])) {
                    set.add(datas[0]);
                    break;
                }
            }
        }
        String[] ret = new String[set.size()];
        ret = (String[])set.toArray(ret);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MenuInclusion[] getMenuInclusions(String parent)
        throws  AccessSecurityReadException {
        // Returns one entry per inclusion key in the key set's order. The array length is fixed
        // from the key snapshot before the lookups run.
        Set keySet = this.menuInclusionStore.getGroup(parent).keySet();
        String []string = new String[keySet.size()];
        string = (String[])keySet.toArray(string);
        MenuInclusion[] menuInculsions = new MenuInclusion[string.length];
        for (int i = 0; i < menuInculsions.length; i++) {
            String key = string[i];
            menuInculsions[i] = this.getMenuInclusionStore(parent, key);
        }
        return menuInculsions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MenuItem getMenuItem(String parent, String menuId)
        throws AccessSecurityReadException {
        return this.getMenuItemDS(parent, menuId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MenuItem [] getMenuItems(String parent)
        throws AccessSecurityReadException {
        // Builds on getMenuIds, so items come back in key set order, one per stored ID.
        String []menuIds = this.getMenuIds(parent);
        MenuItem []menuItems = new MenuItem [menuIds.length];
        for (int i = 0; i < menuIds.length; i++) {
            menuItems[i]=this.getMenuItem(parent, menuIds[i]);
        }
        return menuItems;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MenuItem[] getMenuItemsByIds(String parent, String[] ids)
        throws AccessSecurityReadException {
        // Results follow the order of ids. Unknown IDs are skipped rather than returned as null,
        // and a repeated ID appears once per occurrence. With A and B stored, ids {B, X, B} gives
        // [B, B]. An ArrayList rather than a set is what keeps both the order and the repeats.
        Set key = this.menuItemStore.getGroup(parent).keySet();
        ArrayList set=new ArrayList();
        for (int i=0; i < ids.length; i++) {
            if (key.contains(ids[i])) {
                set.add(this.menuItemStore.getGroup(parent).get(ids[i]));
            }
        }
        MenuItem[] ret = new MenuItem[set.size()];
        ret = (MenuItem[])set.toArray(ret);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PostInfo[] getMenuPosts(String parent, String menuId)
        throws AccessSecurityReadException {
        return this.getPostInfoDS(parent, menuId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PublicGroupInfo[] getMenuPublicGroups(String parent, String menuId)
        throws AccessSecurityReadException {
        return this.getPublicGroupInfoDS(parent, menuId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getMenuRoles(String parent, String menuId)
        throws AccessSecurityReadException {
        return this.getMenuRoleDS(parent, menuId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getParentMenuId(String parent, String menuId)
        throws AccessSecurityReadException {
        // Scans the whole inclusion partition. The println below writes the partition's inclusion
        // count to standard output on every call, before the search starts.
        Set keySet = this.menuInclusionStore.getGroup(parent).keySet();
        System.out.println("set.size ="+keySet.size());
        String []string = new String[keySet.size()];
        string = (String[])keySet.toArray(string);
        int size = string.length;
        String parentMenuId = null;
        for (int i = 0; i < size; i++) {
            String key = string[i];
            // Matches the inclusion whose child ID equals menuId; the first hit in key-set order
            // wins, and null is returned when no inclusion names menuId as a child.
            if (menuId.equals((this.getMenuInclusionStore(parent, key)).getChildMenuId())) {
                parentMenuId=(this.getMenuInclusionStore(parent, key)).getParentMenuId();
                break;
            }
        }
        return parentMenuId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init(Map initParameters) {
    	// Only the exact string "true" under "permanent" selects the named
    	// StubPermanentGroupDataStoreImpl stores. A missing key or any other value, including
    	// "TRUE", selects StubGroupDataStoreImpl. Calling equals on VALUE_TRUE keeps a missing
    	// entry from throwing.
    	if(VALUE_TRUE.equals(initParameters.get(ID_PERMANENT))) {
    		// Each permanent store is built with a distinct name, one per kind of data held by
    		// this accessor.
    		this.menuItemStore = new StubPermanentGroupDataStoreImpl("menu_items");
    		this.menuInclusionStore = new StubPermanentGroupDataStoreImpl("menu_incs");
    		this.departmentInfoStore = new StubPermanentGroupDataStoreImpl("menu_deps");
    		this.menuPostStore = new StubPermanentGroupDataStoreImpl("menu_posts");
    		this.menuPublicGroupStore = new StubPermanentGroupDataStoreImpl("menu_pubs");
    		this.menuRoleStore = new StubPermanentGroupDataStoreImpl("menu_roles");
    	} else {
    		this.menuItemStore = new StubGroupDataStoreImpl();
    		this.menuInclusionStore = new StubGroupDataStoreImpl();
    		this.departmentInfoStore = new StubGroupDataStoreImpl();
    		this.menuPostStore = new StubGroupDataStoreImpl();
    		this.menuPublicGroupStore = new StubGroupDataStoreImpl();
    		this.menuRoleStore = new StubGroupDataStoreImpl();
    	}
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertMenuDepartment(String parent, String menuId,
    		                         DepartmentInfo insert)
        throws AccessSecurityWriteException {
        this.putMenuDepartmentDS(parent, menuId, insert);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertMenuInclusion(String parent,
    		                           MenuInclusion insertInclusion)
        throws AccessSecurityWriteException {
        // insertMenuItem records no inclusion, so placing an item under a parent, or at the top
        // level, takes this separate call.
        this.putMenuInclusionMap(parent, insertInclusion);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertMenuItem(String parent, MenuItem insertItem, String parentId)
        throws AccessSecurityWriteException {
        // A read failure in the parent check is rethrown as AccessSecurityWriteException, the only
        // checked exception this method declares.
        try {
    		// 親メニューの指定がある場合のみ確認する
    		if(parentId != null) {
    			this.isInsert(parent, parentId, insertItem);
    		}
    	} catch(AccessSecurityReadException e) {
    		throw new AccessSecurityWriteException();
    	}
        // The item is keyed by its own ID. parentId is never stored, so the hierarchy comes only
        // from insertMenuInclusion.
        this.putMenuItemDS(parent, insertItem.getId(), insertItem);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertMenuPost(String parent, String menuId, PostInfo insert)
        throws AccessSecurityWriteException {
        this.putMenuPostDS(parent, menuId, insert);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertMenuPublicGroup(String parent, String menuId, PublicGroupInfo insert)
        throws AccessSecurityWriteException {
        this.putMenuPublicGroupDS(parent, menuId, insert);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertMenuRole(String parent, String menuId, String insert)
        throws AccessSecurityWriteException {
        // The role string becomes part of the key, so getMenuIdsByRole later finds this menu only
        // by an exactly equal role.
        this.putMenuRoleDS(parent, menuId, insert);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateMenuItem(String parent, MenuItem updateItem)
        throws AccessSecurityWriteException {
        // The new item's ID is the key, so an update replaces the entry with the same ID and
        // cannot rename an item.
        String updateKey = updateItem.getId();
        try {
    		this.isUpdate(parent, updateItem);
    	} catch(AccessSecurityReadException e) {
    		throw new AccessSecurityWriteException();
    	}
        // Removing and then putting under the same key leaves the new item as the entry for that
        // ID, whether or not an entry existed before.
        this.removeMenuItemDS(parent, updateKey);
        this.putMenuItemDS(parent, updateKey, updateItem);
    }




}
