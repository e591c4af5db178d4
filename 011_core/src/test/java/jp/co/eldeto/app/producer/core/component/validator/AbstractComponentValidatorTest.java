package jp.co.eldeto.app.producer.core.component.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;

import org.eclipse.core.resources.IMarker;
import org.junit.Test;

/**
 * The rules of the component validators below the marker store: which validation items a validator
 * has and their severities (ComponentValidatorManager gives each marker that severity), and the
 * messages the common checks report for a broken component and not for a good one. The markers
 * themselves go to workspace files, so the messages are caught where the validator hands them on.
 */
public class AbstractComponentValidatorTest {

	/** A validator of one component kind with one check of its own, recording the marker messages. */
	public static class SampleValidator extends AbstractComponentValidator {
		final List<String> messages = new ArrayList<String>();

		/**
		 * The item id is the method name without "validate", so this method gives item "Name" with
		 * default severity warning.
		 */
		@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_WARNING, onChanged = true)
		public void validateName(Component component) {
			if (component.getName() == null || component.getName().isEmpty()) {
				createComponentMarker(component, "Name", "名前がありません。");
			}
		}

		@Override
		protected void createComponentMarker(Component component, String validateItemId, String comment) {
			messages.add(validateItemId + ": " + comment);
		}

		public Class<? extends Component> getValidateMethodParameterType() {
			return Component.class;
		}

		public String getComponentFileExtension() {
			return "cp";
		}
	}

	/** A validate method without its annotation. */
	public static class UnannotatedValidator extends SampleValidator {
		/**
		 * A public validate method without the annotation is expected to make init throw.
		 */
		public void validateOther(Component component) {
		}
	}

	@Test
	public void itemsAndSeveritiesComeFromTheAnnotatedValidateMethods() {
		SampleValidator validator = new SampleValidator();
		validator.init();

		assertTrue(validator.getComponentValidateItemIds().contains("Name"));
		// Checks inherited from AbstractComponentValidator count as items too. This one defaults
		// to error.
		assertTrue(validator.getComponentValidateItemIds().contains("Common_ComponentIDFormat"));
		// Each item has exactly one validate method, inherited ones included.
		assertEquals(validator.getComponentValidateItemIds().size(), validator.getValidateMethods().size());
		assertEquals(Integer.valueOf(IMarker.SEVERITY_WARNING), validator.getDefaultSeverity("Name"));
		assertEquals(Integer.valueOf(IMarker.SEVERITY_ERROR), validator.getDefaultSeverity("Common_ComponentIDFormat"));
		try {
			// An unknown item id throws instead of giving null.
			validator.getDefaultSeverity("NoSuchItem");
			fail("an unknown item got a severity");
		} catch (ApplicationProducerCoreRuntimeException expected) {
		}
	}

	@Test(expected = ApplicationProducerCoreRuntimeException.class)
	public void aValidateMethodWithoutItsAnnotationIsRefused() {
		new UnannotatedValidator().init();
	}

	@Test
	public void brokenComponentIdIsReportedForPackageAndFileName() {
		SampleValidator validator = new SampleValidator();
		validator.init();
		Component component = ModelFactory.eINSTANCE.createComponent();
		// Both the package part "Jp.sample" and the file part "1order" are rejected. They are
		// reported as two messages, package first, each quoting the rejected part in parentheses.
		component.setId("Jp.sample.1order");

		validator.validateCommon_ComponentIDFormat(component);

		assertEquals(2, validator.messages.size());
		assertEquals("Common_ComponentIDFormat: コンポーネントのパッケージ名が不正です。(Jp.sample)", validator.messages.get(0));
		assertEquals("Common_ComponentIDFormat: コンポーネントのファイル名が不正です。(1order)", validator.messages.get(1));
	}

	@Test
	public void goodComponentGetsNoMessage() {
		SampleValidator validator = new SampleValidator();
		validator.init();
		Component component = ModelFactory.eINSTANCE.createComponent();
		component.setName("受注");
		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		Interface output = ModelFactory.eINSTANCE.createInterface();
		// A component with a name and only a void output must pass both checks with no message at
		// all.
		output.setType(InterfaceType.TYPE_VOID);
		interfaces.getOutputs().add(output);
		component.setInterfaces(interfaces);

		validator.validateName(component);
		validator.validateCommon_ComponentInterfacesFileExists(component);

		assertEquals(new ArrayList<String>(), validator.messages);
	}
}
