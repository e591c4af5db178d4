package jp.co.eldeto.system.bpw.designer.client.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;

import org.junit.Test;

public class ExecutorInfoModelCreatorTest {

	private static ExecutorInfoModel executor(String kindCd, String targetCd) {
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setKindCd(kindCd);
		model.setTargetCd(targetCd);
		return model;
	}

	@Test
	public void appendKeepsOriginalsAndSkipsDuplicates() {
		ExecutorInfoModel user = executor("1", "aoyagi");
		ExecutorInfoModel role = executor("2", "manager");
		// The duplicate is matched by kind and target code, not by identity, so the original
		// instance is kept.
		List<ExecutorInfoModel> result = ExecutorInfoModelCreator.append(new ExecutorInfoModel[] { user },
				Arrays.asList(executor("1", "aoyagi"), role));
		assertEquals(2, result.size());
		assertSame(user, result.get(0));
		assertSame(role, result.get(1));
	}

	@Test
	public void appendingAListClearingKindDropsTheOriginals() {
		// Kind "8" clears the list, so appending it replaces every entry already there.
		ExecutorInfoModel drafter = executor("8", "");
		List<ExecutorInfoModel> result = ExecutorInfoModelCreator.append(
				new ExecutorInfoModel[] { executor("1", "aoyagi") }, Arrays.asList(drafter));
		assertEquals(Arrays.asList(drafter), result);
	}

	@Test
	public void removingEveryEntryGivesNull() {
		ExecutorInfoModel user = executor("1", "aoyagi");
		// When nothing remains the result is null, not an empty list.
		assertNull(ExecutorInfoModelCreator.remove(new ExecutorInfoModel[] { user }, Arrays.asList(executor("1", "aoyagi"))));
	}
}
