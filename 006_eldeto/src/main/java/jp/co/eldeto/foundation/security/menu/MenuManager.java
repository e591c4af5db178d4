/*
 * Manages menu data for one login group by routing every menu read and write through a shared,
 * lazily built set of accessors, reader decorators and query and post writer listeners. These are
 * created by reflection from the access configuration, and the build can be repeated after
 * clearInstance. Writes go to every accessor in array order, with non-transactional accessors
 * placed last; item writes are also bracketed by query listeners before and post listeners after.
 * After a write succeeds, the update key is marked modified so that isUpdate can report stale
 * caches. Reads go only to the accessor in slot 0, and menu items also pass through each decorator
 * in turn. getMenuTree joins items with parent-child inclusions to build MenuTree forests, and
 * public writes record a success or failure entry in MasterLog from a finally block.
 */
package jp.co.eldeto.foundation.security.menu;

import static jp.co.eldeto.system.log.masterlog.MasterLog.ResultKind.FAIL;
import static jp.co.eldeto.system.log.masterlog.MasterLog.ResultKind.SUCCESS;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.PostInfo;
import jp.co.eldeto.foundation.security.PublicGroupInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.foundation.security.exception.NotSupportMethodException;
import jp.co.eldeto.foundation.security.permission.PermissionManager;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.log.masterlog.MasterLog.ResultKind;
import jp.co.eldeto.system.security.AccessInfo;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.BackupGroupInfo;
import jp.co.eldeto.system.security.ClassInfo;

/**
 * メニューを管理するためのクラスです。すべてのメニュー操作はこのクラスを経由して行います。
 * 
 */
public final class MenuManager {
	// ===============================================================
	// static member
	// ===============================================================
	/**
	 * アクセサークラス
	 */
	private static MenuAccessor[] accessor = null;

	/**
	 * 呼び出しリスナークラス
	 */
	private static MenuPostWriterListener[] postListener = null;

	/**
	 * 問い合わせリスナークラス
	 */
	private static MenuQueryWriterListener[] queryListener = null;

	/**
	 * リーダークラス
	 */
	private static MenuAccessor reader = null;

	/**
	 * ラッパークラス
	 */
	private static MenuReaderDecorator[] readerDecorator = null;

	/**
	 * 更新管理に登録するキー
	 */
	private static final String UPDATE_KEY = "im_menu";

	/**
	 * 初期化済みフラグ
	 */
	private static boolean initialized = false;

