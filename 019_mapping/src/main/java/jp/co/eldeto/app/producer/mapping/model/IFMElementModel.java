/*
 * Represents a child node of the IFM tree that wraps an XSD feature. setXSDElement uses
 * IFMMappingUtil to derive names, types, array and nillable flags, and the mapping string. Only
 * INNERXSD nodes defer child creation, until getElements expands the element's complex type. The
 * index, before-advice id and referenced interface are all read through the parent chain up to the
 * IFMBaseModel root.
 */
package jp.co.eldeto.app.producer.mapping.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.mapping.util.IFMMappingUtil;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * IFMで使用される要素のクラスです。
 */
public class IFMElementModel extends IFMDataModel
{
    /**
     * The wrapped XSD object, kept so that its children can be expanded later.
     */
    private Object element;

    /**
     * コンストラクタ
     * 
     * @param baseModel
     */
    public IFMElementModel(IFMDataModel baseModel)
    {
        setParent(baseModel);
    }

    @Override
    public IFMElementModel createChild()
    {
        IFMElementModel model = new IFMElementModel(this);
        super.getElements().add(model);
        return model;
    }

    public void setXSDElement(Object xsdElement)
    {
        this.element = xsdElement;
        // Any value that is not an XSDFeature is stored but sets no fields and leaves childCreated
        // false.
        if (xsdElement instanceof XSDFeature)
        {
            XSDFeature xsdFeature = (XSDFeature) xsdElement;

            setArray(IFMMappingUtil.isArray(xsdFeature));
            setTypeName(IFMMappingUtil.getType(xsdFeature));
            setSimpleTypeName(IFMMappingUtil.getSimpleType(xsdFeature));
            setVarName(IFMMappingUtil.getName(xsdFeature));
            // An array "items" of type "Item" displays as "*items : Item".
            setDisplayName((isArray() ? "*" : "") + getVarName() + " : " + getSimpleTypeName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            setType(IFMMappingUtil.getIFMDataType(xsdElement));
            
            setNillable(IFMMappingUtil.getXsdElementNillable(xsdElement));
            
            // Must come after the array flag and names are set, since the mapping string is built
            // from them.
            createMapping();
            
            if(getType() != IFMDataType.IFM_DATATYPE_INNERXSD)
            {
                setChildCreated(true);
            }
        }
    }

    private void createMapping()
    {
        String mapStr;

        if (isArray())
        {
            // Gives "*items|Item" for an array and just "items" otherwise.
            mapStr = "*" + getVarName() + "|" + getSimpleTypeName(); //$NON-NLS-1$
        }
        else
        {
            mapStr = getVarName();
        }

        setMappingStr(mapStr);
    }

    private void createChildren(Object element)
    {
        setChildCreated(true);

        if (element == null)
        {
            return;
        }

        // Only element declarations with a complex type expand; anything else leaves the node
        // childless, with the flag already set.
        if (element instanceof XSDElementDeclaration)
        {
            XSDElementDeclaration parentElement = (XSDElementDeclaration) element;
            XSDTypeDefinition xsdTypeDef = parentElement.getTypeDefinition();

            setCurrentXsdType(xsdTypeDef);

            if (xsdTypeDef != null && xsdTypeDef instanceof XSDComplexTypeDefinition)
            {
                createChildrenFromXSDComplexType((XSDComplexTypeDefinition) xsdTypeDef);
            }
        }
    }

    @Override
    public List<IFMElementModel> getElements()
    {
        if (!isChildCreated())
        {
            createChildren(element);
        }

        return super.getElements();
    }

    @Override
    public String getBeforeAdviceId()
    {
        // Each element asks its parent, recursing up to the IFMBaseModel that holds the value; a
        // node with no parent throws NullPointerException.
        return this.getParent().getBeforeAdviceId();
    }

    @Override
    public String getIndex()
    {
        return getParent().getIndex();
    }

    @Override
    public Interface getReferInterface()
    {
        return getParent().getReferInterface();
    }
}
