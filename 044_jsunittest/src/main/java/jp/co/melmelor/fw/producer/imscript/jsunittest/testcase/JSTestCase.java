/*
 * Runs JavaScript unit tests on a running server from the IDE. execute first gets a login group ID
 * and a user ID from project properties, which a dialog may let the user confirm or edit. It then
 * stores the file names in static state and starts a background Runner thread. The thread sends an
 * HTTP action event with one parameter per file, reads back a serialized UnitTestResult, and
 * passes it to the results view on the UI thread. Failures are logged and shown as dialogs on the
 * UI thread, and the running flag in JSLauncherShortcut is cleared when the thread finishes.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.testcase;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;

import jp.co.eldeto.foundation.service.client.application.AccountSecurityHTTPActionEventFilterHandler;
import jp.co.eldeto.foundation.service.client.application.ConcreteHTTPActionEventHandler;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventHandler;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventHandlerException;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventResult;
import jp.co.eldeto.foundation.service.client.application.LimitedSessionHTTPActionEventFilterHandler;
import jp.co.melmelor.fw.producer.imscript.jsunittest.JsUnitTestPlugin;
import jp.co.melmelor.fw.producer.imscript.jsunittest.core.JSLauncherShortcut;
import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.ImScriptInternational;
import jp.co.melmelor.fw.producer.imscript.jsunittest.result.UnitTestResult;
import jp.co.melmelor.fw.producer.imscript.jsunittest.view.JsUnitTestResultsViewPart;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * JsUnitTestを実行する為のクラス.
 *
 */
public class JSTestCase{

  /**
   * Appended to the exception text in the dialog shown for HTTPActionEventHandlerException.
   */
  private final static String CONNECTION_FAILED="Connection failed";
  
  /**
   * File names for the current run; execute sets them on the caller's thread, and exceute reads
   * them on the Runner thread.
   */
  private static String[] names = null;
  /**
   * Results view; executeTest sets it, and Runner looks it up again only if it is still null.
   */
  private JsUnitTestResultsViewPart viewPart=null;
  /**
   * Written by Runner before it queues the view update, which reads it later on the UI thread.
   */
  private UnitTestResult testsuitresult = null;

  /**
   *  (Inner-Class)実際の挙動を遅らせる為の実行クラス
   */
  private class Runner extends Thread{
    /**
     * Captured when the Runner is constructed, just before start, and passed to the view together
     * with the result.
     */
    private long startTime;
    
    public Runner(){
	startTime = System.currentTimeMillis();
    }
    /**
     *  （non-Javadoc）
     * @see java.lang.Runnable#run()
     */
    public void run() {
      // Makes the blocking request off the UI thread; a null result, from any caught failure or a
      // reply that is not a UnitTestResult, skips the view update.
      testsuitresult = exceute();
      if(testsuitresult!=null){
    	Display display = JsUnitTestPlugin.getDisplay();
    	// The view must be accessed on the SWT UI thread, so the update is queued with asyncExec
    	// and not run here.
    	display.asyncExec(new Runnable() {
    	  public void run(){
    		if(viewPart==null){
                viewPart=(JsUnitTestResultsViewPart)getViewPart("jp.co.melmelor.fw.producer.imscript.jsunittest.view.JsUnitTestResultsViewPart");
            }
    		viewPart.run(startTime,testsuitresult);
    		}
    	});
      }
      // Cleared whether or not a result came back, so that a new run can start; the queued view
      // update may still be pending at this point.
      JSLauncherShortcut.isRunning = false;
    }
  }

  /**
   * The single instance to which static execute forwards, so the view and result fields are shared
   * across runs.
   */
  private static final JSTestCase testCase = new JSTestCase();
  /**
   * Thread of the latest run; executeTest replaces it on each run.
   */
  private static Runner runner = null;
  /**
   * Private, so that testCase stays the only instance.
   */
  private JSTestCase(){}

