/*
 * Base class for tabbed property sections that edit the diagram element behind the selected shape.
 * createControls sets up the layout and hands a group labeled for content settings to the
 * subclass's createControls(Group). setInput adapts the first selected shape to an EObject, stores
 * it as the element model and calls inputChanged. refresh calls inputChanged again with the stored
 * element. nameChanged writes a new name through a RecordingCommand on the element's transactional
 * editing domain, so the change runs on that domain's command stack.
 */
package jp.co.eldeto.app.producer.core.component.sheets;

import jp.co.eldeto.app.producer.core.model.Element;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public abstract class AbstractAttributePropertySection extends
		AbstractModelerPropertySection {
	
	/** 対照の要素をモデル */
	private Element elementModel;
	
	/*
	 * (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		// The two-column layout is set on the grandparent composite, not on the parent.
		parent.getParent().setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.verticalAlignment = SWT.TOP;
		parent.setLayoutData(layoutData);

		Composite c = getWidgetFactory().createComposite(parent);
		c.setLayout(new GridLayout(1,false));
		
		Group g = getWidgetFactory().createGroup(c, "コンテンツ設定");
		// The same GridLayout instance is reused here, so the group also lays out its children in
		// two columns.
		g.setLayout(layout);
		g.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Calls the abstract overload, which is the hook where subclasses add their widgets to the
		// group.
		this.createControls(g);
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#refresh()
	 */
	@Override
	public void refresh() {
		super.refresh();

		// Pushes the stored element to the subclass again so its widgets show the current model
		// values.
		this.inputChanged(this.getElementModel());
	}

	/**
	 * コントロールの生成を行ってください。
	 * 
	 * @param g 親グループ
	 */
	protected abstract void createControls(Group g);

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// The casts assume a structured selection whose first element is a ShapeNodeEditPart; any
		// other selection throws ClassCastException.
		IStructuredSelection sel = (IStructuredSelection) selection;

		ShapeNodeEditPart selObject = (ShapeNodeEditPart) sel.getFirstElement();
		EObject ob = (EObject) selObject.getAdapter(EObject.class);
		
		// The assert is checked only when the JVM runs with assertions enabled; otherwise a
		// non-Element fails on the cast that follows.
		assert ob instanceof Element;
		
		// The element is stored before inputChanged runs, so a subclass calling getElementModel
		// inside inputChanged sees the new element.
		this.setElementModel((Element)ob);
		this.inputChanged((Element)ob);
	}
	
	/**
	 * 値の更新を行います。
	 * 
	 * @param aElement 対照となるモデル
	 */
	protected abstract void inputChanged(final Element aElement);
	
	/**
	 * @return the elementModel
	 */
	public Element getElementModel() {
		return elementModel;
	}

	/**
	 * @param elementModel the elementModel to set
	 */
	public void setElementModel(Element elementModel) {
		this.elementModel = elementModel;
	}
	
	public TransactionalEditingDomain getEditingDomain() {
		// TransactionUtil returns null when the element does not belong to a transactional editing
		// domain.
		return TransactionUtil.getEditingDomain(this.getElementModel());
	}
	
	/**
	 * 名前が変更された際に呼ばれるメソッドです。
	 * 
	 * @param value 新しい名前
	 */
	protected void nameChanged(final String value) {
		final TransactionalEditingDomain editingDomain = this.getEditingDomain();
		// With no editing domain, the name change is not applied.
		if(editingDomain != null) {
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				protected void doExecute() {
					// The element is read when the command runs, not when it is created.
					final Element element = AbstractAttributePropertySection.this.getElementModel();
					element.setName(value);
				}
			});
		}
	}

}
