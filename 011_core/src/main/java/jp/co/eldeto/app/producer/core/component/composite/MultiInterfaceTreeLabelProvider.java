/*
 * Supplies the icon and text for the two columns of the interface tree, where column 0 shows the
 * variable or element name and column 1 the type. Three kinds of rows are handled: Interface
 * models, XSD element declarations and XSDModel entries; any other element gets no image and empty
 * text. Name-column icons for non-XSD interfaces and simple-typed XSD elements come from a domain
 * definition lookup by name, using the project given at construction or else the active project.
 * Listener registration and dispose do nothing, and isLabelProperty returns false, so labels are
 * recomputed only when the viewer refreshes.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * 変数I/Fを表示するためのラベルプロバイダクラスです。
 * 
 */
public class MultiInterfaceTreeLabelProvider implements ITableLabelProvider {
    /**
     * Null when the no-argument constructor is used; the domain lookup then fills it with the
     * active project on first use and keeps it from then on.
     */
    private IProject project;
    /**
     * コンストラクタ。
     */
    public MultiInterfaceTreeLabelProvider() {
    }

    /**
     * <p>コンストラクタ。</p>
     *
     * @param project プロジェクト
     */
    public MultiInterfaceTreeLabelProvider(IProject project) {
        this.project = project;
    }
    /**
     * {@inheritDoc}
     */
    public void addListener(ILabelProviderListener listener) {
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
    }

    /**
     * {@inheritDoc}
     */
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void removeListener(ILabelProviderListener listener) {
    }

    /**
     * {@inheritDoc}
     */
    public Image getColumnImage(Object element, int columnIndex) {

        if (columnIndex == 0) {
            if (element instanceof Interface) {
                Interface inf = (Interface)element;

                // 種別取得
                InterfaceType type = inf.getType();
                // XSD and HTTP-request interfaces always show the XSD icon in the name column,
                // without any domain lookup.
                if(InterfaceType.TYPE_XSD == type
                        || InterfaceType.TYPE_HTTP_REQUEST_GET == type
                        || InterfaceType.TYPE_HTTP_REQUEST_POST == type
                        || InterfaceType.TYPE_XML_HTTP_REQUEST == type) {
                    return Activator.getImage("icons/xsd.gif");
                } else {
                    // 変数名が定義されているか
                    return getColumnImage(inf.getVariableName());
                }
            }
            // Simple-typed elements get a domain or no-domain icon keyed by their alias name;
            // complex-typed elements get the plain XSD icon.
            if (element instanceof XSDElementDeclaration) {
                XSDElementDeclaration xsdElement = (XSDElementDeclaration)element;

                //単純型の場合はドメインから情報取得
                if(xsdElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition){
                    return getColumnImage(xsdElement.getAliasName());
                }
                return Activator.getImage("icons/xsd.gif");
            }
            if (element instanceof XSDModel) {
                return Activator.getImage("icons/xsd/xsd_extension.gif");
            }

        } else if (columnIndex == 1) {
            if (element instanceof Interface) {
                Interface model = (Interface)element;
                InterfaceType type = model.getType();
                if (InterfaceType.TYPE_VOID.equals(type)) {
                    return Activator.getImage("icons/void.gif");
                }
                if (InterfaceType.TYPE_PRIMITIVE.equals(type)) {
                    // A primitive row shows the wrapper icon when it is nillable or its simple
                    // name is a wrapper type; only non-nillable primitive names get the primitive
                    // icon.
                    return model.isNillable() || XSDUtil.isSimpleNameForWrapperType(model) ?
                            Activator.getImage("icons/wrapper_class.gif") :
                            Activator.getImage("icons/primitive.gif");
                }
                if (InterfaceType.TYPE_PLATFORM.equals(type)) {
                    // The platform error icon appears only when InterfaceModelManager does not
                    // know the referenced model.
                    return InterfaceModelManager.exist(model.getModel()) ?
                            Activator.getImage("icons/platform.gif") :
                            Activator.getImage("icons/platform_error.gif");
                }
                if (InterfaceType.TYPE_XSD.equals(type)
                        || type.equals(InterfaceType.TYPE_HTTP_REQUEST_GET)
                        || type.equals(InterfaceType.TYPE_HTTP_REQUEST_POST)
                        || type.equals(InterfaceType.TYPE_XML_HTTP_REQUEST)
                        || type.equals(20)
                        || type.equals(11)
                        || type.equals(10)) {
                    // A model is flagged as an error only when InterfaceModelManager does not know
                    // it and its ID lacks the common XSD file prefix. A row with no model at all
                    // gets the void icon.
                    if(model.getModel() != null){
                        return !InterfaceModelManager.exist(model.getModel()) &&
                                !XSDUtil.hasCommonXsdFilePrefix(model.getModel().getId()) ?
                                        Activator.getImage("icons/xsd_error.gif") :
                                            Activator.getImage("icons/xsd.gif");
                    } else {
                        return  Activator.getImage("icons/void.gif");
                    }
                }

            } else if (element instanceof XSDElementDeclaration) {
                XSDElementDeclaration xsdElement = (XSDElementDeclaration)element;

                //単純型のみ、型の情報を持つ。単純型以外は型の情報を表示しない
                if(xsdElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition){

                    // Only simple types carry type information. A resolvable type gets the wrapper
                    // block icon if it is a list, nillable or a wrapper type name, and the
                    // primitive block icon otherwise; an unresolvable type gets the error icon.
                    if(XSDUtil.existType(xsdElement.getTypeDefinition())){
                        boolean isList = XSDUtil.isMultiElement(xsdElement);
                        boolean isNillable = xsdElement.isNillable();
                        String typeName = xsdElement.getType().getName();

                        return isList || isNillable || XSDUtil.isWrapperType(typeName, false) ?
                                Activator.getImage("icons/wrapper_class_block.gif") :
                                    Activator.getImage("icons/primitive_block.gif");
                    } else {
                        return Activator.getImage("icons/xsd_error.gif");
                    }
                }
                // Complex-typed elements show a generic XSD block icon instead of type details.
                return Activator.getImage("icons/xsd_block.gif");
            }
        }
        // Columns other than 0 and 1, and unhandled element kinds, get no image.
        return null;
    }

