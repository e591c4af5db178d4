package jp.co.eldeto.framework.base.service.controller;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

/**
 * コントローラコンバータの設定(サービス定義の controller-converter の init-param)。
 */
public class ControllerConverterConfig {

	/** 初期化パラメータ */
	private Map<String, String> initParameters;

	/**
	 * コンストラクタ
	 * @param initParameters 初期化パラメータ(パラメータ名と値)
	 */
	public ControllerConverterConfig(Map<String, String> initParameters) {
		// The map is held as given, not copied; with a null map both getters throw
		// NullPointerException.
		this.initParameters = initParameters;
	}

	/**
	 * 初期化パラメータの値を返す。
	 * @param name パラメータ名
	 * @return 値(定義されていない場合は null)
	 */
	public String getInitParameter(String name) {
		return this.initParameters.get(name);
	}

	/**
	 * 初期化パラメータ名の一覧を返す。
	 * @return パラメータ名の列挙
	 */
	public Enumeration<String> getInitParameterNames() {
		// The names come in the map's own key order.
		return Collections.enumeration(this.initParameters.keySet());
	}
}
