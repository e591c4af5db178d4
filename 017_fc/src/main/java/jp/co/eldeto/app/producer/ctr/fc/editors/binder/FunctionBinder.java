/*
 * Connects the Java and JavaScript path and name fields of the function form part to attributes of
 * a FunctionComponent, and wires the form's buttons to browsing, creation wizards and method
 * import. When an editor is supplied to bind, model writes also add editor pages and refresh
 * button states through MarkDirtyUpdateValueStrategy. Importing a Java method's signature goes
 * through replaceInputOutputThrows, which asks for confirmation, rewrites the component's inputs,
 * outputs and exceptions, refreshes the parts and notifies registered exception listeners. Every
 * project lookup goes through getProject, so a wizard page, once set, takes precedence over the
 * stored project.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.binder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.actions.NewJavascriptFromFC;
import jp.co.eldeto.app.producer.ctr.fc.editors.FunctionComponentEditor;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.FunctionFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.InputFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.OutputFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.ThrowsFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.listener.IFCExceptionChangeListener;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.IllegalJavaTypeException;
import jp.co.eldeto.app.producer.ctr.fc.utility.JDTUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.JSUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.UIUtil;
import jp.co.eldeto.app.producer.ctr.fc.wizards.java.JavaNewWizard;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * バインダークラス.
 * 
 */
public class FunctionBinder {
	/**
	 * The form whose fields and buttons bind wires up; it is also the form marked dirty after
	 * model changes.
	 */
	final private FunctionFormPart      functionFormPart;
	/**
	 * The Java method browse handler passes the parts given at construction to
	 * replaceInputOutputThrows, while the set-IO handler passes the parts given to bind.
	 */
	final private InputFormPart         inputPart;
	final private OutputFormPart        outputPart;
	final private ThrowsFormPart        throwsPart;
	final private FunctionComponent      functionComponent;
	/**
	 * These listeners receive the component's thrown exception ids after each completed import, in
	 * the order they were added.
	 */
	final private List<IFCExceptionChangeListener> fcExceptionChangeListener;
	/**
	 * When this is non-null, getProject returns this page's selected project instead of the
	 * project field.
	 */
	private IComponentNewWizardPage      componentNewWizardPage;
	/**
	 * The fallback project, used while no wizard page is set.
	 */
	private IProject project;

	/**　Javaファイル更新時 */
	private static final int	TYPE_JAVA = 1;

	/**　Javascriptファイル更新時 */
	private static final int	TYPE_JAVASCRIPT = 2;

	/**　不定 */
	private static final int	TYPE_NONE = 3;

	/**
	 * コンストラクタ.
	 * 
	 * @param functionFormPart Functionのフォーム
	 * @param inputFormPart Inputのフォーム
	 * @param outputFormPart Outputのフォーム
	 * @param throwsFormPart Throwsのフォーム
	 * @param functionComponent FunctionComponent
	 * @param project プロジェクト
	 */
	public FunctionBinder(final FunctionFormPart functionFormPart,
			final InputFormPart inputFormPart,
			final OutputFormPart outputFormPart,
			final ThrowsFormPart throwsFormPart,
			final FunctionComponent functionComponent,
			final IProject project) {

		// The constructor only stores references; nothing is bound until bind runs, and the
		// listener list starts empty.
		this.functionFormPart        = functionFormPart;
		this.inputPart = inputFormPart;
		this.outputPart = outputFormPart;
		this.throwsPart   = throwsFormPart;
		this.functionComponent       = functionComponent;
		this.project = project;
		this.fcExceptionChangeListener = new ArrayList<>();
	}

	/**
	 * ウィザードページの設定.
	 * @param componentNewWizardPage
	 */
	public void setComponentNewWizardPage(IComponentNewWizardPage componentNewWizardPage) {
		// Handlers already registered by bind resolve the project at click time, so they also
		// switch to this page's project.
		this.componentNewWizardPage = componentNewWizardPage;
	}

	/**
	 * FC例外連携リスナーの追加.
	 * @param listener
	 */
	public void addFCExceptionChangeListener(IFCExceptionChangeListener listener) {
		// Duplicates are kept, so a listener added twice is notified twice per import.
		fcExceptionChangeListener.add(listener);
	}

	/**
	 * バインド処理.
	 * @param inputPart 入力フォーム
	 * @param outputPart 出力フォーム
	 * @param throwsPart Throwsフォーム
	 */
	public void bind(InputFormPart inputPart, OutputFormPart outputPart, ThrowsFormPart throwsPart) {
		// Without an editor, no custom update strategies are created and every handler skips its
		// editor page steps.
		bind(null, inputPart, outputPart, throwsPart);
	}

