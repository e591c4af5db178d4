/*
 * Repeats its body over a range of integers and can publish the current value as a page attribute.
 * doStartTag fixes the start value and the stop bound and runs the first pass. doAfterBody copies
 * each buffered pass to the enclosing writer and decides whether to run again. The fields i and
 * count carry the loop state between these calls.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 指定した回数だけループする。
 * 通常は、min ≦ i < min(max, count) で昇順に動き、<br>
 * mode="down" の場合は、min(max, count) ≧ i > min で降順に動く。<br>
 * ネスト＆再帰使用可能
 *
 * ◎ 使用例
 * <imart_loop count="5" max="4" min="2"><li /></imart_loop>
 *
 * <html-select name='FORM' size='10'>
 * <imart_loop count="3000" index="day" min="50">
 * <option value="<bean-write name='day' property='' />"><bean-write name='day' property='' />日</option>
 * </imart_loop>
 * </html-select>
 */
public class Loop extends BodyTagSupport {
	/**
	 * After doStartTag, count no longer holds the attribute value but the exclusive stop bound,
	 * and i holds the next value to publish.
	 */
	private int count,max,min,i;
	private boolean down_flg;
	private String index;

	public Loop(){
		count = 0;
		index = null;
		// With max left at Integer.MAX_VALUE, count alone sets the upper bound.
		max = Integer.MAX_VALUE;
		min = 0;
		down_flg = false;
		i = 0;
	}

	public void setCount(String s){
		// Non-numeric or null text makes new Integer throw NumberFormatException.
		this.count = new Integer(s).intValue();
	}

	public void setCount(double d){
		// The double form truncates toward zero, so 4.9 becomes 4.
		this.count = new Double(d).intValue();
	}

	public void setIndex(String s){
		index = s;
	}

    public void setMax(String s){
        if( s != null ) {
            max = new Integer(s).intValue();
        }
	}

	public void setMax(double d) {
		max = new Double(d).intValue();
	}

	public void setMin(String s) {
		if( s != null ) {
            min = new Integer(s).intValue();
        }
	}

	public void setMin(double d){
		min = new Double(d).intValue();
	}

	public void setMode(String s){
		// Any value other than down leaves the direction as it is; only release resets it.
		if( s != null && s.equals("down") ){
			down_flg = true;
		}
	}

  	public int doStartTag() throws JspException{

  		if (!down_flg){
  			// Ascending, for example with count 5, max 4 and min 2: i starts at 2 and the bound
  			// becomes 4, so the body sees 2 and 3. A negative min is raised to 0.
  			i = (min > 0) ? min:0;
  			count = (max < count) ? max:count;
  		}else{
  			// Descending with the same attributes, i starts at 4 and stops above 2, so the body
  			// sees 4 and then 3.
  			i = (max < count) ? max:count;
  			count = (min > 0) ? min:0;
  		}

		// This check comes before any body output, so an empty range, such as count 0, skips the
		// body entirely.
		if( ((down_flg) ? (i > count):(i < count)) ){
			Integer inte = new Integer(i);

			if( index != null ) {
                pageContext.setAttribute(index, inte);
            }

            // i moves on after the current value is published, so it always holds the value for
            // the next pass.
            if (!down_flg) {
                i++;
            } else {
                i--;
            }

            return EVAL_BODY_AGAIN;
			} else {
                return SKIP_BODY;
            }
	  }

	  public int doAfterBody() throws JspException {
	  	BodyContent body = getBodyContent();
        try {
            // The pass just buffered is copied to the enclosing writer and then cleared, so each
            // iteration's output appears exactly once and in order.
            body.writeOut(getPreviousOut());
        } catch (IOException ie) {
            throw new JspTagException("IOException:" + ie.getMessage());
		}

		body.clearBody();
		// This is the same test as in doStartTag, made against the bound now stored in count.
		if( ((down_flg) ? (i > count):(i < count)) ){
			Integer inte = new Integer(i);

			if( index != null ) {
                pageContext.setAttribute(index, inte);
            }

			if (!down_flg) {
                i++;
            } else {
                i--;
            }

			return EVAL_BODY_AGAIN;
		} else {
            return SKIP_BODY;
        }
	}

	public void release(){
		// Every field goes back to its constructor default before BodyTagSupport.release runs.
		this.count = 0;
		this.index = null;
		this.max = Integer.MAX_VALUE;
		this.min = 0;
		this.down_flg = false;
		this.i = 0;
		super.release();
	}

}
