/*
 * Produces mapping source for an event listener by concatenating the base class's
 * getMappingContent output for each mapping. Its parameters carry only the input list, so both
 * patterns keep their defaults.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

import org.eclipse.core.runtime.CoreException;

public class GenerateEventListenerMappingCode extends AbstractGenerateMappingSource{
	public GenerateEventListenerMappingCode(List<ModelMappingInfo> lisInputMapping){
		GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
		parameter.setLisInputMapping(lisInputMapping);
		setInvokeParam(parameter);
	}
	
	/**
	 * A null or empty list gives "". Results are appended with no separator added here, unlike the
	 * other generators, which add "\n".
	 */
	public String generateSourceForSimpleMapping(List<ModelMappingInfo> simpleMappingList) throws CoreException{
		StringBuffer buffer= new StringBuffer();
		
		if (simpleMappingList != null && simpleMappingList.size() > 0) {
			for (ModelMappingInfo modelMappingInfo : simpleMappingList) 
				buffer.append(this.getMappingContent(modelMappingInfo));
		}
		return buffer.toString();
	}

}
