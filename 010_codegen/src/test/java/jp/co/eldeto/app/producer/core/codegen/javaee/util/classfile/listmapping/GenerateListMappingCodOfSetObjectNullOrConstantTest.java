package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import jp.co.eldeto.app.producer.core.codegen.model.LeftMappingStructureData;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.IfmMappingSortUtil;

import org.junit.Test;

/**
 * A constant mapped onto a list item (as the mapping sort gives it) becomes an assignment of that
 * constant.
 */
public class GenerateListMappingCodOfSetObjectNullOrConstantTest {

	@Test
	public void constantOntoListItemAssignsTheConstant() {
		ModelSubMappingInfo from = new ModelSubMappingInfo();
		// The source path "^5" comes out as the literal 5 and the target "*count|int" as the
		// variable count, as the assertion shows.
		from.setVarWithPath("^5");
		from.setVarAttributeType("int");
		ModelSubMappingInfo to = new ModelSubMappingInfo();
		to.setVarWithPath("*count|int");
		to.setVarAttributeType("int");
		ModelMappingInfo mapping = new ModelMappingInfo();
		mapping.setSourceInfo(from);
		mapping.setTargetInfo(to);

		// The sort puts this mapping into the list mapping data; with a single mapping, it is the
		// first entry.
		LeftMappingStructureData left = new IfmMappingSortUtil().sortMappingData(Arrays.asList(mapping))
				.getListMappingData().get(0);
		String source = new GenerateListMappingCodOfSetObjectNullOrConstant(left,
				new GenerateListItemMappingCodeParameters()).generateSource();

		assertEquals("count = 5;", source);
	}
}
