/*
 * Carries a payload with its deployNum, a state code, an error message and timing for one report
 * step. Every constructor records beginTime at creation. success() or setException() set the final
 * state and endTime, so the time between the two spans the work.
 */
package com.calvilia.support.entity;

import java.io.Serializable;

public class ReportDataBean<T> implements Serializable {

    private static final long serialVersionUID = 6202416303796655152L;

    public static final int SUCCESS = 100;
    public static final int FAIL = 99;

    /**
     * The initial state 1 differs from both SUCCESS and FAIL, so a bean that has not been finished
     * can be told apart from a finished one.
     */
    private int state = 1;
    private String errorMsg = "";
    private long deployNum;
    private T data;

    private long beginTime;
    private long endTime;

    public ReportDataBean() {
        beginTime = System.currentTimeMillis();
    }

    public ReportDataBean(long deployNum) {
        this.deployNum = deployNum;
        beginTime = System.currentTimeMillis();
    }

    public ReportDataBean(long deployNum, T data) {
        this.deployNum = deployNum;
        this.data = data;
        beginTime = System.currentTimeMillis();
    }

    /**
     * Unlike the constructors that take a state, this keeps state at 1 even though an error
     * message is given.
     */
    public ReportDataBean(long deployNum, String errorMsg) {
        this.deployNum = deployNum;
        this.errorMsg = errorMsg;
        beginTime = System.currentTimeMillis();
    }

    public ReportDataBean(long deployNum, int state, String errorMsg) {
        this.deployNum = deployNum;
        this.state = state;
        this.errorMsg = errorMsg;
        beginTime = System.currentTimeMillis();
    }

    public ReportDataBean(long deployNum, String errorMsg, T data) {
        this.deployNum = deployNum;
        this.errorMsg = errorMsg;
        this.data = data;
        beginTime = System.currentTimeMillis();
    }

    public ReportDataBean(long deployNum, int state, String errorMsg, T data) {
        this.deployNum = deployNum;
        this.state = state;
        this.errorMsg = errorMsg;
        this.data = data;
        beginTime = System.currentTimeMillis();
    }

    public void success() {
        this.state = SUCCESS;
        this.endTime = System.currentTimeMillis();
    }

    public void setException(Throwable t) {
        this.state = FAIL;
        // getMessage() may be null, in which case errorMsg becomes null rather than "".
        this.errorMsg = t.getMessage();
        this.endTime = System.currentTimeMillis();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getDeployNum() {
        return deployNum;
    }

    public void setDeployNum(long deployNum) {
        this.deployNum = deployNum;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
