/*
 * Shows the menu entries that the earlier pages put into the wizard's MenuGenerateModel as a
 * two-column tree, with the root menu name as the top node. The tree is refilled in
 * canFlipToNextPage, which wraps the model in a one-element list so the model becomes the only
 * root and its MenuDocModel entries its children. Column 0 shows names with a folder or menu icon;
 * column 1 shows each menu entry's screen-transition ID.
 */
package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * 選択したメニューを展示します
 */
public class ShowSTSelectedMenuPage extends WizardPage {

	/**
	 * Created in createControl; canFlipToNextPage needs it to exist before it sets the input.
	 */
	private TreeViewer treeView;
	
	protected ShowSTSelectedMenuPage(String pageName,IStructuredSelection selection) {
		super(pageName);
		setTitle("選択したメニュー一覧");
		setDescription("選択したメニュー一覧");
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		composite.setLayout(new GridLayout());
		treeView = new TreeViewer(composite);
		treeView.getControl().setLayoutData(gridData);
		treeView.getTree().setLinesVisible(true);
		treeView.getTree().setHeaderVisible(true);
		
		TreeColumn column1 = new TreeColumn(treeView.getTree(), SWT.LEFT);
		column1.setText("名前");
		column1.setWidth(230);
		
		TreeColumn column2 = new TreeColumn(treeView.getTree(), SWT.LEFT);
		column2.setText("STのID");
		column2.setWidth(230);
		
		
		treeView.setLabelProvider(new MenuLabelProvider());
		treeView.setContentProvider(new MenuContentProvider());
		this.setControl(composite);
	}
	
	@Override
	public boolean canFlipToNextPage() {
		MenuGenerateModel model = ((MenuGenerateWizard)getWizard()).getInput();
		List<MenuGenerateModel> inputs = new ArrayList<MenuGenerateModel>();
		inputs.add(model);
		// A new input is set on each call, so the tree always reflects the model's current menu
		// list.
		treeView.setInput(inputs);
		treeView.expandAll();
		return super.canFlipToNextPage();
	}
	
	/**
	 * Collects, without duplicates, the screen-transition IDs of entries whose name is null or
	 * blank; returns a bound error message if there are any, otherwise null.
	 */
	private String validationMenuName(List<MenuGenerateModel> inputs){
		List<String> stList = new ArrayList<>();
		for (MenuGenerateModel menuGroup : inputs) {
			for (MenuDocModel docModel: menuGroup.getMenuDoc()) {
				if(docModel.getMenuName() == null || docModel.getMenuName().trim().equals("")){
					if(stList.indexOf(docModel.getStId()) == -1){
						stList.add(docModel.getStId());
					}
				}
					
			}
		}
		if(stList.size() >0){
			String requiredList = "";
			return NLS.bind(Messages.ShowSTSelectedMenuPage_NAME_EMPTY_ERROR,requiredList);
		}
		return null;
	}
	
	private class MenuLabelProvider extends LabelProvider implements ITableLabelProvider{

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			Activator plugin = Activator.getDefault();
			if(columnIndex == 0){
				if(element instanceof MenuGenerateModel){
					// Images are looked up by plugin ID and icon path; elements and columns not
					// matched here get no image.
					return plugin.getImage("jp.co.melmelor.fw.producer.core", "icons/fldr_obj.gif");
				}else if (element instanceof MenuDocModel) {
					return plugin.getImage("jp.co.eldeto.app.producer.st", "icons/pallete/menu_small.gif");
				}
			}else if (columnIndex == 1) {
				if (element instanceof MenuDocModel) {
					return plugin.getImage("jp.co.eldeto.app.producer.st", "icons/st.gif");
				}
			}
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if(columnIndex == 0){
				if(element instanceof MenuGenerateModel){
					return ((MenuGenerateModel)element).getRootMenuName();
				}else if (element instanceof MenuDocModel) {
					return ((MenuDocModel) element).getMenuName();
				}
			}else if (columnIndex == 1) {
				if (element instanceof MenuDocModel) {
					return ((MenuDocModel) element).getStId();
				}
			}
			// Other elements and columns get no text.
			return null;
		}
		
	}
	
	private class MenuContentProvider implements ITreeContentProvider{

		public void dispose() {
			
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}

		/**
		 * Only the model and a list input have children; menu entries are leaves.
		 */
		public Object[] getChildren(Object parentElement) {
			if(parentElement instanceof MenuGenerateModel){
				return ((MenuGenerateModel)parentElement).getMenuDoc().toArray();
			}else if (parentElement instanceof Collection) {
				return ((List) parentElement).toArray();
			}
			return new Object[]{};
		}

		public Object getParent(Object element) {
			// Returns null, so the viewer cannot walk upward from an element.
			return null;
		}

		public boolean hasChildren(Object element) {
			// Computed by building the child array, which for a model is its whole menu list.
			return getChildren(element).length > 0;
		}

		public Object[] getElements(Object inputElement) {
			// Roots come from the same logic, so the one-element input list yields the model as
			// the only root.
			return getChildren(inputElement);
		}
		
	}

}
