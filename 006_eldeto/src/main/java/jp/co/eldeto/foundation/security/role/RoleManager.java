/*
 * Manages the roles of one login group: reading, writing and deleting roles, sub-role links and
 * categories, the role access check, backup export and import, and change tracking. The first
 * construction runs a synchronized static step that reads the access-security configuration and
 * builds four arrays of plug-ins shared by every instance: accessors, read decorators, query-time
 * write listeners and post-write listeners. Role objects are read from the first accessor and then
 * passed through the decorators in order. Role writes run the query listeners, then every
 * accessor, then the post listeners, then freshly built role-changed listeners. Most public writes
 * then mark a change under a fixed update key, which isUpdate reads, and write a master-log entry
 * whose result defaults to failure.
 */
package jp.co.eldeto.foundation.security.role;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.secure.ProductListenerHandler;
import jp.co.eldeto.system.security.AccessSecurityHandler;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.BackupGroupInfo;
import jp.co.eldeto.system.security.ClassInfo;

/**
 * 【概 要】 ロールを管理するクラスです。<br>
 * 【詳 細】 ロールを管理します。<br>
 * ・ロール情報の追加、更新、削除、参照<br>
 * ・下位ロールを含めた認証チェック<br>
 * ・カテゴリ情報の移動、削除<br>
 * ・マスタバックアップ機能との連携<br>
 * ・マスタ更新通知機能との連携<br>
 */
public class RoleManager {
	
	/** extension point */
	private static final String LISTENER_NAME = "listener";
	
	/** update key */
	private static final String UPDATE_KEY = "im_role";
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * static resources
	 */
	private static RoleAccessor[] accessor = null;
	/**
	 * Read decorators, applied in array order to each Role returned by getData, getDataByCategory,
	 * getDatas and getRolesByIds. Like the other three arrays, it is shared by all instances and
	 * replaced as a whole by initialize.
	 */
	private static RoleReaderDecorator[] decorator = null;
	/**
	 * Listeners called before any accessor on role create, update and delete, with the login group
	 * ID and the role or role ID.
	 */
	private static RoleQueryWriterListener[] queryListener = null;
	/**
	 * Listeners called after every accessor has finished a role create, update or delete.
	 */
	private static RolePostWriterListener[] postListener = null;
	
	/**
	 * 初期化済みフラグ
	 */
	private static boolean initialized = false;
	
