/*
 * Lets the user pick one exception for a Function Component to throw, using
 * FCExceptionSettingComposite for the list and its selection. Every selection change enables or
 * disables OK and shows or clears an error message. On OK, the dialog checks again that something
 * is selected, calls finish on the composite and then closes. Callers read the choice through
 * getSelectedFCException, which delegates to the composite.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.FCExceptionSettingComposite;
import jp.co.eldeto.app.producer.core.model.fc.FCException;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Function Component からスローする例外を選択するためのダイアログ。
 */
public class FCExceptionSelectDialog extends TitleAreaDialog {

	private IProject applicationProducerProject;
	private FCExceptionSettingComposite fcComposite;

	/**
	 * IDs handed to the composite so it can keep them from being chosen; the two-argument
	 * constructor passes an empty list.
	 */
	private List<String> unselectableIds;




	public FCExceptionSelectDialog(Shell parentShell, IProject applicationProducerProject){
		this(parentShell, applicationProducerProject, new ArrayList<String>());
	}

	public FCExceptionSelectDialog(Shell parentShell, IProject applicationProducerProject, List<String> unselectableIds){
		super(parentShell);
		this.applicationProducerProject = applicationProducerProject;
		this.unselectableIds = unselectableIds;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(500, 400);
	}

	@Override
	protected void configureShell(Shell newShell){
		super.configureShell(newShell);

		newShell.setText("例外の選択");
	}

	@Override
	public Control createDialogArea(Composite parent){
		setTitle("Function Component からスローする例外の選択ダイアログ");
		setMessage("Function Component からスローする例外を選択してください", IMessageProvider.NONE);

		Composite composite = (Composite)super.createDialogArea(parent);

		// Created only here, so the composite and the getter that uses it are available only once
		// the dialog contents exist.
		fcComposite = new FCExceptionSettingComposite(composite, applicationProducerProject, 2, unselectableIds);
		fcComposite.addSelectionChangedListener(new ISelectionChangedListener(){
			@Override
			public void selectionChanged(SelectionChangedEvent event){
				ISelection selection = event.getSelection();
				// An empty selection disables OK, and any selection enables it again.
				if(selection.isEmpty()){
					setErrorMessage("スローする例外を選択してください。");
					getButton(IDialogConstants.OK_ID).setEnabled(false);
				}else{
					setErrorMessage(null);
					getButton(IDialogConstants.OK_ID).setEnabled(true);
				}
			}
		});

		return composite;
	}

	@Override
	protected void okPressed(){
		// Checks the selection again in case OK is pressed while nothing is selected.
		if(fcComposite.getSelectedFCException() == null){
			setErrorMessage("スローする例外を選択してください。");
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			return;
		}

		// Runs before super.okPressed, while the composite still exists.
		fcComposite.finish();

		super.okPressed();
	}

	/**
	 * Reads the composite's current selection rather than a saved copy.
	 */
	public FCException getSelectedFCException(){
		return fcComposite.getSelectedFCException();
	}
}
