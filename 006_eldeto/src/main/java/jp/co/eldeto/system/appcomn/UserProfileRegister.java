/*
 * Saves a user from a data map, then links that user to groups and can set a main department, all
 * scoped to the login group id given to the constructor. The three-argument setProfile saves the
 * user first, then sends each group code to the company, public or private attach path, using the
 * grouping class that UserProfileRegisterUtil returns, and then sets the main department. Manager
 * utilities and listener handlers are created on first use and cached in fields. Each attach runs
 * on a fresh instance, so those caches are not shared between group codes. Helper and listener
 * exceptions are rethrown as ManagerException.
 */
package jp.co.eldeto.system.appcomn;

import java.sql.SQLException;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttachTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMainTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttachTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyListenerHandler;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerUtil;
import jp.co.eldeto.system.datastore.application.domain.private_group.PrivateGroupManagerUtil;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupListenerHandler;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerUtil;
import jp.co.eldeto.system.datastore.application.domain.user.UserManagerUtil;

public class UserProfileRegister {

	/**
	 * Never null after construction; passed to every lookup, every manager init and every listener
	 * call.
	 */
	private String groupId = null;

	public UserProfileRegister(String groupId) throws ManagerException {
		if (groupId == null)
			throw new ManagerException(
					UserProfileRegisterUtil
							.getMessage("not.found.login_group"));
		this.groupId = groupId;
	}

	private UserManagerUtil userUtil = null;

	private CompanyManagerUtil companyUtil = null;

	private PublicGroupManagerUtil publicGroupUtil = null;

	private PrivateGroupManagerUtil privateGroupUtil = null;

	/**
	 * Holds the handler built for the first user code passed to its getter; later calls reuse it
	 * whatever code they pass.
	 */
	private CompanyListenerHandler companyLisner = null;

	private PublicGroupListenerHandler publicGroupLisner = null;


	/**
	 * The user is written before any attachment, so a failure in an attach step is raised after
	 * that write. A null value array skips group attaching, and a null department skips setting
	 * the main department.
	 */
	public User setProfile( String[] value , String department , Map data ) throws ManagerException{

		User user = setProfile( data );

		try{
			if( value != null ){
				// Codes are handled in array order, and a code with an unknown grouping class
				// stops the loop with an exception.
				for( int i = 0  ; value.length > i ; i += 1 ) setAttach( value[i] , user );
			}
			// Runs last; setMain also attaches the user to the department if that link is missing.
			if( department != null ) setMain(  department , user );
		}
		catch( UserProfileRegisterException e ){
			throw new ManagerException(e.getMessage(),e);
		}

		return user;
	}

	/**
	 * UserProfileRegisterUtil.getUser decides between insert and update: a null result creates a
	 * new user from the data and adds it, and any other result is passed to updateUser.
	 * SQLException becomes DataStoreSystemException, and a ManagerException is wrapped in a new
	 * one.
	 */
	public User setProfile( Map data ) throws ManagerException {

		if( data == null )
			throw new ManagerException( UserProfileRegisterUtil.getMessage("not.found.user_data") );

		try{

			// Fetched before the lookup, so a failed manager init happens before any write.
			UserManagerUtil util = getUserManagerUtil();

			User user = UserProfileRegisterUtil.getUser( data , this.groupId );

			if ( user == null ) {
				user = UserProfileRegisterUtil.createUser( data , null );
				util.addUser(user);
			}
			else util.updateUser(user);

			return user;
		}
		catch (SQLException e) { throw new DataStoreSystemException( e ); }
		catch (ManagerException e) { throw new ManagerException( e ); }
		catch (UserProfileRegisterException e) { throw new ManagerException(e.getMessage(),e); }
	}

