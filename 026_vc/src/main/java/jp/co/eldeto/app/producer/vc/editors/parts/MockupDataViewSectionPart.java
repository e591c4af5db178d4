/*
 * Builds a form section holding a two-column tree of a view component's send data and its event
 * response data. The constructor registers an EMF adapter on the view component, lays out the
 * section and creates the tree. The tree's input is a list that setInput builds from the
 * component's view model and event response interfaces. When the component's interfaces feature is
 * set, the adapter calls setInput again so the tree follows the model, and dispose removes the
 * adapter. The inner label provider draws column 0 as styled name text with an icon and column 1
 * as plain type text.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeContentProvider;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;

public class MockupDataViewSectionPart extends SectionPart {

	/**
	 * The model shown in the tree; setInput reads its view model and event response list fresh on
	 * every call.
	 */
	private ViewComponent viewComponent;
	private Composite composite;
	private TreeViewer mockupDataTreeViewer;
	/**
	 * Kept in a field so dispose removes the same instance that was added.
	 */
	private ViewComponentAdapter viewComponentAdapter;

	public MockupDataViewSectionPart(Composite parent,FormToolkit toolkit, ViewComponent viewComponent) {
		// DESCRIPTION and TITLE_BAR give the section a title bar and a description line, which the
		// next two calls fill in.
		super(parent, toolkit, Section.DESCRIPTION|Section.TITLE_BAR);
		getSection().setText("モックアップデータビュー");
		getSection().setDescription("モックアップデータを設定する項目を選択してください。");

		// Must be assigned before createMockupDataTreeViewer runs, because that method ends in
		// setInput, which reads this field.
		this.viewComponent = viewComponent;
		// The adapter is removed from the view component when this part is disposed.
		this.viewComponentAdapter = new ViewComponentAdapter();
		this.viewComponent.eAdapters().add(this.viewComponentAdapter);

		// Sectionのレイアウト設定
		getSection().setLayout(new FillLayout());
		getSection().setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

		// This composite becomes the section's client, so the tree inside it shows and hides with
		// the section.
		composite = toolkit.createComposite(getSection());
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

		getSection().setClient(composite);

		createMockupDataTreeViewer();
	}

	private void createMockupDataTreeViewer(){
		mockupDataTreeViewer = new TreeViewer(composite,SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL| SWT.FULL_SELECTION);
		mockupDataTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

	    // Column 0 shows the variable name and column 1 the data type. These widths are only
	    // starting values, because every column is packed after the input is set.
	    TreeColumn colVar = new TreeColumn(mockupDataTreeViewer.getTree(), SWT.LEFT);
	    colVar.setText("変数名");
	    colVar.setWidth(150);

	    TreeColumn colType = new TreeColumn(mockupDataTreeViewer.getTree(), SWT.LEFT);
	    colType.setText("データ型");
	    colType.setWidth(300);

	    mockupDataTreeViewer.getTree().setHeaderVisible(true);
	    mockupDataTreeViewer.getTree().setLinesVisible(true);
	    mockupDataTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

	    mockupDataTreeViewer.setContentProvider(new InterfaceTreeContentProvider());
	    mockupDataTreeViewer.setLabelProvider(new MockupDataLabelProvider());

	    // Property names and cell editors pair by position with the two columns, and both editors
	    // are created read-only.
	    mockupDataTreeViewer.setColumnProperties(new String[]{"name", "type"});

        CellEditor[] editors = { new TextCellEditor(mockupDataTreeViewer.getTree(),SWT.READ_ONLY), new TextCellEditor(mockupDataTreeViewer.getTree(),SWT.READ_ONLY)};

        mockupDataTreeViewer.setCellEditors(editors);

	    // The input is set before packing so that pack sizes each column to its preferred width
	    // for the rows shown. This replaces the widths given above.
	    setInput();

	    for(TreeColumn column : mockupDataTreeViewer.getTree().getColumns()){
	    	column.pack();
	    }
	}

	@Override
	public void dispose() {
		viewComponent.eAdapters().remove(viewComponentAdapter);
		super.dispose();
	}

	/**
	 * Builds a new list on each call. The view model comes first, only when it and its model are
	 * non-null, followed by every event response interface in order. With neither, the tree gets
	 * an empty list and shows no rows.
	 */
	private void setInput(){
		List<Interface> mockupTargetInterfaces = new ArrayList<Interface>();
		// 送信データ
		Interface viewModel = viewComponent.getViewModel();
		if(viewModel != null && viewModel.getModel() != null){
			mockupTargetInterfaces.add(viewModel);
		}
		// 受信データ・イベントデータ
		EList<Interface> eventResponseInterfaces = viewComponent.getEventResponseInterfaces();
		if(eventResponseInterfaces.size() > 0){
			mockupTargetInterfaces.addAll(eventResponseInterfaces);
		}

		mockupDataTreeViewer.setInput(mockupTargetInterfaces);
	}

	/**
	 * Serves both columns. update branches on the column index, and the table-provider methods
	 * supply the text for column 1.
	 */
	class MockupDataLabelProvider extends StyledCellLabelProvider implements
			ITableLabelProvider {

		/**
		 * Icons for column 0: the void and request types each have their own icon. An XSD
		 * interface uses the error icon unless the model manager knows its model or its id has the
		 * common XSD prefix. Element declarations get the XSD icon for complex types, and
		 * otherwise the primitive or wrapper icon.
		 */
		public Image getImage(Object element) {
			if( element instanceof Interface ){
				Interface model = (Interface) element;
				InterfaceType type = model.getType();
				if(InterfaceType.TYPE_VOID.equals(type)){
					// voidタイプの場合
					return Activator.getDefault().getImage("icons/void.gif");
				}else if(type.equals(InterfaceType.TYPE_HTTP_REQUEST_GET)
						|| type.equals(InterfaceType.TYPE_HTTP_REQUEST_POST)
						|| type.equals(InterfaceType.TYPE_XML_HTTP_REQUEST)){
					// mockup topの場合
					return Activator.getDefault().getImage("icons/mockup_top.gif");
				}else if( type.equals(InterfaceType.TYPE_XSD) ){
					// XSDタイプの場合
					if(InterfaceModelManager.exist(model.getModel()) ||
							XSDUtil.hasCommonXsdFilePrefix(model.getModel().getId())){
						return Activator.getDefault().getImage("icons/xsd.gif");
					}else{
						return Activator.getDefault().getImage("icons/xsd_error.gif");
					}
				}
			}else if (element instanceof XSDElementDeclaration) {
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) element;
				if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					return Activator.getDefault().getImage("icons/xsd.gif");
				} else {
					// Only an explicit nillable="true" parses as true; an absent attribute is an
					// empty string and reads as false. A type that is not nillable and not a
					// wrapper name gets the primitive icon, and anything else gets the wrapper
					// icon.
					String isNillable = elementDeclaration.getElement().getAttribute("nillable");
					if(!Boolean.parseBoolean(isNillable) && !XSDUtil.isWrapperType(elementDeclaration.getType().getName(),false)){
						return Activator.getDefault().getImage("icons/primitive.gif");
					}else{
						return Activator.getDefault().getImage("icons/wrapper_class.gif");
					}
				}
			}
			return null;
		}

		/**
		 * Returns the model's id plus "*" for list interfaces, for example "Order*". Non-interface
		 * elements give null.
		 */
		public String getText(Object element) {
			if( element instanceof Interface ){
				Interface item = ( Interface ) element;
				return item.getModel().getId() + (item.isIsList() ? "*" : new String() );
			}
			return null;
		}

		@Override
		public void update(ViewerCell cell) {
			Object element = cell.getElement();
			// Column 0 gets the styled name, its qualifier and an icon. Other columns take plain
			// text from getColumnText, with null turned into an empty string.
			if (cell.getColumnIndex() == 0) {
				StyledString styledString = getStyledText(element);

				cell.setText(styledString.getString());
				cell.setStyleRanges(styledString.getStyleRanges());
				cell.setImage(getImage(element));
			} else {
				String text = getColumnText(element, cell.getColumnIndex());
				cell.setText(text != null ? text : new String());
				// Null ranges draw the plain column text without any styling.
				cell.setStyleRanges(null);
				// getColumnImage returns null for every column except 0, so non-zero columns have
				// no icon.
				cell.setImage(getColumnImage(element, cell.getColumnIndex()));
			}
			super.update(cell);
		}

		/**
		 * Example: a complex-typed element "items" with maxOccurs="unbounded" becomes "items*",
		 * followed by " - " and the XSD id when both schema checks pass. A simple-typed element
		 * "age" of type "int" becomes "age - int", so the type name appears in column 0 as well as
		 * in column 1.
		 */
		public StyledString getStyledText(Object element) {
			if (element instanceof Interface) {
				Interface item = ( Interface ) element;
				String name = item.getVariableName() != null ? item
						.getVariableName() : new String();
				return new StyledString(name + (item.isIsList() ? "*" : new String()));
			} else if (element instanceof XSDElementDeclaration) {
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) element;
				if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) elementDeclaration.getTypeDefinition();
					String maxOccurs = elementDeclaration.getElement().getAttribute("maxOccurs");
					// DOM getAttribute returns an empty string when maxOccurs is absent, so the
					// call does not fail and the element is not treated as a list.
					boolean isListType = maxOccurs.equals("unbounded");
					// マスタLabel設定
					String variableName = isListType ? elementDeclaration.getAliasName() + "*" : elementDeclaration.getAliasName();
					// グレーの修飾文字列設定
					if(complexType.getSchema() != null && elementDeclaration.getSchema().getTargetNamespace() != null){
						return new StyledString(variableName)
									.append(" - " , StyledString.QUALIFIER_STYLER)
									.append(XSDUtil.getXSDIdFromURINamespace(complexType.getSchema().getTargetNamespace()), StyledString.QUALIFIER_STYLER);
					}else{
						return new StyledString(variableName);
					}

				} else {
					return new StyledString(elementDeclaration.getAliasName())
								.append(" - " , StyledString.QUALIFIER_STYLER)
								.append(elementDeclaration.getTypeDefinition().getAliasName(), StyledString.QUALIFIER_STYLER);
				}
			} else if (element instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) element;
				return new StyledString(complexTypeDefinition.getAliasName());
			}
			return new StyledString("");
		}

		/**
		 * Only column 0 has an icon, chosen by the same rules as getImage; every other column
		 * index returns null.
		 */
		public Image getColumnImage(Object element,int columnIndex) {
			switch (columnIndex) {
			case 0:
				if( element instanceof Interface ){
					Interface model = (Interface) element;
					InterfaceType type = model.getType();
					if(InterfaceType.TYPE_VOID.equals(type)){
						// voidタイプの場合
						return Activator.getDefault().getImage("icons/void.gif");
					}else if(type.equals(InterfaceType.TYPE_HTTP_REQUEST_GET)
							|| type.equals(InterfaceType.TYPE_HTTP_REQUEST_POST)
							|| type.equals(InterfaceType.TYPE_XML_HTTP_REQUEST)){
						// mockup topの場合
						return Activator.getDefault().getImage("icons/mockup_top.gif");
					}else if( type.equals(InterfaceType.TYPE_XSD) ){
						// XSDタイプの場合
						if(InterfaceModelManager.exist(model.getModel()) ||
								XSDUtil.hasCommonXsdFilePrefix(model.getModel().getId())){
							return Activator.getDefault().getImage("icons/xsd.gif");
						}else{
							return Activator.getDefault().getImage("icons/xsd_error.gif");
						}
					}
				}else if (element instanceof XSDElementDeclaration) {
					XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) element;
					if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
						return Activator.getDefault().getImage("icons/xsd.gif");
					} else {
						String isNillable = elementDeclaration.getElement().getAttribute("nillable");
						if(!Boolean.parseBoolean(isNillable) && !XSDUtil.isWrapperType(elementDeclaration.getType().getName(),false)){
							return Activator.getDefault().getImage("icons/primitive.gif");
						}else{
							return Activator.getDefault().getImage("icons/wrapper_class.gif");
						}
					}
				}
				return null;
			default:
				return null;
			}
		}

		/**
		 * Interface rows fill column 0 only. Complex-typed elements put the name in column 0, and
		 * the XSD id in column 1 when the schema checks hold. Simple-typed elements put the
		 * element alias and the type alias in columns 0 and 1. Other elements give null, which
		 * update turns into an empty string.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof Interface) {
				Interface item = ( Interface ) element;
				switch (columnIndex) {
				case 0:
					String name = item.getVariableName() != null ? item
							.getVariableName() : new String();
					return name + (item.isIsList() ? "*" : new String());
				default:
					return new String();
				}
			} else if (element instanceof XSDElementDeclaration) {
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) element;
				if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) elementDeclaration.getTypeDefinition();
					String maxOccurs = elementDeclaration.getElement().getAttribute("maxOccurs");
					boolean isListType = maxOccurs.equals("unbounded");
					// マスタLabel設定
					String variableName = isListType ? elementDeclaration.getAliasName() + "*" : elementDeclaration.getAliasName();
					// 名前空間のXSD ID設定
					if(complexType.getSchema() != null && elementDeclaration.getSchema().getTargetNamespace() != null){
						switch (columnIndex) {
						case 0:
							return variableName;
						case 1:
							return XSDUtil.getXSDIdFromURINamespace(complexType.getSchema().getTargetNamespace());
						default:
							return new String();
						}
					}else{
						switch (columnIndex) {
						case 0:
							return variableName;
						default:
							return new String();
						}
					}

				} else {
					switch (columnIndex) {
					case 0:
						return elementDeclaration.getAliasName();
					case 1:
						return elementDeclaration.getTypeDefinition().getAliasName();
					default:
						return new String();
					}
				}
			}
			return null;
		}

	}

	/**
	 * Listens on the view component and refreshes the tree input when its interfaces feature is
	 * set.
	 */
	class ViewComponentAdapter implements Adapter{

		/**
		 * The notifier recorded through setTarget.
		 */
		private Notifier target;

		@Override
		public Notifier getTarget() {
			return target;
		}

		@Override
		public boolean isAdapterForType(Object type) {
			return false;
		}

		/**
		 * A null notification is ignored. setInput rebuilds the list from the component's current
		 * state, so no values are taken from the notification itself.
		 */
		@Override
		public void notifyChanged(Notification notification) {
			// ModelPackage上のフィーチャー COMPONENT__INTERFACES が設定されたら入力を再設定
			if (notification != null && notification.getEventType() == Notification.SET
					&& notification.getFeatureID(ModelPackage.class) == ModelPackage.COMPONENT__INTERFACES){
				// Other event types on this feature, such as ADD or REMOVE, do not refresh the tree.
				setInput();
			}
		}

		@Override
		public void setTarget(Notifier newTarget) {
			this.target = newTarget;
		}

	}
}
