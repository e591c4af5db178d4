/*
 * A window listener that expects its window to be an IMAdminFrame. It opens the login dialog when
 * the window first opens, stops any controller and hides the frame on closing, and ends the JVM
 * once the window is closed.
 */
package jp.co.eldeto.tools.admin.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * IMAdminFrame のWindowリスナー。 
 */
public class IMAdminWindowAdapter
	extends WindowAdapter
{
	/**
     * コンストラクタ
	 */
	public IMAdminWindowAdapter()
	{
		super();
	}

    /**
     * ログイン画面を表示します。 
     * @param e WindowEvent
     */
	public void windowOpened(WindowEvent e)
	{
		((IMAdminFrame)e.getWindow()).viewLoginDialog();
	}

    /**
     * コントローラーを停止し、画面を非表示にします。 
     * @param e WindowEvent
     */
	public void windowClosing(WindowEvent e)
	{
        IMAdminFrame frame = (IMAdminFrame)e.getWindow();
        // The controller is null until setViewController has run, so it is stopped only if one
        // exists.
        if(frame.getViewController() != null)
           frame.getViewController().stop();
		frame.setVisible(false);
	}

    /**
     * アプリケーションを終了します。 
     * @param e WindowEvent
     */
	public void windowClosed(WindowEvent e)
	{
		// System.exit ends the whole JVM, including any other threads still running.
		System.exit(0);
	}
}
