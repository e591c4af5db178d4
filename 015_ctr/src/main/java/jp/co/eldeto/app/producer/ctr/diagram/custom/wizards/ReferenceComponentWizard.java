/*
 * Runs a wizard that either picks an existing BIZ, FC or DAO component or creates a new one, and
 * then points a controller diagram element at it. The runtime type of the element decides which
 * new-component pages are added, which resource type is offered and which create routine runs on
 * finish. When the active editor file is a .biz, a viewer filter hides BIZ files that would lead
 * back to the component being edited, directly or through nested references. The reference goes
 * into the element through the superclass in create mode. Otherwise a recorded command on the
 * element's transactional editing domain writes it. The active component id is read once in the
 * constructor and reused by the filter and the cycle check.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.wizards;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Stack;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * リファレンスコンポーネント選択ウィザード
 */
public class ReferenceComponentWizard extends ComponentSettingWizard {
	/**
	 * Its subtype (BIZ, FC or DAO element) selects the page set, labels, resource type and
	 * creation path; other subtypes get empty labels and the FC resource type.
	 */
	private BizProcessControllerElement element;
	private IStructuredSelection selection;
	/**
	 * Assigned in addPages from the first page the manager returns, so getRefComponent in create
	 * mode and the create routines rely on addPages having run.
	 */
	private IComponentNewWizardPage componentNewWizardPage;
	/**
	 * Set by the operation in createBizComponentFile; a non-null value is what that method reports
	 * as success.
	 */
	private Resource diagram;
	/**
	 * Id of the component open in the active editor, captured at construction and compared against
	 * by the filter and by checkRefComponent.
	 */
	private String activeComponentId;

	/**
	 * コンストラクタ
	 * @param select コンポーネント選択時のセレクション
	 * @param element 参照を設定するエレメント
	 */
	public ReferenceComponentWizard(IStructuredSelection select,BizProcessControllerElement element) {
		super();
		this.selection = select;
		this.element = element;
		// The active file's component is cast to BizProcessControllerComponent, so construction
		// needs the active file to load as one.
		this.activeComponentId = getActiveComponentId();
	}
	
	public ViewerFilter[] getViewFilters() {
		return new ViewerFilter[]{
			new ViewerFilter(){
				@Override
				public boolean select(Viewer viewer, Object parentElement,Object selectObject) {
					if(selectObject instanceof IFile){
						// The leading dot guarantees lastIndexOf finds a dot: ".L/p/a.biz" yields
						// "biz", while a name without a dot yields the whole path, which fails the
						// test.
						String string = "." + ((IFile)selectObject).toString();
						String fileExtension = string.substring(string.lastIndexOf(".") + 1);
						if ("biz".equalsIgnoreCase(fileExtension)) {
							// A .ctr active file lets every BIZ file through; any other active
							// extension except biz falls out of the branch and also shows the
							// file.
							IFile activeFile = CTRContorUtil.getActiveFile();
							//ソースCTRの場合
							if (activeFile.getFileExtension().equals("ctr")) {
								return true;
							} else if (activeFile.getFileExtension().equals("biz")) {
								BizProcessControllerComponent selectComponent = (BizProcessControllerComponent)ComponentManager
										.getComponent((IFile) selectObject);
								// A BIZ component may not reference itself, so its own file is
								// hidden.
								if (selectComponent.getId().equalsIgnoreCase(activeComponentId)) {
									return false;
								} else {
									return checkRefComponent(selectComponent, new Stack<BizProcessControllerComponent>());
								}
							}
						}
					}
					// Folders, projects and non-BIZ files stay visible so the tree can still be
					// navigated.
					return true;
				}				
			}
		};
	}
	
