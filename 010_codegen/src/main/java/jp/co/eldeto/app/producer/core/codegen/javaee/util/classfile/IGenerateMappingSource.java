/*
 * Contract for mapping code generators: producing generated source from mapping lists, either for
 * all mappings or for simple and list mappings separately, and grouping a mapping list into an
 * IfmOrderlyMappings model. Failures surface as CoreException.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.IfmOrderlyMappings;
import jp.co.eldeto.app.producer.core.codegen.model.LeftMappingStructureData;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

import org.eclipse.core.runtime.CoreException;

public interface IGenerateMappingSource {

	public List<String> generateSource() throws CoreException;
	public IfmOrderlyMappings getIfmOrderlyMappingsModel(List<ModelMappingInfo> mappingList) throws CoreException;
	public String generateSourceForSimpleMapping(List<ModelMappingInfo> simpleMappingList) throws CoreException;
	public String generateSourceForListMapping(LeftMappingStructureData leftMappingStructureData, GenerateMappingCodeParameters param) throws CoreException;
	
}
