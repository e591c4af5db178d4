/*
 * Gives callers a per-group entry point for checking, setting and clearing the login blockage.
 * Each instance keeps one group id. Every operation uses a process-wide LoginBlockController whose
 * class is chosen once from a system property, falls back to LoginBlockControllerImpl, and stays
 * cached until cleared. Setting and clearing also write a security log line and a master-log entry
 * with the outcome, and all errors reach the caller as AccessSecurityException.
 */
package jp.co.eldeto.foundation.security.blockage;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.masterlog.MasterLog;

public class LoginBlockManager
{
  /**
   * The logger name is the security log kind's string, a dot, and then this class's full name.
   */
  private static final Logger SECURITY_LOGGER
                                = Logger.getLogger(
                                    SpecificLoggerFactory.LogKind.SECURITY_LOG.toString() +
                                    '.' +
                                    LoginBlockManager.class.getName() );

  private String groupId = null;

  public LoginBlockManager(String groupId)
  {
    this.groupId = groupId;
  }

  public boolean isBlockaded()
    throws AccessSecurityException
  {
    try
    {
        LoginBlockController controllerInstance =
                                                getLoginBlockControllerInstance();
        return controllerInstance.isBlockaded(groupId);
    }
    catch( Exception e )
    {
      throw new AccessSecurityException( e );
    }
  }

  public void release()
    throws AccessSecurityException
  {
    // Starts as FAIL and becomes SUCCESS only after both the controller call and the info log
    // complete, so any exception leaves FAIL for the finally block.
    MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;

    try
    {
      LoginBlockController controllerInstance =
                                                getLoginBlockControllerInstance();
      controllerInstance.release(groupId);
      String message = MessageManager.getInstance().getMessage(
                          "LOGIN.BLOCKAGE.MESSAGE.RELEASE_LOG");
      SECURITY_LOGGER.info(message,
                           new Object[]
                           {
                             groupId
                           });
      logResult = MasterLog.ResultKind.SUCCESS;
    }
    catch( Exception e )
    {
      throw new AccessSecurityException( e );
    }
    finally
    {
      // Runs on both paths, so a master-log entry is written even when the release throws.
      MasterLog.log(
        getClass().getName(),
        "U",
        "IM-MASTERLOG.LoginBlockManager.release.1",
        logResult );
    }
  }

  public void blockage()
    throws AccessSecurityException
  {
    MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;

    try
    {
      LoginBlockController controllerInstance =
                                                getLoginBlockControllerInstance();
      controllerInstance.blockade(groupId);
      String message = MessageManager.getInstance().getMessage(
                          "LOGIN.BLOCKAGE.MESSAGE.BLOCK_LOG");
      SECURITY_LOGGER.info(message,
                           new Object[]
                           {
                             groupId
                           });
      logResult = MasterLog.ResultKind.SUCCESS;
    }
    catch( Exception e )
    {
      throw new AccessSecurityException( e );
    }
    finally
    {
      MasterLog.log(
        getClass().getName(),
        "U",
        "IM-MASTERLOG.LoginBlockManager.blockage.1",
        logResult );
    }
  }

  /**
   * Uses the same class lock as the getter; afterwards the next lookup re-reads the system
   * property and creates a new controller.
   */
  public static synchronized void clearLoginBlockControllerInstance()
  {
    controller = null;
  }

  private static LoginBlockController controller = null;

  private static synchronized LoginBlockController
    getLoginBlockControllerInstance()
    throws InstantiationException,
           IllegalAccessException,
           ClassNotFoundException
  {
    // Created at most once until cleared; both static methods are synchronized, so concurrent
    // callers get the same instance.
    if( controller == null )
    {
      // The property key is this class's full name followed by
      // ".LOGIN_BLOCK_CONTROLLER_IMPL_CLASSNAME".
      String implClassName = System.getProperty(
                               LoginBlockManager.class.getName() +
                               ".LOGIN_BLOCK_CONTROLLER_IMPL_CLASSNAME" );

      String LOGIN_BLOCK_CONTROLLER_IMPL_CLASSNAME;
      if( implClassName != null)
      {
        LOGIN_BLOCK_CONTROLLER_IMPL_CLASSNAME = implClassName;
      }
      else
      {
        LOGIN_BLOCK_CONTROLLER_IMPL_CLASSNAME =
                             LoginBlockControllerImpl.class.getName();
      }

      // The class needs a public no-argument constructor. A missing class or failed instantiation
      // throws here, and a class that does not implement the interface fails the cast; the public
      // methods wrap all of these.
      controller =
        (LoginBlockController)Class.forName(
          LOGIN_BLOCK_CONTROLLER_IMPL_CLASSNAME).newInstance();
    }

    return controller;
  }
}
