package jp.co.eldeto.system.datastore.common.accessor;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessorMap;
import jp.co.eldeto.foundation.datastore.common.config.ConfigurationFactory;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

import org.junit.Test;

public class TerminableAccessorMapImplTest {

	/** a second accessor for a term already held is refused, and the first stays the one found for it */
	@Test
	public void refusedOverlappingTermKeepsTheAccessorAlreadyHeld() throws Exception {
		Entity entity = (Entity) ConfigurationFactory.getInstance().createConfiguration()
				.getApplication(ConfigurationImpl.APPLICATION).getEntities().get("DepartmentMain");
		BaseAccessorImpl base = new BaseAccessorImpl();
		base.init(Collections.singletonMap("userCode", "u1"), entity.getModel(), AccessorState.NEW);
		TerminableAccessorMap map = base.getTerminableAccessorMap();
		Date start = new Date(0L), end = new Date(86400000L * 365);
		TerminableAccessor first = map.createTerminableAccessor(new Term(start, end));
		try {
			map.createTerminableAccessor(new Term(start, end));
			fail("overlapping term accepted");
		} catch (IllegalTermException expected) {
		}
		assertSame(first, map.findTerminableAccessor(start));
	}
}