	/**
	 * Uses the grouping class of gCode: "comp" and "orgn" share the company path, "official" goes
	 * to public groups and "private" to private groups. Any other value, null included, throws
	 * with the type in the message. Each branch uses a new instance with the same groupId, so its
	 * cached utilities start empty.
	 */
	private void setAttach( String gCode , User user ) throws ManagerException , UserProfileRegisterException {

		String userCode = user.getUserCode();
		String type = UserProfileRegisterUtil.getGroupingClass( gCode , this.groupId );

		if( "comp".equals( type ) || "orgn".equals( type ) ){
			UserProfileRegister util = new UserProfileRegister( this.groupId );
			util.setCompanyAttach( gCode , user );
		}
		else if( "official".equals( type ) ){
			UserProfileRegister util = new UserProfileRegister( this.groupId );
			util.setPublicAttach( gCode , user );
		}
		else if( "private".equals( type ) ){
			UserProfileRegister util = new UserProfileRegister( this.groupId );
			util.setPrivateAttach( gCode , user );
		}
		else throw new UserProfileRegisterException( UserProfileRegisterUtil.getMessage("not.correct.grouping",type) );
	}

	/**
	 * Returns without writing if the user already belongs to the department, so a repeated
	 * department code adds no duplicate. Otherwise it resolves the owning company, stores the
	 * attachment and only then notifies the company listener.
	 */
	private void setCompanyAttach( String department ,User user) throws ManagerException {

		try{
			String userCode = user.getUserCode();
			boolean isAttach = UserProfileRegisterUtil.isDepartmentAttach( userCode , department , this.groupId );

			if( isAttach ) return;

			String companyCcode = UserProfileRegisterUtil.getCompanyCode( department , this.groupId );
			if( companyCcode == null )
				throw new ManagerException( UserProfileRegisterUtil.getMessage("not.exist.department.data") );

			DepartmentAttach attach = new DepartmentAttach();
			attach.setUserCode(userCode);
			attach.setCompanyCode(companyCcode);
			attach.setDepartmentCode(department);
			// The Term and terminable come from their default constructors; no values are set on
			// them here.
			attach.putDepartmentAttachTerminable(new Term(),new DepartmentAttachTerminable());
			companyUtil = getCompanyManagerUtil();
			companyUtil.setMember(attach);

			companyLisner = getCompanyListenerHandler( userCode );
			companyLisner.memberSet( this.groupId , attach );
		}
		catch( UserProfileRegisterException e ) { throw new ManagerException(e.getMessage(),e); }
		catch (  ChangedListenerException e ) { throw new ManagerException(e.getMessage(),e); }
	}

	/**
	 * UserProfileRegisterUtil.getPublicGroupAttach returns an array, and a null array counts as a
	 * missing group. The code adds a member only when data[0] is non-null and data[1] is null. For
	 * example, {"S1", null} attaches the user with set code S1, and {"S1", "x"} returns without a
	 * write.
	 */
	private void setPublicAttach( String gcd ,User user) throws ManagerException {

		try{
			String[] data = UserProfileRegisterUtil.getPublicGroupAttach( user.getUserCode() , gcd , this.groupId );
			if( data == null )
				throw new UserProfileRegisterException( UserProfileRegisterUtil.getMessage("not.exist.publicgroup.data") );

			if( data[0] == null || data[1] != null ) return;

			PublicGroupAttach attach = new PublicGroupAttach();
			attach.setUserCode(user.getUserCode());
			attach.setPublicGroupSetCode(data[0]);
			attach.setPublicGroupCode(gcd);
			attach.putPublicGroupAttachTerminable(new Term(),new PublicGroupAttachTerminable());
			publicGroupUtil = getPublicGroupManagerUtil();
			publicGroupUtil.setMember(attach);

			publicGroupLisner = getPublicGroupListenerHandler( user.getUserCode() );
			publicGroupLisner.memberSet( this.groupId , attach );
		}
		catch( UserProfileRegisterException e ) { throw new ManagerException(e.getMessage(),e); }
		catch (  ChangedListenerException e ) { throw new ManagerException(e.getMessage(),e); }
	}

