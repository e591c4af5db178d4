/*
 * Stores the admin menu in four keyed stores under SYSTEM_FOLDER: menu items by ID, each parent's
 * set of child IDs (the root list sits under the empty-string key), each menu's set of login
 * groups, and each menu's access-control flag. Each public method delegates to a private
 * *Permanent helper and turns any exception into an AccessSecurity read, create, update or delete
 * exception tagged with KIND_ADMIN_MENU. Inserting an item writes the item and then a link from
 * its folder parent or the root, and deleting one removes the item, its links, and its group and
 * flag entries. No fields hold state, and each helper opens its own TreasureData for the store it
 * touches.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.exception.AccessSecurityCreateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityDeleteException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityUpdateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.menu.AdminMenuAccessor;
import jp.co.eldeto.foundation.security.menu.MenuInclusion;
import jp.co.eldeto.foundation.security.menu.MenuItem;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * 管理者メニューに関する権限アクセサ。
 */
public class PermanentAdminMenuAccessor implements AdminMenuAccessor{

    /**
     * Store names under SYSTEM_FOLDER: this one maps menu ID to MenuItem,
     * ADMIN_MENU_INCLUSION_FILE maps a parent ID to a Set of child IDs, ADMIN_MENU_GROUPS maps a
     * menu ID to a Set of group IDs, and ADMIN_MENU_ACCESS_CONTROL maps a menu ID to a Boolean.
     */
    private static String ADMIN_MENU_FILE = "adminMenu";
    private static String ADMIN_MENU_INCLUSION_FILE = "adminMenuInclusion";
    private static String ADMIN_MENU_GROUPS = "adminMenuGroups";
    private static String ADMIN_MENU_ACCESS_CONTROL = "adminMenuAccessControl";
    /** 管理者メニュー */
    private static final String KIND_ADMIN_MENU = "AdminMenu";
    private static String SYSTEM_FOLDER = "system";
    /**
     * メニューアイテムとメニューの関連を永続ハッシュット削除する。
     * @param  menuInclusion メニューアイテムとメニューの関連。
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外
     */
    private void deleteMenuInclusionToPermanent(MenuInclusion menuInclusion) throws OptionalDataException,IOException,ClassNotFoundException
    {
        Set children = null;
        
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_INCLUSION_FILE);
        
        // A parent with no entry or a non-Set value gets a new empty TreeSet, and that set is
        // still written back, so removing a link under an unknown parent stores an empty set for
        // that parent.
        Object data = treasureData.get(menuInclusion.getParentMenuId());
        if (data instanceof Set) {
            children = (Set)data;
        } else {
            children = new TreeSet();
        }
        
