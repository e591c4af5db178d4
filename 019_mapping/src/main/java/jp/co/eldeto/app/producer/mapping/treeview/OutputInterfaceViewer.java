package jp.co.eldeto.app.producer.mapping.treeview;

import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.RequestControllerEndTypeModelUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Interface一覧の比較View
 *
 */
public class OutputInterfaceViewer {

	private Composite control;
	private TableViewer left;
	private TreeViewer right;

	/** 左Compositeの入力の説明文 */
	private String outputLabel;
	/** 一覧の説明文 */
	private String description;

	/** 右Compositeに表示するInterface */
	private Interface inf;
	/** 左Compositeで選択されたオブジェクト */
	private Object selected;

	/**
	 * 左Tableのラベル
	 */
	private LeftViewLabelProvider leftViewLabelProvider;

	public OutputInterfaceViewer(Composite parent, int style, String description, String outputLabel) {
		this.description = description;
		this.outputLabel = outputLabel;
		// The viewers are built here, so setInput can be called as soon as the constructor
		// returns.
		control = createControl(parent, style);

	}

	private Composite createControl(Composite parent, int style) {

		Composite control = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 600;
		data.widthHint = 600;

		GridLayout layout = new GridLayout();
		control.setLayout(layout);
		layout.verticalSpacing = 9;
		Label label = new Label(control, SWT.NONE);
		label.setText(description);
		data = new GridData(GridData.FILL_BOTH);

		// グループ作成
		Composite group = new Composite(control, SWT.NONE);
		// The same GridLayout instance is applied to both control and group, so changing spacing
		// here affects both.
		group.setLayout(layout);
		// The group and the sash share one GridData instance, so both fill the available space in
		// their parents.
		group.setLayoutData(data);
		label = new Label(group, SWT.NONE);
		label.setText(outputLabel);

		// The table is created before the tree, so the table is the left pane and the tree the
		// right.
		final SashForm sash = new SashForm(group, SWT.HORIZONTAL);
		sash.setLayoutData(data);
		// 左画面
		left = new TableViewer(sash, style);
		leftViewLabelProvider = new LeftViewLabelProvider();
		left.setLabelProvider(leftViewLabelProvider);
		left.setContentProvider(new LeftViewerContentProvider());
		// This internal listener is registered at creation, before any listener added through
		// addSelectionChangedListener.
		left.addSelectionChangedListener(new SelectionChangedListener());

		// 右画面
		right = new TreeViewer(sash, style);
		right.setLabelProvider(new RightTreeViewerLabelProvider());
		right.setContentProvider(new RightTreeViewerContentProvider());

		return control;
	}

	/**
	 * Leaves the label provider's list as it is, so existing prefixes keep showing.
	 */
	public void setInput(Object input) {
		left.setInput(input);
		left.refresh();
	}

	/**
	 * 左画面の選択イベント
	 */
	private class SelectionChangedListener implements ISelectionChangedListener {

		public void selectionChanged(SelectionChangedEvent event) {

			ISelection selection = event.getSelection();
			// An empty selection resets both selected and inf, so callers reading getSelected or
			// getSelectInfs after deselection get null.
			if(selection.isEmpty()) {
				selected = null;
				inf = null;
				// A null input empties the right tree.
				right.setInput(null);
				return;
			}

			IStructuredSelection s = (IStructuredSelection) selection;
			// With several rows selected, only the first one is used.
			selected = s.getFirstElement();


			// A selection that is none of these three types leaves inf at its previous value,
			// while selected is still updated. So getSelectInfs and getSelected can then refer to
			// different items.
			if(selected instanceof EnderElement){
				inf = ((EnderElement) selected).getOutput();
			}else if(selected instanceof EndElement){
				IFMUtil util = new IFMUtil();

				// An EndElement selected here must have at least one target edge; only the first
				// edge is used to look up its interface mapping, and an empty edge list throws.
				DirectedEdgeElement edgeElement = ((EndElement)selected).getTargetEdges().get(0);

				IFMFileRefInfo fileRefInfo = util.getInterfaceMapping(edgeElement);
				// The mapping is found in two steps: edge to file reference, then file reference
				// to mapping component.
				InterfaceMappingComponent interfaceMapping =  util.getInterfaceMapping(fileRefInfo);
				if(interfaceMapping != null){
					// When no mapping is found, inf is set to null and the right tree is cleared
					// by setInput(null) below.
					inf = interfaceMapping.getDirectInput().getXsdInfor();
				}else{
					inf = null;
				}
			}else if(selected instanceof Interface){
				inf = (Interface) s.getFirstElement();
			}
			// inf may be null here, which leaves the right tree empty.
			right.setInput(inf);
			// Level 2 expands the root interface and its direct child elements; deeper XSD
			// elements stay collapsed until the user opens them.
			right.expandToLevel(2);
		}
	}

