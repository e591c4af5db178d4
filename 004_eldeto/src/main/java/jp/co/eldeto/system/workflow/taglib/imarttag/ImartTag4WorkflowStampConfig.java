/*
 * Renders the workflowStampConfig tag. It copies the stamp type and three text/type pairs from the
 * tag attributes onto a new WorkflowStampConfig and returns the markup that getTagData builds for
 * the current request and response. Each constant below names one attribute, which is read once by
 * its matching setter. A WorkflowException from any step inside the try block makes the tag render
 * as an empty string.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowStampConfig;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/**
 * imartTagクラス<br/>ワークフローのスタンプの設定を出力するタグです。
 *
 */
public class ImartTag4WorkflowStampConfig extends AbstractImartTag implements ImartTagType {

        private static final long serialVersionUID = 6983977928693358484L;

        /**
         * imartタグ名
         */
        private static final String IMART_TAG_NAME                              = "workflowStampConfig";

        /**
         * 属性名
         */
        private static final String STAMP_TYPE					= "stampType";

        /**
         * 属性名
         */
        private static final String STAMP_STR1					= "stampStr1";

        /**
         * 属性名
         */
        private static final String STAMP_STR2					= "stampStr2";

        /**
         * 属性名
         */
        private static final String STAMP_STR3					= "stampStr3";

        /**
         * 属性名
         */
        private static final String STAMP_STR1_TYPE				= "stampStr1Type";

        /**
         * 属性名
         */
        private static final String STAMP_STR2_TYPE				= "stampStr2Type";

        /**
         * 属性名
         */
        private static final String STAMP_STR3_TYPE				= "stampStr3Type";

        /**
         * imartタグの処理
         * @param oAttr タグ属性
         * @param oInner タグ内部
         * @return タグ文字列
         */
        public String doTag(Scriptable oAttr, Scriptable oInner) {
            try {
                WorkflowStampConfig tag = new WorkflowStampConfig();

                // stampType is the only attribute here read with true as the third argument; the
                // three text values and their types pass false.
                tag.setStampType(ImartTag4WorkflowUtil.getAttributeValue(oAttr, STAMP_TYPE, true, IMART_TAG_NAME));

                // Each stamp text is paired with its own type attribute, for example stampStr1
                // with stampStr1Type. The three pairs are read the same way and differ only in
                // their attribute names.
                tag.setStampStr1(ImartTag4WorkflowUtil.getAttributeValue(oAttr, STAMP_STR1, false, IMART_TAG_NAME));
                tag.setStampStr1Type(ImartTag4WorkflowUtil.getAttributeValue(oAttr, STAMP_STR1_TYPE, false, IMART_TAG_NAME));

                tag.setStampStr2(ImartTag4WorkflowUtil.getAttributeValue(oAttr, STAMP_STR2, false, IMART_TAG_NAME));
                tag.setStampStr2Type(ImartTag4WorkflowUtil.getAttributeValue(oAttr, STAMP_STR2_TYPE, false, IMART_TAG_NAME));

                tag.setStampStr3(ImartTag4WorkflowUtil.getAttributeValue(oAttr, STAMP_STR3, false, IMART_TAG_NAME));
                tag.setStampStr3Type(ImartTag4WorkflowUtil.getAttributeValue(oAttr, STAMP_STR3_TYPE, false, IMART_TAG_NAME));

                // The HTTP context is fetched inside the try block, after every attribute has been
                // copied. Its request and response are passed straight to getTagData.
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
