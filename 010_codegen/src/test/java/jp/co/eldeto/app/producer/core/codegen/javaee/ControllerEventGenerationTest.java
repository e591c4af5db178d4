package jp.co.eldeto.app.producer.core.codegen.javaee;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.impl.EventListenerClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFinishComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRLogicComponentBean;

import org.junit.Test;

/**
 * A controller's event parameters (as the controller middle file gives them) become the event
 * listener source, as the code generation behind the licence check writes it.
 */
public class ControllerEventGenerationTest {

	@Test
	public void controllerBecomesEventListenerSource() throws Exception {
		ParmBeanEvent event = new ParmBeanEvent();
		// The prefix "order" gives the class names OrderEventListener and OrderEvent in the
		// generated source.
		event.setPrefixName("order");
		event.setCtrComponentId("sales.order");
		event.setProducerId("prj");
		event.setEventPackagePath("prj.event.sales");
		event.setAutoTransition(true);
		// The parent listener path becomes an import, and the name becomes the superclass.
		event.getEventListenerParm().setParentEventListenerPath("jp.co.example.BaseListener");
		event.getEventListenerParm().setParentEventListenerName("BaseListener");
		ModelInterfaceInfo input = new ModelInterfaceInfo();
		input.setVarName("orderNo");
		input.setVarType("String");
		input.setInterfaceType(2);
		event.getEventListenerParm().setInput(input);
		event.getEventListenerParm().setStartVarName("orderNo");
		event.getEventResultParm().setCtrEndCount(1);

		ModelCTRFinishComponentBean end = new ModelCTRFinishComponentBean();
		end.setIdx("2");
		end.setEndTypeId("success");
		end.setReturnNull(true);
		// The end element id becomes the next page of the event result.
		end.setEndElementId("end1");
		ModelInterfaceInfo output = new ModelInterfaceInfo();
		output.setVarName("result");
		output.setVarType("String");
		output.setInterfaceType(2);
		end.setOutputInterface(output);
		// The mapping uses the suffixed variable names that appear in the generated code:
		// orderNo_0 is the local read from the event, and result_2 is the end's output. Together
		// they give "result_2 = orderNo_0;".
		end.setMappingData(new ArrayList<ModelMappingInfo>(Arrays.asList(mapping("orderNo_0", "result_2"))));
		event.getBizParm().setComponentBeanList(new ArrayList<ModelCTRComponentBean>(Arrays.asList(end)));

		List<Object> args = new ArrayList<Object>();
		args.add(event);
		args.add("app");
		String source = new EventListenerClassGen().generate(args);

		assertTrue(source, source.contains("package prj.event.sales;"));
		assertTrue(source, source.contains("import jp.co.example.BaseListener;"));
		assertTrue(source, source.contains("public class OrderEventListener extends BaseListener"));
		assertTrue(source, source.contains("String orderNo_0 = ((OrderEvent)_event).getModel_();"));
		assertTrue(source, source.contains("result_2 = orderNo_0;"));
		assertTrue(source, source.contains("eventResult_.setModel_(result_2);"));
		assertTrue(source, source.contains("eventResult_.setNextPage(\"end1\");"));
		assertTrue(source, source.contains("return eventResult_;"));
	}

	@Test
	public void whileWithoutInitPartOpensWhileLoop() throws Exception {
		ModelCTRLogicComponentBean loop = new ModelCTRLogicComponentBean();
		loop.setName("while");
		// The condition holds for-style parts separated by ';'. With the first part empty, a while
		// loop is opened on the middle part, and the last part is emitted as its own statement
		// "i++;".
		loop.setCondition(";i < 3;i++");
		loop.setComponentBeanList(new ArrayList<ModelCTRComponentBean>());

		List<String> lines = new UtilGenJavaEE().getContentFromComponentBeanList(
				new ArrayList<ModelCTRComponentBean>(Arrays.asList(loop)), "sales.order", "app", true, false);

		assertTrue(lines.toString(), lines.contains("while (i < 3) {"));
		assertTrue(lines.toString(), lines.contains("i++;"));
	}

	private static ModelMappingInfo mapping(String source, String target) {
		ModelMappingInfo mapping = new ModelMappingInfo();
		ModelSubMappingInfo from = new ModelSubMappingInfo();
		from.setVarWithPath(source);
		from.setVarAttributeType("String");
		ModelSubMappingInfo to = new ModelSubMappingInfo();
		to.setVarWithPath(target);
		to.setVarAttributeType("String");
		mapping.setSourceInfo(from);
		mapping.setTargetInfo(to);
		return mapping;
	}
}
