/*
 * Creates a fresh Manager object for a domain area by reading an implementation class name from a
 * properties resource bundle and instantiating that class by reflection. Every public create
 * method passes its own key constant to getManager, which runs ModeChecker.checkNewMode, resolves
 * the key through getClassName, loads the class and calls its no-argument constructor. The checked
 * reflection exceptions are rewrapped as DataStoreSystemException, so callers only have to handle
 * that runtime type. The factory has no state and caches nothing, so two calls for the same key
 * return two distinct objects.
 */
package jp.co.eldeto.system.datastore.application.domain;

import java.util.ResourceBundle;

import jp.co.eldeto.foundation.datastore.application.domain.category.CategoryManager;
import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyManager;
import jp.co.eldeto.foundation.datastore.application.domain.currency.CurrencyManager;
import jp.co.eldeto.foundation.datastore.application.domain.deal.DealManager;
import jp.co.eldeto.foundation.datastore.application.domain.deal.DealPermissionManager;
import jp.co.eldeto.foundation.datastore.application.domain.item.ItemManager;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryManager;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.ItemTemplateManager;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.PrivateGroupManager;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupManager;
import jp.co.eldeto.foundation.datastore.application.domain.unit.ItemUnitManager;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserManager;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.common.ModeChecker;

/**
 * Managerオブジェクトを提供するファクトリクラス
 */
public class ManagerFactory {

	/**
	 * Base name given to ResourceBundle.getBundle; a properties bundle with this base name must be
	 * on the classpath, or every create method fails with MissingResourceException.
	 */
	static final private String BASE_NAME = "jp.co.eldeto.foundation.datastore.application.domain.manager_config";

	/**
	 * Keys looked up in that bundle; the value for each must be the fully qualified name of a
	 * class that implements the interface its create method casts to, or the cast throws
	 * ClassCastException, which is not wrapped.
	 */
	static final private String PUBLIC_GROUP   = "public_group";
	static final private String COMPANY        = "company";
	static final private String PRIVATE_GROUP  = "private_group";
	static final private String USER           = "user";
	static final private String CATEGORY       = "category";
	static final private String ITEM           = "item";
	static final private String ITEM_CATEGORY  = "item_category";
	static final private String ITEM_TEMPLATE  = "item_template";

	// 取引権限
	static final private String DEAL_PERMISSION = "deal_permission";

	// 取引
	static final private String DEAL  			= "deal";

	// 通貨
	static final private String CURRENCY = "currency";

	// 数量単位
	static final private String ITEM_UNIT = "item_unit";

	/**
	 * 公開グループManagerを生成する
	 * @return 公開グループManager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public PublicGroupManager createPublicGroupManager() {

		// The three catch blocks only change the exception type; the original reflection exception
		// is passed as the cause, so it stays visible in the stack trace.
		try {
			return (PublicGroupManager) getManager(PUBLIC_GROUP);
		} catch (ClassNotFoundException e) {
			// Raised when the class named in the bundle cannot be found by the class loader.
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			// Raised when the named class is abstract, an interface, or has no no-argument
			// constructor.
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			// Raised when the class or its no-argument constructor is not accessible from this
			// package.
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * 取引先Managerを生成する
	 * @return 取引先Manager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public CompanyManager createCompanyManager() {

		try {
			return (CompanyManager) getManager(COMPANY);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * 個人グループManagerを生成する
	 * @return 個人グループManager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public PrivateGroupManager createPrivateGroupManager() {

		try {
			return (PrivateGroupManager) getManager(PRIVATE_GROUP);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * ユーザManagerを生成する
	 * @return ユーザManager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public UserManager createUserManager() {

		try {
			return (UserManager) getManager(USER);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * カテゴリManagerを生成する
	 * @return カテゴリManager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public CategoryManager createCategoryManager() {

		try {
			return (CategoryManager) getManager(CATEGORY);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}


	/**
	 * 商品Managerを生成する
	 * @return 商品Manager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public ItemManager createItemManager() {

		try {
			return (ItemManager) getManager(ITEM);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * 商品カテゴリManagerを生成する
	 * @return 商品カテゴリManager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public ItemCategoryManager createItemCategoryManager() {

		try {
			return (ItemCategoryManager) getManager(ITEM_CATEGORY);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * 商品テンプレートManagerを生成する
	 * @return 商品テンプレートManager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public ItemTemplateManager createItemTemplateManager() {

		try {
			return (ItemTemplateManager) getManager(ITEM_TEMPLATE);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * 取引権限Managerを生成する
	 * @return 取引権限Manager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public DealPermissionManager createDealPermissionManager() {

		try {
			return (DealPermissionManager) getManager(DEAL_PERMISSION);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * 取引Managerを生成する
	 * @return 取引Manager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public DealManager createDealManager() {

		try {
			return (DealManager) getManager(DEAL);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * 通貨Managerを生成する
	 * @return 通貨Manager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public CurrencyManager createCurrencyManager() {

		try {
			return (CurrencyManager) getManager(CURRENCY);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * 単位Managerを生成する
	 * @return 単位Manager
	 * @throws DataStoreSystemException データストアアプリケーションランタイム例外
	 */
	public ItemUnitManager createItemUnitManager() {

		try {
			// To add another Manager, add a key constant, add a matching entry to the bundle and
			// add a create method that follows this same pattern.
			return (ItemUnitManager) getManager(ITEM_UNIT);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}

	}


	/**
	 * Shared by all create methods, in a fixed order: mode check, name lookup, class loading,
	 * instantiation. If the check fails, no class is loaded. It returns Object and leaves the cast
	 * to the typed caller.
	 */
	private Object getManager(String managerName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {

		ModeChecker.checkNewMode();
		// A key missing from the bundle raises MissingResourceException here; it is unchecked, and
		// the create methods do not catch it.
		String className = getClassName(managerName);
		// Raw Class, because the concrete type is known only from configuration; forName uses this
		// class's loader and runs the class's static initializers on first load.
		Class clazz      = Class.forName(className);

		// Class.newInstance calls the no-argument constructor; an exception thrown inside that
		// constructor, even a checked one, passes through unwrapped.
		return clazz.newInstance();

	}

	/**
	 * プロパティファイルから指定の名前に対応したManagerクラス名を取得する
	 * @param managerName 取得したい値のキー
	 * @return キーに対応したManagerクラス名
	 */
	private String getClassName(String managerName) {

		// Uses the default locale; ResourceBundle keeps its own cache, so repeated calls normally
		// do not reread the properties.
		ResourceBundle bundle = ResourceBundle.getBundle(BASE_NAME);

		// The key is always one of this class's constants, so it is never null here.
		return bundle.getString(managerName);

	}


}
