/*
 * Manages login groups, their main page patterns and each group's super user, using a lazily built
 * singleton that loads its plug-in classes by name from the access security configuration. Every
 * write runs the same pipeline: validate the group id, notify each query writer listener, apply
 * the change through each accessor, notify each post writer listener, then write a master log
 * entry in a finally block marked SUCCESS only if every step completed. Reads go through a single
 * reader accessor and, for login groups and super users, through a chain of reader decorators.
 * Deleting a login group also cascades into licenses, accounts, roles, menus, calendars and
 * batches for that group.
 */
package jp.co.eldeto.foundation.security.group;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.batch.BatchManager;
import jp.co.eldeto.foundation.security.calendar.CalendarManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.license.ApplicationInfo;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.foundation.security.menu.MenuManager;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.log.masterlog.MasterLog.ResultKind;
import jp.co.eldeto.system.security.AccessSecurityHandler;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.ClassInfo;

/**
 * The two independent pipelines share one structure: login group and main page pattern operations
 * use the loginGroup arrays, and super user operations use the super arrays.
 */
public class LoginGroupManager {
	/**
	 * Kind name passed to NotExistException and to the delete error report when a login group is
	 * missing or its cascade delete fails.
	 */
	private static final String KIND_LOGIN_GROUP = "LoginGroup";
	/**
	 * Shared by getInstance and clearInstance, which synchronize on the class so the lazy creation
	 * and the reset cannot interleave.
	 */
	private static LoginGroupManager instance = null;

	/**
	 * The next getInstance call builds a new manager, which re-reads the configuration and creates
	 * fresh plug-in instances; references already held to the old manager keep working with the
	 * old plug-ins.
	 */
	synchronized public static void clearInstance() {
		instance = null;
	}

	/**
	 * The first call runs the constructor, so any configuration error surfaces as an
	 * AccessSecurityConfigException from this call, and instance stays null so a later call
	 * retries.
	 */
	synchronized public static LoginGroupManager getInstance() {
		if (instance == null) {
			instance = new LoginGroupManager();
		}
		return instance;
	}

	/**
	 * After construction, holds all transactional accessors first and all INonTransaction
	 * accessors last, each group in configured order; every write loop walks this order.
	 */
	LoginGroupAccessor[] loginGroupAccessor = null;
	LoginGroupPostWriterListener[] loginGroupPostListener = null;
	LoginGroupQueryWriterListener[] loginGroupQueryListener = null;
	/**
	 * The only accessor used for reads; it is the first configured accessor, not the first element
	 * after reordering.
	 */
	LoginGroupAccessor loginGroupReader = null;
	/**
	 * Applied in configured order, each decorator receiving the previous decorator's output.
	 */
	LoginGroupReaderDecorator[] loginGroupReaderDecorator = null;
	GroupSuperUserAccessor[] superAccessor = null;
	GroupSuperUserPostWriterListener[] superPostListener = null;
	GroupSuperUserQueryWriterListener[] superQueryListener = null;
	GroupSuperUserAccessor superReader = null;
	GroupSuperUserReaderDecorator[] superReaderDecorator = null;