	/**
	 * ネストを含めた参照関係のチェックを行う
	 * @param selectComponent 選択されたコンポーネント
	 * @param stack 辿ったコンポーネント
	 * @return bool false:循環参照
	 */
	private boolean checkRefComponent(
			BizProcessControllerComponent selectComponent,
			Stack<BizProcessControllerComponent> stack) {
		// Depth-first walk over the references of the selected component. Example: selected A
		// references B, and B references the active X; the recursive call on B meets X's id and
		// returns false, so A is filtered out. Returns true only when no path reaches the active
		// id and no BIZ repeats on the current path.
		EList<RefComponent> refComponents = selectComponent.getRefComponents();
		for (RefComponent refComponent : refComponents) {
			// Null entries in the reference list are skipped rather than treated as failures.
			if (refComponent == null) {
				continue;
			}
			if (refComponent.getId().equals(activeComponentId)) {
				return false;
			}
			Component innerComponent = refComponent.getComponent();
			if (innerComponent instanceof BizProcessControllerComponent) {
				BizProcessControllerComponent bizCmp = (BizProcessControllerComponent)innerComponent;
				// Stack.search returns -1 when the component is not on the current path; meeting
				// one already on the path is a loop and is also reported as false.
				if (stack.search(bizCmp) == -1) {
					stack.push(bizCmp);
					// A failing nested BIZ reference ends the check; otherwise the remaining
					// references of selectComponent are examined as well.
					if (!checkRefComponent((BizProcessControllerComponent)innerComponent
					,stack)) {
						return false;
					}
					// Popping after a successful subtree keeps the stack equal to the current
					// path, so a component reached twice through different branches is not taken
					// for a loop.
					stack.pop();
				} else {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 編集中のコンポーネントIDを返す
	 * @return 編集中のコンポーネントID
	 */
	private String getActiveComponentId() {
		IFile activeFile = CTRContorUtil.getActiveFile();
		BizProcessControllerComponent activeComponent = (BizProcessControllerComponent)
				ComponentManager.getComponent(activeFile);
		return activeComponent.getId();
	}
	
	/**
	 * Also used in addPages: the element's name is copied into the new-component page only when it
	 * differs from this label.
	 */
	public String getComponentFullName() {
		if (this.element instanceof BizProcessControllerComponentElement) {
			return "Biz Process Component (BIZ)";
		} else if (this.element instanceof FunctionComponentElement) {
			return "Function Component (FC)";
		} else if (this.element instanceof DaoComponentElement) {
			return "DAO Component (DAO)";
		}
		return "";
	}

	public String getComponentShortName() {
		if (this.element instanceof BizProcessControllerComponentElement) {
			return "Biz";
		} else if (this.element instanceof FunctionComponentElement) {
			return "FC";
		} else if (this.element instanceof DaoComponentElement) {
			return "DAO";
		}
		return "";
	}
	
	@Override
	public void addPages() {
		super.addPages();
		List<IWizardPage> wizardPages = null;
		// The element type chooses the "biz", "fc" or "dao" set of new-component pages for the
		// current selection.
		if (this.element instanceof BizProcessControllerComponentElement) {
			wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(
					this.selection
					, "biz");			
		} else if (this.element instanceof FunctionComponentElement) {
			wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(
					this.selection
					, "fc");	
		} else if (this.element instanceof DaoComponentElement) {
			wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(
					this.selection
					, "dao");	
		}
		componentNewWizardPage = (IComponentNewWizardPage)wizardPages.get(0);
		if (!getComponentFullName().equals(this.element.getName())) {
			componentNewWizardPage.setComponentName(this.element.getName());
		}
		// These pages are appended after whatever pages the superclass added.
		for(IWizardPage page: wizardPages) {
			addPage(page);
		}
	}
	
	@Override
	protected void radioButtonSelect(SelectionEvent e) {
		super.radioButtonSelect(e);
	}
	
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// Outside create mode there is no next page, so a selection finishes from the current
		// page.
		if (isCreate()) {
			return super.getNextPage(page);
		} else {
			return null;
		}
	}
	
	/**
	 * 完了可能か判定
	 */
	public boolean canFinish() {

		// In create mode only page index 1 must be complete; otherwise every page except index 1
		// must be.
		if (isCreate()) {
			return getPages()[1].isPageComplete();
		} else {
			for (int i = 0; i < getPages().length; i++) {
				  if (i != 1) {
					  if (!getPages()[i].isPageComplete()) {
						  return false;
					  }
				  }
			}
		}
		return true;
	}
	
	/**
	 * リファレンスコンポーネントは単数のデータしか選択出来ない
	 */
	public boolean isOnlySelectedSingleComponent() {
		return true;
	}
	
	/**
	 * Any other element type falls back to "FC".
	 */
	public String getCanbeSelectedResourceType() {
		if (this.element instanceof BizProcessControllerComponentElement) {
			return "BIZ";		
		} else if (this.element instanceof FunctionComponentElement) {
			return "FC";
		} else if (this.element instanceof DaoComponentElement) {
			return "DAO";
		}
		return "FC";
	}
	
	@Override
	public RefComponent getRefComponent() {
		// In create mode the reference is built from the component being defined on the
		// new-component page rather than from the superclass's selection.
		if (isCreate()) {
			return componentNewWizardPage.getNewComponent().toRefComponent();
		}
		return super.getRefComponent();
	}
	
	public boolean performFinish() {
		// Each create routine stores the reference itself and its result is returned directly; in
		// create mode an element of another type falls through to the selection path.
		if (isCreate()) {
			if (this.element instanceof BizProcessControllerComponentElement) {
				return createBizComponentFile();
			} else if (this.element instanceof FunctionComponentElement) {
				return createFunctionComponentFile();
			} else if (this.element instanceof DaoComponentElement) {
				return createDaoComponentFile();	
			}
		}
		// Selection path: the component chosen in the superclass's pages is written into the
		// element.
		if (this.element != null) {
			setRefComponentIntoElement(this.element,getRefComponent());
		}	
		return true;
	}
	
	/**
	 * 新規Bizコンポーネントのダイアグラムを作成し、エレメントに参照を設定します。
	 * @return true 正常に処理が完了した場合
	 */
	private boolean createBizComponentFile() {
		// Runs in the UI thread and can be cancelled; a cancel surfaces as InterruptedException
		// and yields false.
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
			protected void execute(IProgressMonitor monitor) 
					throws CoreException, InterruptedException {
				
				BizProcessControllerComponent component = 
						(BizProcessControllerComponent)componentNewWizardPage.getNewComponent();
				diagram = App_producer_ctrDiagramEditorUtil.createDiagram(
						componentNewWizardPage.getNewComponentFileURI()
						, monitor, component, null, null);
				
				// The reference is set only after createDiagram returns, inside the same
				// operation.
				setRefComponentIntoElement(element
						,component.toRefComponent());	
							
			}
		};
		try {
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// A CoreException is shown to the user with its status; other failures are logged and
			// printed.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
					Messages.App_producer_ctrCreationWizardCreationError, null,
					((CoreException) e.getTargetException()).getStatus());
			} else {
				App_producer_ctrDiagramEditorPlugin.getInstance().logError(
					"Error creating diagram", e.getTargetException());//$NON-NLS-1$
				System.out.println(e.getTargetException());
			}
			return false;
		}
		// True only if createDiagram produced a resource.
		return diagram != null;
	}

