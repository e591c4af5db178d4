/*
 * Supplies the text for each column of a two-column tree that holds controller interfaces, XSD
 * element declarations and XSD models. An interface row shows its ender name, or "<未設定>" when that
 * name is blank, in column 0, followed by "*" when it is a list. Column 1 shows "void" for a
 * void-typed interface, otherwise its model id. XSD element rows show the element name (with "*"
 * when multi) and the type name, XSD models show a simple name, and any other object shows an
 * empty string.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.part.provider;

import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceTreeLabelProvider;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * リクエストコントローラ用 複数インターフェース関連 ツリーコントロールラベルプロバイダー<br>
 */
public class CTRMultiInterfaceTreeLabelProvider extends MultiInterfaceTreeLabelProvider {

	/**
	 * Holds the ender name of the last Interface row rendered; it is overwritten on every
	 * Interface call and is never cleared for other row kinds.
	 */
	String name = "";
	
    /**
     * {@inheritDoc}
     */
    public String getColumnText(Object element, int columnIndex) {
        String result = "";

        // Controllerのインターフェース(IF)
        if (element instanceof Interface) {
            Interface item = (Interface) element;

            name = CTRContorUtil.getEnderNameByInterface(item);
        	
            switch (columnIndex) {
            case 0:
                // For example, an ender name "order" on a list interface gives "order*", while a
                // null or all-blank name on the same interface gives "<未設定>*".
                return name != null && name.trim().length() > 0 ? name+(item.isIsList() ? "*" : new String())
                                                                 : "<未設定>"+(item.isIsList() ? "*"
                                                                                               : new String());
            	
            // void.class.getName() yields "void", so void-typed interfaces never read getModel().
            case 1: return InterfaceType.TYPE_VOID.equals(item.getType()) ? void.class.getName() : item.getModel().getId();
            default : return result;
            }
        }
        // XSD要素
        else if (element instanceof XSDElementDeclaration) {
            XSDElementDeclaration xsdElement = (XSDElementDeclaration) element;

            switch (columnIndex) {
            case 0: return XSDUtil.isMultiElement(xsdElement) ? xsdElement.getName()+"*" : xsdElement.getName();
            case 1: return xsdElement.getType().getName();
            default : return result;
            }
        }
        // model連結用要素
        else if (element instanceof XSDModel) {
            XSDModel xsdModel = (XSDModel) element;
            // The column index is not checked here, so every column of a model row shows the same
            // simple name.
            return ModelUtil.getSimpleName(xsdModel.getId());
        }
        else {
            return result;
        }
    }
}
