package jp.co.eldeto.foundation.service.provider.application.core;

import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventQueryBuilder;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent;

/**
 * HTTPActionEvent リクエストを処理するためのファクトリクラス。
 * HTTPActionEvent の生成を行います。
 */
public class HTTPActionEventBuilder extends HTTPActionEventQueryBuilder {

	/**
	 * コンストラクタ。
	 */
	public HTTPActionEventBuilder() {
		super();
	}

	/**
	 * HTTPActionEvent インスタンスを生成します。<br>
	 * @param name イベント名称。
	 * @return イベントクラスのインスタンスを返します。
	 * @throws java.lang.ClassNotFoundException クラスが見つからない場合。
	 * @throws InstantiationException クラスが見つかったものの構築に失敗した場合。
	 * @throws IllegalAccessException クラスが見つかったものの構築する権限が無い場合。
	 */
	public HTTPActionEvent createHTTPActionEvent(String name) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// Resolves the class through three loaders in turn; see findClass.
		Class clazz = this.findClass(name);
		// This needs a no-argument constructor that is accessible from here. A failure surfaces as
		// InstantiationException or IllegalAccessException.
		Object event = clazz.newInstance();
		// A class that does not implement HTTPActionEvent fails here with an unchecked
		// ClassCastException, which is not among the declared exceptions.
		return (HTTPActionEvent)event;
	}

	/**
	 * 対応するクラスを検索します。
	 * 自クラスのクラスローダ、コンテキストクラスローダ、Class.forName の順に試します。
	 * @param name クラス名。
	 * @return クラスを返します。
	 * @throws java.lang.ClassNotFoundException クラスが見つからない場合。
	 */
	protected Class findClass(String name) throws ClassNotFoundException {
		try {
			return this.getClass().getClassLoader().loadClass(name);
		} catch (ClassNotFoundException loaderException) {
			try {
				// This is the fallback for classes visible only to the thread's context loader,
				// such as web application classes.
				return Thread.currentThread().getContextClassLoader().loadClass(name);
			} catch (ClassNotFoundException contextLoaderException) {
				// This is the last attempt. Only its ClassNotFoundException reaches the caller;
				// the two earlier ones are dropped.
				return Class.forName(name);
			}
		}
	}
}