	/**
	 * 左TableViewerのラベル　プロバイダー.
	 *
	 *
	 */
	private class LeftViewLabelProvider extends LabelProvider {

		private List<Object> selectedObjectList;

		public Image getImage(Object element) {
			return super.getImage(element);
		}

		@Override
		public String getText(Object element) {

			// Elements of any other type get an empty label.
			String elementLabelText = "";

			if(element instanceof Interface){
				elementLabelText = element == null ?
						super.getText(element) : ((Interface)element).getVariableName();
			}else if(element instanceof EnderElement){
				EnderElement ender = (EnderElement) element;

				// The end type id must resolve to a known end type, because its name is read
				// without a null check.
				RequestControllerEndType endType = RequestControllerEndTypeModelUtil.getRequestControllerEndModelById(ender.getEndTypeId());
				// The end type is looked up by id and its name is shown in square brackets before
				// the element name, for example "[x]name".
				String endTypeString = "[" +  endType.getName() + "]";
				elementLabelText = endTypeString + ender.getName();
			}else if(element instanceof EndElement){
				EndElement end = (EndElement) element;
				if(end.getName() != null){
					elementLabelText = end.getName();
				}else{
					// An unnamed EndElement is shown by its id in parentheses.
					elementLabelText = "(" + end.getId() + ")";
				}
			}

			// With no list set, labels carry no prefix. With a list, every element gets one of two
			// prefixes depending on whether it is contained in the list, tested by equals.
			if(selectedObjectList != null)
			{
				// 選択されてるオブジェクトに含まれていれば
				// 設定済み　そうじゃなければ未設定で表示する
				if(selectedObjectList.contains(element)) 				{
					elementLabelText = "[\u8a2d\u5b9a\u6e08]" + elementLabelText;
				}
				else
				{
					elementLabelText = "[\u672a\u8a2d\u5b9a]" + elementLabelText;
				}
			}

			return elementLabelText;
		}

		/**
		 * The caller's list is kept by reference, so later changes to it show up at the next label
		 * refresh.
		 */
		public void setSelectedList(List<Object> selectedObjectList) {
			this.selectedObjectList = selectedObjectList;
		}
	}

	public class LeftViewerContentProvider implements IStructuredContentProvider {
		public void dispose() {}
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		public Object[] getElements(Object inputElement) {
			// Only a List input yields rows. Any other input, including null, gives an empty
			// table.
			if (inputElement instanceof List) {
				// An array of the list's current contents is returned; later list changes appear
				// only after a refresh.
				return ((List<?>) inputElement).toArray();
			} else {
				return new Object[0];
			}
		}
	}

