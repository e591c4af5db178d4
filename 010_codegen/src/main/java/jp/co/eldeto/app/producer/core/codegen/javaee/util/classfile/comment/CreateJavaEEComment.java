/*
 * Builds the text of comment lines and Javadoc blocks that are placed in generated Java code.
 * Component-based methods fetch a component from ComponentManager by producer id, a kind key such
 * as "ctr" or "vc", and a component id. They then write each name with the project name and the
 * component id turned into a path: dots become slashes and a kind extension is added. Web service
 * operations get a Javadoc block built from their description and their request and response
 * types. The remaining methods return fixed strings or an empty string, and no method keeps state
 * between calls.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment;

import jp.co.eldeto.app.producer.core.codegen.maskat.vc.event_provide.ModelVCEvent;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.WSUtil;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentOperation;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.emf.common.util.EList;

public class CreateJavaEEComment implements ICreateJavaEEComment {
	
	/**
	 * Returns one line of the form //CTR:name [project][path]; for example, id a.b.Order gives
	 * [a/b/Order.ctr]. Any exception, such as a failed cast of the fetched component, is printed,
	 * and the text built so far is returned.
	 */
	public String createSTCommentForCTR(String elementName,String producerId,String componentId){
		String comment = "";
		try{
			BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent)(ComponentManager.getComponent(producerId, "ctr", componentId));
			comment += "//CTR:" + elementName + " ";
			comment += "[" + ProjectUtil.getProjectNameByProducerId(producerId) + "]";
			comment += "[" + ctrComponent.getId().replaceAll("\\.", "/") + ".ctr" + "]";
		}catch(Exception e){
			e.printStackTrace();
		}
		return comment;
	}
	
	/**
	 * Builds three lines: the mapped screen transition, the view component itself and its first
	 * HTML content path. The ST name and path stay empty when the view has no mapped transition or
	 * the reference resolves to null. On any exception, the lines built so far are returned.
	 */
	public String createSTCommentForVC(String producerId,String componentId) {
		String comment = "";
		try{
			ViewComponent vcComponent = (ViewComponent)(ComponentManager.getComponent(producerId, "vc", componentId));
			String stPath = "";
			String stName = "";
			
			RefComponent stRefComponent = vcComponent.getMappedScreenTransitionRefComponent();
			if(stRefComponent != null){
				ScreenTransitionComponent stComponent = (ScreenTransitionComponent)stRefComponent.getComponent();
				if(stComponent != null){
					stPath = stComponent.getId().replaceAll("\\.", "/") + ".st";
					stName = stComponent.getName();
				}
			}
			comment += "//ST:" + stName + " ";
			comment += "[" + ProjectUtil.getProjectNameByProducerId(producerId) + "]";
			comment += "[" + stPath + "]" + "\n";
			
			comment += "//VC:" + (vcComponent.getName() == null ? "" : vcComponent.getName()) + " ";
			comment += "[" + ProjectUtil.getProjectNameByProducerId(producerId) + "]";
			comment += "[" + vcComponent.getId().replaceAll("\\.", "/") + ".vc" + "]" + "\n";
			
			String htmlFilePath = "";
			
			EList<DependencyViewContent> viewContents = vcComponent.getDependencyViewContents();
			for(DependencyViewContent content : viewContents){
				// Matches any path that contains .html anywhere, not only at its end. The first
				// match wins, and with no match the brackets stay empty.
				if(content.getContentPath().lastIndexOf(".html") != -1){
					htmlFilePath = content.getContentPath();
					break;
				}
			}
			comment += "//カンテンツパス: ";
			comment += "[" + ProjectUtil.getProjectNameByProducerId(producerId) + "]";
			// Unlike the ST and VC lines, this last line gets no trailing newline.
			comment += "[" + htmlFilePath + "]";
			return comment;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return comment;
	}
	
	public String ctreateCTRCommentForBiz(String producerId,String componentId){
		BizProcessControllerComponent bizComponent = (BizProcessControllerComponent)(ComponentManager.getComponent(producerId, "biz", componentId));
		return "";
	}
	
	public String ctreateCTRCommentForFC(String producerId,String componentId){
		FunctionComponent fcComponent = (FunctionComponent)(ComponentManager.getComponent(producerId, "fc", componentId));
		return "";
		
	}
	public String ctreateCTRCommentForController(){

		return "";
	}
	
	public String createSTCommentForCTREndName(String endName){
		return "//CTR END[Name:" + endName + "] Mapping Setting";
	}
	
	public String createSTCommentForMenuElement(){
		return "//メニューのパラメーターを取る";
	}
	
	public String createSTCommentForRequestElement(){
		return "//リクエストのパラメーターを取る";
	}
	
	public String createWSOperationComment(ModelWSComponentOperation operationModel) throws Exception{
		String comment = "";
		if(operationModel != null){
			comment += "/**" + "\n";
			if(operationModel.getSeTuMei() != null && !"".equals(operationModel.getSeTuMei())){
				comment += " * " + operationModel.getSeTuMei() + ";" + "\n";
			}
			
			/**
			 * * @param Request<br>
			 */
			if(operationModel.getInputs() != null && operationModel.getInputs().size() > 0){
				comment += " * @param " + WSUtil.getWSOperationRequestVarType(operationModel) + "\n";
			}
			/**
			 * * @return Response<br>
			 */
			if(operationModel.getOutput() != null){
				comment += " * @return " + WSUtil.getWSOperationResponseVarType(operationModel) + "\n";
			}else{
				comment += " * @return null" + "\n";
			}
			
			comment += " */";
		}
		return comment;
	}
	
	/**
	 * vcEventDoProcessComment
	 */
	public String createVCEventDoProcessComment(ModelVCEvent operationModel) throws Exception{
		return "";
	}
	
	public static void main(String[] args) {
		
	}
}
