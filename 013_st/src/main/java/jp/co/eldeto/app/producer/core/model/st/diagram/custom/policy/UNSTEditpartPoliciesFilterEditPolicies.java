/*
 * Stops edit parts that are not STEditPart children of the host from being reconnected. On
 * activation it registers a childAdded listener on the host and decorates the existing children.
 * Decorating installs a policy that answers each ReconnectRequest with UnexecutableCommand and
 * claims that request's target. The policy itself returns no command and no target edit part.
 * Deactivation removes its listener, but it leaves the policies it installed on the children.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.STEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * ST図以外に表示されているEditPartを制御します.
 */
public class UNSTEditpartPoliciesFilterEditPolicies extends GraphicalEditPolicy {

	/**
	 * Holds the listener currently registered on the host. setListener keeps it and the host
	 * registration in step.
	 */
	private EditPartListener listener;

	/**
	 * ST図対象子要素以外の再接続ポリシーの付加キー
	 */
	public static final String UN_ST_EDITPART_EDIT_POLICIES_FILTER = "UN ST Editpart Edit Policies Filter"; //$NON-NLS-1$

	@Override
	public void activate() {
		// The listener is registered before the existing children are decorated. It covers
		// children added later, and decorateChildren covers the ones already there.
		setListener( createListener() );
		decorateChildren();

		super.activate();
	}

	/**
	 * 子要素用のEditPolicyは作成しません.
	 */
	protected EditPolicy createChildEditPolicy( EditPart child ) {
		// not use this
		return null;
	}

	/**
	 * EditPartに対するイベントリスナーを発行します.
	 * @return EditPartListener
	 */
	protected EditPartListener createListener() {
		return new EditPartListener.Stub() {
			@Override
			public void childAdded( EditPart child, int index ) {
				decorateChild( child );
			}
		};
	}

	@Override
	public void deactivate() {
		// 自分のEditPartListenerを除去する
		setListener( null );

		super.deactivate();
	}

	/**
	 * 対象EditPartにDecorate装飾を行います.
	 * @param child a EditPart
	 */
	protected void decorateChild( EditPart child ) {
		// STEditPart children are skipped and keep their normal reconnect behavior.
		if ( child instanceof STEditPart ) {
			return;
		}

		EditPolicy policy = createUnReconnectEditPolicy();
		// Each child gets the fixed role key UnReconnectEditPolicy. Decorating the same child
		// again installs the policy again under that same key.
		child.installEditPolicy( "UnReconnectEditPolicy", policy ); //$NON-NLS-1$
	}

	/**
	 * 再接続を実行しないEditPolicyを作成します.
	 * @return EditPolicy
	 */
	private EditPolicy createUnReconnectEditPolicy() {
		EditPolicy ep = new GraphicalEditPolicy() {
			@Override
			public Command getCommand( Request request ) {
				// Returning UnexecutableCommand, not null, makes the reconnection show as not
				// allowed. Any other request returns null, leaving it to the child's other
				// policies.
				if ( request instanceof ReconnectRequest ) {
					return UnexecutableCommand.INSTANCE;
				}
				return null;
			}

			@Override
			public EditPart getTargetEditPart( Request request ) {
				// The child claims the target for ReconnectRequest only, so that request reaches
				// the blocking command above.
				if ( request instanceof ReconnectRequest ) {
					return getHost();
				}
				return null;
			}
		};
		return ep;
	}

	/**
	 * すべての子要素を再設定します.
	 */
	protected void decorateChildren() {
		List children = getHost().getChildren();
		for ( int i = 0; i < children.size(); i++ ) {
			decorateChild( (EditPart)children.get( i ) );
		}
	}

	@Override
	public Command getCommand( Request request ) {
		return null;
	}

	@Override
	public EditPart getTargetEditPart( Request request ) {
		return null;
	}

	/**
	 * EditPartListenerを設定(追加)します.
	 * @param listener EditPartListener
	 */
	protected void setListener( EditPartListener listener ) {
		// The previous listener is removed from the host before the new one is stored, so passing
		// null, as deactivate does, just unregisters.
		if ( this.listener != null ) {
			getHost().removeEditPartListener( this.listener );
		}

		this.listener = listener;

		if ( this.listener != null ) {
			getHost().addEditPartListener( this.listener );
		}
	}
}