	/**
	 * バインド処理(エディタ).
	 * @param editor 編集中のエディタ
	 */
	public void bind(FunctionComponentEditor editor) {
		// The input, output and throws parts come from the editor's function section, so that
		// section must already exist.
		bind(editor, editor.getFunctionSection().getInputFormPart(),
				  editor.getFunctionSection().getOutputFormPart(),
				  editor.getFunctionSection().getThrowsFormPart());
	}

	/**
	 * バインド処理.
	 * @param editor 編集中のエディタ(nullの場合あり)
	 * @param inputPart 入力フォーム
	 * @param outputPart 出力フォーム
	 * @param throwsPart Throwsフォーム
	 */
	private void bind(FunctionComponentEditor editor, InputFormPart inputPart, OutputFormPart outputPart, ThrowsFormPart throwsPart) {
		// Each call creates a new binding context and adds another set of selection listeners to
		// the same buttons.
		DataBindingContext bindingContext = new DataBindingContext();

		UpdateValueStrategy javaStrategy = null;
		UpdateValueStrategy jsStrategy = null;
		UpdateValueStrategy noneStrategy = null;
		// Without an editor the strategies stay null, and bindValue then uses its default
		// strategy. Field edits still reach the model but open no editor pages.
		if (editor != null) {
			// エディタ指定時のみ strategy を設定
			javaStrategy = new MarkDirtyUpdateValueStrategy(FunctionBinder.TYPE_JAVA, editor);
			jsStrategy = new MarkDirtyUpdateValueStrategy(FunctionBinder.TYPE_JAVASCRIPT, editor);
			// Both function-name fields share this one instance; a write through it only marks the
			// form dirty.
			noneStrategy = new MarkDirtyUpdateValueStrategy(FunctionBinder.TYPE_NONE, editor);
		}

		//JavaPath
		bindingContext.bindValue(
				// 1 ... ターゲット
				SWTObservables.observeText(functionFormPart.getJavaSrcPath(), SWT.Modify),
				// 2 ... モデル
				EMFObservables.observeValue(this.functionComponent, FcPackage.Literals.FUNCTION_COMPONENT__JAVA_SRC_PATH),
				// 3 ... ターゲットからモデルへの変更 policy
				javaStrategy,
				// 4 ... モデルからターゲットへの変更 policy
				null
				);

		//JavascriptPath
		bindingContext.bindValue(
				//テキストアイテムにバインド
				SWTObservables.observeText(functionFormPart.getJavascriptSrcPath(), SWT.Modify),
				EMFObservables.observeValue(this.functionComponent, FcPackage.Literals.FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH),
				jsStrategy,
				null
				);

		//JavaFunction
		bindingContext.bindValue(
				//テキストアイテムにバインド
				SWTObservables.observeText(functionFormPart.getJavaFunctionName(), SWT.Modify),
				EMFObservables.observeValue(this.functionComponent, FcPackage.Literals.FUNCTION_COMPONENT__JAVA_METHOD_NAME),
				noneStrategy,
				null
				);

		//JavascriptFunction
		bindingContext.bindValue(
				//テキストアイテムにバインド
				SWTObservables.observeText(functionFormPart.getJavascriptFunctionName(), SWT.Modify),
				EMFObservables.observeValue(this.functionComponent, FcPackage.Literals.FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME),
				noneStrategy,
				null
				);

		//JavaPathにAutoComplete設定。
		JDTUtil.addContentAssist(functionFormPart.getJavaSrcPath(), project);
		//参照ボタン(Java)のアクション設定
		functionFormPart.getJavaBrowseButton().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// The chooser runs against getProject at click time. A null result leaves the
				// field unchanged; otherwise setText fires SWT.Modify, so the binding writes the
				// path to the model.
				try {
					// 設定済みのプロジェクトで実行
					String javaFile = JDTUtil.browseJava(getProject());
					if (javaFile != null) {
						functionFormPart.getJavaSrcPath().setText(javaFile);
					}
				} catch (JavaModelException e1) {
					// A Java model failure is only logged, and the field keeps its previous text.
					FunctionEditorPlugin.logException(e1);
				}
			}
		});
		//参照ボタン(JS)のアクション設定
		functionFormPart.getJavascriptBrowseButton().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				try {
					// 設定済みのプロジェクトで実行
					String jsFile = UIUtil.browseJS(getProject());
					// Follows the same flow as the Java browse: a null result changes nothing, and
					// new text reaches the model through the binding.
					if (jsFile != null) {
						functionFormPart.getJavascriptSrcPath().setText(jsFile);
					}
				} catch (JavaModelException e1) {
					FunctionEditorPlugin.logException(e1);
				}
			}
		});
		//新規ボタン(Java)のアクション設定
		functionFormPart.getJavaCreateButton().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent event) {
				// The current Java path text seeds the wizard; the project comes from getProject(),
				// like the other buttons.
				JavaNewWizard wiz = new JavaNewWizard(functionFormPart.getJavaSrcPath().getText(), functionComponent, getProject());
				// create() builds the dialog, and open() then blocks until the wizard closes.
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				WizardDialog dialog = new WizardDialog(shell, wiz);
				dialog.create();
				int open = dialog.open();
				// Nothing happens on cancel. On OK, the Java editor page is added and activated
				// when there is an editor, and the Java buttons are refreshed in either case.
				if (open == Window.OK) {
					// エディタにJavaEditorを追加
					if (editor != null) {
						try {
							editor.addJavaEditor();
							editor.setActivePageToJavaEditor();
						} catch (PartInitException e) {
							FunctionEditorPlugin.logException(e);
						}
					}
					FunctionComponentEditor.updateJavaButtons(functionFormPart, getProject(), editor != null);
				}
			}
		});

		//新規ボタン(JS)のアクション設定
		functionFormPart.getJavascriptCreateButton().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
				dialog.setCancelable(true);
				NewJavascriptFromFC javascriptAllAction = new NewJavascriptFromFC(functionComponent, getProject());
				try {
					// Runs NewJavascriptFromFC in a forked thread with a cancelable progress
					// monitor and blocks until it ends. Any caught exception skips the editor
					// steps and the button refresh.
					dialog.run(true, true, javascriptAllAction);
					if (editor != null) {
						// エディタ指定時は保存してからJSエディタを追加
						editor.doSave(null);
						// The page is added and activated only after the save; the null passed to
						// doSave supplies no progress monitor.
						editor.addJavascriptEditor();
						editor.setActivePageToJavascriptEditor();
					}
					FunctionComponentEditor.updateJavascriptButtons(functionFormPart, getProject(), editor != null);
				} catch (InvocationTargetException ex) {
					FunctionEditorPlugin.logException(ex);
				} catch (PartInitException ex) {
					FunctionEditorPlugin.logException(ex);
				} catch (InterruptedException ex) {
					FunctionEditorPlugin.logException(ex);
				}
			}
		});

		functionFormPart.getJavaMethodBrowseButton().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				try {
					// The path text plus ".java" names the source file, so a text X becomes
					// X.java. An unresolved file ends the handler silently.
					String javaSrcPath = functionFormPart.getJavaSrcPath().getText() + ".java";
					IJavaElement javaElement = JDTUtil.getJavaElement(getProject(), javaSrcPath);
					if (javaElement == null) {
						return;
					}

					// A chosen method fills the name field and is then imported. A cancelled
					// choice returns null and changes nothing.
					IMethod method = JDTUtil.browseJavaMethod(javaElement);
					if (method != null) {
						// 選択したメソッド名を表示させます。
						functionFormPart.getJavaFunctionName().setText(method.getElementName());
						// 連携処理
						replaceInputOutputThrows(method, FunctionBinder.this.inputPart, FunctionBinder.this.outputPart, FunctionBinder.this.throwsPart);
					}
				} catch (JavaModelException e1) {
					FunctionEditorPlugin.logException(e1);
				}
			}
		});

		functionFormPart.getJavascriptMethodBrowseButton().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				String functionName = null;
				// An open script editor is the preferred source of function names. Otherwise, the
				// file named by the JavaScript path field is searched in the project.
				if (editor != null && editor.getScriptEditor() != null) {
					// スクリプトエディタを開いている場合はエディタから選択させます。
					ITextEditor scriptEditor = editor.getScriptEditor();
					functionName = JSUtil.selectJSFunctionName(scriptEditor);
				} else {
					// それ以外の場合はプロジェクトからファイルを探して
					// 関数名を選択させます。
					String jsSrcPath = functionFormPart.getJavascriptSrcPath().getText();
					functionName = JSUtil.selectJSFunctionName(getProject(), jsSrcPath);
				}

				// A null name, as from a cancelled selection, leaves the field as it was.
				if (functionName != null) {
					functionFormPart.getJavascriptFunctionName().setText(functionName);
				}
			}
		});

		functionFormPart.getJavaSetIOButton().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Because no method is passed, the confirmation is always shown and the method is
				// then resolved from the path and name fields.
				replaceInputOutputThrows(null, inputPart, outputPart, throwsPart);
			}
		});

		//初期化終了、ボタンの活性・非活性制御
		FunctionComponentEditor.updateJavaButtons(functionFormPart, getProject(), editor != null);
		// Sets the initial enabled state of both button groups after all listeners are in place;
		// the last argument is true only when an editor is bound.
		FunctionComponentEditor.updateJavascriptButtons(functionFormPart, getProject(), editor != null);
	}

	/**
	 * Javaメソッドの入出力・例外情報をFCに同期する.
	 * @param method
	 * @param inputPart
	 * @param outputPart
	 * @param throwsPart
	 */
	private void replaceInputOutputThrows(final IMethod method, final InputFormPart inputPart, final OutputFormPart outputPart, final ThrowsFormPart throwsPart) {
		// javaMethod is either the given method or, when that is null, a method looked up after
		// confirmation. Any path that finds none returns without touching the component.
		IMethod javaMethod = null;
		final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		try {
			if (method != null) {
				javaMethod = method;

				// Javaメソッドが指定された場合、FCの設定と一致しているかチェック
				boolean isExistFunction = JDTUtil.checkMatchFunction(method, functionComponent, getProject());
				// A matching signature means the import would change nothing, so the method
				// returns before the dialog is shown.
				if (isExistFunction) {
					// 一致している場合は同期確認を出さずに終了します。
					return;
				}
			}

			// 同期確認ダイアログ
			final SyncConfirmDialog dialog = new SyncConfirmDialog(shell,
					"確認",
					null,	// accept the default window icon
					"Javaにて定義されている入出力インターフェース"
					+ "およびスロー例外の情報をFC側に取り込みます。\n"
					+ "現在の設定は失われます。\n"
					+ "実行してよろしいですか？",

					MessageDialog.QUESTION,
					new String[] {IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0
					);
			// MessageDialog returns the index of the pressed button. OK sits at index 0, which
			// equals Window.OK; Cancel gives 1, and closing the window gives yet another value, so
			// only the OK button continues.
			boolean isOk = dialog.open() == Window.OK;
			if (!isOk) {
				return;
			}

			//Javaメソッドの設定に該当するメソッドを選択
			if (javaMethod == null) {
				// Uses the same path-plus-".java" lookup as the browse handler, and takes the
				// method name from the name field.
				String javaSrcPath = functionFormPart.getJavaSrcPath().getText() + ".java";
				IJavaElement javaElement = JDTUtil.getJavaElement(getProject(), javaSrcPath);

				if (javaElement == null) {
					return;
				}
				String methodName = functionFormPart.getJavaFunctionName().getText();

				// Java側のメソッドが存在するかチェックします。
				IMethod nowMethod = JDTUtil.getMethodExist(getProject(), javaElement, methodName, functionComponent.getInputs());

				// The existing method found above is passed in together with the name. A null
				// result ends the import before any model change.
				javaMethod = JDTUtil.browseJavaMethod(javaElement, methodName, nowMethod);
				if (javaMethod == null) {
					return;
				}
			}

			//I/O,例外情報を取得します。
			Collection<Model> parameterModels = JDTUtil.setJavaParameterInfo(javaMethod, getProject());
			Model returnModel = JDTUtil.setJavaReturnInfo(javaMethod, getProject());
			Collection<FCException> fcExceptions = JDTUtil.setJavaThrownInfo(javaMethod, getProject());

			// FCに連携処理
			FCUtil.setInputOutputThrows(javaMethod, functionComponent, getProject(), parameterModels, dialog.isModifyName(), returnModel, fcExceptions);

			//修正情報を表示に反映させます。
			if (inputPart != null) {
				// Only the parts that exist are refreshed; a null part is skipped while the model
				// update still stands.
				inputPart.getInputComposite().setInterfaces(functionComponent.getInterfaces().getInputs());
			}
			if (outputPart != null) {
				outputPart.getOutputComposite().setInterfaces(functionComponent.getInterfaces().getOutputs());
			}
			if (throwsPart != null) {
				throwsPart.getComposite().refresh();
			}

			for (IFCExceptionChangeListener listener : fcExceptionChangeListener) {
				listener.fcExceptionChanged(functionComponent.getThrownExceptionIds());
			}

			// ダーティフラグを立てる
			functionFormPart.markDirty();

		} catch (IllegalJavaTypeException e) {
			// The two specific failures get their own messages before the general handler, which
			// shows the exception's own message.
			MessageDialog.openError(shell, "Java型制約違反エラー", e.getMessage());
			return;
		} catch (JavaModelException e) {
			MessageDialog.openError(shell, "エラー", "javaファイルにコンパイルエラーがあります。");
			return;
		} catch (Exception e) {
			MessageDialog.openError(shell, "エラー", e.getMessage());
		}
	}

	/**
	 * プロジェクト取得.
	 * @return Project
	 */
	private IProject getProject() {
		// Whenever a page is set, the page wins, even if setProject was called later.
		if (componentNewWizardPage != null) {
			return componentNewWizardPage.getSelectedProject();
		}
		return project;
	}

	/**
	 * プロジェクトの設定.
	 * @param project
	 */
	public void setProject(IProject project) {
		// Has no effect on lookups while a wizard page is set.
		this.project = project;
	}

	/**
	 * DataBinding部分のModelの変更を画面に反映する内部クラス
	 */
	class MarkDirtyUpdateValueStrategy extends UpdateValueStrategy {
		/**
		 * TYPE_JAVA (1) adds the Java editor page after a successful write, TYPE_JAVASCRIPT (2)
		 * adds the JavaScript page, and TYPE_NONE (3) only marks the form dirty.
		 */
		private final int type;
		/**
		 * This is non-null in practice, because bind builds these strategies only when an editor
		 * is given.
		 */
		private final FunctionComponentEditor editor;

		/**
		 * コンストラクタ.
		 * @param type 更新タイプ
		 * @param editor FC エディター
		 */
		public MarkDirtyUpdateValueStrategy(final int type, final FunctionComponentEditor editor) {
			this.type = type;
			this.editor = editor;
		}

		/**
		 * @see org.eclipse.core.databinding.UpdateValueStrategy#doSet(org.eclipse.core.databinding.observable.value.IObservableValue, java.lang.Object)
		 */
		@Override
		protected IStatus doSet(final IObservableValue observableValue, final Object value) {
			// The value is written to the model first. The page, button and dirty-flag steps
			// follow only when the resulting status code is OK.
			IStatus status = super.doSet(observableValue, value);
			if (status.getCode() == IStatus.OK) {
				if (type == FunctionBinder.TYPE_JAVA) {
					try {
						// A PartInitException here is logged and skips the button refresh, but the
						// form is still marked dirty.
						editor.addJavaEditor();
						FunctionComponentEditor.updateJavaButtons(functionFormPart, getProject(), editor != null);
					} catch (PartInitException e) {
						FunctionEditorPlugin.logException(e);
					}
				} else if (type == FunctionBinder.TYPE_JAVASCRIPT) {
					try {
						editor.addJavascriptEditor();
						FunctionComponentEditor.updateJavascriptButtons(functionFormPart, getProject(), editor != null);
					} catch (PartInitException e) {
						FunctionEditorPlugin.logException(e);
					}
				}
				// ダーティフラグを立てる
				functionFormPart.markDirty();
			}
			// The write status is returned to the binding unchanged.
			return status;
		}
	}

	/**
	 * 同期確認ダイアログ.
	 */
	private static class SyncConfirmDialog extends MessageDialog {
		/**
		 * True means the Java parameter names are synced as well. replaceInputOutputThrows reads
		 * this after the dialog closes and passes it to FCUtil.
		 */
		private boolean modifyName = false;
		/**
		 * Stays null until createCustomArea builds the dialog contents.
		 */
		private Button button = null;

		public SyncConfirmDialog(Shell parentShell, String dialogTitle,
				Image dialogTitleImage, String dialogMessage, int dialogImageType,
				String[] dialogButtonLabels, int defaultIndex) {
			super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType,
					dialogButtonLabels, defaultIndex);
		}

		public boolean isModifyName() {
			return modifyName;
		}

		public void setModifyName(boolean modifyName) {
			this.modifyName = modifyName;

			if (this.button != null) {
				// The checkbox shows the inverse of modifyName: checked means parameter names are
				// not synced.
				this.button.setSelection(!this.modifyName);
			}

		}

		@Override
		protected Control createCustomArea(Composite parent) {

			// 空白のラベル
			new Label(parent, SWT.NONE);

			// The button is assigned before setModifyName, so that call can apply the checked
			// state.
			this.button = new Button(parent, SWT.CHECK);

			this.button.setText("Javaメソッド引数の変数名は同期しない。");
			// デフォルトで同期しないためチェックをオンにします
			this.setModifyName(false);

			button.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(final SelectionEvent arg0) {
					// Keeps modifyName as the inverse of the checkbox on each click, so the value
					// remains readable after the dialog closes.
					modifyName = !button.getSelection();
				}

				@Override
				public void widgetDefaultSelected(final SelectionEvent arg0) {

				}
			});

			// The checkbox is returned as the custom area's control.
			return this.button;
		}
	}
}
