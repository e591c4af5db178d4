/*
 * Runs a subclass's search-parameter lookup inside a progress monitor and keeps the result so it
 * can be read after the run. A ConnectionException is wrapped in InvocationTargetException. A
 * cancel seen after the lookup ends the run with InterruptedException, and the monitor is closed
 * in every case.
 */
package jp.co.eldeto.system.bpw.designer.client.ui;

import java.lang.reflect.InvocationTargetException;

import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public abstract class SearchParameterWithProgress implements
		IRunnableWithProgress {

	private Parameter parameter;

	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		try {
			monitor.beginTask(Messages.getString("SearchParameterWithProgress.message.createParameter"),
					IProgressMonitor.UNKNOWN);
			try {
				parameter = getTargetSearchParameter();
			} catch (ConnectionException e) {
				throw new InvocationTargetException(e);
			}
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
		} finally {
			monitor.done();
		}
	}

	protected abstract Parameter getTargetSearchParameter()
			throws ConnectionException;

	/**
	 * Returns null until run has completed the lookup.
	 */
	public Parameter getParameter() {
		return parameter;
	}
}