	/**
	 * 引数のクラス名のインスタンスを生成して返します。
	 * 
	 * @param className
	 *            クラス名
	 * @return 生成したインスタンス
	 * @exception AccessSecurityConfigException
	 *                インスタンスの生成に失敗した時に発生します。
	 */
	private static Object getNewInstance(String className) {
		// Creates an instance through the no-argument constructor and wraps every failure in
		// AccessSecurityConfigException. The cast to the wanted interface happens in each caller
		// after this returns, so each caller catches ClassCastException itself and reports the
		// expected type.
		try {
			// Class.forName resolves the name through the class loader of MenuManager. newInstance
			// needs an accessible no-argument constructor.
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			// The three known reflection failures share one message key, which carries the class
			// name so the faulty configuration entry can be found.
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.config.class.initialize.error",
							className), e);
		} catch (InstantiationException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.config.class.initialize.error",
							className), e);
		} catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.config.class.initialize.error",
							className), e);
		} catch (Throwable e) {
			// Catches everything else, such as errors from static initializers or exceptions
			// thrown by the constructor. The message is generic, but the cause is kept.
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("system.error"), e);
		}
	}

	/**
	 * 初期化処理を行います。
	 * 
	 * @exception AccessSecurityConfigException
	 *                初期化処理に失敗した時に発生します。
	 */
	private static synchronized void initialize() {
		// 初期化済みの場合は、なにもしない。
		if (initialized) {
			// The flag is the only "initialized" marker. clearInstance() resets it and a failed
			// initialization leaves it unset, so the next MenuManager constructor runs the whole
			// setup again.
			return;
		}

		AccessInfo accessInfo = null;
		ClassInfo classInfo[] = null;

		// Reads the menu section of the access configuration each time the setup actually runs, so
		// a construction after clearInstance picks up the current configuration.
		accessInfo = AccessSecurityHandlerBuilder.getInstance()
				.getAccessConfig().getMenu();

		// Only AccessSecurityConfigException is caught below. Other exceptions still leave the
		// flag false and the old arrays in place, because nothing is assigned until the end of the
		// block.
		try {
			// アクセサークラスの生成
			classInfo = accessInfo.getAccessor();
			// The array length follows the configured accessor entries. At least one entry must be
			// configured, because newAccessor[0] becomes the reader below.
			MenuAccessor[] newAccessor = new MenuAccessor[classInfo.length];
			// Builds one accessor per configured entry, in configured order. A bad class name or a
			// failed constructor aborts the whole setup.
			for (int i = 0; i < classInfo.length; i++) {
				try {
					newAccessor[i] = (MenuAccessor) getNewInstance(classInfo[i]
							.getClassName());
				} catch (ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle
									.getMessage(
											"access.security.config.cast.error",
											classInfo[i].getClassName(),
											MenuAccessor.class.toString()), e);
				}
			}
			// 非トランザクションのアクセサーは最後に配置する
			List<MenuAccessor> permanentAccessor = new ArrayList<MenuAccessor>();
			List<ClassInfo> permanentClassInfo = new ArrayList<ClassInfo>();
			// Reorders a copy of the entries, so that classInfo[i] still gives each accessor's
			// original entry when a non-transactional one is set aside.
			ClassInfo[] accessorClassInfo = classInfo.clone();
			// Counts the transactional accessors packed into the front slots. Example with
			// configured order [A(non-tx), B, C(non-tx), D]: after this loop the front is [B, D]
			// and j is 2. The next loop then writes A at 2 and C at 3, giving [B, D, A, C], so B
			// becomes the reader.
			int j = 0;
			for (int i = 0; i < newAccessor.length; i++) {
				// Every INonTransaction accessor found is remembered here, in configured order.
				if (newAccessor[i] instanceof INonTransaction) {
					permanentAccessor.add(newAccessor[i]);
					permanentClassInfo.add(classInfo[i]);
				} else {
					// Packing happens in place. Since j never passes i, slot i is read before any
					// write can reach it.
					newAccessor[j] = newAccessor[i];
					accessorClassInfo[j] = accessorClassInfo[i];
					j++;
				}
			}
			// Continues from j, so the set-aside accessors fill exactly the remaining slots and
			// every slot of the array is used once.
			for (int i = 0; i < permanentAccessor.size(); i++, j++) {
				accessorClassInfo[j] = permanentClassInfo.get(i);
				// Every write loop in this class walks the accessors in index order. Putting the
				// INonTransaction accessors in the last slots therefore makes them receive each
				// write after all the transactional accessors.
				newAccessor[j] = permanentAccessor.get(i);
			}

			// 各アクセサーの初期化
			for (int i = 0; i < newAccessor.length; i++) {
				// Parameters are taken from accessorClassInfo by array index, which was reordered
				// together with the accessors.
				newAccessor[i].init(accessorClassInfo[i].getParams());
			}

			// ラッパークラスの生成
			classInfo = accessInfo.getReaderDecorator();
			// Decorators are created and initialized one entry at a time. A zero-length
			// configuration leaves a zero-length array, so item reads return the reader's objects
			// undecorated.
			MenuReaderDecorator[] newReaderDecorator = new MenuReaderDecorator[classInfo.length];
			for (int i = 0; i < classInfo.length; i++) {
				try {
					newReaderDecorator[i] = (MenuReaderDecorator) getNewInstance(classInfo[i]
							.getClassName());
					// ラッパークラスの初期化
					newReaderDecorator[i].init(classInfo[i].getParams());
				} catch (ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle
									.getMessage(
											"access.security.config.cast.error",
											classInfo[i].getClassName(),
											MenuReaderDecorator.class.toString()),
							e);
				}
			}

			// 問い合わせ用リスナークラスの生成
			classInfo = accessInfo.getQueryWriterListener();
			// Query listeners are called before the accessors in addMenuItem, updateMenuItem and
			// deleteMenuItem. An exception from one of them stops the operation before anything is
			// stored.
			MenuQueryWriterListener[] newQueryListener = new MenuQueryWriterListener[classInfo.length];
			for (int i = 0; i < classInfo.length; i++) {
				try {
					newQueryListener[i] = (MenuQueryWriterListener) getNewInstance(classInfo[i]
							.getClassName());
					// リスナークラスの初期化
					newQueryListener[i].init(classInfo[i].getParams());
				} catch (ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
									"access.security.config.cast.error",
									classInfo[i].getClassName(),
									MenuQueryWriterListener.class.toString()), e);
				}
			}

			// 呼び出し用リスナークラスの生成
			classInfo = accessInfo.getPostWriterListener();
			// Post listeners are called only after every accessor has accepted the write.
			MenuPostWriterListener[] newPostListener = new MenuPostWriterListener[classInfo.length];
			for (int i = 0; i < classInfo.length; i++) {
				try {
					newPostListener[i] = (MenuPostWriterListener) getNewInstance(classInfo[i]
							.getClassName());
					// リスナークラスの初期化
					newPostListener[i].init(classInfo[i].getParams());
				} catch (ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle
									.getMessage(
											"access.security.config.cast.error",
											classInfo[i].getClassName(),
											MenuPostWriterListener.class
													.toString()), e);
				}
			}
			// The new arrays replace the old ones only once every instance is created and
			// initialized, so the managers already created never see a null array or an empty slot.
			// 最初のアクセサーをリーダーとする
			reader = newAccessor[0];
			// Assignment happens only after every accessor, decorator and listener has been
			// created and initialized, so a failure part way through never exposes a half-built
			// set.
			accessor = newAccessor;
			readerDecorator = newReaderDecorator;
			queryListener = newQueryListener;
			postListener = newPostListener;
			// Set last, so the early return at the top of initialize only skips work once every
			// array above holds a full set of instances.
			initialized = true;
		} catch (AccessSecurityConfigException e) {
			// 初期化に失敗したときは、生成したインタンスを使わない
			initialized = false;

			// The flag stays unset, as on any other exception, which forces a full retry on the
			// next construction; the arrays in use are left as they were.
			throw e;
		}
	}

	/**
	 * アクセサーのインスタンスを破棄し、次回の生成時に再初期化させます。
	 * 
	 */
	public static synchronized void clearInstance() {
		// The next MenuManager constructor rebuilds every accessor, decorator and listener from
		// the current configuration. Instances that already exist go on using the static arrays as
		// they stand until then.
		initialized = false;
	}

	// ===============================================================
	// member
	// ===============================================================
	/**
	 * グループID
	 */
	private String groupId = StringUtil.EMPTY_STRING;

	/**
	 * 更新管理クラス
	 */
	private UpdateManager updateManager = null;

	/**
	 * コンストラクタ<br>
	 * 設定は不変なので、一度読み込めば変更の必要はありません。
	 * 
	 * @param groupId
	 *            グループID
	 * @exception AccessSecurityException
	 *                グループIDがnullか空文字の場合に発生します。
	 */
	public MenuManager(String groupId) throws AccessSecurityException {
		// ログインしているグループIDをチェックしてokなら記憶する
		if (groupId == null || groupId.equals("")) {
			// Rejects null or empty group IDs before initialize runs, so an invalid ID never
			// triggers loading the configuration.
			throw new AccessSecurityException(
					AccessSecurityMessageBundle
							.getMessage("access.security.illegal.group"));
		}
		// Every accessor, reader, listener and UpdateManager call in this instance is scoped to
		// this group ID.
		this.groupId = groupId;

		// 静的メンバーの初期化
		MenuManager.initialize();
	}

	// ---------------------------------------------------------------
	// private method
	// ---------------------------------------------------------------
	/**
	 * キャッシュを更新します。
	 * 
	 * @exception AccessSecurityException
	 *                キャッシュ処理のエラーが発生した時に発生します。
	 */
	private void modify() throws AccessSecurityException {
		// The UpdateManager is created lazily on the first successful write, or first isUpdate
		// call, and reused by this instance. Any exception it raises, checked or not, is rethrown
		// wrapped in AccessSecurityException.
		try {
			if (this.updateManager == null) {
				this.updateManager = new UpdateManager(groupId);
			}
			// Records a modification under the shared update key, the same key that isUpdate
			// compares against a date.
			this.updateManager.modify(UPDATE_KEY);
		} catch (Exception e) {
			throw new AccessSecurityException(e);
		}
	}

	/**
	 * 引数の従属関係にあるメニューを追加します。
	 * 
	 * @param menuInclusion
	 *            従属関係
	 * @exception AccessSecurityException
	 *                メニューの追加に失敗した場合に発生します。
	 */
	private void addMenuInclusion(MenuInclusion menuInclusion)
			throws AccessSecurityException {
		// Writes the link to each accessor in slot order, with no listener calls. If accessor k
		// throws, accessors 0 to k-1 have already stored it and modify is not reached.
		for (int i = 0; i < accessor.length; i++) {
			accessor[i].insertMenuInclusion(this.groupId, menuInclusion);
		}

		// Runs only when every accessor has accepted the link.
		this.modify();
	}

	/**
	 * メニューツリーを構築します。
	 * 
	 * @param parentMenuTree
	 *            親のアイテムを設定したTree
	 * @param menuInclusions
	 *            従属関係のマップ
	 * @param menuItems
	 *            メニューアイテムマップ
	 * @param showNoChildFolder
	 *            子を持たないフォルダを表示するかどうか<br>
	 *            trueの時、子を持たないフォルダも表示します。<br>
	 *            falseの時、子を持たないフォルダを表示しません。
	 * @see #createMenuInclusionMap(MenuInclusion[])
	 */
	private void constractMenuTree(MenuTree parentMenuTree, Map menuInclusions,
			Map menuItems, boolean showNoChildFolder) {
		// 親のメニューアイテムに対応する子を検索する
		List children = (List) menuInclusions.get(parentMenuTree.getMenuItem()
				.getId());
		// A null list means no inclusion names this item as a parent, so the tree stops here.
		if (children != null) {
			for (Iterator i = children.iterator(); i.hasNext();) {
				String childMenuId = (String) i.next();
				// Looks the child up in the filtered item map. A child missing from it, because of
				// another client type or an ID outside the requested list, is skipped together
				// with its whole subtree, since recursion never enters it.
				MenuItem menuItem = (MenuItem) menuItems.get(childMenuId);
				// クライアントタイプに対するメニューが存在する場合のみ、処理続行
				if (menuItem != null) {
					// Recurses before the folder test below, so hasChildren reflects only the
					// children actually kept. Example: folder F whose only child page P has
					// another client type ends with no children, and F is dropped when
					// showNoChildFolder is false. A folder holding only such dropped folders is
					// then dropped as well.
					MenuTree menuTree = new MenuTree(menuItem);
					// 子を取得
					this.constractMenuTree(menuTree, menuInclusions, menuItems,
							showNoChildFolder);
					// 子を持たないフォルダを表示する設定になっていない場合、子を持たないフォルダは取得しない。
					if (!(menuTree.getMenuItem().getType().equals("folder"))
							|| showNoChildFolder || menuTree.hasChildren()) {
						// 自分の子に設定
						parentMenuTree.addChild(menuTree);
					}
				}
			}
		}
	}

	/**
	 * メニューの従属関係マップを作成します。<br>
	 * キーが親のメニューID、値が子のメニューIDのリストとなります。
	 * 
	 * @param menuInclusions
	 *            従属関係
	 * @return 形を整えたマップ
	 */
	private Map createMenuInclusionMap(MenuInclusion[] menuInclusions) {
		// Groups child IDs by parent ID, keeping the order of the inclusion array within each
		// list. Example: (F,A), (F,B), (G,C) gives {F:[A,B], G:[C]}. A repeated pair adds the
		// child ID to the list twice.
		Map result = new HashMap();

		for (int i = 0; i < menuInclusions.length; i++) {
			List list = (List) result.get(menuInclusions[i].getParentMenuId());
			if (list == null) {
				list = new ArrayList();
				result.put(menuInclusions[i].getParentMenuId(), list);
			}

			list.add(menuInclusions[i].getChildMenuId());
		}

		return result;
	}

	/**
	 * メニューマップを作成します。
	 * 
	 * @param menuItems
	 *            メニューアイテム
	 * @return 形を整えたマップ
	 */
	private Map createMenuItemMap(MenuItem[] menuItems) {
		// Keys each item by its ID; a later item with the same ID replaces the earlier one.
		Map result = new HashMap();

		for (int i = 0; i < menuItems.length; i++) {
			result.put(menuItems[i].getId(), menuItems[i]);
		}

		return result;
	}

	/**
	 * メニューの従属関係を削除します。
	 * 
	 * @param menuInclusion
	 *            従属関係
	 * @exception AccessSecurityException
	 *                メニューの従属関係の削除に失敗した場合に発生します。
	 */
	private void deleteMenuInclusion(MenuInclusion menuInclusion)
			throws AccessSecurityException {
		// Mirrors addMenuInclusion: every accessor in slot order, no listeners, then modify once
		// all have succeeded.
		for (int i = 0; i < accessor.length; i++) {
			accessor[i].deleteMenuInclusion(this.groupId, menuInclusion);
		}

		this.modify();
	}

	/**
	 * 引数のメニューIDの子をすべて取得します。
	 * 
	 * <p>
	 * このメソッドは再帰メソッドがあるので処理時間は大きめ。
	 * </p>
	 * 
	 * @param menuId
	 *            親のメニューID
	 * @return 直接繋がってもいるメニューIDも含みます。
	 * @exception AccessSecurityException
	 *                子のメニューIDの取得に失敗した場合に発生します。
	 */
	private Set getAllChildMenuIds(String menuId) throws AccessSecurityException {
		// Collects every descendant ID depth first, with one reader call per visited item. The
		// start ID itself is not included. Example: A has children B and C, and B has child D, so
		// the call for A returns {B, C, D}. The set removes IDs reached twice.
		Set result = new HashSet();

		// getChildMenuIds rejects a null ID and asks only the reader.
		String[] children = this.getChildMenuIds(menuId);
		for (int i = 0; i < children.length; i++) {
			result.add(children[i]);

			Set set = this.getAllChildMenuIds(children[i]);
			if (set == null) {
				break;
			}

			result.addAll(set);
		}

		return result;
	}

	/**
	 * 移動メソッドのチェック
	 * 
	 * @param parentId
	 *            新しい親のID
	 * @param menuId
	 *            子のID
	 * @exception AccessSecurityException
	 *                エラーがある場合はこの例外を投げます。
	 */
	private void isMove(String parentId, String menuId)
			throws AccessSecurityException {
		// 自分自身を親にはできない。
		if (parentId.equals(menuId)) {
			// All three refusals in this method use one message key, filled with the child ID, the
			// requested parent and the group.
			throw new AccessSecurityWriteException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.add.menu.error", menuId, parentId,
							this.groupId));
		}

		// 根に接続できるかどうかのチェック
		if (parentId.equals(StringUtil.EMPTY_STRING)) {
			// An empty parent ID attaches the item at the top level. Only the self-parent test
			// applies, because there is no folder to check and no descendant can be the empty ID.
			return;
		}

		// 新しい親が子の場合は、移動できない。
		Set set = this.getAllChildMenuIds(menuId);
		// Refuses to put an item under one of its own descendants. Example: if D is a grandchild
		// of A, moving A under D would make A its own ancestor, which would loop endlessly in tree
		// building and descendant collection.
		if (set.contains(parentId)) {
			throw new AccessSecurityWriteException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.add.menu.error", menuId, parentId,
							this.groupId));
		}

		// 親はフォルダ以外の場合は、移動できない
		MenuItem parentMenuItem = reader.getMenuItem(this.groupId, parentId);
		// The parent is read straight from the reader without decorators, and its type must be
		// exactly "folder".
		if (!(parentMenuItem.getType().equals("folder"))) {
			throw new AccessSecurityWriteException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.add.menu.error", menuId, parentId,
							this.groupId));
		}
	}

	// ---------------------------------------------------------------
	// public method
	// ---------------------------------------------------------------
	/**
	 * メニューに部署を追加します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @param departmentInfo
	 *            部署情報
	 * @exception AccessSecurityException
	 *                メニューへの部署の追加に失敗した場合に発生します。
	 */
	public void addMenuDepartment(String menuId, DepartmentInfo departmentInfo)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)部署コード
		String logCompanyCode = null;
		// Log values are captured before validation and only when logging is on. A call that fails
		// validation is therefore still logged with whatever codes the argument carried.
		String logDepartmentCode = null;

		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && departmentInfo != null) {
				// 各部署コード
				logCompanyCode = departmentInfo.getCompanyCode();
				logDepartmentCode = departmentInfo.getDepartmentCode();
			}

			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				// This IllegalArgumentException is the security package's own type, imported
				// above, not the java.lang one.
				throw new IllegalArgumentException("menuId",
						"addMenuDepartment()");
			}
			// 引数の部署情報の存在チェック
			if (departmentInfo == null) {
				throw new IllegalArgumentException("departmentInfo",
						"addMenuDepartment()");
			}

			// Every accessor receives the link in slot order, so non-transactional accessors write
			// last. A throw from one accessor skips the rest and skips modify.
			for (int i = 0; i < accessor.length; i++) {
				accessor[i].insertMenuDepartment(this.groupId, menuId,
						departmentInfo);
			}

			// The cache marker is touched only after all accessors succeed, and the success flag
			// for the log is set only after that.
			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			// Runs on success and failure alike. The result stays FAIL unless the line setting
			// SUCCESS was reached, and any exception from the try block still propagates after
			// logging.
			MasterLog.log(getClass().getName(), "C",
					"IM-MASTERLOG.MenuManager.addMenuDepartment.1", logResult,
					menuId, logCompanyCode, logDepartmentCode);
		}
	}

	/**
	 * メニューアイテムを追加します。<br>
	 * 
	 * @param parentMenuId
	 *            親のメニューID
	 * @param menuItem
	 *            メニューアイテム
	 * @throws AccessSecurityException
	 *             メニューアイテムの追加に失敗した場合に発生します。
	 * @see MenuQueryWriterListener
	 * @see MenuAccessor
	 * @see MenuPostWriterListener
	 */
	public void addMenuItem(String parentMenuId, MenuItem menuItem)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)メニューアイテムID
		String logMenuItemId = null;

		// (ログ用)表示名
		String logDisplayNames = null;

		// Order matters here: fill the default client type, run the query listeners, store the
		// item in each accessor, run the post listeners, link the item to its parent in each
		// accessor, then mark modified. An exception at any step skips all later steps.
		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && menuItem != null) {
				// メニューアイテムID
				logMenuItemId = menuItem.getId();

				// 表示名
				Locale locale = MasterLog.getLocale();
				// The display name is taken in the MasterLog locale, so the log shows one language
				// whatever the caller's locale is.
				logDisplayNames = menuItem.getDisplayName(locale);
			}

			// 引数のメニューアイテムの存在チェック
			if (menuItem == null) {
				throw new IllegalArgumentException("menuItem", "addMenuItem()");
			}

			// クライアントタイプが設定されていない場合は、
			// SystemManagerからデフォルトのクライアントタイプを取得して設定しておく
			if (menuItem.getClientType().length() == 0) {
				// The default is written onto the caller's own MenuItem before any listener or
				// accessor sees it, so all of them receive the same client type.
				menuItem.setClientType(SystemManager.getInstance()
						.getDefaultClientType());
			}

			// Query listeners run before any accessor write, so one that throws prevents the item
			// from being stored anywhere.
			for (int i = 0; i < queryListener.length; i++) {
				queryListener[i].queryCreate(this.groupId, menuItem);
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].insertMenuItem(this.groupId, menuItem, parentMenuId);
			}

			for (int i = 0; i < postListener.length; i++) {
				postListener[i].postCreate(this.groupId, menuItem);
			}

			for (int i = 0; i < accessor.length; i++) {
				// The parent link is stored after the post listeners have run, using parentMenuId
				// exactly as given.
				accessor[i].insertMenuInclusion(this.groupId,
						new MenuInclusion(parentMenuId, menuItem.getId()));
			}
			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "C",
					"IM-MASTERLOG.MenuManager.addMenuItem.1", logResult,
					logMenuItemId, logDisplayNames);
		}
	}

	/**
	 * メニューに役職を追加します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @param postInfo
	 *            役職情報
	 * @exception AccessSecurityException
	 *                メニューへの役職の追加に失敗した場合に発生します。
	 */
	public void addMenuPost(String menuId, PostInfo postInfo)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)役職コード
		String logCompanyCode = null;
		String logPostCode = null;

		// Same structure as addMenuDepartment: capture log codes, validate, write to each
		// accessor, mark modified, then log in the finally block.
		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && postInfo != null) {
				// 各役職コード
				logCompanyCode = postInfo.getCompanyCode();
				logPostCode = postInfo.getPostCode();
			}

			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId", "addMenuPost()");
			}
			// 引数の役職情報の存在チェック
			if (postInfo == null) {
				throw new IllegalArgumentException("postInfo", "addMenuPost()");
			}

			// A throw from accessor k leaves accessors before k already updated and skips modify.
			for (int i = 0; i < accessor.length; i++) {
				accessor[i].insertMenuPost(this.groupId, menuId, postInfo);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "C",
					"IM-MASTERLOG.MenuManager.addMenuPost.1", logResult,
					menuId, logCompanyCode, logPostCode);
		}
	}

	/**
	 * メニューに合同グループを追加します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @param publicGroupInfo
	 *            合同グループ情報
	 * @exception AccessSecurityException
	 *                メニューへの合同グループの追加に失敗した場合に発生します。
	 */
	public void addMenuPublicGroup(String menuId,
			PublicGroupInfo publicGroupInfo) throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)グループセットコード
		String logGroupSetCode = null;
		String logGroupCode = null;

		// Log values come from the group-set code and the group code, which are read only when
		// logging is on and the argument is present.
		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && publicGroupInfo != null) {
				// 各グループコード
				logGroupSetCode = publicGroupInfo.getGroupSetCode();
				logGroupCode = publicGroupInfo.getGroupCode();
			}

			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId",
						"addMenuPublicGroup()");
			}
			// 引数の合同グループの存在チェック
			if (publicGroupInfo == null) {
				throw new IllegalArgumentException("publicGroupInfo",
						"addMenuPublicGroup()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].insertMenuPublicGroup(this.groupId, menuId,
						publicGroupInfo);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "C",
					"IM-MASTERLOG.MenuManager.addMenuPublicGroup.1", logResult,
					menuId, logGroupSetCode, logGroupCode);
		}
	}

	/**
	 * メニューにロールを追加します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @param roleId
	 *            ロールID
	 * @exception AccessSecurityException
	 *                メニューへのロールの追加に失敗した場合に発生します。
	 */
	public void addMenuRole(String menuId, String roleId)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// Both arguments are plain strings and go straight into the log, so nothing is captured up
		// front.
		try {
			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId", "addMenuRole()");
			}
			// 引数のロールIDの存在チェック
			if (roleId == null) {
				throw new IllegalArgumentException("roleId", "addMenuRole()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].insertMenuRole(this.groupId, menuId, roleId);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "C",
					"IM-MASTERLOG.MenuManager.addMenuRole.1", logResult,
					menuId, roleId);
		}
	}

	/**
	 * メニューに設定されている部署を削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @param departmentInfo
	 *            部署情報
	 * @exception AccessSecurityException
	 *                メニューの部署情報の削除に失敗した場合に発生します
	 */
	public void deleteMenuDepartment(String menuId,
			DepartmentInfo departmentInfo) throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)部署コード
		String logCompanyCode = null;
		String logDepartmentCode = null;

		// Mirrors addMenuDepartment with delete calls and is logged under the delete kind code.
		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && departmentInfo != null) {
				// 各部署コード
				logCompanyCode = departmentInfo.getCompanyCode();
				logDepartmentCode = departmentInfo.getDepartmentCode();
			}

			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId",
						"deleteMenuDepartment()");
			}
			// 引数の部署情報の存在チェック
			if (departmentInfo == null) {
				throw new IllegalArgumentException("departmentInfo",
						"deleteMenuDepartment()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuDepartment(this.groupId, menuId,
						departmentInfo);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuDepartment.1",
					logResult, menuId, logCompanyCode, logDepartmentCode);
		}
	}

	/**
	 * メニューに設定されている部署情報をすべて削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @exception AccessSecurityException
	 *                メニューの部署情報の削除に失敗した場合に発生します。
	 */
	public void deleteMenuDepartments(String menuId)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// Removes every department link of the menu in each accessor. deleteMenuItem calls it,
		// which also produces a separate log entry and a separate modify.
		try {
			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId",
						"deleteMenuDepartments()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuDepartments(this.groupId, menuId);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuDepartments.1",
					logResult, menuId);
		}
	}

	/**
	 * メニューアイテムを削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @throws AccessSecurityException
	 *             メニューアイテムの削除に失敗した場合に発生します。
	 */
	public void deleteMenuItem(String menuId) throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// Deletes depth first: first the item's role, department, post and public-group links,
		// then each child's subtree, then the item itself through the query listeners, accessors
		// and post listeners. Leaves are therefore removed before their parents.
		try {
			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId", "deleteMenuItem()");
			}

			// Each of these four calls writes its own log entry and calls modify. If one throws
			// NotSupportMethodException, the calls after it in this block are skipped, and
			// deletion continues with the children.
			try {
				// ロール・部署・役職・合同グループの関連を削除
				this.deleteMenuRoles(menuId);
				this.deleteMenuDepartments(menuId);
				this.deleteMenuPosts(menuId);
				this.deleteMenuPublicGroups(menuId);
			} catch (NotSupportMethodException e) {
				// 未サポートの場合、削除処理はスルーする。
			}

			// 子をすべて削除
			String[] childMenuIds = this.getChildMenuIds(menuId);
			for (int i = 0; i < childMenuIds.length; i++) {
				// 子間の従属を削除
				this.deleteMenuInclusion(new MenuInclusion(menuId,
						childMenuIds[i]));
				this.deleteMenuItem(childMenuIds[i]);
			}

			// By this point every descendant is gone, so listeners and accessors see a childless
			// item.
			for (int i = 0; i < queryListener.length; i++) {
				queryListener[i].queryDelete(this.groupId, menuId);
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuItem(this.groupId, menuId);
			}

			for (int i = 0; i < postListener.length; i++) {
				postListener[i].postDelete(this.groupId, menuId);
			}
			// Marks modified once more for the item itself, on top of the marks made by the nested
			// calls.
			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuItem.1", logResult,
					menuId);
		}
	}

	/**
	 * メニューアイテムをすべて削除します。
	 * 
	 * @throws AccessSecurityException
	 *             メニューアイテムの削除に失敗した場合に発生します。
	 */
	public void deleteMenuItems() throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		try {
			// Deleting each top-level item removes its whole subtree through deleteMenuItem, and
			// each of those calls logs separately. Items not reachable from a top-level ID are not
			// visited.
			String[] menuIds = this.getFirstMenuIds();
			for (int i = 0; i < menuIds.length; i++) {
				this.deleteMenuItem(menuIds[i]);
			}

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuItems.1", logResult);
		}
	}

	/**
	 * メニューに設定されている役職を削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @param postInfo
	 *            役職情報
	 * @exception AccessSecurityException
	 *                メニューの役職情報の削除に失敗した場合に発生します
	 */
	public void deleteMenuPost(String menuId, PostInfo postInfo)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)役職コード
		String logCompanyCode = null;
		String logPostCode = null;

		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && postInfo != null) {
				// 各役職コード
				logCompanyCode = postInfo.getCompanyCode();
				logPostCode = postInfo.getPostCode();
			}

			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId",
						"deleteMenuPost()");
			}
			// 引数の役職情報の存在チェック
			if (postInfo == null) {
				throw new IllegalArgumentException("postInfo",
						"deleteMenuPost()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuPost(this.groupId, menuId, postInfo);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuPost.1", logResult,
					menuId, logCompanyCode, logPostCode);
		}
	}

	/**
	 * メニューに設定されている役職情報をすべて削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @exception AccessSecurityException
	 *                メニューの役職情報の削除に失敗した場合に発生します。
	 */
	public void deleteMenuPosts(String menuId) throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		try {
			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId",
						"deleteMenuPosts()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuPosts(this.groupId, menuId);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuPosts.1", logResult,
					menuId);
		}
	}

	/**
	 * メニューに設定されている合同グループを削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @param publicGroupInfo
	 *            合同グループ情報
	 * @exception AccessSecurityException
	 *                メニューの合同グループ情報の削除に失敗した場合に発生します
	 */
	public void deleteMenuPublicGroup(String menuId,
			PublicGroupInfo publicGroupInfo) throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)グループコード
		String logGroupSetCode = null;
		String logGroupCode = null;

		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && publicGroupInfo != null) {
				// 各グループコード
				logGroupSetCode = publicGroupInfo.getGroupSetCode();
				logGroupCode = publicGroupInfo.getGroupCode();
			}

			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId",
						"deleteMenuPublicGroup()");
			}
			// 引数の合同グループ情報の存在チェック
			if (publicGroupInfo == null) {
				throw new IllegalArgumentException("publicGroupInfo",
						"deleteMenuPublicGroup()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuPublicGroup(this.groupId, menuId,
						publicGroupInfo);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuPublicGroup.1",
					logResult, menuId, logGroupSetCode, logGroupCode);
		}
	}

	/**
	 * メニューに設定されている合同グループ情報をすべて削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @exception AccessSecurityException
	 *                メニューの合同グループ情報の削除に失敗した場合に発生します。
	 */
	public void deleteMenuPublicGroups(String menuId)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		try {
			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId",
						"deleteMenuPublicGroups()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuPublicGroups(this.groupId, menuId);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuPublicGroups.1",
					logResult, menuId);
		}
	}

	/**
	 * メニューに設定されているロールを削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @param roleId
	 *            ロールID
	 * @exception AccessSecurityException
	 *                メニューへのロールの削除に失敗した場合に発生します。
	 */
	public void deleteMenuRole(String menuId, String roleId)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		try {
			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId", "deleteMenuRole()");
			}
			// 引数のロールIDの存在チェック
			if (roleId == null) {
				throw new IllegalArgumentException("roleId", "deleteMenuRole()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuRole(this.groupId, menuId, roleId);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuRole.1", logResult,
					menuId, roleId);
		}
	}

	/**
	 * メニューに設定されているロールIDをすべて削除します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @exception AccessSecurityException
	 *                ロールの削除に失敗した場合に発生します。
	 */
	public void deleteMenuRoles(String menuId) throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		try {
			// 引数のメニューIDの存在チェック
			if (menuId == null) {
				throw new IllegalArgumentException("menuId", "deleteMenuRoles()");
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].deleteMenuRoles(this.groupId, menuId);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "D",
					"IM-MASTERLOG.MenuManager.deleteMenuRoles.1", logResult,
					menuId);
		}
	}

	/**
	 * このオブジェクトが持っているデータを出力します。 <br>
	 * 
	 * @param category
	 *            出力に必要なカテゴリ
	 * @param outputStream
	 *            出力ストリーム
	 * @exception AccessSecurityException
	 *                出力に失敗した場合に発生します。
	 */
	public void exportData(String category, OutputStream outputStream)
			throws AccessSecurityException {
		// Unlike the write methods, export is not logged, and its argument checks run before any
		// configuration lookup.
		if (category == null) {
			throw new IllegalArgumentException("category", "exportData()");
		}
		if (outputStream == null) {
			throw new IllegalArgumentException("outputStream", "exportData()");
		}

		// Follows the backup configuration from the category to its menu export class entry. A new
		// exporter instance is created and initialized on every call.
		ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance()
				.getBackupConfig().getBackupGroup(category).getMenuBackup()
				.getExport();

		MenuExporter menuBackupExporter = null;

		try {
			// A category with no menu export entry is reported as a bad category argument, the
			// same as a null one.
			if (classInfo == null) {
				throw new IllegalArgumentException("category", "exportData()");
			}

			menuBackupExporter = (MenuExporter) getNewInstance(classInfo
					.getClassName());
			// 初期化
			menuBackupExporter.init(classInfo.getParams());
		} catch (ClassCastException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.config.cast.error", classInfo
									.getClassName(), MenuExporter.class
									.toString()), e);
		}

		// The exporter receives this manager, bound to this group, together with the caller's
		// stream.
		menuBackupExporter.doExport(this, outputStream);
	}

	/**
	 * 引数アカウントに許可の出ているメニューツリーを取得します。
	 * 
	 * @param userId
	 *            アカウントID
	 * @param clientType
	 *            クライアントタイプ
	 * @return アカウントに許可の出ているメニューツリー構造の配列
	 * @throws AccessSecurityException
	 *             メニューアイテムの取得に失敗した場合に発生します。
	 */
	public MenuTree[] getAccountMenuTree(String userId, String clientType)
			throws AccessSecurityException {
		if (userId == null) {
			throw new IllegalArgumentException("userId", "getAccountMenuTree()");
		}

		if (clientType == null) {
			throw new IllegalArgumentException("clientType",
					"getAccountMenuTree()");
		}

		// The permission check decides which menu IDs the user may see. The tree is then
		// restricted to those IDs and to the client type, and folders left empty are dropped
		// because showNoChildFolder is false.
		PermissionManager permissionManager = new PermissionManager(this.groupId);
		Collection array = permissionManager.doSelection("account-menu", userId);
		// Copies the selected IDs into a typed String array, in the collection's iteration order.
		String[] menuIds = (String[]) array.toArray(new String[array.size()]);

		return getMenuTree(clientType, menuIds, false);
	}

	/**
	 * 子のメニューIDを取得します。
	 * 
	 * @param menuId
	 *            親のメニューID
	 * @return 子のメニューIDの配列
	 * @throws AccessSecurityException
	 *             繋がりが発見できなかった場合に発生します。
	 */
	public String[] getChildMenuIds(String menuId)
			throws AccessSecurityException {
		if (menuId == null) {
			throw new IllegalArgumentException("menuId", "getChildMenuIds()");
		}

		// Reads ask only the slot-0 accessor; the other accessors receive writes but are never
		// read here.
		return reader.getChildMenuIds(this.groupId, menuId);
	}

	/**
	 * このオブジェクトがエクスポートで許可するカテゴリ配列を返します。
	 * 
	 * @return エクスポートで処理するカテゴリ配列
	 * @exception AccessSecurityException
	 *                上手く処理できない場合に発生。
	 */
	public String[] getExportCategories() throws AccessSecurityException {
		// Walks the configured backup categories in order and keeps those whose menu backup
		// defines an export class. The result is empty when none does.
		ArrayList results = new ArrayList();
		String categories[] = AccessSecurityHandlerBuilder.getInstance()
				.getBackupConfig().getCategories();
		BackupGroupInfo info;
		for (int i = 0; i < categories.length; i++) {
			info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig()
					.getBackupGroup(categories[i]);
			// Uses the same test as exportData, so every category returned here passes
			// exportData's null check for its entry.
			if (info.getMenuBackup().getExport() != null) {
				results.add(categories[i]);
			}
		}
		return (String[]) results.toArray(new String[results.size()]);
	}

	/**
	 * 一番上位のメニューIDを取得します。
	 * 
	 * @return 一番上位のメニューIDの配列
	 * @exception AccessSecurityException
	 *                メニューID配列が取得できない場合に発生します。
	 */
	public String[] getFirstMenuIds() throws AccessSecurityException {
		// The top-level IDs serve as the roots in getMenuTree and as the starting points in
		// deleteMenuItems.
		return reader.getFirstMenuIds(this.groupId);
	}

	/**
	 * このオブジェクトがインポートで許可するカテゴリ配列を返します。
	 * 
	 * @return インポートで処理するカテゴリ配列
	 * @exception AccessSecurityException
	 *                上手く処理できない場合に発生。
	 */
	public String[] getImportCategories() throws AccessSecurityException {
		// Mirrors getExportCategories but tests the import entry, which is the entry importData
		// needs.
		ArrayList results = new ArrayList();
		String categories[] = AccessSecurityHandlerBuilder.getInstance()
				.getBackupConfig().getCategories();
		BackupGroupInfo info;
		for (int i = 0; i < categories.length; i++) {
			info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig()
					.getBackupGroup(categories[i]);
			if (info.getMenuBackup().getImport() != null) {
				results.add(categories[i]);
			}
		}
		return (String[]) results.toArray(new String[results.size()]);
	}

	/**
	 * ログインに成功したグループIDを返します。
	 * 
	 * @return ログインに成功したグループID
	 */
	public String getLoginGroupId() {
		// Never null or empty, because the constructor rejects such IDs.
		return groupId;
	}

	/**
	 * 引数メニューIDに設定されている部署情報の配列を取得します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @return 設定されている部署情報の配列
	 * @throws AccessSecurityException
	 *             情報が取得できない場合に発生します。
	 */
	public DepartmentInfo[] getMenuDepartments(String menuId)
			throws AccessSecurityException {
		// 引数のメニューIDの存在チェック
		if (menuId == null) {
			throw new IllegalArgumentException("menuId", "getMenuDepartments()");
		}

		// Association reads like this one return the reader's result as is; only menu item reads
		// pass through the decorators.
		return reader.getMenuDepartments(this.groupId, menuId);
	}

	/**
	 * メニューIDをすべて取得します。
	 * 
	 * @return メニューIDの配列
	 * @exception AccessSecurityException
	 *                メニューID配列が取得できない場合に発生します。
	 */
	public String[] getMenuIds() throws AccessSecurityException {
		return reader.getMenuIds(this.groupId);
	}

	/**
	 * 引数の部署に設定されているメニューIDの配列を取得します。
	 * 
	 * @param departments
	 *            検索目的の部署情報配列
	 * @return メニューIDの配列
	 * @throws AccessSecurityException
	 *             メニューIDの配列が取得できない場合に発生します。
	 */
	public String[] getMenuIdsByDepartment(DepartmentInfo[] departments)
			throws AccessSecurityException {
		// These lookups pass their arrays to the reader unchecked, so null and empty-array
		// handling is left to the accessor.
		return reader.getMenuIdsByDepartment(this.groupId, departments);
	}

	/**
	 * 引数の役職情報に設定されているメニューIDの配列を取得します。
	 * 
	 * @param posts
	 *            検索目的の役職情報配列
	 * @return メニューIDの配列
	 * @throws AccessSecurityException
	 *             メニューIDの配列が取得できない場合に発生します。
	 */
	public String[] getMenuIdsByPost(PostInfo[] posts)
			throws AccessSecurityException {
		return reader.getMenuIdsByPost(this.groupId, posts);
	}

	/**
	 * 引数の合同グループに設定されているメニューIDの配列を取得します。
	 * 
	 * @param publicGroups
	 *            検索目的のグループ情報の配列
	 * @return メニューIDの配列
	 * @throws AccessSecurityException
	 *             メニューIDの配列が取得できない場合に発生します。
	 */
	public String[] getMenuIdsByPublicGroup(PublicGroupInfo[] publicGroups)
			throws AccessSecurityException {
		return reader.getMenuIdsByPublicGroup(this.groupId, publicGroups);
	}

	/**
	 * 引数のロールIDの配列で使用しているメニューIDの配列を取得します。
	 * 
	 * @param roleIds
	 *            検索目的のロールIDの配列
	 * @return メニューIDの配列
	 * @throws AccessSecurityException
	 *             メニューIDの配列が取得できない場合に発生します。
	 */
	public String[] getMenuIdsByRole(String[] roleIds)
			throws AccessSecurityException {
		return reader.getMenuIdsByRole(this.groupId, roleIds);
	}

	/**
	 * 引数のIDのメニューアイテムを取得します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @return メニューアイテム
	 * @throws AccessSecurityException
	 *             メニューアイテムの取得に失敗した場合に発生します。
	 */
	public MenuItem getMenuItem(String menuId) throws AccessSecurityException {
		if (menuId == null) {
			throw new IllegalArgumentException("menuId", "getMenuItem()");
		}

		// Applies the decorators in configured order, each one receiving the previous result. With
		// decorators D1 and D2 the caller gets D2(D1(item)), and any decorator may return a
		// different object.
		MenuItem menuItem = reader.getMenuItem(this.groupId, menuId);
		for (int i = 0; i < readerDecorator.length; i++) {
			menuItem = readerDecorator[i].doDecoration(this.groupId, menuItem);
		}

		return menuItem;
	}

	/**
	 * すべてのメニューアイテムを取得します。
	 * 
	 * @return メニューアイテムの配列
	 * @throws AccessSecurityException
	 *             メニューアイテムの取得に失敗した場合に発生します。
	 */
	public MenuItem[] getMenuItems() throws AccessSecurityException {
		// The decorator loop is the outer one, so each decorator handles the whole array before
		// the next starts; each slot still ends up as D2(D1(item)). The reader's array is
		// overwritten slot by slot and then returned.
		MenuItem[] nenuItem = reader.getMenuItems(this.groupId);

		for (int i = 0; i < readerDecorator.length; i++) {
			for (int j = 0; j < nenuItem.length; j++) {
				nenuItem[j] = readerDecorator[i].doDecoration(this.groupId,
						nenuItem[j]);
			}
		}

		return nenuItem;
	}

	/**
	 * 引数の配列にあるIDのメニューアイテムを取得します。
	 * 
	 * @param menuIds
	 *            メニューIDの配列
	 * @return メニューアイテムの配列
	 * @throws AccessSecurityException
	 *             メニューアイテムの取得に失敗した場合に発生します。
	 */
	public MenuItem[] getMenuItemsByIds(String[] menuIds)
			throws AccessSecurityException {
		if (menuIds == null) {
			throw new IllegalArgumentException("menuIds", "getMenuItemsByIds()");
		}

		// Same chained decoration as getMenuItems, applied only to the items the reader found for
		// the given IDs.
		MenuItem[] menuItem = reader.getMenuItemsByIds(this.groupId, menuIds);

		for (int i = 0; i < readerDecorator.length; i++) {
			for (int j = 0; j < menuItem.length; j++) {
				menuItem[j] = readerDecorator[i].doDecoration(this.groupId,
						menuItem[j]);
			}
		}

		return menuItem;
	}

	/**
	 * 引数メニューIDに設定されている役職情報の配列を取得します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @return 設定されている役職情報の配列
	 * @throws AccessSecurityException
	 *             情報が取得できない場合に発生します。
	 */
	public PostInfo[] getMenuPosts(String menuId) throws AccessSecurityException {
		// 引数のメニューIDの存在チェック
		if (menuId == null) {
			throw new IllegalArgumentException("menuId", "getMenuPosts()");
		}

		return reader.getMenuPosts(this.groupId, menuId);
	}

	/**
	 * 引数メニューIDに設定されている合同グループ情報の配列を取得します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @return 設定されている合同グループ情報の配列
	 * @throws AccessSecurityException
	 *             情報が取得できない場合に発生します。
	 */
	public PublicGroupInfo[] getMenuPublicGroups(String menuId)
			throws AccessSecurityException {
		// 引数のメニューIDの存在チェック
		if (menuId == null) {
			throw new IllegalArgumentException("menuId", "getMenuPublicGroups()");
		}

		return reader.getMenuPublicGroups(this.groupId, menuId);
	}

	/**
	 * 引数メニューIDに設定されているロールIDの配列を取得します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @return 設定されているロールIDの配列
	 * @throws AccessSecurityException
	 *             ロールIDの配列が取得できない場合に発生します。
	 */
	public String[] getMenuRoles(String menuId) throws AccessSecurityException {
		// 引数のメニューIDの存在チェック
		if (menuId == null) {
			throw new IllegalArgumentException("menuId", "getMenuRoles()");
		}

		return reader.getMenuRoles(this.groupId, menuId);
	}

	/**
	 * すべてのメニューツリーを取得します。
	 * 
	 * @return すべてのメニューツリーの構造配列
	 * @throws AccessSecurityException
	 *             メニューアイテムの取得に失敗した場合に発生します。
	 */
	public MenuTree[] getMenuTree() throws AccessSecurityException {
		// No client type filter, no ID restriction, and childless folders are kept, so every item
		// reachable from a top-level ID appears.
		return getMenuTree(null, null, true);
	}

	/**
	 * 引数クライアントタイプに一致するすべてのメニューツリーを取得します。
	 * 
	 * @param clientType
	 *            クライアントタイプ
	 * @return すべてのメニューツリーの構造配列
	 * @throws AccessSecurityException
	 *             メニューアイテムの取得に失敗した場合に発生します。
	 */
	public MenuTree[] getMenuTree(String clientType)
			throws AccessSecurityException {
		// Filters by client type only and keeps childless folders.
		return getMenuTree(clientType, null, true);
	}

	/**
	 * 引数クライアントタイプに一致するメニューツリーを取得します。
	 * 
	 * @param clientType
	 *            クライアントタイプ
	 * @param menuIds
	 *            特定のメニューIDの配列。null可(すべて取得)
	 * @param showNoChildFolder
	 *            子を持たないフォルダを表示するかどうか<br>
	 *            trueの時、子を持たないフォルダも表示します。<br>
	 *            falseの時、子を持たないフォルダを表示しません。
	 * @return すべてのメニューツリーの構造配列
	 * @throws AccessSecurityException
	 *             メニューアイテムの取得に失敗した場合に発生します。
	 */
	public MenuTree[] getMenuTree(String clientType, String[] menuIds,
			boolean showNoChildFolder) throws AccessSecurityException {
		// 従属関係をマップとして保持
		Map menuInclusions = this.createMenuInclusionMap(reader
				.getMenuInclusions(this.groupId));

		// メニューIDが指定されている場合はそのIDを持つもののみ、
		// 指定されていない場合はすべてのメニューアイテムを取得。
		MenuItem[] menuItems = null;
		// Items come through the decorators, while the inclusion map above is built from the
		// reader's raw links.
		if (menuIds == null) {
			menuItems = this.getMenuItems();
		} else {
			menuItems = this.getMenuItemsByIds(menuIds);
		}

		// クライアントタイプが指定されていないか、一致したものだけを取得
		// nullでない場合で、一致したものがひとつも無い場合は、返す配列も要素が無い状態にする
		Map menuItemMap = new HashMap();
		// A non-null client type keeps only items whose client type equals it exactly. If none
		// match, the map is empty and the method returns no trees.
		if (clientType != null) {
			for (int i = 0; i < menuItems.length; i++) {
				if (menuItems[i].getClientType().equals(clientType)) {
					menuItemMap.put(menuItems[i].getId(), menuItems[i]);
				}
			}
		} else {
			// A null client type keeps every fetched item, keyed by ID.
			menuItemMap = this.createMenuItemMap(menuItems);
		}

		// 戻り値となるルートのメニューアイテムのツリー構造を作成
		MenuTree root = new MenuTree(new MenuItem(StringUtil.EMPTY_STRING));

		// 一番上位にあるメニューアイテムをすべて取得し、そのメニューアイテムが存在する場合のみ、自分の子に設定
		String[] rootIds = this.getFirstMenuIds();
		// Each top-level ID becomes a tree only if its item survived filtering, and the same
		// childless-folder rule as in constractMenuTree applies at this level.
		for (int i = 0; i < rootIds.length; i++) {
			MenuItem menuItem = (MenuItem) menuItemMap.get(rootIds[i]);
			// クライアントタイプに対するメニューが存在する場合のみ、処理続行
			if (menuItem != null) {
				MenuTree menuTree = new MenuTree(menuItem);
				// 子を取得
				this.constractMenuTree(menuTree, menuInclusions, menuItemMap,
						showNoChildFolder);
				// 子を持たないフォルダを表示する設定になっていない場合、子を持たないフォルダは取得しない。
				if (!(menuTree.getMenuItem().getType().equals("folder"))
						|| showNoChildFolder || menuTree.hasChildren()) {
					// 自分の子に設定
					root.addChild(menuTree);
				}
			}
		}

		// The synthetic root with an empty ID is not returned, only its children, in the order of
		// getFirstMenuIds.
		return root.getChildren();
	}

	/**
	 * メニューIDを使用して、その親にあたるメニューIDを取得します。
	 * 
	 * @param menuId
	 *            メニューID
	 * @return 親のメニューID
	 * @throws AccessSecurityException
	 *             繋がりが発見できなかった場合に発生します。
	 */
	public String getParentMenuId(String menuId) throws AccessSecurityException {
		if (menuId == null) {
			throw new IllegalArgumentException("menuId", "getParentMenuId()");
		}

		// The reader resolves the current parent; moveMenuItem uses it to find the link to remove.
		return reader.getParentMenuId(this.groupId, menuId);
	}

	/**
	 * 外部リソースからデータを取り込みます。
	 * 
	 * @param category
	 *            取り込みデータカテゴリ
	 * @param inputStream
	 *            取り込み用ストリーム
	 * @exception AccessSecurityException
	 *                取り込みが失敗した場合に発生します。このときは取り込みを中止します。
	 */
	public void importData(String category, InputStream inputStream)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// Import is logged under the create kind code with the category. Validation failures
		// inside the try block are logged as FAIL too.
		try {
			if (category == null) {
				throw new IllegalArgumentException("category", "importData()");
			}
			if (inputStream == null) {
				throw new IllegalArgumentException("inputStream", "importData()");
			}

			ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance()
					.getBackupConfig().getBackupGroup(category).getMenuBackup()
					.getImport();

			MenuImporter menuBackupImporter = null;

			try {
				// A category without a menu import entry is rejected like a null one, before any
				// class is loaded.
				if (classInfo == null) {
					throw new IllegalArgumentException("category",
							"importData()");
				}

				menuBackupImporter = (MenuImporter) getNewInstance(classInfo
						.getClassName());
				// 初期化
				menuBackupImporter.init(classInfo.getParams());
			} catch (ClassCastException e) {
				// Reports a configured class that does not implement MenuImporter, naming both the
				// class and the expected type.
				throw new AccessSecurityConfigException(
						AccessSecurityMessageBundle.getMessage(
								"access.security.config.cast.error", classInfo
										.getClassName(), MenuImporter.class
										.toString()), e);
			}

			// インポート処理の実行
			menuBackupImporter.doImport(inputStream, this);

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "C",
					"IM-MASTERLOG.MenuManager.importData.1", logResult,
					category);
		}
	}

	/**
	 * 引数のアイテムを引数の親に従属させます。
	 * 
	 * @param menuInclusion
	 *            従属関係
	 * @exception AccessSecurityException
	 *                子の移動に失敗した場合に発生します。
	 */
	public void moveMenuItem(MenuInclusion menuInclusion)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)従属関係
		String logChildMenuId = null;
		String logParentMenuId = null;

		// A move has two writes: remove the link to the current parent, then add the requested
		// link. Each write calls modify, and the master log records the move once.
		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && menuInclusion != null) {
				// 従属関係
				logChildMenuId = menuInclusion.getChildMenuId();
				logParentMenuId = menuInclusion.getParentMenuId();
			}

			// menuInclusionの存在チェック
			if (menuInclusion == null) {
				throw new IllegalArgumentException("menuInclusion",
						"moveMenuItem()");
			}

			// 移動チェックを行う。
			String newParentMenuId = menuInclusion.getParentMenuId();
			String menuId = menuInclusion.getChildMenuId();
			// Every check runs before any write, so a refused move changes nothing.
			this.isMove(newParentMenuId, menuId);

			// 既存の親と親子関係を削除
			String parentMenuId = this.getParentMenuId(menuInclusion
					.getChildMenuId());
			// The old link is rebuilt from the parent the reader currently reports, so the caller
			// supplies only the new pair.
			MenuInclusion oldMenuInclusion = new MenuInclusion(parentMenuId,
					menuInclusion.getChildMenuId());

			// 既存の従属関係を削除し、新しい従属関係を追加する
			this.deleteMenuInclusion(oldMenuInclusion);
			// The new link is added in each accessor after the old one has been removed from all
			// of them.
			this.addMenuInclusion(menuInclusion);

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "U",
					"IM-MASTERLOG.MenuManager.moveMenuItem.1", logResult,
					logChildMenuId, logParentMenuId);
		}
	}

	/**
	 * メニューアイテムを更新します。
	 * 
	 * @param menuItem
	 *            メニューアイテム
	 * @throws AccessSecurityException
	 *             メニューアイテムの更新に失敗した場合に発生します。
	 * @see MenuQueryWriterListener
	 * @see MenuAccessor
	 * @see MenuPostWriterListener
	 */
	public void updateMenuItem(MenuItem menuItem)
			throws AccessSecurityException {
		// (ログ用)処理結果
		ResultKind logResult = FAIL;

		// (ログ用)メニューアイテムID
		String logMenuItemId = null;

		// (ログ用)表示名
		String logDisplayNames = null;

		// Same pattern as addMenuItem with update calls and no link changes, so the item keeps its
		// parent. It is logged under the update kind code.
		try {
			// 各引数の取得
			if (MasterLog.isLogEnabled() && menuItem != null) {
				// メニューアイテムID
				logMenuItemId = menuItem.getId();

				// 表示名
				Locale locale = MasterLog.getLocale();
				logDisplayNames = menuItem.getDisplayName(locale);
			}

			// menuItemの存在チェック
			if (menuItem == null) {
				throw new IllegalArgumentException("menuItem",
						"updateMenuItem()");
			}

			// クライアントタイプが設定されていない場合は、
			// SystemManagerからデフォルトのクライアントタイプを取得して設定しておく
			if (menuItem.getClientType().length() == 0) {
				// As in addMenuItem, the default client type is stored on the caller's object
				// before any listener sees it.
				menuItem.setClientType(SystemManager.getInstance()
						.getDefaultClientType());
			}

			for (int i = 0; i < queryListener.length; i++) {
				queryListener[i].queryUpdate(this.groupId, menuItem);
			}

			for (int i = 0; i < accessor.length; i++) {
				accessor[i].updateMenuItem(this.groupId, menuItem);
			}

			for (int i = 0; i < postListener.length; i++) {
				postListener[i].postUpdate(this.groupId, menuItem);
			}

			this.modify();

			// 処理成功
			logResult = SUCCESS;

		} finally {
			MasterLog.log(getClass().getName(), "U",
					"IM-MASTERLOG.MenuManager.updateMenuItem.1", logResult,
					logMenuItemId, logDisplayNames);
		}
	}

	/**
	 * 引数の日付よりも更新されているかどうかを確認します。<br>
	 * 最終更新日が引数の日付よりも新しい場合に、更新されているとみなします。
	 * 
	 * @param date
	 *            更新日<br>
	 * @return true 更新されている(キャッシュが古い)<br>
	 *         false 更新されていない(キャッシュが新しい)
	 * @exception AccessSecurityException
	 *                更新日が取得できない場合に発生します。
	 */
	public boolean isUpdate(Date date) throws AccessSecurityException {
		// Shares the lazily created UpdateManager with modify and asks whether the update key has
		// changed since the given date. Any failure is rethrown wrapped in
		// AccessSecurityException.
		try {
			if (this.updateManager == null) {
				this.updateManager = new UpdateManager(groupId);
			}

			return this.updateManager.isUpDate(UPDATE_KEY, date);
		} catch (Exception e) {
			throw new AccessSecurityException(e);
		}
	}
}
