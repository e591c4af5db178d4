/*
 * Declares the comment text builders that code generation calls for screen transition, controller,
 * web service operation and view event output. CreateJavaEEComment implements it.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment;

import jp.co.eldeto.app.producer.core.codegen.maskat.vc.event_provide.ModelVCEvent;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentOperation;

public interface ICreateJavaEEComment {
	public String createSTCommentForVC(String producerId,String componentId);
	public String createSTCommentForCTR(String elementName,String producerId,String componentId);
	public String createSTCommentForCTREndName(String endName);
	public String createSTCommentForMenuElement();
	public String createSTCommentForRequestElement();
	public String ctreateCTRCommentForBiz(String producerId,String componentId);
	public String ctreateCTRCommentForFC(String producerId,String componentId);
	public String ctreateCTRCommentForController();
	/**
	 * Only the two model-based builders declare a checked exception.
	 */
	public String createWSOperationComment(ModelWSComponentOperation operationModel) throws Exception;
	public String createVCEventDoProcessComment(ModelVCEvent operationModel) throws Exception;
}
