/*
 * Builds a GroupingHandler for a grouping class code by reading an implementation class name from
 * a resource bundle and creating it by reflection. createGroupingHandler picks the bundle key from
 * the code, the private getters turn that key into a class name, getGroupingHandler loads and
 * constructs the class, and the new handler is initialised with the user and group before it is
 * returned. One factory instance is kept in a static field and is created on the first getInstance
 * call.
 */
package jp.co.eldeto.foundation.appcomn;

import java.util.ResourceBundle;

import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

class GroupingHandlerFactory {
	/**
	 * Base name of the bundle whose entries hold fully qualified handler class names; the three
	 * key fields below are looked up in it.
	 */
	private String BASE_NAME       = "jp.co.eldeto.foundation.appcomn.factory";
	private String COMPANY_HANDLER = "company.handler";
	private String PUBLIC_GROUP_HANDLER = "public_group.handler";
	private String PRIVATE_GROUP_HANDLER = "private_group.handler";
	
	private static GroupingHandlerFactory factory = null;
	
	private GroupingHandlerFactory() {
	}
	
	public static GroupingHandlerFactory getInstance() {
		if (factory == null) {
			factory = new GroupingHandlerFactory();
		}
		
		return factory;
	}
	
	GroupingHandler createGroupingHandler(String userId, String groupId, String groupingCls)
			                                                 throws AppcomnException, AccessSecurityException {
		GroupingHandler handler = null;
		// Company and department codes share one handler. Any unmatched code, including null,
		// takes the exception branch, so handler is set whenever init is reached.
		if (GroupingUtil.COMPANY_CLS.equals(groupingCls) || GroupingUtil.DEPARTMENT_CLS.equals(groupingCls)) {
			handler = getCompanyHandler();
		} else if (GroupingUtil.PUBLIC_GROUP_CLS.equals(groupingCls)) {
			handler = getPublicGroupHandler();
		} else if (GroupingUtil.PRIVATE_GROUP_CLS.equals(groupingCls)) {
			handler = getPrivateGroupHanlder();
		} else {
			String message = GroupingMessageUtil.getMessage("illegal.grouping_cls", groupingCls);
			throw new AppcomnException(message, -1);
		}
		
		// Each call initialises a fresh object, because getGroupingHandler constructs a new
		// instance every time.
		handler.init(userId, groupId);
		return handler;
	}
	
	private GroupingHandler getCompanyHandler() {
		String className = getCompanyHandlerName();
		return getGroupingHandler(className);
	}
	
	private String getCompanyHandlerName() {
		return getClassName(COMPANY_HANDLER);
	}
	
	private GroupingHandler getPublicGroupHandler() {
		String className = getPublicGroupHandlerName();
		return getGroupingHandler(className);
	}
	
	private String getPublicGroupHandlerName() {
		return getClassName(PUBLIC_GROUP_HANDLER);
	}
	
	private GroupingHandler getPrivateGroupHanlder() {
		String className = getPrivateGroupHandlerName();
		return getGroupingHandler(className);
	}
	
	private String getPrivateGroupHandlerName() {
		return getClassName(PRIVATE_GROUP_HANDLER);
	}
	
	private String getClassName(String key) {
		// The bundle is fetched on every call. A missing key makes getString throw
		// MissingResourceException, which is not caught here.
		ResourceBundle bundle = ResourceBundle.getBundle(BASE_NAME);
		return bundle.getString(key);
	}
	
	private GroupingHandler getGroupingHandler(String className) {
		try {
			// The class needs a public no-argument constructor. A class that is not a
			// GroupingHandler fails at the cast with ClassCastException rather than through the
			// handlers below.
			GroupingHandler handler = (GroupingHandler)Class.forName(className).newInstance();
			return handler;
		} catch (InstantiationException e) {
			// Reflection failures are rethrown as the unchecked DataStoreSystemException, not as
			// the declared AppcomnException.
			throw new DataStoreSystemException(e);
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(e);
		}
	}
}