	public class RightTreeViewerLabelProvider extends LabelProvider {
		public Image getImage(Object element) {
			if (element instanceof Interface) {
				Interface model = (Interface) element;
				InterfaceType type = model.getType();
				if (InterfaceType.TYPE_VOID.equals(type)) {
					return Activator.getDefault().getImage("icons/void.gif");
				} else if (InterfaceType.TYPE_PRIMITIVE.equals(type)) {
					//プリミティブ型で文字列などのプリミティブラッパー型である(別名単純型)場合は、ラッパー型のアイコン
					if (model.isNillable()
							|| XSDUtil.isSimpleNameForWrapperType(model)) {
						return Activator.getDefault().getImage("icons/wrapper_class.gif");
					}
					return Activator.getDefault().getImage("icons/primitive.gif");
				} else if (InterfaceType.TYPE_PLATFORM.equals(type)) {
					// A platform interface whose model is not registered gets the error icon.
					if (InterfaceModelManager.exist(model.getModel())) {
						return Activator.getDefault().getImage("icons/platform.gif");
					} else {
						return Activator.getDefault().getImage("icons/platform_error.gif");
					}
				} else if (InterfaceType.TYPE_XSD.equals(type)) {
					// Shared XSD model files are never registered in InterfaceModelManager, so
					// their id prefix is checked separately to avoid showing the error icon for
					// them.
					if (InterfaceModelManager.exist(model.getModel())
							// 共有XSDモデルファイルの場合はInterfaceModelManagerには登録されないため除外
							|| XSDUtil.hasCommonXsdFilePrefix(model.getModel().getId())) {
						return Activator.getDefault().getImage("icons/xsd.gif");
					} else {
						return Activator.getDefault().getImage("icons/xsd_error.gif");
					}

				}
			} else if (element instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsdElement = (XSDElementDeclaration) element;
				if (xsdElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
					// A simple type that XSDUtil does not recognise is marked with the XSD error
					// icon.
					if (XSDUtil.existType(xsdElement.getTypeDefinition())) {
						NamedNodeMap nodeMap = xsdElement.getElement().getAttributes();
						// The attributes are read from the schema's DOM element, as written in the
						// file.
						Node nillableNode = nodeMap.getNamedItem("nillable");
						Node typeNode = nodeMap.getNamedItem("type");

						// A simple-typed element counts as a wrapper when its nillable attribute
						// is "true" or its type attribute names a wrapper type. Otherwise it is
						// shown as a primitive.
						if ((nillableNode != null
								&& Boolean.parseBoolean(nillableNode.getNodeValue()))
							|| (typeNode != null && XSDUtil.isWrapperType(typeNode.getNodeValue(), true)))
						{
							return Activator.getDefault().getImage("icons/wrapper_class_block.gif");
						} else {
							return Activator.getDefault().getImage("icons/primitive_block.gif");
						}
					} else {
						return Activator.getDefault().getImage("icons/xsd_error.gif");
					}
				} else {
					return Activator.getDefault().getImage("icons/xsd_block.gif");
				}
			}
			// Elements of other types get no icon.
			return null;
		}

		public String getText(Object element) {
			if (element instanceof Interface) {
				Interface item = (Interface) element;
				if (InterfaceType.TYPE_VOID.equals(item.getType())
						|| item.getModel() == null) {
					// A void interface, or one with no model, is always labelled with the name of
					// the void type, whatever its variable name.
					return void.class.getName();
				}
				String name = item.getVariableName() != null
					? item.getVariableName() : new String();
				String type = item.getModel() != null
					? item.getModel().getId() : new String();
				// Example: variable "user", a list, model id "User" gives "user* : User". A null
				// variable name gives " : User".
				return name + (item.isIsList()?"*":new String()) + " : " + type;
			} else if (element instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsdElement = (XSDElementDeclaration) element;
				// Multi-occurrence elements get the same "*" marker used for list interfaces.
				if (XSDUtil.isMultiElement(xsdElement) ) {
					return xsdElement.getName() + "*" + " : " + xsdElement.getType().getName();
				}
				return xsdElement.getName() + " : " + xsdElement.getType().getName();
			} else {
				return "";
			}
		}
	}

