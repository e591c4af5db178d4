/*
 * Base class for property sections that show a component's input and output interfaces in a tree
 * viewer composite supplied by a subclass. setInput resolves the selection to an Element through a
 * ShapeNodeEditPart's notation Node. When a CompartmentEditPart is selected, it first climbs to
 * the part's parent. initialization then passes the component's inputs and outputs to the
 * composite, or null to both when nothing resolves. createControls must run before setInput,
 * because the setters use the composite created there.
 */
package jp.co.eldeto.app.producer.core.component.sheets;

import jp.co.eldeto.app.producer.core.component.composite.InputAndOutputTreeViewerComposite;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * プロパティにコンポーネントのインターフェースを表示するための抽象クラスです。
 */
public abstract class InterfaceForComponentPropertySection extends AbstractModelerPropertySection {

	/**
	 * Holds the Element resolved by the latest setInput; null when the selection has no component
	 * element.
	 */
	private Element componentElement = null;
	
	private InputAndOutputTreeViewerComposite treeViewerComp;

	@Override
	public void setInput(final IWorkbenchPart part, final ISelection selection) {
		// Reset first, so an element from a previous selection is never kept.
		componentElement = null;
		if (selection.isEmpty()
				|| (false == selection instanceof StructuredSelection)) {
			// An empty or non-structured selection only goes to the superclass, and the composite
			// is not updated.
			super.setInput(part, selection);
			return;
		}

		Object element = ((StructuredSelection) selection).getFirstElement();
		// A nested component is shown through its compartment, so the parent shape is used to find
		// the component.
		if (element instanceof CompartmentEditPart) {
			// ネストしたコンポーネントを選択した場合も
			// インプット・アウトプットを表示するため
			element = ((CompartmentEditPart) element).getParent();
		}

		if (element instanceof ShapeNodeEditPart) {
			Object model = ((ShapeNodeEditPart) element).getModel();
			if (model instanceof Node) {
				// The edit part's model is a notation Node, and getElement returns the semantic
				// object it draws.
				EObject eObject = ((Node) model).getElement();
				if (eObject instanceof Element) {
					componentElement = (Element) eObject;
				}
			}
		}
		// Runs even when no Element was found; a null element clears both interface lists.
		initialization(componentElement);
	}

	protected void initialization(Element componentElement) {
		Component component = getComponent(componentElement);
		// A missing component, or a component with no interface list, clears both views.
		if (component == null || component.getInterfaces() == null) {
			setInputInterfaces(null);
			setOutputInterfaces(null);
			return;
		}

		// The views are filled from getInputs and getOutputs; getInterfaces is used only for the
		// null check above.
		setInputInterfaces(component.getInputs());
		setOutputInterfaces(component.getOutputs());
	}

	protected Component getComponent(Element componentElement) {
		// Null is returned for a null element, a missing reference, or a reference whose exist()
		// reports false, and in those cases getComponent is never called.
		RefComponent refComponent = componentElement != null ? componentElement.getComponent() : null;
		if (componentElement == null || refComponent == null
				|| refComponent.exist() == false) {
			return null;
		}

		return refComponent.getComponent();
	}

	@Override
	public void createControls(final Composite parent, final TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		createComposite(parent);
	}

	/**
	 * コントロール生成
	 * 
	 * @param parent
	 *            親オブジェクト
	 */
	public void createComposite(Composite parent) {
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// The parent is stretched in both directions so the tree viewer can use the full height of
		// the tab.
		parent.setLayoutData(gridData);
		// The subclass decides which tree viewer composite is built.
		treeViewerComp = createInputAndOutputComposite(parent);
	}

	/**
	 * InputAndOutputTreeViewerCompositeを
	 * 継承した継承先のクラスを生成します。
	 * 
	 * @param parent
	 *            親オブジェクト
	 * @return InputAndOutputTreeViewCompositeの継承クラス
	 */
	public abstract InputAndOutputTreeViewerComposite createInputAndOutputComposite(Composite parent);

	/**
	 * インプットインターフェース情報を設定します。
	 */
	public void setInputInterfaces(EList<Interface> interfaces) {
		this.getTreeViewerComp().setInputInterfaces(interfaces);
	}

	/**
	 * アウトプットインターフェース情報を設定します。
	 */
	public void setOutputInterfaces(EList<Interface> interfaces) {
		// setOuputInterfaces is the composite's method name as it is spelled there.
		this.getTreeViewerComp().setOuputInterfaces(interfaces);
	}

	/**
	 * @return the treeViewerComp
	 */
	public InputAndOutputTreeViewerComposite getTreeViewerComp() {
		return treeViewerComp;
	}

}
