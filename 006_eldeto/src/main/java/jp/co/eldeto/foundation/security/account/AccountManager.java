/*
 * Keeps one process-wide set of pluggable account back ends, built lazily from the access-security
 * configuration, and routes the account operations of one company group through them. The first
 * instance constructed loads the accessors, reader decorators and pre- and post-write listeners by
 * reflection, and later instances share them until clearInstance() forces a reload. Account, role
 * and favorite-menu writes run the query listeners, then every accessor in turn, then the post
 * listeners; account and role writes also notify change listeners built afresh on each call. Most
 * writes then stamp the group's update record and write a master log entry that records success or
 * failure. Most reads go to the single reader accessor, and Account results pass through the
 * decorators in configured order.
 */
package jp.co.eldeto.foundation.security.account;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.foundation.security.permission.PermissionManager;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.secure.ProductListenerHandler;
import jp.co.eldeto.system.security.AccessInfo;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.BackupGroupInfo;
import jp.co.eldeto.system.security.ClassInfo;

/**
 * アカウントに関する情報を取得・設定します。<br>
 * <br>
 * ログイン中の企業グループとは異なる企業グループID を指定して、
 * インスタンス生成する事で任意の企業グループにアクセス可能となります。
 */

public final class AccountManager
{
	/**
	 * Every configured accessor, with the transactional ones first. Each account, role and
	 * favorite-menu write is sent to all of them in array order.
	 */
	private static     AccountAccessor[]           accessor       = null;
	private static final String                    LISTENER_NAME  = "listener";
	/**
	 * Called only after every accessor has accepted a write. A throw here leaves the stores
	 * already changed, because no rollback is done in this class.
	 */
	private static     AccountPostWriterListener[] postListener   = null;
	/**
	 * Called before any accessor is touched. A throw from one of them aborts the operation before
	 * any store changes.
	 */
	private static     AccountQueryWriterListener[]queryListener  = null;
	/**
	 * The first configured accessor. It is the only source for reads and the only target of
	 * setAttribute and deleteAttribute.
	 */
	private static     AccountAccessor             reader         = null;
	/**
	 * Applied in array order to each Account returned by getAccount, getAccountsByUserIds and
	 * searchAccounts. Each decorator receives the previous decorator's result.
	 */
	private static     AccountReaderDecorator[]    readerDecorator= null;
	/**
	 * Guarded by initialize() and clearInstance(), which are both synchronized on the class.
	 * Instance methods read the arrays directly without that lock.
	 */
	private static     boolean                     initialized    = false;

	/**
	 *  リポート表示期間のアカウント属性です。
	 */
	public static final String ATTR_REPORT_LIMIT_DAYS = "im_report_limit_days";

	/**
	 * メニュー処理を設定する属性です。
	 */
	public static final String ATTR_MENU_DISPLAY = "im_menu_display";

	/**
	 * メニュー表示形態の属性です。
	 */
	public static final String ATTR_MENU_FOLDER_DISPLAY_METHOD = "im_menu_folder_display_method";

	/**
	 * マイメニュー設定の属性名です。
	 */
	public static final String ATTR_MY_MENU_POSITION = "im_my_menu_position";

	/**
	 * かんたんログインの属性値です。
	 */
	public static final String ATTR_MOBILE_EASY_LOGIN = "im_mobile_easy_login";

	/**
	 * アカウントが持つロールの取得に使用する PermissionSelector 名です。
	 * <h3>パラメータ</h3>
	 * 1.ユーザID<br>
	 * 2.日付文字列<br>
	 */
	public static final String ACCOUNT_ROLE_PERMISSION_SELECTOR = "account-role";

	/**
	 * 更新履歴管理のキー
	 */
	private static final String UPDATE_KEY = "im_account";

	/**
	 * かんたんログインキーの属性値です。
	 */
	public static final String ATTR_MOBILE_EASY_LOGIN_NONCE = "im_mobile_easy_login_nonce";

	/**
	 * 暗号化カテゴリ：携帯端末のユーザーエージェント
	 */
	public static final String CRYPTION_CATEGORY_MOBILE_USER_AGENT = "mobile-user-agent";

	/**
	 * クラス初期化処理
	 * @param className クラス名
	 * @return 生成オブジェクト
	 */
	private static Object getNewInstance(String className)
	{
		// Reflection needs a public no-argument constructor on the named class. Any failure is
		// turned into the unchecked AccessSecurityConfigException, so callers declare no extra
		// exceptions.
		try{
			return Class.forName(className).newInstance();
		}
		catch(ClassNotFoundException e)
		{
			// The class name is not on the classpath; the message carries the name that was
			// configured.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);
		}
		catch(InstantiationException e)
		{
			// The class is abstract, an interface, or has no no-argument constructor.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);
		}
		catch(IllegalAccessException e)
		{
			// The constructor is not accessible from this class.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);
		}
		catch(Throwable e)
		{
			// Catches anything else, including errors and exceptions thrown inside the
			// constructor. These get a generic system-error message rather than the class name.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("system.error"), e);
		}
	}

	/**
	 * アクセサ、リーダーデコレータ、事前リスナ、事後リスナを初期化します。
	 */
	private static synchronized void initialize()
	{
		// These locals are reassigned as each configuration section is read. Nothing touches the
		// static fields until every object has been built.
		AccessInfo          accessInfo = null;
		ClassInfo[]         classInfo  = null;


		//初期化済みの場合はこのまま処理を終了します
		if(initialized)
		{
			// A second caller that waited on the class lock finds the flag set here and reuses the
			// instances the first caller built.
			return;
		}

		//アクセス情報を取得します
		accessInfo = AccessSecurityHandlerBuilder.getInstance().getAccessConfig().getAccount();

		// Only AccessSecurityConfigException is caught below. Other exceptions from init() or from
		// indexing still propagate, and they also leave the flag unset.
		try{
			//アクセサクラス一覧を取得します
			classInfo = accessInfo.getAccessor();

			//アクセサを生成します
			AccountAccessor[] newAccessor = new AccountAccessor[classInfo.length];

			// Each accessor is created and then given its configured parameters in configured
			// order. The first failure stops the loop, and the partly filled array is discarded.
			for(int i=0; i<classInfo.length; i++)
			{
				try{
					newAccessor[i] = (AccountAccessor)getNewInstance(classInfo[i].getClassName());
					newAccessor[i].init(classInfo[i].getParams());
				}
				catch(ClassCastException e)
				{
					// A configured class that is not an AccountAccessor fails here, and the
					// message names both the class and the expected type.
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo[i].getClassName(), AccountAccessor.class.toString()), e);
				}
			}

