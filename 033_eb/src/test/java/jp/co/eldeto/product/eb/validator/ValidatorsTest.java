package jp.co.eldeto.product.eb.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import jp.co.eldeto.framework.base.service.RequestInfo;
import jp.co.eldeto.framework.base.service.validator.Validator;
import jp.co.eldeto.framework.base.service.validator.ValidatorConfig;
import jp.co.eldeto.framework.base.service.validator.ValidatorException;
import jp.co.eldeto.framework.system.util.ObjectUtil;

/**
 * The validators as a generated service configuration uses them: class name and init-params,
 * then validate on the request of a service path.
 */
public class ValidatorsTest {

	@Test
	public void singleValues() throws Exception {
		Validator notEmpty = validator(NotEmptyValidator.class, "property", "name");
		assertNull(notEmpty.validate(request("name", "Suzuki")));
		EBValidationExceptionDetailInfo info = only(notEmpty.validate(request("name", "")));
		assertEquals("name", info.getErrItemName());
		assertEquals(-1, info.getItemIndex());

		Validator numeric = validator(NumericValidator.class, "property", "n");
		assertNull(numeric.validate(request("n", "-12")));
		only(numeric.validate(request("n", "1.5")));

		// min and max themselves are inside the range unless min_include / max_include say false
		Validator range = validator(NumericRangeValidator.class, "property", "n", "min", "1", "max", "10");
		assertNull(range.validate(request("n", "5")));
		assertNull(range.validate(request("n", "1")));
		assertNull(range.validate(request("n", "10")));
		only(range.validate(request("n", "11")));
		only(range.validate(request("n", "x")));
		Validator open = validator(NumericRangeValidator.class, "property", "n", "min", "1", "min_include", "false",
				"max", "10", "max_include", "false");
		only(open.validate(request("n", "1")));
		only(open.validate(request("n", "10")));

		Validator length = validator(LengthValidator.class, "property", "s", "min", "2", "max", "3");
		assertNull(length.validate(request("s", "abc")));
		assertEquals("min = 2", only(length.validate(request("s", "a"))).getValidateRule());
		assertEquals("max = 3", only(length.validate(request("s", "abcd"))).getValidateRule());
	}

	@Test
	public void formatGroups() throws Exception {
		Validator date = validator(FormatValidator.class, "property", "d", "pattern_group", "DATE_FORMAT", "pattern", "yyyy/MM/dd");
		assertNull(date.validate(request("d", "2024/03/05")));
		only(date.validate(request("d", "March")));

		Validator regex = validator(FormatValidator.class, "property", "c", "pattern_group", "CODE", "pattern", "[A-Z]{3}");
		assertNull(regex.validate(request("c", "ABC")));
		assertEquals("pattern = [A-Z]{3}", only(regex.validate(request("c", "AB1"))).getValidateRule());
	}

	@Test
	public void everyFailingValueOfAMultiValuedItemIsReported() throws Exception {
		Validator numeric = validator(NumericValidator.class, "property", "n");
		EBValidationExceptionDetail detail = (EBValidationExceptionDetail) numeric.validate(request("n", "1", "x", "3", "y"));
		assertEquals(2, detail.getDetailInfos().size());
		assertEquals(1, detail.getDetailInfos().get(0).getItemIndex());
		assertEquals(3, detail.getDetailInfos().get(1).getItemIndex());
	}

	@Test
	public void badSettingsAreRefused() throws Exception {
		refused(NotEmptyValidator.class, "message", "no property");
		refused(FormatValidator.class, "property", "c", "pattern", "[A-Z]+");
		refused(LengthValidator.class, "property", "s", "min", "5", "max", "3");
		refused(NumericRangeValidator.class, "property", "n", "min_include", "false");
	}

	private static void refused(Class<?> type, String... params) {
		try {
			validator(type, params);
			fail(type.getSimpleName() + " must refuse these settings");
		} catch (ValidatorException expected) {
		}
	}

	private static Validator validator(Class<?> type, String... params) throws ValidatorException {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		Validator validator = (Validator) ObjectUtil.newInstance(type.getName());
		validator.init(new ValidatorConfig(map));
		return validator;
	}

	private static EBValidationExceptionDetailInfo only(Object detail) {
		assertEquals(1, ((EBValidationExceptionDetail) detail).getDetailInfos().size());
		return ((EBValidationExceptionDetail) detail).getDetailInfos().get(0);
	}

	private static RequestInfo request(final String name, final String... values) {
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(
				ValidatorsTest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getServletPath": return "/p1.conf.app1-menu_s1.service";
					case "getParameterValues": return name.equals(args[0]) ? values : null;
					default: return null;
					}
				});
		return new RequestInfo(req, null);
	}
}
