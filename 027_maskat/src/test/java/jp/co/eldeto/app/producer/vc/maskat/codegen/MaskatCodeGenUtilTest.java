package jp.co.eldeto.app.producer.vc.maskat.codegen;

import static org.junit.Assert.assertArrayEquals;

import java.util.List;

import org.junit.Test;

public class MaskatCodeGenUtilTest {

	public static class Result {
		private List<List<Row>> groups;
		private List<Row> rows;
	}

	public static class Row {
		private String name;
	}

	@Test
	public void fieldWithGenericTypeArgumentIsListed() throws Exception {
		String[] fields = MaskatCodeGenUtil.getAllFields(getClass().getClassLoader(), Result.class.getName());

		// The list element type Row is expanded under rows, but the nested List<List<Row>> of
		// groups is not.
		assertArrayEquals(new String[] { "groups", "rows", "rows.name" }, fields);
	}
}
