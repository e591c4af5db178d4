/*
 * Declares the repeat tag's scripting variables at translation time. The item variable takes the
 * class named by the type attribute, or java.lang.Object when type is absent. The index variable
 * is a java.lang.Integer. Each is declared only when its attribute is present, and both are new
 * NESTED variables visible inside the body. isValid accepts every combination of attributes.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.util.Vector;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Repeat タグのスクリプト変数情報を提供する。
 * (Item)The name of the next value
 * (Type)The type of list(Bean)'s ingredient
 * (Index)The index of the next value
 */
public class RepeatTEI extends TagExtraInfo{
//  Constructor
public RepeatTEI(){}

    /**
    * TagExtraInfoクラスからVariableInfoオブジェクトを取得する APIです。
    */
    public VariableInfo[] getVariableInfo(TagData data){

        Vector infos = new Vector();

        //item 及び index 属性において、パラメータに値が入っている場合のみ
        String item_attr = data.getAttributeString("item");
        String index_attr = data.getAttributeString("index");
		String type_attr = data.getAttributeString("type");

       // Without type, the declared item variable is a plain java.lang.Object.
       if( type_attr == null ) type_attr = "java.lang.Object";

        if( item_attr != null ){
            VariableInfo info = new VariableInfo(item_attr,type_attr,true,VariableInfo.NESTED);
            infos.add(info);
        }
        if(index_attr != null){
            // Integer matches the objects that Repeat stores under the index name.
            VariableInfo info = new VariableInfo(index_attr,"java.lang.Integer",true,VariableInfo.NESTED);
            infos.add(info);
        }

        // The Vector is copied into an array because the method must return VariableInfo[]; the
        // item variable comes before the index variable.
        VariableInfo res[] = new VariableInfo[infos.size()];
        for (int i=0; i<infos.size(); i++) {
            res[i] = (VariableInfo)infos.elementAt(i);
        }
        return res;
    }

	/**
	 * データが妥当と判断された場合、TRUEを返す。
	 *
	 */
    public boolean isValid(){
    	// The result is always true, so no attribute combination is rejected at translation time.
    	boolean result = true;

    	return result;
    }

}
