/*
 * Renders the workflowStampList tag. It copies nine attribute values, all read as strings, onto a
 * new WorkflowStampList and returns the markup that getTagData builds for the current request and
 * response. Each private constant names one attribute, which is read once by its matching setter.
 * A WorkflowException inside the try block yields an empty string instead of markup.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowStampList;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/**
 * imartTagクラス<br/>ワークフローのスタンプ一覧を出力するタグです。
 *
 */
public class ImartTag4WorkflowStampList extends AbstractImartTag implements ImartTagType {

    private static final long serialVersionUID = -535832957948458624L;

    /**
     * imartタグ名
     */
    private static final String IMART_TAG_NAME = "workflowStampList";

    /**
     * 属性名
     */
    private static final String SYSTEM_MATTER_ID = "systemMatterId";

    /**
     * 属性名
     */
    private static final String ARCHIVE_MONTH = "archiveMonth";

    /**
     * 属性名
     */
    private static final String MATTER_STATUS = "matterStatus";

    /**
     * 属性名
     */
    private static final String FLOW_ID = "flowId";

    /**
     * 属性名
     */
    private static final String APPLY_BASE_DATE = "applyBaseDate";

    /**
     * 属性名
     */
    private static final String MAX_COLUMNS = "maxColumns";

    /**
     * 属性名
     */
    private static final String SORT_DESC = "sortDesc";

    /**
     * 属性名
     */
    private static final String DISABLE_NODE_NAME = "disableNodeName";

    /**
     * 属性名
     */
    private static final String STAMP_ONLY = "stampOnly";

    /**
     * imartタグの処理
     * @param oAttr タグ属性
     * @param oInner タグ内部
     * @return タグ文字列
     */
    public String doTag(Scriptable oAttr, Scriptable oInner) {
        try {
            WorkflowStampList tag = new WorkflowStampList();

            // Every attribute here passes false as the third argument, so at this level no
            // attribute is treated differently from the rest. The setters run in a different order
            // from the constant declarations (matterStatus before archiveMonth). Each one reads an
            // independent attribute, so the order has no effect visible in this method.
            tag.setSystemMatterId(ImartTag4WorkflowUtil.getAttributeValue(oAttr, SYSTEM_MATTER_ID, false, IMART_TAG_NAME));
            tag.setMatterStatus(ImartTag4WorkflowUtil.getAttributeValue(oAttr, MATTER_STATUS, false, IMART_TAG_NAME));
            tag.setArchiveMonth(ImartTag4WorkflowUtil.getAttributeValue(oAttr, ARCHIVE_MONTH, false, IMART_TAG_NAME));
            tag.setFlowId(ImartTag4WorkflowUtil.getAttributeValue(oAttr, FLOW_ID, false, IMART_TAG_NAME));
            tag.setApplyBaseDate(ImartTag4WorkflowUtil.getAttributeValue(oAttr, APPLY_BASE_DATE, false, IMART_TAG_NAME));
            tag.setMaxColumns(ImartTag4WorkflowUtil.getAttributeValue(oAttr, MAX_COLUMNS, false, IMART_TAG_NAME));
            // sortDesc, disableNodeName and stampOnly arrive as strings like the others. No
            // conversion to boolean happens in this method, whatever value the page writes.
            tag.setSortDesc(ImartTag4WorkflowUtil.getAttributeValue(oAttr, SORT_DESC, false, IMART_TAG_NAME));
            tag.setDisableNodeName(ImartTag4WorkflowUtil.getAttributeValue(oAttr, DISABLE_NODE_NAME, false, IMART_TAG_NAME));
            tag.setStampOnly(ImartTag4WorkflowUtil.getAttributeValue(oAttr, STAMP_ONLY, false, IMART_TAG_NAME));

            // Request and response are taken from the current HTTP context only after all nine
            // setters have run, and are passed unchanged to getTagData.
            HTTPContext context = HTTPContextManager.getInstance().getCurrentContext();
            HttpServletRequest req = context.getRequest();
            HttpServletResponse res = context.getResponse();

            return tag.getTagData(req, res);

        } catch (WorkflowException e) {
            return "";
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
