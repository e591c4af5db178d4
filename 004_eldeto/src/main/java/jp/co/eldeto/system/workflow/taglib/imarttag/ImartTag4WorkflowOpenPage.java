/*
 * Renders the workflowOpenPage tag. It copies the tag attributes onto a new WorkflowOpenPage, adds
 * the login group and user code from the current AccountContext, and wraps the tag's evaluated
 * inner content between the start and end markup that WorkflowOpenPage produces. The servlet
 * request and response come from the current HTTPContext: the start markup call gets both, and the
 * end markup call gets only the response. If WorkflowOpenPage raises a WorkflowException or
 * SecureTokenException, the whole tag renders as an empty string, inner content included.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.secure_token.SecureTokenException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.javascript.imapi.InnerTextObject;
import jp.co.eldeto.system.workflow.taglib.WorkflowOpenPage;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/**
 * imartTagクラス<br/>ワークフローの画面をオープンするタグです。
 *
 */
public class ImartTag4WorkflowOpenPage extends AbstractImartTag implements ImartTagType {

	private static final long serialVersionUID = -348333135455975417L;

	/**
	 * imartタグ名
	 */
	private static final String IMART_TAG_NAME				= "workflowOpenPage";

	/**
	 * imartタグの処理
	 * @param oAttr タグ属性
	 * @param oInner タグ内部
	 * @return タグ文字列
	 */
	public String doTag(Scriptable oAttr, Scriptable oInner) {
		// The HTTP context is read outside the try block, so a failure here is not turned into
		// empty output by the catch clauses below.
		HTTPContext context = HTTPContextManager.getInstance().getCurrentContext();
		HttpServletRequest request = context.getRequest();
		HttpServletResponse response = context.getResponse();

		try {
			WorkflowOpenPage tag = new WorkflowOpenPage();
			// Only name and imwNodeId pass true as the third argument; every other attribute
			// passes false. Each value is looked up under the literal attribute name shown,
			// together with IMART_TAG_NAME.
			tag.setName			(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "name"						, true	, IMART_TAG_NAME));
			tag.setMethod		(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "method"					, false	, IMART_TAG_NAME));
			tag.setTarget		(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "target"					, false	, IMART_TAG_NAME));
			tag.setImwAuthUserCode		(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwAuthUserCode"		, false	, IMART_TAG_NAME));
			tag.setImwSystemMatterId	(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwSystemMatterId"		, false	, IMART_TAG_NAME));
			tag.setImwUserDataId		(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwUserDataId"			, false	, IMART_TAG_NAME));
			tag.setImwNodeId			(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwNodeId"				, true	, IMART_TAG_NAME));
			tag.setImwApplyBaseDate		(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwApplyBaseDate"		, false	, IMART_TAG_NAME));
			tag.setImwFlowId			(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwFlowId"				, false	, IMART_TAG_NAME));
			tag.setImwCallOriginalParams(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwCallOriginalParams"	, false	, IMART_TAG_NAME));
			tag.setImwNextScriptPath    (ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwNextScriptPath"		, false	, IMART_TAG_NAME));

			tag.setImwNextApplicationId	(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwNextApplicationId"	, false	, IMART_TAG_NAME));
			tag.setImwNextServiceId		(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwNextServiceId"		, false	, IMART_TAG_NAME));
			tag.setImwNextPagePath		(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "imwNextPagePath"		, false	, IMART_TAG_NAME));

			// Group id and user code are not read from any tag attribute but from the account
			// context of the current login.
			AccountContext userInfo = Contexts.get(AccountContext.class);
			tag.setImwGroupId			(userInfo.getLoginGroupId());
			tag.setImwUserCode			(userInfo.getUserCd());

			// Java concatenation evaluates left to right, so the start markup is built first, then
			// the inner content is executed, then the end markup is built. If getStartTagData
			// throws, the inner content is never executed.
			return	tag.getStartTagData(request, response)
					+ ((InnerTextObject)oInner).execute()
					+ tag.getEndTagData(response);

		} catch (WorkflowException e) {
			return	"";
		} catch (SecureTokenException e) {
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
