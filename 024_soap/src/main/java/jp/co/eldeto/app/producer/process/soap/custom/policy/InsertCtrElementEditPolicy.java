/*
 * Handles a custom request on a connection edge that inserts the RefComponent carried in the
 * request's extended data. It returns a compound command that runs InsertCtrElementCommand and
 * then deletes the connection's view and semantic element. getTargetEditPart names the host as
 * target for that request; any other request gets null from getCommand.
 */
package jp.co.eldeto.app.producer.process.soap.custom.policy;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.process.soap.custom.commands.InsertCtrElementCommand;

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
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * コンテンツID要素追加方針を挿入します。<br>
 *
 */
public class InsertCtrElementEditPolicy extends AbstractEditPolicy {

    /**
     * キー。
     */
    public static final String KEY = "InsertSTElementEditPolicy";

    /**
     * コンテンツID追加リクエスト。
     */
    public static final String REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT = "request_add_refComponent_to_ctr_element";

    /**
     * コンテンツID。
     */
    public static final String ST_REFCOMPONENT = "st_refComponent";

    /**
     * 情報。
     */
    private Map<String, Object> info = new HashMap<String, Object>();

    @Override
    public Command getCommand(Request request) {

        if (REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT.equals(request.getType())) {

            RefComponent refComponent = (RefComponent) request.getExtendedData().get(ST_REFCOMPONENT);
            // The RefComponent, null when the request lacks it, reaches the command through the
            // info map.
            info.put(ST_REFCOMPONENT, refComponent);

            IGraphicalEditPart igep = (IGraphicalEditPart) getHost();

            TransactionalEditingDomain ted = igep.getEditingDomain();

            // The host must be both an IGraphicalEditPart and a ConnectionEditPart for these casts
            // to succeed.
            ConnectionEditPart part = (ConnectionEditPart) getHost();

            // Commands in the compound run in the order added: insertion, then deletion of the
            // connection's notation view, then deletion of its semantic element.
            CompoundCommand cc = new CompoundCommand();
            Command insertCmd = new ICommandProxy(
                    new InsertCtrElementCommand(ted, "InsertSTElementCommand", part, request, info));

            // A fresh map replaces the one just handed to the command, so a later request cannot
            // alter the map that command holds.
            info = new HashMap<String, Object>();

            /* 元のコネクションの意味要素を削除するコマンドを作成します。 */
            GroupRequest deleteRequest = new GroupRequest(RequestConstants.REQ_DELETE);
            // The destroy request, with confirmation off (false), is wrapped with the delete
            // request's extended data so the connection edit part builds the semantic deletion
            // itself.
            EditCommandRequestWrapper semReq = new EditCommandRequestWrapper(
                    new DestroyElementRequest(ted, part.getNotationView().getElement(), false), deleteRequest
                        .getExtendedData());
            Command deleteSemCmd = part.getCommand(semReq);

            /* 要素を挿入し、元の接続ビューと意味要素を削除 */
            cc.add(insertCmd);
            cc.add(new ICommandProxy(new DeleteCommand(part.getNotationView())));
            // GEF's CompoundCommand.add ignores null, so if the part returns no semantic delete
            // command only the other two run.
            cc.add(deleteSemCmd);

            return cc;
        }
        return null;
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        if (REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT.equals(request.getType())) {
            return getHost();
        }
        return super.getTargetEditPart(request);
    }
}
