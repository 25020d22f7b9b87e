/*
 * Simple serializable outcome made of a status code and an error message; it defaults to the
 * SUCCESS code with an empty message.
 */
package com.calvilia.support.entity;

import java.io.Serializable;

public class Result implements Serializable {

    public static final String SUCCESS = "000";
    public static final String FAIL = "1000001";

    /** 状态码 */
    protected String code = SUCCESS;

    /** 错误信息 */
    protected String errorMsg = "";

    public Result() {
    }

    public Result(String code) {
        super();
        this.code = code;
    }

    public Result(String code, String errorMsg) {
        super();
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public Result(Throwable e) {
        super();
        // toString() includes the exception class name as well as its message, so errorMsg is
        // never null here.
        this.errorMsg = e.toString();
        this.code = FAIL;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
