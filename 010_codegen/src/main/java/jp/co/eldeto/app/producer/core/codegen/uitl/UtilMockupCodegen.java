/*
 * Generates Java source that loads mockup view-model data from an XML resource into the request
 * and, for a submit target, passes on the submit info. Only the first mapping entry in the list is
 * used.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo;

public class UtilMockupCodegen {


	/**
	 * 下記のコードを戻ります。
	 * XmlToBeanReader reader = new XmlToBeanReader("com/sample/mockup/sample.xml", ViewModel.class.getName());
	 * getRequest().setAttribute(IViewModel.ATTR_NAME,reader.parse());
	 *
	 * @param lisMappingInfo List<ParmBeanServiceTransitionMappingInfo>
	 * @param submitType int
	 * @return 生成したコード
	 */
	public String getServiceTransitionMappingResult(List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo,int submitType)
	{
		// A null or empty mapping list returns "", as does a missing producer id or view model
		// path when submitType is not 0.
		String content = "";

		if(lisMappingInfo != null && lisMappingInfo.size() > 0)
		{
			ParmBeanServiceTransitionMappingInfo mappingInfo = lisMappingInfo.get(0);

			//ビューコンポーネントからもらう情報
			String producerId = mappingInfo.getViewModelProducerId();
			String viewModelName = mappingInfo.getInputViewModelPath();
			boolean isRefOutput = mappingInfo.isRefOutput();

			if(producerId != null && viewModelName != null && !"".equals(viewModelName))
			{
				//インプットのモックアップコンテンツ作成
				String mockupDataFilePath = viewModelName.substring(producerId.length());
				mockupDataFilePath = producerId.replaceAll("\\.", "/") + "/" +"mockup" +mockupDataFilePath.replaceAll("\\.", "/")+ ".xml";
				String xmlReader = "XmlToBeanReader reader = new XmlToBeanReader(\n";
				xmlReader += "\"" + mockupDataFilePath + "\""+", ViewModel.class.getName());\n";
				content += xmlReader;
				content += "getRequest().setAttribute(IViewModel.ATTR_NAME,reader.parse());\n";
				//submitTypeが1の場合、ViewModelのApplicationProducerIdを設定する
				if(submitType == 1)
				{
					content += "getRequest().setAttribute(IViewModel.ATTR_APPLICATION_PRODUCER_ID, \"" + producerId + "\");\n";
				}
			}

			//submitTypeが0で、遷移先ビューにサブミットフォームがある場合
			if(submitType == 0 && mappingInfo.isTargetVcHasSubmitForm())
			{
				//Output.viewComponentSubmitInfoを設定する
				if(isRefOutput)
				{
					content +="getRequest().setAttribute(IViewModel.VIEW_COMPONENT_SUBMIT_INFO," +
							  "doSubmitInfoStack(result.getViewComponentSubmitInfo()));\n";
				}
				else
				{
					content +="getRequest().setAttribute(IViewModel.VIEW_COMPONENT_SUBMIT_INFO, " +
							  "result.getViewComponentSubmitInfo());\n";
				}
			}
			else
			{
				return content;
			}
		}
		return content;
	}
}
