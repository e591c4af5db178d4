/*
 * Runs design document generation inside a wizard container's progress monitor. It gets one shared
 * BIRT report engine, asks each chosen document in turn to generate with it, and then refreshes
 * the project. When a document fails, the failure is stored as an IStatus, the run stops without
 * throwing, and the caller reads the result through getStatus afterwards. A failed refresh is
 * thrown as InvocationTargetException, and a cancel request between steps is thrown as
 * InterruptedException.
 */
package jp.co.eldeto.app.producer.core.docgen.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.IDesignDocument;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * ドキュメント生成処理の実行クラスです。<br>
 *
 */
public class DocumentGenerateOperation implements IRunnableWithProgress {

	/** レポートエンジン。全インスタンスで使いまわし。 */
	private static IReportEngine REPORT_ENGINE;

	/** 設計書を出力するプロジェクト。 */
	private final IProject project;

	/** アプリケーションプロデューサのプロジェクト設定ヘルパークラス。 */
	private final IApplicationProducerProjectInfo applicationProducerProjectInfo;

	/** ドキュメント構成するリソース。 */
	private final List<IResource> resources;

	/** 出力先。 */
	private final String destination;

	/** 出力形式。 */
	private final String outputFormat;

	/**
	 * Documents are generated in list order, and each one reports one unit of work when it
	 * finishes.
	 */
	private final List<IDesignDocument> designDocuments;

	/**
	 * Stays OK unless a document fails, and then holds that first failure; it is meaningful only
	 * after run has returned.
	 */
	private IStatus status = Status.OK_STATUS;

	/**
	 * {@link DocumentGenerateOperation}を構築します。
	 * @param project 設計書を出力するプロジェクト
	 * @param applicationProducerProjectInfo アプリケーションプロデューサのプロジェクト構成ヘルパークラス
	 * @param resources 出力に必要なリソース
	 * @param destination 出力先
	 * @param outputFormat 出力形式
	 * @param designDocuments 設計書の一覧
	 */
	public DocumentGenerateOperation(IProject project, IApplicationProducerProjectInfo applicationProducerProjectInfo, List<IResource> resources, String destination, String outputFormat, List<IDesignDocument> designDocuments) {
		this.project = project;
		this.applicationProducerProjectInfo = applicationProducerProjectInfo;
		this.resources = resources;
		this.destination = destination;
		this.outputFormat = outputFormat;
		this.designDocuments = designDocuments;
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// Total work is 4 plus one unit per document; three documents give 7. Engine start-up,
		// each document and the refresh each report one unit below.
		int work = 4 + designDocuments.size();
		monitor.beginTask("設計書を出力", work);

		// Cancellation is checked between steps only; InterruptedException tells the container
		// that the run was cancelled.
		if (monitor.isCanceled()) {
			throw new InterruptedException();
		}

		// レポートエンジンの初期化
		monitor.subTask("レポートエンジンを初期化しています");
		// The first call creates the engine, and every later call, from this or any other
		// operation, reuses the same static instance.
		IReportEngine engine = getReportEngine();
		monitor.worked(1);

		if (monitor.isCanceled()) {
			throw new InterruptedException();
		}

		// ドキュメント作成
		for (IDesignDocument designDocument: designDocuments) {
			monitor.subTask(designDocument.getName() + "を作成しています");

			try {
				// The same monitor is passed on, so a document can report its own progress and see
				// cancellation.
				designDocument.generate(monitor, project, applicationProducerProjectInfo, engine, resources, outputFormat, destination);
			} catch (CoreException ex) {
				// Stops at the first failing document: later documents are skipped and the project
				// is not refreshed. It returns normally so the wizard can show the status.
				status = ex.getStatus();
				return;
			} catch (BirtException ex) {
				// BirtException is not a CoreException, so it is wrapped in an error status with
				// the plugin id and the exception as cause.
				status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.docgen", ex.getMessage(), ex);
				return;
			}
			monitor.worked(1);

			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
		}

		monitor.subTask("プロジェクトをリフレッシュしています");
		try {
			// Refreshes the whole project tree so the workspace matches what is on disk after
			// generation.
			project.refreshLocal(IProject.DEPTH_INFINITE, monitor);
		} catch (CoreException ex) {
			// The container rethrows this to the wizard, which shows the cause's message.
			throw new InvocationTargetException(ex);
		}
		monitor.worked(1);

		monitor.done();
	}

	private static IReportEngine getReportEngine() {
		// Lazy creation on first use; the factory is looked up through the BIRT Platform by its
		// extension id.
		if (REPORT_ENGINE == null) {
			EngineConfig config = new EngineConfig();
			IReportEngineFactory factory = (IReportEngineFactory) (Platform.createFactoryObject(
					"org.eclipse.birt.report.engine.ReportEngineFactory"));
			REPORT_ENGINE = factory.createReportEngine(config);
		}
		return REPORT_ENGINE;
	}

	/**
	 * エクスポートの実行結果を返します。
	 * @return エクスポートの実行結果
	 */
	public IStatus getStatus() {
		return status;
	}
}
