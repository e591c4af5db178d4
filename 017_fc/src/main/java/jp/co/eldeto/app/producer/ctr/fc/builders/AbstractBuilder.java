/*
 * Base for the FC builders. It ties them to the plug-in id "jp.co.eldeto.app.producer.ctr.fc" and
 * replaces the inherited build step with one that only marks the monitor done.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders;

import java.util.Map;

import jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

@Deprecated
public abstract class AbstractBuilder extends AbstractApplicationProducerBuilder {

	@Override
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		//なにもしない。
		monitor.done();
		return null;
	}

	@Override
	protected String getBelongingPluginId() {
		return "jp.co.eldeto.app.producer.ctr.fc";
	}

}
