/*
 * Editor action that builds a new function component model from the Java element at the caret and
 * opens the creation wizard on it. setActiveEditor records the editor, its Java element and its
 * project; run depends on that state. getTypeElement maps the caret offset to the innermost
 * element, createFunctionComponent fills a fresh model from that element, and the wizard receives
 * the model and the project. When the element is a method, JDTUtil reads its parameter, return and
 * thrown-type information into the model. If any of that fails, an error is shown, the failure is
 * logged and no wizard opens. selectionChanged does nothing, so the state changes only when the
 * active editor changes.
 */
package jp.co.eldeto.app.producer.ctr.fc.actions;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.IllegalJavaTypeException;
import jp.co.eldeto.app.producer.ctr.fc.utility.JDTUtil;
import jp.co.eldeto.app.producer.ctr.fc.wizards.fc.FunctionComponentNewWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

public class NewFCFromJava extends Action implements IEditorActionDelegate {

	private IEditorPart editorPart;
	/**
	 * Set only for file-backed editor inputs. For any other input it keeps the project of the
	 * previously active editor.
	 */
	private IProject project;

	/** 現在開いているエディタへJavaElementを取得 */
	protected IJavaElement javaElement;

	/**
	 * アクションが実行されたときに呼び出される
	 */
	public void run(IAction action) {
		// This local hides the field: it holds the element at the caret, not the compilation unit.
		IJavaElement javaElement = getTypeElement();
		if (javaElement != null) {
			// The same name becomes both the initial id and the Java source path of the model.
			String javaClassName = JDTUtil.getJavaClassNameByIJavaElement(javaElement);
			FunctionComponent fc = createFunctionComponent(javaClassName, javaElement);
			if (fc != null) {
				showWizardDialog(fc);
			}
		}
	}

	private void showWizardDialog(FunctionComponent functionComponent) {

		// The wizard is parented to the active workbench window's shell; open blocks until the
		// wizard closes.
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		FunctionComponentNewWizard wizard = new FunctionComponentNewWizard(functionComponent, project);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		dialog.open();
	}

	private FunctionComponent createFunctionComponent(String javaClassName, IJavaElement javaElement) {
		FunctionComponent fc = FCUtil.createFunctionComponent();
		// The id starts as the class name and is replaced below by "package.method" when a method
		// is selected.
		fc.setId(javaClassName);
		// Name, version and provider start as empty strings rather than null.
		fc.setName("");
		fc.setVersion("");
		fc.setProvider("");
		fc.setJavaSrcPath(javaClassName);
		// The producer id is looked up from the project captured in setActiveEditor.
		fc.setProducerId(ApplicationProducerProjectManager.getProducerId(project));

		if (javaElement instanceof IMethod) {
			IMethod method = (IMethod) javaElement;
			fc.setJavaMethodName(method.getElementName());
			// The method names the component in the class's package: "jp.co.Calc" and "total" give
			// "jp.co.total", which the wizard splits into package and file name.
			fc.setId(javaClassName.substring(0, javaClassName.lastIndexOf(".") + 1) + method.getElementName());

			try {

				// All three lookups run before the model is changed, so a failure in any of them
				// leaves inputs, outputs and throws unset.
				Collection<Model> parameterModels = JDTUtil.setJavaParameterInfo(method, project);
				Model returnModel = JDTUtil.setJavaReturnInfo(method, project);
				Collection<FCException> fcExceptions = JDTUtil.setJavaThrownInfo(method, project);

				FCUtil.setInputOutputThrows(method, fc, project, parameterModels, returnModel, fcExceptions);

			} catch (IllegalJavaTypeException e) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openError(shell, "Java型制約違反エラー", e.getMessage());
				FunctionEditorPlugin.logException(e);
				return null;
			}
			catch (Exception e) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openError(shell, "エラー", "メソッドから情報が取得できませんでした。");
				FunctionEditorPlugin.logException(e);
				return null;
			}
		}
		return fc;
	}

	private IJavaElement getTypeElement() {
		// Only editor inputs that adapt to a compilation unit qualify; any other input yields
		// null.
		if (!(javaElement instanceof ICompilationUnit)) {
			return null;
		}

		ICompilationUnit unit = (ICompilationUnit) javaElement;
		if (unit == null) {
			return null;
		}

		if (editorPart instanceof ITextEditor) {
			ISelectionProvider provider = ((ITextEditor) editorPart).getSelectionProvider();
			ISelection selection = provider.getSelection();
			if (selection instanceof ITextSelection) {
				// Only the start offset is used, so with a range selected the element at its first
				// character is chosen.
				int offset = ((ITextSelection) selection).getOffset();
				try {
					// getElementAt returns the innermost enclosing element, such as a method, or
					// null when no element encloses the offset; in that case the whole unit is
					// used.
					IJavaElement elementAt = unit.getElementAt(offset);
					if (elementAt != null) {
						return elementAt;
					} else {
						return javaElement;
					}
				} catch (JavaModelException e) {
					FunctionEditorPlugin.logException(e);
					// On a model error the whole unit is used instead, so run still proceeds with
					// the class.
					return javaElement;
				}
			}
		}
		// Non-text editors and non-text selections yield null, and run then does nothing.
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// 何もしない
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see org.eclipse.ui.IEditorActionDelegate#setActiveEditor(org.eclipse.jface.action.IAction, org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.editorPart = targetEditor;
		if (this.editorPart != null && this.editorPart.getEditorInput() != null) {
			// The adapter is null when the input has no Java element, which makes getTypeElement
			// return null.
			this.javaElement = this.editorPart.getEditorInput().getAdapter(IJavaElement.class);
			if (this.editorPart.getEditorInput() instanceof IFileEditorInput) {
				this.project = ((IFileEditorInput) this.editorPart.getEditorInput()).getFile().getProject();
			}
		} else {
			// Both are cleared when no editor is active, so a later run does nothing.
			this.javaElement = null;
			this.project = null;
		}
	}
}
