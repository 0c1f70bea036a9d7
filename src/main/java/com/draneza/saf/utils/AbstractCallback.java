/*
 * Base type for callbacks; subclasses supply the single onFinish hook.
 */
package com.draneza.saf.utils;

public abstract class AbstractCallback {

    public AbstractCallback() {

    }

    public abstract void onFinish();


}
