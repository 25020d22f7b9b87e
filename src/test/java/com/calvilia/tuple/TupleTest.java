/*
 * Checks Tuple's typed getters, which read a value by field name and convert it. It also checks
 * select and contains, all on one six-field tuple.
 */
package com.calvilia.tuple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TupleTest {
	private final Tuple tuple;

	public TupleTest() {
		Values values = new Values();
		values.addAll(Arrays.asList("42", "7", "2.5", "TRUE", new byte[] {1}, "300"));
		tuple = new Tuple(values, new Fields("int", "long", "real", "flag", "bytes", "wide"));
	}

	@Test
	public void valuesAreReadByFieldName() {
		assertEquals("42", tuple.getStringByField("int"));
		assertEquals(Integer.valueOf(42), tuple.getIntegerByField("int"));
		assertEquals(Long.valueOf(7), tuple.getLongByField("long"));
		assertEquals(2.5, tuple.getDoubleByField("real"), 0);
		assertEquals(2.5f, tuple.getFloatByField("real"), 0);
		assertTrue(tuple.getBooleanByField("flag"));
		// "TRUE" reads as true, so case is ignored, while "42" reads as false.
		assertFalse(tuple.getBooleanByField("int"));
		assertArrayEquals(new byte[] {1}, tuple.getBinaryByField("bytes"));
		assertEquals(Short.valueOf((short) 300), tuple.getShortByField("wide"));
		// 300 does not fit in a byte, so only its low eight bits remain: 300 - 256 = 44. As a
		// short it stays 300.
		assertEquals(Byte.valueOf((byte) 44), tuple.getByteByField("wide"));
		// select returns the values in the selector's order, not the tuple's.
		assertEquals(Arrays.asList("2.5", "42"), tuple.select(new Fields("real", "int")));
	}

	@Test
	public void anUnknownFieldIsNotContainedAndThrowsNamingIt() {
		assertTrue(tuple.contains("flag"));
		assertFalse(tuple.contains("none"));
		// An unknown name throws an IllegalArgumentException whose message names the field.
		assertTrue(assertThrows(IllegalArgumentException.class, () -> tuple.getStringByField("none")).getMessage().contains("none"));
	}
}