    /**
     * Returns null when there is no project to resolve a producer ID from. Otherwise the icon
     * tells whether a domain with this physical name exists in that producer.
     */
    private Image getColumnImage(String variableName){
        if(project == null) {
            project = InterfaceCompositeUtil.getActiveProject();
        }

        if(project == null){
            return null;
        }
        String producerId = ApplicationProducerProjectManager.getProducerId(project);
        IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, variableName);
        if(domain != null){
            return Activator.getImage("icons/domain.gif");
        } else {
            return Activator.getImage("icons/no_domain.gif");
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getColumnText(Object element, int columnIndex) {

        if (element instanceof Interface) {

            Interface item = (Interface)element;

            switch (columnIndex) {
            case 0:
                if (InterfaceType.TYPE_VOID.equals(item.getType())) {
                    // void.class.getName() yields "void", so void rows read "void" in both
                    // columns.
                    return void.class.getName();
                } else {
                    String name = item.getVariableName() != null ? item.getVariableName() : new String();
                    // List-typed interfaces get a trailing asterisk, for example "items" becomes
                    // "items*".
                    return name + (item.isIsList() ? "*" : new String());
                }
            case 1:
                if (InterfaceType.TYPE_VOID.equals(item.getType())) {
                    return void.class.getName();
                } else {
                    // An interface with no model is also shown as "void" in the type column.
                    if( item.getModel() == null ){
                        return void.class.getName();
                    }
                    return item.getModel().getId();
                }
            default:
                return "";
            }
        }
        if (element instanceof XSDElementDeclaration) {

            XSDElementDeclaration xsdElement = (XSDElementDeclaration)element;

            switch (columnIndex) {
            case 0:
                // Repeating elements are marked the same way as list interfaces, with a trailing
                // asterisk.
                if(XSDUtil.isMultiElement(xsdElement)){
                    return xsdElement.getName() + "*";
                }
                return xsdElement.getName();
            case 1:
                String typeName;
                typeName = xsdElement.getType().getName();
                // The timestamp type name is passed through StringUtil.lowerFirst before display;
                // every other type name is shown as is.
                if(XSDEntityUtil.TIMESTAMP_XSD_NAME.equals(typeName)){
                    return StringUtil.lowerFirst(typeName);
                }
                return typeName;
            default:
                return "";
            }
        }
        if (element instanceof XSDModel) {

            XSDModel xsdModel = (XSDModel)element;

            switch (columnIndex) {
            case 0:
                // The name column shows a simple name derived from the ID by ModelUtil, while the
                // type column shows the full ID.
                return ModelUtil.getSimpleName(xsdModel.getId());
            case 1:
                return xsdModel.getId();
            default:
                return "";
            }
        }
        // Any element kind not handled above shows empty text in every column.
        return "";
    }
}
