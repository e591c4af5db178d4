/*
 * Base implementation of IComponentCodeGenerator in which every bulk entry point (all components
 * of one extension in a project, a folder tree, or a list of references) ends up in generation for
 * one component reference. That single-reference path resolves the reference to a Component and
 * calls the Component overload, which has an empty body here. Failures are turned into the two
 * checked exceptions per reference. The list overload alone reports progress, checks for
 * cancellation, and keeps going past components that fail with the product exception.
 */
package jp.co.eldeto.app.producer.core.codegen;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ComponentCodeGenOption;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

public abstract class AbstractComponentCodeGenerator implements
		IComponentCodeGenerator {

	@Override
	public void generateJavaEE(RefComponent refComponent,
			ComponentCodeGenOption option) throws CoreException, ApplicationProducerProductUnexpectedException {
		try {
			// A ComponentNotFoundException from resolving the reference is rethrown as
			// ApplicationProducerProductUnexpectedException; that exception and a cancellation from
			// the generator pass through as they are, and any other exception is wrapped in an
			// ERROR CoreException naming the component.
			generateJavaEE(refComponent.getComponent(), option);
		} catch (ComponentNotFoundException e) {
			throw new ApplicationProducerProductUnexpectedException(e);
		} catch (ApplicationProducerProductUnexpectedException | OperationCanceledException e) {
			throw e;
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen",
				"次のコンポーネントファイルのソースコード生成に失敗: " + refComponent.toString(), e);
			throw new CoreException(status);
		}
	}
	@Override
	public void generateJavaEE(Component component,
			ComponentCodeGenOption codeGenOptionMOde) throws CoreException, ApplicationProducerProductUnexpectedException, OperationCanceledException {
	}

	@Override
	public void generateJavaEE(IProject project,
			String componentFileExtension,
			ComponentCodeGenOption option,
			IProgressMonitor monitor) throws CoreException, ApplicationProducerProductUnexpectedException, OperationCanceledException {
		// The project overload neither uses the monitor nor checks for cancellation. The first
		// exception from any component propagates and stops the remaining ones.
		List<RefComponent> list = ComponentManager.getComponentList(project, componentFileExtension);
		for (RefComponent aRefComponent : list) {
			generateJavaEE(aRefComponent, option);
		}
	}

	@Override
	public void generateJavaEE(final IFolder componentStoredFolder,
			String componentFileExtension,
			final ComponentCodeGenOption componentCodeGenOption,
			final IProgressMonitor monitor) throws CoreException, ApplicationProducerProductUnexpectedException {
		// accept visits the folder itself and every descendant, because visit returns true.
		// Whether a resource is generated is decided only by ComponentManager.isComponentFile, not
		// by the extension argument.
		componentStoredFolder.accept(new IResourceVisitor() {
			@Override
			public boolean visit(IResource resource) throws CoreException {
				if(ComponentManager.isComponentFile(resource)){
					generateJavaEE(ComponentManager.getRefComponent((IFile)resource), componentCodeGenOption);
				}
				return true;
			}
		});
	}

	@Override
	public void generateJavaEE(List<RefComponent> refComponents,
			ComponentCodeGenOption option, IProgressMonitor monitor) throws CoreException, ApplicationProducerProductUnexpectedException, OperationCanceledException {
		// One unit of work per component. For a list of 3 the task is begun with total 3.
		int totalWork = refComponents.size();
		monitor.beginTask(createGenerateTaskName("", 0, totalWork), totalWork);
		try {
			for (RefComponent aRefComponent : refComponents) {
				// Cancellation is checked before each component, so the component already being
				// generated always finishes first.
				if(monitor.isCanceled()){
					throw new OperationCanceledException();
				}
				monitor.subTask(createGenerateTaskName(aRefComponent
						.getFileExtension(), 0, totalWork));
				try {
					generateJavaEE(aRefComponent, option);
				} catch (ApplicationProducerProductUnexpectedException e) {
					// 個別コンポーネントの生成エラーは無視して続行
				} catch (CoreException e) {
					// コアエラーはループを抜ける
					throw e;
				}
				monitor.done();
			}
		} finally {
			// The finally block ends the task even when cancellation or a CoreException leaves the
			// loop.
			monitor.done();
		}
	}


	/**
	 * Builds a progress label from a counter, a total and an upper-cased extension. For example,
	 * ("vc", 0, 3) gives "[0/3] VC" followed by the fixed message; an empty extension leaves only
	 * the counter prefix.
	 */
	private String createGenerateTaskName(String fileExtension, int currentWork, int totalCount) {
		return "[" + currentWork + "/" + totalCount + "] " + fileExtension.toUpperCase()
				+ "コンポーネントからソースコードを生成中...";
	}

}
