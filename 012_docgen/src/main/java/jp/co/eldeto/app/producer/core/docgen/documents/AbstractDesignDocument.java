/*
 * Template for generating design documents with BIRT from workspace resources. The public generate
 * expands the selected resources into files with the subclass's extensions. It loads the report
 * design named in a project-scoped preference and hands both to the subclass's generate.
 * Subclasses build an app-context map per output, add the project through
 * setupDefaultValuesToContext, and call outputToFile. outputToFile runs and renders the report
 * into one file and turns BIRT task errors into CoreException. findIncludedControllers is a shared
 * helper that gathers controllers from ctr, st and vc files.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.docgen.IDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ProjectQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.HTMLServerImageHandler;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

abstract class AbstractDesignDocument implements IDesignDocument {
	
	/**
	 * Subfolder, next to each output file, that receives rendered images. The same name is the
	 * relative prefix of their URLs in the HTML.
	 */
	private static final String HTML_IMAGE_DIRECTORY = "img";
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.docgen.IDesignDocument#generate(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.resources.IProject, jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo, org.eclipse.birt.report.engine.api.IReportEngine, java.util.List, java.lang.String, java.lang.String)
	 */
	@Override
	public void generate(
			IProgressMonitor monitor,
			IProject project,
			IApplicationProducerProjectInfo applicationProducerProjectInfo,
			IReportEngine reportEngine,
			List<IResource> resources,
			String outputFormat,
			String destination) throws CoreException, BirtException {
		
		// When no file matches, this returns before the design file is looked up, so an unset or
		// missing design goes unreported and nothing is written.
		List<IFile> files = extract(resources);
		if (files == null || files.isEmpty()) {
			return;
		}
		// One runnable is opened per call and reused by the subclass for every file it writes.
		IReportRunnable reportRunnable = getReport(project, reportEngine);
		generate(monitor, project, applicationProducerProjectInfo, reportEngine, reportRunnable, files, outputFormat, destination);
	}
	
	protected abstract void generate(
			IProgressMonitor monitor,
			IProject project,
			IApplicationProducerProjectInfo applicationProducerProjectInfo,
			IReportEngine reportEngine,
			IReportRunnable reportRunnable,
			List<IFile> files,
			String outputFormat,
			String destination) throws CoreException, BirtException;
	
	private IReportRunnable getReport(IProject project, IReportEngine reportEngine) throws CoreException, BirtException {
		IFile file = getReportFile(project);
		InputStream input = file.getContents();
		return reportEngine.openReportDesign(input);
	}
	
	protected abstract String getReportDesignPreferenceStoreKey();
	
	/**
	 * Reads the design path from the key the subclass names, under this plugin's project-scoped
	 * preferences. A null or empty value is rejected with an error that names the document.
	 */
	protected IFile getReportFile(IProject project) throws CoreException {
		ScopedPreferenceStore store = getProjectScopedPreferenceStore(project);
		String key = getReportDesignPreferenceStoreKey();
		String reportDesignFileName = store.getString(key);
		
		if (reportDesignFileName == null || reportDesignFileName.length() == 0) {
			throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.docgen", getName() + "を出力するためのレポートデザインファイル名が空です。プロジェクトの設定をご確認ください。"));
		}
		
		// The stored name is taken as a workspace-relative path whose first segment is the
		// project, e.g. /proj/report/a.rptdesign. A nonexistent file raises CoreException here
		// instead of failing later in getContents.
		IFile file = project.getWorkspace().getRoot().getFile(new Path(reportDesignFileName));
		if (!file.exists()) {
			throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.docgen", getName() + "を出力するためのレポートデザインファイル [" + reportDesignFileName + "] が見つかりません。プロジェクトの設定をご確認ください。"));
		}
		
		return file;
	}
	
	/**
	 * A new store is built on each call. Its qualifier is the bundle's symbolic name, so the keys
	 * are read from that bundle's node in the given project's preferences.
	 */
	private ScopedPreferenceStore getProjectScopedPreferenceStore(IProject project) {
		IScopeContext scopeContext = new ProjectScope(project);
		String symbolicName = Activator.getDefault().getBundle().getSymbolicName();
		return new ScopedPreferenceStore(scopeContext, symbolicName);
	}
	
	/**
	 * Puts the project under ProjectQuery.PROJECT. Every subclass adds it to each context it
	 * passes to outputToFile.
	 */
	protected void setupDefaultValuesToContext(Map<String, Object> context, IProject project) {
		context.put(ProjectQuery.PROJECT, project);
	}
	
	/**
	 * Runs the report with context as the BIRT app context and renders it into file, overwriting
	 * any existing file. If the stream cannot be created, a CoreException is thrown before any
	 * task exists. After that point, the finally block closes both the stream and the task,
	 * whether the run succeeds or errors are found.
	 */
	protected void outputToFile(
			IReportEngine reportEngine,
			IReportRunnable report,
			String outputFormat,
			Map<String, Object> context,
			File file) throws CoreException, EngineException {
		
		OutputStream stream = null;
		
		try {
			// Missing parent folders are created first so the stream can be opened in a new
			// destination tree.
			createParentDirectries(file);
			stream = new FileOutputStream(file, false);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.docgen", getName() + "の設計書(" + file.getPath() + ")の生成に失敗しました。", e));
		}
		
		HTMLRenderOption renderOptions = createRenderOption(outputFormat, stream, file.getParent());
		IRunAndRenderTask task = reportEngine.createRunAndRenderTask(report);
		try {
			task.setRenderOption(renderOptions);
			task.setAppContext(context);
			task.run();
			
			// run() can finish with errors collected rather than thrown. All of them are printed,
			// and the first becomes the cause so the file path appears in the message.
			List<Exception> errors = task.getErrors();
			if (!errors.isEmpty()) {
				for (Exception error: errors) {
					error.printStackTrace();
				}
				Exception firstError = errors.iterator().next();
				
				throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.docgen", getName() + "の設計書(" + file.getPath() + ")の生成に失敗しました。", firstError));
			}
			
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			task.close();
		}
	}
	
	/**
	 * Images go to <output dir>/img and are linked as img/<name>. For /out/doc.html that is
	 * /out/img, so the HTML links its images relative to itself.
	 */
	private HTMLRenderOption createRenderOption(String outputFormat, OutputStream stream, String outputFileDirectoryPath) {
		HTMLRenderOption renderOptions = new HTMLRenderOption();
		renderOptions.setOutputFormat(outputFormat);
		renderOptions.setOutputStream(stream);
		renderOptions.setImageDirectory(outputFileDirectoryPath + File.separator + HTML_IMAGE_DIRECTORY);
		renderOptions.setBaseImageURL(HTML_IMAGE_DIRECTORY + "/");
		renderOptions.setImageHandler(new HTMLServerImageHandler());
		return renderOptions;
	}
	
	/**
	 * Does nothing when the path has no parent or the parent already exists. Otherwise mkdirs
	 * builds every missing level.
	 */
	private static void createParentDirectries(File file) throws IOException {
		File parentFile = file.getParentFile();
		if (parentFile == null) {
			return;
		}
		if (parentFile.exists()) {
			return;
		}
		parentFile.mkdirs();
	}
	
	/**
	 * Walks each resource and all its descendants, keeping the files whose extension is in
	 * getSupportExtensions. A file with no extension yields null, which the set never holds, so it
	 * is skipped. Overlapping inputs, such as a folder and a file inside it, add that file twice,
	 * and the order follows the visit order.
	 */
	protected List<IFile> extract(List<IResource> resources) throws CoreException {
		final Set<String> supportedExtensions = new HashSet<>();
		for (String supportedExtension: getSupportExtensions()) {
			supportedExtensions.add(supportedExtension);
		}
		
		final List<IFile> files = new ArrayList<IFile>();
		for (IResource resource: resources) {
			resource.accept(new IResourceVisitor() {
				@Override
				public boolean visit(IResource resource) throws CoreException {
					int type = resource.getType();
					if (type == IResource.FILE) {
						IFile file = (IFile)resource;
						if (supportedExtensions.contains(file.getFileExtension())) {
							files.add(file);
						}
					}
					// Returning true makes the visit continue into the members of folders and
					// projects.
					return true;
				}
			});
		}
		
		return files;
	}
	
	/**
	 * Collects controllers keyed by id in first-seen order. A ctr file is loaded directly, while
	 * st and vc files contribute the controllers ComponentUtil finds in them. The first controller
	 * seen for an id wins and later ones with that id are dropped. Files with other extensions are
	 * ignored.
	 */
	protected Collection<BizProcessControllerComponent> findIncludedControllers(List<IFile> files) {
		Map<String, BizProcessControllerComponent> bizProcessControllers = new LinkedHashMap<>();
		for (IFile file: files) {
			String extension = file.getFileExtension();
			if ("ctr".equals(extension)) {
				BizProcessControllerComponent bizProcessController = ComponentUtil.loadController(file);
				String id = bizProcessController.getId();
				if (!bizProcessControllers.containsKey(id)) {
					bizProcessControllers.put(id, bizProcessController);
				}
			} else if ("st".equals(extension)) {
				ScreenTransitionComponent screenTransition = ComponentUtil.loadScreenTransition(file);
				for (BizProcessControllerComponent bizProcessController: ComponentUtil.findIncludedControllers(screenTransition)) {
					String id = bizProcessController.getId();
					if (!bizProcessControllers.containsKey(id)) {
						bizProcessControllers.put(id, bizProcessController);
					}
				}
			} else if ("vc".equals(extension)) {
				ViewComponent view = ComponentUtil.loadView(file);
				for (BizProcessControllerComponent bizProcessController: ComponentUtil.findIncludedControllers(view)) {
					String id = bizProcessController.getId();
					if (!bizProcessControllers.containsKey(id)) {
						bizProcessControllers.put(id, bizProcessController);
					}
				}
			}
		}
		return bizProcessControllers.values();
	}
	

}
