/*
 * Generic mutable holder pairing an int code with a payload of type T; code starts at -1 and data
 * at null until a setter runs.
 */
package com.calmetor.awesome_clock_ace.bean;

import androidx.annotation.Keep;

@Keep
public final class RequestData<T> {

    private int code = -1;
    private T data = null;

    public final int getCode() {
        return code;
    }

    public final T getData() {
        return data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }
}
