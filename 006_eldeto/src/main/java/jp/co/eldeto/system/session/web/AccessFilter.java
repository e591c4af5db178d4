/*
 * Declares the two path checks, allow and deny, that decide whether a requested page path may be
 * served.
 */
package jp.co.eldeto.system.session.web;

import java.io.Serializable;

public interface AccessFilter extends Serializable{

	public boolean isAllow(String uriDir);

	public boolean isDeny(String uriDir);
}
