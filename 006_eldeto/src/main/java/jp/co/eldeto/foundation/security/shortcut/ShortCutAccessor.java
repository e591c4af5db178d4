/*
 * Defines the group-scoped shortcut operations that ShortCutManager forwards to. The implementing
 * class is named in configuration and receives its settings through init before any of these
 * calls.
 */
package jp.co.eldeto.foundation.security.shortcut;

import java.util.Date;

import jp.co.eldeto.foundation.security.XmlInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

public interface ShortCutAccessor extends XmlInitParamable {

	String createShortCut(String groupId, ShortCutInfo shortCutInfo) throws AccessSecurityException;

	void deleteShortCut(String groupId, String shortCutId) throws AccessSecurityException;

	int verifyShortCut(String groupId, Date verifyDate) throws AccessSecurityException;

	ShortCutInfo getShortCutInfo(String groupId, String shortCutId) throws AccessSecurityException;

	String getErrorPage(String groupId);

	String getMainPage(String groupId);

	/**
	 * Unlike the other operations, this one takes no group id.
	 */
	Date addValidEndDate(int countDays) throws AccessSecurityException;

	boolean isAllowUser(String groupId, ShortCutInfo shortCutInfo, String userId) throws AccessSecurityException;
}
