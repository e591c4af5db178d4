package jp.co.eldeto.app.producer.core.codegen.jobs;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Antビルド実行時の状態を受信、処理を行う
 */
public class DeployAntBuildListener implements BuildListener {

	/**
	 * job
	 */
	private Job job = new Job("ソースコードをデプロイ中...") {
		// The job only opens a 100-unit task and returns at once. It is ended by buildFinished
		// through done, not by this method.
		protected IStatus run(IProgressMonitor monitor) {
			monitor.beginTask("ソースコードをデプロイ中...", 100);
		    return Job.ASYNC_FINISH;
		}
	};

	/**
	 * Ant build finished.
	 * @param event the event
	 */
	public void buildFinished(BuildEvent event) {
		job.done(Status.OK_STATUS);
	}

	/**
	 * Ant build started.
	 * @param event the event
	 */
	public void buildStarted(BuildEvent event) {
		// The job is scheduled when the Ant build starts and finished in buildFinished, so the two
		// callbacks must come in pairs.
		job.schedule();
	}

	/**
	 * Build message logged.
	 * @param event the event
	 */
	public void messageLogged(BuildEvent event) {
		// なにもしない
	}

	/**
	 * Target finished.
	 * @param event the event
	 */
	public void targetFinished(BuildEvent event) {
		// なにもしない
	}

	/**
	 * Target started.
	 * @param event the event
	 */
	public void targetStarted(BuildEvent event) {
		// なにもしない
	}

	/**
	 * Task finished.
	 * @param event the event
	 */
	public void taskFinished(BuildEvent event) {
		// なにもしない
	}

	/**
	 * Task started.
	 * @param event the event
	 */
	public void taskStarted(BuildEvent event) {
		// なにもしない
	}
}
