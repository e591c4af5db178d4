/*
 * Turns one AccessInfo into live objects. For each of its four class lists it loads the named
 * classes by reflection and creates them through their no-argument constructors. Each instance is
 * then initialised from its XML node when it implements one of the init interfaces. The first
 * accessor also serves as the reader, so the accessor list must not be empty. Construction either
 * fills all four lists or throws AccessSecurityConfigException, and the getters then return those
 * same lists.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.XmlInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * アクセスコントロールセキュリティ設定「access-config」についての実行系情報を取り扱うクラス。<br>
 * 
 *
 * @see jp.co.eldeto.system.security.AccessExecuter
 */
public class AccessExecuterImpl<A,D,PL,QL> implements AccessExecuter<A,D,PL,QL> {

	private List<A> writers;
	private A reader;
	private List<D> decorators;
	private List<PL> postWriterListeners;
	private List<QL> queryWriterListeners;
	
//----------------------------------------------------------------------
// コンストラクタ
//----------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * 
	 * @param accessInfo アクセスコントロール設定の1リソースが保持する情報
	 * @throws AccessSecurityConfigException
	 */
	public AccessExecuterImpl(AccessInfo accessInfo) {
		writers = createModules(accessInfo.getAccessor());
		// get(0) needs at least one accessor; an empty list throws IndexOutOfBoundsException.
		// AccessConfigImpl rejects resource settings that have no accessor.
		reader = writers.get(0);
		
		decorators = createModules(accessInfo.getReaderDecorator());
		
		// Query listeners are built before post listeners. A failure in either stops construction,
		// and no partly built executer is returned.
		queryWriterListeners = createModules(accessInfo.getQueryWriterListener());
		postWriterListeners = createModules(accessInfo.getPostWriterListener());
		
		return;
	}
	
//----------------------------------------------------------------------
// メソッド
//----------------------------------------------------------------------
	/**
	 * オブジェクトを生成します。
	 * 
	 * @param className クラス名
	 * @return オブジェクト
	 * @throws AccessSecurityConfigException
	 */
	private Object getNewInstance(String className) {
		Object object = null;
		
		// Each checked reflection failure is reported with the class name. Anything else,
		// including an error from a class's static initialiser during Class.forName, falls to the
		// Throwable branch with a generic system-error message.
		try {
			// クラスをロード
			Class<?> clazz = Class.forName(className);
			// Requires an accessible no-argument constructor; otherwise InstantiationException or
			// IllegalAccessException is wrapped below.
			object = clazz.newInstance();
		} catch (ClassNotFoundException e) {
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className),
				e);
		} catch (InstantiationException e) {
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className),
				e);
		} catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className),
				e);
		} catch (Throwable e) {
			// 上記以外の想定外のエラー処理
			throw new AccessSecurityConfigException(
			        AccessSecurityMessageBundle.getMessage("system.error"),
			        e);
		}
		
		return object;
	}
	
	/**
	 * 仕様に合ったクラスのインスタンスを生成し、追加します。
	 * 
	 * @param classInfos クラス情報の配列
	 * @return 仕様に合ったクラスのインスタンスを保持するリスト
	 * @throws AccessSecurityConfigException
	 */
	private <T> List<T> createModules(ClassInfo[] classInfos) {
		// The list keeps the order of the classInfos array, so a three-entry array yields three
		// instances in that order.
		List<T> results = new ArrayList<T>();
		
		// オブジェクト生成
		for (ClassInfo classInfo : classInfos) {
			// An instance implementing both init interfaces gets both calls, the XML one first.
			// Any exception in this block, including the one getNewInstance already threw, is
			// wrapped again with the class name, so the cause chain can be two levels deep.
			try {
				// クラスをロード
				@SuppressWarnings("unchecked")
                T instance = (T)getNewInstance(classInfo.getClassName());

				// XML 型ノードの初期化
				if (instance instanceof XmlInitParamable) {
					((XmlInitParamable)instance).init(classInfo.getNode());
				}

				// プロパティ型の初期化
				if (instance instanceof PropertyInitParamable) {
					((PropertyInitParamable)instance).init(AccessSecurityUtil.createInitParamMap(classInfo.getNode()));
				}
				
				// リストに追加
				results.add(instance);
			} catch (Exception e) {
				throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", classInfo.getClassName()),
					e);
			}
		}
		
		return results;
	}

	/**
	 * {@inheritDoc}
	 */
	public A getAccessReader() {
		// The same object as the first element of the writers list, not a separate instance.
		return reader;
	}

	/**
	 * {@inheritDoc}
	 */
	public List<A> getAccessWriters() {
		return writers;
	}

	/**
	 * {@inheritDoc}
	 */
	public List<D> getDecorators() {
		return decorators;
	}

	/**
	 * {@inheritDoc}
	 */
	public List<PL> getPostWriterListeners() {
		return postWriterListeners;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<QL> getQuerytWriterListeners() {
		return queryWriterListeners;
	}
	
}