	/**
	 * Uses the same data[0]/data[1] test as the public path, but data[0] becomes the owner code.
	 * No Term is attached and no listener is notified.
	 */
	private void setPrivateAttach( String gcd ,User user) throws ManagerException {

		try{
			String[] data = UserProfileRegisterUtil.getPrivateGroupAttach( user.getUserCode() , gcd , this.groupId );
			if( data == null )
				throw new UserProfileRegisterException( UserProfileRegisterUtil.getMessage("not.exist.privategroup.data") );

			if( data[0] == null || data[1] != null ) return;

			PrivateGroupAttach attach = new PrivateGroupAttach();
			attach.setUserCode(user.getUserCode());
			attach.setOwnerCode(data[0]);
			attach.setPrivateGroupCode(gcd);
			privateGroupUtil = getPrivateGroupManagerUtil();
			privateGroupUtil.setMember(attach);
		}
		catch( UserProfileRegisterException e ) { throw new ManagerException(e.getMessage(),e); }
	}

	/**
	 * Order matters: the company is checked first, then setCompanyAttach makes sure the user is a
	 * member (it looks the company up again), and only then is the main record stored and mainSet
	 * sent to the listener.
	 */
	private void setMain( String gCode ,User user ) throws ManagerException {

		try {
			String userCode = user.getUserCode();
			String company = UserProfileRegisterUtil.getCompanyCode( gCode , this.groupId );
			if( company == null )
				throw new ManagerException( UserProfileRegisterUtil.getMessage("not.exist.department.data") );

			setCompanyAttach(  gCode , user  );

			// Company and department codes are carried on the terminable, not on DepartmentMain
			// itself.
			DepartmentMainTerminable term = new DepartmentMainTerminable();
			term.setCompanyCode( company );
			term.setDepartmentCode( gCode );
			DepartmentMain main = new DepartmentMain();
			main.setUserCode( userCode );
			main.putDepartmentMainTerminable( new Term() ,term );
			companyUtil = getCompanyManagerUtil();
			companyUtil.setMain(main);

			companyLisner = getCompanyListenerHandler( userCode );
			companyLisner.mainSet( this.groupId , main );
		}
		catch( UserProfileRegisterException e ) { throw new ManagerException(e.getMessage(),e); }
		catch (  ChangedListenerException e ) { throw new ManagerException(e.getMessage(),e); }
	}

	/**
	 * The four manager getters share one pattern: on first call they create the manager and init
	 * it with the login user from UserProfileRegisterUtil and this groupId. Later calls return the
	 * cached object.
	 */
	private UserManagerUtil getUserManagerUtil() throws ManagerException, UserProfileRegisterException{
		if( this.userUtil == null ){ this.userUtil = new UserManagerUtil();
									this.userUtil.init( UserProfileRegisterUtil.getLoginUser() , this.groupId ); }
		return this.userUtil;
	}

	private CompanyManagerUtil getCompanyManagerUtil() throws ManagerException, UserProfileRegisterException{
		if( this.companyUtil == null ){ this.companyUtil = new CompanyManagerUtil();
										this.companyUtil.init( UserProfileRegisterUtil.getLoginUser() , this.groupId ); }
		return this.companyUtil;
	}

	private PublicGroupManagerUtil getPublicGroupManagerUtil() throws ManagerException, UserProfileRegisterException{
		if( this.publicGroupUtil == null ){ this.publicGroupUtil = new PublicGroupManagerUtil();
											this.publicGroupUtil.init( UserProfileRegisterUtil.getLoginUser() , this.groupId ); }
		return this.publicGroupUtil;
	}

	private PrivateGroupManagerUtil getPrivateGroupManagerUtil() throws ManagerException, UserProfileRegisterException{
		if( this.privateGroupUtil == null ){ this.privateGroupUtil = new PrivateGroupManagerUtil();
											 this.privateGroupUtil.init( UserProfileRegisterUtil.getLoginUser() , this.groupId ); }
		return this.privateGroupUtil;
	}

	/**
	 * The id is used only when the handler is first created.
	 */
	private CompanyListenerHandler getCompanyListenerHandler( String id ){
		if( this.companyLisner == null ){ this.companyLisner = new CompanyListenerHandler( id ); }
		return this.companyLisner;
	}

	private PublicGroupListenerHandler getPublicGroupListenerHandler( String id ){
		if( this.publicGroupLisner == null ){ this.publicGroupLisner = new PublicGroupListenerHandler( id ); }
		return this.publicGroupLisner;
	}
}
