/*
 * Gives scripts a "LoginBlockManager" class that wraps a LoginBlockManager for one group, so they
 * can check, set or clear a blockage. Instances are built only by jsConstructor through new with
 * exactly one group id. Construction errors are logged and rethrown as IllegalStateException.
 * isBlockaded returns false on error, and release and blockage return a {error, message} object
 * instead of throwing.
 */
package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.blockage.LoginBlockManager;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class LoginBlockManagerObject extends ScriptableObject {

    private static final long serialVersionUID = 5371660888654491950L;

    private static final Logger _logger = Logger.getLogger();

    /**
     * This stays null on the prototype built by the public no-argument constructor. It is set only
     * through the private constructor that jsConstructor uses.
     */
    private LoginBlockManager loginBlockManager = null;

    public static Object jsConstructor(Context cx, Object[] args,
                                       Function ctorObj, boolean inNewExpr) {

        if ( !inNewExpr ) {
            // This check sits outside the try, so calling without new throws without logging.
            throw new IllegalStateException( "This constructor must be invoked via \"new\" operator." );
        }

        try{
            // A wrong argument count or a non-string argument, which fails the cast, is logged and
            // rethrown wrapped in IllegalStateException.
            if( args.length != 1 ){
                throw new IllegalArgumentException("The argument 'groupId' must be specified.");
            }
            return new LoginBlockManagerObject( new LoginBlockManager( (String) args[0] ) );

        } catch (Exception e){
            _logger.error(e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }

    public String getClassName() {
        return "LoginBlockManager";
    }

    private LoginBlockManagerObject(LoginBlockManager loginBlockManager){
        this.loginBlockManager = loginBlockManager;
    }

    public LoginBlockManagerObject(){
    }

    /**
     * ブロックされているかどうかを取得します。
     * @return ブロック中の場合true
     */
    public boolean jsFunction_isBlockaded(){
        // An exception is logged and read as not blockaded.
        boolean blockadedFlg = false;
        try{
            blockadedFlg = loginBlockManager.isBlockaded();
        } catch (Exception e) {
            _logger.error( e.getMessage(), e);
        }
        return blockadedFlg;
    }

    /**
     * ブロック解除をします。
     * @return {'error':false} ブロック解除が失敗した場合は{'error':true}
     */
    public Object jsFunction_release(){
        boolean errorFlg  = false;
        // The message stays an empty string on success.
        String errorMessage = "";

        try{
            loginBlockManager.release();
        } catch ( Exception e ) {
            // Failures are logged only at debug level; the script learns of them through the error
            // flag and message.
            _logger.debug( e.getMessage(), e);
            errorMessage = e.getMessage();
            errorFlg = true;
        }

        ValueObject result = new ValueObject();
        // Results look like {error:false, message:""} on success and {error:true,
        // message:<exception text>} on failure.
        result.defineProperty("error", Boolean.valueOf(errorFlg), ScriptableObject.EMPTY);
        result.defineProperty("message", errorMessage, ScriptableObject.EMPTY);
        return result;
    }

    /**
     * ブロックをします。
     * @return {'error':false} ブロックが失敗した場合は{'error':true}
     */
    public Object jsFunction_blockage(){
        boolean errorFlg  = false;
        String errorMessage = "";

        try{
            // Gives the same result shape as release, built the same way.
            loginBlockManager.blockage();
        } catch ( Exception e ) {
            _logger.debug( e.getMessage(), e);
            errorMessage = e.getMessage();
            errorFlg = true;
        }

        ValueObject result = new ValueObject();
        result.defineProperty("error", Boolean.valueOf(errorFlg), ScriptableObject.EMPTY);
        result.defineProperty("message", errorMessage, ScriptableObject.EMPTY);
        return result;
    }
}
