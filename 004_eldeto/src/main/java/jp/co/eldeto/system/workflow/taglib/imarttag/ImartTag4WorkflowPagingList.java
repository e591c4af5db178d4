/*
 * Renders the workflowPagingList tag either as its own inner content or as empty-list markup,
 * depending on the list passed in through the listData attribute. The attribute is converted from
 * a script array into a Java Object[] and given to a WorkflowPagingList, whose getStatus() then
 * chooses the branch.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import java.beans.IntrospectionException;
import java.io.IOException;

import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.javascript.imapi.InnerTextObject;
import jp.co.eldeto.system.workflow.taglib.WorkflowPagingList;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/**
 * imartTagクラス<br/>
 * ページング一覧を出力するタグです。
 *
 */
public class ImartTag4WorkflowPagingList extends AbstractImartTag implements ImartTagType {
	private static final long serialVersionUID = 7501772107272370081L;

	/**
	 * imartタグ名
	 */
	private static final String IMART_TAG_NAME				= "workflowPagingList";

	/**
	 * 属性名
	 */
	private static final String LIST_DATA = "listData";

	/**
	 * imartタグの処理
	 * @param oAttr タグ属性
	 * @param oInner タグ内部
	 * @return タグ文字列
	 */
	public String doTag(Scriptable oAttr, Scriptable oInner) {
		try {
			WorkflowPagingList tag = new WorkflowPagingList();

			Object obj = ImartTag4WorkflowUtil.getAttributeObject(oAttr, LIST_DATA, true, IMART_TAG_NAME);
			// Only a NativeArray is converted; any other value means setListData is never called
			// before getStatus() is checked.
			if(obj instanceof NativeArray){
				Object[] lstData;
				lstData = (Object[])JavaScriptUtility.jsToJavaBean(obj, Object[].class);
				tag.setListData( lstData );
			}

			// When getStatus() is true, the inner content is executed and returned; otherwise
			// getEmptyHTML() is returned in its place. Any of the four caught exceptions yields an
			// empty string.
			if(tag.getStatus()){
				return ((InnerTextObject)oInner).execute();
			}else{
				return tag.getEmptyHTML();
			}

		} catch (IOException e) {
			return	"";
		} catch (InstantiationException e) {
			return	"";
		} catch (IllegalAccessException e) {
			return	"";
		} catch (IntrospectionException e) {
			return	"";
		}
	}

	/**
	 * imartタグ名取得
	 * @return タグ名
	 */
	public String getTagName() {
		return IMART_TAG_NAME;
	}
}
