/*
 * Acts as a workspace builder that checks components and keeps their markers current, with the
 * shared builder behaviour coming from AbstractApplicationProducerBuilder. A clean removes the
 * component markers. A full build validates the whole project against the progress monitor. An
 * incremental build validates only the components queued in ComponentValidatorManager. Each path
 * ends by calling done on the monitor in a finally block.
 */
package jp.co.eldeto.app.producer.core.component.builders;

import jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder;
import jp.co.eldeto.app.producer.core.component.validator.ComponentValidatorManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * コンポーネントのVerifyを実行するBuilderクラス
 */
public class ComponentValidatorBuilder extends AbstractApplicationProducerBuilder {

	/**
	 * Clean時の処理
	 * <p>
	 */
    @Override
    protected void clean(IProject project, IProgressMonitor monitor) throws CoreException {
    	// The task is sized at 5 units, and all 5 are reported at once after the markers are
    	// removed.
    	monitor.beginTask(getTaskPrefixName(project) + "マーカーを削除しています..", 5);
    	try {
    		ComponentValidatorManager.cleanComponentMarkers(project);
    		monitor.worked(5);
    	} finally {
    		monitor.done();
    	}
    }

	/* (非 Javadoc)
	 *
	 * @see jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder#getBelongingPluginId()
	 */
	@Override
	protected String getBelongingPluginId() {
		// Plugin id handed to the base class as the owner of this builder.
		return "jp.co.eldeto.app.producer.core.component";
	}

	/* (非 Javadoc)
	 *
	 * @see jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder#getBuilderClassName()
	 */
	@Override
	protected String getBuilderClassName() {
		return ComponentValidatorBuilder.class.getSimpleName();
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see
	 * jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder
	 * #fullBuild(org.eclipse.core.resources.IProject,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void fullBuild(IProject project, IProgressMonitor monitor) throws CoreException {
		try {
			// The monitor is started with 100 units and then handed to validate; a cancel already
			// requested throws OperationCanceledException before any validation runs.
			monitor.beginTask(getTaskPrefixName(project) + "コンポーネント検証中...", 100);
			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			ComponentValidatorManager.validate(project, monitor);
		} finally {
			monitor.done();
		}
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see
	 * jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder
	 * #incrementalBuild(org.eclipse.core.resources.IResourceDelta,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) throws CoreException {

		try {
			// No beginTask is issued here, and the delta is not consulted; only the components
			// queued for checking are validated.
			ComponentValidatorManager.validateBookedComponents(monitor);
		} finally {
			monitor.done();
		}
	}
}