	/**
	 * Builds the plug-in arrays in a fixed order: login group decorators, query listeners,
	 * accessors and post listeners, then the same four for super users. Each class is instantiated
	 * through getNewInstance and then given its configured parameters through init; a class of the
	 * wrong type stops construction with a config exception naming the class and the expected
	 * interface.
	 */
	private LoginGroupManager() {
		int i, j;
		// The configuration is fetched once from the handler and then read section by section
		// through getGroup and getGroupSuper.
		AccessSecurityHandler accessor = AccessSecurityHandlerBuilder.getInstance();
		ClassInfo[] readerDecInfo = accessor.getAccessConfig().getGroup().getReaderDecorator();
		LoginGroupReaderDecorator readerDec = null;
		List readerDecList = new ArrayList();

		// Only ClassCastException is caught here; an exception from getNewInstance or from init
		// propagates and aborts the whole construction.
		for(i = 0; i < readerDecInfo.length; i++) {
			try {
				readerDec = (LoginGroupReaderDecorator)this.getNewInstance(readerDecInfo[i].getClassName());
				readerDec.init(readerDecInfo[i].getParams());
				readerDecList.add(readerDec);

			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", readerDecInfo[i].getClassName(), LoginGroupReaderDecorator.class.toString()), e);
			}
		}
		// An empty configured list gives an empty array, so the matching loops in the operations
		// simply do nothing.
		loginGroupReaderDecorator = (LoginGroupReaderDecorator[])readerDecList.toArray(new LoginGroupReaderDecorator[readerDecList.size()]);

		ClassInfo[] queryInfo = accessor.getAccessConfig().getGroup().getQueryWriterListener();
		LoginGroupQueryWriterListener query = null;
		List queryList = new ArrayList();

		for(i = 0; i < queryInfo.length; i++) {
			try {
				query = (LoginGroupQueryWriterListener)this.getNewInstance(queryInfo[i].getClassName());
				query.init(queryInfo[i].getParams());
				queryList.add(query);

			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", queryInfo[i].getClassName(), LoginGroupQueryWriterListener.class.toString()), e);
			}
		}
		loginGroupQueryListener = (LoginGroupQueryWriterListener[])queryList.toArray(new LoginGroupQueryWriterListener[queryList.size()]);

		// Unlike the listener and decorator lists, the accessor list must not be empty, because
		// element 0 is read as the reader below.
		ClassInfo[] accessorInfo = accessor.getAccessConfig().getGroup().getAccessor();
		LoginGroupAccessor groupAccessor = null;
		List accessorList = new ArrayList();

		for(i = 0; i < accessorInfo.length; i++) {
			try {
				groupAccessor = (LoginGroupAccessor)this.getNewInstance(accessorInfo[i].getClassName());
				groupAccessor.init(accessorInfo[i].getParams());
				accessorList.add(groupAccessor);

			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", accessorInfo[i].getClassName(), LoginGroupAccessor.class.toString()), e);
			}
		}
		loginGroupAccessor = (LoginGroupAccessor[])accessorList.toArray(new LoginGroupAccessor[accessorList.size()]);
		// Taken before the reorder below, so the reader stays the first configured accessor even
		// if it is INonTransaction. With no accessors configured this index throws
		// ArrayIndexOutOfBoundsException.
		loginGroupReader = loginGroupAccessor[0];

		// the non-transactional accessors are moved to the end of the array, in configured order
		List permanentAccessor = new ArrayList();
		// Stable partition done in place: j never exceeds i, so overwriting index j only touches
		// an element already visited. For configured [A tx, B non-tx, C tx, D non-tx], the first
		// loop leaves [A, C] at indexes 0 and 1 with j = 2.
		for (i = 0, j = 0; i < loginGroupAccessor.length; i++) {
			if (!(loginGroupAccessor[i] instanceof INonTransaction)) {
				loginGroupAccessor[j++] = loginGroupAccessor[i];
			} else {
				permanentAccessor.add(loginGroupAccessor[i]);
			}
		}
		// Appends the saved non-transactional accessors after the transactional ones, giving [A,
		// C, B, D] in the example above.
		for (i = 0; i < permanentAccessor.size(); i++) {
			loginGroupAccessor[j++] = (LoginGroupAccessor)permanentAccessor.get(i);
		}

		// Post writer listeners are built after the accessor reorder, but their order does not
		// depend on it.
		ClassInfo[] postInfo = accessor.getAccessConfig().getGroup().getPostWriterListener();
		LoginGroupPostWriterListener post = null;
		List postList = new ArrayList();

		for(i = 0; i < postInfo.length; i++) {
			try {
				post = (LoginGroupPostWriterListener)this.getNewInstance(postInfo[i].getClassName());
				post.init(postInfo[i].getParams());
				postList.add(post);

			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", postInfo[i].getClassName(), LoginGroupPostWriterListener.class.toString()), e);
			}
		}
		loginGroupPostListener = (LoginGroupPostWriterListener[])postList.toArray(new LoginGroupPostWriterListener[postList.size()]);

		// The local arrays for class info are reused for the super user section, which is read
		// from getGroupSuper instead of getGroup.
		readerDecInfo = accessor.getAccessConfig().getGroupSuper().getReaderDecorator();
		GroupSuperUserReaderDecorator superReaderDec = null;
		List superReaderDecList = new ArrayList();

		for(i = 0; i < readerDecInfo.length; i++) {
			try {
				superReaderDec = (GroupSuperUserReaderDecorator)this.getNewInstance(readerDecInfo[i].getClassName());
				superReaderDec.init(readerDecInfo[i].getParams());
				superReaderDecList.add(superReaderDec);

			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", readerDecInfo[i].getClassName(), GroupSuperUserReaderDecorator.class.toString()), e);
			}
		}
		superReaderDecorator = (GroupSuperUserReaderDecorator[])superReaderDecList.toArray(new GroupSuperUserReaderDecorator[superReaderDecList.size()]);

		queryInfo = accessor.getAccessConfig().getGroupSuper().getQueryWriterListener();
		GroupSuperUserQueryWriterListener superQuery = null;
		List superQueryList = new ArrayList();

		for(i = 0; i < queryInfo.length; i++) {
			try {
				superQuery = (GroupSuperUserQueryWriterListener)this.getNewInstance(queryInfo[i].getClassName());
				superQuery.init(queryInfo[i].getParams());
				superQueryList.add(superQuery);

			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", queryInfo[i].getClassName(), GroupSuperUserQueryWriterListener.class.toString()), e);
			}
		}
		superQueryListener = (GroupSuperUserQueryWriterListener[])superQueryList.toArray(new GroupSuperUserQueryWriterListener[superQueryList.size()]);

		// Same rule as for login groups: at least one super user accessor is required, because
		// element 0 becomes superReader.
		accessorInfo = accessor.getAccessConfig().getGroupSuper().getAccessor();
		GroupSuperUserAccessor superUserAccessor = null;
		List superAccessorList = new ArrayList();
		for(i = 0; i < accessorInfo.length; i++) {
			try {
				superUserAccessor = (GroupSuperUserAccessor)this.getNewInstance(accessorInfo[i].getClassName());
				superUserAccessor.init(accessorInfo[i].getParams());
				superAccessorList.add(superUserAccessor);

			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", accessorInfo[i].getClassName(), GroupSuperUserAccessor.class.toString()), e);
			}
		}

		superAccessor = (GroupSuperUserAccessor[])superAccessorList.toArray(new GroupSuperUserAccessor[superAccessorList.size()]);
		// As with loginGroupReader, the reader is captured from the configured order before
		// partitioning.
		superReader = superAccessor[0];

		// the non-transactional accessors are moved to the end of the array, in configured order
		List permanentSuperAccessor = new ArrayList();
		// Same stable partition as for login group accessors, so super user writes also hit
		// non-transactional accessors last.
		for (i = 0, j = 0; i < superAccessor.length; i++) {
			if (!(superAccessor[i] instanceof INonTransaction)) {
				superAccessor[j++] = superAccessor[i];
			} else {
				permanentSuperAccessor.add(superAccessor[i]);
			}
		}
		for (i = 0; i < permanentSuperAccessor.size(); i++) {
			superAccessor[j++] = (GroupSuperUserAccessor)permanentSuperAccessor.get(i);
		}

		postInfo = accessor.getAccessConfig().getGroupSuper().getPostWriterListener();
		GroupSuperUserPostWriterListener superPost = null;
		List superPostList = new ArrayList();

		for(i = 0; i < postInfo.length; i++) {
			try {
				superPost = (GroupSuperUserPostWriterListener)this.getNewInstance(postInfo[i].getClassName());
				superPost.init(postInfo[i].getParams());
				superPostList.add(superPost);

			} catch (ClassCastException e) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", postInfo[i].getClassName(), GroupSuperUserPostWriterListener.class.toString()), e);
			}
		}
		superPostListener = (GroupSuperUserPostWriterListener[])superPostList.toArray(new GroupSuperUserPostWriterListener[superPostList.size()]);	
	}

	/**
	 * Creates an object through its public no-argument constructor and turns every failure into an
	 * AccessSecurityConfigException; the caller casts the result to the expected interface.
	 */
	private Object getNewInstance(String className) {
		try {
			// Loading, instantiation and access failures report the class name in the message.
			return Class.forName(className).newInstance();

		} catch (ClassNotFoundException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);

		} catch (InstantiationException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);

		} catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);

		} catch (Throwable e) {
			// Anything else, including errors and exceptions thrown by the constructor itself, is
			// reported with a generic system error message, while the cause is kept.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("system.error"), e);
		}
	}

	/**
	 * Validates only the id inside the group; a null loginGroup throws NullPointerException from
	 * getLoginGroupId instead of an AccessSecurityException.
	 */
	private void validateLoginGroup(LoginGroup loginGroup) throws AccessSecurityException {
		
		validateLoginGroup(loginGroup.getLoginGroupId());
	}

	/**
	 * Shared precondition for every operation that takes a group id; it checks only the id's form,
	 * not whether the group exists.
	 */
	private void validateLoginGroup(String groupId) throws AccessSecurityException {
		
		// An id of only whitespace, for example "   ", trims to length 0 and is rejected like
		// null.
		if(groupId == null || groupId.trim().length() == 0) {
			throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.illegal.group"));
		}
	}
	
	/**
	 * Does not check whether the group already exists; duplicate handling is left to the listeners
	 * and accessors.
	 */
	public void addLoginGroup(LoginGroup loginGroup) throws AccessSecurityException {
		
		// Starts as FAIL so that any exception thrown before the last step is logged as a failure
		// by the finally block.
		ResultKind logResult = ResultKind.FAIL;
		String logLoginGroupId = null;
		try {
			// The id is read before validation so that a failed call can still log it; it stays
			// null when logging is disabled or the argument is null.
			if (MasterLog.isLogEnabled() && (loginGroup != null)) logLoginGroupId = loginGroup.getLoginGroupId();
	
			validateLoginGroup(loginGroup);
			
			// Query listeners run before any accessor, so an exception from a listener stops the
			// write before any data is changed.
			for(int i = 0; i < loginGroupQueryListener.length; i++) {
				loginGroupQueryListener[i].queryCreateLoginGroup(loginGroup);
			}
	
			// Accessors run in the partitioned order; if one throws, later accessors and every
			// post listener are skipped.
			for(int i = 0; i < loginGroupAccessor.length; i++) {
				loginGroupAccessor[i].insertLoginGroup(loginGroup);
			}
	
			for(int i = 0; i < loginGroupPostListener.length; i++) {
				loginGroupPostListener[i].postCreateLoginGroup(loginGroup);
			}
			 logResult = ResultKind.SUCCESS;  
		} finally {
			// Runs on success and on failure alike; any exception from the try block still
			// propagates after logging.
			MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.LoginGroupManager.addLoginGroup.1", logResult, logLoginGroupId);
		}
	}

	/**
	 * The group id is validated but not looked up, so a pattern can be added under a group id that
	 * no reader returns.
	 */
	public void addMainPagePattern(String groupId, MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		String logMainPagePatternId = null;
		try {
			if (MasterLog.isLogEnabled() && (mainPagePatternInfo != null)) logMainPagePatternId = mainPagePatternInfo.getMainPagePatternId();
			
			validateLoginGroup(groupId);
	
			// Checked after the group id, so an invalid group id is reported even if the pattern
			// is also null.
			if(mainPagePatternInfo == null) {
				throw new IllegalArgumentException("mainPagePatternInfo", "addMainPagePattern()");
			}
	
			for(int i = 0; i < loginGroupQueryListener.length; i++) {
				loginGroupQueryListener[i].queryCreateMainPagePattern(groupId, mainPagePatternInfo);
			}
	
			for(int i = 0; i < loginGroupAccessor.length; i++) {
				loginGroupAccessor[i].insertMainPagePattern(groupId, mainPagePatternInfo);
			}
	
			for(int i = 0; i < loginGroupPostListener.length; i++) {
				loginGroupPostListener[i].postCreateMainPagePattern(groupId, mainPagePatternInfo);
			}
			
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.LoginGroupManager.addMainPagePattern.1", logResult, groupId, logMainPagePatternId);
		}
	}

	/**
	 * Unlike the other writes, this one requires the group to exist before the super user is
	 * stored.
	 */
	public void addSuperUser(String groupId, SuperUser superUser) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		String logUserId = null;
		try {
			if (MasterLog.isLogEnabled() && (superUser != null)) logUserId = superUser.getUserId();
			
			validateLoginGroup(groupId);

			if(superUser == null) {
				throw new IllegalArgumentException("superUser", "addSuperUser()");
			}

			// The existence check goes through getLoginGroup, so it uses the reader and all login
			// group decorators; a null result raises NotExistException with KIND_LOGIN_GROUP.
			if(this.getLoginGroup(groupId) == null) {
				throw new NotExistException(groupId, KIND_LOGIN_GROUP);
			}

			// Super user writes use the super user listener and accessor arrays, not the login
			// group ones.
			for(int i = 0; i < superQueryListener.length; i++) {
				superQueryListener[i].queryCreate(groupId, superUser);
			}

			for(int i = 0; i < superAccessor.length; i++) {
				superAccessor[i].insertSuperUser(groupId, superUser);
			}

			for(int i = 0; i < superPostListener.length; i++) {
				superPostListener[i].postCreate(groupId, superUser);
			}
			
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.LoginGroupManager.addSuperUser.1", logResult, groupId, logUserId);
		}
	}

	/**
	 * Counts ids from the reader alone, so the result matches getLoginGroupIds().length.
	 */
	public int countLoginGroups() throws AccessSecurityException {
		
		return loginGroupReader.getLoginGroupIds().length;
	}

	/**
	 * Deletes patterns one by one through deleteMainPagePattern, so each deletion runs the full
	 * listener and accessor pipeline and writes its own log entry.
	 */
	public void deleteMainPagePatterns(String groupId) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		try {
			validateLoginGroup(groupId);

			// The id list is taken before deleting; for a group with 3 patterns this gives 3
			// deleteMainPagePattern entries followed by 1 deleteMainPagePatterns entry.
			String[] mainPagePatternIds = this.getMainPagePatternIds(groupId);

			// The first failing deletion stops the loop, leaving the remaining patterns in place
			// and logging this call as FAIL.
			for(int i = 0; i < mainPagePatternIds.length; i++) {
				this.deleteMainPagePattern(groupId, mainPagePatternIds[i]);
			}
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.LoginGroupManager.deleteMainPagePatterns.1", logResult, groupId);
		}
	}

	/**
	 * Removes the group record first and then cascades into dependent data, so an exception in the
	 * group pipeline leaves all dependent data untouched.
	 */
	public void deleteLoginGroup(String groupId) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		try {
			validateLoginGroup(groupId);

			for(int i = 0; i < loginGroupQueryListener.length; i++) {
				loginGroupQueryListener[i].queryDeleteLoginGroup(groupId);
			}

			for(int i = 0; i < loginGroupAccessor.length; i++) {
				loginGroupAccessor[i].deleteLoginGroup(groupId);
			}

			for(int i = 0; i < loginGroupPostListener.length; i++) {
				loginGroupPostListener[i].postDeleteLoginGroup(groupId);
			}

			try {
				// A missing super user or missing patterns are ignored through the empty
				// NotExistException catches; any other AccessSecurityException still propagates
				// and logs FAIL.
				this.deleteSuperUser(groupId);

			} catch(NotExistException e) {}


			try {
				this.deleteMainPagePatterns(groupId);

			} catch(NotExistException e) {}

			// Failures in this block are written to the error report and swallowed, and the steps
			// after the failing one are skipped, yet the call is still logged as SUCCESS.
			try {
				LicenseManager manager = new LicenseManager(groupId);
				// Sets the group's overall license limit to 0.0 before resetting each
				// application's limit.
				manager.setMaxLicense(0.0);
	
				ApplicationInfo[] appInfos = LicenseManager.getApplications();
				String appId = null;
	
				// Only applications whose group limit is not already 0.0 are written, so an
				// application already at 0.0 causes no update.
				for(int i = 0; i < appInfos.length; i++) {
					appId = appInfos[i].getType();
					if(0.0 != manager.getLoginGroupMaxApplicationLicense(appId)) {
						manager.setLoginGroupMaxApplicationLicense(appId, 0.0);
					}
				}
	
				AccountManager accountManager = new AccountManager(groupId);
				accountManager.deleteAccounts();
	
				RoleManager roleManager = new RoleManager(groupId);
				roleManager.deleteRoles();
	
				MenuManager menuManager = new MenuManager(groupId);
				menuManager.deleteMenuItems();
	
				CalendarManager calendarManager = new CalendarManager(groupId);
				calendarManager.deleteCalendars();
	
				BatchManager batchManager = new BatchManager(groupId);
				batchManager.deleteBatches();
	
			} catch(AccessSecurityException e) {
				// The "*" argument and KIND_LOGIN_GROUP fill the delete error message, and the
				// exception is attached as detail.
				Report.error.writeDetail(new ReportRecord(AccessSecurityMessageBundle.getMessage("access.security.delete.error", "*", KIND_LOGIN_GROUP, groupId)), e);
			}
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.LoginGroupManager.deleteLoginGroup.1", logResult, groupId);
		}
	}

	/**
	 * A blank group id or a null pattern id is rejected before any listener runs; an empty pattern
	 * id is passed through.
	 */
	public void deleteMainPagePattern(String groupId, String mainPagePatternId) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		try {
			validateLoginGroup(groupId);

			if(mainPagePatternId == null) {
				throw new IllegalArgumentException("mainPagePatternId", "deleteMainPagePattern()");
			}

			for(int i = 0; i < loginGroupQueryListener.length; i++) {
				loginGroupQueryListener[i].queryDeleteMainPagePattern(groupId, mainPagePatternId);
			}

			for(int i = 0; i < loginGroupAccessor.length; i++) {
				loginGroupAccessor[i].deleteMainPagePattern(groupId, mainPagePatternId);
			}

			for(int i = 0; i < loginGroupPostListener.length; i++) {
				loginGroupPostListener[i].postDeleteMainPagePattern(groupId, mainPagePatternId);
			}
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.LoginGroupManager.deleteMainPagePattern.1", logResult, groupId, mainPagePatternId);
		}
	}

	/**
	 * Called by deleteLoginGroup, which ignores NotExistException from it; a direct caller sees
	 * that exception.
	 */
	public void deleteSuperUser(String groupId) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		try {
			validateLoginGroup(groupId);

			for(int i = 0; i < superQueryListener.length; i++) {
				superQueryListener[i].queryDelete(groupId);
			}

			for(int i = 0; i < superAccessor.length; i++) {
				superAccessor[i].deleteSuperUser(groupId);
			}

			for(int i = 0; i < superPostListener.length; i++) {
				superPostListener[i].postDelete(groupId);
			}
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.LoginGroupManager.deleteSuperUser.1", logResult, groupId);
		}
	}

	/**
	 * A null result from the reader is returned as is, without passing through any decorator.
	 */
	public LoginGroup getLoginGroup(String groupId) throws AccessSecurityException {

		validateLoginGroup(groupId);

		LoginGroup loginGroup = loginGroupReader.getLoginGroup(groupId);

		if (loginGroup != null) {
			// With decorators [D1, D2] the result is D2(D1(readerResult)); a decorator may return
			// a different object than it received.
			for(int i = 0; i < loginGroupReaderDecorator.length; i++) {
				loginGroup = loginGroupReaderDecorator[i].doDecoration(loginGroup);
			}
		}
		return loginGroup;
	}
	
	public String[] getLoginGroupIds() throws AccessSecurityException {
		
		String[] groupIds = loginGroupReader.getLoginGroupIds();
		return groupIds;
	}

	/**
	 * Each id is fetched through getLoginGroup, so every element is validated and decorated; an id
	 * for which getLoginGroup returns null becomes a null element.
	 */
	public LoginGroup[] getLoginGroups() throws AccessSecurityException {
		
		List loginGroupList = new ArrayList();
		LoginGroup group = null;
		String[] groupIds = this.getLoginGroupIds();

		for(int i = 0; i < groupIds.length; i++) {
			group = this.getLoginGroup(groupIds[i]);
			loginGroupList.add(group);
		}
		return (LoginGroup[])loginGroupList.toArray(new LoginGroup[loginGroupList.size()]);
	}

	/**
	 * Pattern reads go straight to the reader; no decorator is applied to main page patterns.
	 */
	public MainPagePatternInfo getMainPagePattern(String groupId, String mainPagePatternId) throws AccessSecurityException {

		validateLoginGroup(groupId);

		if(mainPagePatternId == null) {
			throw new IllegalArgumentException("mainPagePatternId", "getMainPagePattern()");
		}
		return loginGroupReader.getMainPagePattern(groupId, mainPagePatternId);
	}

	public String[] getMainPagePatternIds(String groupId) throws AccessSecurityException {

		validateLoginGroup(groupId);

		return loginGroupReader.getMainPagePatternIds(groupId);
	}

	/**
	 * The group id is validated once and then each id from the reader is looked up in turn,
	 * keeping the reader's order.
	 */
	public MainPagePatternInfo[] getMainPagePatterns(String groupId) throws AccessSecurityException {

		validateLoginGroup(groupId);

		int i;
		String[] mainPagePatternIds = loginGroupReader.getMainPagePatternIds(groupId);
		List results = new ArrayList();

		for(i = 0; i < mainPagePatternIds.length; i++) {
			results.add(loginGroupReader.getMainPagePattern(groupId, mainPagePatternIds[i]));
		}

		return (MainPagePatternInfo[])results.toArray(new MainPagePatternInfo[results.size()]);
	}

	/**
	 * Same decorator chaining as getLoginGroup, except each super user decorator also receives the
	 * group id; a null super user skips the chain.
	 */
	public SuperUser getSuperUser(String groupId) throws AccessSecurityException {

		SuperUser resultSuperUser = null;
		validateLoginGroup(groupId);

		resultSuperUser = superReader.getSuperUser(groupId);
		if (resultSuperUser != null) {
			for(int cnt = 0; cnt < superReaderDecorator.length; cnt++) {
				resultSuperUser = superReaderDecorator[cnt].doDecoration(groupId, resultSuperUser);
			}
		}
		return resultSuperUser;
	}

	/**
	 * Does not check that the group exists; a null loginGroup throws NullPointerException from the
	 * validation step after the log id is skipped.
	 */
	public void updateLoginGroup(LoginGroup loginGroup) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		String logLoginGroupId = null;
		try {
			if (MasterLog.isLogEnabled() && (loginGroup != null)) logLoginGroupId = loginGroup.getLoginGroupId();

			validateLoginGroup(loginGroup);

			for(int i = 0; i < loginGroupQueryListener.length; i++) {
				loginGroupQueryListener[i].queryUpdateLoginGroup(loginGroup);
			}

			for(int i = 0; i < loginGroupAccessor.length; i++) {
				loginGroupAccessor[i].updateLoginGroup(loginGroup);
			}

			for(int i = 0; i < loginGroupPostListener.length; i++) {
				loginGroupPostListener[i].postUpdateLoginGroup(loginGroup);
			}
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "U", "IM-MASTERLOG.LoginGroupManager.updateLoginGroup.1", logResult, logLoginGroupId);
		}
	}

	/**
	 * Same pipeline as addMainPagePattern, calling the update methods of the listeners and
	 * accessors instead.
	 */
	public void updateMainPagePattern(String groupId, MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		String logMainPagePatternId = null;
		try {
			if (MasterLog.isLogEnabled() && (mainPagePatternInfo != null)) logMainPagePatternId = mainPagePatternInfo.getMainPagePatternId();
			
			validateLoginGroup(groupId);

			if(mainPagePatternInfo == null) {
				throw new IllegalArgumentException("mainPagePatternInfo", "updateMainPagePattern()");
			}

			for(int i = 0; i < loginGroupQueryListener.length; i++) {
				loginGroupQueryListener[i].queryUpdateMainPagePattern(groupId, mainPagePatternInfo);
			}

			for(int i = 0; i < loginGroupAccessor.length; i++) {
				loginGroupAccessor[i].updateMainPagePattern(groupId, mainPagePatternInfo);
			}

			for(int i = 0; i < loginGroupPostListener.length; i++) {
				loginGroupPostListener[i].postUpdateMainPagePattern(groupId, mainPagePatternInfo);
			}
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "U", "IM-MASTERLOG.LoginGroupManager.updateMainPagePattern.1", logResult, groupId, logMainPagePatternId);
		}
	}

	/**
	 * Unlike addSuperUser, this does not look up the group first, so only the accessors decide
	 * what happens for an unknown group.
	 */
	public void updateSuperUser(String groupId, SuperUser superUser) throws AccessSecurityException {

		ResultKind logResult = ResultKind.FAIL;
		String logUserId = null;
		try {
			if (MasterLog.isLogEnabled() && (superUser != null)) logUserId = superUser.getUserId();
			
			validateLoginGroup(groupId);

			if(superUser == null) {
				throw new IllegalArgumentException("superUser", "updateSuperUser()");
			}

			for(int i = 0; i < superQueryListener.length; i++) {
				superQueryListener[i].queryUpdate(groupId, superUser);
			}

			for(int i = 0; i < superAccessor.length; i++) {
				superAccessor[i].updateSuperUser(groupId, superUser);
			}

			for(int i = 0; i < superPostListener.length; i++) {
				superPostListener[i].postUpdate(groupId, superUser);
			}
			logResult = ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "U", "IM-MASTERLOG.LoginGroupManager.updateSuperUser.1", logResult, groupId, logUserId);
		}
	}
}
