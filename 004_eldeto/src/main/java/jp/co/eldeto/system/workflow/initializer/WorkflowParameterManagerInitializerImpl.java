/*
 * Rebuilds the workflow parameter manager's data through reloadWithoutInit when initialize
 * receives a single String argument. A WorkflowException from that reload is logged as an error
 * rather than rethrown, so the caller carries on.
 */
package jp.co.eldeto.system.workflow.initializer;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.service.ExtendsApplicationInitializer;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class WorkflowParameterManagerInitializerImpl implements
		ExtendsApplicationInitializer {
	private final static Logger logger = Logger.getLogger(WorkflowParameterManagerInitializerImpl.class);

	@Override
	public void initialize(Object... objs) {

		if (objs != null) {
			// The string's content is never read; only the argument count and type decide whether
			// a reload happens.
			if (objs.length == 1 && objs[0] instanceof String) {
				WorkflowParameterManager wfParameterManager;
				try {
					wfParameterManager = new WorkflowParameterManager();
					wfParameterManager.reloadWithoutInit();
				} catch (WorkflowException e) {
					logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2086"));
				}
			}
		}

	}

	@Override
	public void initialize() {
	}

}
