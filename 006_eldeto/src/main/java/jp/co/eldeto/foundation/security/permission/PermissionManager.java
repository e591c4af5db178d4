/*
 * Maps category names from the permission config to PermissionSelector objects and forwards
 * permission lookups to them. The first constructor call runs initialize, which reads every
 * category, builds its selector by reflection with getNewInstance, calls init with the configured
 * params, and publishes the finished map to the static factorySet shared by all instances. Each
 * instance holds only a login group id, checked in the constructor, which doSelection passes as
 * the first argument to the chosen selector. getCategories, getPermissionSelector and doSelection
 * read factorySet, so they rely on the constructor having loaded it.
 */
package jp.co.eldeto.foundation.security.permission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.ClassInfo;
import jp.co.eldeto.system.security.PermissionConfig;

/**
 * 権限情報の取得を行うManagerクラスです。<br>
 * カテゴリ別に対象の権限情報の取得を行うPermissionSelectorを使い、権限情報の取得を行います。<br>
 * カテゴリとPermissionSelectorの対応はconfigファイルにより設定可能です。<br>
 * また、カテゴリの種類もconfigファイルより任意に設定可能です。<br>
 * この設定は最初のインスタンス生成時に読み込まれます。<br>
 */
public class PermissionManager {


	/**
	 * インスタンスを新規生成します。<br>
	 * configファイルに設定された情報を基に、クラスのインスタンス生成を行います。<br>
	 *
	 * @param className クラス名(configファイルの記述をそのまま記述)
	 *
	 * @return 生成済みである、引数クラスのインスタンス
	 */
	private static Object getNewInstance(String className) {

		Object obj = null;

		try {
			// Needs a public no-argument constructor on the named class; newInstance is
			// reflective, so the class name must be fully qualified exactly as written in the
			// config.
			obj = Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException, InstantiationException and IllegalAccessException all give
			// the same config message naming the class, so the cause chained as the second
			// argument is the only way to tell them apart.
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.config.class.initialize.error",
							className
					),
					e
			);
		} catch (InstantiationException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.config.class.initialize.error",
							className
					),
					e
			);
		} catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.config.class.initialize.error",
							className
					),
					e
			);
		} catch (Throwable e) {
			// Anything else thrown while loading or constructing, including Errors such as a
			// failing static initializer, is wrapped with the generic system message instead of
			// one naming the class.
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("system.error"),
					e
			);
		}

		return obj;

	}

	/**
	 * カテゴリ別の権限情報取得用PermissionSelectorの集合体です。<br>
	 * 初期化時に、コンフィグファイルに設定されている情報を基に、カテゴリ毎のPermissionSelectorを生成、保持します。<br>
	 */
	private static HashMap factorySet = null;

	/**
	 * factorySetの初期化処理を行うメソッドです。<br>
	 */
	private static synchronized void initialize() {

		// The constructor calls this on every construction, so after the first success the config
		// is not read again; since factorySet is set only at the end of this method, it stays
		// fixed for the life of the class.
		if(factorySet != null){
			return;
		}

		// The map is filled locally and assigned only after every selector has loaded, so a
		// failure leaves factorySet null and a later call tries again.
		HashMap newFactorySet = new HashMap();

		/*
		 * コンフィグのPermissionエレメントを取得する
		 */
		PermissionConfig permissionConfig =
			AccessSecurityHandlerBuilder.getInstance().getPermissionConfig();

		/*
		 * カテゴリの一覧を取得する
		 */
		final String [] categories = permissionConfig.getCategories();

		/*
		 * カテゴリ数分ループする
		 */
		for(int cnt = 0; cnt < categories.length; cnt++){

			/*
			 * カテゴリで指定されているPermissionSelectorの情報（クラスとパラメータ）を取得
			 */
			ClassInfo classInfo = permissionConfig.getPermissionSelector(categories[cnt]);

			/*
			 * 取得したPermissionSelectorの情報からクラスを生成、初期化する
			 */
			PermissionSelector selector = null;
			// Only ClassCastException is translated here, for a configured class that is not a
			// PermissionSelector; exceptions thrown by init pass through unchanged and abort the
			// whole load.
			try{
				selector = (PermissionSelector)
					getNewInstance(classInfo.getClassName());
				/*
				 * 初期化処理を行う
				 */
				selector.init(
					classInfo.getParams()
				);
			}catch(ClassCastException e){
				throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.cast.error",
						classInfo.getClassName(),
						PermissionSelector.class.toString()
					),
					e
				);
			}

			/*
			 * 生成、初期化済みのPermissionSelectorインスタンスをfactorySetに登録する
			 */
			newFactorySet.put(
				categories[cnt],
				selector
			);

		}

		// A category listed twice in the config keeps the selector built last, because put
		// replaces the earlier entry.
		factorySet = newFactorySet;


	}

	/**
	 * このクラスが持つ、アクセス対象のログイングループID（接続先DBの記録用）:ログイングループID<br>
	 */
	private String groupId = null;


	/**
	 * コンストラクタ<br>
	 * アクセス対象のログイングループIDを指定します。<br>
	 *
	 * @param groupId ログイングループID
	 *
	 * @throws AccessSecurityException 引数不正
	 */
	public PermissionManager(String groupId) throws AccessSecurityException {

		//groupId チェック
		if(groupId == null || groupId.equals("")){
			// A null or empty group id is rejected before initialize, so a bad argument never
			// triggers config loading.
			throw new AccessSecurityException(
				AccessSecurityMessageBundle.getMessage("access.security.illegal.group")
			);
		}

		// Stored before initialize runs; this id is the only per-instance state, as the selectors
		// themselves are shared across every PermissionManager.
		this.groupId  = groupId;
		/*
		 * 初期化
		 */
		this.initialize();

	}

	/**
	 * この権限マネージャーが持っているカテゴリの一覧を取得します。<br>
	 *
	 * @return カテゴリ名のString配列
	 */
	public String[] getCategories(){

		// Categories are collected from the map keys, so the result follows HashMap iteration
		// order, not the order in the config file.
		List categories = new ArrayList();
		Iterator i = factorySet.entrySet().iterator();
		while(i.hasNext()){
			final Map.Entry entry = (Map.Entry)i.next();
			categories.add(entry.getKey());
		}

		// With no configured categories this returns an empty array, not null.
		return (String[])categories.toArray(new String[categories.size()]);

	}

	/**
	 * 権限を取得するために使用する、PermissionSelectorを取得します。<br>
	 *
	 * @param category 対象のカテゴリ名
	 *
	 * @return カテゴリに対応したPermissionSelector
	 */
	public PermissionSelector getPermissionSelector(String category) throws AccessSecurityException {

		/*
		 * カテゴリチェック
		 */
		if(category == null){
			// A null category fails here with the project's own IllegalArgumentException, declared
			// under AccessSecurityException.
			throw new IllegalArgumentException("category", "getPermissionSelector()");
		}

		// An unknown category returns null instead of throwing; both doSelection overloads turn
		// that null into AccessSecurityReadException.
		return (PermissionSelector)(factorySet.get(category));

	}


	/**
	 * configファイルの設定値を使用し、条件(selectionInfo)を元に権限ID群を取得します。<br>
	 *
	 * @param category カテゴリ
	 * @param selectionInfoArray 取得条件
	 *
	 * @return 権限ＩＤのＣｏｌｌｅｃｔｉｏｎ
	 *
	 * @throws AccessSecurityException 権限付与情報の取得時に例外が発生した場合
	 */
	public Collection doSelection(String category, String[] selectionInfoArray)
			throws AccessSecurityException {

		/*
		 * カテゴリチェック
		 */
		if(category == null){
			// Only the category is checked; a null selectionInfoArray is passed to the selector as
			// is.
			throw new IllegalArgumentException("category", "doSelection()");
		}

		/*
		 * 条件チェック（省略可のため、チェックなし）
		 */

		/*
		 * 対応するPermissionSelectorを取得
		 */
		PermissionSelector permissionSelector = this.getPermissionSelector(category);


		// A category that is known but mapped to a null selector also ends in the not-found
		// exception below.
		if(permissionSelector != null){
			/*
			 * PermissionSelectorに対して権限ID群の取得を依頼
			 */
			return permissionSelector.doSelection(this.groupId, selectionInfoArray);
		}else{
			/*
			 * 取得したPermissionSelectorがnullの場合は、
			 * 対応するPermissionSelectorが存在しないとみなして例外
			 */
			throw new AccessSecurityReadException("Category not found."
					+ "(" + category + ")"
			);
		}

	}

	/**
	 * configファイルの設定値を使用し、条件(selectionInfo)を元に権限ID群を取得します。<br>
	 * 第二引数に単一の条件を受け取ります。<br>
	 *
	 * @param category カテゴリ
	 * @param selectionInfo 取得条件
	 *
	 * @return 権限ＩＤのＣｏｌｌｅｃｔｉｏｎ
	 *
	 * @throws AccessSecurityException 権限付与情報の取得時に例外が発生した場合
	 */
	public Collection doSelection(String category, String selectionInfo)
			throws AccessSecurityException {

		/*
		 * カテゴリチェック
		 */
		if(category == null){
			// The same category check as the array overload, with the same method name in the
			// message.
			throw new IllegalArgumentException("category", "doSelection()");
		}

		/*
		 * 対応するPermissionSelectorを取得
		 */
		PermissionSelector permissionSelector = this.getPermissionSelector(category);


		// The single condition is wrapped in a one-element array, e.g. "/menu" becomes {"/menu"};
		// a null selectionInfo becomes {null}, not a null array.
		if(permissionSelector != null){
			/*
			 * PermissionSelectorに対して権限ID群の取得を依頼
			 */
			return permissionSelector.doSelection(this.groupId, new String[]{selectionInfo});
		}else{
			/*
			 * 取得したPermissionSelectorがnullの場合は、
			 * 対応するPermissionSelectorが存在しないとみなして例外
			 */
			throw new AccessSecurityReadException("Category not found."
					+ "(" + category + ")"
			);
		}

	}

}
