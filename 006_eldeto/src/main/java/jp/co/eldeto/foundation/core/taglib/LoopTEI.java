/*
 * Tells the JSP translator about the loop tag's scripting variable. When an index attribute is
 * present, it declares a new java.lang.Integer variable of that name, visible only inside the tag
 * body (NESTED). Without index, the returned array is empty.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.util.Vector;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Loop タグのスクリプト変数情報を提供する。
 */
public class LoopTEI extends TagExtraInfo{
//  Constructor
public LoopTEI(){}

    /**
    * TagExtraInfoクラスからVariableInfoオブジェクトを取得する APIです。
    */
    public VariableInfo[] getVariableInfo(TagData data){

        Vector infos = new Vector();

        //index 属性において、パラメータに値が入っている場合
        String index_attr = data.getAttributeString("index");
        if(index_attr != null){
            // Integer matches the objects that Loop stores under the same attribute name.
            VariableInfo info = new VariableInfo(data.getAttributeString("index"),"java.lang.Integer",true,VariableInfo.NESTED);
            infos.add(info);
        }

        // The Vector is copied into an array because getVariableInfo must return VariableInfo[].
        VariableInfo res[] = new VariableInfo[infos.size()];
        for (int i=0; i<infos.size(); i++) {
            res[i] = (VariableInfo)infos.elementAt(i);
        }
        return res;
    }
}
