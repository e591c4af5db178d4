package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.Lock;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * Lock functions are static. Each call builds a new Lock from the name alone, so begin and end
 * need only use the same name.
 */
public class LockObject extends ScriptableObject
    implements Cloneable, java.io.Serializable {

    private static final Logger logger = Logger.getLogger();

/**
 * ロック管理API(entry)
 * <p>常にtrueを返します。</p>
 * @param lockName ロック名称
 * @return true
 */
    public static boolean jsStaticFunction_entry(String lockName) {
        // entry and isValid always return true whatever the name.
        return true;
    }

/**
 * ロック管理API(begin)
 * <p>設定した名称のロックを獲得します。</p>
 * @param lockName ロック名称
 * @param timeout 最大待ち時間
 * @return true／false
 */
    public static boolean jsStaticFunction_begin(String lockName, double timeout) {
        Lock lock_item = new Lock(ScriptRuntime.toString(lockName));
        try {
            // A JavaScript argument that cannot become a number arrives as NaN. That case waits
            // without a time limit and reports true once begin returns.
            if( Double.isNaN(timeout) ){
                //nullなど、数字に変換できない場合NaNが設定される
                lock_item.begin();
                return true;
            }else{
                // A fractional timeout is truncated toward zero by the cast, e.g. 1500.9 becomes
                // 1500.
                return lock_item.begin( (long)timeout );
            }
        } catch (Exception e){
            logger.error( e.getMessage(), e);
        }
        // Any exception is logged and reported as false, the same as a timeout.
        return false;

    }

/**
 * ロック管理API(beginRequestScope)
 * <p>設定した名称のロックを獲得します。</p>
 * @param lockName ロック名称
 * @param timeout 最大待ち時間
 * @return true／false
 */
    public static boolean jsStaticFunction_beginRequestScope(String lockName, double timeout) {
        Lock lock_item = new Lock(ScriptRuntime.toString(lockName));
        try {
            if( Double.isNaN(timeout) ){
                //nullなど、数字に変換できない場合NaNが設定される
                lock_item.beginRequestScope();
                return true;
            }else{
                // Same NaN and truncation rules as begin, using the request-scoped lock.
                return lock_item.beginRequestScope((long)timeout);
            }
        } catch (Exception e){
            logger.error( e.getMessage(), e);
        }
        return false;

    }

/**
 * ロック管理API(end)
 * <p>設定した名称のロックを開放します。</p>
 * @param lockName ロック名称
 * @return true／false
 */
    public static boolean jsStaticFunction_end(String lockName) {
        Lock lock_item = new Lock(ScriptRuntime.toString(lockName));
        try {
            return lock_item.end();
        } catch (Exception e){
            logger.error( e.getMessage(), e);
        }
        return false;
    }

/**
 * ロック管理API(isValid)
 * <p>常にtrueを返します。</p>
 * @param lockName ロック名称
 * @return true
 */
    public static boolean jsStaticFunction_isValid(String lockName) {
        return true;
    }

/**
 * ロック管理API(isLocked)
 * <p>設定した名称のロックが獲得されているかを確認します。</p>
 * @param lockName ロック名称
 * @return true／false
 */
    public static boolean jsStaticFunction_isLocked(String lockName) {

        Lock lock_item = new Lock(ScriptRuntime.toString(lockName));
        try {
            return lock_item.isLocked();
        } catch (Exception e){
            logger.error( e.getMessage(), e);
        }
        return false;
    }

	/**
	 * Returns the name of this JavaScript class, "Lock".
	 */
	public String getClassName() {
		return "Lock";
	}
}
