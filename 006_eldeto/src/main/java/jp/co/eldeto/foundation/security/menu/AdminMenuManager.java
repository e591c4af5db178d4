/*
 * Keeps an administrator menu tree in a configured list of accessors. Every write is sent to all
 * of them, while reads come from a single reader accessor and pass through reader decorators.
 * Building the singleton runs initialize, which creates accessors, decorators and write listeners
 * by reflection from configured class names and moves non-transactional accessors behind the
 * transactional ones. Each public write calls the query listeners, then every accessor, then the
 * post listeners, and records a master log entry in a finally block. All of this state is static
 * and shared, and clearInstance drops it so the next getInstance rebuilds it.
 */
package jp.co.eldeto.foundation.security.menu;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.foundation.security.permission.PermissionManager;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.security.AccessInfo;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.BackupGroupInfo;
import jp.co.eldeto.system.security.ClassInfo;

/**
 * <P>
 * 情報資産セキュリティにおいて、管理者メニューを制御する機能です。
 * </P>
 */
public final class AdminMenuManager {

	/**
	 * Passed as the kind argument of the error message that isMove raises when it rejects a move.
	 */
	private final static String KIND_ADMIN_MENU = "AdminMenu";

	/**
	 * Created lazily by getInstance; set back to null by clearInstance.
	 */
	private static AdminMenuManager instance = null;

	/**
	 * Every write goes to each element in array order. A null value means setup has not run or has
	 * failed, and initialize uses that null as its only "not yet done" test.
	 */
	private static AdminMenuAccessor[] accessor = null;
	/**
	 * After initialize this is the same object as accessor[0]. All read methods use it, so they
	 * see only that one store.
	 */
	private static AdminMenuAccessor reader = null;
	/**
	 * Applied in configuration order to every item returned by the item-reading methods; the raw
	 * pass-through reads do not use them.
	 */
	private static AdminMenuReaderDecorator[] readerDecorator = null;
	/**
	 * Called before the accessors on each write, in configuration order.
	 */
	private static AdminMenuQueryWriterListener[] queryListener = null;
	/**
	 * Called after the accessors on each write, in configuration order.
	 */
	private static AdminMenuPostWriterListener[] postListener  = null;

