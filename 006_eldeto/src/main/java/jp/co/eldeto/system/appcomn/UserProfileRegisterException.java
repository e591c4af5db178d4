/*
 * Checked exception for profile registration; package-private constructors limit creation to this
 * package.
 */
package jp.co.eldeto.system.appcomn;

public class UserProfileRegisterException extends Exception {

	UserProfileRegisterException( String message ){
		super( message );
	}

	UserProfileRegisterException( Throwable t ){
		super( t );
	}

	UserProfileRegisterException( String message , Throwable t ){
		super( message , t );
	}
}