	public class RightTreeViewerContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof Collection) {
				// The members are not checked. They are returned as they are, and the label
				// provider shows non-matching types with empty text.
				Collection<Interface> elements = (Collection<Interface>) parentElement;
				return elements.toArray();
			} else if (parentElement instanceof Interface) {
				InterfaceType type = ((Interface) parentElement).getType();
				if (type.equals(InterfaceType.TYPE_XSD)||
					type.equals(InterfaceType.TYPE_HTTP_REQUEST_GET)||
					type.equals(InterfaceType.TYPE_HTTP_REQUEST_POST)||
					type.equals(InterfaceType.TYPE_XML_HTTP_REQUEST)
					) {
					try {
						if (((Interface) parentElement).getModel() == null) {
							// An XSD or HTTP type without a model shows itself as its only child,
							// so the tree root is the interface node rather than an empty view.
							return new Object[] {parentElement};
						}

						Model model = ((Interface) parentElement).getModel().getModel();
						if (model instanceof XSDModel) {
							XSDResourceImpl resource = ((XSDModel) model).getXSDResourceImpl();
							// Only the schema's first complex type is used, and its child elements
							// become the rows under the interface.
							return getChildNodes(XSDUtil.getFirstComplexType(resource.getSchema()));
						}
					} catch (Exception e) {
						// エラーは発生させない
					}
				} else if (type.equals(InterfaceType.TYPE_VOID)) {
					// A void interface also shows itself as its single node, so the void label and
					// icon appear at the root.
					return new Object[] {parentElement};
				}
				// This is also reached after a swallowed exception or a model that is not an
				// XSDModel, so such interfaces show no children.
				return new Object[0];

			} else if (parentElement instanceof XSDElementDeclaration) {
				return getChildNodes((XSDElementDeclaration) parentElement);
			}
			return new Object[0];
		}

		public Object[] getChildNodes(XSDElementDeclaration parentElement) {
			XSDTypeDefinition typeDefinition = parentElement.getTypeDefinition();
			if (typeDefinition != null
				&& typeDefinition instanceof XSDComplexTypeDefinition)
			{
				return getChildNodes((XSDComplexTypeDefinition) typeDefinition);
			}
			return new Object[0];
		}

		public Object[] getChildNodes(XSDComplexTypeDefinition typeDefinition) {
			return XSDUtil.getChildElementDeclarations(typeDefinition).toArray();
		}

		public Object getParent(Object element) {
			// 親が必要な場合、アクセサなどで対応する。
			return null;
		}

		public boolean hasChildren(Object element) {
			if (element instanceof Interface) {
				InterfaceType type = ((Interface) element).getType();
				if (type.equals(InterfaceType.TYPE_XSD)
						||type.equals(InterfaceType.TYPE_HTTP_REQUEST_GET)
						||type.equals(InterfaceType.TYPE_HTTP_REQUEST_POST)
						||type.equals(InterfaceType.TYPE_XML_HTTP_REQUEST)
				) {
					RefModel refModel = ((Interface) element).getModel();
					// A model-less interface reports no children, even though getChildren returns
					// the interface itself. That self row is only used at the root, through
					// getElements.
					if (refModel == null) {
						return false;
					}
					// Children are only offered for models registered in InterfaceModelManager. An
					// unregistered model shows no expand arrow even though getChildren could still
					// return elements.
					return InterfaceModelManager.exist(refModel);
				}
				return false;
			} else if (element instanceof XSDElementDeclaration) {
				XSDTypeDefinition typeDefinition = ((XSDElementDeclaration) element).getTypeDefinition();
				// Only complex-typed elements can be expanded; simple-typed elements are leaves.
				return typeDefinition instanceof XSDComplexTypeDefinition? true:false;
			} else {
				return false;
			}
		}

		/**
		 * The root input is expanded through the same rules as any tree node, so a Collection
		 * input shows its members and an Interface input shows its schema elements.
		 */
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Returns the interface currently shown on the right, or null after an empty selection or when
	 * no mapping was found.
	 */
	public Interface getSelectInfs(){
		// An unsupported selection leaves this at its earlier value.
		return inf;
	}

	public Object getSelected(){
		return selected;
	}

	/**
	 * 左画面のSelectionChentイベントにリスナを追加します.
	 * @param lis
	 */
	public void addSelectionChangedListener(ISelectionChangedListener lis){
		// Listeners added here run alongside the internal listener that updates the right tree, so
		// the order between them is not controlled here.
		left.addSelectionChangedListener(lis);
	}

	public Composite getControl() {
		return control;
	}

	/**
	 * インターフェース ビューワーの入力を追加する.
	 * @param input
	 * @param selectedObjectList 設定済み判断対象リスト
	 */
	public void setInput(Object input, List<Object> selectedObjectList)
	{
		// A null list keeps whatever list the label provider already holds, so earlier prefixes
		// keep showing. Passing a list replaces it.
		if(selectedObjectList != null)
		{
			leftViewLabelProvider.setSelectedList(selectedObjectList);
		}
		// Unlike the one-argument setInput, no explicit refresh follows.
		left.setInput(input);
	}
}
