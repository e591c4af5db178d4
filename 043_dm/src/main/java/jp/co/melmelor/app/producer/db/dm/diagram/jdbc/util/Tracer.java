/*
 * Prints trace messages to standard output, filtered per category by levels read from the plugin's
 * Eclipse debug options and laid out by one pattern held in static state. Each Tracer computes its
 * level once, when it is built, from a global "tracelevel" option and any option keyed by the
 * category or one of its dot-separated prefixes. The first Tracer built parses the "traceformat"
 * option into a PatternFormat, an ordered list of chunks for plain text, category, date, priority
 * and message, each of which can carry a FormatModifier for width. Every log call checks its level
 * first, then println renders the message through the shared format, or prints it raw when no
 * format exists.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.runtime.Platform;

public class Tracer implements ITracer, Serializable {

    private static final String PROP_LEVEL = "tracelevel";
    private static final String PROP_FORMAT = "traceformat";

	private final String mCategory;
    /**
     * Set only in the constructor by calcLevel; nothing in this class changes it afterwards.
     */
    private ITracer.Level mLevel;

    /**
     * Shared output pattern. It stays null before the first Tracer is built, when debugging is
     * off, or when parsing failed, and println then prints messages raw.
     */
    private static PatternFormat sFormat 	   = null;
    /**
     * Records that a parse was attempted, whether or not it succeeded, so later constructions do
     * not try to parse again.
     */
    private static boolean       sIsPatternParsed = false;

    protected Tracer(String name) {
        mCategory = name;
        mLevel = calcLevel(name);
        // Both conditions hold only before the first attempt, so at most one construction reads
        // the format option.
        if (sFormat == null && !sIsPatternParsed) {
        	try {
	            sFormat = initFormat();
	            sIsPatternParsed = true;
	        	if (DMDiagramEditorPlugin.getInstance().isDebugging()) {
	        		System.out.println(sFormat);
	        	}
        	}catch(Exception ex) {
        		// Marking the attempt done on failure keeps later Tracers from reparsing a bad
        		// pattern; sFormat stays null, so output falls back to raw messages. A missing
        		// option reaches here as a NullPointerException and an empty one as an
        		// IllegalArgumentException from PatternFormat.
        		sIsPatternParsed = true;
        		ex.printStackTrace();
        	}
        }
    }

    /**
     * Resolves the category's level: OFF unless the plugin exists and is debugging and a name is
     * given; otherwise it starts from the global option and then applies options found for the
     * category and its prefixes.
     */
    private ITracer.Level calcLevel(String name)
    {
        if(DMDiagramEditorPlugin.getInstance() == null)
            return ITracer.Level.OFF;
        if(!DMDiagramEditorPlugin.getInstance().isDebugging())
            return ITracer.Level.OFF;
        if(name == null)
            return ITracer.Level.OFF;
        String id = DMDiagramEditorPlugin.getInstance().getBundle()
				   .getSymbolicName();
        int index = -1;
        String global = Platform.getDebugOption(id + "/" + PROP_LEVEL);
        ITracer.Level result = ITracer.Level.lookup(global);
        // Walk from the full category up through its parent packages, checking each specific level option
        name = name + ".";
        while((index = name.lastIndexOf('.')) >= 0)
        {
            name = name.substring(0, index);
            String specificLevel = Platform.getDebugOption((new StringBuilder(String.valueOf(id))).append("/").append("tracelevel").append("/").append(name).toString());
            if(specificLevel == null)
                continue;
            ITracer.Level level = ITracer.Level.lookup(specificLevel);
            // Any option found that differs from the current result replaces it, and shorter
            // prefixes are visited later. So with options for both a.b.C and a, the value for a is
            // what gets returned.
            if(level.getIntLevel() != result.getIntLevel())
                result = level;
        }

        return result;
    }

	/**
	 * Each logging method checks its own gate before printing, so a disabled level costs only the
	 * level comparison.
	 */
	public void debug(Object msg)
	{
	     if(!isDebugEnabled())
	            return;
	        else
	            println(ITracer.Level.DEBUG, msg);
	}

	public void error(Object msg)
	{
	     if(!isErrorEnabled())
	            return;
	        else
	            println(ITracer.Level.ERROR, msg);
	}

	public void fatal(Object msg)
	{
	     if(!isFatalEnabled())
	            return;
	        else
	            println(ITracer.Level.FATAL, msg);
	}

    public String getCategory()
    {
        return mCategory;
    }

    public ITracer.Level getLevel()
    {
        return mLevel;
    }

	public void info(Object msg)
	{
	     if(!isInfoEnabled())
	            return;
	        else
	            println(ITracer.Level.INFO, msg);
	}

    /**
     * Reads the format option only while debugging; otherwise it returns null, which leaves
     * println printing raw messages.
     */
    private PatternFormat initFormat() throws Exception
    {
    	if (!DMDiagramEditorPlugin.getInstance().isDebugging()) {
    		return null;
    	}

        String id = DMDiagramEditorPlugin.getInstance().getBundle()
			   .getSymbolicName();

        String global = Platform.getDebugOption(id + "/" + PROP_FORMAT);
        // PatternFormat rejects null and empty strings and throws ParseException on bad syntax;
        // the constructor catches all of these.
        return new PatternFormat(global);
    }

    /**
     * Uses the fully qualified class name as the category, which calcLevel then splits at its
     * dots.
     */
    public static ITracer getTracer(Class c)
    {
        return getTracer(c.getName());
    }

	/**
	 * Builds a new Tracer on every call with no caching, so each call repeats the debug option
	 * lookups in calcLevel.
	 */
	public static ITracer getTracer(String category)
    {
        return new Tracer(category);
    }

	/**
	 * Each check passes this tracer's level number to the Level constant under test; the
	 * comparison rule lives in ITracer.Level.isEnabled.
	 */
	public boolean isDebugEnabled()
	{
		return ITracer.Level.DEBUG.isEnabled(getLevel().getIntLevel());
	}

	public boolean isErrorEnabled()
	{
		return ITracer.Level.ERROR.isEnabled(getLevel().getIntLevel());
	}

	public boolean isFatalEnabled()
	{
		return ITracer.Level.FATAL.isEnabled(getLevel().getIntLevel());
	}

	public boolean isInfoEnabled()
	{
		return ITracer.Level.INFO.isEnabled(getLevel().getIntLevel());
	}

	public boolean isTraceEnabled()
	{
		return ITracer.Level.TRACE.isEnabled(getLevel().getIntLevel());
	}

	public boolean isWarnEnabled()
	{
		return ITracer.Level.WARN.isEnabled(getLevel().getIntLevel());
	}

    /**
     * Falls back to the bare message when no pattern was parsed, so category, level and time are
     * not printed in that case.
     */
    protected void println(ITracer.Level level, Object msg)
    {
        if(sFormat == null)
            System.out.println(msg);
        else
            System.out.println(sFormat.format(getCategory(), level, msg));
    }

	public void trace(Object msg)
	{
	        if(!isTraceEnabled())
	            return;
	        else
	            println(ITracer.Level.TRACE, msg);
	}

	public void warn(Object msg)
	{
	        if(!isWarnEnabled())
	            return;
	        else
	            println(ITracer.Level.WARN, msg);
	}

    /**
     * Renders the category. mComponents of -1 keeps it whole, 0 drops it, and a positive count
     * keeps only that many trailing dot-separated parts; built from %c or %c{n}.
     */
    protected static class CategoryChunk
        implements Tracer.IChunk
    {

        public void appendChunk(StringBuffer result, String category, ITracer.Level level, Object msg)
        {
            String text = category;
            if(mComponents == 0)
                text = "";
            else
            if(mComponents > 0)
                text = getCategoryComponents(text, mComponents);
            if(mModifier != null)
                text = mModifier.format(text);
            result.append(text);
        }

        /**
         * Scans backwards counting dots and cuts just after the dot that reaches the count. For
         * "a.b.C" with 2, the dot at index 3 gives count 1 and the dot at index 1 gives count 2,
         * so the result is "b.C".
         */
        protected String getCategoryComponents(String category, int components)
        {
            char all[] = category.toCharArray();
            int count = 0;
            // Stopping at index 1 keeps all[i - 1] inside the array; a category with fewer dots
            // than requested is returned whole.
            for(int i = all.length - 1; i > 0; i--)
            {
                if(all[i - 1] != '.')
                    continue;
                count++;
                if(count >= components)
                    return new String(all, i, all.length - i);
            }

            return category;
        }

        public String toString()
        {
            if(mModifier == null)
                return (new StringBuilder("Category[")).append(mComponents).append(']').toString();
            else
                return (new StringBuilder("Category[")).append(mComponents).append(", ").append(mModifier).append(']').toString();
        }

        public CategoryChunk(FormatModifier modifier)
        {
            this(-1, modifier);
        }

        public CategoryChunk(int components)
        {
            this(components, null);
        }

        public CategoryChunk(int components, FormatModifier modifier)
        {
            mComponents = components;
            mModifier = modifier;
        }

        final int mComponents;
        final FormatModifier mModifier;
    }

    /**
     * Renders the time at which the line is formatted, using the pattern from %d{...} or the
     * default pattern when plain %d is used.
     */
    protected static class DateChunk
        implements Tracer.IChunk
    {

        public void appendChunk(StringBuffer result, String category, ITracer.Level level, Object msg)
        {
            String text = mDateFormat.format(new Date());
            if(mModifier != null)
                text = mModifier.format(text);
            result.append(text);
        }

        public String toString()
        {
            if(mModifier == null)
                return (new StringBuilder("Date[")).append(mDateFormat.toPattern()).append(']').toString();
            else
                return (new StringBuilder("Date[")).append(mDateFormat.toPattern()).append(", ").append(mModifier).append(']').toString();
        }

        public DateChunk()
        {
            this("yyyy/MM/dd HH:mm:ss.SSS", null);
        }

        public DateChunk(FormatModifier modifier)
        {
            this("yyyy/MM/dd HH:mm:ss.SSS", modifier);
        }

        public DateChunk(String dateFormat)
        {
            this(dateFormat, null);
        }

        public DateChunk(String dateFormat, FormatModifier modifier)
        {
            // An invalid date pattern makes SimpleDateFormat throw IllegalArgumentException while
            // the format is being parsed, and the Tracer constructor catches it.
            mDateFormat = new SimpleDateFormat(dateFormat);
            mModifier = modifier;
        }

        private static final String DEFAULT_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";
        final SimpleDateFormat mDateFormat;
        final FormatModifier mModifier;
    }

    /**
     * Width rule written between '%' and the option letter, for example -10.5; a width of -1 means
     * unset.
     */
    protected static final class FormatModifier
        implements Serializable
    {

        public String format(String data)
        {
            // With no widths set, the text passes through unchanged; this is the state created for
            // an option with no modifier.
            if(mMinimumWidth < 0 && mMaximumWidth < 0)
                return data;
            String result = data;
            if(mMaximumWidth >= 0)
            {
                // Truncation keeps the tail: with a maximum of 3, "abcdef" becomes "def".
                result = result.substring(Math.max(0, result.length() - mMaximumWidth));
                // Clamping keeps padded output within the maximum width. It writes the field
                // itself, so the lowered minimum stays for later calls.
                if(mMinimumWidth > mMaximumWidth)
                    mMinimumWidth = mMaximumWidth;
            }
            if(mMinimumWidth > 0)
            {
                int diff = mMinimumWidth - result.length();
                if(diff > 0)
                {
                    StringBuffer padding = new StringBuffer();
                    for(int i = 0; i < diff; i++)
                        padding.append(' ');

                    // Left justification puts the text before the padding: "ab" with a minimum of
                    // 5 gives "ab   ", and otherwise "   ab".
                    if(mLeftJustify)
                    {
                        padding.insert(0, result);
                        result = padding.toString();
                    } else
                    {
                        padding.append(result);
                        result = padding.toString();
                    }
                }
            }
            return result;
        }

        /**
         * Rebuilds the modifier in pattern notation, for example "-10.5", and leaves out any unset
         * width.
         */
        public String toString()
        {
            StringBuffer result = new StringBuffer();
            if(mLeftJustify)
                result.append('-');
            if(mMinimumWidth > -1)
                result.append(mMinimumWidth);
            if(mMaximumWidth > -1)
            {
                result.append('.');
                result.append(mMaximumWidth);
            }
            return result.toString();
        }

        public FormatModifier(boolean leftJustify, int minimumWidth, int maximumWidth)
        {
            mLeftJustify = false;
            mMinimumWidth = -1;
            mMaximumWidth = -1;
            mLeftJustify = leftJustify;
            mMinimumWidth = minimumWidth;
            mMaximumWidth = maximumWidth;
        }

        private boolean mLeftJustify;
        private int mMinimumWidth;
        private int mMaximumWidth;
    }

    /**
     * Renders the message's toString, or "null" for a null message, after applying any width rule.
     */
    protected static class MessageChunk
        implements Tracer.IChunk
    {

        public void appendChunk(StringBuffer result, String category, ITracer.Level level, Object msg)
        {
            String text = msg == null ? "null" : msg.toString();
            if(mModifier != null)
                text = mModifier.format(text);
            result.append(text);
        }

        public String toString()
        {
            return (new StringBuilder("Message[")).append(mModifier).append(']').toString();
        }

        public MessageChunk(FormatModifier modifier)
        {
            mModifier = modifier;
        }

        final FormatModifier mModifier;
    }

    /**
     * Parsed form of the traceformat option: a chunk array built once in the constructor and
     * replayed in order for every message.
     */
    protected static final class PatternFormat
        implements Serializable
    {

        public String format(String category, ITracer.Level level, Object msg)
        {
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < mChunks.length; i++)
                mChunks[i].appendChunk(sb, category, level, msg);

            return sb.toString();
        }

        /**
         * Parses one option starting at the '%' and returns how far the caller must advance so
         * that its index sits on the last character used. For "%c{2}" at 0, the '}' is at 4, so it
         * returns 4.
         */
        private int parseChunk(int start, char chars[], ArrayList result)
            throws ParseException
        {
            FormatModifier modifiers[] = new FormatModifier[1];
            // The modifier parser starts just after '%' and returns how many characters it
            // consumed, so offset lands on the option letter. A pattern ending in '%' leaves
            // offset at the array length, and the read below throws
            // ArrayIndexOutOfBoundsException.
            int done = parseFormatModifier(start + 1, chars, modifiers);
            int offset = (start + 1) + done;
            char chunkType = chars[offset];
            // The text between the braces goes to Integer.parseInt, so anything other than an
            // integer throws NumberFormatException.
            if(chunkType == 'c' && chars.length > offset + 1 && chars[offset + 1] == '{')
            {
                StringBuffer sb = new StringBuffer();
                for(int i = offset + 2; i < chars.length; i++)
                {
                    if(chars[i] == '}')
                    {
                        int componentCount = Integer.parseInt(sb.toString());
                        result.add(new CategoryChunk(componentCount, modifiers[0]));
                        return i - start;
                    }
                    sb.append(chars[i]);
                }

                throw new ParseException((new StringBuilder("No closing bracket '}' found for opening bracket at ")).append(offset + 1).append(" in ").append(new String(chars)).toString(), offset + 1);
            }
            // Everything up to the closing brace is taken as a SimpleDateFormat pattern.
            if(chunkType == 'd' && chars.length > offset + 1 && chars[offset + 1] == '{')
            {
                StringBuffer sb = new StringBuffer();
                for(int i = offset + 2; i < chars.length; i++)
                {
                    if(chars[i] == '}')
                    {
                        result.add(new DateChunk(sb.toString(), modifiers[0]));
                        return i - start;
                    }
                    sb.append(chars[i]);
                }

                throw new ParseException((new StringBuilder("No closing bracket '}' found for opening bracket at ")).append(offset + 1).append(" in ").append(new String(chars)).toString(), offset + 1);
            }
            // Options without braces consume only the letter, so the return value points at it.
            switch(chunkType)
            {
            case 99: // 'c'
                result.add(new CategoryChunk(modifiers[0]));
                return offset - start;

            case 100: // 'd'
                result.add(new DateChunk(modifiers[0]));
                return offset - start;

            case 112: // 'p'
                result.add(new PriorityChunk(modifiers[0]));
                return offset - start;

            case 109: // 'm'
                result.add(new MessageChunk(modifiers[0]));
                return offset - start;
            }
            // Any other letter fails here; "%%" fails too, because the second '%' is read as the
            // option letter.
            throw new ParseException((new StringBuilder("Unknown pattern option '")).append(chunkType).append("' at ").append(offset).append(" in ").append(new String(chars)).toString(), offset);
        }

        /**
         * Reads an optional '-', a minimum, '.', and a maximum up to the first other character,
         * and returns the count of characters consumed. For "%-10.5p" it starts at 1, sets
         * left-justify, min 10 and max 5, stops at 'p' (index 6) and returns 5.
         */
        private int parseFormatModifier(int start, char chars[], FormatModifier result[])
            throws ParseException
        {
            Boolean leftJustify = null;
            Integer min = null;
            Integer max = null;
            StringBuffer buff = new StringBuffer();
            for(int i = start; i < chars.length; i++)
                if(chars[i] == '-')
                {
                    if(leftJustify != null)
                        throw new ParseException((new StringBuilder("Unexpected leftJustify format modifier at position ")).append(i).append(" in pattern ").append(new String(chars)).toString(), i);
                    leftJustify = Boolean.TRUE;
                } else
                {
                    if(i == start && (chars[i] == '.' || chars[i] >= '0' && chars[i] <= '9'))
                        leftJustify = Boolean.FALSE;
                    if(chars[i] == '.')
                    {
                        // A second '.' is rejected, since the minimum is already fixed.
                        if(min != null)
                            throw new ParseException((new StringBuilder("Unexpected min/max separator '.' at position ")).append(i).append(" in pattern ").append(new String(chars)).toString(), i);
                        // A leading '.', as in ".5", leaves the minimum unset at -1.
                        if(buff.length() == 0)
                            min = new Integer(-1);
                        else
                        {
                            min = new Integer(buff.toString());
                            buff.setLength(0);
                        }
                    } else
                    if(chars[i] < '0' || chars[i] > '9')
                    {
                        if(min == null)
                            if(buff.length() == 0)
                                min = new Integer(-1);
                            else
                            {
                                min = new Integer(buff.toString());
                                buff.setLength(0);
                            }
                        else
                        if(max == null)
                            if(buff.length() == 0)
                                max = new Integer(-1);
                            else
                            {
                                max = new Integer(buff.toString());
                            }
                        else
                            throw new IllegalStateException("Bug! Already initialized max...");
                        // min was assigned just above whenever it was null, so this always holds.
                        // Every option therefore gets a FormatModifier, with -1/-1 meaning no
                        // change in width.
                        if(leftJustify != null || min != null || max != null)
                        {
                            boolean lj = leftJustify == null ? false : leftJustify.booleanValue();
                            int minVal = min == null ? -1 : min.intValue();
                            int maxVal = max == null ? -1 : max.intValue();
                            result[0] = new FormatModifier(lj, minVal, maxVal);
                        }
                        return i - start;
                    } else
                    {
                        buff.append(chars[i]);
                    }
                }

            // Reached only when the pattern ends before any option letter; the count puts the
            // caller's offset at the array length.
            return chars.length - start;
        }

        /**
         * Collects literal text up to the next '%'. Returning one less than the distance lets the
         * caller's increment land on the '%': for "ab%m" it returns 1, and the loop moves to index
         * 2.
         */
        private int parsePlainTextChunk(int start, char chars[], ArrayList result)
        {
            StringBuffer sb = new StringBuffer();
            for(int i = start; i < chars.length; i++)
            {
                if(chars[i] == '%')
                {
                    result.add(new PlainTextChunk(sb.toString().toCharArray()));
                    return (i - 1) - start;
                }
                sb.append(chars[i]);
            }

            result.add(new PlainTextChunk(sb.toString().toCharArray()));
            // Returning the remaining length pushes the caller's index past the end, which ends
            // the parse.
            return chars.length - start;
        }

        public String toString()
        {
            return (new StringBuilder("PatternFormat")).append(Arrays.asList(mChunks)).toString();
        }

        public PatternFormat(String pattern)
            throws ParseException
        {
            mChunks = new IChunk[0];
            if(pattern == null)
                throw new NullPointerException("Cannot construct a PatternFormat with a null pattern");
            if(pattern.length() == 0)
                throw new IllegalArgumentException("Cannot construct a PatternFormat with an empty pattern");
            ArrayList chunks = new ArrayList();
            char chars[] = pattern.toCharArray();
            // Each helper returns the distance to the last character it consumed, and the loop's
            // own increment then moves on to the start of the next chunk.
            for(int i = 0; i < chars.length; i++)
                if(chars[i] == '%')
                    i += parseChunk(i, chars, chunks);
                else
                    i += parsePlainTextChunk(i, chars, chunks);

            mChunks = (IChunk[])chunks.toArray(new IChunk[chunks.size()]);
        }

        private IChunk mChunks[];
    }

    /**
     * Literal text taken from between options; it is appended to the buffer exactly as stored.
     */
    protected static class PlainTextChunk
        implements Tracer.IChunk
    {

        public void appendChunk(StringBuffer result, String category, ITracer.Level level, Object msg)
        {
            result.append(mText);
        }

        public String toString()
        {
            return (new StringBuilder("PlainText[\"")).append(new String(mText)).append("\"]").toString();
        }

        public PlainTextChunk(char text[])
        {
            mText = text;
        }

        final char mText[];
    }

    /**
     * Renders the name of the level passed to format; built from %p.
     */
    protected static class PriorityChunk
        implements Tracer.IChunk
    {

        public void appendChunk(StringBuffer result, String category, ITracer.Level level, Object msg)
        {
            String text = level.getName();
            if(mModifier != null)
                text = mModifier.format(text);
            result.append(text);
        }

        public String toString()
        {
            return (new StringBuilder("Priority[")).append(mModifier).append(']').toString();
        }

        public PriorityChunk(FormatModifier modifier)
        {
            mModifier = modifier;
        }

        final FormatModifier mModifier;
    }

    /**
     * One piece of a parsed pattern. PatternFormat.format calls appendChunk on each chunk in
     * pattern order, passing the same buffer to all of them.
     */
    protected static interface IChunk
        extends Serializable
    {

        public abstract void appendChunk(StringBuffer result, String category, ITracer.Level level, Object msg);
    }

}
