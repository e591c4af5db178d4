/*
 * Supplies icons and labels for viewer rows that show Interface models and XSD element
 * declarations or complex types. update drives rendering: it takes the cell's element, gets text
 * and style ranges from getStyledText and the icon from getImage, and then lets the superclass
 * paint the styled cell. Icons depend on the interface type, or for XSD elements on whether the
 * type is complex, nillable or a wrapper type. List-valued items get a trailing "*".
 * getColumnImage and getColumnText split the same information over columns, with the name in
 * column 0.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;

public class MockupDataViewLabelProvider extends StyledCellLabelProvider implements IBaseLabelProvider {

	/**
	 * Returns null (no icon) in three cases: an Interface without a model, an interface type other
	 * than the four checked below, and an element that is neither an Interface nor an
	 * XSDElementDeclaration.
	 */
	public Image getImage(Object element) {
		if( element instanceof Interface ){
			Interface model = (Interface) element;
			if(model.getModel() == null){
				return null;
			}
			InterfaceType type = model.getType();
			// Checks run in order: void, then the three request types, then XSD. An XSD interface
			// gets the normal icon when the model manager knows its model or its id has the common
			// XSD file prefix, and the error icon otherwise.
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
			// Any element whose type is complex gets the XSD icon, whatever its nillable or
			// maxOccurs values.
			if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				return Activator.getDefault().getImage("icons/xsd.gif");
			} else {
				// DOM getAttribute gives an empty string when nillable is absent, and
				// Boolean.parseBoolean reads anything except "true" (in any case) as false. So
				// only an explicit nillable="true" picks the wrapper icon. Otherwise a type name
				// that isWrapperType accepts also gives the wrapper icon, and any other name gives
				// the primitive icon.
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
	 * Builds the label from the model's id, not the variable name. For example, id "Order" with
	 * isIsList true gives "Order*". An Interface without a model gives "", and other elements give
	 * null.
	 */
	public String getText(Object element) {
		if( element instanceof Interface ){
			Interface item = ( Interface ) element;
			if(item.getModel() == null){
				return "";
			}
			return item.getModel().getId() + (item.isIsList() ? "*" : new String() );
		}
		return null;
	}

	@Override
	public void update(ViewerCell cell) {
		Object element = cell.getElement();
		StyledString styledString = getStyledText(element);

		cell.setText(styledString.getString());
		cell.setStyleRanges(styledString.getStyleRanges());
		cell.setImage(getImage(element));
		super.update(cell);
	}

	/**
	 * Interface rows show the variable name (empty when null) plus "*" for lists. A complex-typed
	 * element gets "*" only when maxOccurs is exactly "unbounded", so maxOccurs="5" gives no star.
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
				boolean isListType = "unbounded".equals(maxOccurs);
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
				// Example: element "age" of simple type "int" renders as "age - int", with " -
				// int" in qualifier style.
				return new StyledString(elementDeclaration.getAliasName())
							.append(" - " , StyledString.QUALIFIER_STYLER)
							.append(elementDeclaration.getTypeDefinition().getAliasName(), StyledString.QUALIFIER_STYLER);
			}
		} else if (element instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) element;
			return new StyledString(complexTypeDefinition.getAliasName());
		}

		// Unknown elements get an empty StyledString, never null, so update can read its string
		// and ranges without a check.
		return new StyledString("");
	}

	/**
	 * Only column 0 carries an icon. It follows the same choices as getImage, except that an
	 * Interface without a model is not screened out first.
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
	 * Column 0 holds the name, with "*" for lists, and column 1 holds the type alias or namespace
	 * id. Columns with no value get an empty string, while elements of other classes get null.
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
				// DOM getAttribute returns an empty string when maxOccurs is absent, so this is
				// false and the call does not fail.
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
				// Example: element "age" of simple type "int" gives "age" in column 0 and "int" in
				// column 1.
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
