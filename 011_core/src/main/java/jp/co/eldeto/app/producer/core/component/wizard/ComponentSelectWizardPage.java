/*
 * Offers a choice between an existing component and a new one through two radio buttons whose data
 * is true (select) or false (create). The chosen radio's value goes into notCreate, which shows or
 * hides the group holding a read-only information composite and a Select button. The page is
 * complete when creation is chosen or the information composite reports that it is complete.
 * Choosing a single file in the search dialog sets componentResource and shows its component; at
 * start-up init may fill both from a selected diagram element. getRefComponent builds a reference
 * from componentResource.
 */
package jp.co.eldeto.app.producer.core.component.wizard;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.component.ui.ComponentInfomationComposite;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.search.ui.dialog.SearchDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class ComponentSelectWizardPage extends WizardPage implements SelectionListener{
	/** 
	 * グループコントロールを表示非表示正を変更します。
	 */
	public void setGroupVisible(boolean visible) {
		group.setVisible(visible);
	}

	/** 情報コントロール */
	private ComponentInfomationComposite cif;
	
	/** コンポーネントリソース */
	private IResource componentResource;
	
	/** コンポーネント選択フラグ */
	private Boolean notCreate = true;
	
	protected void inputChanged() {
		// Example: with the create radio chosen, notCreate is false and the page is complete
		// whatever cif holds; with select chosen, cif.isCompelete() decides.
		setPageComplete(!notCreate || cif.isCompelete());
	}

	/**
	 * Sets the error message and completeness together; an empty message means complete.
	 */
	protected void updateStatus(String message) {
		setErrorMessage(message);
	    setPageComplete(message == null);
	}
	
	/**
	 * 選択ボタンクリック<br>
	 * @param e 選択イベント
	 */
	private void clickSelectButton(SelectionEvent e) {
		// ダイアログオープン
		SearchDialog dialog = new SearchDialog(getShell(), getCanbeSelectedResourceType());
		boolean singleFlag = isOnlySelectedSingleComponent();
		dialog.setSingleSelect(singleFlag);
		
		// Filters are optional; a null or empty array adds none.
		if (null != viewerFilters && viewerFilters.length > 0) {
			for (ViewerFilter filter : viewerFilters) {
				dialog.addFilter(filter);
			}
		}
		
		int open = dialog.open();
		// A result is taken only on OK, in single-selection mode and when it is an IFile;
		// otherwise the current component is kept.
		if(open == Window.OK && singleFlag && dialog.getResultComponent() instanceof IFile) {
			componentResource = (IResource) dialog.getResultComponent();
			cif.setComponent(ComponentManager.getComponent((IFile)componentResource));
			// The new component can change whether cif is complete, so completeness is worked out
			// again.
			inputChanged();
		}
	}
	
	/**
	 * リスナー<br>
	 */
	private SelectionListener radioSelectionListener;

	/**
	 * コンポーネントフルネーム<br>
	 */
	private String componentFullName;
	
	/**
	 * コンポーネントショートネーム<br>
	 */
	private String componentShortName;
	
	/**
	 * コンポーネントリソースを取得します.<br>
	 */
	public IResource getComponentResource() {
		return componentResource;
	}

	/**
	 * コンポーネントフィルタ<br>
	 */
	private ViewerFilter[] viewerFilters;
	
	/**
	 * コンポーネントフィルタ
	 * @return コンポーネントフィルタ
	 */
	protected ViewerFilter[] getViewFilters() {
		return viewerFilters;
	}

	/**
	 * 参照コンポーネントを取得します.<br>
	 */
	public RefComponent getRefComponent() {
		// Util returns null when the resource is not a component file or cannot be loaded.
		return Util.createRefComponent((IFile)componentResource);
	}

	/**
	 * 選択可能リソースタイプ<br>
	 */
	private String canbeSelectedResourceType;
	
	/**
	 * 選択可能リソースタイプを取得します.<br>
	 */
	protected String getCanbeSelectedResourceType() {
		return canbeSelectedResourceType;
	}

	/**
	 * シングル選択フラグを取得します.<br>
	 */
	protected boolean isOnlySelectedSingleComponent() {
		return sigleComponentSelectedFlag;
	}

	/**
	 * コンポーネントコントロール<br>
	 */
	private Composite group;
	
	/**
	 * シングル選択フラグ<br>
	 */
	private boolean sigleComponentSelectedFlag;

	/**
	 * Sets every value createControl reads; the shorter constructor below leaves names and
	 * resource type null and single selection false until the setters are called.
	 */
	public ComponentSelectWizardPage(SelectionListener radioSelectionListener,
			String componentFullName,String componentShortName,String canbeSelectedResourceType,boolean isOnlySelectedSigleComponent) {
		super ("ComponentSelectWizardPage");
		this.radioSelectionListener = radioSelectionListener; 
		this.componentFullName = componentFullName; 
		this.componentShortName = componentShortName;
		this.canbeSelectedResourceType = canbeSelectedResourceType;
		this.sigleComponentSelectedFlag = isOnlySelectedSigleComponent;
	}
	
	private static class Util {
		public static IProject getActiveProject() {
			IFile input = getActiveFile();
			return input.getProject();
		}
		
		public static IFile getActiveFile() {
			FileEditorInput editorInput = (FileEditorInput) getActiveEditor().getEditorInput();
			if (editorInput != null) {
				return editorInput.getFile();
			}
			return null;
		}
		
		public static IEditorPart getActiveEditor() {
			return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		}
		
		public static Component getComponent(IFile componentResource) {
			new ComponentManager();
			if (ComponentManager.isComponentFile(componentResource)) {
				// Any exception while loading gives null instead of being passed on.
				try {
					return ComponentManager.getComponent(componentResource);
				} catch (Exception ignore) {
				}
			}
			return null;
		}
		
		public static RefComponent createRefComponent(IFile componentResource) {
			Component component = getComponent(componentResource);
			return component == null ? null : component.toRefComponent();
		}
	}
	
	public ComponentSelectWizardPage(SelectionListener radioSelectionListener) {
		super ("ComponentSelectWizardPage");
		this.radioSelectionListener = radioSelectionListener; 
	}
	
	/**
	 * コントロールを生成します。
	 * @param parent 親コンポジット
	 */
	public void createControl(Composite parent) {
		// Read through the getters so that subclass overrides decide the names shown on the radio
		// buttons.
		componentFullName = getComponentFullName();
		componentShortName = getComponentShortName();
		
		Composite composite = new Composite(parent, SWT.NULL);
		
		// 縦レイアウト
		GridLayout gridLayout = new GridLayout();
		composite.setLayout(gridLayout);
		
		// レイアウト横（フィル）
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		
		
		
		Button button = new Button(composite,SWT.RADIO);//ラジオボタン
		//ボタンに生成するコンポーネント名を表示する
		button.setText(Messages.bind(Messages.Component_Select_Wizard_Page_Radio_Select, componentShortName));  
		//ボタンにデータを設定
		button.setData(true); //ラジオボタン
		// Selected at start to match notCreate's starting value of true.
		button.setSelection(true);
		button.setLayoutData(gd);
		// This page's listener is added before the caller's, so notCreate is already updated when
		// radioSelectionListener runs.
		button.addSelectionListener(this);
		button.addSelectionListener(radioSelectionListener);
		
		group = new Composite(composite,SWT.NULL);
		GridData gd2 = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		group.setLayoutData(gd2);
		createGroup(group);
		
		button = new Button(composite,SWT.RADIO);//ラジオボタン
		button.setText(Messages.bind(Messages.Component_Select_Wizard_Page_Radio_Create, componentShortName));
		button.setLayoutData(gd);
		button.setData(false);
		button.addSelectionListener(this);
		button.addSelectionListener(radioSelectionListener);
		
		setControl(composite);
		// Completeness is worked out before init runs, and init does not do it again, so a
		// component filled in by init counts only after the next radio change or selection.
		inputChanged();
		init();
	}
	
	private void init() {
		// Only the first element of the workbench selection is used, and only when it is an
		// EditPart that adapts to an Element with a component reference.
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getSelection();
		if(selection instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection)selection;
			Object firstElement = ss.getFirstElement();
			if(firstElement instanceof EditPart) {
				Object adapter = ((EditPart)firstElement).getAdapter(EObject.class);
				if(adapter instanceof Element) {
					RefComponent component = ((Element)adapter).getComponent();
					if(component != null) {
						try {
							Component component2 = component.getComponent();
							cif.setComponent(component2);
							// cif is set first, so if loading fails here the composite may show a
							// component while componentResource keeps its old value.
							componentResource = ComponentManager.getComponentFile(component);
						} catch (ComponentNotFoundException e) {
							
						}
					}
				}
			}
		}
	}
	
	 /**
	 * Groupを生成します。
	 * @param group 生成されるグループ
	 */
	 private void createGroup(Composite group) {
		GridLayout gridLayout = new GridLayout();
		// Two columns: the information composite and the Select button.
		gridLayout.numColumns = 2;
		group.setLayout(gridLayout);
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		//情報表示コンポジットの生成
		cif = new ComponentInfomationComposite(group, SWT.NONE);
		cif.setLayoutData(gd);
		// The composite only displays the chosen component; it cannot be edited here.
		cif.setEditable(false);
		
		gd = new GridData();
		// Keeps the button at the top of its cell next to the taller information composite.
		gd.verticalAlignment = SWT.TOP;
		Button button = new Button(group, SWT.PUSH); 
		button.setLayoutData(gd);
		button.setText(Messages.Component_Select_Wizard_Page_Select);
		button.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				clickSelectButton(e);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
	}

	public void widgetDefaultSelected(SelectionEvent e) {		
	}

	public String getComponentFullName() {
		return componentFullName;
	}

	public void setComponentFullName(String componentFullName) {
		this.componentFullName = componentFullName;
	}

	public String getComponentShortName() {
		return componentShortName;
	}

	public void setComponentShortName(String componentShortName) {
		this.componentShortName = componentShortName;
	}
	
	/**
	 * 選択可能タイプを設定します。
	 * @param canbeSelectedResourceType
	 */
	public void setCanbeSelectedResourceType( final String canbeSelectedResourceType ) {
		this.canbeSelectedResourceType = canbeSelectedResourceType;
	}
	
	/**
	 * シングル選択フラグを設定します。
	 */
	public void setDisplayAppFolder( final boolean sigleComponentSelectedFlag ) {
		// Despite its name, this sets the single-selection flag that isOnlySelectedSingleComponent
		// returns.
		this.sigleComponentSelectedFlag = sigleComponentSelectedFlag;
	}
	
	/**
	 * コンポーネント選択ウィザードフィルタを設定します。 . <br>
	 *
	 * @param viewerFilters
	 */
	public void setViewerFilters(ViewerFilter[] viewerFilters) {
		// Added to each search dialog opened after this call.
		this.viewerFilters = viewerFilters;
	}

	/**
	 * ラジオボタンの選択に応じてグループの表示を切り替えます。
	 */
	public void widgetSelected(SelectionEvent e) {
			// Deselecting a radio button also fires this event; only the selected button's event
			// sets notCreate.
			if (!((Button)e.widget).getSelection()) {
				return;
			}
			// true (select existing) shows the component group; false hides it.
			notCreate = (Boolean)e.widget.getData();
			setGroupVisible(notCreate);
			inputChanged();
	}

}
