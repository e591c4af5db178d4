/*
 * Holds the state shared by IFM tree nodes: names, type information, array and nillable flags,
 * mapping string, parent link and a child list allocated on demand. Subclasses supply createChild
 * and the values derived from their parents. createChildrenFromXSDComplexType fills the children
 * from an XSD complex type, taking inherited members first, then the type's own elements and
 * attributes, and then drops duplicate names so that the last occurrence is kept.
 * getFullMappingStr joins the mapping strings from the root down with dots.
 */
package jp.co.eldeto.app.producer.mapping.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * IFMモデルの抽象クラスです。
 * 入力値、出力値、変数、定数はこのクラスを利用する想定です
 */
public abstract class IFMDataModel
{
	/**
	 * Subclasses check this in getElements so that children are built at most once.
	 */
	private boolean childCreated = false;
    
	private String displayName;

	private String varName;

	private String simpleTypeName;

	private String typeName;

	private boolean isArray = false;

	private IFMDataType type;

	/**
	 * Stays null until the first getElements call; removeChild and clearDupNameElement read the
	 * field directly and do not start lazy creation.
	 */
	private List<IFMElementModel> elements;

	private String mappingStr;

	private IFMDataModel parentModel;

	private XSDTypeDefinition currentXsdType;
    
    private boolean nillable = false;
    
    public abstract String getBeforeAdviceId();

    public boolean isNillable()
    {
        return nillable;
    }

    public void setNillable(boolean nillable)
    {
        this.nillable = nillable;
    }

    public abstract String getIndex();

	public abstract IFMElementModel createChild();

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getVarName()
	{
		return varName;
	}

	public void setVarName(String varName)
	{
		this.varName = varName;
	}

	public String getSimpleTypeName()
	{
		return simpleTypeName;
	}