			//リーダーを設定します
			AccountAccessor newReader = newAccessor[0];


			//----------------------------------------------------------
			//  非トランザクションのアクセサを末尾に持ってきます
			//----------------------------------------------------------
			ArrayList nonTransactionAccessor = new ArrayList();
			// newReader was taken from slot 0 just above, before any reordering. Reads therefore
			// go to the first configured accessor even if it is INonTransaction and is later moved
			// to the end. An empty accessor list makes that indexing throw
			// ArrayIndexOutOfBoundsException.
			int idx2 = 0;

			// Every INonTransaction accessor is kept in nonTransactionAccessor, in configured
			// order, and appended after the compacted transactional accessors.
			for(int idx1=0; idx1<newAccessor.length; idx1++)
			{
				//非トランザクションかどうかの検査
				if(newAccessor[idx1] instanceof INonTransaction)
				{
					// Kept aside in configured order. Its slot may later be overwritten by a
					// transactional accessor that is shifted forward.
					nonTransactionAccessor.add(newAccessor[idx1]);
				}
				else
				{
					// idx2 never exceeds idx1, so this compaction only overwrites slots that have
					// already been examined.
					newAccessor[idx2] = newAccessor[idx1];
					idx2++;
				}
			}

			//非トランザクションのアクセサを末尾に持ってきます
			for(int idx1=0; idx1<nonTransactionAccessor.size(); idx1++)
			{
				// The transactional accessors have been packed to the front in their configured
				// order, so the remaining slots receive the non-transactional ones. With [A, N, B]
				// the array becomes [A, B, N], so writes reach the non-transactional store only after
				// every transactional store has accepted them.
				newAccessor[idx2++] = (AccountAccessor)nonTransactionAccessor.get(idx1);
			}


			//リーダーデコレータを生成します
			classInfo = accessInfo.getReaderDecorator();
			// Decorators are built the same way as accessors. An empty configuration gives a
			// zero-length array, so reads return the reader's objects unchanged.
			AccountReaderDecorator[] newReaderDecorator = new AccountReaderDecorator[classInfo.length];

