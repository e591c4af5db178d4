/*
 * Property section that lists, in a tree viewer, the event interfaces of the view component owning
 * the selected diagram node. setInput clears the tree and resolves the AbstractElement behind a
 * selected shape node. It then climbs the model containers to read the VC reference and event id,
 * and initialization picks which interfaces to show from the element kind. createControls must run
 * before setInput, because the tree viewer used there is built in createControls. refVC and event
 * are fields that survive from one selection to the next.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.sheet;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeViewer;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 処理名：EventInputインターフェースプロパティクラス
 *
 */
public class EventInputInterfacePropertySection extends AbstractPropertySection {

	/** 編集ドメイン */
	private TransactionalEditingDomain editingDomain;

	/** GridLayoutData */
	private GridData gridData;

	/** TreeViewer */
	private InterfaceTreeViewer treeViewer;

	/** VCComponent */
	private RefComponent refVC;

	/** イベント */
	private String event;

	/**
	 * component内のElement情報から、VCComponentを取得
	 */
	private void initComponent(EObject element) {
		// The loop walks eContainer upward until it reaches a Component or runs out of containers;
		// a null start stays null.
		while (element != null && !(element instanceof Component)) {
			element = element.eContainer();
		}

		// refVC and event change only when a component is found; otherwise the values from an
		// earlier selection remain.
		if (element instanceof AbstractComponent) {
			EventComponent eventComponent = (EventComponent) element;
			refVC = eventComponent.getRefVC();
			event = eventComponent.getEvent();
		}
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {

		// Clearing first leaves the tree empty on every path that does not reach initialization.
		treeViewer.setInterfaces(null);

		if (!selection.isEmpty()) {
			// Non-structured selections go to the base class and the tree stays empty.
			if (false == selection instanceof StructuredSelection) {
				super.setInput(part, selection);
				return;
			}
			AbstractElement controllerElement = null;
			StructuredSelection ss = (StructuredSelection) selection;
			Object firstElement = ss.getFirstElement();
			// controllerElement is set only for a shape node whose notation Node holds an
			// AbstractElement; any other selection leaves it null.
			if (firstElement instanceof ShapeNodeEditPart) {
				Object model = ((ShapeNodeEditPart) firstElement).getModel();
				if (model instanceof Node) {
					EObject eObject = ((Node) model).getElement();
					if (eObject instanceof AbstractElement) {
						controllerElement = (AbstractElement) eObject;
						editingDomain = ((ShapeNodeEditPart) firstElement).getEditingDomain();
						treeViewer.setEditingDomain(editingDomain);
					}
				}
			}

			// With a null element, initComponent keeps the previous refVC and event, and
			// initialization then shows both interfaces.
			initComponent(controllerElement);
			initialization(controllerElement);
		} else {
			super.setInput(part, selection);
		}
	}

	/**
	 * With refVC and event both set, a null element yields the response then the request
	 * interface, an EndElement only the response, and a StartElement only the request. Any other
	 * element type gives an empty list.
	 */
	private void initialization(EObject element) {
		List<Interface> interfaces = new ArrayList<Interface>();
		if (element == null) {
			if (refVC != null && event != null) {
				interfaces.add(getOutputInterface(refVC, event));
				interfaces.add(getInputInterface(refVC, event));
			}
		} else if (element instanceof EndElement) {
			if (refVC != null && event != null) {
				interfaces.add(getOutputInterface(refVC, event));
			}
		} else if (element instanceof StartElement) {
			if (refVC != null && event != null) {
				interfaces.add(getInputInterface(refVC, event));
			}
		}

		treeViewer.setInterfaces(interfaces);
	}

	private Interface getInputInterface(RefComponent refVC, String eventID) {
		// The referenced component is cast to ViewComponent and asked for the request interface of
		// the given event id.
		ViewComponent component = (ViewComponent) refVC.getComponent();
		return component.getEventRequestInterface(eventID);
	}

	private Interface getOutputInterface(RefComponent refVC, String eventID) {
		ViewComponent component = (ViewComponent) refVC.getComponent();
		// Counterpart of getInputInterface, returning the event's response interface.
		return component.getEventResponseInterface(eventID);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL));
		parent.setLayout(new GridLayout());
		// 入力項目用の表示用Composite
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		// The composite asks for a width of 600 pixels; the shared gridData field is reassigned
		// here and again in createTreeViewerComp.
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gridData.widthHint = 600;
		composite.setLayoutData(gridData);
		composite.setLayout(new GridLayout());

		createTreeViewerComp(composite);
	}

	private void createTreeViewerComp(Composite composite) {
		Composite treeViewerComp = getWidgetFactory().createComposite(composite);
		gridData = new GridData(GridData.FILL_BOTH);
		// The tree area asks for 150 pixels of height and is indented 9 pixels while filling the
		// remaining space.
		gridData.heightHint = 150;
		gridData.horizontalIndent = 9;
		treeViewerComp.setLayoutData(gridData);

		treeViewer = createTreeViewer(treeViewerComp);
	}

	private InterfaceTreeViewer createTreeViewer(Composite treeViewerComp) {
		return new InterfaceTreeViewer(treeViewerComp, "input", false, false);
	}

}
