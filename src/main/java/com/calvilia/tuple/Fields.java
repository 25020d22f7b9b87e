package com.calvilia.tuple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The field names of a Tuple; each name's position is the index of its value.
 */
public class Fields implements Serializable {
	private static final long serialVersionUID = 3799185461383735426L;
	
	private List<String> fields;
	
	public Fields(String... fields) {
		// The names keep their order; a duplicate name resolves to its first position.
		this.fields = Arrays.asList(fields);
	}
	
	public int fieldIndex(String field) {
		int index = fields.indexOf(field);
		// An unknown name throws with the name in the message, rather than giving -1.
		if(index < 0) {
			throw new IllegalArgumentException(field + " does not exist");
		}
		return index;
	}
	
	public boolean contains(String field) {
		return fields.contains(field);
	}
	
	/**
	 * Picks the values of the selector's fields, in the selector's order.
	 */
	public List<Object> select(Fields selector, List<Object> values) {
		// Every selector field must exist here, or fieldIndex throws; values must be long enough
		// for each index.
		List<Object> ret = new ArrayList<>(selector.fields.size());
		for(String field: selector.fields) {
			ret.add(values.get(fieldIndex(field)));
		}
		return ret;
	}
}
