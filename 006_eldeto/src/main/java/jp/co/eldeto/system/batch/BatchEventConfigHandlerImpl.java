package jp.co.eldeto.system.batch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.foundation.security.batch.Batch;
import jp.co.eldeto.foundation.security.batch.BatchManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;

/**
 * The batch schedule of the login groups, the configuration handler that BatchEventController makes from the setting
 * intra-mart/platform/service/scheduler/component/configuration-handler/class-name: each login group's batches as
 * its BatchManager keeps them (the batch accessor of conf/access-security.xml), one entry each.
 */
public class BatchEventConfigHandlerImpl implements BatchEventConfigHandler {

	public BatchEventConfig[] getBatchEventConfig() throws BatchEventException {
		try {
			List<BatchEventConfig> configs = new ArrayList<BatchEventConfig>();
			for (String groupId : LoginGroupManager.getInstance().getLoginGroupIds()) {
				configs.addAll(Arrays.asList(getBatchEventConfig(groupId)));
			}
			return configs.toArray(new BatchEventConfig[configs.size()]);
		} catch (AccessSecurityException e) {
			throw new BatchEventException("Login-group read error: " + e.getMessage(), e);
		}
	}

	public BatchEventConfig[] getBatchEventConfig(String groupId) throws BatchEventException {
		try {
			Batch[] batches = new BatchManager(groupId).getBatches();
			BatchEventConfig[] configs = new BatchEventConfig[batches.length];
			for (int i = 0; i < batches.length; i++) {
				configs[i] = new Config(groupId, batches[i]);
			}
			return configs;
		} catch (AccessSecurityException e) {
			throw new BatchEventException("Batch read error: group=" + groupId + ": " + e.getMessage(), e);
		}
	}

	/** a login group's batch as a schedule entry (a time field of -1: any value, as the batch keeps it) */
	private static final class Config implements BatchEventConfig {
		private final String groupId;
		private final Batch batch;

		Config(String groupId, Batch batch) {
			this.groupId = groupId;
			this.batch = batch;
		}

		public String getId() { return batch.getBatchId(); }
		public String getGroupId() { return groupId; }
		public String getName() { return batch.getName(); }
		public String getDescription() { return batch.getDescription(); }
		public String getProgramPath() { return batch.getProgramPath(); }
		public String getProgramLanguage() { return batch.getProgramLanguage(); }
		public boolean isValidate() { return batch.isValidate(); }
		public int getYear() { return batch.getRunYear(); }
		public int getMonth() { return batch.getRunMonth(); }
		public int getDate() { return batch.getRunDay(); }
		public int getDayWeek() { return batch.getRunDayWeek(); }
		public int getHour() { return batch.getRunHour(); }
		public int getMinute() { return batch.getRunMinute(); }
		public int getSecond() { return batch.getRunSecond(); }
	}
}
