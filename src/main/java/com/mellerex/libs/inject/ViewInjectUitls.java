/*
 * Uses runtime reflection to wire an Activity, a support Fragment or an ESAdapterItemHolder to its
 * views: a ContentView class annotation picks the layout, ViewInject fields receive views looked
 * up by id, and public methods carrying an annotation whose type is itself marked ViewInjectEvent
 * are bound as listeners. Each entry point runs these steps in order (layout, fields, events), and
 * the adapter path skips the layout step. Listeners are dynamic proxies backed by OnClickHandler,
 * one per annotation, attached by calling the setter named in ViewInjectEvent on each target view.
 * Checked reflection failures are caught, printed and skipped.
 */
package com.mellerex.libs.inject;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellerex.libs.adapter.ESAdapterItemHolder;
import com.mellerex.libs.adapter.ESViewHolder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * view、事件注入，并实现通过annotation注解方式简化findViewById、setOnClickListener
 * 
 */
public class ViewInjectUitls {

    /**
     * 在Activity中查找View
     * 
     * @param activity
     *            activity
     * @param id
     *            View的ID
     */
    private static View findView(Activity activity, int id) {
        // An id of -1 is treated as no view and yields null without a lookup; a lookup that throws
        // is printed and also yields null.
        View vView = null;
        if (-1 != id) {
            try {
                vView = (View) activity.findViewById(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return vView;
    }

    /**
     * 注入FieldValue
     * 
     * @param context
     *            Context
     * @param viewFinder
     *            Method
     * @param field
     *            Field
     * @param value
     *            int
     */
    private static Object injectFieldValue(Context context, Method viewFinder, Field field, int value) {
        // Returns the found view, or null when viewFinder is null, the lookup returns null or the
        // field cannot be set; the NullPointerException thrown below is caught by the same catch,
        // so a missing view leaves the field at its current value.
        Object view = null;
        if (viewFinder != null) {
            try {
                // viewFinder is invoked on the context object itself, so it must be a method of
                // that object's class, e.g. Activity.findViewById(int).
                Object found = viewFinder.invoke(context, value);
                if (found == null) {
                    throw new NullPointerException();
                }
                // Needed so private fields can be written by reflection.
                field.setAccessible(true);
                field.set(context, found);
                view = found;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * 找到方法
     * 
     * @param clazz
     *            Class<?>
     * @param methodName
     *            String
     * @param parameterTypes
     *            Class<?>...
     * @return Method
     */
    private static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        // Class.getMethod sees only public methods, inherited ones included, and needs an exact
        // parameter type match; when none matches the error is printed and null returned.
        Method viewFinder = null;
        try {
            viewFinder = clazz.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return viewFinder;
    }

    /**
     * 注入Activity
     * 
     * @param activity
     *            Activity
     */
    public static void injectActivity(Activity activity) {

        // 设置content view
        Class<?> clazz = activity.getClass();
        // The layout is applied first so that findViewById below searches an inflated hierarchy.
        ContentView onCls = clazz.getAnnotation(ContentView.class);
        if (onCls != null) {
            Method setContentView = findMethod(clazz, "setContentView", int.class);
            if (setContentView != null) {
                int cid = onCls.value();
                try {
                    setContentView.setAccessible(true);
                    setContentView.invoke(activity, cid);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }

        clazz = activity.getClass();
        // getDeclaredFields covers only fields declared on the concrete activity class, not those
        // inherited from a base activity, but it does include private ones.
        Field[] fArray = clazz.getDeclaredFields();
        if (fArray != null && fArray.length > 0) {
            // Looked up once and reused for every annotated field.
            Method viewFinder = findMethod(clazz, "findViewById", int.class);
            // 注入view
            for (Field field : fArray) {
                ViewInject annoView = field.getAnnotation(ViewInject.class);
                if (annoView != null) {
                    int viewId = annoView.value();
                    // The returned view is not used here; a failure only leaves the field unset.
                    injectFieldValue(activity, viewFinder, field, viewId);
                }
            }
        }

        // 注入事件Event
        Method[] methods = activity.getClass().getMethods();
        // getMethods returns public methods, inherited ones included, so an event method must be
        // public to be bound.
        if (methods != null && methods.length > 0) {
            for (Method method : methods) {
                Annotation[] annos = method.getAnnotations();
                if (annos != null && annos.length > 0) {
                    for (Annotation anno : annos) {
                        // 获取标识注解
                        Class<?> annoType = anno.annotationType();
                        // Only annotations whose own type is marked ViewInjectEvent count as event
                        // bindings; e.g. one declaring listenerType View.OnClickListener,
                        // listenerSettr "setOnClickListener" and methodName "onClick" binds the
                        // method as a click handler.
                        ViewInjectEvent viewInjectEvent = annoType.getAnnotation(ViewInjectEvent.class);
                        if (viewInjectEvent != null) {
                            Class<?> listenerType = viewInjectEvent.listenerType();
                            String listenerSetter = viewInjectEvent.listenerSettr();
                            String methodName = viewInjectEvent.methodName();
                            try {
                                // 获取注入的Value
                                Method valueMethod = annoType.getDeclaredMethod("value");
                                // The event annotation must declare value() returning int[]; each
                                // element is a view id to bind.
                                int[] values = (int[]) valueMethod.invoke(anno);

                                // 设置动态代理
                                OnClickHandler proxy = new OnClickHandler(activity);
                                // One handler and proxy per annotation, shared by all ids in
                                // values; the proxy maps the listener method name to the annotated
                                // method, which receives the listener's own arguments, so its
                                // parameters must match, e.g. onClick passes the clicked View.
                                proxy.addMethod(methodName, method);
                                // The proxy implements only listenerType and is created with that
                                // interface's class loader.
                                Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] { listenerType }, proxy);

                                for (int value : values) {
                                    View vView = findView(activity, value);
                                    // The setter is looked up on the view's runtime class with
                                    // listenerType as its exact parameter type.
                                    findMethod(vView.getClass(), listenerSetter, listenerType).invoke(vView, listener);
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter view、事件注入
     * 
     * @param viewHolder
     *            viewHolder
     * @param view
     *            view
     */
    public static void injectAdapterView(ESViewHolder viewHolder, ESAdapterItemHolder view) {

        // 注入view
        Class<?> clazz = view.getClass();
        // As with the activity, only fields declared on the concrete holder class are scanned.
        Field[] fArray = clazz.getDeclaredFields();
        if (fArray != null && fArray.length > 0) {
            // One try wraps the whole loop, so the first field that fails to set stops injection
            // of the fields after it.
            try {
                View vView = null;
                Field field = null;
                for (int i = 0; i < fArray.length; i++) {
                    field = fArray[i];
                    ViewInject annoView = field.getAnnotation(ViewInject.class);
                    if (annoView != null) {
                        // Views are resolved through the ESViewHolder; a null result leaves the
                        // field unset.
                        vView = viewHolder.getView(annoView.value());
                        if (vView != null) {
                            field.setAccessible(true);
                            field.set(view, vView);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 注入事件Event
        Method[] methods = view.getClass().getMethods();
        if (methods != null && methods.length > 0) {
            for (Method method : methods) {
                Annotation[] annos = method.getAnnotations();
                if (annos != null && annos.length > 0) {
                    for (Annotation anno : annos) {
                        // 获取标识注解
                        Class<?> annoType = anno.annotationType();
                        ViewInjectEvent viewInjectEvent = annoType.getAnnotation(ViewInjectEvent.class);
                        if (viewInjectEvent != null) {
                            Class<?> listenerType = viewInjectEvent.listenerType();
                            String listenerSetter = viewInjectEvent.listenerSettr();
                            String methodName = viewInjectEvent.methodName();
                            try {
                                // 获取注入的Value
                                Method valueMethod = annoType.getDeclaredMethod("value");
                                int[] values = (int[]) valueMethod.invoke(anno);

                                // 设置动态代理
                                OnClickHandler proxy = new OnClickHandler(view);
                                // The handler holds the item holder, so annotated methods run on
                                // it and not on the view holder.
                                proxy.addMethod(methodName, method);
                                Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] { listenerType }, proxy);

                                for (int value : values) {
                                    View vView = viewHolder.getView(value);
                                    if (vView == null) {
                                        throw new NullPointerException();
                                    }
                                    // Tagging each bound view with the ESViewHolder lets a handler
                                    // that receives the clicked View reach its holder via getTag;
                                    // this replaces any earlier tag on that view.
                                    vView.setTag(viewHolder);
                                    findMethod(vView.getClass(), listenerSetter, listenerType).invoke(vView, listener);
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 注入Fragment
     * 
     * @param fragment
     *            Fragment
     * @return View
     */
    public static View injectFragment(Fragment fragment, LayoutInflater mInflater, ViewGroup container) {

        // 设置content view
        View fragmentView = null;
        Class<?> clazz = fragment.getClass();
        // The layout is only inflated and returned here, not installed as with setContentView.
        ContentView onCls = clazz.getAnnotation(ContentView.class);
        if (onCls != null) {
            int cid = onCls.value();
            // With attachToRoot false, container supplies layout parameters only and the view is
            // not added to it.
            fragmentView = mInflater.inflate(cid, container, false);
        }

        // 注入view
        clazz = fragment.getClass();
        // The field and event lookups below search fragmentView, so they rely on ContentView
        // having been present.
        Field[] fArray = clazz.getDeclaredFields();
        if (fArray != null && fArray.length > 0) {
            View injectView = null;
            Field field = null;
            ViewInject annoView = null;
            try {
                // As in the adapter path, one failing field ends the loop for the remaining
                // fields.
                for (int i = 0; i < fArray.length; i++) {
                    field = fArray[i];
                    annoView = field.getAnnotation(ViewInject.class);
                    if (annoView != null) {
                        injectView = fragmentView.findViewById(annoView.value());
                        if (injectView != null) {
                            field.setAccessible(true);
                            field.set(fragment, injectView);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 注入事件Event
        Method[] methods = fragment.getClass().getMethods();
        if (methods != null && methods.length > 0) {
            for (Method method : methods) {
                Annotation[] annos = method.getAnnotations();
                if (annos != null && annos.length > 0) {
                    for (Annotation anno : annos) {
                        // 获取标识注解
                        Class<?> annoType = anno.annotationType();
                        ViewInjectEvent viewInjectEvent = annoType.getAnnotation(ViewInjectEvent.class);
                        if (viewInjectEvent != null) {
                            Class<?> listenerType = viewInjectEvent.listenerType();
                            String listenerSetter = viewInjectEvent.listenerSettr();
                            String methodName = viewInjectEvent.methodName();
                            try {
                                // 获取注入的Value
                                Method valueMethod = annoType.getDeclaredMethod("value");
                                int[] values = (int[]) valueMethod.invoke(anno);

                                // 设置动态代理
                                OnClickHandler proxy = new OnClickHandler(fragment);
                                // The handler holds the fragment weakly, so events arriving after
                                // it is collected do nothing.
                                proxy.addMethod(methodName, method);
                                Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] { listenerType }, proxy);

                                for (int value : values) {
                                    // Ids are resolved only inside the inflated fragment view.
                                    View vView = fragmentView.findViewById(value);
                                    findMethod(vView.getClass(), listenerSetter, listenerType).invoke(vView, listener);
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Null when the fragment class has no ContentView annotation.
        return fragmentView;
    }

}
