/*
 * Tests that APIEngineDriver, set up from a tuple holding platform.url, posts a ComponentMessage
 * to the platform's /component/api path. It then checks that the answer becomes a ResultBean whose
 * data has the requested type, and that an empty answer gives null.
 */
package com.calvilia.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvilia.RecordingPlatform;
import com.calvilia.support.entity.ComponentMessage;
import com.calvilia.support.entity.ResultBean;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;

import org.junit.Test;

public class APIEngineDriverTest {

	private static APIEngineDriver driver(RecordingPlatform platform) {
		Values values = new Values();
		values.add(platform.url());
		APIEngineDriver driver = new APIEngineDriver();
		driver.init(new Tuple(values, new Fields("platform.url")));
		return driver;
	}

	@Test
	@SuppressWarnings("rawtypes")
	public void theMessageIsPostedAndTheAnswersDataConverted() throws Exception {
		// This platform answers with the message it got as the result's data.
		try (RecordingPlatform platform = new RecordingPlatform(null)) {
			// The recording platform echoes the posted JSON as the result's data, so asking for
			// ComponentMessage.class rebuilds deployNum 7 and "hello".
			ResultBean<ComponentMessage> result = driver(platform).send(new ComponentMessage<>(7, "hello"), ComponentMessage.class);

			assertTrue(platform.requests.get(0).startsWith("/component/api "));
			assertEquals("000", result.getCode());
			assertEquals(7, result.getData().getDeployNum());
			assertEquals("hello", result.getData().getData());
		}
	}

	@Test
	public void anEmptyAnswerGivesNull() throws Exception {
		// An empty answer comes back with no body, and send then returns null instead of a result.
		try (RecordingPlatform platform = new RecordingPlatform("")) {
			assertNull(driver(platform).send(new ComponentMessage<>(7, "hello"), String.class));
		}
	}
}
