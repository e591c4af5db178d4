/*
 * Renders the workflowStampConfigList tag. It passes the maxColumns and tags attribute values to a
 * new WorkflowStampConfigList and returns the markup that getTagData produces for the current
 * request and response. A WorkflowException raised inside the try block makes the tag render as an
 * empty string.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowStampConfigList;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/**
 * imartTagクラス<br/>ワークフローのスタンプの設定リストを出力するタグです。
 *
 */
public class ImartTag4WorkflowStampConfigList extends AbstractImartTag implements ImartTagType {

        private static final long serialVersionUID = -535832957948458624L;

        /**
         * imartタグ名
         */
        private static final String IMART_TAG_NAME                             = "workflowStampConfigList";

        /**
         * 属性名
         */
        private static final String MAX_COLUMNS 				= "maxColumns";

        /**
         * 属性名
         */
        private static final String TAGS 						= "tags";

        /**
         * imartタグの処理
         * @param oAttr タグ属性
         * @param oInner タグ内部
         * @return タグ文字列
         */
        public String doTag(Scriptable oAttr, Scriptable oInner) {
            try {
                WorkflowStampConfigList tag = new WorkflowStampConfigList();

                // Both attributes are read as strings with false as the third argument. No
                // conversion of maxColumns to a number and no parsing of tags happens in this
                // method.
                tag.setMaxColumns(ImartTag4WorkflowUtil.getAttributeValue(oAttr, MAX_COLUMNS, false, IMART_TAG_NAME));
                tag.setTags(ImartTag4WorkflowUtil.getAttributeValue(oAttr, TAGS, false, IMART_TAG_NAME));

                // The context is read after the setters, inside the try block, and only its
                // request and response are used.
                HTTPContext context = HTTPContextManager.getInstance().getCurrentContext();
                HttpServletRequest req = context.getRequest();
                HttpServletResponse res = context.getResponse();

                return tag.getTagData(req, res);

            } catch (WorkflowException e) {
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
