package com.calvilia.support.entity;

/**
 * The platform's answer: a Result with its data.
 */
public class ResultBean<T> extends Result {

    private static final long serialVersionUID = -5291381474624412452L;

    /**
     * Converted to the class given to the driver's send.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
