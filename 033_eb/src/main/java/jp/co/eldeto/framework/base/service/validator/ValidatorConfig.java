package jp.co.eldeto.framework.base.service.validator;

import java.util.Map;

/**
 * バリデータの設定(サービス定義の validator の init-param)。
 */
public class ValidatorConfig {

	/** 初期化パラメータ */
	private Map<String, String> initParameters;

	/**
	 * コンストラクタ
	 * @param initParameters 初期化パラメータ(パラメータ名と値)
	 */
	public ValidatorConfig(Map<String, String> initParameters) {
		// The map is held as given, not copied; a null map makes getInitParameter throw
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
}