  /**
   * デバッグ用テストケースメソッド。
   */
  public synchronized static void execute(String[] name){
	// Runs on the caller's thread and may open a modal dialog; the class lock taken by
	// synchronized static is released once the Runner has started, not when it finishes.
	boolean setLoginID = setLoginID(JSLauncherShortcut.getProject());
      // On cancel the run is abandoned and the flag is reset here, because no Runner will reset
      // it.
      if(!setLoginID) {
	  JSLauncherShortcut.isRunning = false;
	  return;
      }
      // Stored before executeTest starts the thread that reads it.
      names = name;
      testCase.executeTest();
  }
  /**
   * Returns the view with the given ID, opening it when it has no reference yet or its reference
   * has no created part; a PartInitException is logged and yields null. getActiveWorkbenchWindow
   * returns a window only on the UI thread, which is why Runner calls this inside asyncExec.
   */
  private static IViewPart getViewPart(String ID){
	  IWorkbenchPage workbenPage = PlatformUI.getWorkbench()
          .getActiveWorkbenchWindow().getActivePage();
      IViewPart v = null;
      IViewReference viewReference = workbenPage.findViewReference(ID);
      if(viewReference==null){
          try {
              v = workbenPage.showView(ID);
          } catch (PartInitException e) {
              JsUnitTestPlugin.logError(e);
          }
      }else{
          // getView(false) returns the part only if it has already been created; otherwise
          // showView creates and shows it.
          v=viewReference.getView(false);
          if(v==null){
              try {
        	      v=workbenPage.showView(ID);
              } catch (PartInitException e) {
        	      JsUnitTestPlugin.logError(e);
              }
          }
      }
	  return v;
  }
  /**
   * アクションイベント処理を呼び出して、JsUnitTestの結果を取得する。
   * @return UnitTestResutls 
   */
  private synchronized UnitTestResult exceute(){
	// Builds the request, sends it and decodes the reply; every caught exception is logged and
	// leaves the result null, so the caller sees null for any failure.
	UnitTestResult testsuitresult = null;
    Object o = new ConcreteHTTPActionEventHandler(IJSTestConst.EVENT_NAME);
    ((HTTPActionEventHandler) o).setParameter(IJSTestConst.FILES_ZIZE, String.valueOf(names.length));
	for (int i=0; i<names.length; i++) {
	  ((HTTPActionEventHandler) o).setParameter(IJSTestConst.JS_PARAM_PATH_NAME+i, names[i]);
	}
	
	// When both IDs are set, the parameter handler is wrapped in an account handler that carries
	// them, and that in turn in a limited-session handler; o then points to the outermost wrapper,
	// which the execute call below uses.
	if (loginidValue != null && useridValue != null) {
		HTTPActionEventHandler handler = new AccountSecurityHTTPActionEventFilterHandler(
				(HTTPActionEventHandler) o, loginidValue, useridValue);

		o = new LimitedSessionHTTPActionEventFilterHandler(handler);
	}

	try {
		HTTPActionEventResult res = ((HTTPActionEventHandler) o)
			.execute(this.getUrl());
		// The reply body is read as one Java-serialized object; anything other than a
		// UnitTestResult leaves the result null.
		ObjectInputStream ois = new ObjectInputStream(
					res.getInputStream());
		Object oo = ois.readObject();
		if (oo instanceof UnitTestResult)
			testsuitresult = (UnitTestResult) oo;
		res.getInputStream().close();
		} catch (MalformedURLException e) {
			// A bad connection URL shows the common error together with the hint about preference
			// settings.
			JsUnitTestPlugin.logError(e);
			Display display = JsUnitTestPlugin.getDisplay();
			// This runs on the Runner thread, which cannot open SWT dialogs, so the dialog is
			// queued on the display's UI thread.
			display.asyncExec(new Runnable() {
				
				public void run() {
					ErrorDialog.openError(
							new Shell(), 
							ImScriptInternational.UNIT_TEST_ERROR_COMMON_TITLE,
							ImScriptInternational.UNIT_TEST_ERROR_COMMON_MESSAGE,
							new Status(IStatus.ERROR,
									"jp.co.melmelor.fw.producer.imscript.jsunittest",
									0,
									e.getLocalizedMessage()+"\n\n "+ImScriptInternational.UNIT_TEST_PREFERENCE_SETTING,
									e));
				}
			});
		} catch (InvalidClassException e) {
	    	// A class-version mismatch during deserialization is only logged, with no dialog;
	    	// InvalidClassException is an IOException, so this catch must come before the broader
	    	// one.
	    	JsUnitTestPlugin.logError(e);
	    } catch (IOException e) {
	        JsUnitTestPlugin.logError(e);
			Display display = JsUnitTestPlugin.getDisplay();
			display.asyncExec(new Runnable() {
				
				public void run() {
					// The class is compared exactly, so only ConnectException itself, and not its
					// subclasses, gets the server error message; other IO errors get the common
					// message with the hint about preference settings.
					if(e.getClass().equals(ConnectException.class)){
			            ErrorDialog.openError(
			                new Shell(), 
			                ImScriptInternational.PROLECT_DEBUG_SERVER_ERROR_TITLE,
			                ImScriptInternational.PROLECT_DEBUG_SERVER_ERROR_MESSAGE,
			                new Status(IStatus.ERROR, "jp.co.melmelor.fw.producer.imscript.jsunittest",
			        	    0, e.getLocalizedMessage(), e));
					}else{
						ErrorDialog.openError(
				        new Shell(), 
				        ImScriptInternational.UNIT_TEST_ERROR_COMMON_TITLE,
				        ImScriptInternational.UNIT_TEST_ERROR_COMMON_MESSAGE, 
				        new Status(IStatus.ERROR,
										"jp.co.melmelor.fw.producer.imscript.jsunittest",
				                0,
				                e.getLocalizedMessage()+"\n\n "+ImScriptInternational.UNIT_TEST_PREFERENCE_SETTING,
				                e));
					}
				}
			});
	    } catch (HTTPActionEventHandlerException e) {
			// A failure reported by the handler is shown as a server error, with CONNECTION_FAILED
			// appended to the message.
			JsUnitTestPlugin.logError(e);
	        Display display = JsUnitTestPlugin.getDisplay();
	        display.asyncExec(new Runnable() {
			    public void run() {
			        ErrorDialog.openError(new Shell(),
			        ImScriptInternational.PROLECT_DEBUG_SERVER_ERROR_TITLE,
			        ImScriptInternational.PROLECT_DEBUG_SERVER_ERROR_MESSAGE, 
			        new Status(IStatus.ERROR,
			        				"jp.co.melmelor.fw.producer.imscript.jsunittest",
			        				0, e.getLocalizedMessage() + CONNECTION_FAILED, e));
				}
			});
	    } catch (ClassNotFoundException e) {
	        // A reply naming a class the plug-in cannot load is only logged.
	        JsUnitTestPlugin.logError(e);;
	    }
	    return testsuitresult;
	  }
  /**
   * Opens the results view on the calling thread before the Runner starts, so Runner normally
   * finds viewPart already set.
   */
  private void executeTest(){
    viewPart=(JsUnitTestResultsViewPart)getViewPart("jp.co.melmelor.fw.producer.imscript.jsunittest.view.JsUnitTestResultsViewPart");
    runner = new Runner();
    runner.start();
  }

