/*
 * Backs up permanent data as a batch step. execute creates a backup agent, calls archive, and logs
 * success or failure. The agent connects to the datastore service and, in action, writes a
 * timestamped zip archive into the history directory under the treasure root.
 */
package jp.co.eldeto.foundation.service.provider.batch;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.service.client.information.core.TreasureController;
import jp.co.eldeto.foundation.service.provider.information.PermanentDataDirectory;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * 本クラスは、永続データをバックアップする機能を提供する
 */
public class PermanentDataArchiveFactory implements ProcedureComponent {

	/**
	 * Nothing escapes as an exception: a false result logs failure, and any Exception raised while
	 * archiving is logged with its stack trace.
	 */
	public void execute(Properties params) throws RuntimeException, Error {
		try {
			PermanentDataBackupAgent agent = new PermanentDataBackupAgent();
			if(agent.archive()) {
				Report.system.write("Permanent-data backup: success.");
			} else {
				Report.error.write("Permanent-data backup: failure.");
			}
		} catch(Exception e) {
			Report.error.write("Permanent-data backup error: " + e.getMessage(), e);
		}
	}

	private static class PermanentDataBackupAgent extends NetworkAgent implements Serializable {
		private static final String SERVICE_ID = "server.service.datastore";

		protected PermanentDataBackupAgent() {}

		protected SocketConnection connection() throws IOException {
			ServerNetworkDistributor distributor = ServerNetworkDistributor.instance();
			// The connector is used only when the distributor reports the datastore service as
			// active; otherwise the IllegalStateException names the service from its profile.
			if(distributor.isActive(SERVICE_ID)) {
				return distributor.getServiceConnector(SERVICE_ID).connection();
			} else {
				throw new IllegalStateException((new ServiceProfile(SERVICE_ID)).getName() + " not found.");
			}
		}

		private static File buckupDir = new File(TreasureController.treasureRootDirectory(), "history");
		/**
		 * Archive names are the local date, a hyphen and the time to the second, plus .zip, so two
		 * runs within the same second get the same name.
		 */
		private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd-HHmmss");
		public boolean archive() throws IOException {
			// The cast expects the result to be the Boolean that action returns.
			return ((Boolean)execute(null)).booleanValue();
		}

		/**
		 * The argument is ignored. The inner catch turns I/O errors from the backup into
		 * Boolean.FALSE with an archive-specific message; the outer catch does the same for any
		 * other Throwable, including Errors.
		 */
		public Object action(Object dummy) throws RuntimeException, Error {
			try {
				try {
					String path = dateFormatter.format(new Date()).concat(".zip");
					File archiveFile = new File(buckupDir, path);

					Report.system.write("Create the archive for Permanent-data: " + archiveFile.getAbsolutePath());
					// The backup itself is delegated to PermanentDataDirectory, which writes into
					// archiveFile.
					PermanentDataDirectory.instance().backup(archiveFile);
					return Boolean.TRUE;
				} catch(IOException ioe) {
					Report.error.write("Archive-file make error[Permanent-memory]: " + ioe.getMessage(), ioe);
					return Boolean.FALSE;
				}
			} catch(Throwable t) {
				Report.error.write("System runtime error: " + t.getMessage(), t);
				return Boolean.FALSE;
			}
		}
	}
}
