/*
 * Builds a top-level IFM entry from an Interface: dataAnalyze maps the interface type to an
 * IFMDataType, resolves the type name and any XSD resource, and sets the variable name, array flag
 * and index. It then derives the display and mapping strings through either the controller branch
 * or the screen-transition branch. Child elements of XSD types are built lazily on the first
 * getElements call from the stored typeFile; every other type is marked as created at once, so it
 * stays childless. The no-argument constructor serves error entries that are filled in by setters.
 */
package jp.co.eldeto.app.producer.mapping.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * 入出力で使用されるIFMの基底クラスです
 */
public class IFMBaseModel extends IFMDataModel
{
	/**
	 * Picks specialForCtr (controller) or specialForSt (screen transition) formatting.
	 */
	private boolean isCtr = false;
	
	/**
	 * XSD resource kept until getElements builds the children; it stays null for non-XSD or
	 * unresolved types.
	 */
	private XSDResourceImpl typeFile;

	private Interface referInterface;

	private String index;

    private String beforeAdviceId;

    private String producerId;
    
    public String getProducerId()
    {
        return producerId;
    }

    public void setProducerId(String producerId)
    {
        this.producerId = producerId;
    }

    public boolean isCtr()
	{
		return isCtr;
	}

	public void setCtr(boolean isCtr)
	{
		this.isCtr = isCtr;
	}

	/**
	 * Leaves every field unset; IFMModelTree fills such instances through setters for error
	 * entries.
	 */
	public IFMBaseModel()
	{
	    
	}
	
	@Override
	public IFMElementModel createChild()
	{
		IFMElementModel model = new IFMElementModel(this);
		// Calls super.getElements() so adding a child does not go through this class's lazy
		// override and start child creation.
		super.getElements().add(model);
		return model;
	}

	/**
	 * コントラクター。
	 */
	public IFMBaseModel(Interface intf, String index, String name, boolean ctr, String beforeAdviceId)
	{
        dataAnalyze(intf, index, name, ctr);
        setBeforeAdviceId(beforeAdviceId);
	}

