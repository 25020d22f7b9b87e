/*
 * Holds one row of data as a list of values paired with a Fields schema, so each value can be read
 * by position or by field name. The name-based getters turn the name into a position through
 * Fields.fieldIndex and then hand off to the positional getters, which convert the raw value with
 * StringUtils or plain Java conversions. Values and fields are set only by the two-argument
 * constructor and stay null after the no-argument one.
 */
package com.calvilia.tuple;

import com.framework.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 数据元组
 * 
 */
public class Tuple implements Serializable {
	private static final long serialVersionUID = 54543183966488894L;
	static final String[] BASE=new String[]{"input.source"};
	
	/**
	 * Positions used here are the ones Fields.fieldIndex returns, so value order must match field
	 * order.
	 */
	private Values values;
	private Fields fields;
	
	public Tuple() {
		
	}
	
	public Tuple (Values values,Fields fields){
		this.values = values;
		this.fields = fields;
	}
	
	public int fieldIndex(String field) {
		return getFields().fieldIndex(field);
	}
	
	public boolean contains(String field) {
		return getFields().contains(field);
	}
	
	public Object getValue(int i) {
		return values.get(i);
	}
	
	public String getString(int i) {
		return String.valueOf(values.get(i));
	}
	
	public Integer getInteger(int i) {
		return StringUtils.toInteger(values.get(i));
	}
	
	public Long getLong(int i) {
		return StringUtils.toLong(values.get(i));
	}
	
	public Boolean getBoolean(int i) {
		// Only a string equal to "true", ignoring case, gives true; a null value becomes "null"
		// and so false.
		return Boolean.valueOf(String.valueOf(values.get(i)));
	}
	
	public Short getShort(int i) {
		return StringUtils.toInteger(values.get(i)).shortValue();
	}
	
	public Byte getByte(int i) {
		// byteValue keeps only the low eight bits, so 300 becomes 44.
		return StringUtils.toInteger(values.get(i)).byteValue();
	}
	
	public Double getDouble(int i) {
		return StringUtils.toDouble(values.get(i));
	}
	
	public Float getFloat(int i) {
		return StringUtils.toFloat(values.get(i));
	}
	
	public byte[] getBinary(int i){
		// No conversion is done; any value that is not a byte array throws ClassCastException.
		return (byte[])values.get(i);
	}
	
	public Object getValueByField(String field){
		return values.get(fieldIndex(field));
	}
	
	public String getStringByField(String field) {
		return getString(fieldIndex(field));
	}

	public Integer getIntegerByField(String field) {
		return getInteger(fieldIndex(field));
	}

	public Long getLongByField(String field) {
		return getLong(fieldIndex(field));
	}

	public Boolean getBooleanByField(String field) {
		return getBoolean(fieldIndex(field));
	}

	public Short getShortByField(String field) {
		return getShort(fieldIndex(field));
	}

	public Byte getByteByField(String field) {
		return getByte(fieldIndex(field));
	}

	public Double getDoubleByField(String field) {
		return getDouble(fieldIndex(field));
	}

	public Float getFloatByField(String field) {
		return getFloat(fieldIndex(field));
	}

	public byte[] getBinaryByField(String field) {
		return (byte[])values.get(fieldIndex(field));
	}

	public List<Object> getValues() {
		return values;
	}
	
	public List<Object> select(Fields selector){
		return getFields().select(selector, values);
	}

	public Fields getFields() {
		return fields;
	}

}
