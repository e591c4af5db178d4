/*
 * Fetches one process model from the server for the process identified by the given basic model,
 * and returns it as a BPWDesignerInfoModel. Each read gets a new connector from the provider,
 * sends the basic model to the select servlet and rejects an empty reply. It then copies three
 * values from the request model onto the returned basic info. Connection failures come out as
 * IOException, so callers only handle the reader's own exception type.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.io;

import java.io.IOException;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.graph.io.BPWModelReader;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.connector.client.IClientConnector;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;

/**
 * Designer {@link BPWModelReader}<br>
 * サーバからモデルを読み込み、{@link BPWDesignerInfoModel}で返す。
 *
 */
public class DesignerBPWModelReader implements BPWModelReader {

	/**
	 * Supplies a new connector for each read.
	 */
	private final IClientConnectorProvider clientConnectorProvider;
	/**
	 * Sent as the request, and also the source of the values copied onto the reply.
	 */
	private final ProcessBasicModel processBasicModel;

	/**
	 * コンストラクタ<br>
	 *
	 * @param clientConnectorProvider IClientConnectorProvider <br>
	 * @param processBasicModel ProcessBasicModel 取得するview情報の基本情報<br>
	 */
	public DesignerBPWModelReader(IClientConnectorProvider clientConnectorProvider, ProcessBasicModel processBasicModel) {
		this.clientConnectorProvider = clientConnectorProvider;
		this.processBasicModel = processBasicModel;
	}

	/* 読み込みを実行し、BPWDesignerInfoModel を返す<br>
	 */
	@Override
	public BPWDesignerInfoModel read() throws IOException {
		// The connector is built with the class loader of the model class that the reply is cast
		// to.
		IClientConnector connector = clientConnectorProvider.createClientConnector(BPWDesignerInfoModel.class.getClassLoader());
		try {
				BPWDesignerInfoModel model = (BPWDesignerInfoModel)connector.request(Servlets.BPW_DESIGNER_SELECT, processBasicModel);
			// A null reply is reported as a missing process definition, with its definition code
			// and version code in the message.
			if (model == null) {
				throw new IOException(Messages.format("DesignerBPWModelReader.noProcessDef", processBasicModel.getProcDefCd(), processBasicModel.getProcVerCd()));
			}

			// 基本情報ノードから直接アクセスできないものに値をセット
			model.getBasicInfo().setEffectiveDate(processBasicModel.getEffectiveDate());
			model.getBasicInfo().setProcessType(processBasicModel.getProcessType());
            model.getBasicInfo().setRegistFlag(processBasicModel.isRegistFlag());

			return model;
		} catch (ConnectionException e) {
			// read may only throw IOException, so ConnectionException is rewrapped; initCause
			// keeps the original exception in the stack trace.
			IOException ioe = new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
    }

	/**
	 * Nothing is released here, because no connector is kept between reads.
	 */
	@Override
	public void close() throws IOException {
	}
}
