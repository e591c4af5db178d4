/*
 * Iterates over an array, a List or another Collection and publishes each element and its position
 * to the body. doStartTag turns the input into a List, cuts it to the min/max window and publishes
 * the first element. doAfterBody flushes the buffered body and then publishes the next element
 * until the iterator runs out. The iterator is the state shared between the two calls. Any other
 * list value, null included, is treated as an empty list.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 指定したリストと同じ回数だけループする。
 * Arrays, List, Collection などを要素としてとり、foreachループのように、１つづつ
 * 取り出していく。
 * Collection#toArray() がサポートされていない場合は JspException となるので、
 * 別の種類の Collection を使用すること
 * ネスト＆再帰使用可能
 * (List)The value(List or Array)
 * (Item)The name of the next value
 * (Type)The type of list(Bean)'s ingredient
 * (Index)The index of the next value
 * (Max)The top of index
 * (Min)The bottom of index
 */
public class Repeat extends BodyTagSupport {
	private Object list;
	/**
	 * iter walks the trimmed subList from doStartTag onward and is read by every later doAfterBody
	 * call.
	 */
	private ListIterator iter;
	private String item, type, index;
	private int max, min;

	public Repeat(){
		list = null;
		item = null;
		type = null;
		iter = null;
		index = null;
		max = Integer.MAX_VALUE;
		min = 0;
	}

	public void setList(Object o){
		list = o;
	}

	public void setType(String t){
		type = t;
	}

	public void setItem(String s){
		item = s;
	}

	public void setIndex(String s){
		index = s;
	}

    public void setMax(String s){
        if( s != null ) {
			max = new Integer(s).intValue();
		}
	}

	public void setMax(double d){
		max = new Double(d).intValue();
	}

	public void setMin(String s){
		if( s != null ) {
			min = new Integer(s).intValue();
		}
	}

	public void setMin(double d){
		min = new Double(d).intValue();
	}

	public int doStartTag() throws JspException{
		List castedList;
		if( list instanceof Object[] ){
			// Primitive arrays such as int[] are not Object[], so they fall through to the
			// empty-list branch.
			castedList = Arrays.asList((Object[])list);
		}else if( list instanceof List ){
			castedList = (List)list;
		}else if( list instanceof Collection ){
			try {
				// Other Collections are copied into an array so that subList and a ListIterator
				// can be used on them.
				castedList = Arrays.asList(((Collection)list).toArray());
			} catch (UnsupportedOperationException e) {
				throw new JspException("java.util.Collection#toArray() is not supported. Please use anothor type of the Collection, for example java.util.List.", e);
			}
		}else{
			castedList = new ArrayList();
		}

		// The window is list[max(min,0), min(max,size)). A min larger than that upper bound leaves
		// the window empty, so the body is skipped.
		min = (min > 0) ? min:0;
		// For example, with five elements, min 2 and max 4, the window is subList(2,4), which
		// holds elements 2 and 3. A max of 10 would be clipped to 5. The min field itself is
		// overwritten, so a negative value stays at 0 for this instance.
		int max2 = (max < castedList.size()) ? max:castedList.size();
		if( min > max2 ) {
			return SKIP_BODY;
		}
		castedList = castedList.subList(min, max2);

		iter = castedList.listIterator();

		if(iter.hasNext()){
			// nextIndex counts from the start of the subList, not the original list, so with min 2
			// the first index published is 0.
			Integer i = new Integer(iter.nextIndex());
			Object o = iter.next();
			// Both values go into page scope, and only under names that were given.
			if( item != null ) {
                pageContext.setAttribute(item, o);
            }

			if( index != null ) {
                pageContext.setAttribute(index, i);
            }

            return EVAL_BODY_AGAIN;
		}else{
		  	return SKIP_BODY;
	  	}

	}

	public int doAfterBody() throws JspException {
		BodyContent body = getBodyContent();
		try{
			// The pass just buffered is written to the enclosing writer and cleared, so each
			// element's output appears once.
			body.writeOut(getPreviousOut());
		}catch (IOException ie){
			throw new JspTagException("IOException:" + ie.getMessage());
		}

		body.clearBody();

		// doAfterBody runs only after doStartTag returned EVAL_BODY_AGAIN, and by then iter has
		// already been set.
		if(iter.hasNext()){
			Integer i = new Integer(iter.nextIndex());
			Object o = iter.next();

			if( item != null ) {
                pageContext.setAttribute(item, o);
            }

			if( index != null ) {
                pageContext.setAttribute(index, i);
            }

            return EVAL_BODY_AGAIN;
        }
			return SKIP_BODY;
	}

	public void release(){
		// Every field is restored to its constructor default, including the iterator from the last
		// run.
		this.list = null;
		this.item = null;
		this.type = null;
		this.iter = null;
		this.index = null;
		this.max = Integer.MAX_VALUE;
		this.min = 0;
		super.release();
	}
}
