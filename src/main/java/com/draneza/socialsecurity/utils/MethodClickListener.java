/*
 * Forwards a view click to a reflected method, invoking it on owner with the clicked view as its
 * only argument; failures come out as ViewException.
 */
package com.draneza.socialsecurity.utils;

import android.view.View;

import com.draneza.socialsecurity.Exception.ViewException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the owner's click method named in @ViewInject(click = ...) with the clicked view.
 */
class MethodClickListener implements View.OnClickListener {

	private final Object owner;
	private final Method method;

	MethodClickListener(Object owner, Method method) {
		this.owner = owner;
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		try {
			method.invoke(owner, v);
		} catch (InvocationTargetException e) {
			// Unwraps what the method itself threw, so its unchecked exceptions and errors reach
			// the caller unchanged.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new ViewException(String.valueOf(cause));
		} catch (IllegalAccessException e) {
			throw new ViewException(String.valueOf(e));
		}
	}
}
