/*
 * Holds the root IFM entries for one side of a mapping, built in controller or screen-transition
 * mode according to the isCtr flag fixed at construction. The add methods append entries to
 * elements; error entries are also tracked in errors so that removeErrors can strip them all out
 * together.
 */
package jp.co.eldeto.app.producer.mapping.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.mapping.util.IFMMappingUtil;

/**
 * IFMで使用されるモデルツリーです
 * このツリーはIFMMappingEditorにて利用されます
 */
public class IFMModelTree
{
	private boolean isCtr = false;

	private List<IFMBaseModel> elements;
	
	/**
	 * Subset of elements that were added as error entries.
	 */
	private List<IFMBaseModel> errors;
    
    private String producerId;
    
    public List<IFMBaseModel> getElements()
    {
        return elements;
    }

    public void setElements(List<IFMBaseModel> elements)
    {
        this.elements = elements;
    }
    
    /**
	 * コンストラクタ
	 * 
	 * @param isCtr
	 */
	public IFMModelTree(boolean isCtr)
	{
	    elements = new ArrayList<IFMBaseModel>();
	    errors = new ArrayList<IFMBaseModel>();
		this.isCtr = isCtr;
	}

    public void setProducerId(String producerId)
    {
        this.producerId = producerId;
    }

    /**
	 * 要素を追加する(画面遷移向け)
	 * 
	 * @param intf
	 * @param index
	 * @param name
	 * @return
	 */
	public IFMBaseModel addElementForSt(Interface intf, String index, String name)
	{
		// The screen-transition entry gets no before-advice id and no producer id.
		IFMBaseModel child = new IFMBaseModel(intf, index, name, isCtr);
		
		elements.add(child);
		
		return child;
	}
	
	/**
	 * 要素を追加する(コントローラ向け)
	 * 
	 * @param intf
	 * @param index
	 * @param name
	 * @return
	 */
	public IFMBaseModel addElementForCtr(Interface intf, String index, String name, String beforeAdviceId)
	{
		IFMBaseModel child = new IFMBaseModel(intf, index, name, isCtr, beforeAdviceId);
        
		// The producer id is copied when the entry is added, so a later setProducerId call does
		// not change existing entries.
		child.setProducerId(producerId);
		
		elements.add(child);
		
		return child;
	}
	
    /**
     * エラー要素を追加する
     * 
     * @param name
     * @param type
     * @return
     */
    public IFMBaseModel addErrorElement(String name, String type)
    {
        // Built with setters instead of dataAnalyze: no interface or index, and getElements
        // returns an empty list because typeFile is null.
        IFMBaseModel model = new IFMBaseModel();
        
        model.setVarName(name);
        model.setType(IFMDataType.IFM_DATATYPE_ERROR);
        model.setMappingStr(name);
        model.setSimpleTypeName(type);
        
        model.setDisplayName(IFMMappingUtil.changeStrToshow(name, type) + " : " + type);
        
        elements.add(model);
        errors.add(model);
        
        return model;
    }
    
    /**
     * すべてのエラーモデルを削除します
     */
    public void removeErrors()
    {
        // Removes the tracked error entries from elements and then empties errors, so a repeated
        // call does nothing.
        elements.removeAll(errors);
        errors.clear();
    }
}
