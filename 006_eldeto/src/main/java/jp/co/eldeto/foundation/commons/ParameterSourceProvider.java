package jp.co.eldeto.foundation.commons;

import java.util.Map;

/**
 * パラメータのSourceProvider
 */
public interface ParameterSourceProvider {
	/**
	 * Parameterの取得
	 */
	Map getParameters();
}