	public void setSimpleTypeName(String simpleTypeName)
	{
		this.simpleTypeName = simpleTypeName;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public boolean isArray()
	{
		return isArray;
	}

	public void setArray(boolean isArray)
	{
		this.isArray = isArray;
	}

	public IFMDataType getType()
	{
		return type;
	}

	public void setType(IFMDataType type)
	{
		this.type = type;
	}

	public abstract Interface getReferInterface();

	public List<IFMElementModel> getElements()
	{
		// setElements(null) is allowed; the next call replaces it with an empty list.
		if (elements == null)
		{
			elements = new ArrayList<IFMElementModel>();
		}

		return elements;
	}

	public void setElements(List<IFMElementModel> elements)
	{
		this.elements = elements;
	}

	public String getMappingStr()
	{
		return mappingStr;
	}

	
    /**
     * Recurses up the parent chain: root "order", child "*items|Item" and grandchild "id" give
     * "order.*items|Item.id".
     */
    public String getFullMappingStr()
    {
        if(getParent() != null)
        {
            return getParent().getFullMappingStr() + "." + mappingStr;
        }
        else
        {
            return mappingStr;
        }
    }

    public void setMappingStr(String mappingStr)
	{
		this.mappingStr = mappingStr;
	}

	public void setParent(IFMDataModel parentModel)
	{
		this.parentModel = parentModel;
	}

	public IFMDataModel getParent()
	{
		return parentModel;
	}

	/**
	 * 子要素を生成する
	 */
	public void createChildrenFromXSDComplexType(XSDComplexTypeDefinition xsdComplexType)
	{
	    // When getComplexType() is null, no child elements or attributes are added at all.
	    if(xsdComplexType.getComplexType() == null)
	    {
	        return;
	    }
	    
        // 親定義のXSDから生成する必要があれば再起的に爺さんのXSDを特定のXSDまで取得する
        if (XSDUtil.needUseBaseTypeDefinition(xsdComplexType.getBaseTypeDefinition()))
        {
            // Inherited members are added before the type's own members, which is what lets the
            // later duplicate removal prefer the derived declarations.
            createChildrenFromParentXSD((XSDComplexTypeDefinition) xsdComplexType
                .getBaseTypeDefinition());
        }

		// 子要素の情報を取得
		List<XSDElementDeclaration> childElements = new ArrayList<XSDElementDeclaration>();
		childElements.addAll(XSDUtil.getChildElementDeclarations(xsdComplexType));

		for (XSDElementDeclaration childXSDElement : childElements)
		{
			// createChild attaches the new node to this node's list and sets its parent;
			// setXSDElement then derives its fields.
			IFMElementModel elementModel = createChild();
			elementModel.setXSDElement(childXSDElement);
		}

        // 対象XSDの属性定義を取得
        EList<XSDAttributeUse> topAttribute = xsdComplexType.getAttributeUses();
        for (XSDAttributeUse attributeUse : topAttribute)
        {
            IFMElementModel elementModel = createChild();
            elementModel.setXSDElement(attributeUse);
        }
 
        // Runs only after every element and attribute has been added, so the inherited members are
        // compared too.
        clearDupNameElement();
	}
	
    private void createChildrenFromParentXSD(XSDComplexTypeDefinition xsdComplexType)
    {
        // 親定義のXSDから生成する必要があれば再起的に爺さんのXSDを特定のXSDまで取得する
        if (XSDUtil.needUseBaseTypeDefinition(xsdComplexType.getBaseTypeDefinition()))
        {
            // Recurses to the furthest base type that needs it, so the oldest ancestor's members
            // come first.
            createChildrenFromParentXSD((XSDComplexTypeDefinition) xsdComplexType
                .getBaseTypeDefinition());
        }
        
        List<XSDElementDeclaration> elements = XSDUtil.getBaseTypeElements(xsdComplexType);
        
        // When getBaseTypeElements returns null, that base type's attributes are skipped as well.
        if(elements != null)
        {
            for(XSDElementDeclaration element : elements)
            {
                IFMElementModel elementModel = createChild();
                elementModel.setXSDElement(element);
            }
            
            EList<XSDAttributeUse> attributes = xsdComplexType.getAttributeUses();
            for (XSDAttributeUse attributeUse : attributes)
            {
                IFMElementModel elementModel = createChild();
                elementModel.setXSDElement(attributeUse);
            }
        }
    }

	public boolean isChildCreated()
	{
		return childCreated;
	}

	public void setChildCreated(boolean childCreated)
	{
		this.childCreated = childCreated;
	}

	public XSDTypeDefinition getCurrentXsdType()
	{
		return currentXsdType;
	}

	public void setCurrentXsdType(XSDTypeDefinition currentXsdType)
	{
		this.currentXsdType = currentXsdType;
	}
	
    /**
     * Removes only the first child whose varName matches; a null or blank name, or an empty list,
     * does nothing.
     */
    public void removeChild(String varName)
    {
        if(elements == null || elements.size() == 0)
        {
            return;
        }
        
        if(varName == null || varName.trim().length() == 0)
        {
            return;
        }
        
        IFMElementModel target = null;
        
        for(IFMElementModel model : elements)
        {
            if(varName.equals(model.getVarName()))
            {
                target = model;
                break;
            }
        }
        
        if(target != null)
        {
            elements.remove(target);
        }
    }
    
	private void clearDupNameElement()
    {
	    if(elements == null || elements.size() == 0)
	    {
	        return;
	    }
        
        List<String> names = new ArrayList<String>();
        List<IFMElementModel> dupElement = new ArrayList<IFMElementModel>();
        
        //倒序しなければならない
        for(int i = elements.size() -1 ; i>= 0 ; i--)
        {
            IFMElementModel model = elements.get(i);
            
            // Children with a null varName are never treated as duplicates.
            if(model.getVarName() != null)
            {
                if(names.contains(model.getVarName()))
                {
                    dupElement.add(model);
                }
                else
                {
                    names.add(model.getVarName());
                }
            }
        }
        
        if(dupElement != null)
        {
            elements.removeAll(dupElement);
        }
    }
}