	/**
	 * Saves the new function component to the file chosen on the page and then points the element
	 * at it.
	 */
	private boolean createFunctionComponentFile() {
		try {
			// Runs in a forked thread and cannot be cancelled; an IOException from saving is
			// wrapped, printed below and reported by returning false.
			getContainer().run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					try {
						IFile file = componentNewWizardPage.getNewComponentFile();
						FunctionComponent function = (FunctionComponent)componentNewWizardPage.getNewComponent();
						CTRContorUtil.saveFunctionComponent(file, function);
						setRefComponentIntoElement(element,function.toRefComponent());		
					} catch (IOException e) {
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return false;
		} catch (InterruptedException e) {
			// An interruption is printed but the method still returns true.
			e.printStackTrace();
		}		
		return true;
	}
	
	private boolean createDaoComponentFile(){
		
		// The DAO defaults are filled in before the forked save, so the saved file carries them.
		setInitialValuesToDaoComponent();
		
		try {
			// Forked and not cancellable, like the FC path; an IOException is wrapped, printed and
			// reported as false.
			getContainer().run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					try {
						IFile file = componentNewWizardPage.getNewComponentFile();
						DAOComponent dao = (DAOComponent)componentNewWizardPage.getNewComponent();
						CTRContorUtil.saveDaoComponent(file, dao);
						setRefComponentIntoElement(element,dao.toRefComponent());		
					} catch (IOException e) {
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		
		return true;
	}
	
	private void setInitialValuesToDaoComponent(){
		
		// Two boolean project settings decide the login-group and system DB implementation flags;
		// the method name and Java source path are then derived from the component.
		DAOComponent component = (DAOComponent)componentNewWizardPage.getNewComponent();
		IProject project = componentNewWizardPage.getSelectedProject();
		
		component.setGenLoginGroupDBDAOImpl(ApplicationProducerProjectManager.getBoolean(project, "loginDataSouceSetting"));
		component.setGenSystemDBDAOImpl(ApplicationProducerProjectManager.getBoolean(project, "systemDataSourceSetting"));

		//メソッド名を設定
		component.setJavaMethodName(toJavaMethodName(component));
		//パスを設定
		component.setJavaSrcPath(DAOUtil.toJavaInterfaceName(component));
	}
	
	/**
	 * DaoComponentからJavaメソッドの名前を返す
	 * @param component {@link DAOComponent}
	 * @return 先頭を小文字にしたコンポーネントの単純名
	 */
	public static String toJavaMethodName(DAOComponent component){
		// If the simple name is FindUser, the documented result is findUser.
		return ModelUtil.decapitalize(ComponentManager.getComponentSimpleName(component.getId()));
	}

	public void pageChanged(PageChangedEvent event) {
		
	}
	
	@Override
	public void setRefComponentIntoElement(final Element selectObject,final RefComponent refComponent) {
		// Create mode defers to the superclass; otherwise the change runs as a RecordingCommand on
		// the element's command stack, so it is made inside a transaction and can be undone.
		if (isCreate()) {
			super.setRefComponentIntoElement(selectObject,refComponent);
		} else {
			TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(selectObject);
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					// The command writes to the element field, not the selectObject parameter;
					// every caller here passes that same element.
					element.setComponent(refComponent);	
					if (element instanceof DaoComponentElement) {
						setToDAOElement(refComponent);
						return;
					}
					// The return variable name is the last segment of the referenced id, used only
					// when the component has interfaces and a first output that is not void.
					// Example: id "app.biz.GetOrder" gives "GetOrder"; otherwise it stays empty.
					String varName = "";
					Interfaces interfaces = refComponent.getComponent().getInterfaces();
					int size = refComponent.getComponent().getOutputs().size();
					InterfaceType type = size > 0
							? refComponent.getComponent().getOutputs().get(0).getType()
							: null;
					if (interfaces != null && size > 0 && !type.equals(InterfaceType.TYPE_VOID)) {
						String id = element.getComponent().getId();
						varName = id.substring(id.lastIndexOf(".") + 1);
					}
					// DAO elements returned earlier, so only BIZ and FC elements receive the name
					// here.
					if (element instanceof BizProcessControllerComponentElement) {
						((BizProcessControllerComponentElement)element).setReturnVarName(varName);		
					} else if (element instanceof FunctionComponentElement) {
						((FunctionComponentElement)element).setReturnVarName(varName);
					} 
					// The element takes the component's name, or is cleared to "" when that name
					// is null or empty.
					if (refComponent.getComponent().getName() != null && 
							!"".equals(refComponent.getComponent().getName())) {
						element.setName(refComponent.getComponent().getName());
					} else {
						element.setName("");
					}
				}	
				private void setToDAOElement(RefComponent refComponent) {
					DaoComponentElement daoElement = (DaoComponentElement)element;
					// A new read-type proxy with an empty custom order-by clause replaces whatever
					// the DAO element held before.
					ReadTypeDAOComponentProxy readTypeDaoProxy = DaoFactory.eINSTANCE.createReadTypeDAOComponentProxy();
					ReadTypeOrderByClause orderByClause = DaoFactory.eINSTANCE.createReadTypeOrderByClause();
					readTypeDaoProxy.setCustomOrderByClause(orderByClause);
					daoElement.setReadTypeDAOProxy(readTypeDaoProxy);
					String id = element.getComponent().getId();
					// Unlike BIZ and FC, the DAO return variable name is set from the id without
					// looking at outputs.
					if (id != null) {
						daoElement.setReturnVarName(id.substring(id.lastIndexOf(".") + 1));
					}
					if (refComponent.getComponent().getName() != null 
							&& refComponent.getComponent().getName().length() > 0) {
						daoElement.setName(refComponent.getComponent().getName());
					} else {
						daoElement.setName("");
					}
				}
			});
		}
	}
}