	/**
	 * 新規インスタンス生成メソッドです。
	 * @param className
	 *            String クラス名
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException
	 *             インスタンスの生成に失敗した場合
	 * @return Object 新規インスタンス
	 */
	private static Object getNewInstance(String className){
		
		// Any failure becomes an AccessSecurityConfigException, so callers only deal with that
		// type. Other throwables, such as an exception from the constructor itself, are wrapped
		// with the generic system error message. The cast to the wanted interface is done by each
		// caller, outside this try, so a wrong type reaches the caller as a ClassCastException.
		try{
			// クラス名の初期化処理
			Class clazz = Class.forName(className);
			
			// Class.newInstance runs the no-argument constructor, so every configured plug-in
			// class needs one.
			return clazz.newInstance();
		}
		catch (ClassNotFoundException e){
			// The message carries the configured class name, so the failing configuration entry
			// can be found.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
				"access.security.config.class.initialize.error",
				new Object[]{className}), e);
		}
		catch (InstantiationException e){
			// Raised for an abstract class, an interface or a class that has no no-argument
			// constructor.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
				"access.security.config.class.initialize.error",
				new Object[]{className}), e);
		}
		catch (IllegalAccessException e){
			// Raised when the class or its no-argument constructor cannot be accessed from this
			// class.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
				"access.security.config.class.initialize.error",
				new Object[]{className}), e);
		}
		catch (Throwable e){
			// 念の為Throwableもcatchしてアクセス制御例外にラップ
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage("system.error"), e);
		}
	}
	
	/**
	 * 初期化処理です。
	 */
	private static synchronized void initialize(){
		
		// Because the method is synchronized, two constructors running at the same time cannot
		// both build the plug-ins; the second waits, then sees the flag set by the first and
		// returns.
		try{
			
			// Only the flag is tested. It is set once all four arrays are built and put in place,
			// so a failed start leaves it unset and is retried by the next constructor.
			if(initialized){
				// 初期化処理済み⇒なにもしない
				return;
			}
			
			// オブジェクト生成
			AccessSecurityHandler handler =
				AccessSecurityHandlerBuilder.getInstance();
			
			// RoleReaderDecoratorの登録処理
			ClassInfo[] decorator =
				handler.getAccessConfig().getRole().getReaderDecorator();
			
			// RoleReaderDecoratorの生成
			RoleReaderDecorator[] newDecorator = new RoleReaderDecorator[decorator.length];
			// Decorators are built first, then accessors, query listeners and post listeners. A
			// failure in any loop ends the whole start-up, and the instances built so far are
			// dropped because they live only in local arrays.
			for(int i = 0; i < newDecorator.length; i++){
				// ReadWriterの確保
				try{
					// If the configured class exists but does not implement RoleReaderDecorator,
					// getNewInstance succeeds and this cast throws. The error is reported below
					// with both the class name and the expected interface.
					newDecorator[i] = (RoleReaderDecorator)getNewInstance(decorator[i].getClassName());
					// Each plug-in is initialized with its own configured parameters right after
					// creation, before it is put in any shared array.
					newDecorator[i].init(decorator[i].getParams());
				}
				catch(ClassCastException e){
					// ロール単位読込デコレータクラスの型不一致
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
						"access.security.config.cast.error",
						new Object[]{decorator[i].getClassName(), RoleReaderDecorator.class.toString()}), e);
				}
			}
			
			// RoleAccessorの登録処理
			ClassInfo[] accessor =
				handler.getAccessConfig().getRole().getAccessor();
			
			// RoleAccessor生成
			RoleAccessor[] newAccessor = new RoleAccessor[accessor.length];
			// Accessors keep configuration order. Reads always use index 0, while writes go to
			// every accessor in this order.
			for(int i = 0; i < newAccessor.length; i++){
				// ReadWriterの確保
				try{
					// Same pattern as the decorators: the cast failure is caught below and
					// reported as a configuration error.
					newAccessor[i] = (RoleAccessor)getNewInstance(accessor[i].getClassName());
					newAccessor[i].init(accessor[i].getParams());
				}
				catch(ClassCastException e){
					// ロールデータアクセサクラスの型不一致
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
						"access.security.config.cast.error",
						new Object[]{accessor[i].getClassName(), RoleAccessor.class.toString()}), e);
				}
			}
			
			// RoleQueryWriterListenerの登録処理
			ClassInfo[] queryListener =
				handler.getAccessConfig().getRole().getQueryWriterListener();
			
			// RoleQueryWriterListenerの生成
			RoleQueryWriterListener[] newQueryListener = new RoleQueryWriterListener[queryListener.length];
			// Query listeners keep configuration order, which is the order they are called in
			// before each accessor write.
			for(int i = 0; i < newQueryListener.length; i++){
				// ReadWriterの確保
				try{
					newQueryListener[i] = (RoleQueryWriterListener)getNewInstance(
						queryListener[i].getClassName());
					// init runs before any write can reach this listener.
					newQueryListener[i].init(queryListener[i].getParams());
				}
				catch(ClassCastException e){
					// ロール単位検索用更新リスナクラスの型不一致
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
						"access.security.config.cast.error",
						new Object[]{queryListener[i].getClassName(), RoleQueryWriterListener.class.toString()}), e);
				}
			}
			
			// RolePostWriterListenerの登録処理
			ClassInfo[] postListener =
				handler.getAccessConfig().getRole().getPostWriterListener();
			
			// RolePostWriterListenerの生成
			RolePostWriterListener[] newPostListener = new RolePostWriterListener[postListener.length];
			// Post listeners keep configuration order, which is the order they are called in after
			// all accessors have written.
			for(int i = 0; i < newPostListener.length; i++){
				// ReadWriterの確保
				try{
					newPostListener[i] = (RolePostWriterListener)getNewInstance(
						postListener[i].getClassName());
					// Parameters come from the same configuration entry as the class name.
					newPostListener[i].init(postListener[i].getParams());
				}
				catch(ClassCastException e){
					// ロール単位更新リスナクラスの型不一致
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
						"access.security.config.cast.error",
						new Object[]{postListener[i].getClassName(), RolePostWriterListener.class.toString()}), e);
				}
			}
			
			// The new arrays replace the old ones only once every instance is created and
			// initialized, so the managers already created never see a null array or an empty slot.
			RoleManager.decorator = newDecorator;
			RoleManager.accessor = newAccessor;
			RoleManager.queryListener = newQueryListener;
			RoleManager.postListener = newPostListener;
			// The flag is set only after all four assignments. An exception before this point
			// keeps the previous arrays, if any, in use.
			initialized = true;
		}
		catch(AccessSecurityConfigException e){
			// 生成したリソースは使わない
			initialized = false;
			// 終了処理
			throw e;
		}
	}
	
	/**
	 * インスタンスクリアメソッドです。
	 */
	static synchronized void clearInstance(){
		// After this, the next RoleManager constructor re-reads the configuration and builds fresh
		// accessor, decorator and listener instances for all later calls. Instances that already
		// exist go on using the old ones until then.
		initialized = false;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * 更新前に取得したすべてのロール情報を、ロールIDをキーとして格納します。<br>
	 */
	private Map allRoleInfoTemp = null;
	
	/**
	 * ログイングループIDです。
	 */
	private String groupId = StringUtil.EMPTY_STRING;
	
	/**
	 * 更新管理クラスです。
	 */
	private UpdateManager updateManager = null;
	
	/**
	 * Prohibit call.
	 */
	private RoleManager(){
	}
	
	/**
	 * このクラスのオブジェクトを構築します。
	 * @param gid ログイングループID
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *           アクセス制御の計算処理で例外が発生した場合
	 */
	public RoleManager(String gid) throws AccessSecurityException{
		
		// ログイングループIDの抽出
		if(gid == null || gid.equals(StringUtil.EMPTY_STRING)){
			// 引数不正
			throw new AccessSecurityException();
		}
		
		// プライベートプロパティへ取得できたものを設定
		groupId = gid;
		
		// 初期化処理
		initialize();
	}
	
	/**
	 * update method
	 */
	private void modify() throws AccessSecurityException{
		
		try{
			// Created once per instance, by the first write or the first isUpdate call, and then
			// reused by both.
			if(updateManager == null){
				updateManager = new UpdateManager(groupId);
			}
			
			// Marks that role data changed, under the same key that isUpdate queries.
			updateManager.modify(UPDATE_KEY);
		}
		catch(Exception e){
			// Any exception, including a runtime one from UpdateManager, becomes an
			// AccessSecurityException with the original as its cause.
			throw new AccessSecurityException(e);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	//	Inner Methods
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * ロール単位の追加処理です。<br>
	 * RoleAccessorへの追加処理を実行後にロール単位更新リスナに更新が発生したことを通知します。
	 * @param role
	 *            Role ロール
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void addRolePr(Role role) throws AccessSecurityException{
		
		// クエリ用登録リスナ 実行
		for(int i = 0; i < queryListener.length; i++){
			// Query listeners run before any accessor stores the role, so an exception here stops
			// the add before anything is stored.
			queryListener[i].queryCreateRole(groupId, role);
		}
		
		// ロールインサート 実行
		for(int i = 0; i < accessor.length; i++){
			// Every accessor stores the role in turn. If a later accessor fails, the roles already
			// stored by earlier ones are not undone here.
			accessor[i].createRole(groupId, role);
		}
		
		// 登録後リスナ 実行
		for(int i = 0; i < postListener.length; i++){
			// Post listeners run only after every accessor has succeeded.
			postListener[i].postCreateRole(groupId, role);
		}
		
		// ロール単位に更新があったことを通知
		RoleChangedListener[] listener = getRoleChangedListener();
		// The changed listeners are rebuilt on every write by getRoleChangedListener, so none of
		// them keeps state between calls.
		for(int i = 0; i < listener.length; i++){
			try{
				// A ChangedListenerException from any listener becomes an
				// AccessSecurityWriteException, and the listeners after it are not called.
				listener[i].roleAdded(groupId, role);
			}
			catch(ChangedListenerException e){
				// 更新通知不正
				throw new AccessSecurityWriteException(e);
			}
		}
	}
	
	/**
	 * 下位ロール単位の追加処理です。<br>
	 * RoleAccessorへの追加処理を実行後にロール単位更新リスナに更新が発生したことを通知します。
	 * @param roleId
	 *            String ロールＩＤ
	 * @param subRoleId
	 *            String 下位ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void addSubRolePr(String roleId, String subRoleId)
		throws AccessSecurityException{
		
		// 下位ロールインサート 実行
		for(int i = 0; i < accessor.length; i++){
			// Sub-role links are written only through the accessors. The query and post listeners
			// are not called for them; only the changed listeners are told.
			accessor[i].insertSubRole(groupId, roleId, subRoleId);
		}
		
		// 下位ロール単位に更新があった事を通知
		RoleChangedListener[] listener = getRoleChangedListener();
		for(int i = 0; i < listener.length; i++){
			try{
				// Same failure rule as for roles: the first listener exception stops notification
				// and is rethrown as a write error.
				listener[i].subRoleAdded(groupId, roleId, subRoleId);
			}
			catch(ChangedListenerException e){
				// 更新通知不正
				throw new AccessSecurityWriteException(e);
			}
		}
	}
	
	/**
	 * カテゴリの削除処理です。
	 * @param category
	 *            String カテゴリ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void delCategory(String category)
		throws AccessSecurityWriteException{
		
		// カテゴリ削除
		for(int i = 0; i < accessor.length; i++){
			// No listeners are involved. deleteCategory(String) calls this only after it has
			// confirmed that the category exists.
			accessor[i].deleteCategory(groupId, category);
		}
	}
	
	/**
	 * カテゴリ全削除処理です。
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void deleteCategory() throws AccessSecurityWriteException{
		
		for(int i = 0; i < accessor.length; i++){
			// Only the group ID is passed to each accessor, for the delete-all case used by
			// deleteCategories.
			accessor[i].deleteCategory(groupId);
		}
	}
	
	/**
	 * 下位ロール全削除処理です。
	 * @param roleId
	 *            String ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void deleteSubRolePr(String roleId)
		throws AccessSecurityWriteException{
		
		for(int i = 0; i < accessor.length; i++){
			// Removes every sub-role link of roleId. Unlike the two-argument overload, no changed
			// listener is notified.
			accessor[i].deleteSubRole(groupId, roleId);
		}
	}
	
	/**
	 * 下位ロール単位の削除処理です。<br>
	 * RoleAccessorの削除処理を実行後にロール単位更新リスナに更新が発生したことを通知します。
	 * @param roleId
	 *            String ロールＩＤ
	 * @param subRoleId
	 *            String 下位ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void deleteSubRolePr(String roleId, String subRoleId)
		throws AccessSecurityException{
		
		for(int i = 0; i < accessor.length; i++){
			// Removes one link from every accessor, then notifies the changed listeners below.
			accessor[i].deleteSubRole(groupId, roleId, subRoleId);
		}
		
		// 下位ロール単位に更新があった事を通知
		RoleChangedListener[] listener = getRoleChangedListener();
		for(int i = 0; i < listener.length; i++){
			try{
				listener[i].subRoleDeleted(groupId, roleId, subRoleId);
			}
			catch(ChangedListenerException e){
				// 更新通知不正
				throw new AccessSecurityWriteException(e);
			}
		}
	}
	
	/**
	 * カテゴリリスト取得処理です。
	 * @return String[] カテゴリリスト
	 */
	private String[] getCategoryList() throws AccessSecurityReadException{
		
		// 変数宣言
		String[] categories = null;
		
		// Categories come only from the first accessor. A null result becomes an empty array, so
		// containsCategory and callers of getCategories can loop without a null check.
		categories = accessor[0].getCategories(groupId);
		if(categories == null){
			// null の場合は 0 の配列を返す
			categories = new String[0];
		}
		
		return categories;
	}
	
	/**
	 * RoleInfo のデータを取得します。<br>
	 * このメソッドではアクセス制御の計算処理を行うため基本的にこのメソッドの戻り値を返します。 
	 * @param roleID
	 *            String RoleID
	 * @return Role RoleInfo
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private Role getData(String roleID) throws AccessSecurityReadException{
		
		// 変数宣言
		Role role = null;
		
		// The role is read from the first accessor, and each decorator then receives the previous
		// one's output: with decorators d0 and d1 the result is d1(d0(role)). A null from the
		// accessor is passed to the decorators as is.
		role = accessor[0].getRoleData(groupId, roleID);
		
		for(int i = 0; i < decorator.length; i++){
			role = decorator[i].doDecoration(groupId, role);
		}
		
		return role;
	}
	
	/**
	 * カテゴリで指定したデータを取得します。<br>
	 * このメソッドではアクセス制御の計算処理を行うため基本的にこのメソッドの戻り値を返します。 
	 * @param category
	 *            String カテゴリ
	 * @return Role[] ロール配列
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private Role[] getDataByCategory(String category)
		throws AccessSecurityReadException{
		
		// 変数宣言
		Role[] roles = null;
		
		// A null result becomes an empty array before decoration, so an unknown category yields
		// zero roles.
		roles = accessor[0].getRoleDataByCategory(groupId, category);
		
		if(roles == null){
			// null の場合は 0 の配列を返す
			roles = new Role[0];
		}
		
		for(int i = 0; i < decorator.length; i++){
			for(int j = 0; j < roles.length; j++){
				// The decorated result replaces the entry in the accessor's array in place, and
				// the same decorator order as getData applies.
				roles[j] = decorator[i].doDecoration(groupId, roles[j]);
			}
		}
		
		return roles;
	}
	
	/**
	 * ロール単位すべてのデータを取得します。<br>
	 * このメソッドではアクセス制御の計算処理を行うため基本的にこのメソッドの戻り値を返します。 
	 * @return Role[] ロール配列
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private Role[] getDatas() throws AccessSecurityReadException{
		
		// 変数宣言
		Role[] roles = null;
		
		// Loads all roles of the login group. count, getRoleIds, getRoles, both searches and
		// initBeforeUpdate all build on this.
		roles = accessor[0].getRoleData(groupId);
		
		if(roles == null){
			// null の場合は 0 の配列を返す
			roles = new Role[0];
		}
		
		for(int i = 0; i < decorator.length; i++){
			for(int j = 0; j < roles.length; j++){
				roles[j] = decorator[i].doDecoration(groupId, roles[j]);
			}
		}
		
		return roles;
	}
	
	/**
	 * ロール単位更新リスナ取得
	 * @return RoleChangedListener[] ロール単位更新リスナ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private RoleChangedListener[] getRoleChangedListener()
		throws AccessSecurityException{
		
		// 変数宣言
		String roleListener = "role-listener";
		
		// RoleChangedListenersの登録処理
		String key = LISTENER_NAME + "/" + roleListener;
		// Listener classes are looked up under the key listener/role-listener on every call, so a
		// configuration change shows up on the next write.
		ClassInfo[] listeners =
			ProductListenerHandler.getInstance().getListeners(key);
		
		// 変数宣言
		RoleChangedListener[] roleChangedListener =
			new RoleChangedListener[listeners.length];
		
		// RoleChangedListener生成
		for(int i = 0; i < listeners.length; i++){
			// The cast happens here, outside getNewInstance, so a class that does not implement
			// RoleChangedListener surfaces as a ClassCastException.
			roleChangedListener[i] =
				(RoleChangedListener)getNewInstance(listeners[i].getClassName());
			roleChangedListener[i].init(listeners[i].getParams());
		}
		
		// Array order follows the listener configuration, and it is the order of notification.
		return roleChangedListener;
	}
	
	/**
	 * 更新前に呼び出される初期化処理です。
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void initBeforeUpdate() throws AccessSecurityReadException{
		
		// The snapshot is taken once per instance, on the first updateRole call. Later updates
		// through the same instance keep that first snapshot.
		if(allRoleInfoTemp == null){
			// アクセス制御の計算処理を行ったロールの一覧を取得
			Role[] roles = getDatas();
			
			// allRoleInfoTemp初期化処理
			allRoleInfoTemp = new HashMap();
			for(int i = 0; i < roles.length; i++){
				// If two roles share an ID, the one later in getDatas order replaces the earlier
				// one in the map.
				allRoleInfoTemp.put(roles[i].getRoleId(), roles[i]);
			}
		}
	}
	
	/**
	 * カテゴリの移動処理です。
	 * @param oldCategory
	 *            String 移動元カテゴリ
	 * @param newCategory
	 *            String 移動先カテゴリ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void updateCategory(String oldCategory, String newCategory)
		throws AccessSecurityWriteException{
		
		for(int i = 0; i < accessor.length; i++){
			// Every accessor moves the roles from oldCategory to newCategory. No listeners are
			// called for a category move.
			accessor[i].updateCategory(groupId, oldCategory, newCategory);
		}
	}
	
	/**
	 * ロール単位の更新処理です。<br>
	 * RoleAccessorへの更新処理を実行後にロール単位更新リスナに更新が発生したことを通知します。
	 * @param role
	 *            Role ロール
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	private void updateRolePr(Role role) throws AccessSecurityException{
		
		// クエリ用登録リスナ 実行
		for(int i = 0; i < queryListener.length; i++){
			// Same order as addRolePr, using the update callbacks: query listeners, accessors,
			// post listeners, then changed listeners.
			queryListener[i].queryUpdateRole(groupId, role);
		}
		
		// ロールアップデート 実行
		for(int i = 0; i < accessor.length; i++){
			// Every accessor applies the update. A failure part-way leaves the earlier accessors
			// already updated.
			accessor[i].updateRole(groupId, role);
		}
		
		// 登録後リスナ 実行
		for(int i = 0; i < postListener.length; i++){
			// Runs only once all accessors have succeeded.
			postListener[i].postUpdateRole(groupId, role);
		}
		
		// ロール単位に更新があったことを通知
		RoleChangedListener[] listener = getRoleChangedListener();
		for(int i = 0; i < listener.length; i++){
			try{
				// A listener failure becomes an AccessSecurityWriteException and skips modify in
				// updateRole.
				listener[i].roleUpdated(groupId, role);
			}
			catch(ChangedListenerException e){
				// 更新通知不正
				throw new AccessSecurityWriteException(e);
			}
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	//	Interface Methods ( Accessor )
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * ロールを追加します。
	 * 
	 * @param role
	 *            ロール
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *             アクセス制御の計算処理で例外が発生した場合
	 */
	public void addRole(Role role) throws AccessSecurityException{
		
		// The result starts as FAIL and becomes SUCCESS only after modify returns. Any exception,
		// including a failed argument check, is therefore logged as FAIL in finally and then
		// propagates.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logRoleId = null;
		String logRoleName = null;
		try{
			// The ID and name are read only when master logging is on, and before the null check,
			// so a null role is logged with a null ID and name.
			if(MasterLog.isLogEnabled() && role != null){
				logRoleId = role.getRoleId();
				logRoleName = role.getRoleName();
			}
			
			if(role == null){
				// 引数不正
				throw new IllegalArgumentException("role", "addRole()");
			}
			
			// ロール追加 実行
			addRolePr(role);
			
			// 更新情報更新
			modify();
			
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			// The operation code and message key are passed as they stand; the trailing arguments
			// are the values shown in the log entry.
			MasterLog.log(
				getClass().getName(),
				"C",
				"IM-MASTERLOG.RoleManager.addRole.1",
				logResult,
				logRoleId,
				logRoleName);
		}
	}
	
	/**
	 * 下位ロールを追加します。
	 * @param roleId
	 *            String ロールＩＤ
	 * @param subRoleId
	 *            String 下位ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public void addSubRole(String roleId, String subRoleId)
		throws AccessSecurityException{
		
		// The logged values are the arguments themselves, so no enabled check is needed before
		// logging.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			// The null checks are inside the try, so a bad argument is also logged as FAIL.
			if(roleId == null){
				// 引数不正
				throw new IllegalArgumentException("roleId", "addSubRole()");
			}
			
			if(subRoleId == null){
				// 引数不正
				throw new IllegalArgumentException("subRoleId", "addSubRole()");
			}
			
			// 下位ロール追加 実行
			addSubRolePr(roleId, subRoleId);
			
			// 更新情報更新
			modify();
			
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(
				getClass().getName(),
				"C",
				"IM-MASTERLOG.RoleManager.addSubRole.1",
				logResult,
				roleId,
				subRoleId);
		}
	}
	
	/**
	 * 認証を行います。
	 * 
	 * @param users
	 *            ユーザ情報(ユーザID、グループID、ロールIDの配列)
	 * @param roles
	 *            ロール情報(ユーザID、グループID、ロールIDの配列)
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return boolean 上記のユーザ情報とロール情報の所持者が存在した場合、true 存在しなかった場合、false
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public boolean certify(String[] users, String[] roles)
		throws AccessSecurityException{
		// 引数チェック
		if(users == null){
			// IllegalArgumentException here is the project's own type from the security exception
			// package, not java.lang's.
			throw new IllegalArgumentException("users", "certify()");
		}
		else if(roles == null){
			throw new IllegalArgumentException("roles", "certify()");
		}
		
		// Example: with users {"r1","r2"} and roles {"r3"} there is no direct match. The first
		// accessor then lists all sub-roles of r1; if they are {"r4","r3"}, the result is true.
		Set set = new HashSet();
		for(int i = 0; i < roles.length; i++){
			set.add(roles[i]);
		}
		
		// 一致比較
		for(int i = 0; i < users.length; i++){
			// The direct check comes first, so the accessor is never queried when an ID appears in
			// both arrays.
			if(set.contains(users[i])){
				// 同じロールを所持
				return true;
			}
		}
		
		// ロール階層化判定処理
		for(int i = 0; i < users.length; i++){
			// Only the first accessor is asked. User roles are tried in array order, and the
			// method returns at the first hit.
			String[] subRoleIds = accessor[0].getAllSubRoleIds(groupId, users[i]);
			for(int j = 0; j < subRoleIds.length; j++){
				if(set.contains(subRoleIds[j])){
					// 下位ロールに一致あり
					return true;
				}
			}
		}
		
		// Also reached when users is empty, because both loops then do nothing.
		return false;
	}
	
	/**
	 * ロールが存在するかを取得します。
	 * 
	 * @param roleId
	 *            ロールID
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return boolean 設定されたロールが存在する場合、true 存在しない場合、false
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public boolean contains(String roleId) throws AccessSecurityException{
		// 引数チェック
		if(roleId == null){
			throw new IllegalArgumentException("roleId", "contains()");
		}
		
		// Goes through the decorators, so the result follows whatever the decorator chain returns
		// for this role.
		Role role = getData(roleId);
		if(role == null){
			return false;
		}
		
		return true;
	}
	
	/**
	 * カテゴリが存在するかを取得します。<br>
	 * 
	 * @param category
	 *            String カテゴリ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return boolean 設定されたカテゴリが存在する場合、true 存在しない場合、false
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public boolean containsCategory(String category)
		throws AccessSecurityException{
		
		// 引数チェック
		if(category == null){
			throw new IllegalArgumentException("category", "containsCategory()");
		}
		
		// カテゴリリスト取得
		String[] categories = getCategoryList();
		// The list gives an equals-based, case-sensitive linear search over the first accessor's
		// categories.
		List list = new ArrayList();
		
		// リストに変換
		for(int i = 0; i < categories.length; i++){
			list.add(categories[i]);
		}
		
		return list.contains(category);
	}
	
	/**
	 * ロール件数を取得します。
	 * 
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return int ロール件数
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public int count() throws AccessSecurityReadException{
		
		// すべてのロール情報を取得
		Role[] roles = getDatas();
		
		// Every role is loaded and decorated just to count them, so the cost grows with the number
		// of roles.
		return roles.length;
	}
	
	/**
	 * カテゴリに属するロール件数を取得します。
	 * 
	 * @param category
	 *            String カテゴリ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return int ロール件数
	 */
	public int countByCategory(String category)
		throws AccessSecurityException{
		
		// 引数チェック
		if(category == null){
			throw new IllegalArgumentException("category", "countByCategory()");
		}
		
		// カテゴリに属するロールを取得
		Role[] roles = getDataByCategory(category);
		
		// Counts the decorated roles of one category; an unknown category counts as zero.
		return roles.length;
	}
	
	/**
	 * カテゴリをすべて削除します。<br>
	 * 
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public void deleteCategories() throws AccessSecurityException{
		
		// Takes no argument. Deletes categories through every accessor, marks the update and logs
		// with no extra values.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			// すべて削除
			deleteCategory();
			
			// 更新情報更新
			modify();
			
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			// マスタ操作ログ
			MasterLog.log(
				getClass().getName(),
				"D",
				"IM-MASTERLOG.RoleManager.deleteCategories.1",
				logResult);
		}
	}
	
	/**
	 * カテゴリを削除します。<br>
	 * 
	 * @param category
	 *            String カテゴリ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public void deleteCategory(String category)
		throws AccessSecurityException{
		
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		// The existence check reads only the first accessor. A missing category throws
		// NotExistException with the category, the type name RoleCategory and the group ID, and is
		// logged as FAIL.
		try{
			// 引数チェック
			if(category == null){
				// 引数不正
				throw new IllegalArgumentException("category", "deleteCategory()");
			}
			else{
				// カテゴリ存在チェック処理
				if(containsCategory(category) == false){
					// カテゴリ存在ない⇒指定されたカテゴリが存在しない
					throw new NotExistException(
						category,
						"RoleCategory",
						groupId);
				}
				
				// カテゴリ削除
				delCategory(category);
			}
			
			// 更新情報更新
			modify();
			
			// Set only after the delete and the update mark have both succeeded.
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			// マスタ操作ログ
			MasterLog.log(
				getClass().getName(),
				"D",
				"IM-MASTERLOG.RoleManager.deleteCategory.1",
				logResult,
				category);
		}
	}
	
	/**
	 * ロールを削除します。
	 * 
	 * @param roleId
	 *            String ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public void deleteRole(String roleId) throws AccessSecurityException{
		
		// Order inside deleteRole: sub-role links, query listeners, accessors, post listeners,
		// changed listeners, then the update mark.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(roleId == null){
				// 引数不正
				throw new IllegalArgumentException("roleId", "deleteRole()");
			}
			
			// 下位ロールの削除
			deleteSubRoles(roleId);
			
			// クエリ用削除リスナ 実行
			for(int i = 0; i < queryListener.length; i++){
				// deleteSubRoles above is the public method, so it has already written its own
				// master-log entry and called modify. One deleteRole therefore leaves two log
				// entries and two update marks.
				queryListener[i].queryDeleteRole(groupId, roleId);
			}
			
			// ロール削除処理 実行
			for(int i = 0; i < accessor.length; i++){
				// Every accessor deletes the role. A failure part-way leaves the earlier deletions
				// in place.
				accessor[i].deleteRole(groupId, roleId);
			}
			
			// 後削除リスナ 実行
			for(int i = 0; i < postListener.length; i++){
				// Post listeners run only after all accessors have deleted the role.
				postListener[i].postDeleteRole(groupId, roleId);
			}
			
			// ロール単位に更新があったことを通知
			RoleChangedListener[] listener = getRoleChangedListener();
			for(int i = 0; i < listener.length; i++){
				try{
					// A listener failure skips the update mark and logs the delete as FAIL, even
					// though the accessors have already removed the role.
					listener[i].roleDeleted(groupId, roleId);
				}
				catch(ChangedListenerException e){
					// 更新通知不正
					throw new AccessSecurityWriteException(e);
				}
			}
			
			// 更新情報更新
			modify();
			
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(
				getClass().getName(),
				"D",
				"IM-MASTERLOG.RoleManager.deleteRole.1",
				logResult,
				roleId);
		}
	}
	
	/**
	 * ロールをすべて削除します。
	 * 
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public void deleteRoles() throws AccessSecurityException{
		
		// The IDs are read once, before any delete. A failure on one ID stops the loop with the
		// earlier roles already gone, and this summary entry is logged as FAIL.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			// すべてのロールID取得
			String[] roleIds = getRoleIds();
			
			// すべて削除
			for(int i = 0; i < roleIds.length; i++){
				// Each call writes its own entries: per role one for deleteSubRoles and one for
				// deleteRole, plus this summary. Deleting 3 roles thus writes 7 entries.
				deleteRole(roleIds[i]);
			}
			
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(
				getClass().getName(),
				"D",
				"IM-MASTERLOG.RoleManager.deleteRoles.1",
				logResult);
		}
	}
	
	/**
	 * 下位ロールを削除します。
	 * @param roleId
	 *            String ロールＩＤ
	 * @param subRoleId
	 *            String 下位ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public void deleteSubRole(String roleId, String subRoleId)
		throws AccessSecurityException{
		
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			// Both IDs are logged whether or not they pass these checks.
			if(roleId == null){
				// 引数不正
				throw new IllegalArgumentException("roleId", "deleteSubRole()");
			}
			
			if(subRoleId == null){
				// 引数不正
				throw new IllegalArgumentException(
					"subRoleId",
					"deleteSubRole()");
			}
			
			// 下位ロール削除 実行
			deleteSubRolePr(roleId, subRoleId);
			
			// 更新情報更新
			modify();
			
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(
				getClass().getName(),
				"D",
				"IM-MASTERLOG.RoleManager.deleteSubRole.1",
				logResult,
				roleId,
				subRoleId);
		}
	}
	
	/**
	 * 下位ロールをすべて削除します。
	 * @param roleId
	 *            String ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public void deleteSubRoles(String roleId) throws AccessSecurityException{
		
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			if(roleId == null){
				// 引数不正
				throw new IllegalArgumentException(
					"roleId",
					"deleteSubRoles()");
			}
			
			// Removes every sub-role link without notifying the changed listeners, then marks the
			// update.
			deleteSubRolePr(roleId);
			
			// 更新情報更新
			modify();
			
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(
				getClass().getName(),
				"D",
				"IM-MASTERLOG.RoleManager.deleteSubRoles.1",
				logResult,
				roleId);
		}
	}
	
	/**
	 * ロール単位情報を出力します。<br>
	 * 
	 * @param category
	 *            String カテゴリ
	 * @param outputStream
	 *            OutputStream 出力ストリーム
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public void exportData(String category, OutputStream outputStream)
		throws AccessSecurityException{
		
		// 引数チェック
		if(category == null){
			throw new IllegalArgumentException("category", "exportData()");
		}
		else if(outputStream == null){
			throw new IllegalArgumentException("outputStream", "exportData()");
		}
		
		// The exporter class comes from the role-backup section of the backup group named by
		// category.
		ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance()
			.getBackupConfig().getBackupGroup(category).getRoleBackup().getExport();
		
		// ロール単位エクスポートクラス型変換処理
		RoleExporter roleExporter = null;
		try{
			// A category with no export class is reported as a bad category argument. That
			// exception is not a ClassCastException, so it passes the catch below unchanged.
			if(classInfo == null){
				// エクスポートクラスが設定されていない
				throw new IllegalArgumentException("category", "exportData()");
			}
			
			// ロール単位エクスポートクラス初期化処理
			roleExporter =
				(RoleExporter)getNewInstance(classInfo.getClassName());
			// The exporter receives this manager, so its reads go through the same accessors,
			// decorators and group. Unlike importData, export writes no master-log entry and does
			// not call modify.
			roleExporter.init(classInfo.getParams());
		}
		catch(ClassCastException e){
			// 型不一致
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage(
					"access.security.config.cast.error",
					new Object[]{
						classInfo.getClassName(), RoleExporter.class.toString()}),
				e);
		}
		
		// ロール単位エクスポートクラスのメソッドコール
		roleExporter.doExport(this, outputStream);
	}
	
	/**
	 * すべての親ロールIDを取得します。
	 * @param roleId
	 *            String ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * @return String[] ロールＩＤの配列
	 */
	public String[] getAllParentRoleIds(String roleId)
		throws AccessSecurityException{
		
		// 引数チェック
		if(roleId == null){
			throw new IllegalArgumentException(
				"roleId",
				"getAllParentRoleIds()");
		}
		
		// 取得
		String[] parent = accessor[0].getAllParentRoleIds(groupId, roleId);
		
		// Parent IDs come straight from the first accessor, without decoration, and are returned
		// as given.
		return parent;
	}
	
	/**
	 * すべての下位ロールIDを取得します。
	 * @param roleId
	 *            String ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * @return String[] ロールＩＤの配列
	 */
	public String[] getAllSubRoleIds(String roleId)
		throws AccessSecurityException{
		
		// 引数チェック
		if(roleId == null){
			throw new IllegalArgumentException(
				"roleId",
				"getAllSubRoleIds()");
		}
		
		// 取得
		String[] subRoleids = accessor[0].getAllSubRoleIds(groupId, roleId);
		
		// Sub-role IDs are returned from the first accessor as given; certify relies on this same
		// call.
		return subRoleids;
	}
	
	/**
	 * カテゴリをすべて取得します。
	 * 
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return String[] カテゴリリスト
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public String[] getCategories() throws AccessSecurityReadException{
		
		// カテゴリリスト取得 実行
		return getCategoryList();
	}
	
	/**
	 * エクスポートを許可するカテゴリ一覧を取得します。
	 * @return String[] カテゴリ
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public String[] getExportCategories()
		throws AccessSecurityException{
		
		// Categories keep the order of the backup configuration. Example: for {"a","b","c"} where
		// only b has an export class, the result is {"b"}.
		ArrayList results = new ArrayList();
		String[] categories =
			AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();
		
		for(int i = 0; i < categories.length; i++){
			BackupGroupInfo info =
				AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(
					categories[i]);
			// Only the export entry matters here; a category with import alone is left out.
			if(info.getRoleBackup().getExport() != null){
				results.add(categories[i]);
			}
		}
		
		return (String[])results.toArray(new String[results.size()]);
	}
	
	/**
	 * インポートを許可するカテゴリ一覧を取得します。
	 * @return String[] カテゴリ
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public String[] getImportCategories()
		throws AccessSecurityException{
		
		// Same walk as getExportCategories, but it keeps the categories whose role backup defines
		// an import class.
		ArrayList results = new ArrayList();
		String[] categories =
			AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();
		
		for(int i = 0; i < categories.length; i++){
			BackupGroupInfo info =
				AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(
					categories[i]);
			if(info.getRoleBackup().getImport() != null){
				results.add(categories[i]);
			}
		}
		
		// A new array is returned, sized to the matches; it is empty when no category allows
		// import.
		return (String[])results.toArray(new String[results.size()]);
	}
	
	/**
	 * ログイングループIDを取得します。
	 * 
	 * @return String ログイングループIDを返します。
	 */
	public String getLoginGroupId(){
		return groupId;
	}
	
	/**
	 * 親ロールIDを取得します。<br>
	 * @param roleId
	 *            String ロールＩＤ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * @return String[] ロールＩＤ
	 */
	public String[] getParentRoleIds(String roleId)
		throws AccessSecurityException{
		
		// 引数チェック
		if(roleId == null){
			throw new IllegalArgumentException("roleId", "getParentRoleIds()");
		}
		
		// 取得
		String[] parent = accessor[0].getParentRoleIds(groupId, roleId);
		
		// Direct parents only, read from the first accessor without decoration.
		return parent;
	}
	
	/**
	 * @param roleId
	 *            String roleId
	 * @return Role ロールデータ
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public Role getRole(String roleId) throws AccessSecurityException{
		
		// 引数チェック
		if(roleId == null){
			throw new IllegalArgumentException("roleId", "getRole()");
		}
		
		// getRole and contains share getData, so both see the role as shaped by the decorator
		// chain.
		return getData(roleId);
	}
	
	/**
	 * ロールIDをすべて取得します。
	 * 
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return String[] ロールＩＤの配列
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public String[] getRoleIds() throws AccessSecurityReadException{
		
		// 変数宣言
		Role[] roles = getDatas();
		// IDs keep getDatas order and are taken from the decorated roles.
		String[] roleIds = new String[roles.length];
		
		for(int i = 0; i < roleIds.length; i++){
			roleIds[i] = roles[i].getRoleId();
		}
		
		return roleIds;
	}
	
	/**
	 * ロールをすべて取得します。
	 * 
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return Role[] ロール
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public Role[] getRoles() throws AccessSecurityReadException{
		
		// Returns the decorated array from getDatas directly, with no copy made here.
		return getDatas();
	}
	
	/**
	 * カテゴリに属するロールを取得します。
	 * 
	 * @param category
	 *            String カテゴリ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * 
	 * @return Role[] ロール
	 */
	public Role[] getRolesByCategory(String category)
		throws AccessSecurityException{
		
		// 引数チェック
		if(category == null){
			throw new IllegalArgumentException(
				"category",
				"getRolesByCategory()");
		}
		
		// カテゴリに属するロールを取得
		Role[] roles = getDataByCategory(category);
		
		// An unknown category gives an empty array, because getDataByCategory replaces null.
		return roles;
	}
	
	/**
	 * @param roleIds
	 *            String[] roleIds
	 * @return Role[] ロール
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public Role[] getRolesByIds(String[] roleIds)
		throws AccessSecurityException{
		
		// 引数チェック
		if(roleIds == null){
			throw new IllegalArgumentException("roleIds", "getRolesByIds()");
		}
		
		// ロール取得
		Role[] role = accessor[0].getRolesByIds(groupId, roleIds);
		
		// Decorators are applied as in getDatas, replacing entries of the accessor's array in
		// place.
		for(int i = 0; i < decorator.length; i++){
			for(int j = 0; j < role.length; j++){
				role[j] = decorator[i].doDecoration(groupId, role[j]);
			}
		}
		
		return role;
	}
	
	/**
	 * ロールの下位ロールを取得します。
	 * @param roleId
	 *            String ロールＩＤ
	 * @return 下位ロールの配列
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public String[] getSubRole(String roleId) throws AccessSecurityException{
		
		// 引数チェック
		if(roleId == null){
			throw new IllegalArgumentException("roleId", "getSubRole()");
		}
		
		// ロール取得
		return accessor[0].getSubRoleIds(groupId, roleId);
	}
	
	/**
	 * ロール単位情報を入力します。<br>
	 * 
	 * @param category
	 *            String カテゴリ
	 * @param inputStream
	 *            InputStream 入力ストリーム
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public void importData(String category, InputStream inputStream)
		throws AccessSecurityException{
		
		// The import is logged with the same create code as addRole, and the result becomes
		// SUCCESS only after doImport returns.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			// 引数チェック
			if(category == null){
				throw new IllegalArgumentException("category", "importData()");
			}
			else if(inputStream == null){
				throw new IllegalArgumentException(
					"inputStream",
					"importData()");
			}
			
			// The importer class is looked up in the same way as the exporter in exportData.
			ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance()
				.getBackupConfig()
				.getBackupGroup(category)
				.getRoleBackup()
				.getImport();
			
			// ロール単位インポートクラス型変換処理
			RoleImporter roleImporter = null;
			try{
				// A category without an import class is rejected as a bad category argument and
				// logged as FAIL.
				if(classInfo == null){
					// インポートクラスが設定されていない
					throw new IllegalArgumentException(
						"category",
						"importData()");
				}
				
				// ロール単位インポートクラス初期化処理
				roleImporter =
					(RoleImporter)getNewInstance(classInfo.getClassName());
				// The importer receives this manager and may call back into its public methods,
				// which write their own log entries and update marks; importData itself does not
				// call modify.
				roleImporter.init(classInfo.getParams());
			}
			catch(ClassCastException e){
				// 型不一致
				throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.cast.error",
						new Object[]{
							classInfo.getClassName(),
							RoleImporter.class.toString()}),
					e);
			}
			
			// ロール単位インポートクラスのメソッドコール
			roleImporter.doImport(inputStream, this);
			
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(
				getClass().getName(),
				"C",
				"IM-MASTERLOG.RoleManager.importData.1",
				logResult,
				category);
		}
	}
	
	/**
	 * カテゴリの移動を行います。
	 * 
	 * @param oldCategory
	 *            String 移動元カテゴリ
	 * @param newCategory
	 *            String 移動先カテゴリ
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 */
	public void moveCategory(String oldCategory, String newCategory)
		throws AccessSecurityException{
		
		// Only the source category is checked for existence; the destination is not checked here.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
			// 引数チェック
			if(oldCategory == null){
				throw new IllegalArgumentException(
					"oldCategory",
					"moveCategory()");
			}
			else if(newCategory == null){
				throw new IllegalArgumentException(
					"newCategory",
					"moveCategory()");
			}
			
			// カテゴリ存在チェック処理
			if(containsCategory(oldCategory) == false){
				// 移動元カテゴリが存在しない
				throw new NotExistException(
					oldCategory,
					"RoleCategory",
					groupId);
			}
			
			// カテゴリーアップデート
			updateCategory(oldCategory, newCategory);
			
			// 更新情報更新
			modify();
			
			// Set only after the accessors have moved the category and the update is marked.
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(
				getClass().getName(),
				"U",
				"IM-MASTERLOG.RoleManager.moveCategory.1",
				logResult,
				oldCategory,
				newCategory);
		}
	}
	
	/**
	 * ロールＩＤでロールを検索します。</br>
	 * 
	 * @param key
	 *            String 検索キー
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * @return Role[] Roleの配列
	 */
	public Role[] searchRolesById(String key)
		throws AccessSecurityException{
		
		// 引数チェック
		if(key == null){
			throw new IllegalArgumentException("key", "searchRolesById()");
		}
		
		// 変数宣言
		List list = new ArrayList();
		// Substring match on the role ID with indexOf, case-sensitive: key "adm" matches "admin"
		// and "sysadm" but not "Admin". Matches keep getDatas order.
		Role[] roles = getDatas();
		Role role = null;
		for(int i = 0; i < roles.length; i++){
			role = roles[i];
			int index = role.getRoleId().indexOf(key);
			if(index >= 0){
				// 検索キーを含む
				list.add(role);
			}
		}
		
		// 配列に変換
		return (Role[])list.toArray(new Role[list.size()]);
	}
	
	/**
	 * ロール名でロールを検索します。</br>
	 * 
	 * @param name
	 *            String 検索キー
	 * @exception jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *                アクセス制御の計算処理で例外が発生した場合
	 * @return Role[] Role Roleの配列
	 */
	public Role[] searchRolesByName(String name)
		throws AccessSecurityException{
		
		// 引数チェック
		if(name == null){
			throw new IllegalArgumentException(
				"name",
				"searchRolesByName()");
		}
		
		// 変数宣言
		List list = new ArrayList();
		Role[] roles = getDatas();
		Role role = null;
		for(int i = 0; i < roles.length; i++){
			role = roles[i];
			// Same substring rule, applied to the role name.
			int index = role.getRoleName().indexOf(name);
			if(index >= 0){
				// 検索キーを含む
				list.add(role);
			}
		}
		
		// 配列に変換
		return (Role[])list.toArray(new Role[list.size()]);
	}
	
	/**
	 * ロール単位情報を変更します。<br>
	 * ロール単位取得メソッドで取得したオブジェクトの値に変更を加え、このメソッドにて更新実施します。
	 * 
	 * @param role
	 *            ロール(変更を加えた取得したロール単位情報)
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 */
	public void updateRole(Role role) throws AccessSecurityException{
		
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logRoleId = null;
		String logRoleName = null;
		// initBeforeUpdate runs after the argument check and before any listener, so on the first
		// update the snapshot holds the roles as they were before that update.
		try{
			if(MasterLog.isLogEnabled() && role != null){
				logRoleId = role.getRoleId();
				logRoleName = role.getRoleName();
			}
			
			// 引数チェック
			if(role == null){
				// 引数不正
				throw new IllegalArgumentException("role", "updateRole()");
			}
			
			// 更新実行処理前処理
			initBeforeUpdate();
			
			// ロール更新 実行
			updateRolePr(role);
			
			// 更新情報更新
			modify();
			
			// Reached only when the snapshot, every listener stage, every accessor and the update
			// mark have all succeeded.
			logResult = MasterLog.ResultKind.SUCCESS;
		}
		finally{
			MasterLog.log(
				getClass().getName(),
				"U",
				"IM-MASTERLOG.RoleManager.updateRole.1",
				logResult,
				logRoleId,
				logRoleName);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// isUpdate method
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 指定された時間以降に更新が行われたかを判定します。
	 * 
	 * @param date
	 *            Date 更新基準時間
	 * @return boolean 更新が行われた場合、true 更新が行われなかった場合、false
	 * @throws jp.co.eldeto.foundation.security.exception.AccessSecurityException
	 *             更新情報の取得で例外が発生した場合
	 */
	public boolean isUpdate(Date date)
		throws AccessSecurityException{
		
		// Shares the lazily created UpdateManager and the key with modify, so it asks about the
		// changes that this class's writes record.
		try{
			// 更新クラス生成
			if(updateManager == null){
				updateManager = new UpdateManager(groupId);
			}
			
			// Passes the caller's date to the update manager, which decides whether the key was
			// modified after that time.
			return updateManager.isUpDate(UPDATE_KEY, date);
		}
		catch(Exception e){
			// Any exception from creating the manager or from the query becomes an
			// AccessSecurityException with the original as its cause.
			throw new AccessSecurityException(e);
		}
	}
}
