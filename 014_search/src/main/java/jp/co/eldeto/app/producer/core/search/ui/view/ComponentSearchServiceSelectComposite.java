/*
 * Shows the component search services as a check list, with a checkbox that links the checked
 * services to the active editor. When linked, the list is disabled and its checks come from each
 * service's isSupportTheEditor answer for the active editor's class name. When unlinked, the
 * checks are restored from the service types stored in dialog settings. configration loads that
 * state and saveSetting writes it back under the same two keys. setInput must be given the
 * services before configration, so that the check calls find rows to mark.
 */
package jp.co.eldeto.app.producer.core.search.ui.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.search.SearchUtil;
import jp.co.eldeto.app.producer.core.search.service.ComponentSearchServiceCollector;
import jp.co.eldeto.app.producer.core.search.service.IComponentSearchService;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchComposite;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;

public class ComponentSearchServiceSelectComposite extends SearchComposite {

	private CheckboxTableViewer viewer;

	private Button activeEditor;
	
	/**
	 * Null until configration runs; while it is null, turning the link off leaves the current
	 * checks as they are.
	 */
	private IDialogSettings settings;
	
	public ComponentSearchServiceSelectComposite(Composite parent, int style) {
		super(parent, style);
		createControl();
	} 

	public ComponentSearchServiceSelectComposite(Composite parent) {
		this(parent, SWT.NONE);
	}

	private void createControl() {
		this.setLayout(new GridLayout(3, false));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		
		activeEditor = new Button(this, SWT.CHECK);
		activeEditor.setText("\u30a2\u30af\u30c6\u30a3\u30d6\u306a\u30a8\u30c7\u30a3\u30bf\u306b\u9023\u52d5");
		activeEditor.setLayoutData(gridData);
		activeEditor.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// The checkbox has already toggled when this fires; passing its new state through
				// setLinkWithActiveEditor updates the list's enabled state and its checks to
				// match.
				ComponentSearchServiceSelectComposite.this.setLinkWithActiveEditor(activeEditor.getSelection());
			}
		});
		
		

		gridData = new GridData();
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;

		Label label = new Label(this, SWT.NONE);
		label.setText("\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8");
		label.setLayoutData(gridData);

		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;

		viewer = CheckboxTableViewer.newCheckList(this, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		viewer.getControl().setLayoutData(gridData);

		viewer.setContentProvider(new ViewContentProvider());
	}
	

	public void addSelectionChangedListener(ISelectionChangedListener listener){
		viewer.addSelectionChangedListener(listener);
	}
	
	public ISelection getSelection(){
		return viewer.getSelection();
	}
	
	final public void setInput(Object input){
		viewer.setInput(input);
	}
	
	public boolean isCompositeEnabled() {
		return viewer.getControl().isEnabled();
	}

	public boolean isLinkWithActiveEditor() {
		return activeEditor.getSelection();
	}

	public void setLinkWithActiveEditor(final boolean sel) {
		activeEditor.setSelection(sel);
		// The list is editable only when it is not linked, so manual choices cannot conflict with
		// the editor-driven checks.
		viewer.getControl().setEnabled(!sel);
		if(sel){
			List<IComponentSearchService> selectServices = new ArrayList<IComponentSearchService>();
			List<IComponentSearchService> searchServices = ComponentSearchServiceCollector.getSearchServices();
			IEditorPart editor = SearchUtil.getActiveEditor();
			// With no active editor the list stays empty, so linking then clears every check.
			if(editor != null){
				for(IComponentSearchService componentSearchService: searchServices){
					if(componentSearchService.isSupportTheEditor(editor.getClass().getName())){
						selectServices.add(componentSearchService);
					}
				}
			}
			selectServices(selectServices);
		}else if(settings != null){
			configComponentService(settings);
		}
	}
	
	public IComponentSearchService[] getSelectServices(){
		Object[] obj = viewer.getCheckedElements();
		// Returns null rather than an empty array when nothing is checked, so callers must test
		// for null.
		if(obj.length != 0)
			return Arrays.asList(obj).toArray(new IComponentSearchService[obj.length]);
		else return null;
	}
	
	private class ViewContentProvider implements IStructuredContentProvider {
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}

		public Object[] getElements(Object parent) {
			if (parent instanceof IComponentSearchService[]) {
				return (IComponentSearchService[]) parent;
			}
			// Any other input shows a single blank row.
			return new String[] { "" };
		}
	}

	public void selectServices(List<IComponentSearchService> selectServices) {
		// Replaces the whole checked set: services not in the list become unchecked.
		viewer.setCheckedElements(selectServices.toArray(new IComponentSearchService[selectServices.size()]));
	}

	@Override
	public void configration(final IDialogSettings settings) {
		// Stored before the link state is applied, so that the unlinked branch of
		// setLinkWithActiveEditor can restore the saved services.
		this.settings = settings;
		// The key stores the inverse of the link state; a missing key reads as false, so linking
		// is on by default.
		boolean activeEditor = settings.getBoolean("UN_LINK_WITH_ACTIVE_EDITOR");
		setLinkWithActiveEditor(!activeEditor);
		if(activeEditor){
			configComponentService(settings);
		}
	}

	private void configComponentService(final IDialogSettings settings) {
		//get need services
		List<IComponentSearchService> selectServices = new ArrayList<IComponentSearchService>();
		List<IComponentSearchService> searchServices = ComponentSearchServiceCollector.getSearchServices();
		String[] service = settings.getArray("COMPONENT_SERVICES");
		if(service != null){
			// Each service is added at most once: the inner loop breaks at its first matching
			// stored type.
			for(IComponentSearchService componentSearchService : searchServices){
				for(String serviceType: service){
					if(componentSearchService.isSupportSearchServiceType(serviceType)){
						selectServices.add(componentSearchService);
						break;
					}
				}
			}
		}
		selectServices(selectServices);
	}
	
	@Override
	public void saveSetting(final IDialogSettings setting) {
		// Saved inverted, matching how configration reads the key.
		boolean activeEditor = isLinkWithActiveEditor();
		setting.put("UN_LINK_WITH_ACTIVE_EDITOR", !activeEditor);
		IComponentSearchService[] services = getSelectServices();
		if(services != null){
			String[] searchServiceTypes = new String[services.length];
			for(int i = 0; i < searchServiceTypes.length; i++){
				searchServiceTypes[i] = services[i].getSearchServiceType();
			}
			setting.put("COMPONENT_SERVICES", searchServiceTypes);
		}else{
			// An empty array is written when nothing is checked, so a later load clears all
			// checks.
			setting.put("COMPONENT_SERVICES", new String[]{} );
		}
	}

}