        children.remove(menuInclusion.getChildMenuId());        
        // The set is written back even when the child was absent, which leaves the contents
        // unchanged.
        treasureData.set(menuInclusion.getParentMenuId(),children);
    }
    /**
     * メニューアイテムを永続ハッシュットに削除する。
     * @param  menuId メニューアイテムID 
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外
     */
    private void deleteMenuItemToPermanent(String menuId) throws OptionalDataException,IOException,ClassNotFoundException
    {
        // The item entry goes first, and the link and group cleanup below reads only the other
        // stores, so the order does not affect it.
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_FILE);
        treasureData.remove(menuId);
        
        // ルートに登録されていた場合、関連も消す。
        String[] roots = getChildMenuIdsFromPermanent(StringUtil.EMPTY_STRING);
        // The root relation, any relation under a folder parent, and the item's own child set
        // are removed from the inclusion store.
        for (int i=0; i<roots.length; i++){
            if (roots[i].equals(menuId)){
                // This goes through the same read-modify-write path, so if the item was the only
                // root entry, an empty set remains under the empty-string key.
                deleteMenuInclusionToPermanent(new MenuInclusion(StringUtil.EMPTY_STRING,menuId));
            }
        }
        // getMenuInclusionsFromPermanent leaves out the root key, so this pass finds only links
        // under non-root parents, and each match is removed with its own read and write.
        MenuInclusion[] inclusions = getMenuInclusionsFromPermanent();
        for (int i=0; i<inclusions.length; i++){
            if (inclusions[i].getChildMenuId().equals(menuId)){
                deleteMenuInclusionToPermanent(inclusions[i]);
            }
        }
        // This drops the item's own child list, the set stored under its ID as a parent. The child
        // items stay in ADMIN_MENU_FILE, and their links under this ID are gone.
        TreasureData inclusionTreasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_INCLUSION_FILE);
        inclusionTreasureData.remove(menuId);
        // The flag and group entries keyed by this ID are removed, so a later item that reuses the
        // ID starts with access control off and no login groups.
        TreasureData accessControlTreasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_ACCESS_CONTROL);
        accessControlTreasureData.remove(menuId);
        TreasureData adminMenuGroups = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_GROUPS);
        adminMenuGroups.remove(menuId);

    }

    /**
     * 指定したアイテムメニューの子メニューID群を永続ハッシュットから取得する。
     * @param  menuId 親メニューアイテムID 
     * @return 子メニューID群
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外
     */    
    private String[] getChildMenuIdsFromPermanent(String menuId) throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_INCLUSION_FILE);
        
        // Passing the empty string reads the root list. Sets that this class creates are TreeSets,
        // so those child IDs come back in natural string order.
        Object data = treasureData.get(menuId);
        if (data instanceof Set){
            Set children = (Set)data;
            return (String[])children.toArray(new String[children.size()]);
        }
        // A missing entry or a non-Set value gives an empty array, never null.
        return new String[0];
    }
    /**
     * メニューアイテムID群を永続ハッシュットから取得する。
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外
     */    
    private String[] getMenuIdsFromPermanent() throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_FILE);
        
        // The order of the IDs is whatever keys() returns for the store.
        List ids = treasureData.keys();
        return (String[])ids.toArray(new String[ids.size()]);
    }
    /**
     * メニューアイテムと子メニューIDの関連群を永続ハッシュットから取得する。
     * @return メニューアイテムと子メニューIDの関連群
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外
     */    
    private MenuInclusion[] getMenuInclusionsFromPermanent() throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_INCLUSION_FILE);
        
        // The no-argument get() returns the whole store as a map, and a null map is treated as
        // having no links.
        Map menuInclusions = treasureData.get();
        if (menuInclusions != null){
            List results = new ArrayList();
            Iterator i = menuInclusions.entrySet().iterator();
            while(i.hasNext()){
                Map.Entry entry = (Map.Entry)i.next();
                // The root key is skipped, so top-level items give no MenuInclusion. For example,
                // {""→[A], F→[B, C]} gives (F,B) and (F,C) only. Each value is cast to Set, and
                // any other type fails with ClassCastException.
                if (!entry.getKey().equals(StringUtil.EMPTY_STRING)){
                    Set children = (Set)entry.getValue();
                    Iterator j = children.iterator();
                    while(j.hasNext()){
                        String child = (String)j.next();
                        results.add(new MenuInclusion((String)entry.getKey(),child));
                    }
                }
            }
            return (MenuInclusion[])results.toArray(new MenuInclusion[results.size()]);
        }
        return new MenuInclusion[0];                
    }
    /**
     * メニューアイテムを永続ハッシュットから取得する。
     * @param  menuId メニューID。
     * @return メニュー。
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外    
     */
    private MenuItem getMenuItemFromPermanent(String menuId) throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_FILE);
        
        // A stored value that is not a MenuItem fails with ClassCastException, which the public
        // callers wrap.
        return (MenuItem)treasureData.get(menuId);
    }
    /**
     * メニューアイテム群を永続ハッシュットから取得する。
     * @return メニューアイテム群
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外    
     */
    private MenuItem[] getMenuItemsFromPermanent() throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_FILE);
        
        Map menuItems = treasureData.get();
        if (menuItems != null){
            // The array follows the map's value order, which need not match
            // getMenuIdsFromPermanent.
            return (MenuItem[])menuItems.values().toArray(new MenuItem[menuItems.values().size()]);
        }
        return new MenuItem[0];        
    }
    /**
     * メニューアイテムと子メニューの関連を永続ハッシットに設定する。
     * @param  menuInclusion メニューアイテムと子メニューの関連
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外
     */
    private void setMenuInclusionToPermanent(MenuInclusion menuInclusion) throws OptionalDataException,IOException,ClassNotFoundException
    {
        Set children = null;
        
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_INCLUSION_FILE);
        
        // As with deletion, a parent with no entry or a non-Set value starts from an empty
        // TreeSet.
        Object data = treasureData.get(menuInclusion.getParentMenuId());
        if (data instanceof Set) {
            children = (Set)data;
        } else {
            children = new TreeSet();
        }
        
        // Adding a child that is already present does nothing, so inserting (F,B) twice still
        // leaves F→[B].
        children.add(menuInclusion.getChildMenuId());        
        treasureData.set(menuInclusion.getParentMenuId(),children);
    }
    /**
     * メニューアイテムを永続ハッシュットに設定する。
     * @param  menuItem メニューアイテム
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外
     */
    private void setMenuItemToPermanent(MenuItem menuItem) throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_FILE);
        
        // The key is the item's own ID, so this replaces any item already stored under that ID.
        treasureData.set(menuItem.getId(),menuItem);
    }

    /**
     * 管理者メニュー−ログイングループ関連を永続ハッシュットへ追加する。
     * @param menuId 管理者メニューID。
     * @param groupId ユーザ所属グループ。
     */    
    private void addMenuLoginGroupToPermanent(String menuId,String groupId) throws OptionalDataException,IOException,ClassNotFoundException 
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_GROUPS);
        
        Object data = treasureData.get(menuId);    
        Set set = null;
        if (data instanceof Set) {
            set = (Set)data;
        } else {
            // Group sets are HashSets, so the order of the groups returned later is not defined.
            set = new HashSet();
        }
        set.add(groupId);        
        treasureData.set(menuId,set);
    }
    
    /**
     * 管理者メニュー−ログイングループ関連を永続ハッシュットから削除する。
     * @param menuId 管理者メニューID。
     * @param groupId ユーザ所属グループ。
     * @throws OptionalDataException 
     * @throws IOException
     * @throws ClassNotFoundException
     */    
    private void deleteMenuLoginGroupFromPermanent(String menuId,String groupId) throws OptionalDataException,IOException,ClassNotFoundException 
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_GROUPS);
        
        Object data = treasureData.get(menuId);    
        if (data instanceof Set) {
            Set set = (Set)data;
            set.remove(groupId);
            // When the last group is removed, the key itself is removed, so the menu returns to
            // having no group entry. If the menu had no Set, nothing is written.
            if (set.isEmpty()){
                treasureData.remove(menuId);
            } else {
                treasureData.set(menuId,set);
            }
        } 
    }

    /**
     * 管理者メニューに対するログイングループ群を永続ハッシュットから取得する
     * @param menuId 管理者メニューID。
     * @return グループ群
     * @throws OptionalDataException 
     * @throws IOException
     * @throws ClassNotFoundException    
     */
    private String[] getMenuLoginGroupsFromPermanent(String menuId) throws OptionalDataException,IOException,ClassNotFoundException 
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_GROUPS);
        
        Object data = treasureData.get(menuId);
        // Defaults to an empty array, so callers never get null.
        String[] groupIds = new String[0];
        if (data instanceof Set){
            Set set = (Set)data;
            groupIds = (String[])set.toArray(new String[set.size()]);
        }
        return groupIds;
    }
    /**
     * 管理者メニューID群を永続ハッシュットからログイングループで取得する。
     * @param grouId ユーザ所属グループ。
     * @return　管理者メニューID群。
     * @throws OptionalDataException 
     * @throws IOException
     * @throws ClassNotFoundException      
     */
    private String[] getMenuIdsByLoginGroupFromPermanent(String grouId) throws OptionalDataException,IOException,ClassNotFoundException
    {
        String[] menuIds = getMenuIdsFromPermanent();
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_GROUPS);

        List result = new ArrayList();
        for (int i=0; i<menuIds.length; i++){
            // Menus with the flag off, or with no flag at all, are listed for every group. Menus
            // with the flag on are listed only when the group is in their set. For example, A(on,
            // {g1}), B(on, {g2}) and C(no flag) give [A, C] for g1.
            if (isAccessControlEnabledFromPermanent(menuIds[i])){
                Object data = treasureData.get(menuIds[i]);
                if (data instanceof Set){
                    Set set = (Set)data;
                    if (set.contains(grouId)){
                        result.add(menuIds[i]);
                    }
                }
            } else {
                result.add(menuIds[i]);
            }
        }
        return (String[])result.toArray(new String[result.size()]);
    }
    /**
     * 管理者メニューに対するアクセス制御フラグをし永続ハッシュットに定する。
     * @param menuId 管理者メニューID。
     * @param accessControl アクセス制御フラグ。
     * @throws OptionalDataException 
     * @throws IOException
     * @throws ClassNotFoundException    
     */
    private void setAccessControlEnabledToPermanent(String menuId,boolean accessControl) throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_ACCESS_CONTROL);
        // Stored as a Boolean object, and isAccessControlEnabledFromPermanent reads it back with
        // an instanceof check.
        treasureData.set(menuId,Boolean.valueOf(accessControl));
    }
    /**
     * 管理者メニューに対するアクセス制御フラグをし永続ハッシュットから取得する。
     * @param menuId 管理者メニューID。
     * @return アクセス制御フラグ。
     * @throws OptionalDataException 
     * @throws IOException
     * @throws ClassNotFoundException    
     */
    private boolean isAccessControlEnabledFromPermanent(String menuId) throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,ADMIN_MENU_ACCESS_CONTROL);
        Object data = treasureData.get(menuId);
        if (data instanceof Boolean){
            return ((Boolean)data).booleanValue();
        }
        // A missing flag or a value of another type counts as disabled.
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public void deleteMenuInclusion(MenuInclusion menuInclusion) throws AccessSecurityWriteException 
    {
        try {
            deleteMenuInclusionToPermanent(menuInclusion);
        } catch (Exception e){
            // Every failure, including runtime exceptions, is reported as a delete exception keyed
            // by the link's key string.
            throw new AccessSecurityDeleteException(menuInclusion.getKeyString(),KIND_ADMIN_MENU,e);
        }        
    }
    /**
     * {@inheritDoc}
     */ 
    public void deleteMenuItem(String id) throws AccessSecurityWriteException
    {
        try {
            // Any exception from the multi-step cleanup is wrapped here, and store changes made
            // before the failure are not undone by this method.
            deleteMenuItemToPermanent(id);
        } catch (Exception e){
            throw new AccessSecurityDeleteException(id,KIND_ADMIN_MENU,e);
        }
    }
    /**
     * {@inheritDoc}
     */
    public String[] getChildMenuIds(String menuId) throws AccessSecurityReadException
    {
        try {
            return getChildMenuIdsFromPermanent(menuId);
        } catch (Exception e) {
            throw new AccessSecurityReadException("getChildMenuIds()",KIND_ADMIN_MENU,e);
        }
    }
    /**
     * {@inheritDoc}
     */
    public String[] getFirstMenuIds() throws AccessSecurityReadException
    {
        // Top-level items are the children of the empty-string parent, the same key that
        // insertMenuItem uses for the root.
        return getChildMenuIds(StringUtil.EMPTY_STRING);
    }
    /**
     * {@inheritDoc}
     */
    public String[] getMenuIds() throws AccessSecurityReadException
    {
        try {
            return getMenuIdsFromPermanent();
        } catch (Exception e) {
            throw new AccessSecurityReadException("getMenuIds()",KIND_ADMIN_MENU,e);
        }        
    }
    /**
     * {@inheritDoc}
     */    
    public MenuInclusion[] getMenuInclusions() throws AccessSecurityReadException
    {
        try {
            return getMenuInclusionsFromPermanent();
        } catch (Exception e) {
            throw new AccessSecurityReadException("getMenuInclusions()",KIND_ADMIN_MENU,e);
        }
    }
    /**
     * {@inheritDoc}
     */    
    public MenuItem getMenuItem(String menuId) throws AccessSecurityReadException
    {
        try {
            return getMenuItemFromPermanent(menuId);
        } catch (Exception e) {
            throw new AccessSecurityReadException("getMenuItem()",KIND_ADMIN_MENU,e);
        }
    }
    /**
     * {@inheritDoc}
     */    
    public MenuItem[] getMenuItems() throws AccessSecurityReadException
    {
        try {
            return getMenuItemsFromPermanent();
        } catch (Exception e) {
            throw new AccessSecurityReadException("getMenuItems()",KIND_ADMIN_MENU,e);
        }
    }
    /**
     * {@inheritDoc}
     */    
    public String getParentMenuId(String menuId) throws AccessSecurityReadException
    {
        try {
            // Returns the parent of the first link that names this child. Because root links are
            // skipped, a top-level or unknown ID falls through to null.
            MenuInclusion[] MenuInclusions = getMenuInclusionsFromPermanent();
            for (int i=0; i<MenuInclusions.length; i++){
                if (MenuInclusions[i].getChildMenuId().equals(menuId)){
                    return MenuInclusions[i].getParentMenuId();
                }            
            }
        } catch (Exception e) {
            throw new AccessSecurityReadException("getParentMenuId()",KIND_ADMIN_MENU,e);
        }        
        return null;
    }
    /**
     * {@inheritDoc}
     */   
    public void init(Map params)
    {
    }
    /**
     * {@inheritDoc}
     */    
    public void insertMenuInclusion(MenuInclusion menuInclusion) throws AccessSecurityWriteException 
    {
        try {
            // The link is stored as given, with no check that either ID exists as an item.
            setMenuInclusionToPermanent(menuInclusion);
        } catch (Exception e){
            throw new AccessSecurityCreateException(menuInclusion.getKeyString(),KIND_ADMIN_MENU,e);
        }
    }

    /**
     * {@inheritDoc}
     */    
    public void insertMenuItem(MenuItem menuItem,String parentId) throws AccessSecurityWriteException 
    {
        try {
            // The item is attached under parentId only when that parent exists and has type
            // "folder". A null parentId, a missing parent, or a non-folder parent puts the item at
            // the root.
            if (parentId != null){
                // This uses the public getMenuItem, so a read failure arrives as
                // AccessSecurityReadException and is then wrapped again as a create exception
                // below.
                MenuItem parent = getMenuItem(parentId);
                if(parent != null && "folder".equals(parent.getType())){
                    setMenuItemToPermanent(menuItem);
                    setMenuInclusionToPermanent(new MenuInclusion(parentId,menuItem.getId()));
                } else {
                    setMenuItemToPermanent(menuItem);
                    setMenuInclusionToPermanent(new MenuInclusion(StringUtil.EMPTY_STRING,menuItem.getId()));
                }
            } else {
                setMenuItemToPermanent(menuItem);
                setMenuInclusionToPermanent(new MenuInclusion(StringUtil.EMPTY_STRING,menuItem.getId()));
            }
        } catch (Exception e) {
            throw new AccessSecurityCreateException(menuItem.getId(),KIND_ADMIN_MENU,e);
        }
    }
    /**
     * {@inheritDoc}
     */    
    public void updateMenuItem(MenuItem menuItem) throws AccessSecurityWriteException,NotExistException 
    {
        try {
            // Folders are saved without checking for children, but non-folder items with children
            // are rejected in the else branch.
            if ("folder".equals(menuItem.getType())){
                
                MenuItem oldMenuItem = getMenuItemFromPermanent(menuItem.getId());
                if (oldMenuItem != null){
                
                    // For each locale the old item has, a missing display name on the new item is
                    // copied from the old one, which mutates the argument. For example, if the old
                    // item has ja and en and the new one sets only en, the old ja name is kept.
                    Locale[] locales = oldMenuItem.getLocales();
                    for (int i=0; i<locales.length; i++){
                        if (menuItem.getDisplayName(locales[i]) == null){
                            menuItem.setDisplayName(locales[i],oldMenuItem.getDisplayName(locales[i]));
                        }
                    }
                }

                setMenuItemToPermanent(menuItem);
            } else {
                // This refuses to make an item with children into a non-folder. The check reads
                // the child list stored under the item's own ID.
                if (getChildMenuIds(menuItem.getId()).length > 0){
                    throw new AccessSecurityUpdateException(AccessSecurityMessageBundle.getMessage("access.security.update.has.child",menuItem.getId()),KIND_ADMIN_MENU);
                }
                
                MenuItem oldMenuItem = getMenuItemFromPermanent(menuItem.getId());
                if (oldMenuItem != null){
                
                    Locale[] locales = oldMenuItem.getLocales();
                    for (int i=0; i<locales.length; i++){
                        if (menuItem.getDisplayName(locales[i]) == null){
                            menuItem.setDisplayName(locales[i],oldMenuItem.getDisplayName(locales[i]));
                        }
                    }
                }
                
                setMenuItemToPermanent(menuItem);
            }
        } catch (AccessSecurityUpdateException e) {
            throw e;
        } catch (Exception e) {
            throw new AccessSecurityUpdateException(menuItem.getId(),KIND_ADMIN_MENU,e);
        }
    }

    /**
     * {@inheritDoc}
     */    
    public String[] getMenuIdsByLoginGroup(String groupId) throws AccessSecurityReadException 
    {
        try {
            // The group ID, not a menu ID, is the key reported in the read exception.
            return getMenuIdsByLoginGroupFromPermanent(groupId);
        } catch (Exception e) {
            throw new AccessSecurityReadException(groupId,KIND_ADMIN_MENU,e);
        }        
    }

    /**
     * {@inheritDoc}
     */
    public MenuItem[] getMenuItemsByIds(String[] menuIds) throws AccessSecurityReadException
    {
        List result = new ArrayList();
        // Results keep the input order, and the first ID that fails to read aborts the whole call
        // with that ID in the exception.
        for (int i=0; i<menuIds.length; i++){
            try {
                result.add(getMenuItemFromPermanent(menuIds[i]));
            } catch (Exception e) {
                throw new AccessSecurityReadException(menuIds[i],KIND_ADMIN_MENU,e);
            }
        }
        return (MenuItem[])result.toArray(new MenuItem[result.size()]);
    }
    /**
     * {@inheritDoc}
     */
    public void addMenuLoginGroup(String menuId, String groupId) throws AccessSecurityWriteException
    {
        try {
            addMenuLoginGroupToPermanent(menuId,groupId);
        } catch (Exception e) {
            // The exception carries the group ID as well as the menu ID.
            throw new AccessSecurityCreateException(menuId,KIND_ADMIN_MENU,groupId,e);
        }
    }
    /**
     * {@inheritDoc}    
     */
    public void deleteMenuLoginGroup(String menuId, String groupId) throws AccessSecurityWriteException
    {
        try {
            deleteMenuLoginGroupFromPermanent(menuId,groupId);
        } catch (Exception e) {
            throw new AccessSecurityCreateException(menuId,KIND_ADMIN_MENU,groupId,e);
        }
    }
    /**
     * {@inheritDoc}
     */
    public String[] getMenuLoginGroups(String menuId) throws AccessSecurityReadException
    {
        try {
            return getMenuLoginGroupsFromPermanent(menuId);
        } catch (Exception e) {
            throw new AccessSecurityReadException(menuId,KIND_ADMIN_MENU,e);
        }
    }
    /**
     * {@inheritDoc}
     */    
    public void setAccessControlEnabled(String menuId, boolean accessControl) throws AccessSecurityWriteException
    {
        try {
            // The flag is written whether or not a menu item with this ID exists.
            setAccessControlEnabledToPermanent(menuId,accessControl);
        } catch (Exception e) {
            throw new AccessSecurityCreateException(menuId,KIND_ADMIN_MENU,e);
        }
        
    }
    /**
     * {@inheritDoc}    
     */
    public boolean isAccessControlEnabled(String menuId) throws AccessSecurityReadException
    {
        try {
            // A menu with no stored flag reads as false.
            return isAccessControlEnabledFromPermanent(menuId);
        } catch (Exception e) {
            throw new AccessSecurityReadException(menuId,KIND_ADMIN_MENU,e);
        }        
    }
}