  /**
   * JsUnitTestを実行するURLを返却する。
   * @return String URL
   */
  private String getUrl(){
	 // The URL comes from the launch shortcut; an invalid one shows up as a MalformedURLException
	 // in exceute.
	 return JSLauncherShortcut.getConnectionUrl();
  }

  /**
   * Keys of the project's persistent properties for the login group ID, the reset flag and the
   * user ID, which setLoginID reads.
   */
  public static final QualifiedName JSUTRESET_PROPERTY = 
      new QualifiedName("jp.co.imart.jsunit", "js.ut.reset");
  public static final QualifiedName JSUTLOGINID_PROPERTY = 
      new QualifiedName("jp.co.imart.jsunit", "js.ut.loginid");
  public static final QualifiedName JSUTUSERID_PROPERTY = 
      new QualifiedName("jp.co.imart.jsunit", "js.ut.userid");
  
  /**
   * Static copies of the property values: setLoginID fills them, the dialog may overwrite the IDs,
   * and exceute reads the IDs.
   */
  static String isReset = null;
  static String loginidValue = null;
  static String useridValue = null;
  /**
   * Reads the three properties, using "default", "true" and "guest" for missing ones; when the
   * reset flag is true it asks the user to confirm or edit the IDs in a modal dialog. Returns
   * false only when that dialog is cancelled, and the values are not written back to the project.
   */
  private static boolean setLoginID(IProject project) {
      try {
	  loginidValue = project.getPersistentProperty(JSUTLOGINID_PROPERTY);
	  if (loginidValue == null) loginidValue = "default";
	  isReset = project.getPersistentProperty(JSUTRESET_PROPERTY);
	  if (isReset == null) isReset = "true";
	  useridValue = project.getPersistentProperty(JSUTUSERID_PROPERTY);
	  if (useridValue == null) useridValue = "guest";
      } catch (CoreException e) {
	  // A read failure only prints the trace; values already read are kept, and the others keep
	  // their earlier static values.
	  e.printStackTrace();
      }
      
      // Boolean.valueOf is true only for "true" in any letter case, so any other stored value
      // skips the dialog and uses the stored IDs as they are.
      if(Boolean.valueOf(isReset)){
	  StatusDialog dialog = new StatusDialog(new Shell()){
		Text userid = null;
		Text groupid = null;
		
		protected Control createDialogArea(Composite parent) {
		    Composite composite = (Composite)super.createDialogArea(parent);
		    Label label = new Label(composite, SWT.NONE);
		    label.setText(ImScriptInternational.JSUNIT_DIALOG_DESC);
		    Composite area = new Composite(composite, SWT.NONE);
		    GridLayout gridLayout = new GridLayout();
		    gridLayout.numColumns = 2;
		    area.setLayout(gridLayout);
		    area.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		    label = new Label(area,SWT.NONE);
		    label.setText(ImScriptInternational.LABEL_LOGINGROUPID);
		    groupid = new Text(area,SWT.BORDER);
		    groupid.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		    // The text fields start with the values read from the project.
		    groupid.setText(loginidValue);
		    groupid.addModifyListener(new ModifyListener(){
			  public void modifyText(ModifyEvent e) {
			      textModify();
			  }});
		    label = new Label(area,SWT.NONE);
		    label.setText(ImScriptInternational.LABEL_USERID);
		    userid = new Text(area,SWT.BORDER);
		    userid.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		    userid.setText(useridValue);
		    userid.addModifyListener(new ModifyListener() {public void modifyText(ModifyEvent e) {
			textModify();
		    } });
		    
		    return composite;
		}
		
		// Called on every edit. If either trimmed field is empty it sets an error status, which
		// makes StatusDialog disable OK; otherwise it copies the untrimmed texts into the static
		// IDs at once, before OK or Cancel is pressed.
		final void textModify() {
		    if (userid.getText().trim().length() == 0||groupid.getText().trim().length() == 0) {
			updateStatus(new Status(IStatus.ERROR, "jp.co.melmelor.fw.producer.imscript.jsunittest", 0,
				ImScriptInternational.I18N_USERID_AND_GROUPID_MUST_INPUT, null));
		    } else {
			loginidValue = groupid.getText();
			useridValue = userid.getText();
			updateStatus(Status.OK_STATUS);
		    }

		}
	  };
	    dialog.setTitle(ImScriptInternational.JSUNIT_TEST);
	    dialog.setHelpAvailable(false);
	    // Dialog sets block-on-open, so open returns only after the dialog closes, and the return
	    // code read next is final.
	    dialog.open();
	    int returnCode = dialog.getReturnCode();
	    if ( returnCode == Window.CANCEL ) {
		// Cancelならば次へ進めない.
		return false;
	    }
      }
      return true;
  }
}
