package jp.co.eldeto.common.aid.jsdk.javax.servlet.http;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request with added parameters: each given name answers with its given value, in place of the
 * request's own values of that name; the request's other parameters are kept, unless the
 * wrapper is made not to keep them.
 */
public class ExtendedParameterHttpServletRequestWrapper extends HttpServletRequestWrapper {

	private final Map<String, String[]> parameters;

	@SuppressWarnings("rawtypes")
	public ExtendedParameterHttpServletRequestWrapper(HttpServletRequest request, Map extended) {
		this(request, extended, true);
	}

	/** keepRequestParameters false: the given parameters are the only ones */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ExtendedParameterHttpServletRequestWrapper(HttpServletRequest request, Map extended, boolean keepRequestParameters) {
		super(request);
		// A copy of the request's parameters at construction; later changes to the request are not
		// seen.
		Map<String, String[]> merged = keepRequestParameters
				? new HashMap<String, String[]>(request.getParameterMap())
				: new HashMap<String, String[]>();
		if (extended != null) {
			for (Object o : extended.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				Object value = entry.getValue();
				// A String[] is kept as given; any other value becomes one text, e.g. Integer 5
				// gives {"5"}; null gives {null}.
				String[] values = value instanceof String[] ? (String[]) value
						: new String[] { value == null ? null : String.valueOf(value) };
				// The key goes through String.valueOf, so a null key is stored as "null"; it
				// replaces the request's values of that name.
				merged.put(String.valueOf(entry.getKey()), values);
			}
		}
		// Unmodifiable, so callers of getParameterMap cannot change what getParameter answers.
		this.parameters = Collections.unmodifiableMap(merged);
	}

	@Override
	public String getParameter(String name) {
		String[] values = parameters.get(name);
		// An empty array answers null, as a missing name does.
		return values == null || values.length == 0 ? null : values[0];
	}

	@Override
	public String[] getParameterValues(String name) {
		String[] values = parameters.get(name);
		// A copy, so the caller cannot change the stored values.
		return values == null ? null : values.clone();
	}

	@Override
	public Map<String, String[]> getParameterMap() {
		return parameters;
	}

	@Override
	public Enumeration<String> getParameterNames() {
		return Collections.enumeration(parameters.keySet());
	}
}
