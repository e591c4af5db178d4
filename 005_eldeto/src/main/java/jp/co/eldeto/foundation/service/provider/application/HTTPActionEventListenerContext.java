package jp.co.eldeto.foundation.service.provider.application;

import javax.servlet.ServletConfig;

/**
 * 関連づいた「HTTPActionEvent」の定義情報を保持するコンテキスト情報。<br>
 */
public interface HTTPActionEventListenerContext {

	/**
	 * このクラスと組みになる「HTTPActionEvent」の定義情報に対応するServletConfig情報。<br>
	 * <br>
	 * @return このクラスと組みになるServletConfig情報を返します。<br>
	 */
	public ServletConfig getServletConfig();

	/**
	 * このクラスと組みになる「HTTPActionEvent」クラス自身。<br>
	 * <br>
	 * @return 本クラスと組み合わせになっている「HTTPActionEvent」クラスのClassを返します。<br>
	 */
	public Class getListenerClass();
}
