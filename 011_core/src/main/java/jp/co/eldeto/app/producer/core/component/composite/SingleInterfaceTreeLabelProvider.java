/*
 * Gives icon and text for column 0 of the interface tree for three element kinds: Interface,
 * XSDElementDeclaration and XSDModel. Other columns, and any other element kind, get no image and
 * an empty string. The listener methods do nothing and isLabelProperty returns false. Icons are
 * loaded by path through Activator.getImage.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SingleInterfaceTreeLabelProvider implements ITableLabelProvider {

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {

		// Only the first column shows images.
		if (columnIndex != 0) {
			return null;
		}

		if(element instanceof Interface){

			Interface model = (Interface) element;
			InterfaceType type = model.getType();

			if (type.equals(InterfaceType.TYPE_VOID)) {
				return Activator.getImage("icons/void.gif");
			}

			if (InterfaceType.TYPE_PRIMITIVE.equals(type)) {

				// A primitive is shown as a wrapper class when it is nillable or its simple name
				// is a wrapper type.
				if ( model.isNillable() || XSDUtil.isSimpleNameForWrapperType(model) ){
					return Activator.getImage("icons/wrapper_class.gif");
				}

				return Activator.getImage("icons/primitive.gif");

			}else if(type.equals(InterfaceType.TYPE_PLATFORM)){

				// Platform models unknown to InterfaceModelManager get the error icon.
				if ( InterfaceModelManager.exist( model.getModel() ) ) {
					return Activator.getImage("icons/platform.gif");
				}

				return Activator.getImage("icons/platform_error.gif");

			}else if(InterfaceType.TYPE_XSD.equals(type) || type.equals(InterfaceType.TYPE_HTTP_REQUEST_GET) || type.equals(InterfaceType.TYPE_HTTP_REQUEST_POST) || type.equals(InterfaceType.TYPE_XML_HTTP_REQUEST) || type.equals(20) || type.equals(11) || type.equals(10)){

				// An XSD-style interface with no model is drawn like void; with a model it gets
				// the normal icon if known or carrying the common XSD file prefix, else the error
				// icon.
				if ( model.getModel() != null ) {

					if ( InterfaceModelManager.exist( model.getModel() ) || XSDUtil.hasCommonXsdFilePrefix(model.getModel().getId()) ) {
						return Activator.getImage("icons/xsd.gif");
					}

					return Activator.getImage("icons/xsd_error.gif");

				}else{

					return Activator.getImage("icons/void.gif");

				}

			}

		}else if(element instanceof XSDElementDeclaration){

			XSDElementDeclaration xsdElement = (XSDElementDeclaration) element;

			//単純型かどうか
			if (xsdElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				// A simple type not found by XSDUtil.existType gets the error icon.
				if(XSDUtil.existType(xsdElement.getTypeDefinition())){

					//複数要素か
					boolean isList = XSDUtil.isMultiElement(xsdElement);

					//null許可か
					boolean isNillable = xsdElement.isNillable();

					//要素の型名の取得
					String typeName = xsdElement.getType().getName();

					// List elements, nillable elements and wrapper type names all use the
					// wrapper-class block icon.
					if ( isList || isNillable ||  XSDUtil.isWrapperType(typeName, Boolean.FALSE) ) {
						return Activator.getImage("icons/wrapper_class_block.gif");
					} else {
						return Activator.getImage("icons/primitive_block.gif");
					}

				}else{
					return Activator.getImage("icons/xsd_error.gif");
				}

			} else {

				// Non-simple (complex) type definitions use the plain block icon.
				return Activator.getImage("icons/xsd_block.gif");

			}

		}else if(element instanceof XSDModel){
			return Activator.getImage("icons/xsd/xsd_extension.gif");
		}

		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {

		if(element instanceof Interface){

			Interface item = (Interface) element;

			switch (columnIndex) {
				case 0:

					if ( item.getType().equals(InterfaceType.TYPE_VOID) ) {
						// void.class.getName() yields "void", so void entries and entries without
						// a model both read "void".
						return void.class.getName();
					}

					if ( item.getModel() == null ) {
						return void.class.getName();
					}

					/* void型でない場合 */
					return item.getModel().getId() + ( item.isIsList() ? "*" : (new String()) );

				default:
					return "";
			}

		}else if(element instanceof XSDElementDeclaration){

			XSDElementDeclaration xsdElement = (XSDElementDeclaration) element;

			switch (columnIndex) {
				case 0:

					if ( XSDUtil.isMultiElement(xsdElement) ) {

						// A multi element named "item" of type "string" reads "item* - string".
						return xsdElement.getName() + "*" + " - " + xsdElement.getType().getName();

					} else {

						return xsdElement.getName() + " - " + xsdElement.getType().getName();

					}

				default:
					return "";
			}

		}else if(element instanceof XSDModel){

			XSDModel xsdModel = (XSDModel) element;

			switch (columnIndex) {
				case 0:
					return xsdModel.getId();

				default:
					return "";
			}

		}

		return "";

	}

}
