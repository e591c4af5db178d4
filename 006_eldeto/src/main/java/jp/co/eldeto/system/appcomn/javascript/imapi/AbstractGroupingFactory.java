/*
 * Supplies the single factory that creates a Grouping for each login group. getInstance keeps the
 * first created instance in a static field. On first use it reads the class name from the
 * properties bundle under BASE_NAME, loads that class by reflection and creates it. Reflection
 * failures are rethrown as DataStoreSystemException.
 */
package jp.co.eldeto.system.appcomn.javascript.imapi;

import java.util.ResourceBundle;

import jp.co.eldeto.foundation.appcomn.Grouping;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;

/**
 * GroupingFactory を生成するファクトリのベースクラス.
 */
abstract class AbstractGroupingFactory {

	private static final String BASE_NAME = "jp.co.eldeto.system.appcomn.javascript.imapi.factory";
	
	private static final String FACTORY_CLASS = "factory.class";
	
	private static AbstractGroupingFactory factory = null;
	
	/**
	 * インスタンスを取得する。
	 * 
	 * @return GroupingFactory を生成するファクトリ
	 */
	static AbstractGroupingFactory getInstance(){
		
		// The bundle is read only on first use, so a missing or wrong setting shows up at the
		// first Grouping call rather than when this class loads.
		if (factory == null)
			factory = createGroupingFactory();
		
		return factory;
	}
	
	/**
	 * GroupingFactory の実装クラスのインスタンスを生成する。
	 * 
	 * @return GroupingFactory を生成するファクトリ
	 */
	private static AbstractGroupingFactory createGroupingFactory(){
		AbstractGroupingFactory factory = null;
		
		String className;
		try {
			className = getClassName();
			factory = createFactory(className);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		} catch (InstantiationException e) {
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		}
		
		return factory;
	}
	
	/**
	 * 設定ファイル（properties）から GroupingFactory の実装クラス名を取得する。
	 * 
	 * @return GroupingFactory の実装クラス名
	 */
	private static String getClassName(){
		ResourceBundle bundle = ResourceBundle.getBundle(BASE_NAME);
		// A missing key throws MissingResourceException, which is not caught here.
		return bundle.getString(FACTORY_CLASS);
	}

	/**
	 * GroupingFactory の実装クラスのインスタンスを生成する。
	 * 
	 * @param className GroupingFactory の実装クラス名
	 * @return GroupingFactory の実装クラスのインスタンス
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	private static AbstractGroupingFactory createFactory(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
		Class clazz = Class.forName(className);
		// The named class must extend this one and have an accessible no-argument constructor, as
		// GroupingFactoryImpl does; otherwise the cast or newInstance throws.
		AbstractGroupingFactory factory = (AbstractGroupingFactory)clazz.newInstance();
		
		return factory;
	}

	/**
	 * ログインユーザグループを指定して、Grouping インスタンスを生成する。
	 * 
	 * @param loginGroup ログインユーザグループ
	 * @return Grouping
	 */
	abstract Grouping createGrouping(String loginGroup);
	
}
