/*
 * A start-up hook whose only step is calling ParameterManager.getInstance() during application
 * initialization.
 */
package jp.co.eldeto.system.commons;

import jp.co.eldeto.foundation.commons.ParameterManager;
import jp.co.eldeto.system.service.ApplicationInitializer;

public class ParameterManagerInitializerImpl implements ApplicationInitializer {

	@Override
	public void initialize() {
		ParameterManager.getInstance();
	}

}
