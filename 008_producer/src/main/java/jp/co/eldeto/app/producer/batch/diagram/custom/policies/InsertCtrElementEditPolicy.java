/*
 * Handles the custom request that inserts a ref-component into a connection. getCommand answers
 * only that request type and returns a compound command built in three steps. It first runs the
 * insert command, then deletes the connection's notation view, then runs the command the
 * connection returns for destroying its semantic element. Any other request gets null, and
 * getTargetEditPart routes the same request type to the host connection.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.policies;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.batch.diagram.custom.command.InsertCtrElementCommand;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * ref-componentの挿入に必要なEditPolicy。<br>
 * 
 * <pre>
 * 要素の挿入方法は
 * (1) 挿入コマンドでモデルを生成します。
 * (2) 元コネクションのビューを削除します。
 * (3) 元コネクションのセマンティック要素を削除します。
 * のようになります。
 * </pre>
 * 
 */
public class InsertCtrElementEditPolicy extends AbstractEditPolicy {

	public static final String KEY = "InsertSTElementEditPolicy";

	/**
	 * リクエスト(st_refComponentのsemanticElementをhintとして渡します)
	 */
	public static final String REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT = "request_add_refComponent_to_ctr_element";

	/**
	 * st_refComponentのsemanticElement
	 */
	public static final String ST_REFCOMPONENT = "st_refComponent";

	/**
	 * ExtendedDataを転送するための情報
	 */
	private Map<String, Object> info = new HashMap<String, Object>();

	@Override
	public Command getCommand(Request request) {
		if (REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT.equals(request.getType())) {
			// refComponent(connection + semanticElement)
			RefComponent refComponent = (RefComponent) request
					.getExtendedData().get(ST_REFCOMPONENT);
			// The RefComponent taken from the request's extended data is handed to the insert
			// command through the info map.
			info.put(ST_REFCOMPONENT, refComponent);

			TransactionalEditingDomain domain = ((IGraphicalEditPart) getHost())
					.getEditingDomain();
			ConnectionEditPart connectionEditPart = (ConnectionEditPart) getHost();

			// CompoundCommand
			CompoundCommand cc = new CompoundCommand();

			// 挿入処理
			Command insertSTElementCommand = new ICommandProxy(
					new InsertCtrElementCommand(domain, "InsertSTElementCommand",
							connectionEditPart, request, info));

			// A new map replaces the one just given to the command, so the next request does not
			// write into the map that command holds.
			info = new HashMap<String, Object>();

			// 削除処理
			GroupRequest delReq = new GroupRequest(
					RequestConstants.REQ_DELETE);
			// Destroys the connection's semantic element; the false argument is the confirmation
			// flag of DestroyElementRequest.
			DestroyElementRequest semReq = new DestroyElementRequest(domain,
					connectionEditPart.getNotationView()
							.getElement(), false);
			EditCommandRequestWrapper semDelReq = new EditCommandRequestWrapper(
					semReq, delReq.getExtendedData());
			// Both delete commands are built from the connection before anything runs. The
			// compound executes them in the order they were added, so the insert runs first, while
			// the old edge still exists.
			Command semDel = connectionEditPart.getCommand(semDelReq);
			DeleteCommand deleteCommand = new DeleteCommand(
					connectionEditPart.getNotationView());

			cc.add(insertSTElementCommand);
			cc.add(new ICommandProxy(deleteCommand));
			cc.add(semDel);
			return cc;

		} else {
			return null;
		}
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		if (REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT.equals(request.getType())) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}

}