	/**
	 * Loads the class by name and calls its no-argument constructor. Every failure becomes an
	 * AccessSecurityConfigException. The three checked reflection failures carry the
	 * initialize-error message with the class name, and any other throwable carries the generic
	 * system-error message.
	 */
	private static Object getNewInstance(String className) {
		try {
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			throw new AccessSecurityConfigException(
						AccessSecurityMessageBundle.getMessage(
															"access.security.config.class.initialize.error", className),
						e);
		} catch (InstantiationException e) {
			throw new AccessSecurityConfigException(
				    AccessSecurityMessageBundle.getMessage(
						    								"access.security.config.class.initialize.error", className),
				    e);
		} catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(
				    AccessSecurityMessageBundle.getMessage(
						    								"access.security.config.class.initialize.error", className),
				    e);
		} catch (Throwable e) {
			// ClassNotFoundException,InstantiationException,IllegalAccessException 以外の例外
			throw new AccessSecurityConfigException(
				                AccessSecurityMessageBundle.getMessage("system.error"),
				    e);
		}
	}

	/**
	 * Runs under the class lock, so concurrent constructions cannot build the arrays twice. The
	 * accessor array is assigned before the remaining setup has finished, which is why the catch
	 * below nulls it again on a configuration error.
	 */
	private synchronized static void initialize() {
		AccessInfo accessInfo = null;
		ClassInfo[] classInfo = null;

		// A non-null accessor array means an earlier setup finished, so a repeat call does nothing
		// until clearInstance or a failure resets it.
		if (accessor != null) return;

		accessInfo =
				AccessSecurityHandlerBuilder.getInstance().getAccessConfig().getAdminMenu();

		try {
			classInfo = accessInfo.getAccessor();
			// Sized to the configured entries. Instances are created here, but init is not called
			// until after the reordering below.
			accessor = new AdminMenuAccessor[classInfo.length];
			for(int i = 0; i < classInfo.length; i++) {
				try {
					accessor[i] = (AdminMenuAccessor)getNewInstance(classInfo[i].getClassName());
				} catch(ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
																"access.security.config.cast.error",
																classInfo[i].getClassName(),
																AdminMenuAccessor.class.toString()), e);
				}
			}

			// 非トランザクションのアクセサを末尾に移動する
			List<AdminMenuAccessor> permanentAccessor = new ArrayList<AdminMenuAccessor>();
			List<ClassInfo> permanentInfo = new ArrayList<ClassInfo>();
			// Reordered entries are written into a copy, so the configured array keeps its order
			// while it is read by index.
			ClassInfo[] accessorInfo = classInfo.clone();
			// Compacts transactional accessors to the front in their original order, then places
			// every INonTransaction accessor after them, also in their original order. The class
			// info entries are reordered alongside so each accessor keeps its own parameters.
			for(int i = 0, count = 0; i < accessor.length; i++, count++) {
				if (accessor[i] instanceof INonTransaction) {
					permanentAccessor.add(accessor[i]);
					permanentInfo.add(classInfo[i]);
					// count marks the next free slot for a transactional accessor. Undoing the
					// loop's increment leaves it in place when a non-transactional one is set
					// aside. Example: for [T1, N1, T2], T1 goes to slot 0, N1 is set aside with
					// count staying 0→1, and T2 goes to slot 1.
					count--;
				} else {
					accessor[count] = accessor[i];
					accessorInfo[count] = classInfo[i];
				}
			}
			// Fills the tail slots, starting at length minus the number set aside. Continuing the
			// example, N1 lands at 3 - 1 + 0 = 2, giving [T1, T2, N1].
			for(int i = 0; i < permanentAccessor.size(); i++) {
				accessor[accessor.length - permanentAccessor.size() + i] = permanentAccessor.get(i);
				accessorInfo[accessor.length - permanentAccessor.size() + i] = permanentInfo.get(i);
			}

			// The reader is the first accessor after reordering. That is the first configured
			// transactional accessor when any exists.
			reader = accessor[0];
			// init runs only after the reordering and in the final order, so a non-transactional
			// accessor is initialized after all transactional ones.
			for(int i = 0; i < accessor.length; i++) {
				// Parameters are taken from the reordered class info, so each accessor receives
				// the parameters configured for its own entry.
				accessor[i].init(accessorInfo[i].getParams());
			}

			// Decorators are instantiated and initialized one at a time. A failure part-way leaves
			// earlier ones initialized but aborts the whole setup.
			classInfo = accessInfo.getReaderDecorator();
			readerDecorator = new AdminMenuReaderDecorator[classInfo.length];
			for(int i = 0; i < classInfo.length; i++) {
				try {
					readerDecorator[i] = (AdminMenuReaderDecorator)getNewInstance(classInfo[i].getClassName());
					readerDecorator[i].init(classInfo[i].getParams());
				} catch(ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
																"access.security.config.cast.error",
																classInfo[i].getClassName(),
																AdminMenuReaderDecorator.class.toString()), e);
				}
			}

			classInfo = accessInfo.getQueryWriterListener();
			queryListener = new AdminMenuQueryWriterListener[classInfo.length];
			for(int i = 0; i < classInfo.length; i++) {
				try {
					queryListener[i] = (AdminMenuQueryWriterListener)getNewInstance(classInfo[i].getClassName());
					queryListener[i].init(classInfo[i].getParams());
				} catch(ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
																"access.security.config.cast.error",
																classInfo[i].getClassName(),
																AdminMenuQueryWriterListener.class.toString()), e);
				}
			}

			classInfo = accessInfo.getPostWriterListener();
			postListener = new AdminMenuPostWriterListener[classInfo.length];
			for(int i = 0; i < classInfo.length; i++) {
				try {
					postListener[i] = (AdminMenuPostWriterListener)getNewInstance(classInfo[i].getClassName());
					postListener[i].init(classInfo[i].getParams());
				} catch(ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
																"access.security.config.cast.error",
																classInfo[i].getClassName(),
																AdminMenuPostWriterListener.class.toString()), e);
				}
			}

		} catch(AccessSecurityConfigException e) {
			// Resetting the array lets the next construction attempt rerun the full setup instead
			// of returning early with half-built state.
			accessor = null;
			throw e;
		}
	}

	/**
	 * インスタンスと初期化状態を破棄します。
	 */
	public synchronized static void clearInstance() {
		// The accessor array is cleared as well as the instance, because initialize skips setup
		// whenever that array is non-null. Clearing only the instance would reuse the old
		// configuration.
		instance = null;
		accessor = null;
	}

	/**
	 * インスタンスを取得します。<br>
	 * このクラスはシングルトンのため、1つのVMに対し1つのインスタンスとなります。
	 * @return AdminMenuManager
	 */
	public synchronized static AdminMenuManager getInstance() {

		// If the constructor's initialize throws, instance stays null, so the next call tries
		// again.
		if (instance == null) instance = new AdminMenuManager();
		return instance;
	}

	/**
	 * インスタンスを生成します。<br>
	 * 内部的に初期化処理を行います。設定情報が不正な場合は、この時点で initialize()メソッドが実行し例外を投げます。
	 */
	private AdminMenuManager() {
		//初期化処理
		initialize();
	}

	/**
	 * Adds the parent/child link to every accessor. Unlike the public writes, it calls no
	 * listeners and writes no log entry.
	 */
	private void addMenuInclusion(MenuInclusion menuInclusion) throws AccessSecurityException {
		for(int i = 0; i < accessor.length; i++) {
			accessor[i].insertMenuInclusion(menuInclusion);
		}
	}

	/**
	 * Builds the subtree under parentMenuTree depth-first. Child ids come from the inclusion map
	 * keyed by the parent's id, and ids missing from the item map are skipped, which is how group
	 * filtering removes items. When showNoChildFolder is false, a folder whose filtered subtree is
	 * empty is dropped. Because children are built first, this pruning cascades upward: folder A
	 * holding only folder B, whose one item is filtered out, loses B and is then dropped itself.
	 */
	private void constractMenuTree(MenuTree parentMenuTree, Map menuInclusions, Map menuItems, boolean showNoChildFolder) {
		List children = (List)menuInclusions.get(parentMenuTree.getMenuItem().getId());

		if(children != null) {
			MenuTree menuTree = null;
			for(Iterator i = children.iterator(); i.hasNext(); ) {
				String childMenuId = (String)i.next();
				MenuItem menuItem = (MenuItem)menuItems.get(childMenuId);
				if (menuItem == null) {
					// 何もしない ( 対象外の menu_id の場合は、null )
				} else {
					menuTree = new MenuTree(menuItem);
					constractMenuTree(menuTree, menuInclusions, menuItems, showNoChildFolder);
					// Tested after the recursion, so hasChildren reflects the descendants that
					// survived filtering.
					if ( menuTree.getMenuItem().getType().equals("folder") && !showNoChildFolder ) {
						// フォルダの場合は、子を持たないと追加しない。
						if ( menuTree.hasChildren() ) {
							parentMenuTree.addChild(menuTree);
						}
					} else {
						// フォルダでないものは無条件に追加
						parentMenuTree.addChild(menuTree);
					}
				}
			}
		}
	}

	/**
	 * Maps each parent id to its child ids in the order the inclusions are given. A repeated
	 * inclusion yields a repeated child id, and that child would then appear twice in a built
	 * tree.
	 */
	private Map createMenuInclusionMap(MenuInclusion[] menuInclusions) {
		Map result = new HashMap();
		List list = null;
		for(int i = 0; i < menuInclusions.length; i++) {
			list = (List)result.get(menuInclusions[i].getParentMenuId());
			if (list == null) {
				list = new ArrayList();
				result.put(menuInclusions[i].getParentMenuId(), list);
			}
			list.add(menuInclusions[i].getChildMenuId());
		}
		return result;
	}

	/**
	 * Maps id to item. If two items share an id, the later one in the array replaces the earlier
	 * one.
	 */
	private Map createMenuItemMap(MenuItem[] menuItems) {
		Map result = new HashMap();
		for(int i = 0; i < menuItems.length; i++) {
			result.put(menuItems[i].getId(), menuItems[i]);
		}
		return result;
	}

	/**
	 * Removes the link from every accessor, in order and without listeners or logging.
	 */
	private void deleteMenuInclusion(MenuInclusion menuInclusion) throws AccessSecurityException {
		for(int i = 0; i < accessor.length; i++) {
			accessor[i].deleteMenuInclusion(menuInclusion);
		}
	}

	/**
	 * Collects every descendant id of menuId by recursing through the reader's child lists. Every
	 * path through the method returns a new set, never null.
	 */
	private Set getAllChildMenuIds(String menuId) throws AccessSecurityException {
		HashSet result = new HashSet();
		String[] children = getChildMenuIds(menuId);

		for(int i = 0; i < children.length; i++) {
			result.add(children[i]);
			Set set = getAllChildMenuIds(children[i]);
			if( set != null ) {
				result.addAll(set);
			} else {
				break;
			}
		}

		return result;
	}

	/**
	 * Rejects a move in three cases: when an item would become its own parent, when the new parent
	 * is one of its descendants (which would form a cycle), and when the new parent is not a
	 * folder. Example: with A>B>C, moving A under C fails because A's descendants {B, C} contain
	 * C. An empty parent id means moving to the top level, so the descendant and folder checks are
	 * skipped.
	 */
	private void isMove(String parentId, String menuId) throws AccessSecurityException {
		if(parentId.equals(menuId)) {
			// 例外をthrowする
			throw new AccessSecurityWriteException(

						AccessSecurityMessageBundle.getMessage(
												"access.security.add.menu.error", menuId, parentId, KIND_ADMIN_MENU));
		}

		// 上位にルートがあるときルートを外す場合
		if(parentId.equals(StringUtil.EMPTY_STRING)) {
			return;
		}

		Set set = getAllChildMenuIds(menuId);
		if (set.contains(parentId)) {
			// 例外をthrowする
			throw new AccessSecurityWriteException(

						AccessSecurityMessageBundle.getMessage(
												"access.security.add.menu.error", menuId, parentId, KIND_ADMIN_MENU));
		}

		// 親がフォルダ以外の場合は例外
		MenuItem parentMenuItem = reader.getMenuItem(parentId);
		// The type is read straight from the reader, without decorators, so the stored type
		// decides. The literal "folder" must match the type string the trees use.
		if(!parentMenuItem.getType().equals("folder")) {
			throw new AccessSecurityWriteException(

						AccessSecurityMessageBundle.getMessage(
												"access.security.add.menu.error", menuId, parentId, KIND_ADMIN_MENU));
		}
	}

	/**
	 * 管理者メニューアイテムを追加します。<br>
	 * @param parentMenuId 親メニューID
	 * @param menuItem 追加するメニュー項目
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void addMenuItem(String parentMenuId, MenuItem menuItem)
		throws AccessSecurityException {

		// Starts as FAIL and becomes SUCCESS only after every step finishes, so the finally block
		// logs FAIL for any exception.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logMenuId = null;
		String logDisplayName = null;

		try {

			// The id and display name are gathered only when logging is on. Otherwise they stay
			// null in the log call.
			if(MasterLog.isLogEnabled()) {
				if (menuItem != null) {
					logMenuId = menuItem.getId();
					Locale locale = MasterLog.getLocale();
					logDisplayName = menuItem.getDisplayName(locale);
				}
			}

			// Contents and client type are overwritten before any listener or accessor sees the
			// item, so any values the caller set there are replaced. A null item fails here and is
			// logged as FAIL.
			menuItem.setContents("in");
			menuItem.setClientType(SystemManager.getInstance().getDefaultClientType());

			// Order matters: query listeners, then each accessor stores the item, then post
			// listeners. The parent link is added to every accessor only after the post listeners
			// have run.
			for(int i = 0; i < queryListener.length; i++ ){
				queryListener[i].queryCreate(menuItem);
			}
			for(int i = 0; i < accessor.length; i++) {
				accessor[i].insertMenuItem(menuItem, parentMenuId);
			}
			for(int i = 0; i < postListener.length; i++ ){
				postListener[i].postCreate(menuItem);
			}
			for(int i = 0; i < accessor.length; i++) {
				accessor[i].insertMenuInclusion(new MenuInclusion(parentMenuId, menuItem.getId()));
			}

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"C",
					"IM-MASTERLOG.AdminMenuManager.addMenuItem.1",
					logResult,
					logMenuId,
					logDisplayName);
		}
	}

	/**
	 * 管理者メニューアイテムにログイングループを追加します。<br>
	 * <br>
	 * @param menuId メニューID
	 * @param groupId グループID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void addMenuLoginGroup(String menuId, String groupId)
		throws AccessSecurityException {

		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;

		try {

			// Same three-stage order as the other writes. If a query listener throws, no accessor
			// is changed.
			for(int i = 0; i < queryListener.length; i++ ) {
				queryListener[i].queryAddMenuLoginGroup(menuId, groupId);
			}
			for(int i = 0; i < accessor.length; i++) {
				accessor[i].addMenuLoginGroup(menuId, groupId);
			}
			for(int i = 0; i < postListener.length; i++ ) {
				postListener[i].postAddMenuLoginGroup(menuId, groupId);
			}

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"C",
					"IM-MASTERLOG.AdminMenuManager.addMenuLoginGroup.1",
					logResult,
					menuId,
					groupId);
		}
	}

	/**
	 * 情報資産セキュリティの管理者メニューアイテムを、子メニューも含めて削除します。<br>
	 * @param menuId 管理者メニューID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void deleteMenuItem(String menuId)
		throws AccessSecurityException {
		
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;

		try {

			// Children are fetched before anything is removed. Each child's link to this item is
			// deleted, then its whole subtree is deleted recursively, and only then this item
			// itself. Example: for A with children B and C, the order is unlink A–B, delete B,
			// unlink A–C, delete C, delete A. Each recursive call writes its own log entry, one
			// per item.
			String[] childMenuIds = getChildMenuIds(menuId);

			for(int i = 0; i < childMenuIds.length; i++) {
				deleteMenuInclusion(new MenuInclusion(menuId, childMenuIds[i]));
				deleteMenuItem(childMenuIds[i]);
			}

			for(int i = 0; i < queryListener.length; i++ ) {
				queryListener[i].queryDelete(menuId);
			}
			for(int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuItem(menuId);
			}
			for(int i = 0; i < postListener.length; i++ ) {
				postListener[i].postDelete(menuId);
			}

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"D",
					"IM-MASTERLOG.AdminMenuManager.deleteMenuItem.1",
					logResult,
					menuId);
		}
	}

	/**
	 * 情報資産セキュリティの管理者メニューを全て削除します。<br>
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void deleteMenuItems()
		throws AccessSecurityException {

		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		
		try {

			// Deletes each top-level item with its subtree. That produces one log entry per
			// deleted item plus this summary entry.
			String[] menuIds = getFirstMenuIds();

			for(int i = 0; i < menuIds.length; i++) {
				deleteMenuItem(menuIds[i]);
			}

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"D",
					"IM-MASTERLOG.AdminMenuManager.deleteMenuItems.1",
					logResult);
		}
	}

	/**
	 * 管理者メニューアイテムからログイングループを削除します。<br>
	 * @param menuId メニューID
	 * @param groupId グループID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void deleteMenuLoginGroup(String menuId, String groupId)
		throws AccessSecurityException {

		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		
		try {

			// Mirrors addMenuLoginGroup with the delete callbacks, in the same listener, accessor,
			// listener order.
			for(int i = 0; i < queryListener.length; i++ ) {
				queryListener[i].queryDeleteMenuLoginGroup(menuId, groupId);
			}
			for(int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuLoginGroup(menuId, groupId);
			}
			for(int i = 0; i < postListener.length; i++ ) {
				postListener[i].postDeleteMenuLoginGroup(menuId, groupId);
			}

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"D",
					"IM-MASTERLOG.AdminMenuManager.deleteMenuLoginGroup.1",
					logResult,
					menuId,
					groupId);
		}
	}

	/**
	 * 管理者メニュー情報をエクスポートします。
	 * @param category カテゴリ
	 * @param outputStream 出力ストリーム
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void exportData(String category, OutputStream outputStream)
	throws AccessSecurityException {

		// The exporter class comes from the backup configuration of the given category. This
		// lookup sits outside the try, and export writes no master log entry.
		ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(category).getAdminMenuBackup().getExport();

		AdminMenuExporter menuBackupExporter = null;
		try {
			// A category without an export class is rejected with the package's own
			// IllegalArgumentException before any class loading happens.
			if (classInfo == null) throw new IllegalArgumentException("category", "exportData()");
			// A new exporter is created and initialized on every call; the instance is not cached.
			menuBackupExporter = (AdminMenuExporter)getNewInstance(classInfo.getClassName());
			menuBackupExporter.init(classInfo.getParams());
		} catch (ClassCastException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
														"access.security.config.cast.error",
														classInfo.getClassName(),
														AdminMenuExporter.class.toString()), e);
		}
		// The exporter receives this manager, so it can read through the methods of this class.
		menuBackupExporter.doExport(this, outputStream);
	}

	/**
	 * 子メニューIDを取得します。<br>
	 * <br>
	 * @param menuId 親メニューID
	 * @return 子メニューID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public String[] getChildMenuIds(String menuId)
		throws AccessSecurityException {

		// Reads from the reader accessor only; no decorators apply.
		return reader.getChildMenuIds(menuId);
	}

	/**
	 * 親を持たないメニューIDを取得します。<br>
	 * <br>
	 * @return メニューID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public String[] getFirstMenuIds()
		throws AccessSecurityException {

		return reader.getFirstMenuIds();
	}

	/**
	 * メニューIDを取得します。<br>
	 * <br>
	 * 返される値は、すべてのメニューIDとなります。<br>
	 * @return メニューID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public String[] getMenuIds()
		throws AccessSecurityException {

		return reader.getMenuIds();
	}
	
	/**
	 * メニューアイテムを取得します。<br>
	 * <br>
	 * @param menuId メニューID
	 * @return MenuItem
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public MenuItem getMenuItem(String menuId)
		throws AccessSecurityException {

		// Each decorator receives the previous one's output. With decorators D1 and D2 configured,
		// the result is D2(D1(item)).
		MenuItem menuItem = reader.getMenuItem(menuId);

		for(int i = 0; i < readerDecorator.length; i++) {
			menuItem = readerDecorator[i].doDecoration(menuItem);
		}
		return menuItem;
	}

	/**
	 * メニューアイテムを取得します。<br>
	 * <br>
	 * @return MenuItem
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public MenuItem[] getMenuItems()
		throws AccessSecurityException {

		// Items are replaced in place in the returned array. The decorator loop is outermost, so
		// every item passes D1 before any item passes D2.
		MenuItem[] nenuItem = reader.getMenuItems();
		for(int i = 0; i < readerDecorator.length; i++) {
			for(int j = 0; j < nenuItem.length; j++) {
				nenuItem[j] = readerDecorator[i].doDecoration(nenuItem[j]);
			}
		}
		return nenuItem;
	}

	/**
	 * 管理者メニューの階層ツリーを取得します。<br>
	 * <br>
	 * @return メニュー階層ツリー
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public MenuTree[] getMenuTree()
		throws AccessSecurityException {

		// The unfiltered tree uses decorated items, and showNoChildFolder is true, so empty
		// folders are kept at every level.
		Map menuItems = createMenuItemMap(getMenuItems());
		Map menuInclusions = createMenuInclusionMap(reader.getMenuInclusions());

		// A synthetic root with an empty id only collects the top-level subtrees; only its
		// children are returned.
		MenuTree root = new MenuTree(new MenuItem(StringUtil.EMPTY_STRING));
		MenuTree menuTree = null;
		String[] rootIds = getFirstMenuIds();
		for(int i = 0; i < rootIds.length; i++) {
			MenuItem menuItem = (MenuItem)menuItems.get(rootIds[i]);
			if (menuItem == null) {
				// 何もしない ( 対象外の menu_id の場合は、null )
			} else {
				menuTree = new MenuTree(menuItem);
				root.addChild(menuTree);
				constractMenuTree(menuTree, menuInclusions, menuItems, true);
			}
		}
		return root.getChildren();
	}

	/**
	 * 管理者メニューの階層ツリーを取得します。<br>
	 * <br>
	 * 指定したログイングループに許可されたメニューのみを含むツリーを取得します。子を持たないフォルダは含まれません。
	 * @param groupId ログイングループ
	 * @return メニュー階層ツリー
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public MenuTree[] getMenuTree(String groupId)
		throws AccessSecurityException {

		// Only the menu ids that the permission selection returns for this group are loaded. A
		// permitted item under a folder that is not permitted cannot be reached from any top-level
		// id, so it is left out.
		PermissionManager permissionManager = new PermissionManager(groupId);
		Collection array = permissionManager.doSelection("group-menu", groupId);
		String[] menuIds = (String[])array.toArray(new String[array.size()]);

		Map menuItems = createMenuItemMap(getMenuItemsByIds(menuIds));
		Map menuInclusions = createMenuInclusionMap(reader.getMenuInclusions());

		MenuTree root = new MenuTree(new MenuItem(StringUtil.EMPTY_STRING));
		MenuTree menuTree = null;
		String[] rootIds = getFirstMenuIds();
		for(int i = 0; i < rootIds.length; i++) {
			MenuItem menuItem = (MenuItem)menuItems.get(rootIds[i]);
			if (menuItem == null) {
				// 何もしない ( 対象外の menu_id の場合は、null )
			} else {
				menuTree = new MenuTree(menuItem);
				constractMenuTree(menuTree, menuInclusions, menuItems, false);
				// The same empty-folder pruning that constractMenuTree applies below is applied
				// here to top-level folders.
				if (menuTree.getMenuItem().getType().equals("folder") && !menuTree.hasChildren()) {
				} else {
					root.addChild(menuTree);
				}
			}
		}
		return root.getChildren();
	}

	/**
	 * 管理者メニューアイテムとリンクしたログイングループIDを取得します。<br>
	 * <br>
	 * @param menuId メニューID
	 * @return ログイングループID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public String[] getMenuLoginGroups(String menuId)
		throws AccessSecurityException {

		// Pass-through to the reader.
		return reader.getMenuLoginGroups(menuId);
	}

	/**
	 * 管理者メニューアイテムの親を取得します。<br>
	 * <br>
	 * @param menuId メニューID
	 * @return 親メニューID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public String getParentMenuId(String menuId) throws AccessSecurityException {
		// Pass-through to the reader; moveMenuItem relies on it to find the link to remove.
		return reader.getParentMenuId(menuId);
	}
	/**
	 * 管理者メニュー情報をインポートします。<br>
	 * バックアップ設定のカテゴリ情報を使用してインポートを行います。
	 * @param category カテゴリ
	 * @param inputStream 入力ストリーム
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void importData(String category, InputStream inputStream)
		throws AccessSecurityException {

		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;

		try {

			// Unlike exportData, the configuration lookup is inside the try, so a bad category is
			// also logged as FAIL.
			ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(category).getAdminMenuBackup().getImport();

			AdminMenuImporter menuBackupImporter = null;
			try {
				if (classInfo == null) throw new IllegalArgumentException("category", "importData()");
				menuBackupImporter = (AdminMenuImporter)getNewInstance(classInfo.getClassName());
				menuBackupImporter.init(classInfo.getParams());
			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(
						AccessSecurityMessageBundle.getMessage(
															"access.security.config.cast.error",
															classInfo.getClassName(),
															AdminMenuImporter.class.toString()), e);
			}
			// The importer receives this manager as the target, so anything it writes through it
			// goes through the listener and accessor path above.
			menuBackupImporter.doImport(inputStream, this);

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"C",
					"IM-MASTERLOG.AdminMenuManager.importData.1",
					logResult,
					category);
		}
	}

	/**
	 * 管理者メニューアイテムを別の親メニューの下へ移動します。<br>
	 * <br>
	 * @param menuInclusion ツリー構造の包含
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void moveMenuItem(MenuInclusion menuInclusion)
		throws AccessSecurityException {

		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logChildMenuId = null;
		String logParentMenuId = null;

		try {

			// The log fields are captured before validation, so a rejected move is logged with the
			// requested child and parent ids.
			if(MasterLog.isLogEnabled()) {
				if (menuInclusion != null) {
					logChildMenuId = menuInclusion.getChildMenuId();
					logParentMenuId = menuInclusion.getParentMenuId();
				}
			}

			String newParentMenuId = menuInclusion.getParentMenuId();
			String menuId = menuInclusion.getChildMenuId();
			// Validation runs before any accessor is changed, so a rejected move leaves the tree
			// untouched.
			isMove(newParentMenuId, menuId);

			// The current parent is read before the old link is removed. Then the old link is
			// deleted and the new one added on every accessor; listeners are not called.
			String parentMenuId = getParentMenuId(menuInclusion.getChildMenuId());
			MenuInclusion oldMenuInclusion = new MenuInclusion(parentMenuId, menuInclusion.getChildMenuId());

			deleteMenuInclusion(oldMenuInclusion);
			addMenuInclusion(menuInclusion);

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"U",
					"IM-MASTERLOG.AdminMenuManager.moveMenuItem.1",
					logResult,
					logChildMenuId,
					logParentMenuId);
		}
	}

	/**
	 * 管理者メニューアイテムを変更します。<br>
	 * @param menuItem 管理者メニューアイテム
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void updateMenuItem(MenuItem menuItem)
		throws AccessSecurityException {

		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logMenuId = null;
		String logDisplayName = null;

		try {

			if(MasterLog.isLogEnabled()) {
				if (menuItem != null) {
					logMenuId = menuItem.getId();
					Locale locale = MasterLog.getLocale();
					logDisplayName = menuItem.getDisplayName(locale);
				}
			}

			// Contents and client type are reset just as in addMenuItem. Only the three-stage
			// update follows, and inclusions are not touched.
			menuItem.setContents("in");
			menuItem.setClientType(SystemManager.getInstance().getDefaultClientType());

			for(int i = 0; i < queryListener.length; i++ ) {
				queryListener[i].queryUpdate(menuItem);
			}
			for(int i = 0; i < accessor.length; i++) {
				accessor[i].updateMenuItem(menuItem);
			}
			for(int i = 0; i < postListener.length; i++ ) {
				postListener[i].postUpdate(menuItem);
			}

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"U",
					"IM-MASTERLOG.AdminMenuManager.updateMenuItem.1",
					logResult,
					logMenuId,
					logDisplayName);
		}
	}

	/**
	 * Lists the configured backup categories that define an admin-menu export class, in
	 * configuration order; exportData accepts these.
	 */
	public String[] getExportCategories() {
		ArrayList<String> results = new ArrayList<String>();
		String[] categories = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();
		BackupGroupInfo info;
		for (int i=0; i<categories.length; i++) {
			info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(categories[i]);
			if (info.getAdminMenuBackup().getExport() != null) results.add(categories[i]);
		}
		return results.toArray(new String[results.size()]);
	}
	/**
	 * Same as getExportCategories, but for categories that define an import class, which
	 * importData accepts.
	 */
	public String[] getImportCategories() {
		ArrayList<String> results = new ArrayList<String>();
		String[] categories = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();
		BackupGroupInfo info;
		for (int i=0; i<categories.length; i++) {
			info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(categories[i]);
			if (info.getAdminMenuBackup().getImport() != null) results.add(categories[i]);
		}
		return results.toArray(new String[results.size()]);
	}

	/**
	 * ログイングループIDからメニューアイテムIDを取得します。<br>
	 * <br>
	 * @param groupId グループID
	 * @return メニューID
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public String[] getMenuIdsByLoginGroup(String groupId)
		throws AccessSecurityException {

		// Pass-through to the reader, without the permission lookup that getMenuTree(String) uses.
		return reader.getMenuIdsByLoginGroup(groupId);
	}
	/**
	 * メニューアイテムIDからメニューアイテムを取得します。<br>
	 * <br>
	 * @param menuIds メニューID
	 * @return MenuItem
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public MenuItem[] getMenuItemsByIds(String[] menuIds)
		throws AccessSecurityException {
		// A null array is rejected before the reader is called. The returned items are then
		// decorated the same way as in getMenuItems.
		if (menuIds == null) throw new IllegalArgumentException("menuIds", "getMenuItemsByIds()");

		MenuItem[] menuItem = reader.getMenuItemsByIds(menuIds);

		for(int i = 0; i < readerDecorator.length; i++) {
			for(int j = 0; j < menuItem.length; j++) {
				menuItem[j] = readerDecorator[i].doDecoration(menuItem[j]);
			}
		}
		return menuItem;
	}

	/**
	 * 管理者メニューでログイングループによるアクセス制御の有無を設定します。
	 * @param menuId メニューID
	 * @param accessControl アクセス制御 真、偽
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public void setAccessControlEnabled(String menuId, boolean accessControl)
		throws AccessSecurityException {

		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		
		try {

			// Same three-stage order as the other writes; the flag is logged as its string form.
			for(int i = 0; i < queryListener.length; i++ ) {
				queryListener[i].querySetAccessControlEnabled(menuId, accessControl);
			}
			for(int i = 0; i < accessor.length; i++) {
				accessor[i].setAccessControlEnabled(menuId, accessControl);
			}
			for(int i = 0; i < postListener.length; i++ ) {
				postListener[i].postSetAccessControlEnabled(menuId, accessControl);
			}

			logResult = MasterLog.ResultKind.SUCCESS;

		} finally {

			MasterLog.log(

					getClass().getName(),
					"U",
					"IM-MASTERLOG.AdminMenuManager.setAccessControlEnabled.1",
					logResult,
					menuId,
					Boolean.toString(accessControl));
		}
	}
	/**
	 * 管理者メニューでログイングループによるアクセス制御の有無を取得します。
	 * @param menuId メニューID
	 * @return アクセス制御 真、偽
	 * @throws AccessSecurityException アクセス制御で例外が発生した場合に発行されます。
	 */
	public boolean isAccessControlEnabled(String menuId)
		throws AccessSecurityException {

		// Read from the reader accessor alone.
		return reader.isAccessControlEnabled(menuId);
	}
}
