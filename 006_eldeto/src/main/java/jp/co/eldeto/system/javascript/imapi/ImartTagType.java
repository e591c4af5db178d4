/*
 * Tag handler contract: a tag name, and doTag rendering attributes and input to text.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.system.javascript.Scriptable;

public interface ImartTagType extends Serializable {
	public String getTagName();

	public String doTag(Scriptable oAttr, Scriptable oInput);
}
