/*
 * Shows the component referenced by the selected diagram element and offers an edit button that
 * opens ComponentEditDialog. The info composite gets its widgets from this section's widget
 * factory through an adapting WidgetFactory. setInput reads the element's RefComponent into ref
 * and passes its component to the composite; the button is enabled only after a reference is found
 * and its component loads. refresh simply re-runs setInput with the current part and selection.
 * The button handler acts on whatever ref the latest setInput stored.
 */
package jp.co.eldeto.app.producer.core.component.sheets;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.component.dialog.ComponentEditDialog;
import jp.co.eldeto.app.producer.core.component.ui.ComponentInfomationComposite;
import jp.co.eldeto.app.producer.core.component.wizard.WidgetFactory;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * このクラスは、コンポーネントの情報の表示/入力を受け持つクラスです。
 */
public class ComponentInfoPropertySection extends
		AbstractModelerPropertySection {
	
	/** コンポーネントのインフォメーションプロパティ */
	private ComponentInfomationComposite info;

	/** コンポーネント部品 */
	private RefComponent ref;
	
	/** 編集ボタン */
	private Button editButton;
	
	/*
	 * (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(final Composite parent, final TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		
		final Composite c = this.getWidgetFactory().createComposite(parent);
		c.setLayout(new GridLayout(1,false));
		
		// An anonymous subclass of the composite, built with an adapter that forwards every widget
		// request to the property sheet's factory.
		this.info = new ComponentInfomationComposite(c, SWT.NONE,
				// WidgetFactory の組み込み
				new WidgetFactory() {
					
					@Override
					public Group createGroup(Composite parent, int style, String text) {
						// The style argument is not passed on; the sheet factory's createGroup
						// takes only the parent and the text.
						return ComponentInfoPropertySection.this.getWidgetFactory().createGroup(parent, text);
					}
					
					@Override
					public Label createLabel(Group g, int style, String text) {
						// The sheet factory takes its arguments in the order parent, text, style,
						// so they are reordered here; the same applies to text and button creation
						// below.
						return ComponentInfoPropertySection.this.getWidgetFactory().createLabel(g, text, style);
					}
					
					@Override
					public Text createText(Group g, int style, String value) {
						return ComponentInfoPropertySection.this.getWidgetFactory().createText(g, value, style);
					}
					
					@Override
					public Composite createComposite(Composite parent, int style) {
						return ComponentInfoPropertySection.this.getWidgetFactory().createComposite(parent, style);
					}
					
					@Override
					public Button createButton(Composite parent, int style, String text) {
						return ComponentInfoPropertySection.this.getWidgetFactory().createButton(parent, text, style);
					}
				}
		) {
			/*
			 * (非 Javadoc)
			 * @see jp.co.eldeto.app.producer.core.component.ui.ComponentInfomationComposite#createControl(org.eclipse.swt.widgets.Group)
			 */
			@Override
			protected void createControl(Group group) {
				super.createControl(group);
				
				// The edit button is created and stored in the section's field inside the
				// composite's own control creation.
				ComponentInfoPropertySection.this.editButton = this.getFactory().createButton(group, SWT.NONE, "編集");
				// The button starts disabled; setInput enables it once a component reference
				// resolves.
				ComponentInfoPropertySection.this.editButton.setEnabled(false);
				ComponentInfoPropertySection.this.editButton.addSelectionListener(new SelectionListener() {
					
					@Override
					public void widgetSelected(SelectionEvent e) {
						// The file is resolved from the ref held by the section at the time of the
						// click.
						final IFile componentFile = ComponentManager.getComponentFile(ComponentInfoPropertySection.this.ref);
						final Shell parentShell = tabbedPropertySheetPage.getControl().getShell();
						
						// A missing file only shows a warning, and no dialog opens.
						if(!componentFile.exists()) {
							MessageDialog.openWarning(parentShell, "ファイルが見つかりません", "このコンポーネントファイルが見つかりません。");
							return;
						}
						
						//　ダイアログの生成
						final ComponentEditDialog dialog = new ComponentEditDialog(tabbedPropertySheetPage.getControl().getShell(), ComponentInfoPropertySection.this.ref);
						final int result = dialog.open();
						
						// After OK, the composite reloads the component from ref so that any
						// changes the dialog saved are shown.
						if(result == ComponentEditDialog.OK) {
							ComponentInfoPropertySection.this.info.setComponent(ComponentInfoPropertySection.this.ref.getComponent());
						}
					}
					
					// Default selection, for example pressing Enter on the button, does nothing.
					@Override
					public void widgetDefaultSelected(SelectionEvent e) {
						
					}
				});
			}
			
		};
		this.info.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#refresh()
	 */
	@Override
	public void refresh() {
		super.refresh();
		
		// Re-running setInput re-reads the selection, so the composite and the button state follow
		// the current element.
		this.setInput(this.getPart(), this.getSelection());
	}
	
	/*
	 * (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		
		IStructuredSelection sel = (IStructuredSelection) selection;
		// The casts assume a structured selection of a ShapeNodeEditPart, the same assumption
		// AbstractAttributePropertySection makes.
		ShapeNodeEditPart selObject = (ShapeNodeEditPart) sel.getFirstElement();
		EObject ob = (EObject) selObject.getAdapter(EObject.class);
		
		assert ob instanceof Element;
		
		// The element's RefComponent may be null, meaning that no component is linked to it.
		this.ref = ((Element)ob).getComponent();
		if(null != this.ref) {
			try {
				// getComponent can throw ComponentNotFoundException; the exception is printed, and
				// neither the composite nor the button is updated.
				this.info.setComponent(this.ref.getComponent());
				this.editButton.setEnabled(true);
			} catch (ComponentNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// With no reference, the composite is cleared and editing is disabled.
			this.info.setComponent(null);
			this.editButton.setEnabled(false);
		}
	}

}
