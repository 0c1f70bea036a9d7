package com.draneza.socialsecurity.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draneza.socialsecurity.Exception.ViewException;
import com.draneza.socialsecurity.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills the @ViewInject fields of an activity, fragment or other owner with the views of their ids
 * and wires each field's click method.
 */
public class InitViewUtil {

	public static void injectActivity(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void injectFragment(Object fragment, View view) {
		inject(fragment, view);
	}

	public static void injectView(Fragment fragment, View view) {
		inject(fragment, view);
	}

	/**
	 * Only an activity has views of its own to look up; any other context is left alone.
	 */
	public static void injectObject(Context context) {
		if (context instanceof Activity) {
			injectActivity((Activity) context);
		}
	}

	private static void inject(Object owner, View root) {
		// Fields declared by the app's superclasses (e.g. FormsActivity's title bar) are filled as
		// well; the framework classes above them hold none.
		for (Class<?> c = owner.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.id());
				try {
					field.setAccessible(true);
					field.set(owner, view);
				} catch (Exception e) {
					throw new ViewException("cannot set " + field.getName() + ": " + e);
				}
				if (view != null && inject.click().length() > 0) {
					view.setOnClickListener(new MethodClickListener(owner, findMethod(owner, inject.click())));
				}
			}
		}
	}

	private static Method findMethod(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, View.class);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new ViewException("no method " + name + "(View) in " + owner.getClass().getName());
	}
}
