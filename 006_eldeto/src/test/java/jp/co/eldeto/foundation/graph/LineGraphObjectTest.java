package jp.co.eldeto.foundation.graph;

import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * A line series keeps a usable line style through serialization.
 */
public class LineGraphObjectTest {

	@Test
	public void deserializedSeriesHasTheDefaultStroke() throws Exception {
		LineGraphObject series = new LineGraphObject();
		// One data point, so the series written is not empty.
		series.addData(3);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(series);
		out.close();

		LineGraphObject read = (LineGraphObject) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// After reading, the series uses the shared default stroke instance, not null or a copy.
		assertSame(LineGraphObject.DEFAULT_STROKE, read.getStroke());
	}
}
