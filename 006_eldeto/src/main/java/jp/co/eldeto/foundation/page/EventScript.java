package jp.co.eldeto.foundation.page;

/**
 * The client script of a page's events, for the form named by the event's name: when the page has
 * loaded, the focus goes to the form's element named by focus and the initialize script runs; the
 * on-change script runs whenever an element of the form changes; the receive script runs every timer
 * milliseconds. The scripts are page script text, run as they are given; names go in as string literals.
 */
public class EventScript {

	private final String name;
	private String focus = null;
	private String initialize = null;
	private String onChange = null;
	private String receive = null;
	private int timer = -1;

	/**
	 * @param name the form's name (not null)
	 */
	public EventScript(String name) {
		if (name == null) {
			// Fails at construction, so getScript never meets a null name.
			throw new NullPointerException("name");
		}
		this.name = name;
	}

	public void setFocus(String focus) {
		this.focus = focus;
	}

	public void setInitialize(String initialize) {
		this.initialize = initialize;
	}

	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}

	public void setReceive(String receive) {
		this.receive = receive;
	}

	/** the receive script's interval in milliseconds; none when negative */
	public void setTimer(int timer) {
		this.timer = timer;
	}

	/** the script, without its SCRIPT element */
	public String getScript() {
		StringBuilder s = new StringBuilder();
		// The wrapping function keeps imForm and imLoad out of the page's globals.
		s.append("(function() {\n");
		s.append("  var imForm = ").append(literal(name)).append(";\n");
		s.append("  var imLoad = window.onload;\n");
		s.append("  window.onload = function() {\n");
		// The earlier onload handler runs first, so several EventScripts on one page all run.
		s.append("    if (imLoad) imLoad();\n");
		s.append("    var form = document.forms[imForm];\n");
		if (focus != null) {
			s.append("    if (form && form.elements[").append(literal(focus)).append("]) form.elements[")
					.append(literal(focus)).append("].focus();\n");
		}
		if (initialize != null) {
			// Runs even when the form is missing, unlike the focus and on-change steps.
			s.append("    ").append(initialize).append(";\n");
		}
		if (onChange != null) {
			// Assigning onchange replaces any handler the form had, including one set by another
			// EventScript for the same form.
			s.append("    if (form) form.onchange = function() { ").append(onChange).append("; };\n");
		}
		// Receive runs only when a timer is set. The default of -1 skips it, and 0 runs it as
		// often as the browser allows.
		if (receive != null && timer >= 0) {
			s.append("    window.setInterval(function() { ").append(receive).append("; }, ").append(timer).append(");\n");
		}
		s.append("  };\n");
		s.append("})();");
		return s.toString();
	}

	/** the text as a script string literal, safe inside a SCRIPT element */
	private static String literal(String text) {
		StringBuilder s = new StringBuilder("'");
		for (char c : text.toCharArray()) {
			switch (c) {
			case '\'': s.append("\\'"); break;
			case '\\': s.append("\\\\"); break;
			case '\n': s.append("\\n"); break;
			case '\r': s.append("\\r"); break;
			// Escaped so that a "</script>" in the text cannot end the SCRIPT element. For
			// example, a'b becomes 'a\'b'.
			case '<': s.append("\\x3c"); break;
			default: s.append(c);
			}
		}
		return s.append('\'').toString();
	}
}
