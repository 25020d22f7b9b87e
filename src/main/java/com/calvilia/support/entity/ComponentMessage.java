/*
 * Pairs a deployment number with a payload of any type. The no-argument constructor and setters
 * let a JSON library rebuild it from a platform answer.
 */
package com.calvilia.support.entity;

import java.io.Serializable;

/**
 * A component's message to the platform API.
 */
public class ComponentMessage<T> implements Serializable {

    private static final long serialVersionUID = 1527354011238479130L;

    /**
     * Tells the platform which deployment the message belongs to.
     */
    private long deployNum;
    private T data;

    public ComponentMessage() {
    }

    public ComponentMessage(long deployNum, T data) {
        this.deployNum = deployNum;
        this.data = data;
    }

    public long getDeployNum() {
        return deployNum;
    }

    public void setDeployNum(long deployNum) {
        this.deployNum = deployNum;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
