/*
 * Turns a request of type REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT on a connection into one compound
 * command. The command inserts a CtrElement, then removes the connection's notation view and its
 * semantic element. getTargetEditPart claims such requests for the host, so getCommand receives
 * them. Other request types get null from getCommand and the default target. The RefComponent
 * carried in the request's extended data reaches the insert command through the info map.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.policies;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.process.event.diagram.custom.command.InsertCtrElementCommand;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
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
 * 処理名：イベントコネクターへCtrElement追加を行うためのEditPolicyクラス
 *
 */
public class InsertCtrElementEditPolicy extends AbstractEditPolicy {

	/** 本EditPolicyのキー名 */
	public static final String KEY = "InsertSTElementEditPolicy";

	/** イベントコネクターへCtrElement追加のリクエスト */
	public static final String REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT = "request_add_refComponent_to_ctr_element";

	/** イベントコネクター情報取得のキー */
	public static final String ST_REFCOMPONENT = "st_refComponent";

	/** 拡張情報 */
	private Map<String, Object> info = new HashMap<String, Object>();

	@Override
	public Command getCommand(Request request) {
		// The host is cast to both IGraphicalEditPart and ConnectionEditPart, so this policy only
		// works when installed on a connection edit part.
		if (REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT.equals(request.getType())) {
			RefComponent refComponent = (RefComponent) request
					.getExtendedData().get(InsertCtrElementEditPolicy.ST_REFCOMPONENT);
			// The RefComponent, possibly null if the request lacks the key, is put in info, which
			// the insert command receives along with the request itself.
			info.put(InsertCtrElementEditPolicy.ST_REFCOMPONENT, refComponent);

			TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
			ConnectionEditPart host = (ConnectionEditPart) getHost();

			CompoundCommand cc = new CompoundCommand();
			Command create = new ICommandProxy(new InsertCtrElementCommand(
					editingDomain, "InsertSTElementCommand", host, request, info));
			// A fresh map replaces info once the command holds the old one, so a later request's
			// put cannot change the map this command was built with.
			info = new HashMap<String, Object>();

			// 接続を削除する
			GroupRequest groupRequest = new GroupRequest("delete");
			// The semantic destroy request is built with confirmation off and wrapped so the
			// host's own edit policies produce the destroy command.
			EditCommandRequestWrapper semReq = new EditCommandRequestWrapper(new DestroyElementRequest(editingDomain,
					host.getNotationView().getElement(), false), groupRequest.getExtendedData());
			Command deleteElement = host.getCommand(semReq);
			// CompoundCommand runs its children in the order added, so the insert runs while the
			// connection and its view still exist, and only then are the view and the element
			// deleted.
			cc.add(create);
			cc.add(new ICommandProxy(new DeleteCommand(host.getNotationView())));
			cc.add(deleteElement);
			return cc;
		}
		return null;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// Claiming the host as target is what routes the custom request to getCommand on this
		// policy.
		if (REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT.equals(request.getType())) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}

}