    private void dataAnalyze(Interface intf, String index, String name, boolean ctr)
    {
        this.isCtr = ctr;
        
        // intf is dereferenced before the name checks, so it must be non-null even when analysis
        // stops early.
        InterfaceType type = intf.getType();
        
        // With a null name, or an empty name in controller mode, only isCtr is set; type, names
        // and mapping string stay null.
        if(name == null)
        {
            return;
        }
        else
        {
            if(ctr)
            {
                if(name.length() == 0)
                {
                    return;
                }
            }
        }
        
        typeFile = null;
        String typeName = null;
        // XSD interfaces and the HTTP GET, POST and XML HTTP request interfaces all go through XSD
        // resolution.
        if (type == InterfaceType.TYPE_XSD
            || type == InterfaceType.TYPE_XSD
            || type == InterfaceType.TYPE_HTTP_REQUEST_GET
            || type == InterfaceType.TYPE_HTTP_REQUEST_POST
            || type == InterfaceType.TYPE_XML_HTTP_REQUEST)
        {
            setType(IFMDataType.IFM_DATATYPE_XSD);
            
            //入力部分を保持する何も指定が無いようです
            if(intf.getModel() == null)
            {
                // An interface with no model is treated as VOID, which also keeps it childless
                // later; its name becomes the variable name, or "VOID" when that is blank.
                typeName = "VOID";
                setType(IFMDataType.IFM_DATATYPE_VOID);
                setTypeName(typeName);
                if(intf.getVariableName() != null && intf.getVariableName().length() != 0)
                {
                    name = intf.getVariableName();
                }
                else
                {
                    name = "VOID";
                }
            }
            else
            {
                // Resolution order: the loaded model's XSD resource first, then the common XSD
                // file when the id has the common prefix, otherwise type ERROR.
                if (intf.getModel().exist())
                {
                    typeFile = ((XSDModel) intf.getModel().getModel()).getXSDResourceImpl();
                    typeName = XSDUtil.getXSDTypeName(typeFile);
                }
                else
                {
                    if(intf.getModel().getId() != null
                        && XSDUtil.hasCommonXsdFilePrefix(intf.getModel().getId()))
                    {//共通処理ののxsdを取得
                        IFile ifile = XSDUtil.getCommonXsdFile(intf.getModel());
                        typeFile = XSDUtil.parseXSDModel(ifile);
                        typeName = XSDUtil.getXSDTypeName(typeFile);
                    }
                    else
                    {
                        setType(IFMDataType.IFM_DATATYPE_ERROR);
                        // The simple type name is the last dot-separated part of the id, so
                        // "a.b.Foo" gives "Foo"; a null id leaves it unset.
                        if(intf.getModel().getId() != null)
                        {
                            String[] array = intf.getModel().getId().split("\\.");
                            typeName = array[array.length -1];
                        }
                    }
                }
                
                if(intf.getModel() != null)
                {
                    // The full model id is stored as the type name, while the local typeName
                    // becomes the simple type name.
                    setTypeName(intf.getModel().getId());
                }
            }
        }
        else if (type == InterfaceType.TYPE_PRIMITIVE)
        {
            setType(IFMDataType.IFM_DATATYPE_PRIMITIVE);
            // A primitive interface must carry a model; its id serves as both the type name and
            // the simple type name.
            typeName = intf.getModel().getId();
            setTypeName(typeName);
            
            if(intf.isNillable())
            {
                setNillable(true);
            }
        }
        else if (type == InterfaceType.TYPE_PLATFORM)
        {
            setType(IFMDataType.IFM_DATATYPE_PLATFORM);

            // Uses the Java class name of a loaded platform model, otherwise the raw id.
            if (intf.getModel().exist())
            {
                PlatformModel platModel = (PlatformModel) intf.getModel().getModel();
                typeName = platModel.getJavaClassName();
            }
            else
            {
                typeName = intf.getModel().getId();
            }
            setTypeName(typeName);
        }
        else if (type == InterfaceType.TYPE_VOID)
        {
            typeName = "VOID";
            setType(IFMDataType.IFM_DATATYPE_VOID);
            setTypeName(typeName);
            if(intf.getVariableName() != null && intf.getVariableName().length() != 0)
            {
                name = intf.getVariableName();
            }
            else
            {
                name = "VOID";
            }
        }
        
        // The variable name is stored before any list marker is added, so a list "items" keeps
        // varName "items" while the formatting below receives "*items".
        setVarName(name);
        
        if(intf.isIsList())
        {
            setArray(true);
            name = "*" + name;
        }

        setReferInterface(intf);
        setSimpleTypeName(typeName);

        setIndex(index);

        if(ctr)
        {
            specialForCtr(name, intf.isIsList(), intf);
        }
        else
        {
            specialForSt(name, intf.isIsList(), intf);
        }
        
        // Only XSD types leave childCreated false; an XSD interface without a model was switched
        // to VOID above and gets no children.
        if(getType() != IFMDataType.IFM_DATATYPE_XSD)
        {
            setChildCreated(true);
        }
    }
    
	/**
	 * コントラクター
	 * @param intf
	 * @param index
	 * @param name
	 * @param ctr
	 */
	public IFMBaseModel(Interface intf, String index, String name, boolean ctr)
	{
	    dataAnalyze(intf, index, name, ctr);
	}

	/**
	 * XSDのタイプ定義から子要素を生成する
	 */
	private void createChildren(XSDResourceImpl typeFile)
	{
		// The flag is set first so that a null typeFile or a missing complex type is not retried
		// on every getElements call.
		setChildCreated(true);

		if (typeFile == null)
		{
			return;
		}

		// Only the schema's first complex type supplies children.
		XSDComplexTypeDefinition xsdComplexType = XSDUtil.getFirstComplexType(typeFile
			.getSchema());

		setCurrentXsdType(xsdComplexType);

		if (xsdComplexType != null)
		{
			createChildrenFromXSDComplexType(xsdComplexType);
		}
	}

