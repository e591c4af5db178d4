package jp.co.eldeto.common.platform.vm;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * A command line: options (words starting with "-"), each of which may take the word after it as
 * its value, and the arguments. Which options take a value is known only when the program asks
 * for it with {@link #getOption(String)}; the arguments are the words that are neither options nor
 * values asked for so far.
 */
public class CommandLineArgument {

	private final String[] args;

	/**
	 * These are the indexes of words already handed out as option values; such words are neither
	 * options nor arguments afterwards.
	 */
	private final BitSet values = new BitSet();

	public CommandLineArgument(String[] args) {
		// The array is copied, so later changes by the caller do not show here.
		this.args = args == null ? new String[0] : args.clone();
	}

	/** the command line as given */
	public String[] getQuery() {
		return args.clone();
	}

	public boolean hasOption(String name) {
		return indexOf(name) >= 0;
	}

	/** the word after the option, or null when the option is missing or last */
	public String getOption(String name) {
		int index = indexOf(name);
		if (index < 0 || index + 1 >= args.length) {
			return null;
		}
		// For ["-o", "out", "in"], after getOption("-o") getArguments gives only "in".
		values.set(index + 1);
		return args[index + 1];
	}

	public String[] getArguments() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			if (!args[i].startsWith("-") && !values.get(i)) {
				list.add(args[i]);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	public boolean hasArguments() {
		return getArguments().length > 0;
	}

	private int indexOf(String name) {
		for (int i = 0; i < args.length; i++) {
			// A word already taken as a value is not found again as an option.
			if (args[i].equals(name) && !values.get(i)) {
				return i;
			}
		}
		return -1;
	}
}
