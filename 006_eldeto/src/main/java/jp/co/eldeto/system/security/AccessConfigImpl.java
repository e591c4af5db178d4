/*
 * Reads the access-config element into ten permission settings, one per resource kind, and hands
 * them out through plain getters. The XML constructor works in two passes. First it looks up every
 * required child element and throws AccessSecurityConfigException naming the first one that is
 * missing. Then it builds an AccessInfoImpl for each element, or a CalendarAccessInfoImpl for
 * calendar, and throws if that setting declares no accessor. Once the constructor returns, no
 * field is changed again.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * アクセスコントロールセキュリティ設定「access-config」についての設定情報を取り扱うクラス。<br>
 *
 * @see jp.co.eldeto.system.security.AccessConfig
 */
public class AccessConfigImpl implements AccessConfig {
	
//----------------------------------------------------------------------
// XML の要素名
//----------------------------------------------------------------------
	private static final String ID_SUPER                                       = "super";
	/**
	 * These names are matched against the direct children of access-config through XmlNode.lookup,
	 * so a misspelt element in the file counts as missing.
	 */
	private static final String ID_GROUP_SUPER                                 = "group-super";
	private static final String ID_GROUP                                       = "group";
	private static final String ID_ACCOUNT                                     = "account";
	private static final String ID_ROLE                                        = "role";
	private static final String ID_MENU                                        = "menu";
	private static final String ID_CONTROLLER                                  = "controller";
	private static final String ID_CALENDAR                                    = "calendar";
	private static final String ID_BATCH                                       = "batch";
	private static final String ID_ADMIN_MENU	                                 = "admin-menu";
	
	
	/**
	 * With the no-argument constructor every field stays null. The XML constructor either sets all
	 * ten fields or throws before returning.
	 */
	private AccessInfo superUser = null;
	private AccessInfo groupSuper = null;
	private AccessInfo group = null;
	private AccessInfo account = null;
	private AccessInfo role = null;
	private AccessInfo menu = null;
	private AccessInfo adminMenu = null;
	private AccessInfo controller = null;
	private CalendarAccessInfo calendar = null;
	private AccessInfo batch = null;
	
//----------------------------------------------------------------------
// コンストラクタ
//----------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * 
	 */
	AccessConfigImpl() { }
	
	/**
	 * コンストラクタ
	 * 
	 * @param accessConfigNode アクセスコントロールセキュリティ設定「access-config」要素のノード情報
	 * @throws AccessSecurityConfigException
	 */
	AccessConfigImpl(XmlNode accessConfigNode) {
		// super-user
		XmlNode superUserNode = accessConfigNode.lookup(ID_SUPER);
		// All lookups come before any parsing. If a file lacks both role and batch, the error
		// names role, which is checked first, and no AccessInfoImpl has been built yet.
		if (superUserNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_SUPER));
		}

		// group-super-user
		XmlNode groupSuperNode = accessConfigNode.lookup(ID_GROUP_SUPER);
		if (groupSuperNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_GROUP_SUPER));
		}

		// group 
		XmlNode groupNode = accessConfigNode.lookup(ID_GROUP);
		if (groupNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_GROUP));
		}
		
		// account 
		XmlNode acountNode = accessConfigNode.lookup(ID_ACCOUNT);
		if (acountNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_ACCOUNT));
		}

		// role 
		XmlNode roleNode = accessConfigNode.lookup(ID_ROLE);
		if (roleNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_ROLE));
		}

		// menu 
		XmlNode menuNode = accessConfigNode.lookup(ID_MENU);
		if (menuNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_MENU));
		}
		
		// admin-menu 
		XmlNode adminMenuNode = accessConfigNode.lookup(ID_ADMIN_MENU);
		if (adminMenuNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_ADMIN_MENU));
		}

		// controller
		XmlNode controllerNode = accessConfigNode.lookup(ID_CONTROLLER);
		if (controllerNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_CONTROLLER));
		}

		// calendar
		XmlNode calendarNode = accessConfigNode.lookup(ID_CALENDAR);
		if (calendarNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_CALENDAR));
		}
		
		// batch
		XmlNode batchNode = accessConfigNode.lookup(ID_BATCH);
		if (batchNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_BATCH));
		}

		
		// super
		superUser = new AccessInfoImpl(superUserNode);
		// AccessInfoImpl returns an empty array, not null, when no accessor children exist, so
		// this length test is what enforces at least one accessor. AccessExecuterImpl takes the
		// first accessor as its reader, so an empty list would fail there with
		// IndexOutOfBoundsException instead of this configuration error.
		if (superUser.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_SUPER, "accessor"));

		// group-super
		groupSuper = new AccessInfoImpl(groupSuperNode);
		// The checks run in this fixed order. If both group-super and role lack accessors, the
		// message names group-super.
		if (groupSuper.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_GROUP_SUPER, "accessor"));

		// group
		group = new AccessInfoImpl(groupNode);
		if (group.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_GROUP, "accessor"));

		// account
		account = new AccessInfoImpl(acountNode);
		if (account.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_ACCOUNT, "accessor"));

		// role
		role = new AccessInfoImpl(roleNode);
		if (role.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_ROLE, "accessor"));

		// menu
		menu = new AccessInfoImpl(menuNode);
		if (menu.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_MENU, "accessor"));
		
		// admin-menu
		adminMenu = new AccessInfoImpl(adminMenuNode);
		if (adminMenu.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_ADMIN_MENU, "accessor"));

		// controller
		controller = new AccessInfoImpl(controllerNode);
		if (controller.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_CONTROLLER, "accessor"));

		// calendar
		calendar = new CalendarAccessInfoImpl(calendarNode);
		// Calendar is the only element parsed by CalendarAccessInfoImpl, but it must also declare
		// at least one accessor, checked through the same getAccessor.
		if (calendar.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_CALENDAR, "accessor"));
		
		// batch
		batch = new AccessInfoImpl(batchNode);
		// This is the last check. If it passes, every resource setting has a non-empty accessor
		// array.
		if (batch.getAccessor().length == 0) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_BATCH, "accessor"));
	}

//----------------------------------------------------------------------
// メソッド
//----------------------------------------------------------------------
	/**
	 * {@inheritDoc}
	 */
	public AccessInfo getSuper() {
		// Returns the instance built in the constructor without copying it, so all callers share
		// one object.
		return superUser;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AccessInfo getGroupSuper() {
		return groupSuper;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AccessInfo getGroup() {
		return group;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AccessInfo getAccount() {
		return account;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AccessInfo getRole() {
		return role;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AccessInfo getMenu() {
		return menu;
	}
	
	/**
	 * 管理アプリ用メニューの権限設定を返します。
	 * 
	 * @return AccessInfo 管理アプリ用メニューの権限設定情報
	 */
	public AccessInfo getAdminMenu() {
		// Admin-menu is looked up and built right after menu, although its constant is declared
		// last. Its accessor rule is the same as for every other element.
		return adminMenu;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AccessInfo getController() {
		return controller;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public CalendarAccessInfo getCalendar() {
		// Declared as CalendarAccessInfo rather than AccessInfo, so callers get the
		// calendar-specific interface without casting.
		return calendar;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AccessInfo getBatch() {
		return batch;
	}
	
}