	/**
	 * コントローラ側の特別処理ロジック
	 * 
	 * @param varName
	 * @param isList
	 */
	private void specialForCtr(String varName, boolean isList, Interface intf)
	{
		// The name passed in already has "*" for lists, so "*items" with type "Item" displays as
		// "*items : Item".
		setDisplayName(varName + " : " + getSimpleTypeName()); //$NON-NLS-1$

		// A null index or "0" adds no suffix: list "*items" with index "2" and type "Item" maps to
		// "*items2|Item", while "order" with index "0" maps to "order".
		if (getIndex() != null && !getIndex().equals("0")) //$NON-NLS-1$
		{
			if (isList)
			{
				varName = varName + getIndex() + "|" + getSimpleTypeName(); //$NON-NLS-1$
			}
			else
			{
				varName = varName + getIndex();
			}
		}
		else
		{
			if (isList)
			{
				varName = varName + "|" + getSimpleTypeName(); //$NON-NLS-1$
			}
		}

		setMappingStr(varName);
	}

	/**
	 * その画面遷移処理がメニューかリクエストのWSDL定義かを判断する
	 * 
	 * @return
	 */
	public boolean isMenuOrRequestInterfaceInSt(Interface intf)
	{
		// True only when the interface's EMF container is an InterfacePort that has no port info.
		if (intf.eContainer() != null && intf.eContainer() instanceof InterfacePort)
		{
			InterfacePort port = (InterfacePort) intf.eContainer();

			if (port.getPortInfor() == null)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * 画面遷移側の特別処理ロジック
	 * 
	 * @param varName
	 * @param isList
	 */
	private void specialForSt(String varName, boolean isList, Interface intf)
	{
		// The display name comes from the interface's variable name, not from the name passed in.
		String varName2 = intf.getVariableName();
		
		if (isMenuOrRequestInterfaceInSt(intf) && intf.getVariableName() != null)
		{
			if(intf.getVariableName().startsWith("menu_")) //$NON-NLS-1$
			{
				// Drops the five-character "menu_" prefix, so "menu_user" becomes "user";
				// "request_" is eight characters and is dropped the same way.
				varName2 = varName2.substring(5);
			}
			else if(intf.getVariableName().startsWith("request_")) //$NON-NLS-1$
			{
				varName2 = varName2.substring(8);
			}
		}

		// A null variable name reaching this line becomes the text "null" through string
		// concatenation.
		varName2 = (isList ? "*" : "") + varName2; //$NON-NLS-1$ //$NON-NLS-2$

        // Primitive interfaces that have a variable name use it as the mapping base instead of the
        // name passed in.
        if(intf.getType() == InterfaceType.TYPE_PRIMITIVE && intf.getVariableName() != null && intf.getVariableName().length() != 0)
        {
            varName = (isList ? "*" : "") + intf.getVariableName();
        }
        
		// Unlike the controller branch, the index is always appended: "*ids" with index "0" and
		// type "Integer" maps to "*ids0|Integer", and a null index appends "null".
		if (isList)
		{
			varName = varName + getIndex() + "|" + getSimpleTypeName(); //$NON-NLS-1$
		}
		else
		{
			varName = varName + getIndex();
		}

		varName2 = varName2 + " : " + getSimpleTypeName(); //$NON-NLS-1$

		setDisplayName(varName2);
		setMappingStr(varName);
	}

	@Override
	public List<IFMElementModel> getElements()
	{
		// The first call builds the children from typeFile; later calls return the same list.
		if (!isChildCreated())
		{
			createChildren(typeFile);
		}

		return super.getElements();
	}

	@Override
	public String getBeforeAdviceId()
	{
		return beforeAdviceId;
	}

	@Override
	public String getIndex()
	{
		return index;
	}

	@Override
	public Interface getReferInterface()
	{
		return referInterface;
	}

	public void setReferInterface(Interface referInterface)
	{
		this.referInterface = referInterface;
	}

	public void setIndex(String index)
	{
		this.index = index;
	}

	public void setBeforeAdviceId(String beforeAdviceId)
	{
		this.beforeAdviceId = beforeAdviceId;
	}
}