			for(int i=0; i<classInfo.length; i++)
			{
				try{
					newReaderDecorator[i] = (AccountReaderDecorator)getNewInstance(classInfo[i].getClassName());
					newReaderDecorator[i].init(classInfo[i].getParams());
				}
				catch(ClassCastException e)
				{
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo[i].getClassName(), AccountReaderDecorator.class.toString()), e);
				}
			}

			//事前リスナを生成します
			classInfo = accessInfo.getQueryWriterListener();
			// Query listeners are built the same way. An empty array means writes go straight to
			// the accessors.
			AccountQueryWriterListener[] newQueryListener = new AccountQueryWriterListener[classInfo.length];

			for(int i=0; i<classInfo.length; i++)
			{
				try{
					newQueryListener[i] = (AccountQueryWriterListener)getNewInstance(classInfo[i].getClassName());
					newQueryListener[i].init(classInfo[i].getParams());
				}
				catch(ClassCastException e)
				{
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo[i].getClassName(), AccountQueryWriterListener.class.toString()), e);
				}
			}

			//事後リスナを生成します
			classInfo = accessInfo.getPostWriterListener();
			// Post listeners are built the same way. The cast check names
			// AccountPostWriterListener in its message.
			AccountPostWriterListener[] newPostListener = new AccountPostWriterListener[classInfo.length];

			for(int i=0; i<classInfo.length; i++)
			{
				try{
					newPostListener[i] = (AccountPostWriterListener)getNewInstance(classInfo[i].getClassName());
					newPostListener[i].init(classInfo[i].getParams());
				}
				catch(ClassCastException e)
				{
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo[i].getClassName(), AccountPostWriterListener.class.toString()), e);
				}
			}

			// The new arrays replace the old ones only once every instance is created and
			// initialized, so the managers already created never see a null reader or an empty slot.
			reader = newReader;
			// These assignments run only after all four loops have finished without a throw.
			accessor = newAccessor;
			readerDecorator = newReaderDecorator;
			queryListener = newQueryListener;
			postListener = newPostListener;
			// Set last, so a failure in any earlier step causes the whole build to be retried.
			initialized = true;
		}
		catch(AccessSecurityConfigException e)
		{
			//失敗した場合、初期化をキャンセルします
			initialized = false;
			// The flag stays unset, as on any other exception escaping an init() call, so the next
			// constructor retries the whole initialization; the arrays in use are left as they were.
			throw e;
		}


	}

	/**
	 * このクラスで使用する各種クラスのインスタンス管理をクリアします。
	 */
	public static synchronized void clearInstance()
	{
		// Only the flag is reset; the reader and the static arrays stay referenced until the next
		// initialize() replaces them, so managers already constructed keep calling the old instances.
		initialized = false;
	}

	/**
	 * Replaced by the constructor's argument in every instance. The constructor rejects null and
	 * empty values, so methods never see this initial value.
	 */
	private String groupId = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;

	/**
	 * Created on first use by modify() or isUpdate() and then shared by both, once per manager
	 * instance.
	 */
	private UpdateManager updateManager = null;

	/**
	 * 引数のグループIDを使用して初期化します。
	 * @param groupId ログインを行う企業グループのID
	 * @throws AccessSecurityException グループIDが無効な場合。
	 */
	public AccountManager(String groupId)
		throws AccessSecurityException
	{
		// Validation happens before initialize(), so an invalid id fails without loading any
		// configuration.
		if(groupId==null || groupId.equals(""))
			throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.illegal.group"));
		this.groupId = groupId;
		// This can throw the unchecked AccessSecurityConfigException when the configuration is
		// bad. In that case no instance is returned.
		initialize();
	}

	/**
	 * アカウント操作が実行されたことを記録します。
	 * @throws AccessSecurityException 更新履歴の管理に失敗した場合
	 */
	private void modify()
		throws AccessSecurityException
	{
		// Every failure, including an AccessSecurityException thrown by UpdateManager, is wrapped
		// in a new AccessSecurityException. Callers therefore see a single exception type.
		try{
			if(updateManager==null)
				updateManager = new UpdateManager(groupId);
			// This records that the account data of this group changed, which isUpdate() later
			// compares against a caller's date.
			updateManager.modify(UPDATE_KEY);
		}
		catch(Exception e){
			throw new AccessSecurityException(e);
		}
	}

	/**
	 * アカウントの変更を通知する Listener を返します
	 */
	private AccountChangedListener[] getAccountChangedListener(){
		// The lookup key becomes "listener/account-listener".
		String accountListener = "account-listener";
		String key = LISTENER_NAME + "/" + accountListener;
		ClassInfo[] listeners = ProductListenerHandler.getInstance().getListeners(key);
		// Listeners are instantiated on every call and never cached, so configuration changes take
		// effect on the next write. A class of the wrong type surfaces as a raw
		// ClassCastException, because there is no wrapping catch here.
		AccountChangedListener[] accountChangedListener = new AccountChangedListener[listeners.length];

		for(int i=0; i<listeners.length; i++)
		{
			accountChangedListener[i] = (AccountChangedListener)getNewInstance(listeners[i].getClassName());
			accountChangedListener[i].init(listeners[i].getParams());
		}

		return accountChangedListener;
	}

	/**
	 * アカウントを追加します。<br>
	 * <br>
	 * @param account アカウントインスタンス
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void addAccount(Account account)
		throws AccessSecurityException
	{
		// The result starts as FAIL, so any exception below, including validation errors, is
		// logged as a failure by the finally block.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logUserId = null;
		try{
			// The user id is read only when logging is enabled. A null account is logged with a
			// null id.
			if(MasterLog.isLogEnabled() && account!=null)
			{
				logUserId = account.getUserId();
			}

			// After this check the dates must satisfy start before end. compareTo returning zero
			// is also rejected, so an account whose start and end dates are identical cannot be
			// added.
			if(account == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("account", "addAccount()");

			//開始日と終了日の整合性確認
            if(account.getValidStartDate().compareTo(account.getValidEndDate()) >= 0)
                throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("Date Range","addAccount()");

            // A listener that throws here stops the add before any accessor sees the account.
            for(int i=0; i<queryListener.length; i++){
            	queryListener[i].queryCreateAccount(groupId, account);
            }

			// If a later accessor throws, the earlier accessors have already inserted the account,
			// and nothing here removes it.
			for(int i=0; i<accessor.length; i++)
			{
				accessor[i].insertAccount(groupId, account);
			}

			// Post listeners see the account only after every accessor has stored it.
			for(int i=0; i<postListener.length; i++){
            	postListener[i].postCreateAccount(groupId, account);
            }

			//リスナー呼び出し
			AccountChangedListener[] listener = getAccountChangedListener();
			// Only ChangedListenerException is translated. Other exceptions from a listener pass
			// through unchanged, and in either case modify() is skipped.
			for(int i=0; i<listener.length; i++){
				try{
					listener[i].accountAdded(groupId, account);
				}
				catch(ChangedListenerException e){
					throw new AccessSecurityException(e);
				}
			}

			//更新処理
			modify();

			// This is reached only after modify() succeeds, so a failure to stamp the update
			// record is also logged as FAIL.
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			// The log call runs on success and on failure. If it throws, it replaces any exception
			// already in flight.
			MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.AccountManager.addAccount.1", logResult, logUserId);
		}

	}

	/**
	 * ユーザID に対して、ロールを追加します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @param accountRole アカウントロールインスタンス
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void addAccountRole(String userId, AccountRole accountRole)
		throws AccessSecurityException
	{
		// The role id for the log is taken before validation, so a rejected call still names the
		// role when logging is enabled.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logRoleId = null;
		try{
			if(MasterLog.isLogEnabled() && accountRole!=null)
			{
				logRoleId = accountRole.getRoleId();
			}

			// The userId check comes first; with both arguments null, the exception names userId.
			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "addAccountRole()");

			if(accountRole == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("accountRole", "addAccountRole()");

			//開始日と終了日の整合性確認
            if(accountRole.getRoleValidStartDate().compareTo(accountRole.getRoleValidEndDate()) >= 0)
                throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("Date Range","addAccountRole()");

            // The role's date range was checked just above with the same strict rule as accounts:
            // start must be before end.
            for(int i=0; i<queryListener.length; i++){
            	queryListener[i].queryCreateAccountRole(groupId, userId, accountRole);
            }

			for(int i=0; i<accessor.length; i++)
			{
				// Each accessor stores the role under this user. Whether a duplicate role id is
				// rejected depends on the accessor.
				accessor[i].insertAccountRole(groupId, userId, accountRole);
			}

			for(int i=0; i<postListener.length; i++){
            	postListener[i].postCreateAccountRole(groupId, userId, accountRole);
            }

			//リスナー呼び出し
			AccountChangedListener[] listener = getAccountChangedListener();
			// Change listeners receive the same AccountRole object that the accessors were given.
			for(int i=0; i<listener.length; i++){
				try{
					listener[i].accountRoleAdded(groupId, userId, accountRole);
				}
				catch(ChangedListenerException e){
					throw new AccessSecurityException(e);
				}
			}

			//更新処理
			modify();

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			// Both the user id and the role id are logged; the role id is null when logging is
			// off.
			MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.AccountManager.addAccountRole.1", logResult, userId, logRoleId);
		}

	}

	/**
	 * お気に入りメニューを登録します。<br>
	 *
	 * @param userId ユーザID<br>
	 * @param favoriteMenu お気に入りメニューインスタンス<br>
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void addFavoriteMenu(String userId, FavoriteMenu favoriteMenu)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logMenuId = null;
		String logDisplayName = null;
		try{
			// The menu id and display name are read only for the log entry.
			if(MasterLog.isLogEnabled() && favoriteMenu!=null)
			{
				logMenuId = favoriteMenu.getMenuId();
				logDisplayName = favoriteMenu.getDisplayName();
			}

			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "addFavoriteMenu()");

			if(favoriteMenu == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("favoriteMenu", "addFavoriteMenu()");

			// Favorite-menu writes have no date check and notify no AccountChangedListener, unlike
			// the account and role writes.
			for(int i=0; i<queryListener.length; i++){
            	queryListener[i].queryCreateFavoriteMenu(groupId, userId, favoriteMenu);
            }

			for(int i=0; i<accessor.length; i++)
			{
				accessor[i].insertFavoriteMenu(groupId, userId, favoriteMenu);
			}

			for(int i=0; i<postListener.length; i++){
            	postListener[i].postCreateFavoriteMenu(groupId, userId, favoriteMenu);
            }

			//更新処理
			modify();

			// SUCCESS is set only after modify() has stamped the update record.
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.AccountManager.addFavoriteMenu.1", logResult, userId, logMenuId, logDisplayName);
		}

	}

	/**
	 * 指定されたユーザIDがアカウントシステムに存在するか確認します。<br>
	 *
	 * @param userId ユーザID
	 * @return ユーザIDが存在する場合は true、しない場合はfalse を返します。
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public boolean contains(String userId)
		throws AccessSecurityException
	{

		if(userId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "contains()");

		// The check goes straight to the reader without decorators. A null result means the user
		// is absent and gives false.
		Account account = reader.getAccount(groupId, userId);

		return account != null ? true: false;
	}

	/**
	 * システム上のアカウント数を取得します。
	 * @return アカウント数
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public int count()
		throws AccessSecurityException
	{
		//アカウント数を取得します
		int accountCount = reader.getUserIds(groupId).length;

		// The count is the length of the reader's full id list, so counting loads every user id of
		// the group.
		return accountCount;

	}

	/**
	 * ユーザーIDで指定されたユーザIDのアカウントデータを削除します。<br>
	 * アカウントを削除すると、そのアカウントに設定されたお気に入りメニュー、ロール、ライセンスも<br>
	 * 削除されます。<br>
	 * @param userId ユーザID
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void deleteAccount(String userId)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			// A null id fails before the query listeners are called, and it is still logged as
			// FAIL.
			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "deleteAccount()");

			// Query listeners run before the cascade. A veto here stops the whole delete before
			// menus, roles or licenses are touched.
			for(int i=0; i<queryListener.length; i++){
            	queryListener[i].queryDeleteAccount(groupId, userId);
            }

			//FavoriteMenu の削除
			deleteFavoriteMenus(userId);

			//AccountRole の削除
			deleteAccountRoles(userId);

			//LicenseManager管理の ライセンスを削除
			LicenseManager manager = new LicenseManager(groupId);

			//アカウントライセンス取り消し
			manager.deleteAccountLicense(userId);

			//アプリケーションライセンスの 取り消し
			String[] appIds = manager.getRegisteredApplicationLicensesToAccount(userId);
			for(int i=0; i<appIds.length; i++)
			{
				// Each application license registered to the user is withdrawn one at a time,
				// after the account license itself.
				manager.deleteApplicationLicenseFromAccount(userId, appIds[i]);
			}

			// The account rows are removed only after its menus, roles and licenses are gone. A
			// failure midway leaves the account with part of its data removed.
			for(int i=0; i<accessor.length; i++)
			{
				accessor[i].deleteAccount(groupId, userId);
			}

			// The nested deleteFavoriteMenus and deleteAccountRoles calls have already notified
			// their own listeners and logged their own entries. For a user with 2 roles and 3
			// menus, one deleteAccount writes 8 master log entries and calls modify() 6 times.
			for(int i=0; i<postListener.length; i++){
            	postListener[i].postDeleteAccount(groupId, userId);
            }

			//リスナー呼び出し
			AccountChangedListener[] listener = getAccountChangedListener();
			for(int i=0; i<listener.length; i++){
				try{
					listener[i].accountDeleted(groupId, userId);
				}
				catch(ChangedListenerException e){
					throw new AccessSecurityException(e);
				}
			}

			//更新処理
			modify();

			// Any failure in the cascade, including in the license calls, leaves this entry logged
			// as FAIL.
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.AccountManager.deleteAccount.1", logResult, userId);
		}

	}

	/**
	 * ユーザーID とロールIDで指定された、このユーザーのロールを削除します。<br>
	 * <br>
	 *
	 * @param userId ユーザーID
	 * @param roleId ロールID
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void deleteAccountRole(String userId, String roleId)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "deleteAccountRole()");

			if(roleId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("roleId", "deleteAccountRole()");

			for(int i=0; i<queryListener.length; i++){
            	queryListener[i].queryDeleteAccountRole(groupId, userId, roleId);
            }

			for(int i=0; i<accessor.length; i++)
			{
				// Each accessor removes the role with the given id for this user.
				accessor[i].deleteAccountRole(groupId, userId, roleId);
			}

			for(int i=0; i<postListener.length; i++){
            	postListener[i].postDeleteAccountRole(groupId, userId, roleId);
            }

			//リスナー呼び出し
			AccountChangedListener[] listener = getAccountChangedListener();
			for(int i=0; i<listener.length; i++){
				try{
					// A ChangedListenerException is wrapped, so modify() is not called and the
					// entry is logged as FAIL, even though the accessors have already deleted the
					// role.
					listener[i].accountRoleDeleted(groupId, userId, roleId);
				}
				catch(ChangedListenerException e){
					throw new AccessSecurityException(e);
				}
			}

			//更新処理
			modify();

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.AccountManager.deleteAccountRole.1", logResult, userId, roleId);
		}

	}

	/**
	 * 指定されたユーザIDのロールIDを全て削除します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void deleteAccountRoles(String userId)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "deleteAccountRoles()");

			// The ids are read once from the reader. Each id is then deleted through
			// deleteAccountRole, so listeners, modify() and logging run once per role.
			String[] roleIds = getAccountRoleIds(userId);
			for(int i=0; i<roleIds.length; i++)
			{
				// The first failing role stops the loop, and roles deleted before it stay deleted.
				deleteAccountRole(userId, roleIds[i]);
			}

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.AccountManager.deleteAccountRoles.1", logResult, userId);
		}

	}

	/**
	 * 指定された企業グループに存在する全てのアカウントを削除します。<br>
	 * これに伴い、AccountLicense、AccountRole、FavoriteMenu についても同様に<br>
	 * 削除します。<br>
	 * <br>
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void deleteAccounts()
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			// The id list is taken once before any deletion. An empty group logs SUCCESS without
			// any other effect.
			String [] userIds = getUserIds();

			for(int i=0; i<userIds.length; i++)
			{
				// Each user goes through the full deleteAccount cascade. A failure stops at that
				// user and leaves the earlier users deleted.
				deleteAccount(userIds[i]);
			}

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.AccountManager.deleteAccounts.1", logResult);
		}

	}

	/**
	 * 指定されたユーザIDに、指定されたメニューIDのお気に入りメニューを削除します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @param menuId メニューID
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void deleteFavoriteMenu(String userId, String menuId)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "deleteFavoriteMenu()");

			if(menuId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("menuId", "deleteFavoriteMenu()");

			// No change listeners are called for menu deletion, unlike role deletion.
			for(int i=0; i<queryListener.length; i++){
            	queryListener[i].queryDeleteFavoriteMenu(groupId, userId, menuId);
            }

			for(int i=0; i<accessor.length; i++)
			{
				// Each accessor removes the menu with the given id for this user.
				accessor[i].deleteFavoriteMenu(groupId, userId, menuId);
			}

			for(int i=0; i<postListener.length; i++){
            	postListener[i].postDeleteFavoriteMenu(groupId, userId, menuId);
            }

			//更新処理
			modify();

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.AccountManager.deleteFavoriteMenu.1", logResult, userId, menuId);
		}

	}

	/**
	 * 指定されたユーザIDに設定されているお気に入りメニューを削除します。
	 * @param userId ユーザID
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void deleteFavoriteMenus(String userId)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "deleteFavoriteMenus()");

			// Menu ids come from the reader. Each one goes through deleteFavoriteMenu and its own
			// logging and update stamp.
			String[] menuIds = getFavoriteMenuIds(userId);
			for(int i=0; i<menuIds.length; i++)
			{
				deleteFavoriteMenu(userId, menuIds[i]);
			}

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.AccountManager.deleteFavoriteMenus.1", logResult, userId);
		}

	}

	/**
	 * 引数で指定したカテゴリに設定されたエクスポータを使用して、
	 * アカウント情報を指定した出力ストリームに出力します。<br>
	 * <br>
	 * カテゴリにエクスポータが設定されていない場合は IllegalArgumentException が発生します。
	 * @param category カテゴリ
	 * @param outputStream 出力ストリーム
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public void exportData(String category, OutputStream outputStream)
		throws AccessSecurityException
	{
		// Arguments are checked before the backup configuration is read. Export writes no master
		// log entry, unlike importData.
		if(category == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("category", "exportData()");

		if(outputStream == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("outputStream", "exportData()");


		// The export class is looked up for the category on every call; nothing is cached.
		ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(category).getAccountBackup().getExport();

		AccountExporter accountExporter = null;

		try{
			// A category without an exporter is reported with the same exception type as a null
			// category.
			if(classInfo == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("category", "exportData()");

			// A new exporter instance is built for each export, and its parameters come from the
			// category's backup entry.
			accountExporter = (AccountExporter)getNewInstance(classInfo.getClassName());
			accountExporter.init(classInfo.getParams());
		}
		catch(ClassCastException e)
		{
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo.getClassName(), AccountExporter.class.toString()), e);
		}

		// The exporter receives this manager and can read the group through it. It is the exporter
		// that writes to the stream.
		accountExporter.doExport(this, outputStream);
	}


	/**
	 * このグループに登録されている、引数のユーザIDのアカウントを取得します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @return Account を返します。存在しない場合は null を返します
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public Account getAccount(String userId)
		throws AccessSecurityException
	{
		 if(userId == null)
			 throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getAccount()");

		 // Raw reader result; it is decorated only when an account was found.
		 Account account = reader.getAccount(groupId, userId);

		 if(account!=null)
		 {
			 for(int i=0; i<readerDecorator.length; i++)
			 {
				 // For example, with decorators D1 and D2 the caller receives D2(D1(account)). A
				 // decorator may return a different object.
				 account = readerDecorator[i].doDecoration(groupId, account);
			 }
		 }

		 return account;
	}

	/**
	 * ユーザIDで識別されたアカウントが持つロールIDを返します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @return String型の配列を返します
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getAccountRoleIds(String userId)
		throws AccessSecurityException
	{
		 if(userId == null)
			 throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getAccountRoleIds()");

		 // Role ids are read without a date filter, so expired and future roles are included.
		 return reader.getAccountRoleIds(groupId, userId);
	}

	/**
	 * ユーザIDで識別されたアカウントが持つ全てのロールを返します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @return AccountRole型の配列を返します
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public AccountRole[] getAccountRoles(String userId)
		throws AccessSecurityException
	{
		 if(userId == null)
			 throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getAccountRoles()");

		 return reader.getAccountRoles(groupId, userId);
	}

	/**
	 * ユーザIDで識別されたアカウントが持つ指定した基準日に有効なロールを返します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @param date 基準日
	 * @return AccountRole型の配列を返します
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public AccountRole[] getAccountRoles(String userId, Date date)
		throws AccessSecurityException
	{
		 if(userId == null)
			 throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getAccountRoles()");

		 if(date == null)
			 throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("date", "getAccountRoles()");

		 // All roles are loaded and then filtered here in memory, unlike getRoleIds, which asks
		 // the permission selector.
		 AccountRole[] accountRole = reader.getAccountRoles(groupId, userId);

		 ArrayList list = new ArrayList();
		 long time = date.getTime();
		 for(int i=0; i<accountRole.length; i++)
		 {
			// The range is half-open. With start 1000 ms and end 2000 ms, a date of 1000 is
			// included and a date of 2000 is excluded.
			if(accountRole[i].getRoleValidStartDate().getTime() <= time && time < accountRole[i].getRoleValidEndDate().getTime())
				list.add(accountRole[i]);
		 }

		 // The result keeps the reader's order, and it is an empty array when no role matches.
		 return (AccountRole[])list.toArray(new AccountRole[list.size()]);

	}

	/**
	 * ログイン時に指定された企業グループに所属しているアカウントを全て取得します。<br>
	 * <br>
	 * @return Account型の配列を返します
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public Account[] getAccounts()
		throws AccessSecurityException
	{
		// The "*" pattern goes through searchAccounts, so the decorators are applied as well.
		return searchAccounts("*");
	}

	/**
	 * 指定された企業グループの中から、
	 * 指定されたユーザIDのアカウント情報を取得します。<br>
	 * <br>
	 * @param userIds ユーザID文字列配列
	 * @return Account型の配列を返します
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public Account[] getAccountsByUserIds(String[] userIds)
	 	throws AccessSecurityException
	{
		if(userIds == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userIds", "getAccountsByUserIds()");

		// The reader decides the length and order of the result. Ids it does not find may or may
		// not appear in the array.
		Account[] account = reader.getAccountsByUserIds(groupId, userIds);

		 // Each decorator processes the whole array before the next decorator starts, and elements
		 // are replaced in place.
		 for(int i=0; i<readerDecorator.length; i++)
		 {
			 for(int j=0; j<account.length; j++)
			 {
				 account[j] = readerDecorator[i].doDecoration(groupId, account[j]);
			 }
		 }

		return account;
	}

	/**
	 * バックアップ設定に登録されている、エクスポート可能なカテゴリを配列にして返します。
	 * @return Export カテゴリIDの配列を返します<br>
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getExportCategories()
		throws AccessSecurityException
	{
		ArrayList results = new ArrayList();
		// The list of categories is read once; each group is then looked up again through the
		// builder.
		String[] categories = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();

		for(int i=0; i<categories.length; i++)
		{
			BackupGroupInfo info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(categories[i]);
			// Only categories with an export class are kept. A category with only an importer is
			// left out here.
			if(info.getAccountBackup().getExport()!=null)
			{
				results.add(categories[i]);
			}
		}
		return (String[])results.toArray(new String[results.size()]);
	}

	/**
	 * ユーザIDで指定されたアカウントデータに所属しているメニューIDの配列を返します。<br>
	 * @param userId ユーザID
	 * @return メニューID文字列配列
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getFavoriteMenuIds(String userId)
		throws AccessSecurityException
	{
		if(userId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getFavoriteMenuIds()");

		// Ids come straight from the reader without decoration.
		return reader.getFavoriteMenuIds(groupId, userId);
	}

	/*
	 * ユーザIDで指定されたアカウントデータに所属しているFavoriteMenu を配列にして返却します。<br>
	 * @param userId ユーザID
	 * @return FavoriteMenu型の配列
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public FavoriteMenu[] getFavoriteMenus(String userId)
		throws AccessSecurityException
	{
		if(userId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getFavoriteMenus()");

		// Menus come straight from the reader without decoration.
		return reader.getFavoriteMenus(groupId, userId);
	}

	/**
	 * バックアップ設定に登録されている、インポート可能なカテゴリを配列にして返します。
	 * @return Import カテゴリIDの配列を返します<br>
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getImportCategories()
		throws AccessSecurityException
	{
		ArrayList results = new ArrayList();
		String[] categories = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();

		for(int i=0; i<categories.length; i++)
		{
			BackupGroupInfo info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(categories[i]);
			// This mirrors getExportCategories but keeps categories that have an import class.
			if(info.getAccountBackup().getImport()!=null)
			{
				results.add(categories[i]);
			}
		}
		return (String[])results.toArray(new String[results.size()]);
	}

	/**
	 * 現在指定されている企業グループID を返します。<br>
	 * @return 企業グループID
	 */
	public String getLoginGroupId()
	{
		// Always the value given to the constructor, never null or empty.
		return groupId;
	}

	/**
	 * 指定されたユーザが、指定された日付に保有するロールIDを取得します。
	 * @param userId ユーザID
	 * @param date 日付
	 * @return ロールIDの配列を返します
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getRoleIds(String userId, Date date)
		throws AccessSecurityException
	{
		if(userId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getRoleIds()");

		if(date == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("date", "getRoleIds()");

		//SQLへの適応日付文字列を取得します
		String strDate = DatabaseManager.getInstance().dateToString(date);

		//PermissionManager インスタンスを生成します
		PermissionManager permissionManager = new PermissionManager(groupId);

		//ユーザIDに許可されたロール一覧を取得します
		Collection roles = permissionManager.doSelection(ACCOUNT_ROLE_PERMISSION_SELECTOR, new String[] {userId, strDate});

		//ロールID配列へ格納
		return (String[])roles.toArray(new String[roles.size()]);

	}

	/**
	 * このグループに登録されている全てのユーザをユーザIDで返します。
	 * @return ユーザID文字列の配列
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getUserIds()
		throws AccessSecurityException
	{
		// Used by count() and deleteAccounts(), so both depend on this single reader call.
		return reader.getUserIds(groupId);
	}

	/**
	 * 指定されたロールIDを持つ、アカウント一覧を返します。<br>
	 * @param roleId ロールID
	 * @return ユーザIDの配列
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getUserIdsByAccountRole(String roleId)
		throws AccessSecurityException
	{
		if(roleId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("roleId", "getUserIdsByAccountRole()");

		// The search is by directly assigned role only, with no parent roles and no date filter.
		return reader.getUserIdsByAccountRole(groupId, roleId);
	}

	/**
	 * 指定されたロールID、またはその親ロールを指定された日時に持つ、アカウント一覧を返します。<br>
	 * @param roleId ロールID
	 * @param date 日時
	 * @return ユーザIDの配列
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getUserIdsByRole(String roleId, Date date)
			throws AccessSecurityException
		{
		if(roleId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("roleId", "getUserIdsByRole()");

		if(date == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("date", "getUserIdsByRole()");

		// The set removes duplicates, so a role that is also listed among its own parents is sent
		// only once. The array order from the HashSet is unspecified.
		Set roleIds = new HashSet();
		roleIds.add(roleId);

		RoleManager manager = new RoleManager(getLoginGroupId());
		// For example, if R has parents P1 and P2, the reader is asked for users holding any of R,
		// P1 or P2 on the given date.
		roleIds.addAll(Arrays.asList(manager.getAllParentRoleIds(roleId)));

		return reader.getUserIdsByRoles(groupId, (String[])roleIds.toArray(new String[roleIds.size()]), date);
	}

	/**
	 * 引数のカテゴリに設定されたインポータを使用して、入力ストリームから
	 * このグループ内のアカウントをインポートします。<br>
	 * <br>
	 * カテゴリにインポータが設定されていない場合は IllegalArgumentException が発生します。
	 * @param category カテゴリ
	 * @param inputStream インプットストリーム
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public void importData(String category, InputStream inputStream)
		throws AccessSecurityException
	{
		// The import is logged under the category name, and any failure, including bad arguments,
		// is logged as FAIL.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(category == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("category", "importData()");

			if(inputStream == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("inputStream", "importData()");

			ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(category).getAccountBackup().getImport();

			AccountImporter accoutImporter = null;

			try{
				// A missing importer for the category is reported as an illegal category argument.
				if(classInfo == null)
					throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("category", "importData()");

				accoutImporter = (AccountImporter)getNewInstance(classInfo.getClassName());
				accoutImporter.init(classInfo.getParams());
			}
			catch(ClassCastException e)
			{
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo.getClassName(), AccountImporter.class.toString()), e);
			}

			// The importer receives this manager, so its writes go through the normal listener,
			// accessor and logging paths of this class.
			accoutImporter.doImport(inputStream, this);

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.AccountManager.importData.1", logResult, category);
		}

	}

	/**
	 * ログイン中の企業グループ中から、
	 * userId にマッチするアカウント情報を取得します。<br>
	 * ユーザIDに '*' を指定することで、全アカウントを取得します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @return Account型の配列を返します<br>
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public Account[] searchAccounts(String userId)
		throws AccessSecurityException
	{
		if(userId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "searchAccounts()");

		// The matching rules for the pattern belong to the reader. This method only adds
		// decoration.
		Account[] account = reader.searchAccounts(groupId, userId);

		for(int i=0; i<readerDecorator.length; i++)
		{
			for(int j=0; j<account.length; j++)
			{
				// This is the same decorator pass as in getAccountsByUserIds: one decorator at a
				// time over the whole array.
				account[j] = readerDecorator[i].doDecoration(groupId, account[j]);
			}
		}

		return account;

	}

	/**
	 * アカウント情報を変更します。<br>
	 * <br>
	 * @param account アカウント
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void updateAccount(Account account)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String userId = null;
		try{
			if(MasterLog.isLogEnabled() && account!=null)
			{
				// The user id is captured only for the log, and it stays null when logging is
				// disabled.
				userId = account.getUserId();
			}

			if(account == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("account", "updateAccount()");

			//開始日と終了日の整合性確認
            if(account.getValidStartDate().compareTo(account.getValidEndDate()) >= 0)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("Date Range", "updateAccount()");

            // Date validation has already passed, so listeners only ever see accounts whose start
            // is before their end.
            for(int i=0; i<queryListener.length; i++){
            	queryListener[i].queryUpdateAccount(groupId, account);
            }

			for(int i=0; i<accessor.length; i++)
			{
				// A failure at accessor i leaves accessors 0 to i-1 updated.
				accessor[i].updateAccount(groupId, account);
			}

			for(int i=0; i<postListener.length; i++){
            	postListener[i].postUpdateAccount(groupId, account);
            }

			//リスナー呼び出し
			AccountChangedListener[] listener = getAccountChangedListener();
			for(int i=0; i<listener.length; i++){
				try{
					// Change listeners run only after the post listeners, and a failure here
					// prevents modify().
					listener[i].accountUpdated(groupId, account);
				}
				catch(ChangedListenerException e){
					throw new AccessSecurityException(e);
				}
			}

			//更新処理
			modify();

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "U", "IM-MASTERLOG.AccountManager.updateAccount.1", logResult, userId);
		}

	}

	/**
	 * ユーザID で指定されたアカウントのロールを更新します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @param accountRole アカウントロール
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void updateAccountRole(String userId, AccountRole accountRole)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logRoleId = null;
		try{
			if(MasterLog.isLogEnabled() && accountRole!=null)
			{
				logRoleId = accountRole.getRoleId();
			}

			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "updateAccountRole()");

			if(accountRole == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("accountRole", "updateAccountRole()");

			//開始日と終了日の整合性確認
            if(accountRole.getRoleValidStartDate().compareTo(accountRole.getRoleValidEndDate()) >= 0)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("Date Range", "updateAccountRole()");

            for(int i=0; i<queryListener.length; i++){
            	// The role's date range has already been checked with the same strict rule as
            	// addAccountRole.
            	queryListener[i].queryUpdateAccountRole(groupId, userId, accountRole);
            }

			for(int i=0; i<accessor.length; i++)
			{
				// Each accessor updates this user's role from the given AccountRole.
				accessor[i].updateAccountRole(groupId, userId, accountRole);
			}

			for(int i=0; i<postListener.length; i++){
            	postListener[i].postUpdateAccountRole(groupId, userId, accountRole);
            }

			//リスナー呼び出し
			AccountChangedListener[] listener = getAccountChangedListener();
			for(int i=0; i<listener.length; i++){
				try{
					// Listeners receive the user id separately from the AccountRole, just as in
					// accountRoleAdded.
					listener[i].accountRoleUpdated(groupId, userId, accountRole);
				}
				catch(ChangedListenerException e){
					throw new AccessSecurityException(e);
				}
			}

			//更新処理
			modify();

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "U", "IM-MASTERLOG.AccountManager.updateAccountRole.1", logResult, userId, logRoleId);
		}

	}

	/**
	 * ユーザID で指定されたアカウントのお気に入りメニューを更新します。<br>
	 * @param userId ユーザID
	 * @param favoriteMenu お気に入りメニュー
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void updateFavoriteMenu(String userId, FavoriteMenu favoriteMenu)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logMenuId = null;
		String logDisplayName = null;
		try{
			if(MasterLog.isLogEnabled() && favoriteMenu!=null)
			{
				logMenuId = favoriteMenu.getMenuId();
				logDisplayName = favoriteMenu.getDisplayName();
			}

			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "updateFavoriteMenu()");

			if(favoriteMenu == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("favoriteMenu", "updateFavoriteMenu()");

            for(int i=0; i<queryListener.length; i++){
            	// As with the other menu writes, there is no date validation and no
            	// AccountChangedListener notification.
            	queryListener[i].queryUpdateFavoriteMenu(groupId, userId, favoriteMenu);
            }

			for(int i=0; i<accessor.length; i++)
			{
				// Each accessor updates the stored menu from the given FavoriteMenu.
				accessor[i].updateFavoriteMenu(groupId, userId, favoriteMenu);
			}

			for(int i=0; i<postListener.length; i++){
            	postListener[i].postUpdateFavoriteMenu(groupId, userId, favoriteMenu);
            }

			//更新処理
			modify();

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "U", "IM-MASTERLOG.AccountManager.updateFavoriteMenu.1", logResult, userId, logMenuId, logDisplayName);
		}

	}

	/**
	 * 指定したアカウントに関する、属性値を指定した属性名で検索し、その結果を返します。<br>
	 * 指定した属性名に対する属性値が存在しない場合はnullが返ります。<br>
	 * <br>
	 * @param userId ユーザID
	 * @param name 属性名
	 * @return 属性値
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String getAttribute(String userId, String name)
		throws AccessSecurityException
	{
		if(userId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getAttribute()");

		if(name == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("name", "getAttribute()");

		// Attributes are read only from the reader, and a missing attribute returns null.
		return reader.getAttribute(groupId, userId, name);
	}


	/**
	 * 指定したアカウントに関する、属性値を指定した属性名で検索し、その結果を返します。<br>
	 * 指定した属性名に対する属性値が存在しない場合は第三引数の初期値の値が返ります。<br>
	 * <br>
	 * @param userId ユーザID
	 * @param name 属性名
	 * @param defaultValue 属性値(default)<br>
	 * @return 属性値
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String getAttribute(String userId, String name, String defaultValue)
		throws AccessSecurityException
	{
		String ret = getAttribute(userId, name);

		// Only null triggers the default. An attribute stored as an empty string is returned as an
		// empty string.
		return ret == null ? defaultValue : ret;
	}

	/**
	 * 指定したアカウントに関する、全ての属性名を取得します。
	 * @param userId ユーザID
	 * @return 属性名
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getAttributeNames(String userId)
		throws AccessSecurityException
	{

		if(userId == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "getAttributeNames()");

		// Names come from the reader only.
		return reader.getAttributeNames(groupId, userId);
	}


	/**
	 * アカウントの属性を設定します。<br>
	 * <br>
	 * 属性名を指定して、登録されている属性を更新、または指定された属性名で新規に保存します。<br>
	 * <br>
	 * @param userId ユーザID
	 * @param name 属性名
	 * @param value 属性値<br>
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */
	public void setAttribute(String userId, String name, String value)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "setAttribute()");

			if(name == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("name", "setAttribute()");

			// Only the reader is written. The other accessors and all write listeners are
			// bypassed, and value is passed on even when it is null.
			reader.setAttribute(groupId, userId, name, value);

			//更新処理
			modify();

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			// The attribute value itself is not written to the master log.
			MasterLog.log(this.getClass().getName(), "U", "IM-MASTERLOG.AccountManager.setAttribute.1", logResult, userId, name, null);
		}
	
	}

	/**
	 * 指定したアカウントの属性を削除します。<br>
	 * 
	 * @param userId ユーザID
	 * @param name 属性名
	 * @throws AccessSecurityException DB更新時などにおいて、処理ができない場合。
	 */	
	public void deleteAttribute(String userId, String name)
		throws AccessSecurityException
	{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(userId == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("userId", "deleteAttribute()");

			if(name == null)
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("name", "deleteAttribute()");

			// As with setAttribute, only the reader is changed, and no listeners are called.
			reader.deleteAttribute(groupId, userId, name);

			//更新処理
			modify();

			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.AccountManager.deleteAttribute.1", logResult, userId, name);
		}
	}


	/**
	 * 指定した属性名と属性値を持つアカウントのユーザIDを返します。<br>
	 *<br> 
	 * @param key 属性名<br>
	 * @param value 属性値<br>
	 * @return ユーザIDの配列
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public String[] getUserIdsByAttribute(String key, String value)
	 	throws AccessSecurityException
	{
		if(key == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getUserIdsByAttribute()");

		if(value == null)
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("value", "getUserIdsByAttribute()");

		// Both key and value are required; matching is left to the reader.
		return reader.getUserIdsByAttribute(groupId, key, value);
	}

	/**
	 * 指定された起点となる時刻以降に、アカウントの情報が変更されているかチェックします。<br>
	 * <br>
	 * 変更している場合は true を、変更していない場合は false が返ります。<br>
	 * <br>
	 * @param date 基準となる日時
	 * @return アカウント情報の変更有無
	 * @throws AccessSecurityException 処理ができない場合。
	 */
	public boolean isUpdate(Date date)
	throws AccessSecurityException
	{
		try{
			// This creates the same lazily built UpdateManager that modify() uses, so a manager
			// that only queries also gets one.
			if(updateManager==null)
				updateManager = new UpdateManager(groupId);

			// The answer comes from the update record that modify() stamps under the key
			// "im_account" for this group.
			return updateManager.isUpDate(UPDATE_KEY, date);
		}
		catch(Exception e){
			// Any failure, including from the UpdateManager constructor, becomes an
			// AccessSecurityException.
			throw new AccessSecurityException(e);
		}
	}

}
